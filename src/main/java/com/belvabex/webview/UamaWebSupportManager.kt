package com.belvabex.webview

import android.app.Activity
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient

/**
 * Sets up a BridgeWebView for the app's H5 pages.
 */
class UamaWebSupportManager {
    companion object {
        private var longClickable = true

        fun initWebview(activity: Activity, webView: BridgeWebView) {
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webView.webViewClient = BridgeWebViewClient(activity, webView)
            // A consumed long press shows no copy menu.
            webView.setOnLongClickListener { !longClickable }
        }

        fun setLongClickable(longClickable: Boolean) {
            this.longClickable = longClickable
        }
    }
}
