/*
 * Wires a BridgeWebView to a screen. initWebview prepares the view through the shared web support
 * manager, and registerJumper adds a bridge handler. The load methods load either a remote address
 * or the local template through SimpleWebViewTemplateUtils, then attach chrome or web view clients
 * that forward page events to the caller's listener. Each setWebChromeClient or setWebViewClient
 * call replaces the client set before it on that view, so the order of calls decides which
 * listener hears the events.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Loads a remote page or the local H5 template into a BridgeWebView and reports its title,
 * progress and back state to the screen.
 */
public class WebViewTemplateUtils {

    public static void initWebview(Context context, BridgeWebView webView) {
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        UamaWebSupportManager.Companion.initWebview((Activity) context, webView);
    }

    /**
     * Operation links tapped in the page ("_app_page_jump") open through the operate router.
     */
    public static void registerJumper(Context context, BridgeWebView webView, boolean isHome) {
        // The page's data payload goes unchanged to OperateRouterUtils.goOperatePage.
        webView.registerHandler("_app_page_jump", (data, function) -> OperateRouterUtils.goOperatePage(context, data));
    }

    public static void loadRemoteUrl(Context context, BridgeWebView webView, String url, OperaterClickListener listener) {
        // The clients are attached before loadUrl, so progress, title and finish events of the
        // first load already reach listener.
        webView.setWebChromeClient(chromeClient(listener));
        webView.setWebViewClient(new BridgeWebViewClient(context, webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Calling super first keeps BridgeWebViewClient's own page handling before the
                // close button is shown.
                super.onPageFinished(view, url);
                // listener must not be null, or each finished page load throws here.
                listener.setCloseVisible();
            }
        });
        webView.loadUrl(url);
    }

    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo info) {
        SimpleWebViewTemplateUtils.loadTemplate(context, webView, info);
    }

    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo info, OperaterClickListener listener) {
        SimpleWebViewTemplateUtils.loadTemplate(context, webView, info);
        // Set after the template call, so this chrome client replaces any that the call may have
        // attached.
        webView.setWebChromeClient(chromeClient(listener));
    }

    public static void loadTemplate(Context context, BridgeWebView webView, CommonWebInfo info, PageStatusListener listener) {
        SimpleWebViewTemplateUtils.loadTemplate(context, webView, info);
        // Forwards each page start and finish to listener after the bridge client's own handling;
        // listener must not be null.
        webView.setWebViewClient(new BridgeWebViewClient(context, webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                listener.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished(view, url);
            }
        });
    }

    /**
     * The template and remote pages open no picker of their own; the bridges' pickers answer
     * through their own utils.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private static WebChromeClient chromeClient(OperaterClickListener listener) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress is the load percentage reported by the web view, from 0 to 100.
                listener.processChanged(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                listener.setTitle(title);
            }
        };
    }
}
