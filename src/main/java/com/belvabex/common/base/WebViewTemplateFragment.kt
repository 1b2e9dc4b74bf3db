/*
 * Fragment that shows either a remote URL or an HTML template string in a bridge web view, chosen
 * from the arguments set by `getInstance`; the URL wins when both are present. After loading, it
 * registers bridge handlers, including a dialog handler whose JSON picks a one- or two-button
 * message dialog. File chooser requests from the web chrome client store the pending callback and
 * start an image picker with request code 1943. `onActivityResult` answers that callback with the
 * picked file's URI or null and clears it, so each request is answered once. `onDestroyView` tears
 * the web view down.
 */
package com.belvabex.common.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.ValueCallback

import androidx.fragment.app.Fragment

import com.belvabex.common.R
import com.belvabex.common.entity.CommonWebInfo
import com.belvabex.common.entity.H5DialogInfo
import com.belvabex.common.interfaces.OperaterClickListener
import com.belvabex.common.net.SignBuilder
import com.belvabex.common.utils.BridgeWebViewUtils
import com.belvabex.common.utils.CameraUtils
import com.belvabex.common.utils.GsonStreamUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.UamaBridgeWebViewUtils
import com.belvabex.common.utils.WebViewTemplateUtils
import com.belvabex.common.view.ImagePreviewPopup
import com.belvabex.common.view.MessageDialog
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebChromeClient
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.BridgeWebViewClient
import uama.hangzhou.image.album.Matisse
import java.io.File

/**
 * h5模版页面
 */
class WebViewTemplateFragment : BaseFragment(), BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {
    private var url: String? = null
    private var h5Data: String? = null
    private var webView: BridgeWebView? = null
    /**
     * Pending chooser callbacks; each is cleared right after it is answered.
     */
    private var mUploadMsgUri: ValueCallback<Uri>? = null
    private var mUploadMsgUris: ValueCallback<Array<Uri>>? = null

    /**
     * Two separate instances, one for each bridge utility, and each gets its own results in
     * `onActivityResult`.
     */
    private val outCameraUtils by lazy { CameraUtils(mContext) }
    private val cameraUtils by lazy { CameraUtils(mContext) }

    override fun getLayoutId(): Int = R.layout.common_template_webview_fragment

    override fun initialized() {
        // A missing key reads as ""; missing arguments give null. Both count as empty in the check
        // below.
        url = arguments?.getString("url", "")
        h5Data = arguments?.getString("H5Data", "")
        webView = rootView.findViewById(R.id.webView)

        // If both values are empty nothing is loaded, but the bridge handlers are still
        // registered.
        if (!TextUtils.isEmpty(url)) {
            setUrlWebView()
        } else if (!TextUtils.isEmpty(h5Data)) {
            setH5Data()
        }

        initBridgeHandler()
    }

    private fun setUrlWebView() {
        val uamaSign = SignBuilder.h5GetAppendHeader(mContext)
        url = if (url != null && url!!.indexOf("?") == -1) url + "?%s".format(uamaSign) else url + "&%s".format(uamaSign)

        // All listener callbacks are empty, so title, close and progress events from the page have
        // no effect.
        WebViewTemplateUtils.loadRemoteUrl(mContext, webView, if (TextUtils.isEmpty(url)) "" else url!!, object : OperaterClickListener {
            override fun setTitle(title: String) {}
            override fun setCloseVisible() {

            }

            override fun processChanged(process: Int) {

            }

            override fun onOperateClick(event: String) {

            }
        })
    }

    private fun setH5Data() {
        if (TextUtils.isEmpty(h5Data)) return
        val commonWebInfo = CommonWebInfo()
        commonWebInfo.content = h5Data
        WebViewTemplateUtils.loadTemplate(mContext, webView, commonWebInfo)
    }

