/*
 * Lets the user search projects by keyword, page through the results and hand the picked
 * ProjectInfo back to the calling activity. Callers start it through the companion helper, which
 * puts coordinates, area id and tag into the intent. initialized reads these back, subscribes to
 * the view model's paged results and errors, and wires up the search box and load-more listener.
 * Every search or load-more goes through MineOrgViewModel.searchCommunity, and its answer comes
 * back through updateNetInfo or requestError, which both clear loading state first. curPage, taken
 * from each response, decides whether results replace or extend projectInfoList, which the adapter
 * reads directly.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_search_common_activity.*

class OrgSearchProjectActivity : OrganizationBaseActivity(), OnProjectItemClickListener {


    private lateinit var mineOrgViewModel: MineOrgViewModel
    private var orgTag: String? = null
    private var searchStr = ""
    // Last page number reported by the server, not the last page requested; load-more asks for
    // this plus one.
    private var curPage = 1
    private var longitude = ""
    private var latitude = ""
    private var areaId = ""

    // Shared with OrgProjectAdapter, so it is changed in place and the recycler is refreshed
    // afterwards, never replaced.
    private val projectInfoList = mutableListOf<ProjectInfo>()

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.org_search_common_activity
    override fun initialized() {
        longitude = intent.getStringExtra("longitude")
        latitude = intent.getStringExtra("latitude")
        areaId = intent.getStringExtra("areaId")
        orgTag = intent.getStringExtra("orgTag")

        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Both observers are registered before any search is sent, so no result or error is
        // missed.
        observe(mineOrgViewModel.projectInfoPaged) {
            updateNetInfo(it)
        }
        observe(mineOrgViewModel.defaultError) {
            requestError(it)
        }

        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.setAdapter(OrgProjectAdapter(this, projectInfoList, this, true))
        //对RecyclerView实例添加自定义监听器，完成加载更多操作
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {

                // Location is sent only when both coordinates are present; if either one is empty,
                // paging continues by keyword, area and tag alone.
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    mineOrgViewModel.searchCommunity(searchStr, areaId, (curPage + 1).toString(), tagId = orgTag
                            ?: "")
                } else {
                    mineOrgViewModel.searchCommunity(searchStr, areaId, (curPage + 1).toString(), longitude = longitude, latitude = latitude, tagId = orgTag
                            ?: "")
                }
            }
        })

        //------------------------------------------------------搜索框处理---------------------------------------------------------------
        tx_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = v.getText().toString().trim()
                    // A blank query only shows the hint toast and sends no request, so searchStr
                    // keeps its earlier value.
                    if (query.isEmpty()) {
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return false
                    }
                    searchStr = query
                    EditTextUtils.closeKeyboard(this@OrgSearchProjectActivity)
                    ProgressDialogUtils.showProgress(this@OrgSearchProjectActivity)
                    // A new search passes no page number and always sends the coordinates, even
                    // empty ones, unlike the load-more branch above.
                    mineOrgViewModel.searchCommunity(searchStr, areaId, longitude = longitude, latitude = latitude, tagId = orgTag ?: "")
                }
                return false
            }
        })
        tx_cancel.setOnClickListener {
            finish()
        }
    }

    override fun onItemClick(item: ProjectInfo) {
        // The picked item goes back as the "projectInfo" extra with RESULT_OK, and the activity
        // then closes.
        recycler_view.notifyData()
        val intent = Intent().apply {
            putExtra("projectInfo", item)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    // A null page is ignored apart from ending the loading state.
    private fun updateNetInfo(projectInfoPaged: PagedBean<ProjectInfo>?) {
        loadComplete()
        projectInfoPaged?.let {
            curPage = it.pageResult.curPage
            recycler_view.setCanLoadMore(it.pageResult.isHasMore())
            // For example, a response with curPage 2 appends its rows and the next load-more asks
            // for page 3, while a curPage 1 response, as after a new search, replaces the list.
            if (curPage != 1) {
                projectInfoList.addAll(it.resultList)
            } else {
                projectInfoList.clear()
                projectInfoList.addAll(it.resultList)
            }
            recycler_view.notifyData()
            if (projectInfoList.isEmpty()) {
                load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
            }
        }
    }


    // Earlier results stay on screen after a failed load-more; the no-data view appears only when
    // nothing has loaded yet.
    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext, baseResp?.msg)
        if (projectInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_search_info))
        }
    }

    // Shared by the success and error paths so the load-more footer, load view and progress dialog
    // are all cleared whichever way the request ends.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
    }


     companion object{
        /**
         * Empty defaults reach initialized as empty strings, which leads load-more to search
         * without location.
         */
        fun startOrgSearchProjectActivityForResult(activity: Activity, longitude: String = "", latitude: String = "", areaId: String = "", orgTag: String? = "") {
            val intent = Intent(activity, OrgSearchProjectActivity::class.java)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            intent.putExtra("areaId", areaId)
            intent.putExtra("orgTag", orgTag)
            activity.startActivityForResult(intent, Request_Code_Choose_Project)
        }
        const val Request_Code_Choose_Project = 1014
    }

}
