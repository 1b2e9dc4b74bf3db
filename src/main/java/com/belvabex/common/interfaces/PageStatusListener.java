package com.belvabex.common.interfaces;

import com.tencent.smtt.sdk.WebView;

/**
 * Told when a web page starts and finishes loading.
 */
public interface PageStatusListener {
    void onPageStarted(WebView view, String url);

    void onPageFinished(WebView view, String url);
}
