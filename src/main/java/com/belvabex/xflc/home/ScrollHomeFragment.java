/*
 * Drives an abstract home screen whose data comes from a presenter through the view callbacks, and
 * whose subclasses supply updateViewHeight and childConfig. It shows a banner, a grid of service
 * icons, unread-notice and new-card prompts, and an embedded web view whose H5 cards are paged
 * through JavaScript bridge handlers as the scroll view reaches its bottom. Pull-to-refresh,
 * event-bus events and onResume all trigger presenter requests. A sensor callback starts a
 * Bluetooth door-opening cycle guarded by the oneCycle flag. For users with an organisation, a
 * single location fix and the presenter's setRequestEnd signal together allow one owner-asset
 * request.
 */
package com.belvabex.xflc.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.TraceTest;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.braberel.adapter.viewholder.MainBannerHolder;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.applet.door.BleConfigConstant;
import com.belvabex.applet.door.BleDoorManager;
import com.belvabex.applet.door.BleDoorModel;
import com.belvabex.applet.door.RefreshListener;
import com.belvabex.applet.door.SensorControlUtils;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.message.notice.NoticeConstant;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 首页
 */
public abstract class ScrollHomeFragment extends MBaseFragment<MainFragmentContract.View, MainFramentPresenter>
        implements MainFragmentContract.View, BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener, SensorControlUtils.InSensorListener, RefreshListener, AMapLocationListener {

    @BindView(R.id.convenientBanner_main)
    ConvenientBanner<FocusBean> convenientBanner;
    /**
     * Replaced with a new adapter on every setMyServer call, so it always reflects the latest icon
     * list.
     */
    RecycleCommonAdapter serverAdapter;
    @BindView(R.id.recyclerView_hot_server)
    RecyclerView recyclerViewHotServer;

    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;

    @BindView(R.id.card_un_read)
    View card_un_read;
    @BindView(R.id.tx_un_read)
    TextView tx_un_read;

    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    @BindView(R.id.sc_preloading_index)
    NestedScrollView scPreloadingIndex;

    @BindView(R.id.loading_view)
    LoadingFooter loadingFooter;
    @BindView(R.id.img_place)
    SimpleDraweeView img_place;
    @BindView(R.id.frame_banner)
    FrameLayout frame_banner;

    @BindView(com.belvabex.fcfordt.R.id.top_gap)
    RelativeLayout mTopGap;

    /**
     * Becomes true only after initialized starts the first refresh, so refreshNotice does nothing
     * while onResume or setUserVisibleHint run before the presenter's first load.
     */
    private boolean isLoading = false;
    /**
     * Paging state last reported by the H5 card. Its current index is stored already advanced by
     * one, so it names the next page to request. While it is null, onPageIndexAdd treats the list
     * as finished.
     */
    WebPageInfo webPageInfo;
    /**
     * True while a door-opening attempt is running. It blocks new sensor triggers until
     * completeOneCycleProcess clears it, or until the observed default door loses its scan result.
     */
    boolean oneCycle = false;
    private AlertDialog alertDialog;
    private SensorControlUtils sensorControlUtils;
    private BleDoorManager smartDoorManager;
    /**
     * Holds the delayed Bluetooth scan timer so onDestroyView can cancel a scan that has not yet
     * fired.
     */
    private Disposable disposable;
    /**
     * Recomputed from organisation membership on every onResume. onSensorChange ignores all
     * triggers while it is false.
     */
    private boolean canOpenDoor = false;

    /**
     * Set in onAttach; used for the version notice, location permission and QR analytics calls.
     */
    Context context;

    @Override
    protected void initInject() {
        DaggerMainComponent.builder().build().inject(this);
    }

    @Override
    public void setBannerView(final List<FocusBean> list) {
        // The preload skeleton is hidden on any banner result, including an empty one, so the page
        // stops showing its loading state.
        onRequestSuccess();
        // An empty list swaps in the static placeholder image in place of the banner.
        if (list.isEmpty()) {
            img_place.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
        } else {
            img_place.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            convenientBanner.setPages(new CBViewHolderCreator<MainBannerHolder>() {
                @Override
                public MainBannerHolder createHolder() {
                    return new MainBannerHolder();
                }
            }, list).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_white_home_indicator})
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int i) {
                            // The click index maps straight into the list captured when the pages
                            // were set, so later calls with other lists do not affect this
                            // listener.
                            FocusBean bean = list.get(i);
                            OperateRouterUtils.goOperatePage(mContext, bean.getSkipData());

                            // After routing to the banner's target page, an analytics event
                            // records the focus id, title and community. StringUtils.newString
                            // wraps each value before it goes into the map.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("focusId", StringUtils.newString(bean.getFocusDetailId()));
                            hashMap.put("focusName", StringUtils.newString(bean.getTitle()));
                            hashMap.put("communityId", StringUtils.newString(bean.getCommunityId()));
                            hashMap.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_focus_click", hashMap);
                        }
                    });
            // Only a multi-page banner loops: it auto-turns every 5000 ms with a 1000 ms slide and
            // shows indicator dots. A single page is made static and its turning stopped, so it
            // never slides to itself.
            if (list.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setScrollDuration(1000);
                convenientBanner.startTurning(5000);
                convenientBanner.setPointViewVisible(true);
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
            }
        }
    }

    /**
     * Shared hook for any successful home data; for now it only hides the preloading scroll view.
     */
    private void onRequestSuccess() {
        scPreloadingIndex.setVisibility(View.GONE);
    }

    @Override
    public void setMyServer(final List<IconBean> iconServiceBeans) {
        recyclerViewHotServer.setAdapter(serverAdapter = new RecycleCommonAdapter<IconBean>(mActivity, iconServiceBeans, R.layout.main_server_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean item, final int position) {
                // The red point shows only for a positive info count, so zero or negative counts
                // hide it.
                holder.setText(R.id.item_title, item.getCustomName()).setViewVisible(R.id.iv_red_point, item.getInfoNum() > 0);
                UamaImageView uama_img = holder.getView(R.id.item_iv);
                // 最后一项固定显示为“全部服务”
                if ((position + 1) == iconServiceBeans.size()) {
                    uama_img.setImage(R.mipmap.all_icon_service);
                } else {
                    ImageLoader.getInstance().load(uama_img, item.getIconUrl());
                }
                // The label shows for hot or new items. The hot image takes priority when both
                // flags are set, and the new image is used otherwise.
                holder.setViewVisible(R.id.img_label, item.isHot() || item.isNew());
                holder.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Same last-position test as the icon binding. With 10 items, position 9
                        // opens the all-services screen, and positions 0 to 8 log an analytics
                        // event and then jump through ServerJumpUtils.
                        if ((position + 1) == iconServiceBeans.size()) {
                            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_icon_click");
                            ArouterUtils.startActivity("/uama_main/AllServerActivity");
                        } else {
                            HashMap<String, String> hashMap = MapUtils.getHashMap();
                            hashMap.put("subCode", item.getSubCode() + "");
                            hashMap.put("subName", StringUtils.newString(item.getCustomName()));
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", hashMap);
                            ServerJumpUtils.qStartActivity(mContext, item);
                        }
                    }

                });
            }
        });

        // The icon count is passed to the subclass so it can size the grid area to the number of
        // rows needed.
        if (iconServiceBeans != null) {
            updateViewHeight(iconServiceBeans.size());
        }
    }

    /**
     * Implemented by subclasses to resize the service grid for the given icon count.
     */
    abstract void updateViewHeight(int size);

    @Override
    public void reFreshComplete() {
        mainRefreshView.refreshComplete();
    }

    @Override
    public void setWebviewUrl(String url) {
        // If the page already loaded contains this URL, the existing H5 page is asked for page 1
        // through the bridge, and the scroll view's last-page flag is reset so paging can resume.
        if (!TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(url)) {
            observableScrollView.setLastIndex(false);
            reloadWebview(1);// 第1页
        } else {
            // A new URL collapses the web view to zero height until the H5 card reports its real
            // height. Cookies and cache are cleared so the fresh page starts with no stored state.
            ViewGroup.LayoutParams linearParams = mWebview.getLayoutParams();
            linearParams.height = 0;
            mWebview.setLayoutParams(linearParams);
            CookieSyncManager.createInstance(mContext);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(url);
        }
    }

    @Override
    public void cardH5Click(String targetURL) {
        Bundle bundle = new Bundle();
        bundle.putString("cardH5Url", targetURL);
        ArouterUtils.startActivity("/uama_main/HomeH5CardActivity", bundle);
    }

    @Override
    public void setH5CardUnreadUI(int unreadNum) {
        // A positive count shows the refresh button with the count in its label. Zero or less
        // hides it.
        if (unreadNum > 0) {
            btnH5cardRefresh.setVisibility(View.VISIBLE);
            btnH5cardRefresh.setText(getString(R.string.discover_new_activity_count_format, unreadNum));
        } else {
            btnH5cardRefresh.setVisibility(View.GONE);
        }
    }


    @Override
    public void setPopRedPacket(List<RedPacket> redPacketList) {
        // Null or empty lists open no dialog.
        if (redPacketList == null || redPacketList.size() < 1) return;
        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable, and the
        // List interface is not one.
        ArrayList<RedPacket> redPacketList_copy = new ArrayList<>();
        redPacketList_copy.addAll(redPacketList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", redPacketList_copy);
        bundle.putInt("type", 1);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    /**
     * Last location result. Once the first callback has arrived it is never null, because a null
     * result is replaced with an empty location.
     */
    private AMapLocation amapLocation;

    @Override
    public void setMineAddress(final List<OwnerUserAddressBean> addressList, boolean isPick) {
        // Nothing is chosen for an empty list, so no address change is requested.
        if (addressList.size() == 0) return;
        final OwnerUserAddressBean pickAddress;
        // Without isPick, the full list is stored as organisation address history and its first
        // entry is used. With isPick, PreferenceUtils picks a default from the list, which may be
        // null.
        if (!isPick) {
            PreferenceUtils.updateOrgAddress(addressList);
            pickAddress = addressList.get(0);
        } else {
            pickAddress = PreferenceUtils.getDefaultAddress(addressList);
        }
        if (pickAddress != null) {
            setAddress(pickAddress);
        } else {
            // With no picked address, the stored history decides. One entry is applied at once,
            // two or more open a chooser dialog, and an empty history falls back to matching the
            // current room and organisation.
            final List<OwnerUserAddressBean> historyAddress = PreferenceUtils.getOrgAddressHistory();
            if (ListUtils.isNotEmpty(historyAddress)) {
                if (historyAddress.size() == 1) {
                    setAddress(historyAddress.get(0));
                    return;
                }
                // The dialog lists at most the first two history entries. The second row stays
                // hidden unless a second entry exists.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.main_choose_address_dialog_view, null);
                LinearLayout layout1 = view.findViewById(R.id.layout1);
                TextView tx11 = view.findViewById(R.id.tx11);
                TextView tx12 = view.findViewById(R.id.tx12);
                tx11.setText(historyAddress.get(0).getOrgName());
                tx12.setText(historyAddress.get(0).getDetailAddr());

                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                        setAddress(historyAddress.get(0));
                    }
                });

                if (historyAddress.size() > 1) {
                    LinearLayout layout2 = view.findViewById(R.id.layout2);
                    TextView tx21 = view.findViewById(R.id.tx21);
                    TextView tx22 = view.findViewById(R.id.tx22);
                    tx21.setText(historyAddress.get(1).getOrgName());
                    tx22.setText(historyAddress.get(1).getDetailAddr());
                    layout2.setVisibility(View.VISIBLE);
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                            setAddress(historyAddress.get(1));
                        }
                    });
                }
                // Closing the dialog still applies the first history entry, so the home screen
                // always ends up with an address.
                view.findViewById(R.id.close).setOnClickListener(v -> {
                    setAddress(historyAddress.get(0));
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                });

                view.findViewById(R.id.other_address).setOnClickListener(v -> startActivity(new Intent(getContext(),MainChooseAddressActivity.class)));
                alertDialog = new AlertDialog.Builder(mContext).setView(view).create();
                // Touching outside does not cancel, so the dialog ends only through one of its
                // rows or the close button.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                // Picks the first address that lies within a real distance of 2.0 and whose house
                // and organisation ids match the current user's room and organisation, ignoring
                // case. If the room or organisation id is null, or nothing matches, the first
                // address is used.
                for (OwnerUserAddressBean address : addressList) {
                    if (DataConstants.getCurrentUser().getOwnerAsset().getRoomId() != null &&
                            DataConstants.getOrgId() != null &&
                            (address.getRealDistance() <= 2.0f) &&
                            DataConstants.getCurrentUser().getOwnerAsset().getRoomId().equalsIgnoreCase(address.getHouseId()) &&
                            DataConstants.getOrgId().equalsIgnoreCase(address.getOrgId())) {
                        setAddress(address);
                        return;
                    }
                }
                setAddress(addressList.get(0));
            }
        }
    }

    /**
     * Holds the address whose change was most recently sent to the presenter.
     */
    OwnerUserAddressBean saveOwnerUserAddressBean;

    /**
     * Shows a progress dialog before the request; uploadAddressError cancels it when the change
     * fails.
     */
    private void setAddress(OwnerUserAddressBean address) {
        ProgressDialogUtils.showProgress(getContext());
        saveOwnerUserAddressBean = address;
        mPresenter.changeMyOrgAddress(address.getOrgId(), address.getHouseId());
    }

    @Override
    public void uploadAddressError(String msg) {
        ProgressDialogUtils.cancelProgress();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void refreshUnReadNotice(int unReadNum) {
        // Counts above 99 are capped in the label, so 150 shows as "99+" while 42 shows as "42".
        // Zero hides the card.
        if (unReadNum > 0) {
            card_un_read.setVisibility(View.VISIBLE);
            String unReadNoticeNum = String.valueOf(unReadNum);
            if (unReadNum > 99) {
                unReadNoticeNum = "99+";
            }
            tx_un_read.setText(getString(R.string.unread_notice_count_format, unReadNoticeNum));
        } else {
            card_un_read.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the fragment has a lifecycle, because the door view model is scoped to this
     * fragment and observed with it as owner.
     */
    private void initBle() {
        sensorControlUtils = SensorControlUtils.getInstance();
        smartDoorManager = new BleDoorManager(this);
        BleDoorModel model = ViewModelProviders.of(this).get(BleDoorModel.class);
        model.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(BleDoorInfo bleDoorInfo) {
                // A missing door or a missing scan result ends any cycle. A door found with a scan
                // result connects the service only when no cycle is running, and then marks one as
                // started.
                if (bleDoorInfo == null || bleDoorInfo.getScanResult() == null) {
                    oneCycle = false;
                } else {
                    if (smartDoorManager != null && !oneCycle) {
                        oneCycle = true;
                        smartDoorManager.connectService();
                    }
                }
            }
        });
    }

    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        // File access and DOM storage are enabled before any page loads, so the H5 card can use
        // local storage.
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容使用兼容模式
            webSettings.setMixedContentMode(2);
        }
        BridgeWebViewClient client = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(client);
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(webChromeClient);
        // H5卡片加载完成后回传分页信息与内容高度
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The bridge payload is parsed as page info. A JSON syntax error is only printed,
                // which leaves the previous page info and web view height unchanged.
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null && mWebview != null) {
                        // The reported index is advanced by one so onPageIndexAdd requests the
                        // next page. For example, a report of page 1 stores 2.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams linearParams = mWebview.getLayoutParams();
                        // The height comes in dp and is converted to pixels. For example, 600 dp
                        // at density 3 sets a height of 1800 px.
                        linearParams.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());//此处需要dp2px
                        mWebview.setLayoutParams(linearParams);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Clears the scroll view's load-more state even when parsing yielded no page
                    // info, so a later bottom bounce can fire again.
                    if (observableScrollView != null) {
                        observableScrollView.loadMoreComplete();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        // Adds the shared page-jump bridge handlers to this web view.
        WebViewTemplateUtils.registerJumper(mActivity, mWebview, true);

        //重新获取h5数据
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // When the H5 side asks for its data again, paging restarts from page 1.
                reloadWebview(1);
            }
        });
    }

    @Override
    protected void initialized() {
        TraceTest.o();
        // The version check and visit log also run on every pull-to-refresh in onRefresh.
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());

        // The service grid has five columns, so ten icons fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerViewHotServer.setLayoutManager(layoutManager);

        // Registers this fragment for pull-to-refresh and for the scroll view's top and bottom
        // bounce callbacks that drive H5 paging.
        mainRefreshView.addOnRefreshListener(this);
        observableScrollView.addOnScrollListener(this);

        initWebview();

        Utils.setRefresh(mActivity, getClass());

        // The notice check runs only after a fresh install or an update.
        if (AppVersionUtils.isNewUpdateOrFirstStall(context)) {
            NoticeCheckUtil.check(context, 1, true);
        }
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below only
        // run while the view exists.
        EventBus.getDefault().register(this);
        initBle();

        // Location is set up only for users with an organisation, and starts only after the
        // location permission is granted. Otherwise amapLocation stays null and getOrgOwnerAsset
        // never fires.
        if (RolesUtil.hasOrg()) {
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(this);
            PermissionUtils.checkLocationPermission(context, "", new SuccessListener() {
                @Override
                public void success() {
                    requestLocation();
                }
            });
        }

        // The first automatic refresh starts, and isLoading is then set so later resumes may
        // refresh notices.
        mainRefreshView.autoRefreshData();
        isLoading = true;

        //广告页
        int lw = DeviceUtils.getDisplayWidth(mActivity) - PixelUtils.dp2px(mActivity, 30);
        // The banner spans the screen width minus 30 dp, with height width × 27 / 69 in integer
        // arithmetic. For example, 1080 px minus 90 px at density 3 gives 990 px wide and 26730 /
        // 69 = 387 px high.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(lw, lw * 27 / 69);
        frame_banner.setLayoutParams(params1);

        //增加状态栏高度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mTopGap.getLayoutParams();
        // The top gap is set to the status bar height so the content below it is not drawn under
        // the status bar.
        linearParams.height = Tool.getStatusHeight(mContext);
        mTopGap.setLayoutParams(linearParams);
        // Called last, so subclass setup sees every view and listener configured above.
        childConfig();
    }

    /**
     * Hook for subclasses to finish their own view setup at the end of initialized.
     */
    abstract void childConfig();

    /**
     * Requests one high-accuracy fix with address details; the result arrives in
     * onLocationChanged. Mock locations are disallowed.
     */
    private void requestLocation() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mLocationOption.setNeedAddress(true);//设置返回地址信息
        mLocationOption.setOnceLocation(true);//单次
        mLocationOption.setWifiScan(true);//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔 单位毫秒
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private AMapLocationClient mLocationClient;

    @Override
    public void onDestroyView() {
        // Unregisters from the event bus first, so no event reaches views that are being torn
        // down.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            // Cookies are cleared and the clients detached before destroy. The field is then set
            // to null, which the null check in the H5 card handler relies on.
            try {
                CookieSyncManager.createInstance(mContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.onPause();
                mWebview.removeAllViews();
                mWebview.destroy();
                mWebview = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ends the door manager's Bluetooth work, cancels a pending delayed scan and releases the
        // location client.
        smartDoorManager.destroyBleManager();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @OnClick({R.id.btn_h5cardRefresh, R.id.tx_main_search, R.id.card_un_read})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_h5cardRefresh) {
            LotuseeAndUmengUtils.onV40Event(mContext, "main_home_new_dynamic_btn");
            // The new-activity button refreshes the whole page and also reloads the user's info
            // and assets.
            mainRefreshView.autoRefresh();
            mPresenter.getUserInfoAndAsset();
        } else if (i == R.id.tx_main_search) {
            ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
        } else if (i == R.id.card_un_read) {
            // Opens the unsigned notice list for notice type 6, titled with that type's value.
            Bundle bundle = new Bundle();
            bundle.putInt("noticeType", 6);
            bundle.putString("title", NoticeConstant.getTypeValue(6));
            ArouterUtils.startActivity("/uama_main/NoticeTypeUnSignListActivity", bundle);
        }
    }

    /**
     * Requires login first, then camera permission, before opening the scanner in its main-screen
     * mode.
     */
    void toCaptureActivity() {
        if (RolesUtil.loginInterceptor()) {
            PermissionUtils.checkCameraPermission(mContext, null, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("strMain", "main");
                ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(context, "main_qrcode_click");
            });
        }
    }

    void toMessageActivity() {
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        ArouterUtils.startActivity("/uama_main/MessageActivity");
        LotuseeAndUmengUtils.onV40Event(mContext, "main_goto_message_click");
    }

    /**
     * Logged-in users without an organisation are sent to project selection with registration
     * flags set. Users who have one go to the address chooser.
     */
    void toOrgChooseProjectActivity() {
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        if (!RolesUtil.hasOrg()) {
            Intent intent1 = new Intent(getContext(), OrgChooseProjectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", PreferenceUtils.getLoginUserId());
            bundle.putBoolean("isComplete", true);
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("REGISTER", true);
            intent1.putExtras(bundle);
            startActivity(intent1);
            return;
        }
        startActivity(new Intent(getContext(), MainChooseAddressActivity.class));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRefresh() {
        Utils.setRefresh(mActivity, getClass());
        mPresenter.getUserInfoAndAsset();
        mPresenter.reFreshNotice();
        mPresenter.getUnReadNotice();
        mPresenter.updateBusinessValue();
        mPresenter.getCardTagId();
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sensor listening is registered here and removed in onPause, so door triggers only arrive
        // while the page is in the foreground.
        sensorControlUtils.registerSensor(getContext(), this);
        refreshNotice();
        // Re-checks on every resume whether a refresh is pending, and re-reads organisation
        // membership for door opening.
        initRequest();
        canOpenDoor = RolesUtil.hasOrg();
        setTownTitleInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshNotice();
        }
    }

    private void refreshNotice() {
        // Does nothing until initialized has started the first load.
        if (isLoading) {
            mPresenter.getUnReadNotice();
            mPresenter.reFreshNotice();
        }
    }

    private void initRequest() {
        // Returns early when the refresh view has not been bound yet.
        if (mainRefreshView == null) {
            return;
        }
        // The automatic refresh is posted 100 ms later instead of run at once, and only when Utils
        // reports that this class needs refreshing.
        if (Utils.isRefresh(mActivity, getClass())) {
            mainRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainRefreshView.autoRefreshData();
                }
            }, 100);
        }
    }

    private void reloadWebview(final int pageIndex) {
        // Builds the JSON request for the H5 card page, made up of token, page index, community,
        // room, user, area code, coordinates and screen width. Null values are wrapped through
        // StringUtils.newString.
        ReloadNextPageInfo reloadNextPageInfo = new ReloadNextPageInfo();
        reloadNextPageInfo.setToken(PreferenceUtils.getToken());
        reloadNextPageInfo.setPageIndex(pageIndex);
        reloadNextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        reloadNextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        reloadNextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        reloadNextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        reloadNextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        reloadNextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));

        // The organisation id is sent only when the current organisation exists and its id is not
        // empty.
        if (DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())) {
            reloadNextPageInfo.setDefOrgId(StringUtils.newString(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId()));
        }
        reloadNextPageInfo.setType("1");
        // The screen width is sent in dp. For example, 1080 px at density 3 gives 360.
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        Gson gson = new Gson();

        // The H5 reply only hides the loading footer. The new height comes later through the
        // _app_home_h5_card handler.
        mWebview.callHandler("_h5_reloadNextPage", gson.toJson(reloadNextPageInfo), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                loadingFooter.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.MainHomeFragment event) {
        // Only the REFRESH tag reloads home data; other tags are ignored.
        if (event.getTag() == EventUtils.MainHomeFragment.REFRESH) {
            mPresenter.requestHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RefreshHomeEvent event) {
        mPresenter.getUnReadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress event) {
        // Both the organisation address change and the default room change restart the full
        // refresh, provided the view is still bound.
        if (mainRefreshView != null) mainRefreshView.autoRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.DefaultRoomInfoChanged event) {
        if (mainRefreshView != null) mainRefreshView.autoRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumeberUpdataEvent(RefreshDataEvent event) {
        // Only page id 2 triggers a notice reload.
        if (event.pageId == 2) {
            mPresenter.reFreshNotice();
        }
    }

    @Override
    public void onPageIndexAdd() {
        // Reached when the scroll view bounces at the bottom. While the page info says more pages
        // exist, the next page is requested with the loading footer shown. If there are no more
        // pages, or no page info has arrived yet, the footer is hidden and the scroll view is
        // marked as at its last page.
        if (webPageInfo != null) {
            if (webPageInfo.isHasNext()) {
                loadingFooter.setState(LoadingFooter.State.Loading, "");
                loadingFooter.setVisibility(View.VISIBLE);
                Log.i("heerzhen", "" + webPageInfo.getCurrentIndex());
                reloadWebview(webPageInfo.getCurrentIndex());
            } else {
                loadingFooter.setVisibility(View.GONE);
                observableScrollView.setLastIndex(true);
            }
        } else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsgs) {

    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    /**
     * This pairs with the sensor registration in onResume. Every BLE connection is also dropped
     * whenever the page is paused, so a door cycle does not survive leaving the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor triggers while the page is not in the foreground.
        sensorControlUtils.unRegisterSensor();
        //把蓝牙进行断开
        BleManager.getInstance().disconnectAllDevice();
    }

    private void scanBluetooth() {
        try {
            // With Bluetooth off, the user is asked by toast to enable it and no scan starts.
            if (BleManager.getInstance().isBlueEnable()) {
                List backgroundDoorInfoList = PreferenceUtils.getBleDoorInfoList();
                // The scan starts 300 ms later on the main thread, using the door list saved in
                // preferences. Any exception here is only printed.
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        smartDoorManager.startScan(backgroundDoorInfoList);
                    }
                });
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChange() {
        // Ignored while a cycle is running or while door opening is not allowed. With Bluetooth
        // off, the user is told to enable it and the cycle flag is cleared.
        if (oneCycle || !canOpenDoor) return;
        if (!BleManager.getInstance().isBlueEnable()) {
            ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            oneCycle = false;
            return;
        }

        // Continues to the door list check, then the permission check, then the delayed scan.
        requestDoorInfo();
    }

    @Override
    public boolean startConnect() {
        // Marks a cycle as started as soon as a connection begins, so sensor triggers are ignored
        // until completeOneCycleProcess.
        oneCycle = true;
        return true;
    }

    /**
     * 处理未完成的流程，为了再次侦听扫描
     */
    @Override
    public void completeOneCycleProcess(final String receiveNotify) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it updates state and shows toasts. It clears the
                // cycle flag, drops every Bluetooth connection and reports the result through the
                // door manager.
                oneCycle = false;
                BleManager.getInstance().disconnectAllDevice();
                if (smartDoorManager != null) {
                    smartDoorManager.sendBleResult(getActivity(), receiveNotify);
                }
                // A notify value of "0" shows the success toast, and any other value shows the
                // retry toast.
                if ("0".equalsIgnoreCase(receiveNotify)) {
                    Toast.makeText(getContext(), R.string.door_opening_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.door_opening_failed_please_retry, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void requestDoorInfo() {
        // The door list is fetched again when the stored open status is not "0" or no door list is
        // stored. Otherwise the flow goes straight to the permission check.
        if (!"0".equalsIgnoreCase(PreferenceUtils.getBleOpenStatus())
                || com.belvabex.common.utils.ListUtils.isNull(PreferenceUtils.getBleDoorInfoList())) {
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DoorService.class).getDoorInfo()
                    , new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {
                            super.onSuccess(call, response);
                            try {
                                // A status of "1" or "2" returns without saving. Otherwise a null
                                // data body is saved as an empty door list.
                                if ("1".equals(response.getStatus()) || "2".equals(response.getStatus())) {
                                    return;
                                }
                                //保存获取到的后台门禁信息
                                if (response.getData() == null) {
                                    PreferenceUtils.putServiceBleListJson(new ArrayList<>());
                                } else {
                                    PreferenceUtils.putServiceBleListJson(response.getData().getDoorList());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Chaining from onEnd rather than onSuccess keeps the early return on
                        // status "1" or "2" from skipping the permission check and scan.
                        @Override
                        public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                            super.onEnd(call);
                            checkBlePermission();
                        }
                    });
        } else {
            checkBlePermission();
        }
    }

    private void checkBlePermission() {
        // Bluetooth scanning on Android needs location permission, so both coarse and fine
        // location are requested. A denial leaves the cycle without a scan.
        AndPermission.with(this).runtime().permission(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                scanBluetooth();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }).start();
    }

    /**
     * Set by the presenter through setRequestEnd. It is one of the two conditions getOrgOwnerAsset
     * waits for.
     */
    private boolean hasRequestEnd = false;

    @Override
    public void setRequestEnd() {
        hasRequestEnd = true;
    }

    /**
     * Keeps the owner-asset request to at most once for the life of this fragment instance.
     */
    boolean hasDidLocation = false;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is replaced with an empty one, so getOrgOwnerAsset's non-null check
        // still passes after a failed fix. Only an error code of 0 updates the shared location.
        amapLocation = aMapLocation == null ? new AMapLocation("") : aMapLocation;
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            AppUtils.setAMapLocation(aMapLocation);
        }
        getOrgOwnerAsset();
    }

    @Override
    public void getOrgOwnerAsset() {
        // Fires once, only after a location result has arrived and setRequestEnd has been called.
        // The request itself is skipped when the user is not logged in, but the once-only flag is
        // still set.
        if (!hasDidLocation && amapLocation != null && hasRequestEnd) {
            hasDidLocation = true;
            if (RolesUtil.isLogin()) {
                mPresenter.getMyOrgOwnerAsset("", "", false);
            }
        }
    }
}
