/*
 * Shows two entry rows for an organization's outside-user permissions, each with a count, and
 * opens the authorization screen for whichever row is tapped. The launch extras are read once in
 * initialized, then the ViewModel is asked for the sub-menus under menuId while a progress dialog
 * is showing. Each response hides both rows and re-shows only the rows present in it, storing that
 * row's edit flag. The click handlers pass on those stored flags. onRestart repeats the request,
 * and errors only dismiss the dialog.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.SecondMenuListData

class OrgOutsideActivity : OrganizationBaseActivity() {

    private lateinit var mineOrgViewModel: MineOrgViewModel
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var menuId: String
    private lateinit var otherCommunityId: String
    /**
     * Both edit flags stay false until a menu response sets them, so a tap made before any
     * response arrives passes false.
     */
    private var canAuthEdit = false
    private var canManageEdit = false

    companion object {
        /**
         * The four extra keys must match the reads in initialized.
         */
        fun startOrgOutsideActivity(activity: Activity, orgId: String, orgName: String, menuId: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgOutsideActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("menuId", menuId)
            intent.putExtra("otherCommunityId", otherCommunityId)
            activity.startActivity(intent)
        }
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_outside_representative_activity
    }

    override fun initialized() {
        // Each target is a non-null lateinit String, so a missing extra makes its assignment
        // throw; launches must supply all four keys, as startOrgOutsideActivity does.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        menuId = intent.getStringExtra("menuId")

        // The right-hand icon opens the help web page built in goHtmlInfo.
        findViewById<TitleBar>(R.id.title_bar).customStyleWithRight(
                this,
                getString(R.string.org_outside_user_manager),
                R.mipmap.org_attention_icon_group,
                View.OnClickListener { goHtmlInfo() })

        // The observers are attached here, before the first request below is issued.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java).apply {
            observe(secondMenuListData, ::onGetSecondMenuSuccess)
            observe(defaultError, ::onError)
        }

        // This dialog is dismissed by onGetSecondMenuSuccess or onError, whichever the ViewModel
        // delivers.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)

        // canAuthEdit is read when the row is tapped, so it carries the value from the latest
        // response.
        findViewById<RelativeLayout>(R.id.view_people).setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(
                    this,
                    orgId,
                    orgName,
                    OrganizationPermissionEnum.OutsideUserManager.type,
                    canAuthEdit,
                    otherCommunityId)
        }

        findViewById<RelativeLayout>(R.id.view_manager).setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(
                    this,
                    orgId,
                    orgName,
                    OrganizationPermissionEnum.OutsideManager.type,
                    canManageEdit,
                    otherCommunityId)
        }
    }

    private fun goHtmlInfo() {
        val bundle = Bundle()
        // The relative page path becomes absolute and is then passed with otherCommunityId through
        // getProtocolUrl; the route receives it under the "title" and "url" keys.
        val url: String = UrlConstants.getAbsoluteUrl(OrganizationPermissionEnum.OutsideUserManager.htmlUrl)
        bundle.putString("title", OrganizationPermissionEnum.OutsideUserManager.htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }

    /**
     * Repeats the first request so the counts and edit flags are read again each time the user
     * comes back to this screen.
     */
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getSecondMenuListBySuperior(orgId, menuId)
    }

    /**
     * Hiding both rows first keeps any row missing from the response hidden, and null data leaves
     * both hidden. For example, a list holding only REPRESENT_AUTH with count 3 and edit true
     * shows "3" on the people row and sets canAuthEdit to true. The manager row stays gone, and
     * canManageEdit keeps its earlier value.
     */
    private fun onGetSecondMenuSuccess(secondMenuData: SecondMenuListData?) {
        ProgressDialogUtils.cancelProgress()
        findViewById<RelativeLayout>(R.id.view_people).gone()
        findViewById<RelativeLayout>(R.id.view_manager).gone()
        secondMenuData?.run {
            menuList.forEach {
                when (it.organizationMenu) {
                    OrganizationMenu.REPRESENT_AUTH -> {
                        findViewById<TextView>(R.id.tx_people_number).text = it.count.toString()
                        canAuthEdit = it.edit
                        findViewById<RelativeLayout>(R.id.view_people).visible()
                    }

                    OrganizationMenu.REPRESENT_MANGE_AUTH -> {
                        findViewById<TextView>(R.id.tx_manager_number).text = it.count.toString()
                        canManageEdit = it.edit
                        findViewById<RelativeLayout>(R.id.view_manager).visible()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only dismisses the dialog; the rows and edit flags keep whatever the last successful
     * response set.
     */
    private fun onError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }
}
