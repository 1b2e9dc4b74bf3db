/*
 * Shows the users who hold one authorization type within an organization and, for super admins,
 * lets them pick users to remove or open a screen to add more. Intent extras fill the fields in
 * initialized, which binds the list adapter to userList, subscribes to the FrameWorkModel
 * callbacks and requests the current list; every callback then refreshes userList and the views.
 * Selection lives in each UserInfo's isChoose flag, and onChangeChooseNumber rebuilds the title
 * bar and bottom bar after each change. Results from the screens opened here come back through
 * onActivityResult, and doBack reports RESULT_OK only after tx_create_new was tapped.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.FrameWorkModel
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.framework.di.clearChooseState
import com.belvabex.organization.framework.di.getOrganizationPermissionEnum

import kotlinx.android.synthetic.main.org_impower_activity.*

class OrgAuthorizationActivity : OrganizationBaseActivity() {
    // These lateinit values are assigned from intent extras at the start of initialized, so
    // nothing may read them before that call.
    private lateinit var orgId: String
    private lateinit var otherCommunityId: String
    private lateinit var orgName: String
    private lateinit var authorizationType: String
    // Gates the checkboxes, item toggling, the bottom bar and the create button; it never changes
    // after initialized.
    private var superAdmin = false
    // Set once tx_create_new is tapped, so doBack returns RESULT_OK to the caller and otherwise
    // finishes without setting a result.
    private var needClearTree = false
    override fun getLayoutId() = R.layout.org_impower_activity
    private lateinit var frameWorkModel: FrameWorkModel

    companion object {
        const val Request_OrgAuthorizationActivity_Code = 1096
        /**
         * The whitVerifyNumber argument is stored under the "authorizationType" key, which
         * initialized reads back as authorizationType.
         */
        fun startOrgAuthorizationActivityForResult(
            context: Activity, orgId: String, orgName: String, whitVerifyNumber: String,
        superAdmin: Boolean = false, otherCommunityId: String
        ) {
            val intent = Intent(context, OrgAuthorizationActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("authorizationType", whitVerifyNumber)
            intent.putExtra("superAdmin", superAdmin)
            intent.putExtra("otherCommunityId", otherCommunityId)
            // The caller receives the result under request code 1096
            // (Request_OrgAuthorizationActivity_Code).
            context.startActivityForResult(intent, Request_OrgAuthorizationActivity_Code)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this@OrgAuthorizationActivity)
    }

    override fun initialized() {
        orgId = intent.getStringExtra("orgId")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        orgName = intent.getStringExtra("orgName")
        authorizationType = intent.getStringExtra("authorizationType")
        superAdmin = intent.getBooleanExtra("superAdmin", false)
        // The title shows the permission's display name, and the right icon opens the matching
        // help page through goHtmlInfo.
        title_bar.customStyleWithRight(this@OrgAuthorizationActivity,
                authorizationType.getOrganizationPermissionEnum().permission,
                R.mipmap.org_attention_icon_group, View.OnClickListener { goHtmlInfo() })
        // Hides the right side again unless the type is UserManager.
        unEditTitleRightView()
        recycler_view.layoutManager = LinearLayoutManager(this@OrgAuthorizationActivity)
        recycler_view.addItemDecoration(
            DividerItemDecoration(
                this@OrgAuthorizationActivity,
                LinearLayoutManager.VERTICAL,
                R.drawable.common_divide_line
            )
        )
        // The adapter keeps a reference to userList, so every refresh mutates that same list in
        // place (clear, addAll, flag changes) and then notifies the adapter.
        recycler_view.adapter =
            object : RecycleCommonAdapter<UserInfo>(this@OrgAuthorizationActivity, userList, R.layout.org_frame_people_item) {
                override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                    helper.setText(R.id.tx_name, item.userName)
                    helper.setViewVisible(R.id.view_line, false)
                    helper.setUamaImage(R.id.img_head, item.iconUrl)
                    helper.setImageResource(
                        R.id.img_right,
                        if (item.isChoose) R.mipmap.checked_icon else R.mipmap.unchecked_icon_grey
                    )
                    // Only super admins see the check icon.
                    helper.setViewVisible(R.id.img_right, superAdmin)
                    // Only super admins can toggle the selection of a user
                    helper.setOnItemClickListener {
                        // A tap flips the flag, redraws the whole list and recalculates the
                        // selection bars; for other users taps do nothing.
                        if (superAdmin) {
                            item.isChoose = !item.isChoose
                            notifyDataSetChanged()
                            onChangeChooseNumber()
                        }
                    }
                    helper.setViewVisible(R.id.tx_real_have, false)
                    // The phone number is displayed through StringUtils.phoneAsterisk, not as
                    // stored.
                    helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
                }
            }
        // Four observers: the loaded list, its load error, removal success and the generic error.
        frameWorkModel = ViewModelProviders.of(this@OrgAuthorizationActivity, viewModelFactory)[FrameWorkModel::class.java]
                .apply {
            this@OrgAuthorizationActivity.observe(alreadyAuthUserList) { getUserInfoList(it) }
            this@OrgAuthorizationActivity.observe(getListError) { getUserInfoListError(it) }
            this@OrgAuthorizationActivity.observe(removeStructUserAuthResp) { approveInfoSuccess(it) }
            this@OrgAuthorizationActivity.observe(defaultError) { approveInfoError(it) }
        }
        if (superAdmin) {
            layout_constraint_bottom.visible()
        } else if (!superAdmin) {
            layout_constraint_bottom.gone()
        }
        // The progress dialog is cancelled by getUserInfoList or getUserInfoListError, whichever
        // callback arrives.
        ProgressDialogUtils.showProgress(this@OrgAuthorizationActivity)
        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
        tx_create_new.text =
            String.format("%s%s", getString(R.string.org_add), authorizationType.getOrganizationPermissionEnum().permission)
        tx_create_new.setOnClickListener {
            needClearTree = true
            // Passes the current count, userList.size, along with the organization and
            // authorization type.
            OrgNewlyAuthorizationActivity.startOrgNewlyAuthorizationActivityForResult(
                this@OrgAuthorizationActivity, orgId, orgName, authorizationType, userList.size, otherCommunityId
            )
        }
        tx_delete.setOnClickListener {
            // For example, with three users checked the dialog title is formatted with 3, and
            // confirming sends their structUserId values as one JSON array.
            val list = userList.filter { it.isChoose }
            if (list.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.org_choose_wait_audit))
                return@setOnClickListener
            }
            AlertDialog.Builder(this).setTitle(String.format(getString(R.string.org_sure_delete_some_people), list.size))
                    .setPositiveButton(
                        getString(R.string.org_sure)
                    ) { _, _ ->
                        ProgressDialogUtils.showProgress(this)
                        // On success approveInfoSuccess reloads the list; the progress shown here
                        // stays up until that reload's callback cancels it.
                        frameWorkModel.removeStructUserAuth(
                            orgId, authorizationType, Gson().toJson(list.map { it.structUserId })
                        )
                    }
                    .setNegativeButton(
                        getString(R.string.org_cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                    .create().show()
        }
        tx_search.setOnClickListener {
            // Hands over the whole list and the superAdmin flag.
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(
                this@OrgAuthorizationActivity, userList, superAdmin
            )
        }
    }

    private val userList = arrayListOf<UserInfo>()

    private fun getUserInfoList(chooseUserList: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        // Cleared in place, so an empty or failed response leaves the adapter showing no rows.
        userList.clear()
        if (!chooseUserList.isEmpty()) {
            userList.addAll(chooseUserList!!)
            load_view.loadComplete()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
        // For example, the permission name followed by "4" when four users are loaded.
        title_bar.titleTv.text =
            String.format("%s%s", authorizationType.getOrganizationPermissionEnum().permission, userList.size.toString())
        // Items come back with whatever isChoose they carry, so the bars are recalculated from
        // them.
        onChangeChooseNumber()
        // Re-attached on every load so it always filters the current userList for checked users.
        tx_has_choose.setOnClickListener {
            OrgAuthChooseActivity.startOrgChooseActivityForResult(
                this,
                userList.filter { it.isChoose })
        }
    }

    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
    }

    // Progress is left running here because the reload below ends in getUserInfoList, which
    // cancels it.
    private fun approveInfoSuccess(baseResp: BaseResp?) {
        ToastUtil.show(mContext, getString(R.string.org_has_deleted))
        frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
    }

    private fun approveInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

     // Switches between selection mode, when any user is checked, and normal mode. With one
     // checked user the back area and help icon are hidden and the right side reads cancel;
     // tapping it clears every flag and calls this method again, which lands in normal mode.
     fun onChangeChooseNumber() {
        // Selection mode: hide the create button and show the batch action bar
        if (userList.any { it.isChoose }) {
            tx_create_new.gone()
            bottom_layout_choose.visible()
            title_bar.leftLayout.gone()
            title_bar.leftLayout.isClickable = false
            title_bar.rightIv.gone()
            title_bar.rightTv.visible()
            title_bar.rightTv.text = getString(R.string.org_cancel)
            title_bar.rightLayout.visible()
            title_bar.rightLayout.isEnabled = true
            title_bar.rightLayout.setOnClickListener {
                userList.clearChooseState()
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        } else {
            // Outside selection mode only super admins get the create button.
            if (superAdmin) {
                tx_create_new.visible()
            } else {
                tx_create_new.gone()
            }
            bottom_layout_choose.gone()
            title_bar.leftLayout.visible()
            title_bar.leftLayout.isClickable = true
            title_bar.leftLayout.setOnClickListener { doBack() }
            title_bar.rightIv.visible()
            title_bar.rightTv.gone()
            // Restores the help-page listener that selection mode replaced; unEditTitleRightView
            // then decides whether that area is shown at all.
            title_bar.rightLayout.setOnClickListener { goHtmlInfo() }
            unEditTitleRightView()
        }
        // For example, two checked users format org_has_choose_some with "2".
        tx_has_choose.text =
            String.format(getString(R.string.org_has_choose_some), userList.count { it.isChoose }.toString())
    }

    private fun unEditTitleRightView() {
        // Only UserManager keeps the right-side title area visible and enabled; every other type
        // hides and disables it.
        when (authorizationType.getOrganizationPermissionEnum()) {
            OrganizationPermissionEnum.UserManager -> {
                title_bar.rightLayout.isEnabled = true
                title_bar.rightLayout.visible()
            }
            else -> {
                title_bar.rightLayout.gone()
                title_bar.rightLayout.isEnabled = false
            }
        }
    }

    private fun goHtmlInfo() {
        val bundle = Bundle()
        // The enum's relative htmlUrl is made absolute, then combined with otherCommunityId before
        // being handed to the shared web activity by route path.
        val url = UrlConstants.getAbsoluteUrl(authorizationType.getOrganizationPermissionEnum().htmlUrl)
        bundle.putString("title", authorizationType.getOrganizationPermissionEnum().htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 502 just reloads the list from the server.
        if (resultCode == Activity.RESULT_OK && requestCode == 502) {
            ProgressDialogUtils.showProgress(this)
            frameWorkModel.getAlreadyAuthUserList(orgId, authorizationType)
        }
        // Request code 1007 replaces userList wholesale with the serialized list returned under
        // iPeopleList.
        if (resultCode == Activity.RESULT_OK && requestCode == 1007) {
            if (null != data) {
                val iPeopleList = data.getSerializableExtra("iPeopleList")
                if (null != iPeopleList) {
                    userList.clear()
                    userList.addAll(iPeopleList as List<UserInfo>)
                    recycler_view.adapter?.notifyDataSetChanged()
                    onChangeChooseNumber()
                }
            }
        }
        // Request code 1011 keeps userList as is and only copies selection: each user is checked
        // exactly when its structUserId appears in the returned list, so with returned id 7 and
        // users 5 and 7, only 7 ends up checked.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            if (null != data) {
                val iPeopleList = data.getSerializableExtra("iPeopleList")
                if (null != iPeopleList) {
                    val chooseList = (iPeopleList as List<UserInfo>)
                    userList.map { users ->
                        users.isChoose = chooseList.any { it.structUserId == users.structUserId }
                    }
                    recycler_view.adapter?.notifyDataSetChanged()
                    onChangeChooseNumber()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Routed through doBack so the result flag is set before finishing.
        doBack()
    }

    private fun doBack() {
        if (needClearTree) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }
}
