/*
 * Hosts a JavaScript-bridged web view that shows one of three kinds of content, chosen by the
 * COMMON_WEBVIEW_TAG intent extra. Mode 0 fetches a focus item and renders it through a template.
 * Mode 1 loads a remote URL with signed parameters appended. Mode 2 fetches a repair fee
 * explanation and renders it through the same template. Bridge handlers are registered in
 * initViewView before requestData starts any loading; they let the page close the screen, post bus
 * events, add a share button, check permissions and jump to a home tab. The info field is filled
 * by whichever network callback succeeds, and onDestroy reads it together with durationUtils to
 * report how long a mode 0 page was viewed.
 */
package com.belvabex.common.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.H5PermissionEntity;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.ActiveShareManger;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.WebViewTitleBar;
import com.belvabex.webview.UamaWebSupportManager;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.share.ShareDialog;
import uama.share.UamaShare;

public class WebViewTemplateActivity extends BaseActivity {

    /**
     * Selects the branch taken in requestData; it is -1 when the extra is absent, which matches no
     * branch, so nothing is loaded.
     */
    int webType = -1;
    /**
     * fid keys the focus detail request, the bonus-point trigger, the analytics maps and the share
     * link; url is loaded only in mode 1.
     */
    private String fid, url;

    /**
     * Stays null until a network callback succeeds, so every reader of it checks for null first.
     */
    private CommonWebInfo info;
    /**
     * Timing starts in initialized, so the duration reported in onDestroy includes network and
     * load time.
     */
    private DurationUtils durationUtils;
    private WebViewTitleBar titleBar;
    private BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_template_webview_activity;
    }

    @Override
    protected void initialized() {
        durationUtils = new DurationUtils();
        durationUtils.initTime();
        webType = getIntent().getIntExtra("COMMON_WEBVIEW_TAG", -1);
        fid = getIntent().getStringExtra("fid");
        // The signed query parameters are appended whatever the mode, even though only mode 1
        // loads this URL.
        url = addParams(getIntent().getStringExtra("url"));

        // Both views must be found before initViewView and customTitleStyle, which use them.
        titleBar = findViewById(R.id.tb_simple_html);
        webView = findViewById(R.id.webView);

        initViewView();

        // The first action goes back through the web history via onBackPressed; the close text
        // finishes the screen outright.
        titleBar.customTitleStyle("", getString(R.string.common_close), v -> {
            onBackPressed();
        }, v -> {
            finish();
        });

        // Runs after the bridge handlers are registered, so a page that calls them while loading
        // finds them in place.
        requestData();
    }

    /**
     * Picks the separator by whether a query already exists, so "a/b" becomes "a/b?" plus the
     * params and "a/b?x=1" becomes "a/b?x=1&" plus the params.
     */
    private String addParams(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        if (url == null || !url.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }
        builder.append(SignBuilder.h5GetAppendHeader(this));
        return builder.toString();
    }

    private void requestData() {
        // Both calls in this branch are asynchronous; recordBrowse does not wait for the focus
        // detail to arrive.
        if (webType == 0) {
            requestFocusData();
            recordBrowse();
        } else if (webType == 1) {
            recordBrowse();
            WebViewTemplateUtils.loadRemoteUrl(this, webView, url, new OperaterClickListener() {
                @Override
                public void onOperateClick(String param) {

                }

                @Override
                public void setTitle(String title) {
                    // A null or empty title is shown as an empty string.
                    titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                }

                @Override
                public void setCloseVisible() {
                    // Close is shown only when there is history, because back then moves within
                    // the page instead of leaving the screen.
                    if (webView.canGoBack()) {
                        titleBar.tvClose.setVisibility(View.VISIBLE);
                    } else {
                        titleBar.tvClose.setVisibility(View.INVISIBLE);
                    }
                    String receivedTitle = webView.getTitle();
                    // The page title replaces the bar title only when it looks like a real title:
                    // empty text, the literal "null" and values that are just an http or https
                    // address are skipped.
                    if (!TextUtils.isEmpty(receivedTitle) && !"null".equals(receivedTitle) && !receivedTitle.startsWith("http://") && !receivedTitle.startsWith("https://")) {
                        titleBar.setTitle(receivedTitle);
                    }
                }

                @Override
                public void processChanged(int progress) {

                }
            });
        } else if (webType == 2) {
            getRepairPayExplain();
        }
    }

    private void recordBrowse() {
        String fromBusiness = getIntent().getStringExtra("fromBusiness");
        // Fires only when fid and the fromBusiness extra are both present and fromBusiness
        // contains "mediacenter" or "communityhotfuture" in any case; for example,
        // "MediaCenter_list" qualifies.
        if (fid != null && fromBusiness != null && (fromBusiness.toLowerCase().contains("mediacenter") || fromBusiness.toLowerCase().contains("communityhotfuture"))) {
            // Triggers bonus points with type "focus"; both callbacks are empty, so the result and
            // any failure are ignored.
            AdvancedRetrofitHelper.enqueue(
                    this,
                    RetrofitManager.createService(CommonService.class).triggerBonusPoints(fid, "focus"),
                    new SimpleRetrofitCallback<SimpleResp<Object>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<Object>> call, SimpleResp<Object> response) {

                        }

                        @Override
                        public void onError(Call<SimpleResp<Object>> call, String code, String msg) {

                        }
                    }
            );
        }
    }

    private void initViewView() {
        // The web view is configured before any handler is registered on it.
        UamaWebSupportManager.Companion.initWebview(this, webView);
        UamaWebSupportManager.Companion.setLongClickable(true);
        //公告签收后发送通知
        webView.registerHandler("_app_noticeSigned", (data, function) -> EventBus.getDefault().post(new WebViewTemplateActivity.NoticeSignEntity(data)));
        // Non-empty data is shown in a dialog that can't be cancelled, and the screen closes only
        // on its confirm button; null or empty data closes at once.
        webView.registerHandler("_app_close_h5", (data, function) -> {
            if (data != null && data.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewTemplateActivity.this);
                builder.setCancelable(false);
                builder.setMessage(data);
                builder.setPositiveButton("确定", (dialog, which) -> finish());
                builder.show();
            } else {
                finish();
            }
        });
        // Expects JSON with "cb" and "params"; refreshList posts SquareRefreshEvent with
        // params.groupCategoryId, and deleteBlogById posts SquareDeleteRefreshEvent with the
        // params object serialized as a string.
        webView.registerHandler("_app_common_close_handler", (data, function) -> {
            try {
                if (!TextUtils.isEmpty(data)) {
                    JsonElement element = new JsonParser().parse(data);
                    if (element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String cb = jsonObject.get("cb").getAsString();
                        if ("refreshList".equals(cb)) {
                            String groupCategoryId = jsonObject.get("params").getAsJsonObject().get("groupCategoryId").getAsString();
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
            // The screen closes whether or not the data parsed or named a known cb.
            finish();
        });
        // Does not share at once; it puts a share icon in the title bar that shares the parsed
        // entity when tapped, and bad JSON leaves the bar unchanged.
        webView.registerHandler("_app_share", (data, function) -> {
            try {
                H5ShareEntity h5ShareEntity = new Gson().fromJson(data, H5ShareEntity.class);
                titleBar.setRightStyle(WebViewTemplateActivity.this, R.drawable.share_icon56, view -> {
                    // Ignores a second tap that comes too quickly after the first.
                    if (Tool.isFastDoubleClick())
                        return;
                    new ActiveShareManger().share(mContext, h5ShareEntity);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //权限判断
        webView.registerHandler("_app_permission", (data, function) -> {
            // This reply is sent before parsing, so the page gets false from this handler in every
            // case; level -1 then starts the login interceptor and level 0 starts the follow flow.
            function.onCallBack(new Gson().toJson(false));//默认没有权限
            try {
                H5PermissionEntity h5PermissionEntity = new Gson().fromJson(data, H5PermissionEntity.class);
                if (h5PermissionEntity.getLevel() == -1) {//未登录
                    RolesUtil.loginInterceptor();
                } else if (h5PermissionEntity.getLevel() == 0) {//未关注
                    RolesUtil.goConcern(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //判断微信是否安装JS接口
        webView.registerHandler("_app_has_install_wx", (data, function) -> {
            // Replies "1" only when the app is installed; otherwise a toast is shown and the page
            // gets no reply at all.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, AppUtils.getInstance().getWxAppId());
            if (msgApi.isWXAppInstalled()) {
                if (function != null) {
                    function.onCallBack("1");
                }
            } else {
                ToastUtil.show(mContext, "您还未安装微信客户端，请安装后重试");
            }
        });
        webView.registerHandler("_app_back_tab_home", (data, function) -> {
            try {
                H5PermissionEntity h5ShareEntity = new Gson().fromJson(data, H5PermissionEntity.class);
                int tab_select;
                // Maps the page index to a main tab: 1 to 2, 2 to 3, 3 to 4, and any other value,
                // including 0, to 1.
                switch (h5ShareEntity.getIndex()) {
                    case 1:
                        tab_select = 2;
                        break;
                    case 2:
                        tab_select = 3;
                        break;
                    case 3:
                        tab_select = 4;
                        break;
                    default:
                        tab_select = 1;
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_SELECT", tab_select);
                // Opens the main screen route with TAB_SELECT in the bundle; this screen is not
                // finished here.
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends fid in a map; on success it builds info from the FocusBean, sets up the title bar and
     * renders the template, while null data returns early, leaving the page blank and info null.
     */
    private void requestFocusData() {
        Map<String, String> map = new HashMap<>();
        map.put("fid", fid);
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(CommonService.class).focusDetail(map),
                new SimpleRetrofitCallback<SimpleResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FocusBean>> call, SimpleResp<FocusBean> response) {
                        super.onSuccess(call, response);
                        FocusBean bean = response.getData();
                        if (bean == null) {
                            return;
                        }
                        info = new CommonWebInfo();
                        info.setTime(bean.getBriefIntime());
                        info.setTitle(bean.getTitle());
                        info.setContent(bean.getContent());
                        info.setReadCount(bean.getPageview());
                        // The share icon appears only when the bean has share text; otherwise the
                        // bar shows just the title.
                        if (webType == 0 && !TextUtils.isEmpty(bean.getShareContent())) {
                            titleBar.customStyleWithRight(WebViewTemplateActivity.this,
                                    info.getTitle() != null ? info.getTitle() : "",
                                    R.mipmap.share_icon,
                                    view -> shareDetail(bean));
                        } else {
                            titleBar.customStyleWithLeft(WebViewTemplateActivity.this,
                                    info.getTitle() != null ? info.getTitle() : "");
                        }
                        // The listener's operate click logs a jump event with the focus and
                        // community identifiers.
                        WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info, new OperaterClickListener() {
                            @Override
                            public void onOperateClick(String param) {
                                if (info == null) {
                                    return;
                                }
                                HashMap<String, String> map = MapUtils.getHashMap();
                                map.put("focusId", StringUtils.newString(fid));
                                map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
                                map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
                                map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                                LotuseeAndUmengUtils.onV40MapEvent(WebViewTemplateActivity.this, "focus_detail_jump", map);
                            }

                            @Override
                            public void setTitle(String title) {
                                titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
                            }

                            @Override
                            public void setCloseVisible() {
                                // Unlike mode 1, this listener updates only the close button, not
                                // the title.
                                if (webView.canGoBack()) {
                                    titleBar.tvClose.setVisibility(View.VISIBLE);
                                } else {
                                    titleBar.tvClose.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void processChanged(int progress) {

                            }
                        });
                    }

                    @Override
                    public void onError(Call<SimpleResp<FocusBean>> call, String code, String msg) {
                        super.onError(call, code, msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first; the screen finishes when there is no history or
        // the web view has already been destroyed and nulled.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Posted on EventBus when the page calls _app_noticeSigned; noticeId holds the raw bridge data
     * string as received.
     */
    public static class NoticeSignEntity {

        public String noticeId;

        public NoticeSignEntity(String noticeId) {
            this.noticeId = noticeId;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The duration event is sent only for mode 0, with an empty focus name if info never
        // loaded.
        if (webType == 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("focusId", StringUtils.newString(fid));
            map.put("focusName", info != null ? StringUtils.newString(info.getTitle()) : "");
            map.put("communityId", StringUtils.newString(DataConstants.getCommunityId()));
            map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
            LotuseeAndUmengUtils.onV40MapEventDuration("focus_detail_duration", map, durationUtils.getDuration());
        }
        if (webView != null) {
            try {
                // Pauses, detaches child views and destroys before nulling, so later back presses
                // see null; any exception is caught so super.onDestroy still runs.
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share library and then to the template helper, with no
        // filtering by request code here.
        UamaShare.onActivityResult(requestCode, resultCode, data);
        WebViewTemplateUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void getRepairPayExplain() {
        // The title is set to the charging standard text before the request, so it shows even if
        // the request fails.
        titleBar.setTitle(R.string.common_charging_standard);
        // May be null when the extra is missing; it is passed to the request as is.
        String categoryMappingId = getIntent().getStringExtra("categoryMappingId");
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(CommonService.class).getRepairPayExplain(categoryMappingId),
                new SimpleRetrofitCallback<SimpleResp<FeeScaleBean>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<FeeScaleBean>> call) {
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<FeeScaleBean>> call, SimpleResp<FeeScaleBean> response) {
                        // Null data returns early, leaving the page blank.
                        FeeScaleBean bean = response.getData();
                        if (bean == null) {
                            return;
                        }
                        info = new CommonWebInfo();
                        // Only the fee text is rendered; read count and app title are blanked, and
                        // no listener is passed, so the title and close button never change.
                        info.setContent(bean.getFeeScale());
                        info.setReadCount("");
                        info.setAppTitle("");
                        WebViewTemplateUtils.loadTemplate(WebViewTemplateActivity.this, webView, info);
                    }

                    @Override
                    public void onError(Call<SimpleResp<FeeScaleBean>> call, String code, String msg) {
                    }
                }
        );
    }

    /**
     * Every menu item leads to the same shareDetail call; the clicked position is not used.
     */
    public void share(final FocusBean bean) {
        MessageDialog.showShareMenu(mContext, true, true, true, false, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                shareDetail(bean);
            }
        });
    }

    private String getUrlParams() {
        // The signed input is "2" joined to Constants.KEY, matching the version=2 parameter that
        // the string below sends.
        String sign = SecureUtils.getSHA("2" + Constants.KEY);
        // Starts with "?", so the result is added as a new query; default community and room fall
        // back to empty strings.
        return "?version=2&fieds=version"
                + "&companyCode=" + Constants.companyCode + "&sign=" + sign + "&mobileType=" + Constants.REQUEST_COMM
                + "&defCommunityId=" + PreferenceUtils.getPrefString(mContext, "defCommunityId", "")
                + "&defRoomId=" + PreferenceUtils.getPrefString(mContext, "defRoomId", "");
    }

    private void shareDetail(final FocusBean bean) {
        // Shows an error toast and stops when the bean is null, its share URL is empty, or
        // ProductUtils rejects the URL.
        if (bean == null || TextUtils.isEmpty(bean.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        if (!ProductUtils.getShareUrlIsRight(bean.getShareUrl())) {
            ToastUtil.show(mContext, R.string.share_info_error);
            return;
        }
        // For a share URL "S" and detail id 7, the page becomes
        // "S?version=2&fieds=version&...&defRoomId=...&fid=7".
        ShareDialog shareDialog = new ShareDialog(mContext)
                .setShareChannels(4113)
                .setTitle(bean.getTitle())
                .setWebpageUrl(bean.getShareUrl() + getUrlParams() + "&fid=" + bean.getFocusDetailId())
                .setDescription(bean.getShareContent());
        // Falls back to a bundled thumbnail when the item has no small picture.
        if (TextUtils.isEmpty(bean.getSmallPic())) {
            shareDialog.setThumbImageResId(R.mipmap.share_default);
        } else {
            shareDialog.setThumbImageUrl(bean.getSmallPic());
        }
        shareDialog.show();
    }

}