    private fun initBridgeHandler() {
        webView?.registerHandler("_app_init_call", null)
        // A payload that cannot be parsed makes the handler return silently. The response callback
        // is ignored, so the page gets no reply.
        webView?.registerHandler("_app_showdialog", BridgeHandler { data, _ ->
            val h5DialogInfo: H5DialogInfo = GsonStreamUtils.jsonFormatter(data, H5DialogInfo::class.java)
                    ?: return@BridgeHandler

            // Only types 1 and 2 show a dialog; any other type is ignored. The confirm callbacks
            // are empty.
            when (h5DialogInfo.type) {
                1 -> MessageDialog.showSingleConfirmDialog(mContext, "", h5DialogInfo.content, "确定", object : MessageDialog.DialogConfirmClickListener {
                    override fun confirm() {

                    }
                })
                2 -> MessageDialog.showDoubleConfirmDialog(mContext, "", h5DialogInfo.content, "确定", "取消", object : MessageDialog.DialogDoubleConfirmClickListener {
                    override fun confirm(type: Int) {

                    }
                })
            }
        })

        // Both utility families receive this fragment as their file chooser callback.
        BridgeWebViewUtils.initWebViewToPhoto(holdingActivity, webView, cameraUtils, this)

        BridgeWebViewUtils().setShareRegister(holdingActivity, webView)
                .setWXMini(holdingActivity, webView)
                .uploadImages(holdingActivity, webView)

        UamaBridgeWebViewUtils.initWebViewToPhoto(holdingActivity, webView, outCameraUtils, this)

        UamaBridgeWebViewUtils()
                .getLocation(holdingActivity, webView)
                .uploadImages(holdingActivity, webView)
    }

    override fun webviewImageClick(imgs: List<String>, position: Int) {
        ImagePreviewPopup(mContext, imgs, position).show()
    }

    override fun showFileChooserUris(uploadMsg: ValueCallback<Array<Uri>>) {
        mUploadMsgUris = uploadMsg
        goChooseImage()
    }

    override fun showFileChooserUri(uploadMsg: ValueCallback<Uri>) {
        mUploadMsgUri = uploadMsg
        goChooseImage()
    }


    private fun goChooseImage() {
        // The request code 1943 must match the check in `onActivityResult`.
        SelectImageUtils.goToChooseImageWithFailCallBack(holdingActivity, 1, false, 1943, object : SelectImageUtils.PermissionFailListener {
            override fun fail() {
                // A refused permission still answers the callback with null; the web view expects
                // every chooser request to be answered before it opens another.
                setReceiveValueNull()
            }
        })
    }


    /**
     * The picked image answers the waiting file chooser; a cancel or an empty pick answers null.
     * The host hands on the results of the pickers started from holdingActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both utilities see every result first, whatever the request code.
        BridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, cameraUtils)
        UamaBridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, outCameraUtils)
        if (requestCode != 1943) return
        // A cancelled pick or a null intent leads to null, which is then answered as empty.
        val result = if (resultCode == Activity.RESULT_OK && data != null) Matisse.obtainPathResult(data) else null
        if (result.isNullOrEmpty()) {
            setReceiveValueNull()
            return
        }
        // Only the first picked path is used.
        val uri = Uri.fromFile(File(result[0]))
        mUploadMsgUri?.onReceiveValue(uri)
        mUploadMsgUris?.onReceiveValue(arrayOf(uri))
        mUploadMsgUri = null
        mUploadMsgUris = null
    }

    /**
     * Answers whichever callback is waiting with null and clears it, so it cannot be answered
     * twice.
     */
    private fun setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri!!.onReceiveValue(null)
            mUploadMsgUri = null
        }

        if (mUploadMsgUris != null) {
            mUploadMsgUris!!.onReceiveValue(null)
            mUploadMsgUris = null
        }
    }

    override fun pageLoadFinished() {

    }

    override fun setLoadFail() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is paused, emptied and destroyed, then the reference is dropped so later
        // callbacks do not touch a destroyed view.
        webView?.onPause()
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
    }

    companion object {
        /**
         * Only non-null values are stored; an absent key is then read as "" in `initialized`.
         */
        fun getInstance(url: String? = null, h5Data: String? = null): Fragment =
                WebViewTemplateFragment().apply {
                    arguments = Bundle().apply {
                        if (url != null) {
                            putString("url", url)
                        }
                        if (h5Data != null) {
                            putString("H5Data", h5Data)
                        }
                    }
                }
    }
}
