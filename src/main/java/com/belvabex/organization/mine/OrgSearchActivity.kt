/*
 * Lets the user search the organizations of a community and apply to join one, returning RESULT_OK
 * to the caller once an application succeeds. A query submitted from the keyboard goes to
 * MineOrgViewModel, and the LiveData observers registered in initialized() refill the shared
 * searchOrgInfoList that backs the adapter. Tapping a result opens a confirmation dialog, with an
 * identity picker first for family-type organizations, and confirming calls applyOrg. When a
 * search yields nothing, a register button requests org tags, and getOrgType picks the
 * registration screen from them. Choosing another project swaps the community and empties the
 * list.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.OrgTypeEnum
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgType
import com.belvabex.organization.mine.di.SearchOrgInfo

import kotlinx.android.synthetic.main.org_search_activity.*

import java.io.Serializable

class OrgSearchActivity : OrganizationBaseActivity() {

    companion object {
        /**
         * Callers match OrgSearchActivity_Request_Code in their onActivityResult; onChangeSuccess
         * sets RESULT_OK before finishing.
         */
        fun startOrgSearchActivityForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, OrgSearchActivity::class.java), OrgSearchActivity_Request_Code)
        }

        const val OrgSearchActivity_Request_Code = 501
    }

    override fun getLayoutId() = R.layout.org_search_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    /**
     * A val that is cleared and refilled in place, each change followed by notifyDataSetChanged on
     * the adapter built over it.
     */
    private val searchOrgInfoList = mutableListOf<SearchOrgInfo>()
    @JvmField
    var searchStr = ""
    /**
     * Read from DataConstants at start and replaced in onActivityResult; every search, application
     * and tag request sends the current value.
     */
    private var communityId = ""
    private var communityName = ""
    private lateinit var mineOrgViewModel: MineOrgViewModel

    override fun initialized() {
        // Shows the search placeholder before any query; the register button stays hidden until a
        // search comes back empty.
        load_view.loadComplete()
        load_view.loadCompleteNoData(R.mipmap.search_org_placeholder, getString(R.string.org_search_placeholder))
        tx_register_org.gone()

        communityId = DataConstants.getCommunityId()
        communityName = DataConstants.getCommunityName()
        tx_project_name.text = communityName
        tx_cancel.setOnClickListener { finish() }

        val factory = viewModelFactory
        val viewModel = ViewModelProviders.of(this, factory)[MineOrgViewModel::class.java]
        // Each callback below cancels the progress dialog shown before its request.
        observe(viewModel.searchOrgInfoList, ::onSearchOrgInfoSuccess)
        observe(viewModel.listError, ::onListError)
        observe(viewModel.defaultError, ::onError)
        observe(viewModel.applyOrgResp, ::onChangeSuccess)
        observe(viewModel.orgTypeList, ::getOrgType)
        mineOrgViewModel = viewModel

        tx_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action triggers a request; a blank or whitespace-only query
                // shows a hint toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputStr = v.text.toString().trim()
                    if (inputStr.isEmpty()){
                        ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                        return false
                    }
                    searchStr = inputStr
                    EditTextUtils.closeKeyboard(this@OrgSearchActivity)
                    ProgressDialogUtils.showProgress(this@OrgSearchActivity)
                    mineOrgViewModel.searchOrgList(searchStr, communityId)
                }
                // Returning false in every case leaves the event to the default editor handling.
                return false
            }
        })

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<SearchOrgInfo>(this, searchOrgInfoList,
                R.layout.org_search_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: SearchOrgInfo, position: Int) {
                // With a parent organization the row reads "topOrgName > orgName", otherwise just
                // orgName.
                val showStr = if (item.topOrgName.isEmpty()) {
                    item.orgName
                } else {
                    "${item.topOrgName} > ${item.orgName}"
                }
                val txName = helper.getView<TextView>(R.id.tx_name)
                val builder = SpannableString(showStr)
                // Splitting orgName on the literal, case-sensitive query gives at least two pieces
                // when it matches, and only the first occurrence is highlighted because the start
                // comes from strings[0]. E.g. orgName "Blue Sky Team" with query "Sky" gives
                // ["Blue ", " Team"], so the span covers 5..8, or 12..15 under topOrgName "Acme"
                // (4 + 3 + 5).
                val strings = item.orgName.split(searchStr)
                if (strings.size >= 2){
                    // Offset of the match inside the displayed text, skipping "topOrgName > " when present
                    val startIndex = if (item.topOrgName.isEmpty()) {
                        strings[0].length
                    } else {
                        item.topOrgName.length + 3 + strings[0].length
                    }
                    val endIndex = startIndex + searchStr.length
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@OrgSearchActivity, R.color.common_color_main))
                    builder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    txName.text = builder
                } else {
                    txName.text = showStr
                }
                helper.setText(R.id.tx_phone, item.mobileNum)
                // The phone line is hidden when mobileNum is null or empty.
                helper.setViewVisible(R.id.tx_phone, !item.mobileNum.isNullOrEmpty())
                helper.setText(R.id.tx_tag, OrgTypeEnum.getEnum(item.tagId).getName())
                helper.setUamaImage(R.id.img, item.orgLogo)
                helper.setOnItemClickListener(object : OnRecycleItemClickListener {
                    override fun itemClick() {
                        // Family organizations first ask which identity the user holds; every
                        // other type goes straight to the dialog with an empty user type.
                        if (OrgTypeEnum.Family.type == item.tagId) {
                            openIdentityView(parent_layout, DataConstants.getCurrentUser().userName, item.orgName, item.id)
                        } else {
                            showAlertDialog(DataConstants.getCurrentUser().userName, item.orgName, item.id, "")
                        }
                    }
                })
            }
        }
        tx_project_name.setOnClickListener {
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this@OrgSearchActivity,
                    communityId)
        }
        tx_register_org.setOnClickListener {
            mineOrgViewModel.getOrgTagList(mutableListOf<String>().apply {
                // Builds a one-element list holding the current communityId.
                repeat(1) {
                    add(communityId)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the search field regains focus and the keyboard opens;
        // onPause closes it again.
        tx_search.isFocusable = true
        tx_search.isFocusableInTouchMode=true
        tx_search.requestFocus()
        EditTextUtils.openKeybord(this)
    }

    override fun onPause() {
        super.onPause()
        EditTextUtils.closeKeyboard(this)
    }

    fun openIdentityView(v: View, name: String, companyName: String, orgId: String) {

        // clickOK turns the label picked in the popup into a numeric user type before opening the
        // same confirmation dialog used for other types.
        var identityPopupWindow = IdentityPopupWindow(mContext, object : IdentityPopupWindow.KeyEvent {
            override fun clickOK(selectStr: String) {
                showAlertDialog(name, companyName, orgId, getUserIdentity(selectStr))
            }
        }, companyName)
        identityPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0)
        identityPopupWindow.setOnDismissListener {
            identityPopupWindow.dismiss()
        }

    }

    /**
     * Maps each of the five fixed identity labels to "1" through "5"; any other label gives "-1".
     */
    private fun getUserIdentity(identity: String): String {
        return when (identity) {
            "业主" -> "1"
            "家属" -> "2"
            "租客" -> "3"
            "伙伴" -> "4"
            "嘉宾" -> "5"
            else -> "-1"
        }
    }

    private fun getOrgType(orgTypeListData: List<OrgType>?) {
        // Bit 0x0001 records a tag with id "1" and bit 0x0002 one with id "2"; duplicates don't
        // change the mask, and a null list leaves it 0.
        var orgTypeAll = 0
        if (orgTypeListData != null) {
            for (data in orgTypeListData) {
                if ("1" == data.id) {
                    orgTypeAll = orgTypeAll or 0x0001
                } else if ("2" == data.id) {
                    orgTypeAll = orgTypeAll or 0x0002
                }
            }
        }
        // Exactly one kind opens its own flow: 1 starts OrgInfoStepFirstActivity, 2 opens the
        // single-house chooser. Both (3) or none (0) fall to the role chooser.
        when (orgTypeAll) {
            0x0001 -> OrgInfoStepFirstActivity.startMineOrgInfoActivity()
            0x0002 -> OrgChooseHouseSingleActivity.startOrgChooseHouseSingleActivity(this@OrgSearchActivity,
                    communityId, communityName)
            else -> Bundle().apply {
                    putBoolean("isRegisterOrg", true)
                    putString("communityId", communityId)
                    putBoolean("BACK_CHOOSE_PROJECT", false)
                    putString("communityName", communityName)
                    ArouterUtils.startActivity("/uama_user/ChooseRoleActivity", this)
                }
        }
    }

    fun showAlertDialog(name: String, companyName: String, orgId: String, userType: String) {
        // The custom view shows the applicant name and organization name above the fixed apply
        // message.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.org_search_dialog_view, null)
        val txName = dialogView.findViewById<TextView>(R.id.tx_name)
        val txCompany = dialogView.findViewById<TextView>(R.id.tx_company)
        txName.text = name
        txCompany.text = companyName
        val alertDialog = UMAlertDialog.UMBuilder(this)
                .setNegativeButtonStr(getString(R.string.org_cancel))
        alertDialog
                .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                    ProgressDialogUtils.showProgress(this@OrgSearchActivity)
                    mineOrgViewModel.applyOrg(orgId,userType,communityId)
                }
                .setMessage(R.string.org_submit_link_apply)
                .setView(dialogView)
                .create().show()
    }

    private fun onSearchOrgInfoSuccess(orgInfoList: List<SearchOrgInfo>?) {
        ProgressDialogUtils.cancelProgress()
        searchOrgInfoList.clear()
        // An empty result still notifies the adapter so rows from an earlier search disappear,
        // then offers registration.
        if (orgInfoList.isEmpty()) {
            recycler_view.adapter?.notifyDataSetChanged()
            load_view.loadCompleteNoData(R.mipmap.no_data_view,
                    getString(R.string.org_not_find_try_register))
            tx_register_org.visible()
        } else {
            tx_register_org.gone()
            load_view.loadComplete()
            searchOrgInfoList.addAll(orgInfoList!!)
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    private fun onListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // Results from an earlier search stay on screen after a failure; the empty state and
        // register button appear only when nothing is listed.
        if (searchOrgInfoList.isEmpty()) {
            load_view.loadCompleteNoData(R.mipmap.no_data_view,
                    getString(R.string.org_not_find_try_register))
            tx_register_org.visible()
        }
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun onChangeSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // RESULT_OK tells the activity that started this one for a result that the application
        // went through.
        setResult(RESULT_OK)
        finish()
    }

    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1011 with RESULT_OK is handled, and only when a projectInfo extra is
        // present; anything else leaves the community unchanged.
        if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val serializableExtra: Serializable? = data.getSerializableExtra("projectInfo")
                if (serializableExtra != null) {
                    val projectInfo = serializableExtra as ProjectInfo
                    tx_project_name.text = projectInfo.communityName
                    communityId = projectInfo.communityId
                    communityName = projectInfo.communityName
                    // Results belong to the previous community, so the list is emptied until a new
                    // search runs.
                    searchOrgInfoList.clear()
                    recycler_view.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
