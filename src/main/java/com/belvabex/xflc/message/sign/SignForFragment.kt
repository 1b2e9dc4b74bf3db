/*
 * Shows a paged list of notices loaded through the activity-scoped MessageViewModel and rendered
 * by NoticeAdapter. Each request's list result and its status arrive on two separate LiveData
 * streams. Page 1 replaces the list and later pages append to it. Pull-to-refresh reloads page 1
 * and posts ClearProjectMessageEvent, while load-more asks for the next page. Tapping a notice
 * marks it read, logs an analytics event and may open a web page built from the notice's skip
 * data.
 */
package com.belvabex.xflc.message.sign

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.braberel.R
import com.braberel.utils.LotuseeAndUmengUtils
import com.braberel.utils.StringUtil
import com.belvabex.common.utils.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.CommonJumpBean
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.DeviceUtils
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.safe
import com.belvabex.common.view.LoadView
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.log.LMLog
import com.belvabex.xflc.message.MessageViewModel
import com.belvabex.xflc.message.adapter.NoticeAdapter
import com.belvabex.xflc.message.bean.NoticeListItem
import com.belvabex.xflc.message.bus.ClearProjectMessageEvent

import org.greenrobot.eventbus.EventBus

class SignForFragment : BaseFragment() {
    private var mRefreshView: SmartRefreshLayout? = null
    private var mPullRefreshView: UamaRefreshView? = null
    private var noDataView: LoadView? = null
    private var mRecyclerView: RecyclerView? = null
    private val mAdapter: NoticeAdapter by lazy {
        NoticeAdapter()
    }

