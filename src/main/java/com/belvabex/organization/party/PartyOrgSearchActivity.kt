/*
 * Lets the user search party organizations by name within one community and pick one. The activity
 * holds the query, community id and tag id as shared state. SearchEditorActionListener reads and
 * writes that state, and SearchTagCallback fills in the tag id. Results and errors come back from
 * the view model's observed sources to the handlers here, which refill the list that
 * SearchOrgAdapter draws. Choosing another project goes through OrgChooseProjectActivity and comes
 * back in onActivityResult.
 */
package com.belvabex.organization.party

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.OrgChooseProjectActivity
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.SearchOrgInfo
import kotlinx.android.synthetic.main.party_org_search_activity.*

class PartyOrgSearchActivity : OrganizationBaseActivity() {
    // Assigned in initialized(). The editor listener and SearchTagCallback reach it through the
    // activity to start searches.
    lateinit var mineOrgViewModel:MineOrgViewModel
    // Holds the rows given to the adapter. Each handler clears or refills this list and then
    // notifies the adapter.
    private val searchOrgInfoList = mutableListOf<SearchOrgInfo>()
    // Last submitted query, set by the editor listener. The adapter also reads it to find the text
    // to highlight.
    var searchStr:String = ""
    var communityId:String=""
    private var communityName=""
    // Empty until SearchTagCallback stores the fetched tag id. Once it is set, later searches skip
    // the tag request.
    var tagId:String=""

    override fun getLayoutId(): Int {
        return R.layout.party_org_search_activity;
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        load_view.loadComplete()
        communityId = DataConstants.getCommunityId()
        communityName = DataConstants.getCommunityName()
        tx_project_name.setText(communityName)
        tx_cancel.setOnClickListener { finish() }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Inside apply the view model is the innermost receiver, so these names resolve to its
        // members before the activity's own fields.
        mineOrgViewModel.apply {
            observe(searchOrgInfoList, ::onSearchOrgInfoSuccess)
            observe(listError, ::onListError)
            observe(defaultError, ::onError)
        }
        tx_search.setOnEditorActionListener(SearchEditorActionListener(this))
        recycler_view.layoutManager = LinearLayoutManager(this);
        recycler_view.adapter  = SearchOrgAdapter(this,this,searchOrgInfoList,R.layout.party_list_page_item)

        // Opens the project picker with the current community id. The choice comes back in
        // onActivityResult.
        tx_project_name.setOnClickListener {
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this,communityId)
        }
    }

    private fun onSearchOrgInfoSuccess(orgInfoList:List<SearchOrgInfo>?){
        ProgressDialogUtils.cancelProgress()
        // Cleared first, so each result replaces the previous rows instead of being appended to
        // them.
        searchOrgInfoList.clear()
        if (orgInfoList.isEmpty()) {
            recycler_view.adapter?.notifyDataSetChanged()
            load_view.loadCompleteNoData(R.mipmap.no_data_view, "查不到这个组织")
        } else {
            load_view.loadComplete()
            searchOrgInfoList.addAll(orgInfoList!!)
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    private fun onListError(baseResp: BaseResp?){
        ProgressDialogUtils.cancelProgress()
        // On failure, earlier results stay on screen. The no-data view appears only when nothing
        // is listed.
        if (searchOrgInfoList.isEmpty()) {
            load_view.loadCompleteNoData(R.mipmap.no_data_view, "查不到这个组织")
        }
        ToastUtil.show(mContext,baseResp?.msg)

    }

    private fun onError(baseResp: BaseResp?){
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext,baseResp?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1011, RESULT_OK and non-null data is handled.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK&&data!=null) {
            val projectInfo=data.getSerializableExtra("projectInfo") as ProjectInfo?
            if(projectInfo!=null){
                tx_project_name.setText(projectInfo.communityName)
                communityId=projectInfo.communityId
                communityName=projectInfo.communityName
                // The listed results belonged to the old community, so they are dropped. No new
                // search runs until the user submits again, and tagId is kept.
                searchOrgInfoList.clear()
                recycler_view.adapter?.notifyDataSetChanged()
            }
        }
    }
}
