/*
 * Runs the JS bridge in every page that finishes loading and passes page events on to an optional
 * WebClientListener. After each finished page it loads BridgeWebView.BRIDGE_JS, then reports the
 * load; it reports failed loads, and it turns an image tap into a URL list. The listener is set
 * after construction, and every callback first checks it for null, so events that arrive before
 * registWebClientListener are dropped.
 */
package com.belvabex.weight.uama_webview;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the JS bridge into each loaded page and tells the listener when a page is loaded, fails,
 * or one of its images is tapped.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected final Context context;
    protected final BridgeWebView webView;
    private WebClientListener webClientListener;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void registWebClientListener(WebClientListener webClientListener) {
        this.webClientListener = webClientListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called after super on every finish, reloads included, so the bridge is put into each new
        // page before the listener hears that the page has loaded.
        view.loadUrl(BridgeWebView.BRIDGE_JS);
        if (webClientListener != null) {
            webClientListener.pageLoadFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webClientListener != null) {
            webClientListener.setLoadFail();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failed main-frame request counts, so a broken image or script inside a page does
        // not mark the whole page failed; a null request is ignored.
        if (webClientListener != null && request != null && request.isForMainFrame()) {
            webClientListener.setLoadFail();
        }
    }

    void imageClick(String urls, int index) {
        if (webClientListener == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        try {
            // urls must be a JSON array of strings: ["a.jpg","b.jpg"] with index 1 gives the list
            // a.jpg, b.jpg and index 1, and index is passed on unchecked.
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            return;
        }
        webClientListener.webviewImageClick(list, index);
    }

    public interface WebClientListener {
        void pageLoadFinished();

        void setLoadFail();

        void webviewImageClick(List<String> urlList, int index);
    }
}
