/*
 * initialized reads the extras, sets up the list and observers, then loads the first page, and
 * each reply replaces or extends projectInfoList according to its page number. Tapping a row
 * either returns it, or in register mode stores it in chosen and requests the community's
 * organisation types, whose arrival in goRegister picks the next screen. City and search results
 * come back through onActivityResult: a new city restarts the query, and a searched project takes
 * the same path as a tapped row.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.OnProjectItemClickListener
import com.belvabex.organization.mine.adapter.OrgProjectAdapter
import com.belvabex.organization.mine.di.CityInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import kotlinx.android.synthetic.main.org_choose_project_activity.*
import java.io.Serializable

/**
 * Choose a project (community), by city (OrgChooseCityActivity) or by search
 * (OrgSearchProjectActivity). Started for a result (1011), it returns the project as
 * "projectInfo"; when registering (isRegister, or the route's REGISTER), it goes on to the
 * registration the project's organisation tags allow, as OrgSearchActivity's register button does.
 */
@Route(path = "/uama_organization/OrgChooseProjectActivity")
class OrgChooseProjectActivity : OrganizationBaseActivity(), OnProjectItemClickListener {
    private lateinit var mineOrgViewModel: MineOrgViewModel
    private val projectInfoList = mutableListOf<ProjectInfo>()
    /**
     * Id selected by the caller; rows that match it are marked checked on every page.
     */
    private var communityId = ""
    private var isRegister = false
    /**
     * Tag filter for every community search and for the search screen; null is sent as an empty
     * tagId.
     */
    private var orgTag: String? = null
    /**
     * Empty until a city is chosen, so the first load searches with an empty area.
     */
    private var areaId = ""
    private var cityName = ""
    /**
     * Last page number the server reported; load-more asks for the next one.
     */
    private var curPage = 1
    /**
     * Row tapped in register mode, kept until goRegister receives the type list.
     */
    private var chosen: ProjectInfo? = null

    /** A tag a community offers organisations of (OrgUserService.getCommunityTagList). */
    class TagBean(val tagId: String = "", val tagName: String = "") : Serializable

    override fun getLayoutId(): Int = R.layout.org_choose_project_activity

    override fun initMVP() {
        super.initMVP()
        // Fills viewModelFactory, which initialized needs when it looks up the ViewModel.
        organizationComponent.inject(this)
    }

