/*
 * Tests how PaymentWebviewHelp answers the page's paymentPrepayCharge bridge call when a recharge
 * does not complete. Each test builds a bare Activity and a BridgeWebView and attaches the helper
 * with initPayment. It sends the call as the page would, then waits until the WebView loads a URL
 * holding the call's callbackId, which is how the answer reaches the page. Each test ends with
 * destroyHelp.
 */
package com.braberel.activity.server.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class PaymentWebviewHelpTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        // The token is stored before the helper makes any request.
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /** The bill page asks for an Alipay recharge; the pay stand-in cancels, and the page hears it failed. */
    @Test
    public void aCancelledAlipayRechargeIsAnsweredToThePageAsNotDone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        PaymentWebviewHelp help = new PaymentWebviewHelp(webView, activity);
        // initPayment comes before the message, so the helper is listening when the call arrives.
        help.initPayment();

        // The data field is itself a JSON string nested in the message, hence the double escaping;
        // method "1" leads to a request on pay/getAlipayRechargeInfo/nothing.
        webView.new JsBridge().send("{\"handlerName\":\"paymentPrepayCharge\",\"callbackId\":\"cb_1\","
                + "\"data\":\"{\\\"accountId\\\":\\\"acc1\\\",\\\"amount\\\":\\\"50\\\",\\\"method\\\":\\\"1\\\"}\"}");
        // String.valueOf turns a null last URL into the text "null", so polling before anything
        // has loaded does not throw.
        waitFor(() -> String.valueOf(shadowOf((WebView) webView.getView()).getLastLoadedUrl()).contains("cb_1"));

        // accountId is passed through from the nested data to the recharge-info request.
        assertEquals("acc1", server.last("pay/getAlipayRechargeInfo/nothing").params.get("accountId"));
        String answer = shadowOf((WebView) webView.getView()).getLastLoadedUrl();
        // The answer URL carries the JSON with backslash-escaped quotes; removing the backslashes
        // lets the plain {"success":false} be matched.
        assertTrue(answer, answer.replace("\\", "").contains("{\"success\":false}"));
        // A cancelled recharge also shows this toast to the user besides answering the page.
        assertEquals("已取消充值", ShadowToast.getTextOfLatestToast());
        help.destroyHelp();
    }

    /** The server refuses the WeChat recharge; the page hears it failed instead of waiting. */
    @Test
    public void aRefusedWeChatRechargeIsAnsweredToThePageAsNotDone() throws Exception {
        // Every getWxRechargeInfo request now fails with code 101; method "12" in the message
        // below selects that request.
        server.route("pay/getWxRechargeInfo", (r, db) -> {
            throw new BackendStub.Fail("101", "充值失败");
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView webView = new BridgeWebView(activity);
        PaymentWebviewHelp help = new PaymentWebviewHelp(webView, activity);
        help.initPayment();

        webView.new JsBridge().send("{\"handlerName\":\"paymentPrepayCharge\",\"callbackId\":\"cb_2\","
                + "\"data\":\"{\\\"accountId\\\":\\\"acc1\\\",\\\"amount\\\":\\\"50\\\",\\\"method\\\":\\\"12\\\"}\"}");
        // The answer carries callback id cb_2, so the wait cannot be satisfied by the other test's
        // cb_1.
        waitFor(() -> String.valueOf(shadowOf((WebView) webView.getView()).getLastLoadedUrl()).contains("cb_2"));

        assertEquals("acc1", server.last("pay/getWxRechargeInfo").param("accountId"));
        String answer = shadowOf((WebView) webView.getView()).getLastLoadedUrl();
        assertTrue(answer, answer.replace("\\", "").contains("{\"success\":false}"));
        help.destroyHelp();
    }
}
