/*
 * Builds a square screen with pull-to-refresh, a horizontal list of top services, a media list
 * that scrolls itself, and one tabbed page per category. `initialized` binds the views, attaches
 * LiveData observers to `SquareViewModel`, starts the data requests and then wires the listeners;
 * results come back only through those observers, which feed the adapters. New tab lists are
 * compared with the current tabs: the pages are rebuilt only when the tabs differ, and otherwise
 * only the visible page reloads. EventBus is registered in `initialized` and unregistered in
 * `onDestroyView`, and its events reload data or jump to a tab.
 */
package com.belvabex.service

import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.unittype.PixelUtils
import com.braberel.view.CustomViewPager
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.event.EventUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.service.adapter.MediaCenterAdapter
import com.belvabex.service.adapter.SquarePageAdapter
import com.belvabex.service.adapter.SquareTopAdapter
import com.belvabex.service.bean.SquareCategoryBean
import com.belvabex.service.bean.SquareTopServerBean
import com.belvabex.service.dialog.PostDialog
import com.belvabex.service.viewmodel.SquareViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Collections
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SquareFragment : BaseFragment() {

    private var mRefreshView: SwipeRefreshLayout? = null
    private var mAppBarLayout: AppBarLayout? = null
    private var mTopServerView: RecyclerView? = null
    private var mMediaRecyclerView: RecyclerView? = null
    private var mTabLayout: SlidingTabLayout? = null
    private var mViewPager: CustomViewPager? = null
    private var mMediaMoreView: TextView? = null
    private var mPostView: ImageView? = null

    /**
     * Set from the interval's onSubscribe callback in `startMedia`. `startMedia` cancels first, so
     * at most one auto-scroll timer is tracked at a time.
     */
    private var mScrollDisposable: Disposable? = null


    /**
     * The pager adapter is built on the child fragment manager, so each category page is a child
     * of this fragment.
     */
    private val mPagerAdapter by lazy {
        SquarePageAdapter(childFragmentManager)
    }

    private val mServerTopAdapter by lazy {
        SquareTopAdapter()
    }

    private val mMediaAdapter by lazy {
        MediaCenterAdapter(mContext)
    }

    private val mModel by lazy { SquareViewModel() }


    /**
     * Observers are attached before `initData` fires its requests. The EventBus registration here
     * is paired with the unregister in `onDestroyView`.
     */
    override fun initialized() {
        EventBus.getDefault().register(this)
        mRefreshView = rootView?.findViewById(R.id.rl_refresh)
        mAppBarLayout = rootView?.findViewById(R.id.app_bar_layout)
        mPostView = rootView?.findViewById(R.id.iv_post)

        mTopServerView = rootView?.findViewById(R.id.rv_top_list)
        mTopServerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mTopServerView?.adapter = mServerTopAdapter

        mMediaRecyclerView = rootView?.findViewById(R.id.rv_media_list)
        mMediaRecyclerView?.adapter = mMediaAdapter
        mMediaMoreView = rootView?.findViewById(R.id.tv_more)

        mTabLayout = rootView?.findViewById(R.id.tab_layout)
        mViewPager = rootView?.findViewById(R.id.viewpager)
        mViewPager?.adapter = mPagerAdapter
        // The tab layout is bound only after the pager already has its adapter.
        mTabLayout?.setViewPager(mViewPager)

        initViewCallBack()
        initData()
        initListener()
    }

    private fun initViewCallBack() {
        mModel.mTopServerList.observe(this, Observer {
            // A null or empty result clears the list instead of leaving stale items shown.
            if (it == null || it.isEmpty()) {
                mServerTopAdapter.setNewData(Collections.emptyList())
            } else {
                mServerTopAdapter.setNewData(it)
            }
        })
        mModel.mMediaList.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                mMediaAdapter.setDataList(mutableListOf())
            } else {
                mMediaAdapter.setDataList(it.toMutableList())
            }
            // With more than two items the list gets a fixed 60dp height and starts
            // auto-scrolling. For example, 3 items scroll in a 60dp window, while 2 items use
            // wrap-content and any running timer is cancelled.
            if (mMediaAdapter.itemCount > 2) {
                startMedia()
            } else {
                cancelScrollMedia()
            }
            val params = mMediaRecyclerView?.layoutParams
            params?.height = if (mMediaAdapter.itemCount > 2) PixelUtils.dp2px(mContext, 60f) else ViewGroup.LayoutParams.WRAP_CONTENT
        })
        mModel.mTabList.observe(this, Observer {
            // A null tab list is ignored, so the current pages stay as they are.
            if (it != null) {
                initFragments(it.toMutableList())
            }
        })
    }

    /**
     * Runs on first load, on pull-to-refresh and on the address-change event. The four requests
     * are independent, and each result arrives through its own observer.
     */
    internal fun initData() {
        mModel.getSquareInfoData()
        mModel.getSquareServerList()
        mModel.getSquareH5Urls()
        mModel.getCategoryGroupList()
    }

    /**
     * Tabs are compared by position on id and `groupCategoryName`. For example, old [A,B] and new
     * [A,C] differ at index 1, so every page is rebuilt and page 0 is selected. An equal list
     * keeps the current selection and only reloads the visible page. An empty new list against a
     * non-empty old one rebuilds with no pages and resets no selection.
     */
    private fun initFragments(tabList: MutableList<SquareCategoryBean>) {
        val oldTabList = mPagerAdapter.getData()
        var isSame = tabList.size == oldTabList.size
        if (isSame) {//判断长度后判断内容是否相等
            for (index in 0 until tabList.size) {
                if ((tabList[index].id != oldTabList[index].id
                                || tabList[index].groupCategoryName != oldTabList[index].groupCategoryName)) {
                    //只要有一个数据不同都要全部更新
                    isSame = false
                    break
                }
            }
        }
        if (!isSame) {
            val fragments = ArrayList<Fragment>()
            for (bean in tabList) {
                // The numeric `hasSecond` flag becomes a boolean: only the value 1 counts as true.
                fragments.add(SquareItemFragment.getInstance(bean.id, bean.hasSecond == 1, bean.categoryMoreUrl))
            }
            mPagerAdapter.setData(fragments, tabList)
            mTabLayout?.setTabSpaceEqual(false)
            mTabLayout?.notifyDataSetChanged()
            if (tabList.isNotEmpty()) {
                // The title styling is applied directly here because the pager may not report a
                // selection change when it is already on page 0.
                mViewPager?.currentItem = 0
                setTabText(0)
            }
        } else {
            if (tabList.isNotEmpty()) {
                val selectItem = mViewPager?.currentItem.safe()
                // The old list had the same size, so the pager's current index addresses the
                // matching entry in the new list.
                val bean = tabList[selectItem]
                (mPagerAdapter.getItem(selectItem) as? SquareItemFragment)?.setGroupIdAndRefreshData(bean.id, bean.hasSecond == 1, bean.categoryMoreUrl, isRefresh = true)//刷新当前tab内容
            }
        }
    }

    private fun initListener() {
        // A `verticalOffset` of 0 means the app bar is fully expanded, and only then may
        // pull-to-refresh start. Paging by swipe is enabled only once the bar has collapsed by
        // some amount, where the offset is negative.
        mAppBarLayout?.addOnOffsetChangedListener { _, verticalOffset ->
            mRefreshView?.isEnabled = verticalOffset >= 0
            mViewPager?.setCanScroll(verticalOffset < 0)
        }

        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setTabText(position)
            }
        })

        mRefreshView?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initData()
                // The spinner is hidden after a fixed 1000 ms, whether or not the requests have
                // finished.
                mRefreshView?.postDelayed({
                    mRefreshView?.isRefreshing = false
                }, 1000)
            }
        })

        mServerTopAdapter.setOnRecyclerViewItemClickListener { _, position ->
            if (RolesUtil.loginInterceptor()) {
                val bean: SquareTopServerBean = mServerTopAdapter.getItem(position) as SquareTopServerBean
                if (TextUtils.isEmpty(bean.serverUrl)) {
                    ToastUtil.show(mContext, "精彩内容正在路上~敬请期待！")
                    return@setOnRecyclerViewItemClickListener
                }
                if (!RolesUtil.hasIdentity(mContext)) {
                    return@setOnRecyclerViewItemClickListener
                }
                ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", bean.serverUrl)
            }
        }
        mMediaAdapter.setOnItemClickListener {
            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                OperateRouterUtils.goOperatePage(mContext, it)
            }
        }
        mMediaMoreView?.clickWithTrigger({
            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                // When the view model has no "more" URL, the click does nothing.
                mModel.mMoreMediaUrl?.let {
                    ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", it)
                }
            }
        })
        mPostView?.clickWithTrigger({
            if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                // The dialog takes two callbacks, first for posting a message and second for
                // posting an activity. Each one opens its H5 URL only if the view model has loaded
                // it.
                PostDialog({ //跳转发布帖子
                    mModel.mSquareH5UrlsBean?.openAddMsgUrl?.let {
                        ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", it)
                    }
                }, { //跳转发布活动
                    mModel.mSquareH5UrlsBean?.openAddActivityUrl?.let {
                        ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", it)
                    }
                }).show(childFragmentManager, "postDialog")
            }
        })
    }

    /**
     * Every tab title is restyled, so the previously selected one goes back to 15sp regular and
     * only `position` is 21sp bold. The float `setTextSize` overload uses sp units.
     */
    private fun setTabText(position: Int) {
        val count = mTabLayout?.tabCount.safe()
        for (index in 0 until count) {
            val tv = mTabLayout?.getTitleView(index)
            if (position == index) {
                tv?.setTextSize(21f)
                tv?.paint?.typeface = Typeface.DEFAULT_BOLD
            } else {
                tv?.setTextSize(15f)
                tv?.paint?.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * 开始自动滚动
     */
    private fun startMedia() {
        cancelScrollMedia()
        // Every 3000 ms the media list scrolls 30dp on the main thread. An error from the stream
        // cancels the scrolling.
        Observable.interval(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mMediaRecyclerView?.smoothScrollBy(0, PixelUtils.dp2px(mContext, 30f))
                }, {
                    cancelScrollMedia()
                }, {

                }, {
                    mScrollDisposable = it
                })
                .takeIf {
                    it.isDisposed
                }
    }

    /**
     * 取消自动滚动
     */
    private fun cancelScrollMedia() {
        // A null or already-disposed subscription is skipped.
        mScrollDisposable?.takeIf { !it.isDisposed }?.dispose()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped when the view goes, since its ticks touch `mMediaRecyclerView`.
        // Unregistering here matches the `register` call in `initialized`.
        cancelScrollMedia()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(any: EventUtils.ChangeUserOrgAddress?) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemRefreshEvent(event: EventUtils.SquareRefreshEvent?) {
        // A null event or null category id returns at once. Only the first tab with a matching id
        // is selected and reloaded, and no match changes nothing.
        val id = event?.groupCategoryId ?: return
        for (index in 0 until mPagerAdapter.getData().size) {
            val bean = (mPagerAdapter.getData()[index] as SquareCategoryBean)
            if (bean.id == id) {
                mViewPager?.currentItem = index
                (mPagerAdapter.getItem(index) as? SquareItemFragment)?.setGroupIdAndRefreshData(bean.id, bean.hasSecond == 1, bean.categoryMoreUrl, isRefresh = true)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemDeleteRefreshEvent(event: EventUtils.SquareDeleteRefreshEvent?) {
        // Only the category list is reloaded. Its result passes through the `mTabList` observer
        // into `initFragments`, which rebuilds the pages only if the tabs changed.
        mModel.getCategoryGroupList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_square_layout
    }
}
