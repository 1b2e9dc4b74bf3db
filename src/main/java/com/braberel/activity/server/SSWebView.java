/*
 * Hosts one web page for a service entry and links it to native screens through named JavaScript
 * bridge handlers. setupViews reads the intent extras, installs the common listener and chrome
 * client, then registers the project handlers before loading either a server-issued ticket URL or
 * subUrl with signing parameters added. Back presses rely on the rebackFinish flag, which the page
 * can clear and every finished load sets back to true; while it is false, the page is asked
 * through "_h5_goback_cb" whether it handled the back press itself. File inputs in the page are
 * answered by showOptions and onActivityResult through the two pending ValueCallback fields. The
 * EventBus registration made in setupViews feeds address picks and club-join events back into the
 * page until onDestroy unregisters it.
 */
package com.braberel.activity.server;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.park.di.XiangdaoInfo;
import com.braberel.activity.server.webview.PaymentWebviewHelp;
import com.belvabex.common.entity.H5DialogInfo;
import com.belvabex.common.entity.WebViewBackStateInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.StringUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.H5PermissionEntity;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.BridgeWebViewUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.log.LMLog;
import com.belvabex.neighbours.main.group.NeighboursJoinEvent;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

import uama.hangzhou.image.util.CacheFileUtils;

public class SSWebView extends BaseActivity implements View.OnClickListener, BridgeWebChromeClient.FileChooserCallback {

    /**
     * Boolean intent extra key; when it is true, getFinalUrl adds the signing parameters only if
     * the isInternal extra is also true.
     */
    private static final String from = "ServerJump";
    /**
     * Key of a boolean extra that is consulted only when the from extra is true.
     */
    private static final String isInternal = "isInternal";

    private LinearLayout ler_back;
    TextView tv_close;
    private BridgeWebView mWebView;
    private String subUrl;
    private String code;
    private String server_name;
    /**
     * Photo file path set by gotoCarma before the camera starts and read back for
     * REQUEST_CODE_IMAGE_CAPTURE; a pick-image result also overwrites it from its own "cameraPath"
     * extra.
     */
    private String cameraPath;
    /**
     * Request codes that tell a gallery pick from a camera capture in onActivityResult;
     * UamaWebSupportManager and paymentWebviewHelp see every result before these are checked.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Chooser intent kept so that ImageUtil.retrievePath can resolve the picked file against the
     * intent that started the pick.
     */
    private Intent mSourceIntent;

    private FrameLayout video_fullView; // 视频全屏播放的容器
    /**
     * Full-screen video view and its callback; they are non-null only while a custom view is
     * shown, which is what inCustomView reports.
     */
    private View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    BridgeWebChromeClient chromeClient;

    /**
     * Pending file chooser callbacks, set by showFileChooserUri and showFileChooserUris;
     * setReceiveValue and setReceiveValueNull answer and then null them, so each callback is
     * answered at most once.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Bridge callback saved by "clickAddressInfo"; onEventSelectAddress sends the chosen address
     * back through it, and a later request replaces it.
     */
    CallBackFunction callBack;
    /**
     * True means back goes straight to gobackOrFinish; false means the page is consulted first. It
     * is set false by "_app_init_call" and by stopGoBack(true), and set true again on every
     * finished page load.
     */
    private boolean rebackFinish = true;

    private PaymentWebviewHelp paymentWebviewHelp;
    private String subType;