    /**
     * Page last requested. It is raised before a load-more request and lowered again if that
     * request's status reports failure, so the next attempt asks for the same page.
     */
    private var mPageNo = 1;
    /**
     * Status of the last tapped notice. A value of "1" makes the next onResume reload page 1, and
     * it is reset to "0" first so that reload happens only once.
     */
    private var mCurrentSignStatus = "0"
    private val mViewModel: MessageViewModel by lazy {
        // Obtained from the hosting activity, so other code using the same activity shares this
        // instance; the !! throws if this is first read while the fragment is detached.
        ViewModelProviders.of(activity!!).get(MessageViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_for;
    }

    override fun initialized() {

        mRefreshView = rootView.findViewById(R.id.refresh_view)
        mPullRefreshView = rootView.findViewById(R.id.pull_to_refresh)
        noDataView = rootView.findViewById(R.id.no_data_view)
        mRecyclerView = rootView.findViewById(com.belvabex.base.R.id.recycle_view)
        mRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView?.adapter = mAdapter
        // Pull-to-refresh is handled by UamaRefreshView, so this layout only does load-more, and
        // only once the list overflows the screen.
        mRefreshView?.setEnableRefresh(false)
        mRefreshView?.setEnableLoadMoreWhenContentNotFull(false)
        initViewCallBack()
        refresh()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if ("1" == mCurrentSignStatus) {
            mCurrentSignStatus = "0"
            refresh()
        }
    }

    private fun initViewCallBack() {
        mViewModel.mSignForList.observe(this, Observer {
            if (it != null) {
                // mPageNo is read when the result arrives, not when it was requested; for example,
                // after a load-more to page 2 the items are appended.
                if (mPageNo == 1) {
                    mAdapter.setNewData(it.getResultListX())
                } else {
                    mAdapter.addData(it.getResultListX())
                }

            }
            // Runs even for a null result, so the empty view reflects whatever the adapter holds
            // afterwards.
            setDataStatus(mAdapter.itemCount > 0)

        })

        // Both spinners stop on every status. When it.safe() is false on a later page, the page
        // number rolls back; for example, a failed load of page 3 leaves mPageNo at 2.
        mViewModel.mSignForStatus.observe(this, Observer {
            mPullRefreshView?.refreshComplete()
            mRefreshView?.finishLoadMore()
            if (!it.safe() && mPageNo > 1) {
                mPageNo--
            }
        })
    }

    fun refresh() {
        // Logged-out users get no request, just the stopped indicators and the empty view.
        if (RolesUtil.isLogin()) {
            mPageNo = 1;
            mViewModel.getSignForDataList(mContext, mPageNo)
        } else {
            mRefreshView?.finishRefresh()
            mPullRefreshView?.refreshComplete()
            setDataStatus(false)
        }
    }


    private fun initListener() {
        mPullRefreshView?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
                EventBus.getDefault().post(ClearProjectMessageEvent())
            }
        })
        mRefreshView?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the call so the view model receives the new page; the status
                // observer undoes this on failure.
                mPageNo++;
                mViewModel.getSignForDataList(mContext, mPageNo)
            }
        })
        mAdapter.setOnRecyclerViewItemClickListener(object : BaseQuickAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The cast throws if the adapter holds any other item type.
                val noticeListBean: NoticeListItem = mAdapter.getItem(position) as NoticeListItem
                noticeListBean.setIsRead("1")
                mAdapter.notifyItemChanged(position)
                //记录所查看消息的签阅状态，onResume 时据此刷新列表
                mCurrentSignStatus = noticeListBean.getSignStatus()
                val map = HashMap<String, String?>()
                map["noticeId"] = StringUtil.newString(noticeListBean.getNoticeId())
                map["noticeName"] = StringUtils.newString(noticeListBean.getNoticeTitle())
                map["mobileName"] = StringUtils.newString(DeviceUtils.getDeviceName())
                map["communityId"] = StringUtils.newString(DataConstants.getCommunityId())
                map["communityName"] = StringUtils.newString(DataConstants.getCommunityName())
                LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_notice_detail_click", map)

                // A malformed or absent skip payload throws here or on first use and is caught
                // below, so only the navigation is skipped; the read mark and analytics event have
                // already run.
                try {
                    val gson = Gson()
                    val commonJumpBean = gson.fromJson(noticeListBean.getSkipData(), CommonJumpBean::class.java)
                    // Only page id "40000" navigates; any other id leaves the tap with no
                    // navigation.
                    if (commonJumpBean.getPageId() == "40000") {
                        val url = commonJumpBean.getUrl()
                        var genUrl = OperateRouterUtils.genUrl(mContext, commonJumpBean.getIsJoint(), url, commonJumpBean)
                        if (commonJumpBean.getExtraObject() != null && !TextUtils.isEmpty(commonJumpBean.getExtraObject().getNoticeId()) && !TextUtils.isEmpty(commonJumpBean.getExtraObject().getSendType().toString())) {
                            // Adds the parameters only when the extra object has a notice id; for
                            // example, with notice id 7, send type 2 and sign 1, the URL gains
                            // "&noticeId=7&sendType=2&signType=1".
                            genUrl = genUrl + "&noticeId=" + commonJumpBean.getExtraObject().getNoticeId() + "&sendType=" + commonJumpBean.getExtraObject().getSendType() + "&signType=" + commonJumpBean.getExtraObject().getSign();
                        }
                        val bundle = Bundle()
                        bundle.putString("url", genUrl)
                        bundle.putInt("COMMON_WEBVIEW_TAG", 1)
                        // Opens the shared web view template through the router, passing the built
                        // URL and tag 1.
                        ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle)
                    }
                } catch (e: Exception) {
                    LMLog.e(e.message)
                }
            }
        })
    }


    private fun setDataStatus(status: Boolean) {
        // True shows the list and hides the empty view, and false does the reverse. Both
        // loadCompleteNoData calls run every time, setting the empty text and then its image.
        noDataView?.visibility = if (status)  View.GONE else View.VISIBLE
        mRecyclerView?.visibility = if (status)  View.VISIBLE else View.GONE
        noDataView?.loadCompleteNoData(getString(R.string.no_eagle))
        noDataView?.loadCompleteNoData(R.mipmap.no_message_view)
    }
}
