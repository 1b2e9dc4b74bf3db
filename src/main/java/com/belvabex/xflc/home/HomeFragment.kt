/*
 * Runs the home screen: it binds the layout's views, shows what HomeViewModel publishes through
 * LiveData (banner, service grid, notice marquees, repairs and code tiles, H5 card URL), and opens
 * doors over Bluetooth when the phone's sensor fires. initialized() sets things up in a fixed
 * order: find views, prepare BLE and the JS bridge, attach observers and listeners, then trigger a
 * pull-to-refresh. The refresh listener calls the model's loaders, and their results come back
 * through the observers. The embedded BridgeWebView is paged through the bridge: the H5 page
 * reports its paging state, and the outer scroll view asks for the next page at the bottom. The
 * door flow is a chain of sensor, door-info request, location permission, scan, connect and
 * result, guarded by the oneCycle and mIsRequest flags.
 */
package com.belvabex.xflc.home

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.clj.fastble.BleManager
import com.facebook.drawee.view.SimpleDraweeView
import com.gongwen.marqueen.MarqueeView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.braberel.R
import com.braberel.adapter.viewholder.MainBannerHolder
import com.braberel.domain.ReloadNextPageInfo
import com.braberel.domain.WebPageInfo
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.devicetype.DeviceUtils
import com.braberel.uamautil.unittype.PixelUtils
import com.braberel.utils.GsonUtils
import com.belvabex.common.utils.ListUtils
import com.braberel.utils.LotuseeAndUmengUtils
import com.braberel.view.ObservableScrollView
import com.braberel.view.recyclerview.LoadingFooter
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.belvabex.applet.door.BleConfigConstant
import com.belvabex.applet.door.BleDoorManager
import com.belvabex.applet.door.BleDoorModel
import com.belvabex.applet.door.RefreshListener
import com.belvabex.applet.door.SensorControlUtils
import com.belvabex.applet.door.api.DoorService
import com.belvabex.applet.door.bean.BleDoorResp
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.CardInfo
import com.belvabex.common.entity.FocusBean
import com.belvabex.common.entity.H5PermissionEntity
import com.belvabex.common.entity.IconBean
import com.belvabex.common.event.EventUtils
import com.belvabex.common.listener.SuccessListener
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CollectionUtils
import com.belvabex.common.utils.ImageLoader
import com.belvabex.common.utils.MapUtils
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.utils.PermissionCheckUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.ServerJumpUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.utils.WebViewTemplateUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.view.LocalMarqueeView
import com.belvabex.common.view.UamaImageView
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.weight.uama_webview.BridgeHandler
import com.belvabex.weight.uama_webview.BridgeWebView
import com.belvabex.weight.uama_webview.CallBackFunction
import com.belvabex.xflc.home.adapter.HomeServerAdapter
import com.belvabex.xflc.home.adapter.NoticeMarqueeFactory
import com.belvabex.xflc.home.viewmodel.HomeViewModel
import com.belvabex.xflc.message.bean.NoticeListItem
import com.belvabex.xflc.voice.VoiceDialog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * Home tab fragment that acts as both the sensor listener and the BLE door manager's
 * RefreshListener, so it sits at both ends of the door-opening flow.
 */
class HomeFragment : BaseFragment(), SensorControlUtils.InSensorListener, RefreshListener {

    /**
     * True while a door-opening cycle is running, so sensor events and new scan results don't
     * start a second one. It is set when a connection starts and cleared on completion, on a
     * missing scan result, or when Bluetooth is off.
     */
    var oneCycle = false
    private var sensorControlUtils: SensorControlUtils? = null
    /**
     * Blocks a second door-info request while one is in flight; the request's onEnd callback
     * clears it.
     */
    private var mIsRequest = false
    /**
     * Built directly instead of through ViewModelProviders, so each fragment instance gets its own
     * model.
     */
    private val mModel by lazy { HomeViewModel() }
    private val mServerAdapter by lazy { HomeServerAdapter() }
    private var mRefreshView: UamaRefreshView? = null
    private var mServerView: RecyclerView? = null
    private var mWebView: BridgeWebView? = null
    private var mVoiceHelp: ImageView? = null
    private var mRepairsView: ConstraintLayout? = null
    private var mRepairsIv: UamaImageView? = null
    private var mRepairsTv: TextView? = null
    private var mCodeView: ConstraintLayout? = null
    private var mCodeIv: UamaImageView? = null
    private var mCodeTv: TextView? = null
    private var mNoticeView: ConstraintLayout? = null
    private var mNoticeContentView: ConstraintLayout? = null
    private var mNoticeMarqueeView: MarqueeView<View, CardInfo>? = null
    private var mLocationClient: AMapLocationClient? = null
    private var disposable: Disposable? = null
    private var mImportantNoticeView: LocalMarqueeView? = null
    private var mPlaceholderView: SimpleDraweeView? = null
    private var mBannerView: ConvenientBanner<FocusBean>? = null
    private var loadingFooter: LoadingFooter? = null
    private var observableScrollView: ObservableScrollView? = null
    /**
     * Latest paging state reported by the H5 page through _app_home_h5_card; it stays null until
     * the first report, and onPageIndexAdd treats null as having no next page.
     */
    private var webPageInfo: WebPageInfo? = null
    private var smartDoorManager: BleDoorManager? = null
    /**
     * Read again on every onResume; onSensorChange only starts the door flow when this is true.
     */
    private var canOpenDoor: Boolean = false

