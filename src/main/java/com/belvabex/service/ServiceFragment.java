/*
 * Builds a service tab from a native header and a bridge web view inside a pull-to-refresh scroll
 * view: a search bar, a cart badge, a card strip, a grid of up to 10 hot services, and paged H5
 * content. getData starts a load on the first time the tab becomes visible, on a pull-down
 * refresh, and on an org-address event; it fetches the home data, passes the trimmed subject list
 * to the subclass through updateHotServerData, and points the web view at the returned URL. Paging
 * runs as a loop: reloadWebview sends a request through the "_h5_reloadNextPage" bridge call, the
 * page answers on "_app_home_h5_card" with its index, height and whether more follows, and a
 * bounce at the bottom asks for the next page. Subclasses supply the layout and the hot-service
 * view, and initialized relies on every bound view already being set.
 */
package com.belvabex.service;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.GsonUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Registers itself as the chrome client's file-chooser callback, the web client's listener, the
 * refresh listener and the scroll-bounce listener, so all of these callbacks arrive on this one
 * object.
 */
public abstract class ServiceFragment extends BaseFragment implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener {

    @BindView(R.id.service_search_bar)
    TextView serviceSearchBar;
    @BindView(R.id.rl_life_home_cart)
    RelativeLayout rlLifeHomeCart;
    /**
     * Holds the binding returned in onCreateView so that onDestroyView can release it; the binding
     * throws if it is unbound a second time.
     */
    Unbinder unbinder;
    @BindView(R.id.linear_card)
    LinearLayout linearCard;
    @BindView(R.id.card_layout)
    CardView cardLayout;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    @BindView(R.id.loading_view)
    LoadingFooter loadingFooter;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.sc_preloading_index)
    NestedScrollView scPreloadingIndex;
    @BindView(R.id.tv_life_home_cart_num)
    TextView tvLifeHomeCartNum;

    /**
     * Created in initialized, and both getData and getCarNum call through it, so neither can run
     * before initialized.
     */
    MainFramentService apiService;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.service_title_layout)
    LinearLayout serviceTitleLayout;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    /**
     * Set to false only in getData's onSuccess, so if the first load fails, the next time the tab
     * becomes visible it loads again instead of refreshing only the cart.
     */
    private boolean isFirstRefresh = true;

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroyView; EventBus throws if this object is
        // registered twice without an unregister in between.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(MainFramentService.class);
        mainRefreshView.addOnRefreshListener(this);
        rlLifeHomeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart only when RolesUtil.loginInterceptor() returns true.
                if (RolesUtil.loginInterceptor()) {
                    ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                }
            }
        });
        observableScrollView.addOnScrollListener(this);
        initWebview();
        UISetting();
        // Keeps the left, right and bottom padding and replaces only the top padding with the
        // status bar height, so the header sits below the status bar.
        mTopLayout.setPadding(mTopLayout.getPaddingLeft(), Tool.getStatusHeight(mContext), mTopLayout.getPaddingRight(), mTopLayout.getPaddingBottom());
    }

    /**
     * Updates the cart badge from getShopCarNum; nothing changes when the response has no data.
     */
    private void getCarNum() {
        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getShopCarNum(),
                new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> response) {
                        super.onSuccess(call, response);
                        if (response.getData() != null) {
                            // A count of 0 makes the badge INVISIBLE rather than GONE, so it keeps
                            // its space in the header, yet the "0" text is still set.
                            if (response.getData().getOut() != 0) {
                                tvLifeHomeCartNum.setVisibility(View.VISIBLE);
                            } else {
                                tvLifeHomeCartNum.setVisibility(View.INVISIBLE);
                            }
                            tvLifeHomeCartNum.setText(String.valueOf(response.getData().getOut()));
                        }
                    }
                });
    }

    private void UISetting() {
        serviceSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");

            }
        });
        // Calls the subclass hook here, so the grid is set up during initialized, before any data
        // arrives.
        initHotServerApp();
    }

    abstract void initHotServerApp();

    /**
     * Sets up the web view and registers the two handlers the page calls, "_app_home_h5_card" for
     * each page it renders and "_app_init_call" when it is ready for its first page.
     */
    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, pages are fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode: passive mixed content only, no insecure scripts
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(webViewClient);
        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(bridgeWebChromeClient);
        // The page reports a rendered page here as JSON; the parsed WebPageInfo replaces the
        // stored one that onPageIndexAdd reads.
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null) {
                        // Stores the index of the next page to ask for: if the page reports
                        // currentIndex 1, it is kept as 2, and the next bottom bounce requests
                        // page 2.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
                        // Sets the web view's height to the page's reported totalHeight, converted
                        // through PixelUtils.dp2px.
                        layoutParams.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(layoutParams);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Runs even when the JSON parses to null, so the scroll view's load-more state
                    // is released in both cases.
                    observableScrollView.loadMoreComplete();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewTemplateUtils.registerJumper(mContext,mWebview,false);
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page has just loaded, so native code answers with a request for page 1.
                reloadWebview(1);
            }
        });
    }
    /**
     * The last page metadata reported by the page; it stays null until the first
     * "_app_home_h5_card" call, and while it is null onPageIndexAdd treats the content as
     * finished.
     */
    WebPageInfo webPageInfo;

    /**
     * Loads the whole tab: the cart count (for a logged-in user only) and the service home data,
     * which fills the title, the hot services and the web view in that order.
     */
    private void getData() {
        if (RolesUtil.isLogin()) {
            getCarNum();
        }
        AdvancedRetrofitHelper.enqueue(
                mContext,
                apiService.getServiceHome(),
                new SimpleRetrofitCallback<SimpleResp<ServiceHomeBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ServiceHomeBean>> call, SimpleResp<ServiceHomeBean> response) {
                        super.onSuccess(call, response);
                        isFirstRefresh = false;
                        ServiceHomeBean serviceHomeBean = response.getData();
                        // With no data, only the title is hidden; the hot services and the web
                        // view keep what they showed before.
                        if (serviceHomeBean == null){
                            serviceTitleLayout.setVisibility(View.GONE);
                            return;
                        }
                        if (serviceHomeBean.getSubjectList() != null && serviceHomeBean.getSubjectList().size() > 0){
                            serviceTitleLayout.setVisibility(View.VISIBLE);
                        }else {
                            serviceTitleLayout.setVisibility(View.GONE);

                        }
                        // The subject list is cut to at most 10 entries before the subclass
                        // receives it.
                        updateHotServerData(addAllServer(serviceHomeBean.getSubjectList()));
                        setWebviewUrl(serviceHomeBean.getOperateH5Url());
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ServiceHomeBean>> call) {
                        super.onEnd(call);
                        // Stops the refresh indicator in onEnd rather than in onSuccess, so
                        // stopping it does not depend on the success path.
                        mainRefreshView.refreshComplete();
                    }
                });
    }

    // Keeps at most the first 10 services
    private List<IconBean> addAllServer(List<IconBean> originData) {
        // Always returns a new list: 15 items give items 0 to 9, 7 items give all 7, and null
        // gives an empty list.
        List<IconBean> data = new ArrayList<>();
        if (originData != null) {
            if (originData.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    data.add(originData.get(i));
                }
            } else {
                data.addAll(originData);
            }
        }
        return data;
    }

    /**
     * Decides between asking an already loaded page to reload and loading a new URL from scratch.
     */
    public void setWebviewUrl(String url) {
        // The check uses contains, not equality: a loaded URL that carries the given URL within
        // it, for example with extra query parameters, counts as the same page and gets a bridge
        // reload of page 1.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(url)) {
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        } else {
            // For a new URL, collapses the web view to height 0 until the page reports its size,
            // clears cookies and cache, and loads the page; the page's "_app_init_call" then
            // triggers the request for page 1.
            ViewGroup.LayoutParams layoutParams = mWebview.getLayoutParams();
            layoutParams.height = 0;
            mWebview.setLayoutParams(layoutParams);
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(url);
        }
    }

    /**
     * Sends the page a JSON request for the given page index together with the token, the
     * community, the room, the user, the location and the screen width, through the
     * "_h5_reloadNextPage" handler.
     */
    private void reloadWebview(int page) {
        ReloadNextPageInfo reloadNextPageInfo = new ReloadNextPageInfo();
        reloadNextPageInfo.setToken(PreferenceUtils.getToken());
        reloadNextPageInfo.setPageIndex(page);
        reloadNextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        reloadNextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        reloadNextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        reloadNextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        reloadNextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        reloadNextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        // Sends defOrgId only when the current user has org info with a non-empty id.
        if(DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())) {
            reloadNextPageInfo.setDefOrgId(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId());
        }
        reloadNextPageInfo.setType("2");
        // Converts the display width from pixels to dp through PixelUtils.px2dp before sending it.
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        try {
            mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(reloadNextPageInfo), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    // Hides the loading footer when the page acknowledges the request.
                    loadingFooter.setVisibility(View.GONE);
                }
            });
        }catch (Exception e) {

        }
    }

    abstract void updateHotServerData(List<IconBean> data);


    @Override
    public void onPageIndexAdd() {
        // Called when the scroll view bounces at the bottom; it requests the index that was
        // already advanced in the "_app_home_h5_card" handler.
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            reloadWebview(webPageInfo.getCurrentIndex());
        }else {
            loadingFooter.setVisibility(View.GONE);
            // Marks the scroll view as being on its last page; onRefresh and the reload branch of
            // setWebviewUrl set this back to false.
            observableScrollView.setLastIndex(true);
        }

    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void onRefresh() {
        // A pull-down refresh also runs the version check and the visit log before the reload.
        Utils.setRefresh(mActivity, this.getClass());
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
        // Clears the last-page mark first, so paging works again after the reload.
        observableScrollView.setLastIndex(false);
        getData();
    }

    // This tab offers no picker: the page hears at once that no file was chosen, so its next
    // chooser still opens.
    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void footViewVisible() {

    }

    @Override
    public void footViewGone() {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void webviewImageClick(List<String> urls, int position) {

    }


    /**
     * Rebuilds the card strip from scratch each time; when ListUtils.isNull is true for the list,
     * the card is hidden and left empty.
     */
    public void setCard(List<FocusBean> cardsBeans) {
        linearCard.removeAllViews();
        if (ListUtils.isNull(cardsBeans)) {
            cardLayout.setVisibility(View.GONE);
        } else {
            cardLayout.setVisibility(View.VISIBLE);
            for (FocusBean bean : cardsBeans
                    ) {
                // The position comes from indexOf, which gives the first equal element, and only
                // position 0 skips the top margin.
                addCardView(bean, cardsBeans.indexOf(bean));
            }
        }
    }

    private void addCardView(FocusBean bean, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout, linearCard, false);
        TextView infoView = view.findViewById(R.id.tx_info);
        TextView timeView = view.findViewById(R.id.tx_time);
        infoView.setText(bean.getContent());
        timeView.setText(bean.getBriefIntime());
        // Every card except the first gets a 10 dp top margin, so the cards are spaced apart
        // without a gap above the first.
        if (position != 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = PixelUtils.dp2px(getContext(), 10);
            view.setLayoutParams(params);
        }
        linearCard.addView(view);
    }

    /**
     * Delivered on the main thread, and it reloads the tab the same way a pull-down refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress address) {
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the root that BaseFragment returns; initialized and all data
        // callbacks rely on these fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and the EventBus registration that initialized added.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posts the event; getCarNum
     * only enqueues a request.
     */
    @Subscribe
    public void shopCartFinish(ShopCartEvent shopCartEvent) {
        getCarNum();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the tab becomes visible, and after each visit while no load has yet
        // succeeded, it does a full load; after that, it only updates the cart count for a
        // logged-in user.
        if (isVisibleToUser) {
            if (isFirstRefresh) {
                getData();
            } else {
                if (RolesUtil.isLogin()) {
                  getCarNum();
                }
            }
        }
    }
}
