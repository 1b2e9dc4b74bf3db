/*
 * Shows a policy page in a BridgeWebView. The url extra picks the title: the privacy or protocol
 * constant, otherwise blank. Signed header parameters from SignBuilder are appended before
 * loading. The title bar's back action walks back through web history before finishing the
 * activity.
 */
package com.braberel.activity.login

import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.net.SignBuilder
import com.belvabex.common.view.TitleBar
import com.belvabex.webview.UamaWebSupportManager
import com.belvabex.weight.uama_webview.BridgeWebView

import android.view.View

class PrivacyPolicyDetailActivity : BaseActivity() {

    override fun initialized() {
        //html中的h5
        val titleText: String
        val url = intent.getStringExtra("url")
        when {
            UrlConstants.PRIVACY == url -> titleText = getString(R.string.privacy_title)
            UrlConstants.PROTOCOL == url -> titleText = getString(R.string.protocol_title)
            else -> titleText = ""
        }

        findViewById<TitleBar>(R.id.title_bar).customStyleWithBoth1(titleText, getString(R.string.go_foward), View.OnClickListener { backOrFinish() }, "", null)
        var endUrl = StringBuffer()
        endUrl.append(url)
        // Joins the parameters with & when the URL already has a query, e.g. a?x=1 becomes a?x=1&
        // plus the parameters, and otherwise with ?. A null url is appended as the text null.
        if (url != null && url.indexOf("?") != -1) {
            endUrl.append("&")
        } else {
            endUrl.append("?")
        }
        endUrl.append(SignBuilder.h5GetAppendHeader(this))
        UamaWebSupportManager.initWebview(this, findViewById<BridgeWebView>(R.id.mWebView))
        findViewById<BridgeWebView>(R.id.mWebView).loadUrl(endUrl.toString())
    }

    private fun backOrFinish() {
        if (findViewById<BridgeWebView>(R.id.mWebView).canGoBack()) {
            findViewById<BridgeWebView>(R.id.mWebView).goBack()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.privacy_policy_detail_activity
}