    //获取首页数据
    override fun initialized() {
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)
        mNoticeContentView = rootView?.findViewById(R.id.cl_urgent_message)
        mImportantNoticeView = rootView?.findViewById(R.id.tv_important_notice)
        mVoiceHelp = rootView?.findViewById(R.id.iv_voice_help)
        mRepairsView = rootView?.findViewById(R.id.cl_repairs)
        mRepairsIv = rootView?.findViewById(R.id.iv_repairs)
        mRepairsTv = rootView?.findViewById(R.id.tv_repairs)
        mCodeView = rootView?.findViewById(R.id.cl_code)
        mCodeIv = rootView?.findViewById(R.id.iv_code)
        mCodeTv = rootView?.findViewById(R.id.tv_code)
        mNoticeView = rootView?.findViewById(R.id.cl_notice)
        mNoticeMarqueeView = rootView?.findViewById(R.id.notice_view)
        mPlaceholderView = rootView?.findViewById(R.id.img_place)
        mBannerView = rootView?.findViewById(R.id.cl_banner)
        mWebView = rootView?.findViewById(R.id.web_view)
        loadingFooter = rootView?.findViewById(R.id.loading_view)
        observableScrollView = rootView?.findViewById(R.id.main_content)
        mRefreshView = rootView?.findViewById(R.id.rl_refresh)
        mServerView = rootView?.findViewById(R.id.rv_common_server)
        // Four service icons per row.
        mServerView?.layoutManager = GridLayoutManager(mContext, 4)
        mServerView?.adapter = mServerAdapter
        // The BLE and bridge handlers are set up before the observers, so a URL posted by mH5Url
        // loads into a WebView that already has its handlers.
        initBle()
        initWebView()
        initViewCallBack()
        initListener()
        // Runs last, so the refresh listener attached in initListener exists when this refresh
        // fires.
        mRefreshView?.autoRefreshData()
    }

    private fun initViewCallBack() {
        // Any emission, whatever its value, ends the pull-to-refresh spinner.
        mModel.mHomeDataStatus.observe(this, Observer {
            mRefreshView?.refreshComplete()
        })

        // A null or empty list hides the banner and shows the placeholder image in its place.
        mModel.mBannerList.observe(
            this,
            Observer<List<FocusBean>> { t ->
                mBannerView?.visibility = if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                mPlaceholderView?.visibility = if (t.isNullOrEmpty()) View.VISIBLE else View.GONE
                if (!t.isNullOrEmpty()) {
                    initBanner(t)
                }
            })

        // Appends the login token as a query parameter, using & when the URL already has a query.
        // For example, "page?a=1" becomes "page?a=1&token=T" and "page" becomes "page?token=T".
        mModel.mH5Url.observe(this, Observer {
            val builder = StringBuilder()
            builder.append(it)
            if (it?.contains("?").safe()) {
                builder.append("&")
            } else {
                builder.append("?")
            }
            builder.append("token=${PreferenceUtils.getToken()}")
            setWebViewUrl(builder.toString())
        })

        // Replaces the whole grid content with each emission.
        mModel.mServerList.observe(this, Observer { mServerAdapter.setNewData(it) })

        mModel.mCommunityNoticeList.observe(
            this,
            Observer<List<CardInfo>> { t ->
                mNoticeView?.visibility = if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!t.isNullOrEmpty()) {
                    initCommunityNotices(t)
                }
            })

        // Each emission first resets both tiles to their local icons and strings, then overrides
        // them from the server list. subCode 101 drives the repairs tile and 132 drives the code
        // tile. return@forEach only moves on to the next bean, so if a subCode appears twice the
        // later bean wins.
        mModel.mMustServerList.observe(this, Observer {
            mRepairsIv?.setImage(R.mipmap.icon_repairs)
            mRepairsTv?.text = getString(R.string.repairs_service)
            mCodeIv?.setImage(R.mipmap.icon_house_code)
            mCodeTv?.text = getString(R.string.code_service)
            if (CollectionUtils.hasData(it)) {
                it.forEach { bean ->
                    when (bean.subCode) {
                        101 -> {
                            mRepairsTv?.text = bean.customName
                            mRepairsIv?.let { it1 ->
                                ImageLoader.getInstance().load(
                                    it1, bean.iconUrl
                                )
                            }
                            return@forEach
                        }
                        132 -> {
                            mCodeTv?.text = bean.customName
                            mCodeIv?.let { it1 ->
                                ImageLoader.getInstance().load(
                                    it1, bean.iconUrl
                                )
                            }
                            return@forEach
                        }
                    }
                }
            }
        })
        // A non-empty list sets the scroll counter to 1, which makes the counter observer show the
        // list's first item. An empty list hides both notice views.
        mModel.mImportantList.observe(
            this,
            Observer<MutableList<NoticeListItem?>> { t ->
                mNoticeContentView?.visibility = if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                mImportantNoticeView?.visibility =
                    if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!t.isNullOrEmpty()) {
                    mModel.mImportantScrollNum.value = 1
                }
            })
        // Each finished marquee pass adds one to the counter. While it is 1 to 3 the head notice
        // is shown again; above 3 the head is removed in place and the list is posted again, which
        // resets the counter to 1 for the next notice. Example with [A, B]: counts 1, 2, 3 show A;
        // count 4 drops A; [B] then restarts at 1.
        mModel.mImportantScrollNum.observe(this, Observer {
            if (it.safe() > 3) {
                val mutableList = mModel.mImportantList.value
                if (mutableList.isNullOrEmpty()) {
                    mModel.mImportantList.value = Collections.emptyList()
                } else {
                    mutableList.removeAt(0)
                    mModel.mImportantList.value = mutableList
                }
            } else {
                initImportantNoticeData()
            }
        })
    }

    private fun initListener() {
        // Pull-to-refresh fires four model loads. Their results arrive through the LiveData
        // observed in initViewCallBack, not through this callback.
        mRefreshView?.addOnRefreshListener {
            mModel.getUserInfoAndAsset(mContext)
            mModel.updateBusinessValue()
            mModel.getImportantNoticeData()
            mModel.getCardTagId()
        }

        observableScrollView?.addOnScrollListener(object : ObservableScrollView.OnBounceTopOrBottomListener {
            override fun footViewVisible() {
                loadingFooter?.visibility = View.VISIBLE
            }

            override fun footViewGone() {
                loadingFooter?.visibility = View.GONE
            }

            // Called when the scroll view reaches the bottom. With no paging info, or no next
            // page, it hides the footer and marks the last index so no further requests are made.
            // Otherwise it asks the H5 page for currentIndex, which the bridge handler has already
            // moved one past the page it reported.
            override fun onPageIndexAdd() {
                if (webPageInfo == null || !webPageInfo?.isHasNext.safe()) {
                    loadingFooter?.visibility = View.GONE
                    observableScrollView?.setLastIndex(true)
                } else {
                    loadingFooter?.setState(LoadingFooter.State.Loading, "")
                    loadingFooter?.visibility = View.VISIBLE
                    reloadWebView(webPageInfo?.currentIndex.safe())
                }
            }

            override fun onPageIndexMinus() {
            }
        })

        // The last grid cell is the all-apps entry. Every other position is cast to IconBean,
        // logged with its subCode and name, and routed through ServerJumpUtils.
        mServerAdapter.setOnRecyclerViewItemClickListener { _, position ->
            if (position == mServerAdapter.itemCount - 1) {
                LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_icon_click")
                ArouterUtils.startActivity("/uama_main/AllServerActivity")
            } else {
                val item = mServerAdapter.getItem(position) as IconBean
                val hashMap = MapUtils.getHashMap()
                hashMap["subCode"] = item.subCode.toString()
                hashMap["subName"] = StringUtils.newString(item.customName)
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", hashMap)
                ServerJumpUtils.qStartActivity(mContext, item)
            }
        }
        // Both fixed tiles require login before looking up their server entry by subCode.
        mRepairsView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                jumpToMustServer(101)
            }
        }
        mCodeView?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                jumpToMustServer(132)
            }
        }
        // The voice dialog needs login, an identity, and the RECORD_AUDIO permission, checked in
        // that order.
        mVoiceHelp?.clickWithTrigger {
            if (RolesUtil.loginInterceptor()) {
                if (!RolesUtil.hasIdentity(mContext)) {
                    return@clickWithTrigger
                }
                PermissionCheckUtils.checkPermission(
                    mContext,
                    getString(R.string.no_voice_permission),
                    SuccessListener { VoiceDialog().show(childFragmentManager, "voiceDialog") },
                    "android.permission.RECORD_AUDIO"
                )
            }
        }
        // Each completed marquee pass advances the counter that the mImportantScrollNum observer
        // acts on.
        mImportantNoticeView?.setOnMarqueeListener {
            val safe = mModel.mImportantScrollNum.value.safe()
            mModel.mImportantScrollNum.value = safe + 1
        }
        // Opens the detail of the notice at the head of the list, which is the one currently
        // shown.
        mNoticeContentView?.clickWithTrigger {
            if (mModel.mImportantList.value != null && !mModel.mImportantList.value.isNullOrEmpty()) {
                mModel.mImportantList.value?.firstOrNull()?.let {
                    mModel.goToNoticeDetail(
                        mContext,
                        it.getSkipData()
                    )
                }
            }
        }
    }

    private fun initBle() {
        sensorControlUtils = SensorControlUtils.getInstance()
        smartDoorManager =
                BleDoorManager(this)
        // The door model is scoped to this fragment through ViewModelProviders. When a default
        // door arrives with a scan result, a connection starts only if no cycle is running. A
        // missing door or scan result resets oneCycle so the next sensor event can try again.
        val doorModel = ViewModelProviders.of(this).get(BleDoorModel::class.java)
        doorModel.defaultBleDoor?.observe(this, Observer {
            if (it == null || it.scanResult == null) {
                oneCycle = false
                return@Observer
            }
            if (smartDoorManager != null) {
                if (!oneCycle) {
                    oneCycle = true
                    smartDoorManager?.connectService()
                }
            }
        })
    }

    /**
     * Looks for the first must-service bean whose subCode matches. If the list is empty, or no
     * bean matches, it shows a toast instead of navigating.
     */
    private fun jumpToMustServer(subCode: Int) {
        if (CollectionUtils.hasData(mModel.mMustServerList.value)) {
            var iconBean: IconBean? = null
            for (bean in mModel.mMustServerList.value!!) {
                if (subCode == bean.subCode) {
                    iconBean = bean
                    break
                }
            }
            if (iconBean == null) {
                ToastUtil.show(mContext, "本模块正在开发中")
                return
            }
            ServerJumpUtils.qStartActivity(mContext, iconBean)
        } else {
            ToastUtil.show(mContext, "本模块正在开发中")
        }
    }

    /**
     * The H5 page reports its paging state as JSON. currentIndex is raised by one so the next
     * reload asks for the following page, and the WebView height is set to totalHeight dp in
     * pixels so the outer scroll view scrolls the whole card. Example: a report of page 1 at 800
     * tall stores page 2 and sets the height to 800 dp. A JsonSyntaxException keeps the previous
     * state and skips loadMoreComplete.
     */
    private fun initWebView() {
        mWebView?.registerHandler(
            "_app_home_h5_card",
            BridgeHandler { data, _ ->
                try {
                    webPageInfo = GsonUtils.jsonFomatter(
                        data,
                        WebPageInfo::class.java
                    )
                    webPageInfo?.let {
                        it.currentIndex = it.currentIndex + 1
                        val layoutParams = mWebView?.layoutParams
                        layoutParams?.height = PixelUtils.dp2px(
                            mContext,
                            it.totalHeight
                        )
                        mWebView?.layoutParams = layoutParams
                        loadingFooter?.visibility = View.GONE
                    }
                    observableScrollView?.loadMoreComplete()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            })

        WebViewTemplateUtils.initWebview(mContext, mWebView)
        WebViewTemplateUtils.registerJumper(mContext, mWebView, true)
        // The H5 page signals that it is ready, and the app answers by pushing page 1.
        mWebView?.registerHandler("_app_init_call", BridgeHandler { _, _ ->
            reloadWebView(1)
        })
        // Always answers false right away, then acts on level: -1 runs the login interceptor, 0
        // opens the concern flow, and any other level does nothing. Parse errors are swallowed
        // after the reply has been sent.
        mWebView?.registerHandler("_app_permission", BridgeHandler { data, function ->
            function.onCallBack(Gson().toJson(false))
            try {
                val h5PermissionEntity =
                    Gson().fromJson(data, H5PermissionEntity::class.java)
                if (h5PermissionEntity.level == -1) {
                    RolesUtil.loginInterceptor()
                } else if (h5PermissionEntity.level == 0) {
                    RolesUtil.goConcern(mContext)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * If the WebView's current URL already contains the new URL (token included), it only resets
     * the last-index flag and reloads page 1. A changed token or path fails that check and causes
     * a full reload.
     */
    private fun setWebViewUrl(operateH5Url: String?) {
        if (!TextUtils.isEmpty(mWebView?.url)) {
            if (mWebView?.url?.contains(operateH5Url.safe()) == true) {
                observableScrollView?.setLastIndex(false)
                reloadWebView(1)
                return
            }
        }

        // A full load collapses the WebView to zero height, clears cookies and cache, then loads
        // the URL. The height grows back once the page reports its totalHeight.
        var layoutParams = mWebView?.layoutParams
        layoutParams?.height = 0
        mWebView?.layoutParams = layoutParams
        CookieSyncManager.createInstance(mContext)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()//同步cookie
        mWebView?.clearCache(true)
        mWebView?.loadUrl(operateH5Url)
    }

    /**
     * Sends the H5 page a JSON request for one page, carrying the token, community, room, user,
     * area and coordinates. The org id is added only when the user has one, and screen width is
     * sent in dp. The reply only hides the loading footer. Callers pass 1 to restart and
     * webPageInfo.currentIndex to get the next page.
     */
    private fun reloadWebView(pageIndex: Int) {
        val info = ReloadNextPageInfo()
        info.token = PreferenceUtils.getToken()
        info.pageIndex = pageIndex
        info.defCommunityId = StringUtils.newString(DataConstants.getCommunityId())
        info.defRoomId = StringUtils.newString(DataConstants.getCurrentAssetBean().roomId)
        info.userId = StringUtils.newString(DataConstants.getCurrentUser().userId)
        info.areaCode = StringUtils.newString(DataConstants.getLocationInfo().areaCode)
        info.latitude = StringUtils.newString(DataConstants.getLocationInfo().latitude)
        info.longitude = StringUtils.newString(DataConstants.getLocationInfo().longitude)
        if (DataConstants.getCurrentUser().currentOrgInfo != null && !android.text.TextUtils.isEmpty(
                DataConstants.getCurrentUser().currentOrgInfo.orgId
            )
        ) {
            info.defOrgId =
                StringUtils.newString(DataConstants.getCurrentUser().currentOrgInfo.orgId)
        }
        info.type = "1"
        info.screenWidth =
            PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext)).toString()
        mWebView?.callHandler(
            "_h5_reloadNextPage",
            Gson().toJson(info),
            CallBackFunction { loadingFooter?.visibility = View.GONE })
    }

    /**
     * Clicking a page routes to its skipData and logs the focus id, title and community.
     */
    private fun initBanner(imgList: List<FocusBean>) {
        mBannerView?.setPages({ MainBannerHolder() }, imgList)
            ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
            ?.setPageIndicator(
                intArrayOf(
                    R.drawable.life_grey_home_indicator,
                    R.drawable.life_white_home_indicator
                )
            )
            ?.setOnItemClickListener(OnItemClickListener { it ->
                imgList[it].apply {
                    OperateRouterUtils.goOperatePage(mContext, skipData)
                    val map = HashMap<String, String>()
                    map["focusId"] = StringUtils.newString(focusDetailId)
                    map["focusName"] = StringUtils.newString(title)
                    map["communityId"] = StringUtils.newString(communityId)
                    map["communityName"] = StringUtils.newString(DataConstants.getCommunityName())
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_focus_click", map)
                }
            })
        // Looping and auto-turning are only on with more than one image: 1000 ms page animation,
        // turning every 5000 ms, with indicator dots. A single image stays still with no dots.
        if (imgList.size > 1) {
            mBannerView?.isCanLoop = true
            mBannerView?.setScrollDuration(1000)
            mBannerView?.startTurning(5000)
            mBannerView?.setPointViewVisible(true)
        } else {
            mBannerView?.isCanLoop = false
            mBannerView?.stopTurning()
            mBannerView?.setPointViewVisible(false)
        }
    }

    /**
     * The factory is rebuilt for each new list. The marquee only flips when there is more than one
     * notice.
     */
    private fun initCommunityNotices(noticeList: List<CardInfo>) {
        val factory = NoticeMarqueeFactory(mContext)
        factory.setData(noticeList)
        mNoticeMarqueeView?.setMarqueeFactory(factory)
        if (noticeList.size > 1) {
            mNoticeMarqueeView?.startFlipping()
        } else {
            mNoticeMarqueeView?.stopFlipping()
        }

        // Clicking any item opens the same mNoticeJumpUrl, whichever notice was shown.
        mNoticeMarqueeView?.setOnItemClickListener(com.gongwen.marqueen.util.OnItemClickListener { _, _, _ ->
            val bundle = Bundle()
            bundle.putString(
                "cardH5Url",
                mModel.mNoticeJumpUrl
            )
            ArouterUtils.startActivity("/uama_main/HomeH5CardActivity", bundle)
        })
    }

    // 显示第一条重要通知并开始滚动
    private fun initImportantNoticeData() {
        // Shows the title of the head notice. It is called for counter values 1 to 3, so the same
        // notice scrolls three times.
        if (!mModel.mImportantList.value.isNullOrEmpty()) {
            mImportantNoticeView?.text =
                mModel.mImportantList.value?.first()?.getNoticeTitle().safe()
            mImportantNoticeView?.startScroll()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_layout
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and unregistered in onPause, so the sensor only triggers door
        // opening while the home screen is in front.
        if (sensorControlUtils != null) {
            sensorControlUtils?.registerSensor(context!!, this)
        }
        // Read again here so a change of org made on another screen takes effect when the user
        // returns.
        canOpenDoor = RolesUtil.hasOrg()
    }

    /**
     * Undoes onResume's sensor registration and drops every BLE connection while the fragment is
     * not in front.
     */
    override fun onPause() {
        super.onPause()
        sensorControlUtils?.unRegisterSensor()
        BleManager.getInstance().disconnectAllDevice()
    }

    /**
     * Unregisters EventBus and stops the notice marquee, then clears cookies and tears down the
     * WebView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mImportantNoticeView?.stopScroll()
        try {
            CookieSyncManager.createInstance(mContext)
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()//同步cookie
            // Clients are detached and JavaScript is turned off before destroy. The field is
            // nulled so later observer or bridge calls reach a null WebView. Exceptions are caught
            // so the door, timer and location cleanup below still runs.
            mWebView?.webChromeClient = null
            mWebView?.webViewClient = null
            mWebView?.settings?.javaScriptEnabled = false
            mWebView?.clearCache(true)
            mWebView?.onPause()
            mWebView?.removeAllViews()
            mWebView?.destroy()
            mWebView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        smartDoorManager?.destroyBleManager()
        // Disposes a scan timer that hasn't fired yet, so startScan doesn't run after the view is
        // gone.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        mLocationClient?.onDestroy()//销毁定位客户端
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: EventUtils.MainHomeFragment) {
        when (actionEvent.tag) {
            // Only the REFRESH tag reloads home data; other tags are ignored.
            EventUtils.MainHomeFragment.REFRESH -> mModel.getHomeData(mContext)
            else -> {
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: EventUtils.ChangeUserOrgAddress) {
        // An org or address change sets mNoticeIsFirst before refreshing everything.
        mModel.mNoticeIsFirst = true
        mRefreshView?.autoRefreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(actionEvent: EventUtils.DefaultRoomInfoChanged) {
        mRefreshView?.autoRefreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemDeleteRefreshEvent(event: EventUtils.SquareDeleteRefreshEvent?) {
        event?.params?.let {
            // Forwards the delete parameters to the H5 page; the reply is ignored.
            mWebView?.callHandler("_h5_deleteBlogById", it) { data: String? ->

            }
        }
    }

    /**
     * Starts the door flow. It acts only when no cycle is running and the user has an org. With
     * Bluetooth off it shows a toast and resets oneCycle.
     */
    override fun onSensorChange() {
        if (!oneCycle && canOpenDoor) {
            var enable: Boolean? = null
            enable = BleManager.getInstance().isBlueEnable
            if (enable) {
                requestDoorInfo()
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH)
                oneCycle = false
            }
        }
    }

    /**
     * Sets up a one-time, high-accuracy location with address lookup and Wi-Fi scanning, with mock
     * locations refused, then starts it on mLocationClient.
     */
    private fun requestLocation() {
        var mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isNeedAddress = true
        mLocationOption.isOnceLocation = true
        mLocationOption.isWifiScan = true
        mLocationOption.isMockEnable = false
        mLocationOption.interval = 2000
        mLocationClient?.setLocationOption(mLocationOption)

        //启动定位
        mLocationClient?.startLocation()
    }

    /**
     * The stored door list is read now, but the scan starts 300 ms later on the main thread. The
     * timer's Disposable is kept so onDestroyView can cancel it.
     */
    private fun scanBluetooth() {
        try {
            var enable = false
            enable = BleManager.getInstance().isBlueEnable
            if (enable) {
                val backgroundDoorInfoList =
                    PreferenceUtils.getBleDoorInfoList()
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        smartDoorManager?.startScan(
                            backgroundDoorInfoList
                        )
                    })
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Scanning needs coarse and fine location permission. If they are denied, only a toast is
     * shown and no scan starts.
     */
    private fun checkBlePermission() {
        AndPermission.with(this)
            .runtime()
            .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
            .onGranted(Action<List<String>> { scanBluetooth() })
            .onDenied(Action<List<String>> {
                ToastUtil.show(
                    context,
                    "权限未开启,如果使用此功能,请在设置界面开启您的位置权限"
                )
            })
            .start()
    }

    /**
     * When the stored open status is "0" and a stored door list exists, the network call is
     * skipped and the flow goes straight to permission and scanning.
     */
    private fun requestDoorInfo() {
        if ("0".equals(
                PreferenceUtils.getBleOpenStatus(),
                ignoreCase = true
            ) && !ListUtils.isNull(
                PreferenceUtils.getBleDoorInfoList()
            )
        ) {
            checkBlePermission()
            return
        }

        // Only one door-info request runs at a time. Extra sensor events that arrive meanwhile are
        // dropped rather than queued.
        if (mIsRequest) {
            return
        }
        mIsRequest = true
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(
            DoorService::class.java).doorInfo, object : SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            override fun onSuccess(call: Call<SimpleResp<BleDoorResp>>, resp: SimpleResp<BleDoorResp>) {
                super.onSuccess(call, resp)
                try {
                    // A status of "1" or "2" leaves the stored list unchanged. Null data stores an
                    // empty list; otherwise the response's doorList is stored.
                    if ("1" == resp.status || "2" == resp.status) {
                        return
                    }
                    if (resp.data == null) {
                        PreferenceUtils.putServiceBleListJson(
                            ArrayList()
                        )
                        return
                    }
                    val entity = resp.data
                    PreferenceUtils.putServiceBleListJson(
                        entity.doorList
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // onEnd runs after success or failure alike, so the flag is always cleared and the
            // permission check and scan always follow.
            override fun onEnd(call: Call<SimpleResp<BleDoorResp>>) {
                super.onEnd(call)
                mIsRequest = false
                checkBlePermission()
            }
        })
    }

    /**
     * Marks a cycle as running and always lets the connection go ahead.
     */
    override fun startConnect(): Boolean {
        oneCycle = true
        return true
    }

    /**
     * Called with the door's notify result and moved onto the UI thread. It clears oneCycle,
     * disconnects all devices and reports the result. "0" shows the success toast and anything
     * else shows the failure toast. With a null context nothing runs, and oneCycle stays set.
     */
    override fun completeOneCycleProcess(receiveNotify: String) {
        (context as Activity?)?.runOnUiThread {
            oneCycle = false
            BleManager.getInstance().disconnectAllDevice()
            smartDoorManager?.let {
                smartDoorManager?.sendBleResult(activity, receiveNotify)
            }
            if ("0".equals(receiveNotify, ignoreCase = true)) {
                ToastUtil.show(context, R.string.door_opening_successfully)
            } else {
                ToastUtil.show(context, R.string.door_opening_failed_please_retry)
            }
        }
    }
}