    override fun initialized() {
        communityId = intent.getStringExtra("communityId") ?: ""
        // Either extra turns register mode on; a route call may carry REGISTER instead of
        // isRegister.
        isRegister = intent.getBooleanExtra("isRegister", false) || intent.getBooleanExtra("REGISTER", false)
        orgTag = intent.getStringExtra("orgTag")
        title_bar.customStyleWithLeft(this, getString(R.string.org_choose_project))
        tx_city.text = getString(R.string.org_change_city)
        tx_city.setOnClickListener {
            // Passes the current area and city; the choice comes back to onActivityResult.
            OrgChooseCityActivity.startOrgChooseCityActivityForResult(this, areaId, city = cityName)
        }
        tx_search.setOnClickListener {
            OrgSearchProjectActivity.startOrgSearchProjectActivityForResult(this, areaId = areaId, orgTag = orgTag)
        }
        // ViewModelProviders keeps one MineOrgViewModel per activity store, so a recreated
        // activity observes the same instance.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)[MineOrgViewModel::class.java]
        observe(mineOrgViewModel.projectInfoPaged, ::updateNetInfo)
        observe(mineOrgViewModel.orgTypeList, ::goRegister)
        observe(mineOrgViewModel.defaultError, ::requestError)
        recycler_view.setLayoutManager(RefreshLinearLayoutManager(this))
        recycler_view.setAdapter(OrgProjectAdapter(this, projectInfoList, this, true))
        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener {
            override fun onLoadMore() {
                // Asks for curPage + 1, and curPage moves only when a reply arrives, so a second
                // load-more before then requests the same page.
                mineOrgViewModel.searchCommunity(areaId = areaId, curPage = (curPage + 1).toString(), tagId = orgTag ?: "")
            }
        })
        ProgressDialogUtils.showProgress(this)
        // No page is passed here, so the first load uses the ViewModel's default page.
        mineOrgViewModel.searchCommunity(areaId = areaId, tagId = orgTag ?: "")
    }

    private fun updateNetInfo(paged: PagedBean<ProjectInfo>?) {
        // The spinner and both loading states are cleared before the null check, so a null result
        // still ends the loading display.
        ProgressDialogUtils.cancelProgress()
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        paged ?: return
        // The page number comes from the server rather than being counted here.
        curPage = paged.pageResult.curPage
        recycler_view.setCanLoadMore(paged.pageResult.isHasMore)
        // Page 1 means a fresh query, so old rows go. For example, pages 1 and 2 of 10 rows leave
        // 20 rows, and a new city's page 1 leaves 10.
        if (curPage == 1) projectInfoList.clear()
        // onEach sets isCheck in place and returns the same list: with communityId "c7", only rows
        // whose id is "c7" show checked.
        projectInfoList.addAll(paged.resultList.onEach { it.isCheck = it.communityId == communityId })
        recycler_view.notifyData()
        // The no-data view shows only when the whole list is empty, not when a later page brings
        // nothing.
        if (projectInfoList.isEmpty()) load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    /**
     * Errors end the spinner and load-more but keep the rows and load_view as they are.
     */
    private fun requestError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        recycler_view.loadMoreComplete()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onItemClick(item: ProjectInfo) {
        recycler_view.notifyData()
        if (isRegister) {
            chosen = item
            ProgressDialogUtils.showProgress(this)
            // Types are requested for this single community, and the reply reaches goRegister
            // through the orgTypeList observer.
            mineOrgViewModel.getOrgTagList(listOf(item.communityId))
        } else {
            // The caller reads the chosen project under the key "projectInfo".
            setResult(Activity.RESULT_OK, Intent().putExtra("projectInfo", item))
            finish()
        }
    }

    /** One known type goes straight to its registration, anything else to the role choice. */
    private fun goRegister(orgTypeList: List<OrgType>?) {
        ProgressDialogUtils.cancelProgress()
        // With no stored row, a type list that arrives outside register mode opens nothing.
        val project = chosen ?: return
        // Only ids "1" and "2" count. Types [1, 3] give {1} and open OrgInfoStepFirstActivity,
        // while [1, 2] or an empty list fall to the role choice.
        val ids = orgTypeList.orEmpty().map { it.id }.filter { it == "1" || it == "2" }.toSet()
        when (ids) {
            setOf("1") -> ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity")
            setOf("2") -> OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this, project.communityId, project.communityName)
            else -> ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", Bundle().apply {
                // Incoming extras are copied first, so the register flag and community fields then
                // overwrite any keys with the same names.
                putAll(intent.extras ?: Bundle())
                putBoolean("isRegisterOrg", true)
                putString("communityId", project.communityId)
                putString("communityName", project.communityName)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one with no data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == OrgChooseCityActivity.RequestCode_OrgCity) {
            // The non-null cast throws if the extra is missing or of another type.
            val city = data.getSerializableExtra("cityInfo") as CityInfo
            areaId = city.code
            cityName = city.value
            tx_city.text = city.value
            ProgressDialogUtils.showProgress(this)
            // A new city starts the search again from the first page, with the spinner shown until
            // updateNetInfo runs.
            mineOrgViewModel.searchCommunity(areaId = areaId, tagId = orgTag ?: "")
        } else if (requestCode == OrgSearchProjectActivity.Request_Code_Choose_Project) {
            // A searched project takes the same path as a tapped row: it is returned, or
            // registration starts.
            onItemClick(data.getSerializableExtra("projectInfo") as ProjectInfo)
        }
    }

    companion object {
        /**
         * Defaults: no preselected community, not in register mode, no tag.
         */
        fun startOrgChooseProjectActivityForResult(activity: Activity, communityId: String = "", isRegister: Boolean = false, orgTag: String? = null) {
            val intent = Intent(activity, OrgChooseProjectActivity::class.java)
            intent.putExtra("communityId", communityId)
            intent.putExtra("isRegister", isRegister)
            intent.putExtra("orgTag", orgTag)
            // 1011 is the request code the caller gets back in its own onActivityResult.
            activity.startActivityForResult(intent, 1011)
        }
    }
}
