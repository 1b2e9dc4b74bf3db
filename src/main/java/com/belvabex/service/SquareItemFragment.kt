/*
 * Shows a paged list of square items for one category id, with an optional header image that opens
 * a jump URL. initView reads the arguments set by getInstance, attaches the adapter, empty view
 * and header, then subscribes to the view model. loadNetData asks the model for page mPageNo of
 * mId. The data observer replaces the list on page 1 and appends on later pages, so mPageNo must
 * be set before each request. A host can call setGroupIdAndRefreshData to switch category, header
 * or URL without recreating the fragment.
 */
package com.belvabex.service

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braberel.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belvabex.common.base.BaseLazyFragment
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.RolesUtil
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.service.adapter.SquareAdapter
import com.belvabex.service.viewmodel.SquareItemViewModel

class SquareItemFragment : BaseLazyFragment() {

    private var mJumpUrl: String? = null

    companion object {
        fun getInstance(id: String, showHead: Boolean, jumpUrl: String): Fragment {
            val fragment = SquareItemFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putBoolean("showHead", showHead)
            bundle.putString("jumpUrl", jumpUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page counter starting at 1; the data observer reads it when a result arrives to choose
     * between replacing and appending.
     */
    private var mPageNo = 1

    private val mAdapter: SquareAdapter by lazy { SquareAdapter() }

    private val mModel: SquareItemViewModel by lazy { SquareItemViewModel() }

    private var mId: String? = null
    private var mShowHead: Boolean? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRefreshView: SmartRefreshLayout? = null
    private var mHeadImg: ImageView? = null
    private var mHeadView: View? = null

    override fun initView() {
        // Missing keys fall back to an empty id and false; if no arguments were set, mId stays
        // null and loadNetData requests nothing.
        mId = arguments?.getString("id", "")
        mShowHead = arguments?.getBoolean("showHead", false)
        mJumpUrl = arguments?.getString("jumpUrl", "")

        mRecyclerView = findViewById(R.id.rv_list)
        mRefreshView = findViewById(R.id.sr_refresh)
        mRecyclerView?.adapter = mAdapter

        //自定义头部
        mHeadView = layoutInflater.inflate(R.layout.item_square_head_layout, mRecyclerView, false)
        mHeadImg = mHeadView?.findViewById(R.id.iv_pic)

        //被添加无数据时的空布局
        val emptyView = layoutInflater.inflate(R.layout.common_square_empty_view, mRecyclerView, false)
        mAdapter.setEmptyView(false, emptyView)

        settingHeadView()

        // Pull-to-refresh is off, so new pages come only from load-more or
        // setGroupIdAndRefreshData; load-more also stays off while the content does not fill the
        // screen.
        mRefreshView?.setEnableRefresh(false)
        mRefreshView?.setEnableLoadMoreWhenContentNotFull(false)
        initViewCallBack()
    }

    override fun getLayoutId(): Int = R.layout.fragment_square_item_layout

    override fun loadNetData() {
        mId?.let {
            mModel.getActivityAndNeighborData(mPageNo, it)
        }
    }

    private fun initViewCallBack() {
        // Ends the load-more spinner either way, but once isHasMore is false the footer shows no
        // more data until resetNoMoreData is called.
        mModel.mPageResult.observe(this, Observer {
            it?.run {
                if (it.isHasMore.safe()) {
                    mRefreshView?.finishLoadMore()
                } else {
                    mRefreshView?.finishLoadMoreWithNoMoreData()
                }
            }
        })
        mModel.mSquareData.observe(this, Observer {
            it?.let {
                if (mPageNo == 1) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.addData(it)
                }
            }
        })
    }

    override fun initListener() {
        mRefreshView?.setOnLoadMoreListener {
            // The page number is raised before the request, so the page-1 check in the data
            // observer sends this result to addData.
            mPageNo++
            loadNetData()
        }
        mAdapter.onRecyclerViewItemClickListener = BaseQuickAdapter.OnRecyclerViewItemClickListener { view, position ->
            val data = mAdapter.data[position]
            if (data != null) {
                if (!TextUtils.isEmpty(data.skipUrl)) {
                    // For example, skipUrl "a" and id 5 give "a/5?out=1&isApp=1&userId=<current
                    // user id>" for contentType 2, or "a?id=5&isApp=1" for any other type.
                    var url = when (data.contentType) {
                        2 -> data.skipUrl + "/" + data.id + "?out=1&isApp=1&userId=" + DataConstants.getCurrentUser().userId
                        else -> data.skipUrl + "?id=" + data.id + "&isApp=1"
                    }
                    // Type 2 opens the web view directly; every other type first needs the login
                    // check and then the identity check to pass.
                    when (data.contentType) {
                        2 -> ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", url)
                        else -> {
                            if (!RolesUtil.loginInterceptor()) return@OnRecyclerViewItemClickListener
                            if (!RolesUtil.hasIdentity(context)) return@OnRecyclerViewItemClickListener
                            ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", url)
                        }
                    }
                }
            }
        }

        mHeadImg?.clickWithTrigger {
            if (!RolesUtil.loginInterceptor()) return@clickWithTrigger
            if (!RolesUtil.hasIdentity(context)) return@clickWithTrigger
            mJumpUrl?.let { ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", it) }
        }
    }

    private fun settingHeadView() {
        if (mShowHead.safe()) {
            // headerViewsCount of 1 means the header is already present, so adding it again is
            // skipped.
            if (mAdapter.headerViewsCount == 1) {
                return
            }
            mAdapter.addHeaderView(mHeadView)
        } else {
            mAdapter.addHeaderView(null)
        }
    }

    fun setGroupIdAndRefreshData(categoryId: String, showHead: Boolean, jumpUrl: String, isRefresh: Boolean = false) {
        mJumpUrl = jumpUrl
        // Reloads from page 1 when the category changes or isRefresh is set; resetNoMoreData lets
        // load-more work again after an earlier last page.
        if (mId.safe() != categoryId || isRefresh) {
            mId = categoryId
            mPageNo = 1
            mRefreshView?.resetNoMoreData()
            loadNetData()
        }
        // The header is rebuilt only when the requested state differs from the current one.
        if (mShowHead.safe() != showHead) {
            mShowHead = showHead
            settingHeadView()
        }
    }
}