    @Override
    protected int getLayoutId() {
        return R.layout.server_webview;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean statusBarIsDark() {
        return true;
    }

    @Override
    protected void setupViews() {
        // Paired with the unregister in onDestroy; both @Subscribe methods below depend on this
        // registration.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras; subUrl has to be present unless subCode is 118,
        // because getFinalUrl reads it directly.
        Bundle bundle = getIntent().getExtras();
        subUrl = bundle.getString("subUrl");
        code = bundle.getString("code");
        server_name = bundle.getString("server_name");
        tv_close = (TextView) findViewById(R.id.tv_close);
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);

        ler_back = (LinearLayout) findViewById(R.id.ler_back);
        mWebView = (BridgeWebView) findViewById(R.id.focus_content);
        ((TextView) findViewById(R.id.title_text)).setText(server_name);
        ((ImageView) findViewById(R.id.iv_back)).setBackgroundResource(R.drawable.header_back);
        ((TextView) findViewById(R.id.head_left_tv)).setText(R.string.go_foward);

        tv_close.setOnClickListener(new MyOnClickListener(this));
        ler_back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) return;
                onBackPressed();
            }
        });
        // initCommonBridge sets up the view through UamaWebSupportManager and installs the chrome
        // client; initProjBridge then registers its handlers on the same view, before any URL is
        // loaded.
        initCommonBridge();
        initProjBridge();
        UamaWebSupportManager.Companion.setLongClickable(true);
        // subCode picks the load path: "118" fetches a ticketed URL from the server first, and any
        // other value loads subUrl at once. A missing extra compares unequal, so it takes the
        // default path.
        String serviceSubType = getIntent().getStringExtra("subCode");
        if (String.valueOf(118).equalsIgnoreCase(serviceSubType)) {
            loadXiangdao();
        } else {
            mWebView.loadUrl(getFinalUrl());
            // "427" also recolours the header after the load has started.
            if (String.valueOf(427).equalsIgnoreCase(serviceSubType)) {
                initPartyUI();
            }
        }

    }

    /**
     * Requests an H5 URL, ticket and appId from ServiceService.xiangdaoUrl and loads the assembled
     * address. For example, h5url H, ticket T and appId A give
     * "H?ticket=T&appId=A&deviceId=<uuid>&appVersion=6", plus the location parameters when a
     * location is available.
     */
    private void loadXiangdao() {
        Call<SimpleResp<XiangdaoInfo>> serverDatasCall = RetrofitManager.createService(ServiceService.class).xiangdaoUrl();
        // Created outside the callback and captured by it; it is filled once, inside onSuccess.
        StringBuilder h5Url = new StringBuilder();
        AdvancedRetrofitHelper.enqueue(this, serverDatasCall, new SimpleRetrofitCallback<SimpleResp<XiangdaoInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<XiangdaoInfo>> call, SimpleResp<XiangdaoInfo> response) {
                super.onSuccess(call, response);
                // A null response loads nothing and shows no message, so the page stays empty.
                if (response != null){
                    XiangdaoInfo data = response.getData();

                    // "?ticket=" is appended unconditionally, so h5url is expected to carry no
                    // query string of its own.
                    h5Url.append(data.getH5url())
                            .append("?ticket=").append(data.getTicket())
                            .append("&appId=").append(data.getAppId())
                            .append("&deviceId=").append(DeviceUtils.getUUID())
                            .append("&appVersion=").append(6);
                    // cityCode, headerLat and headerLon are added only when AppUtils has a cached
                    // location; otherwise the URL ends at appVersion.
                    AMapLocation location = AppUtils.getAmapLocation();
                    if (null != location) {
                        h5Url.append("&cityCode=").append(location.getCityCode())
                                .append("&headerLat=").append(location.getLatitude())
                                .append("&headerLon=").append(location.getLongitude());
                    }
                    mWebView.loadUrl(h5Url.toString());

                }
            }
        });
    }

    /**
     * Appends code to the subUrl field in place and then decides on spliceParams. With code "9",
     * "p?a=1" becomes "p?a=1&code=9" and "p" becomes "p?code=9". Parameters are added when from is
     * false, or when from and isInternal are both true; from true with isInternal false returns
     * the URL unchanged.
     */
    private String getFinalUrl() {
        if (!StringUtil.isNull(code)) {
            if (subUrl.indexOf("?") != -1) {
                subUrl += "&code=" + code;
            } else {
                subUrl += "?code=" + code;
            }
        }
        boolean isFrom = getIntent().getBooleanExtra(from, false);
        String finalUrl = isFrom ? (getIntent().getBooleanExtra(isInternal, false) ? spliceParams(subUrl) : subUrl) : spliceParams(subUrl);
        return finalUrl;
    }

    /**
     * 通用的接口通知回调
     */
    private void initCommonBridge() {
        // Page-level callbacks from the common bridge are routed into this activity: closing it,
        // prompting for login, toggling back handling and supplying location.
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {
            @Override
            public void closeActivity() {
                commitSuccess();
            }

            @Override
            public void onTokenInvalid() {
                // The expiry dialog appears only when RolesUtil reports no login; otherwise this
                // callback does nothing.
                if (!RolesUtil.isLogin()) {
                    UMAlertDialog.UMBuilder builder = new UMAlertDialog.UMBuilder(mContext);
                    builder.setMessage("账号已过期，请重新登录");
                    builder.setNeutralButton(R.string.common_cancel, (di, i) -> di.dismiss());
                    builder.setPositiveButton(R.string.common_go_login, (di, i) -> RolesUtil.loginInterceptor());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
            }

            @Override
            public void stopGoBack(boolean stopGoback) {
                // stopGoBack(true) routes back presses through the page, and stopGoBack(false)
                // restores direct back; the next finished load sets the flag to true regardless.
                rebackFinish = !stopGoback;
            }

            @Override
            public void onGetLocation(JsLocationBean jsLocationBean, CallBackFunction callBack) {
                // Location is fetched by BridgeWebViewUtils, which answers the page through the
                // given callback.
                BridgeWebViewUtils.getLocationInfo(SSWebView.this, callBack);
            }

            @Override
            public void onIdOCRScan(JsOCRIDBean jsOCRIDBean, CallBackFunction callBackFunction) {
            }

            @Override
            public void onNavRightBtnClick() {
            }

            @Override
            public void onPlateOCRScan(JsOCRBean jsOCRBean, CallBackFunction callBackFunction) {
            }

            @Override
            public void webInitComplete(boolean success, CallBackFunction callBackFunction) {
            }
        });
        UamaWebSupportManager.Companion.initWebview(this, mWebView);
        // Extends BridgeWebChromeClient with title handling; it is given this activity, which
        // implements BridgeWebChromeClient.FileChooserCallback.
        chromeClient = new BridgeWebChromeClient(this) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A new title triggers a close-button recheck 500 ms later, not an immediate one.
                SSWebView.this.delayUpdateCloseButtonVisibility();
                if (!TextUtils.isEmpty(title) && !"null".equals(title) && !title.startsWith("http://") && !title.startsWith("https://")) {
                    ((TextView) findViewById(R.id.title_text)).setText(title);
                }
            }
        };
        chromeClient.setOnShowCustomViewListener(new BridgeWebChromeClient.OnShowCustomViewListener() {

            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback callback) {
                // The web view is hidden before the duplicate check. When a custom view already
                // exists, the new one is refused through onCustomViewHidden and the existing
                // full-screen view stays on top.
                mWebView.setVisibility(View.INVISIBLE); //如果一个视图已经存在，那么立刻终止
                if (xCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                view.setVisibility(View.VISIBLE);
                video_fullView.addView(view);
                xCustomView = view;
                xCustomView.setVisibility(View.VISIBLE);
                xCustomViewCallback = callback;
                video_fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {

                Log.e("my", "onHideCustomView----xCustomView:" + xCustomView);
                // Reached from the chrome client and from hideCustomView via onBackPressed; when
                // nothing is shown it returns early, so a second call has no effect.
                if (xCustomView == null)// 不是全屏播放状态
                    return;

                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);

                // The callback is told after the view has been removed, and the web view is shown
                // again last.
                if (null != xCustomViewCallback)
                    xCustomViewCallback.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(chromeClient);

        // The cast requires the client installed on mWebView to be a BridgeWebViewClient; any
        // other type throws ClassCastException.
        BridgeWebViewClient webViewClient = (BridgeWebViewClient) mWebView.getWebViewClient();
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {
                // Because every finished load resets the flag, a page that wants to handle back
                // itself has to call "_app_init_call" or stopGoBack again after each load.
                rebackFinish = true;
                // The close button is visible only when there is history to go back through; on
                // the first page it is made invisible.
                if (mWebView.canGoBack()) {
                    tv_close.setVisibility(View.VISIBLE);
                } else {
                    tv_close.setVisibility(View.INVISIBLE);
                }

                dismissDig();
            }

            @Override
            public void setLoadFail() {
            }

            @Override
            public void webviewImageClick(List<String> imgs, int position) {
                // Tapping an image in the page opens a preview that starts at the tapped position.
                new ImagePreviewPopup(mContext, imgs, position).show();
            }
        });
    }

    /**
     * 延迟500毫秒后在主线程刷新关闭按钮的可见性
     */
    private void delayUpdateCloseButtonVisibility() {
        // The timer subscription is handed to AdvancedRetrofitHelper.addDisposable under this
        // activity instead of being left unmanaged.
        AdvancedRetrofitHelper.addDisposable(this,
                Single.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                updateCloseButtonVisibility();
                            }
                        })
        );
    }

    private void updateCloseButtonVisibility() {
        if (mWebView.canGoBack()) {
            tv_close.setVisibility(View.VISIBLE);
        } else {
            tv_close.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 项目内业务相关的交互
     */
    private void initProjBridge() {
        // Built before the handlers are registered; onNewIntent, onActivityResult and onDestroy
        // forward to it, and initPayment runs after all handlers are in place.
        paymentWebviewHelp = new PaymentWebviewHelp(mWebView, this);
        //设置标题
        mWebView.registerHandler("_app_setTitle", (data, function) -> {
            updateCloseButtonVisibility();
            ((TextView) findViewById(R.id.title_text)).setText(data);
        });
        //返回事件交由H5处理
        mWebView.registerHandler("_app_init_call", (data, function) -> rebackFinish = false);
        //页面跳转
        mWebView.registerHandler("_app_page_jump", (data, function) -> {
            OperateRouterUtils.goOperatePage(mContext, data);
        });
        //显示右边空间
        mWebView.registerHandler("show_nav_about", (data, function) -> {
            try {
                Gson mGson = new Gson();
                NavBean bean = mGson.fromJson(data, NavBean.class);
                // Data that parses to null leaves bean null; the resulting exception is caught
                // below, after any controls already hidden by this point.
                boolean show = bean.show;
                findViewById(R.id.ler_save).setVisibility(show ? View.VISIBLE : View.GONE);
                TextView head_right_tv = findViewById(R.id.head_right_tv);
                head_right_tv.setVisibility(View.GONE);
                LinearLayout mPolicyService = findViewById(R.id.mPolicyService);
                mPolicyService.setVisibility(View.GONE);
                findViewById(R.id.head_info).setVisibility(View.GONE);
                if (bean.titles != null && bean.titles.length != 0) {
                    head_right_tv.setVisibility(show ? View.VISIBLE : View.GONE);
                    head_right_tv.setText(bean.titles[0]);
                    // The text button sends "0" to "about_action", the same value a non-share icon
                    // sends.
                    head_right_tv.setOnClickListener(view -> jump(false, null));
                } else {
                    List<String> icons = bean.icons != null ? Arrays.asList(bean.icons) : null;
                    if (icons != null && icons.size() > 0) {
                        // Size 2 together with both contains checks means exactly these two names,
                        // in either order.
                        if (icons.size() == 2 && icons.contains("search_icon_black") && icons.contains("add_favor")) {
                            mPolicyService.setVisibility(show ? View.VISIBLE : View.GONE);
                            findViewById(R.id.add_favor).setOnClickListener(view -> rightUpIconClick(mGson.toJson(new RightIconBean(1))));
                            findViewById(R.id.search_icon_black).setOnClickListener(view -> rightUpIconClick(mGson.toJson(new RightIconBean(0))));
                        } else {
                            // The first icon name is resolved as a mipmap resource, because share
                            // is false.
                            show(show, bean.icons[0], false, null);
                        }
                    } else {
                        // Used when neither titles nor icons are supplied.
                        show(show, "butler_help_icon_top", false, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Type 1 shows a single-button dialog with no follow-up. Type 2 shows two buttons, and
        // choice 1 calls gobackOrFinish. Other types, or data that parses to null, do nothing.
        mWebView.registerHandler("_app_showdialog", (data, function) -> {
            H5DialogInfo dialogInfo = GsonUtils.jsonFomatter(data
                    , H5DialogInfo.class);
            if (dialogInfo == null) {
                return;
            }
            if (dialogInfo.getType() == 1) {
                MessageDialog.showSingleConfirmDialog(mContext, "", dialogInfo.getContent(), mContext.getString(R.string.common_confirm), () -> {
                });
            } else if (dialogInfo.getType() == 2) {
                MessageDialog.showDoubleConfirmDialog(mContext, "", dialogInfo.getContent(), mContext.getString(R.string.common_confirm), getString(R.string.common_cancel), i -> {
                    if (i == 1) {
                        gobackOrFinish();
                    }
                });
            }
        });
        //选择地址信息
        mWebView.registerHandler("clickAddressInfo", (data, callBackFunction) -> {
            Log.i("CallBackFunction", "clickButton");
            //如果没有登录跳转到登录
            if (RolesUtil.loginInterceptor()) {
                callBack = callBackFunction;
                Bundle bundle = new Bundle();
                MyReceiverAddress info = new Gson().fromJson(data, MyReceiverAddress.class);
                // An unparseable or null payload still opens the picker, with an empty addressId.
                bundle.putString("addressId", info == null ? "" : info.getAddrId());
                bundle.putBoolean("isOrder", true);
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", bundle);
            } else {
                callBackFunction.onCallBack(data);
            }

        });
        //关闭页面
        mWebView.registerHandler("_app_close", (data, function) -> {
            finish();
        });
        //通用刷新消息并关闭页面
        mWebView.registerHandler("_app_common_close_handler", (data, function) -> {
            try {
                if (!TextUtils.isEmpty(data)) {
                    JsonElement jsonElement = new JsonParser().parse(data);
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        String cb = jsonObject.get("cb").getAsString();
                        if ("refreshList".equals(cb)) {
                            JsonObject params = jsonObject.get("params").getAsJsonObject();
                            String groupCategoryId = params.get("groupCategoryId").getAsString();
                            EventBus.getDefault().post(new EventUtils.SquareRefreshEvent(groupCategoryId));
                        } else if ("deleteBlogById".equals(cb)) {
                            JsonObject params = jsonObject.get("params").getAsJsonObject();
                            EventBus.getDefault().post(new EventUtils.SquareDeleteRefreshEvent(params.toString()));
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed outside the try, so the page closes even when the payload is malformed or
            // missing keys.
            finish();
        });
        mWebView.registerHandler("_app_share", (data, function) -> {
            try {
                H5ShareEntity h5ShareEntity = new Gson().fromJson(data, H5ShareEntity.class);
                // The share icon is resolved as a drawable; when isShare is false, the shared
                // head_info view is hidden.
                show(h5ShareEntity.isShare(), "share_icon56", true, h5ShareEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mWebView.registerHandler("_app_permission", (data, function) -> {
            // The reply is false before the payload is even parsed, so the page always receives
            // false. Level -1 then starts login, level 0 calls goConcern, and other levels do
            // nothing more.
            function.onCallBack(new Gson().toJson(false));
            try {
                H5PermissionEntity h5Permission = new Gson().fromJson(data, H5PermissionEntity.class);
                if (h5Permission.getLevel() == -1) {
                    RolesUtil.loginInterceptor();
                } else if (h5Permission.getLevel() == 0) {
                    RolesUtil.goConcern(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mWebView.registerHandler("_app_has_install_wx", (data, function) -> {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppUtils.getInstance().getWxAppId());
            boolean isWXAppInstalled = api.isWXAppInstalled();
            if (isWXAppInstalled) {
                // The callback gets "1" only when the app is installed; otherwise a toast is shown
                // and the page receives no reply.
                if (function != null) {
                    function.onCallBack("1");
                }
            } else {
                ToastUtil.show(mContext, R.string.neighbours_install_wechat);
            }
        });
        mWebView.registerHandler("_app_back_tab_home", (data, function) -> {
            try {
                H5PermissionEntity h5Permission = new Gson().fromJson(data, H5PermissionEntity.class);
                int index = 0;
                // Maps the page's index to TAB_SELECT: 1→2, 2→3, 3→4, and any other value,
                // including 0, →1.
                switch (h5Permission.getIndex()) {
                    case 1:
                        index = 2;
                        break;
                    case 2:
                        index = 3;
                        break;
                    case 3:
                        index = 4;
                        break;
                    default:
                        index = 1;
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_SELECT", index);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        paymentWebviewHelp.initPayment();
        // Runs after all handlers are registered.
        BridgeWebViewUtils.getLocation(mContext, mWebView);
    }

    /**
     * onBackPressed uses this to close full-screen video before consulting the page.
     */
    public boolean inCustomView() {
        return null != xCustomView;
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    private void initPartyUI() {
        tv_close.setTextColor(Color.WHITE);
        findViewById(R.id.top_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_party));
        ((TextView) findViewById(R.id.head_left_tv)).setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.WHITE);
        findViewById(R.id.iv_back).setBackgroundResource(R.mipmap.back_arrow_white);
    }

    /**
     * 拼接一些风控和h5跳转参数
     */
    private String spliceParams(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(url);
        if (url != null && url.indexOf("?") != -1) {
            stringBuffer.append("&");
        } else {
            stringBuffer.append("?");
        }
        stringBuffer.append(SignBuilder.h5GetAppendHeader(this) + "&name=" + server_name
                + "&subCode=" + getIntent().getStringExtra("subCode")
                + "&subCommunityId=" + getIntent().getStringExtra("subjectId"));
        LMLog.d("new url:" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets the payment helper act on intents delivered to this already-running activity.
        paymentWebviewHelp.onIntent(intent);
    }

    /**
     * Only the share path has a double-tap guard; the non-share path sends "0" to the page's
     * "about_action".
     */
    private void jump(boolean shareIcon, H5ShareEntity h5ShareEntity) {
        if (shareIcon) {
            if (com.belvabex.common.utils.Tool.isFastDoubleClick()) return;
            new ActiveShareManger().share(mContext, h5ShareEntity);
        } else {
            rightUpIconClick("0");
        }
    }

    private void rightUpIconClick(String type) {
        // The page's reply is ignored.
        mWebView.callHandler("about_action", type, data -> {
        });
    }

    /**
     * head_info is shared by the share and nav handlers; each call replaces its drawable and click
     * listener, so whichever handler ran last decides what a tap does.
     */
    private void show(boolean show, String icon, boolean share, H5ShareEntity h5ShareEntity) {
        ImageView head_info = findViewById(R.id.head_info);
        head_info.setVisibility(show ? View.VISIBLE : View.GONE);
        head_info.setBackground(ContextCompat.getDrawable(mContext, getResource(icon, share)));
        head_info.setOnClickListener(view -> jump(share, h5ShareEntity));
    }

    /**
     * The name is looked up among drawables for share icons and among mipmaps otherwise;
     * getIdentifier returns 0 when no resource has that name.
     */
    public int getResource(String name, boolean shareIcon) {
        if (shareIcon) {
            return getResources().getIdentifier(name, "drawable", getPackageName());
        } else {
            return getResources().getIdentifier(name, "mipmap", getPackageName());
        }
    }

    private void commitSuccess() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only tv_close is acted on, and rapid repeat taps are dropped.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * webview上传图片，选择拍照和系统图片
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param intent      intent
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Both helpers see every result first, whatever its code; after that, any non-OK result
        // answers a pending chooser with null.
        super.onActivityResult(requestCode, resultCode, intent);
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, intent, this);
        paymentWebviewHelp.onPaymentResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK != resultCode) {
            setReceiveValueNull();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    // A result that arrives with no chooser waiting is ignored.
                    if (mUploadMsgUri == null && mUploadMsgUris == null) {
                        return;
                    }
                    // The path resolved from the pick is preferred. If it is empty or missing on
                    // disk, the result's "cameraPath" extra is tried; if that also fails, the
                    // chooser is answered with null.
                    String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                    cameraPath = intent.getStringExtra("cameraPath");
                    if (TextUtils.isEmpty(sourcePath) || !(new File(sourcePath).exists())) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        if (TextUtils.isEmpty(cameraPath) || !(new File(cameraPath).exists())) {
                            setReceiveValueNull();
                            return;
                        }
                        sourcePath = cameraPath;
                    }
                    setReceiveValue(Uri.fromFile(new File(sourcePath)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (mUploadMsgUri == null && mUploadMsgUris == null) {
                    return;
                }
                // Relies on the cameraPath set by gotoCarma; the media-scan broadcast registers
                // the new file before its file URI is returned to the page.
                Uri uri = Uri.fromFile(new File(cameraPath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                setReceiveValue(uri);
                break;
        }
    }

    /**
     * Dismissing the source dialog without picking answers the pending chooser with null, so the
     * page is never left waiting.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            setReceiveValueNull();
        }
    }

    /**
     * Requires camera and both storage permissions. On success, a dialog offers gallery (index 0)
     * or camera (any other index); on refusal, the chooser is answered with null and a tip is
     * shown.
     */
    public void showOptions() {
        PermissionUtils.checkPermission(mContext, new SuccessOrFailListener() {
            @Override
            public void success() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setOnCancelListener(new ReOnCancelListener());
                builder.setTitle(getString(R.string.uama_common_pick_pic));
                builder.setItems(new String[]{getString(R.string.uama_common_choose_pic), getString(R.string.uama_common_take_photo)}, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            gotoCarma();
                        }
                    }
                });
                builder.show();
            }

            @Override
            public void fail() {
                setReceiveValueNull();
                PermissionUtils.rejectPermissionTip(mContext, mContext.getString(R.string.uama_util_no_camera_and_storage_permission));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        // Stored before the dialog opens, so onActivityResult and the cancel listener can find it
        // later.
        mUploadMsgUris = filePathCallback;
        showOptions();
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadFile) {
        mUploadMsgUri = uploadFile;
        showOptions();
    }

    private void gotoCarma() {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh path is taken for each capture and kept in the field for the result handler.
        cameraPath = CacheFileUtils.getUpLoadPhotosPath();

        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, new File(cameraPath).getAbsolutePath());
        // A MediaStore row whose DATA column points at cameraPath is inserted, and its content URI
        // becomes the camera's output target.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        intent.putExtra("orientation", 0);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with resetScreenLight in onPause, so UamaWebSupportManager's screen settings
        // apply only while the activity is in the foreground.
        UamaWebSupportManager.Companion.resetSettingScreenLight(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        UamaWebSupportManager.Companion.resetScreenLight(this);
    }

    @Override
    public void onBackPressed() {
        // When the page has not taken over, this goes back in history or closes. Otherwise
        // full-screen video is closed first, and only then is the page asked.
        if (rebackFinish) {
            gobackOrFinish();
        } else {

            if (inCustomView()) {
                hideCustomView();
            } else {
                mWebView.callHandler("_h5_goback_cb", "", data -> {
                    WebViewBackStateInfo webBackStateInfo = GsonUtils.jsonFomatter(data,
                            WebViewBackStateInfo.class);
                    // A null or unparseable reply behaves like direct back. State false closes
                    // outright on the first page and goes back elsewhere. State true does nothing,
                    // because the page has handled the back press.
                    if (webBackStateInfo == null) {
                        gobackOrFinish();
                    } else if (!webBackStateInfo.isState()) {
                        if (webBackStateInfo.isFirstPage()) {
                            finish();
                        } else {
                            gobackOrFinish();
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            try {
                // Teardown order is pause, remove child views, destroy; the field is nulled
                // afterwards.
                mWebView.onPause(); // 暂停网页中正在播放的视频
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UamaWebSupportManager.Companion.destroyWebView(mWebView);
        // Ends event delivery for both @Subscribe methods.
        EventBus.getDefault().unregister(this);
        paymentWebviewHelp.destroyHelp();
    }

    /** Answers whichever file chooser callback is waiting with the one picked or taken image. */
    private void setReceiveValue(Uri uri) {
        // If both callbacks are pending, both receive the same single URI, and each is cleared
        // afterwards.
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(uri);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(new Uri[]{uri});
            mUploadMsgUris = null;
        }
    }

    /**
     * A null value tells the page the choice was cancelled; clearing both fields lets the next
     * chooser request start fresh.
     */
    private void setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }

        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }


    private void gobackOrFinish() {
        // Goes back one history entry when possible; otherwise closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Gson target for "show_nav_about"; the field names match the JSON keys show, titles and
     * icons.
     */
    class NavBean {
        boolean show;
        String[] titles;
        String[] icons;
    }

    /**
     * Serialised by Gson as {"index":n} for the page's "about_action" handler.
     */
    class RightIconBean {
        int index;

        public RightIconBean(int index) {
            this.index = index;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent address) {

        MyReceiverAddress info = address.getInfo();
        info.setAddressStr(info.getFormatAddress());
        String s = new Gson().toJson(info);
        if (callBack != null) callBack.onCallBack(s);

    }

    /**
     * 加入俱乐部成功后通知H5刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyCommunitySuccess(NeighboursJoinEvent event) {
        // Sends {"refreshName":"applyClubSuccess"} to the page's common refresh handler and
        // ignores the reply.
        try {
            JSONObject object = new JSONObject();
            object.put("refreshName", "applyClubSuccess");
            mWebView.callHandler("_h5_common_refresh_handler", object.toString(), data -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
