/*
 * Abstract base for a discover screen: a paged news feed shown under an inflated header view, with
 * subclasses supplying the header layout, binding its views and reacting to activity and
 * latest-item results. onActivityCreated sets up the list, pull-to-refresh and load-more, then
 * calls childConfig so the subclass can bind header views. Only after that does loadData fire
 * three requests: getDiscoverLast feeds showPoint, getDiscover fills actList and toggles layouts,
 * and getInfoData pages the feed. curPage is shared state, reset to 1 before a full reload and
 * advanced after each page that arrives. The fragment is on the default EventBus from onCreate to
 * onDestroy, so an address-change event reloads the feed from page one.
 */
package com.belvabex.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.event.EventUtils
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.rx.ErrorHandler
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.Tool
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.discover.adapter.ActivityAdapter
import com.belvabex.discover.adapter.DiscoverMsgAdapter
import com.belvabex.discover.api.DiscoverService
import com.belvabex.discover.bean.DiscoverBean
import com.belvabex.discover.bean.DiscoverLastBean
import com.belvabex.life.home.finance.entity.RuleBean
import com.belvabex.life.services.LifeService
import com.braberel.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.butler_service_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

abstract class DiscoverFragment : BaseFragment() {

    /**
     * Created on first use and shared by getDiscover and getDiscoverLast.
     */
    private val api: DiscoverService by lazy {
        RetrofitManager.createService(DiscoverService::class.java)
    }

    abstract fun showPoint(bean: DiscoverLastBean?)

    /**
     * Assigned in onActivityCreated before childConfig runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headView: View

    private var msgList: MutableList<RuleBean> = mutableListOf()

    private val msgAdapter: DiscoverMsgAdapter by lazy {
        DiscoverMsgAdapter(context, msgList)
    }

    /**
     * Changed in place by showActivityList, because activityAdapter was built with this same list
     * and is only notified, not handed a new one.
     */
    private var actList: MutableList<MyActivityInfo> = mutableListOf()

    /**
     * Public so a subclass can attach it to a RecyclerView inside its header.
     */
    val activityAdapter: ActivityAdapter by lazy {
        ActivityAdapter(context, actList)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun getLayoutId(): Int = R.layout.butler_service_fragment

    override fun initialized() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    abstract fun getHeadLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    abstract fun childConfig()
    /**
     * Next feed page to request; when it is 1, the response replaces the list instead of being
     * appended.
     */
    var curPage = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        curPage = 1
        mInfoRecyclerView.layoutManager = RefreshLinearLayoutManager(mContext)
        mInfoRecyclerView.adapter = msgAdapter
        mInfoRecyclerView.isFocusable = false
        headView = LayoutInflater.from(context).inflate(getHeadLayoutId(), null)
        msgAdapter.addHeaderView(headView)
        // The 20 here is the same as the page size requested in getInfoData.
        msgAdapter.openLoadMore(20, true)
        msgAdapter.setOnLoadMoreListener {
            getInfoData()
        }
        // curPage is reset before getInfoData so that the first page replaces the feed rather than
        // appending to it.
        mSwipeLayout.setOnRefreshListener {
            getDiscoverLast()
            getDiscover()
            curPage = 1
            getInfoData()
        }
        // Pads the top gap by the status bar height.
        var layoutParam = top_gap.layoutParams
        layoutParam.height = Tool.getStatusHeight(mContext)
        top_gap.layoutParams = layoutParam
        // Must follow the header inflation above, and must come before loadData, whose callbacks
        // use the views the subclass binds here.
        childConfig()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeAddressSuccess(event: EventUtils.ChangeUserOrgAddress) {
        curPage = 1
        getInfoData()
    }

    private fun loadData() {
        // Only getDiscover's success or error handler clears this spinner; the other two requests
        // never touch it.
        mSwipeLayout.isRefreshing = true
        getDiscoverLast()
        getDiscover()
        curPage = 1
        getInfoData()
    }

    fun goActivityList() {
        ArouterUtils.startActivity("/uama_main/ActivityActivity")
    }

    abstract fun activityLayoutVisible(visible: Boolean)
    abstract fun circleLayoutVisible(visible: Boolean)

    fun goMsgList() {
        var bundle = Bundle()
        bundle.putString("type", "5")
        bundle.putString("title", getString(R.string.choiceness_infomation))
        ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", bundle)
    }

    /*获取推荐活动列表*/
    private fun getDiscover() {
        // The success handler hides the spinner and hands the bean on; the error handler only
        // hides the spinner.
        api.discover.trans().subscribe(Consumer<DiscoverBean> { bean ->
            mSwipeLayout.isRefreshing = false
            showActivityList(bean)
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp) {
                mSwipeLayout.isRefreshing = false
            }
        })
    }

    /*获取资讯列表*/
    fun getInfoData() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(LifeService::class.java).getBlueberryList("5", "", curPage, 20),
                object : SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
                    override fun onSuccess(call: Call<SimplePagedListResp<RuleBean>>, resp: SimplePagedListResp<RuleBean>?) {
                        super.onSuccess(call, resp)
                        try {
                            // The page advances only when a result list arrives. For example, at
                            // curPage 1 the list is replaced and curPage becomes 2; the next
                            // load-more requests page 2 and appends it with the hasMore flag.
                            if (resp?.data != null && resp.data.resultList != null) {
                                if (curPage == 1){
                                    msgAdapter.setNewData(resp.data.resultList)
                                }else{
                                    msgAdapter.notifyDataChangedAfterLoadMore(resp.data.resultList, resp.data.pageResult.isHasMore)
                                }
                                curPage += 1
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }
                }
        )
    }

    private fun getDiscoverLast() {
        // api is a non-null lazy value, so this block always runs.
        api?.let {
            it.discoverLast.trans().subscribe(Consumer<DiscoverLastBean> { bean ->
                showPoint(bean)
            }, ErrorHandler())
        }
    }

    /**
     * When the page becomes visible while attached, it refetches the latest item and activities
     * but not the feed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && context != null) {
            getDiscoverLast()
            getDiscover()
        }
    }

    /**
     * Full reload for callers outside this class; it is skipped while detached and shows no
     * spinner.
     */
    fun refreshLast() {
        if (context != null) {
            getDiscoverLast()
            getDiscover()
            curPage = 1
            getInfoData()
        }
    }

    private fun showActivityList(bean: DiscoverBean?) {
        // actList ends with at most one item; a null bean leaves the list and layouts unchanged.
        val discover = if (bean != null) bean else null
        if (discover != null) {
            actList.clear()
            if (discover.getSocialActivityInfo() != null) {
                actList.add(discover.getSocialActivityInfo())
            }
            activityAdapter.notifyDataSetChanged()
            // The activity section shows only when an activity is present; the circle section
            // follows isShow.
            activityLayoutVisible(discover.getSocialActivityInfo() != null)
            circleLayoutVisible(discover.isShow)
        }
    }

}
