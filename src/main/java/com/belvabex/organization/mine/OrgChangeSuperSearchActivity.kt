/*
 * Lets the user search an organization's members by text and pick one to become its super manager.
 * Pressing the keyboard's search action sends the trimmed text to frameworkModel. Results come
 * back through searchStructUserInfoList into updateNetInfo, which fills userInfoList, and the
 * adapter draws that same list. Scrolling to the end asks for the next page with the same
 * searchStr and curPage+1. Tapping a row opens a confirmation dialog whose positive button calls
 * mineOrgViewModel.updateManager. Success returns to MineOrganizationActivity and failure shows a
 * toast.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.RefreshRecyclerView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_search_common_activity.*

class OrgChangeSuperSearchActivity :OrganizationBaseActivity(){

    lateinit var mineOrgViewModel: MineOrgViewModel
    // Organization id read from the intent; both the member search and the manager update are sent
    // with it.
    private var orgId = ""
    private val userInfoList :MutableList<UserInfo> = mutableListOf()
    // Set only when a non-empty search is submitted; load-more requests and row highlighting both
    // reuse it.
    private var searchStr = ""
    // Taken from the server's page result rather than counted locally, so a load-more request asks
    // for curPage+1 of the last reply.
    private var curPage = 1
    // Filled as "name-mobile" when a change is confirmed, so userName "A" with mobileNum "123"
    // gives "A-123".
    var showStr = ""
    // Message shown in the confirmation dialog; it is empty when the caller passed no hint.
    var hintStr = ""

    private lateinit var frameworkModel : FrameWorkModel

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        hintStr = intent.getStringExtra("hint")?:""
        tx_cancel.setOnClickListener {
            finish()
        }
        tx_search.hint = getString(R.string.org_search_hint)
        tx_move_to.text = getString(R.string.org_sure_choose)

        // Search results go to updateNetInfo and search failures go to requestError; the update
        // calls below have their own pair of observers.
        frameworkModel = ViewModelProviders.of(this,viewModelFactory).get(FrameWorkModel::class.java)

        observe(frameworkModel.searchStructUserInfoList, ::updateNetInfo)

        observe(frameworkModel.defaultError, ::requestError)



        mineOrgViewModel = ViewModelProviders.of(this,viewModelFactory).get(MineOrgViewModel::class.java)

        observe(mineOrgViewModel.updateManagerResp, ::updateSuccess)
        observe(mineOrgViewModel.defaultError, ::updateError)

        // An empty trimmed input only shows a toast, so the previous searchStr and list stay.
        // Returning false lets the default editor-action handling continue.
        tx_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                val inputStr = v.text.toString().trim()
                if (inputStr.isEmpty()) {
                    ToastUtil.show(mContext,getString(R.string.org_search_hint_common))
                } else {
                    searchStr = inputStr
                    EditTextUtils.closeKeyboard(this)
                    ProgressDialogUtils.showProgress(this)
                    // No page argument is passed here, and the reply with curPage 1 makes
                    // updateNetInfo replace the list instead of appending.
                    frameworkModel.searchStructUserInfo(orgId,searchStr)
                }
            }
            false
        }

        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        // The adapter holds the userInfoList reference itself, so the in-place changes in
        // updateNetInfo show up after notifyData.
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this@OrgChangeSuperSearchActivity,userInfoList,R.layout.org_frame_people_item){
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setUamaImage(R.id.img_head,item.iconUrl)
                setTextWithColor(helper.getView(R.id.tx_name) as TextView,item.userName)
                // The number is masked by phoneAsterisk before highlighting, so the search text is
                // matched against the masked form.
                setTextWithColor(helper.getView(R.id.tx_phone_number) as TextView,StringUtils.phoneAsterisk(item.mobileNum))
                helper.setViewVisible(R.id.img_right,false)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener{
                    override fun itemClick() {
                        AlertDialog.Builder(this@OrgChangeSuperSearchActivity)
                                .setTitle(String.format(getString(R.string.org_update_super_manager),"${item.userName}${item.mobileNum}"))
                                .setMessage(hintStr)
                                .setPositiveButton(getString(R.string.org_sure), { _, _ ->
                                    ProgressDialogUtils.showProgress(this@OrgChangeSuperSearchActivity)
                                    // The progress dialog opened just above is closed by
                                    // updateSuccess or updateError.
                                    mineOrgViewModel.updateManager(item.userId,orgId)
                                    showStr = String.format("%s-%s",item.userName,item.mobileNum)
                                })
                                .setNegativeButton(getString(R.string.org_cancel), { dialog, _ -> dialog.dismiss() }).create()
                                .show()

                    }
                })
            }
        }

        recycler_view.setLoadDataListener(object : RefreshRecyclerView.LoadDataListener{
            override fun onLoadMore() {
                frameworkModel.searchStructUserInfo(orgId,searchStr,(curPage+1).toString())
            }
        })
    }

    // Highlights the first occurrence of the search text
    fun setTextWithColor(textView: TextView,str : String){
        // Splitting on searchStr locates the first match. For example, "abcab" with "b" splits
        // into ["a","ca",""]: size 3 colours indices 1 to 2. With no match the split gives one
        // element and the text is set uncoloured.
        var spannableString = SpannableString(str)
        val strList = str.split(searchStr)
        if (strList.size >= 2) {
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.common_color_blue))
                    ,strList[0].length,strList[0].length+searchStr.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
        } else {
            textView.text = spannableString
        }
    }

    // A null page skips all list changes but still ends the loading state through loadComplete.
    private fun updateNetInfo(projectInfoPaged: PagedBean<UserInfo>?) {
        if (projectInfoPaged != null) {
            curPage = projectInfoPaged.pageResult.curPage
            recycler_view.setCanLoadMore(projectInfoPaged.pageResult.isHasMore)
            // Any page other than 1 is appended to the list, while page 1 clears earlier results
            // first.
            if (curPage!=1) {
                userInfoList.addAll(projectInfoPaged.resultList)
            } else {
                userInfoList.clear()
                userInfoList.addAll(projectInfoPaged.resultList)
            }
            recycler_view.notifyData()
        }
        loadComplete()
    }

    private fun requestError(baseResp: BaseResp?) {
        loadComplete()
        ToastUtil.show(mContext,baseResp?.msg)
    }

    // Shared by success and error paths. It stops the load-more footer, the loading view and the
    // progress dialog, then shows the no-data view if the list is still empty.
    private fun loadComplete() {
        recycler_view.loadMoreComplete()
        load_view.loadComplete()
        ProgressDialogUtils.cancelProgress()
        if (userInfoList.isEmpty()) {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
    }

    private fun updateSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        val intent = Intent(this@OrgChangeSuperSearchActivity, MineOrganizationActivity::class.java)
        // CLEAR_TOP removes the activities above an existing MineOrganizationActivity, and
        // SINGLE_TOP lets that instance receive the intent instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun updateError(baseResp: BaseResp?) {
        // This closes the progress dialog that was opened when the change was confirmed and shows the error message.
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext,baseResp?.msg)
    }

    companion object {
        /**
         * Request code under which the caller starts this screen for a result.
         */
        private const val Request_Code_Change_Super = 1014
        /**
         * The hint may be null; initialized turns a missing hint into an empty string.
         */
        fun startOrgChangeSuperSearchActivityForResult(activity: Activity,orgId : String,hint : String?) {
            val intent = Intent(activity,OrgChangeSuperSearchActivity::class.java)
            intent.putExtra("orgId",orgId)
            intent.putExtra("hint",hint)
            activity.startActivityForResult(intent,Request_Code_Change_Super)
        }
    }
}
