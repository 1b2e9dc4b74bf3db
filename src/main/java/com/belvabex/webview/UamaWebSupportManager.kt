/*
 * Static helpers for screens that host a BridgeWebView. initWebview applies the settings and
 * client and ties the long press to a shared flag, and the brightness helpers restore the system
 * setting. The state sits in the companion object, so the long-press flag and the listener are
 * shared by every web view in the process.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import android.view.WindowManager
import com.belvabex.webview.interfaces.UamaWebSupportListener
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient

/**
 * Sets up a BridgeWebView for the app's H5 pages.
 */
class UamaWebSupportManager {
    companion object {
        private var longClickable = true
        private var webSupportListener: UamaWebSupportListener? = null

        fun initWebview(activity: Activity, webView: BridgeWebView) {
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // Replaces the client that BridgeWebView set in its constructor with one built on the
            // activity.
            webView.webViewClient = BridgeWebViewClient(activity, webView)
            // A consumed long press shows no copy menu.
            webView.setOnLongClickListener { !longClickable }
        }

        fun setLongClickable(longClickable: Boolean) {
            // Read on each long press, so a change also reaches web views set up earlier.
            this.longClickable = longClickable
        }
        fun setWebSupportListener(listener: UamaWebSupportListener?) {
            webSupportListener = listener
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        }

        /** Back to the brightness the system sets, when the screen shows again. */
        fun resetSettingScreenLight(activity: Activity) {
            resetScreenLight(activity)
        }

        fun resetScreenLight(activity: Activity) {
            val params = activity.window.attributes
            // Writing the attributes back is what makes the window apply the change.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            activity.window.attributes = params
        }

        fun destroyWebView(webView: BridgeWebView?) {
            webSupportListener = null
        }
    }
}
