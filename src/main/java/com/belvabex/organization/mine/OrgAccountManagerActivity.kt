/*
 * Shows an organization's account page: wallet balance, red packet amount and two authorization
 * rows, all filled from one account-info request made through MineOrgViewModel. The caller passes
 * orgId, orgName, orgUrl and otherCommunityId as intent extras, and initialized reads them before
 * anything else uses them. Both the success and the error observer close the progress dialog and
 * end the refresh animation. The data reloads when the activity restarts and when result code 1096
 * comes back OK. Wallet visibility follows BusinessValueUtil and is updated through EventBus while
 * the activity is registered.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.business.BusinessValueEvent
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.constant.UrlConstants
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthorizationActivity
import com.belvabex.organization.framework.di.OrganizationPermissionEnum
import com.belvabex.organization.mine.di.AccountInfo
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrganizationMenu
import kotlinx.android.synthetic.main.org_account_manager_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgAccountManagerActivity : OrganizationBaseActivity(), UamaRefreshView.OnRefreshListener {

    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Both flags are reset to false on every successful load and set only from the matching menu
     * item's edit value. They are then passed to OrgAuthorizationActivity to say whether that
     * screen may edit.
     */
    private var canUserManagerEdit: Boolean = false
    private var canAccountManagerEdit: Boolean = false
    private lateinit var orgId: String
    private lateinit var orgName: String
    private lateinit var orgUrl: String
    private lateinit var otherCommunityId: String
    /**
     * Becomes true after the first successful load and is never reset. Until then the wallet click
     * does nothing, so phone and orgSetPayPassword never reach the wallet screen as their initial
     * defaults.
     */
    private var requestSuccess = false
    private var phone = ""
    private var orgSetPayPassword = false

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.org_account_manager_activity

    override fun initialized() {
        // All four extras must be present, as startOrgAccountManagerActivity puts them, because
        // each one is assigned to a non-null lateinit property.
        orgId = intent.getStringExtra("orgId")
        orgName = intent.getStringExtra("orgName")
        orgUrl = intent.getStringExtra("orgUrl")
        otherCommunityId = intent.getStringExtra("otherCommunityId")
        // The right icon of the title bar opens a help web page for this community.
        title_bar.customStyleWithRight(this, "", R.mipmap.org_attention_icon_group) {
            goHtmlInfo(otherCommunityId)
        }
        avatar_img.setImage(orgUrl)
        // Both observers are attached before the first request, so a result that arrives quickly
        // is still handled.
        val model = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(model.accountInfo, ::getAccountInfoSuccess)
        observe(model.defaultError, ::onError)
        mineOrgViewModel = model
        // A progress dialog is shown only for this first load. Later loads rely on the refresh
        // view's own indicator.
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getAccountInfo(orgId)
        um_refresh_view.addOnRefreshListener(this)
        cm_org_manager_bill.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity", bundle)
        }
        cm_org_manager_zpzz.setOnClickListener {
            ArouterUtils.startActivity("/uama_invoice/SpecialInvoiceActivity", Bundle().apply {
                putString("orgId", orgId)
                putString("otherCommunityId", otherCommunityId)
            })
        }
        cm_org_manager_invoice.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("orgInvoice", true)
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity", bundle)
        }
        cm_org_manager_authorization.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId, orgName, OrganizationPermissionEnum.AccountUserManager.type, canUserManagerEdit, otherCommunityId)
        }
        cm_org_manager_admin_authorization.setOnClickListener {
            OrgAuthorizationActivity.startOrgAuthorizationActivityForResult(this, orgId, orgName, OrganizationPermissionEnum.AccountManager.type, canAccountManagerEdit, otherCommunityId)
        }
        red_packet_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle)
        }
        wallet_layout.setOnClickListener {
            if (!requestSuccess) {
                return@setOnClickListener
            }
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity", Bundle().apply {
                // The wallet screen receives this org's id, the manager phone and the
                // payment-password flag as one serialized CurrentOrgInfo.
                val orgInfo = CurrentOrgInfo()
                orgInfo.orgId = orgId
                orgInfo.manageUserPhone = phone
                orgInfo.isOrgSetPaymentPassword = orgSetPayPassword
                putSerializable("orgInfo", orgInfo)
                putString("otherCommunityId", otherCommunityId)
            })
        }
        // Sets the wallet visibility once on start. Later BusinessValueEvent posts re-run the same
        // check on the main thread once registered below.
        updateBusinessUI(BusinessValueEvent())
        // Registration comes after the direct call above, so the first visibility update does not
        // depend on any event being posted.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBusinessUI(event: BusinessValueEvent) {
        // The two views are always opposite: a wallet charge shows wallet_layout and hides
        // un_see_wallet, and no wallet charge does the reverse.
        wallet_layout.visibility = if (BusinessValueUtil.hasWalletCharge()) View.VISIBLE else View.GONE
        un_see_wallet.visibility = if (BusinessValueUtil.hasWalletCharge()) View.GONE else View.VISIBLE
    }

    private fun goHtmlInfo(otherCommunityId: String) {
        val bundle = Bundle()
        // The help page always uses the AccountUserManager URL and title. getProtocolUrl builds
        // the final address from the context and otherCommunityId.
        val url = UrlConstants.getAbsoluteUrl(OrganizationPermissionEnum.AccountUserManager.htmlUrl)
        bundle.putString("title", OrganizationPermissionEnum.AccountUserManager.htmlTitle)
        bundle.putString("url", StringUtils.getProtocolUrl(mContext, url, otherCommunityId))
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle)
    }

    /**
     * A pull refresh shows no progress dialog. Both the success and the error path end the refresh animation.
     */
    override fun onRefresh() {
        mineOrgViewModel.getAccountInfo(orgId)
    }

    /**
     * Both authorization rows are hidden and both edit flags cleared first, then only the menus in
     * the response show them again, so a menu dropped by the server disappears on reload. For
     * example, if the list holds AccountUserAuth with count 3 and edit true, that row shows "3"
     * and canUserManagerEdit becomes true, while the admin row stays hidden. With null data only
     * the reset is applied, and the money texts keep their earlier values. If a menu appears
     * twice, the last entry decides the count and the edit flag.
     */
    private fun getAccountInfoSuccess(data: AccountInfo?) {
        requestSuccess = true
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        cm_org_manager_admin_authorization.gone()
        cm_org_manager_authorization.gone()
        canUserManagerEdit = false
        canAccountManagerEdit = false
        data?.let {
            phone = it.manageUserPhone
            orgSetPayPassword = it.orgSetPaymentPassword
            money_tv.text = ProductUtils.getThousandsMoneyStyle(it.money)
            red_packet_tv.text = it.redPacketMoney
            it.menuInfo.menuList.forEach {
                when (it.organizationMenu) {
                    OrganizationMenu.AccountManageAuth -> {
                        cm_org_manager_admin_authorization.visible()
                        cm_org_manager_admin_authorization.setRightInfoTV("${it.count}")
                        canAccountManagerEdit = it.edit
                    }
                    OrganizationMenu.AccountUserAuth -> {
                        cm_org_manager_authorization.visible()
                        cm_org_manager_authorization.setRightInfoTV("${it.count}")
                        canUserManagerEdit = it.edit
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Only an OK result with request code 1096 starts a refresh. Other results leave the page as
     * it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1096) {
            um_refresh_view.autoRefreshData()
        }
    }

    private fun onError(data: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        um_refresh_view.refreshComplete()
        // The toast shows the response's msg, which is null when data is null.
        ToastUtil.show(mContext, data?.msg)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity from any screen it opened asks the refresh view to reload
        // the data.
        um_refresh_view.autoRefreshData()
    }

    companion object {
        /**
         * Starts the page with a plain startActivity rather than for a result. It puts in the four
         * extras that initialized needs.
         */
        fun startOrgAccountManagerActivity(activity: Activity, orgId: String, orgName: String, orgUrl: String, otherCommunityId: String) {
            val intent = Intent(activity, OrgAccountManagerActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgName", orgName)
            intent.putExtra("orgUrl", orgUrl)
            intent.putExtra("otherCommunityId", otherCommunityId)
            activity.startActivity(intent)
        }
    }
}
