/*
 * Exercises the web helpers inside a Robolectric activity. The template loader must put the
 * CommonWebInfo content into the body of the HTML it hands to loadDataWithBaseURL, with a UTF-8
 * HTML mime type. The JS bridge must route messages both ways: a page call reaches its registered
 * handler and the reply goes back as a javascript: URL, and a native callHandler gets the page's
 * later answer delivered to its callback. Every check reads the shadow of the WebView returned by
 * getView, which records the last loaded data, the last URL and the exposed JavaScript interface.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTemplateAndBridgeTest {

    @Test
    public void theTemplatePageCarriesTheContentInItsBody() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        CommonWebInfo info = new CommonWebInfo();
        info.setContent("物业费每月2.5元/平方米");

        WebViewTemplateUtils.loadTemplate(activity, webView, info);

        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) webView.getView()).getLastLoadDataWithBaseURL();
        // Whitespace is stripped before matching so the template's indentation and line breaks
        // cannot break the check; page.data as the message prints the whole page on failure.
        assertTrue(page.data, page.data.replaceAll("\\s+", "").contains("id=\"content\">物业费每月2.5元/平方米</div>"));
        assertEquals("text/html;charset=UTF-8", page.mimeType);
    }

    @Test
    public void aPageCallReachesItsHandlerAndTheAnswerGoesBackToThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        StringBuilder received = new StringBuilder();
        webView.registerHandler("_app_setTitle", (data, function) -> {
            received.append(data);
            function.onCallBack("ok");
        });
        ShadowWebView shadow = shadowOf((WebView) webView.getView());
        // The test plays the page by calling the "UamaBridge" interface object directly, the way
        // page script would.
        BridgeWebView.JsBridge page = (BridgeWebView.JsBridge) shadow.getJavascriptInterface("UamaBridge");

        page.send("{\"handlerName\":\"_app_setTitle\",\"data\":\"缴费\",\"callbackId\":\"cb_1\"}");
        // Idling the main looper runs whatever send posted there before the handler's effects are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("缴费", received.toString());
        // The reply carries the call's callbackId back as responseId, and the JSON is escaped once
        // more because it sits inside a JavaScript string literal.
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + "\"{\\\"responseId\\\":\\\"cb_1\\\",\\\"responseData\\\":\\\"ok\\\"}\");", shadow.getLastLoadedUrl());

        // native → page: the page's answer reaches the callback registered with callHandler
        StringBuilder answer = new StringBuilder();
        // callHandler reaches the page through a loaded javascript: URL, so the handler name shows
        // up in the last loaded URL.
        webView.callHandler("_h5_goback_cb", "", answer::append);
        assertTrue(shadow.getLastLoadedUrl().contains("_h5_goback_cb"));
        // The page answers with responseId "java_cb_1", the id the bridge is expected to have
        // given this first native call. The escaped responseData must arrive at the callback as
        // the plain JSON text {"state":true}.
        page.send("{\"responseId\":\"java_cb_1\",\"responseData\":\"{\\\"state\\\":true}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"state\":true}", answer.toString());
    }
}
