/*
 * Hosts a web page in a bridge-enabled WebView, loading either a remote URL from the intent, with
 * signed query parameters appended, or inline HTML passed as "H5Data", and then registering the
 * JavaScript bridge handlers. Back navigation is shared state: by default it walks the web history
 * and then finishes, but once the page calls "_app_init_call" each back press is first offered to
 * the page through "_h5_goback_cb". Each finished page load hands back control to the native side
 * again. File-chooser requests from the page store their callback, open the image picker, and are
 * answered in onActivityResult with one file Uri or with null.
 */
package com.belvabex.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.H5DialogInfo;
import com.belvabex.common.entity.WebViewBackStateInfo;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.CameraUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.GsonStreamUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.UamaBridgeWebViewUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;

import java.io.File;
import java.util.List;

import uama.hangzhou.image.album.Matisse;

/**
 * 统一WebView界面
 */
public class UnifiedWebActivity extends BaseActivity implements BridgeWebViewClient.WebClientListener, BridgeWebChromeClient.FileChooserCallback {

    @BindView(R.id.webTitle)
    TextView webTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.head_info)
    ImageView headInfo;
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.ler_save)
    LinearLayout lerSave;
    @BindView(R.id.progress_simple_h5)
    ProgressBar progressBar;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.webCloseBtn)
    TextView webCloseBtn;
    private String url;
    private String h5Data;
    private BridgeWebView bridgeWebView;
    /**
     * Two separate helpers, one for each bridge utility family, so each family reads its camera
     * result from its own instance in onActivityResult.
     */
    private CameraUtils cameraUtils;
    private CameraUtils outCameraUtils;
    /**
     * Pending chooser callbacks from the page; whichever is set is answered once and then cleared.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    private ValueCallback<Uri> mUploadMsgUri;
    /**
     * Intent extra key; passing false skips all bridge handler registration in initBridgeHandler.
     */
    public static final String InitBridge = "InitBridge";
    private boolean initBridge = true;

    /**
     * True means back is handled natively; "_app_init_call" sets it false and pageLoadFinished
     * sets it back to true.
     */
    private boolean reBackFinish = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unified_web;
    }

    @Override
    protected void initialized() {
        cameraUtils = new CameraUtils(this);
        outCameraUtils = new CameraUtils(this);
        // Bridge handlers are registered unless the caller explicitly passes false.
        initBridge = getIntent().getBooleanExtra(InitBridge, true);
        String title = getIntent().getStringExtra("title");
        title = TextUtils.isEmpty(title) ? "" : title;
        webTitle.setText(title);
        // The WebView is built in code and becomes the frame's only child, which lets onDestroy
        // detach and destroy it.
        bridgeWebView = new BridgeWebView(this);
        frameLayout.removeAllViews();
        frameLayout.addView(bridgeWebView);
        url = getIntent().getStringExtra("url");
        h5Data = getIntent().getStringExtra("H5Data");
        Log.i("ailee", "url:" + url);
        Log.i("ailee", "h5Data:" + h5Data);
        // A non-empty url wins over H5Data; with both empty nothing is loaded, but handlers are
        // still registered.
        if (!TextUtils.isEmpty(url)) {
            setUrlWebView();
        } else if (!TextUtils.isEmpty(h5Data)) {
            setH5Data();
        }
        initBridgeHandler();
    }

    private void setUrlWebView(){
        // Appends the signed header string as query parameters, with "&" if the url already has a
        // "?" and "?" otherwise, e.g. "page?a=1" becomes "page?a=1&" + str and "page" becomes
        // "page?" + str. Called only when url is non-empty.
        String str=SignBuilder.h5GetAppendHeader(this);
        if(url!=null && url.indexOf("?") != -1)
            url=url.concat(String.format("&%s", str));
        else
            url=url.concat(String.format("?%s", str));

        WebViewTemplateUtils.loadRemoteUrl(this, bridgeWebView, TextUtils.isEmpty(url) ? "" : url, new OperaterClickListener() {
            @Override
            public void processChanged(int progress) {
                // At 100 the bar is hidden; any lower value re-shows a hidden bar and updates its
                // progress.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void setTitle(String title) {
                webTitle.setText(title);
            }

            @Override
            public void setCloseVisible() {
                // INVISIBLE rather than GONE keeps the header layout stable while there is no
                // history to close.
                if (bridgeWebView.canGoBack()) {
                    webCloseBtn.setVisibility(View.VISIBLE);
                } else {
                    webCloseBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onOperateClick(String value) {

            }
        });
    }

    private void setH5Data(){
        if(TextUtils.isEmpty(h5Data)){
            return;
        }
        // Raw H5Data is wrapped as the content of a CommonWebInfo so the template loader can
        // render it.
        CommonWebInfo webInfo=new CommonWebInfo();
        webInfo.setContent(h5Data);
        WebViewTemplateUtils.loadTemplate(this, bridgeWebView, webInfo);
    }

    @OnClick({R.id.back_press_btn, R.id.webCloseBtn, R.id.ler_save})
    public void onViewClicked(View view) {
        // The back arrow steps through web history first, while the close button finishes at once
        // whatever the history.
        if (view.getId() == R.id.back_press_btn) {
            goBack();
        } else if (view.getId() == R.id.webCloseBtn) {
            finish();
        } else if (view.getId() == R.id.ler_save) {

        }
    }

    /**
     * Shared by the back arrow, the system back key and the confirm button of a type-2 page
     * dialog.
     */
    private void goBack() {
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (reBackFinish) {
            goBack();
        } else {
            // The page answers with JSON parsed into WebViewBackStateInfo; native back runs when
            // the reply cannot be parsed or its state is false, while state true means the page
            // consumed the press.
            bridgeWebView.callHandler("_h5_goback_cb", "", data -> {
                WebViewBackStateInfo stateInfo = GsonStreamUtils.jsonFormatter(data, WebViewBackStateInfo.class);
                if (stateInfo == null) {
                    goBack();
                } else if (!stateInfo.isState()) {
                    goBack();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // After the frame drops the WebView, it is paused, emptied, destroyed and nulled so later
        // lifecycle calls see no WebView.
        super.onDestroy();
        frameLayout.removeAllViews();
        if (bridgeWebView != null) {
            bridgeWebView.onPause();
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
    }

    @Override
    public void setLoadFail() {}

    @Override
    public void pageLoadFinished() {
        // Every finished load returns back handling to the native side until the new page calls
        // "_app_init_call" again.
        reBackFinish = true;
        if (bridgeWebView.canGoBack()) {
            webCloseBtn.setVisibility(View.VISIBLE);
        } else {
            webCloseBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void webviewImageClick(List<String> list, int position) {
        new ImagePreviewPopup(this, list, position).show();
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        // The callback is held until the picker result arrives in onActivityResult.
        mUploadMsgUris = filePathCallback;
        goChooseImage();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
        mUploadMsgUri = uploadMsg;
        goChooseImage();
    }

    private void goChooseImage() {
        // Requests a single image under request code 1943; if the picker cannot start, the failure
        // callback answers the pending chooser callbacks with null.
        SelectImageUtils.goToChooseImageWithFailCallBack(this, 1, false,
                1943, this::setReceiveValueNull);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both bridge utilities get every result before the request-code filter, so their camera
        // and photo flows work for any code.
        BridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, cameraUtils);
        UamaBridgeWebViewUtils.setOnActivityResult(requestCode, resultCode, data, outCameraUtils);
        if (requestCode != 1943) {
            return;
        }
        // Only the first picked path is used; it becomes a file Uri handed to whichever callback
        // is pending, and both are then cleared.
        if(resultCode == Activity.RESULT_OK && data != null){
            List<String> result = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(result)) {
                File file = new File(result.get(0));
                Uri uri = Uri.fromFile(file);
                Uri[] uris = new Uri[]{uri};
                if (mUploadMsgUri != null) {
                    mUploadMsgUri.onReceiveValue(uri);
                }
                if (mUploadMsgUris != null) {
                    mUploadMsgUris.onReceiveValue(uris);
                }
                mUploadMsgUri = null;
                mUploadMsgUris = null;
            } else {
                // An empty selection, a cancel or missing data all answer the page with null.
                setReceiveValueNull();
            }
        }else{
            setReceiveValueNull();
        }
    }

    /**
     * Gives each pending callback null and clears it, so the next chooser request starts with no
     * stale callback.
     */
    private void setReceiveValueNull(){
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    private void initBridgeHandler() {
        // With bridging off, "_app_init_call" is never registered, so back handling stays native.
        if (!initBridge) {
            return;
        }
        // A title sent by the page replaces the one from the intent.
        bridgeWebView.registerHandler("_app_setTitle", (data, function) -> {
            TextView title = findViewById(R.id.webTitle);
            title.setText(data);
        });
        bridgeWebView.registerHandler("_app_init_call", (data, function) -> {
            reBackFinish = false;
        });
        bridgeWebView.registerHandler("_app_showdialog", (data, function) -> {
            // Type 1 shows a single-confirm dialog and type 2 a two-button dialog whose index-1
            // choice runs goBack; other types or unparseable JSON do nothing.
            H5DialogInfo info = GsonStreamUtils.jsonFormatter(data, H5DialogInfo.class);
            if(info!=null){
                if(info.getType()==1){
                    MessageDialog.showSingleConfirmDialog(mContext, "", info.getContent(), "确定", ()->{});
                }else if(info.getType()==2){
                    MessageDialog.showDoubleConfirmDialog(mContext, "", info.getContent(), "确定", "取消", (index)->{
                        if(index==1){
                            goBack();
                        }
                    });
                }
            }
        });
        // Both utility families register on the same WebView, each with its own CameraUtils
        // instance.
        BridgeWebViewUtils.initWebViewToPhoto(this, bridgeWebView, cameraUtils,this);
        //设置和微信小程序相互调用
        new BridgeWebViewUtils().setShareRegister(this, bridgeWebView)
                .setWXMini(this, bridgeWebView)
                .uploadImages(this, bridgeWebView);
        UamaBridgeWebViewUtils.initWebViewToPhoto(this, bridgeWebView, outCameraUtils, this);
        //获取经纬度
        new UamaBridgeWebViewUtils()
                .getLocation(this, bridgeWebView)
                .uploadImages(this, bridgeWebView);
    }
}
