/*
 * Chrome client for the X5 WebView that forwards file chooser requests to the constructor's
 * callback and full-screen video to an optional listener. The X5 value callbacks are adapted
 * through method references to the android.webkit.ValueCallback type that FileChooserCallback
 * takes, so the screen answers with the platform type.
 */
package com.belvabex.weight.uama_webview;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the page's file chooser to the screen and its full-screen video to a listener.
 */
public class BridgeWebChromeClient extends WebChromeClient {
    /**
     * Must be non-null: both chooser methods call it without a check.
     */
    private final FileChooserCallback fileChooserCallback;
    private OnShowCustomViewListener onShowCustomViewListener;

    public BridgeWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setOnShowCustomViewListener(OnShowCustomViewListener onShowCustomViewListener) {
        this.onShowCustomViewListener = onShowCustomViewListener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fileChooserCallback.showFileChooserUris(filePathCallback::onReceiveValue);
        // Returning true takes over the request, so the page waits until the screen delivers URIs
        // through the callback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Single-file form of the request, answered with one URI rather than an array.
        fileChooserCallback.showFileChooserUri(uploadMsg::onReceiveValue);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Without a listener, full-screen video is not shown.
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (onShowCustomViewListener != null) {
            onShowCustomViewListener.onHideCustomView();
        }
    }

    public interface FileChooserCallback {
        void showFileChooserUris(android.webkit.ValueCallback<Uri[]> filePathCallback);

        void showFileChooserUri(android.webkit.ValueCallback<Uri> uploadMsg);
    }

    public interface OnShowCustomViewListener {
        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }
}
