/*
 * Shows the signed-in user's organizations and handles switching the current one, resubmitting a
 * rejected application, opening each organization's menu screens, and searching or registering
 * through a dropdown popup. initialized registers observers on MineOrgViewModel and requests the
 * list. The result reaches setMineOrganizationInfo, which chooses between the empty state and
 * setData. setData sorts the current organization first, refreshes the shared organizationList
 * that backs the adapter, rebuilds the title bar, and checks the server's current organization
 * against the one stored in DataConstants. The org picked in the switch dialog is held in
 * onChangeOrganization until onChangeOrgSuccess reads it. AppUtils.orgType is written in several
 * places and drives the title text.
 */
package com.belvabex.organization.mine

import android.annotation.SuppressLint
import android.app.ActionBar
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.gongwen.marqueen.util.Util
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.constant.OrgTypeEnum
import com.belvabex.common.event.EventUtils
import com.belvabex.common.event.RefreshDataEvent
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.UMAlertDialog
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.OrgAuthHouseActivity
import com.belvabex.organization.framework.OrgFrameWorkActivity
import com.belvabex.organization.framework.OrgWaitVerifyActivity
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgApproveStatusEnum
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.OrganizationMenu
import com.belvabex.organization.mine.di.getOrgApproveStatusEnum
import com.belvabex.organization.mine.di.getOrgApproveStatusStr
import com.belvabex.organization.mine.di.getOtherPosition
import com.belvabex.organization.mine.di.getShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.transToOwnerUserAddressBean
import com.belvabex.organization.tree.getITreeManager

import kotlinx.android.synthetic.main.org_mine_activity.*

import org.greenrobot.eventbus.EventBus

class MineOrganizationActivity : OrganizationBaseActivity() {

    /**
     * Created on the first tap of the title bar's right icon and reused afterwards.
     */
    private var popupWindow: PopupWindow? = null
    private lateinit var adapter: RecycleCommonAdapter<Organization>
    /**
     * The adapter holds this same list instance. setData clears and refills it in place before
     * calling notifyDataSetChanged, so replacing the list object would cut the adapter off from
     * new data.
     */
    private val organizationList = mutableListOf<Organization>()
    /**
     * Set just before a user-confirmed switch and set to null before an automatic switch from
     * setData. onChangeOrgSuccess writes address history only when it is non-null.
     */
    private var onChangeOrganization: Organization? = null
    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * Assigned in createPopWindow. Its text is rewritten each time the popup is about to show,
     * because the organization type can change between loads.
     */
    private var txRegister: TextView? = null

    override fun getLayoutId(): Int = R.layout.org_mine_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // The type is cleared before the title is built, so the title on the next line carries no
        // organization type until the list binds or setData sets one.
        AppUtils.orgType = ""
        title_bar.setTitle(String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()))
        getITreeManager().cleanTree()
        // Each LiveData is routed to its handler. The list and error handlers dismiss the progress
        // dialog. The change and apply handlers instead request the list again, and the dialog
        // closes when that result arrives.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java).apply {
            observe(organizationList, ::setMineOrganizationInfo)
            observe(listError, ::setEmptyActivity)
            observe(changeOrgResp, ::onChangeOrgSuccess)
            observe(defaultError, ::onDefaultError)
            observe(applyOrgResp, ::onApplyOrgSuccess)
        }

        val activity = this@MineOrganizationActivity
        // The progress shown here stays up until setMineOrganizationInfo, setEmptyActivity or
        // onDefaultError cancels it.
        ProgressDialogUtils.showProgress(activity)
        mineOrgViewModel.getOrgInfoList()

        tx_register_org.setOnClickListener({
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(activity, isRegister = true)
        })

        tx_search_org.setOnClickListener({
            OrgSearchActivity.startOrgSearchActivityForResult(activity)
        })

        // Binds one organization row. After setData runs, the current organization sits at index
        // 0, so its row binds first.
        adapter = object : RecycleCommonAdapter<Organization>(activity, organizationList, R.layout.org_mine_item) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: RecycleCommonViewHolder, orgItem: Organization, position: Int) {
                val org = orgItem as Organization
                // Binding the current row has side effects: it sets the global AppUtils.orgType
                // from the first tag and rebuilds the title. This runs again every time the row is
                // rebound.
                if (org.currentOrg) {
                    helper.setViewVisible(R.id.tx_top, true)
                    helper.setText(R.id.tx_top, getString(R.string.org_now))
                    helper.setViewVisible(R.id.view_bottom, false)

                    if (org.orgTagList.isNotEmpty()) {
                        AppUtils.orgType = org.orgTagList.get(0).oneTagId
                        title_bar.setTitle(String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()))
                    }

                } else {
                    // Among non-current rows, the "other" header shows only where this row's index
                    // equals getOtherPosition(). That keeps the header from repeating on every
                    // row.
                    helper.setViewVisible(R.id.tx_top, (organizationList.getOtherPosition() == organizationList.indexOf(org)))
                    helper.setText(R.id.tx_top, getString(R.string.org_other))
                    helper.setViewVisible(R.id.view_bottom, true)
                }

                // Rows are recycled, so setHouseInfo clears the container before adding this
                // organization's house names.
                val linear_layout: LinearLayout = helper!!.getView<LinearLayout>(R.id.linear_layout)
                setHouseInfo(linear_layout, org)

                // The tag label and its divider appear only for approved organizations that have
                // tags. The status text appears for every state except approved.
                helper.setViewVisible(R.id.tx_label, org.orgTagList.isNotEmpty()
                        && org.getOrgApproveStatusEnum() === OrgApproveStatusEnum.PassApprove)
                helper.setText(R.id.tx_label, org.orgTagList.getShowTag())

                helper.setViewVisible(R.id.tx_status, org.getOrgApproveStatusEnum() !== OrgApproveStatusEnum.PassApprove)
                var vi = helper.getView<View>(R.id.view_line)
                if (org.orgTagList.isNotEmpty() && org.getOrgApproveStatusEnum() === OrgApproveStatusEnum.PassApprove) {
                    visible(vi)
                } else {
                    // INVISIBLE keeps the divider's space in the layout, unlike gone().
                    vi.visibility = View.INVISIBLE
                }
                helper?.setText(R.id.tx_status, org.getOrgApproveStatusStr())
                // Waiting rows get gray status text, rejected rows red, and all other states
                // black.
                val text_color = when (org.getOrgApproveStatusEnum()) {
                    OrgApproveStatusEnum.WhitApprove -> R.color.common_color_font_gray
                    OrgApproveStatusEnum.UnPassApprove -> R.color.common_color_red
                    else -> R.color.common_color_font_black
                }
                helper?.setTextColor(mContext, R.id.tx_status, text_color)


                helper?.setUamaImage(R.id.img, org.orgLogo)
                helper?.setText(R.id.tx_org_name, org.orgName)

                var viewItem = helper!!.getView<View>(R.id.view_item)
                // The tap action depends on approval state. Approved rows that are not current ask
                // to switch. The current row does nothing. Waiting rows show a toast. Rejected
                // rows offer to resubmit. Other states are ignored.
                viewItem!!.setOnClickListener {
                    val enum = org.getOrgApproveStatusEnum()
                    when (enum) {
                        OrgApproveStatusEnum.PassApprove -> {
                            if (!org.currentOrg) {
                                AlertDialog.Builder(activity)
                                    .setTitle(getString(R.string.org_change_whether))
                                    .setMessage(org.orgName)
                                    .setPositiveButton(getString(R.string.org_sure)) { dialog, _ ->
                                        dialog.cancel()
                                        // Stored before the request so onChangeOrgSuccess can save
                                        // this organization to the address history.
                                        onChangeOrganization = org
                                        ProgressDialogUtils.showProgress(activity)
                                        mineOrgViewModel.changeCurrentOrg(org.id)
                                    }.setNegativeButton(getString(R.string.org_cancel)) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .create()
                                    .show()
                            }
                        }
                        OrgApproveStatusEnum.WhitApprove -> {
                            ToastUtil.show(mContext, getString(R.string.org_audit_wait_patiently))
                        }
                        OrgApproveStatusEnum.UnPassApprove -> {
                            UMAlertDialog.UMBuilder(activity)
                                    .setNegativeButtonStr(getString(R.string.org_cancel))
                                    .setPositiveButton(getString(R.string.org_sure), DialogInterface.OnClickListener { dialog, _ ->
                                        ProgressDialogUtils.showProgress(activity)
                                        // A successful resubmit reaches onApplyOrgSuccess, which
                                        // reloads the list so the new status appears.
                                        mineOrgViewModel.applyOrg(org.id, "", org.communityId)
                                    })
                                    .setMessage(getString(R.string.org_re_submit))
                                    .create().show()
                        }
                        else -> {

                        }
                    }
                }

                // The nested menu list gets a new layout manager and adapter on every bind. It is
                // hidden when the organization has no menus.
                val child: View = helper.getView<View>(R.id.org_item_child)
                if (org.structMenuList.isNotEmpty()) {
                    visible(child)
                    (child as RecyclerView).layoutManager = LinearLayoutManager(activity)
                    (child as RecyclerView).adapter = object : RecycleCommonAdapter<OrgStructMenu>(activity, org.structMenuList, R.layout.org_mine_child_item) {
                        override fun convert(helper: RecycleCommonViewHolder, item: OrgStructMenu, position: Int) {
                            helper!!.setText(R.id.tx_struct_name, item!!.menuName)
                            // The pending-review hint shows only for the Chart menu with a
                            // positive count. For example, a count of 3 displays the
                            // waiting-verify text followed by "3". The text is set even while the
                            // hint is hidden.
                            helper.setViewVisible(R.id.tx_hint_info, item.count > 0 && item.organizationMenu === OrganizationMenu.Chart)
                            helper.setText(R.id.tx_hint_info, "${getString(R.string.org_whit_verify)}${item.count}")
                            // The divider is hidden on the last entry. With 4 menus, positions 0
                            // to 2 show it and position 3 does not.
                            helper.setViewVisible(R.id.view_line, position != itemCount - 1)

                            var tx_hint_info = helper!!.getView<View>(R.id.tx_hint_info) as TextView
                            tx_hint_info!!.setOnClickListener {
                                // This guard repeats the visibility rule, so a zero count never
                                // opens the waiting list.
                                if (item.count > 0) {
                                    OrgWaitVerifyActivity.startOrgWaitVerifyActivityForResult(activity, org.id, org.orgLogo, org.orgName, item.count)
                                }
                            }

                            // Each menu type opens its own screen with this organization's
                            // details. RecruitmentManagement goes through the router path with
                            // only orgId in the bundle.
                            helper!!.setOnItemClickListener(OnRecycleItemClickListener {
                                when (item.organizationMenu) {
                                    OrganizationMenu.Chart -> {
                                        OrgFrameWorkActivity.startOrgFrameWorkActivity(activity, org.id, org.orgName, org.orgLogo, org.orgTagList.getTagType(), org.communityId, org.orgTagList.getShowTag())
                                    }
                                    OrganizationMenu.Information -> {
                                        OrgInfoStepFirstActivity.startMineOrgInfoActivity(org.id)
                                    }
                                    OrganizationMenu.AccountManager -> {
                                        OrgAccountManagerActivity.startOrgAccountManagerActivity(activity, org.id, org.orgName, org.orgLogo, org.communityId)
                                    }
                                    OrganizationMenu.OutsideRepresentative -> {
                                        OrgOutsideActivity.startOrgOutsideActivity(activity, org.id, org.orgName, OrganizationMenu.OutsideRepresentative.type, org.communityId)
                                    }
                                    OrganizationMenu.RecruitmentManagement -> {
                                        val bundle = Bundle()
                                        bundle.putString("orgId", org.id)
                                        ArouterUtils.startActivity("/uama_main/CompanyRecruitActivity", bundle)
                                    }
                                    OrganizationMenu.AuthHouse -> {
                                        OrgAuthHouseActivity.startOrgAuthHouseActivity(activity, org.id, org.orgName)
                                    }
                                    else -> {

                                    }
                                }
                            })

                        }

                    }

                } else {
                    gone(child)
                }
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
    }

    /**
     * Adds one 12sp gray TextView per house name, each with a 5dp top margin. All of them share
     * one layout params object. Tag type "1" leaves the container empty.
     */
    fun setHouseInfo(linear_layout: LinearLayout, org: Organization) {
        linear_layout.removeAllViews()
        if ("1" == org.orgTagList.getTagType()) {
            //标签类型为1时不显示场所
        } else {
            var vp = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
            vp.setMargins(0, Util.dp2Px(this, 5F), 0, 0)
            org.listHouseName.forEach {
                var tx = TextView(this)
                tx.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray))
                tx.layoutParams = vp
                tx.text = it
                tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                linear_layout.addView(tx)
            }
        }
    }

    /**
     * Reloads the list each time the activity comes back to the foreground, so changes made in the
     * screens it launched are shown.
     */
    override fun onRestart() {
        super.onRestart()
        ProgressDialogUtils.showProgress(this@MineOrganizationActivity)
        mineOrgViewModel.getOrgInfoList()
    }

    /**
     * Cancels the progress dialog first, then shows either the empty state or the sorted list.
     */
    private fun setMineOrganizationInfo(organizationList: List<Organization>?) {
        ProgressDialogUtils.cancelProgress()
        val empty = organizationList.isEmpty()
        if (empty) {
            setEmptyActivity()
        } else if (!empty) {
            setData(organizationList!!)
        }
    }

    /**
     * The default parameter lets this serve both as the listError observer and as a direct call.
     * Hiding the title bar's right layout removes the dropdown while there is nothing to show.
     */
    private fun setEmptyActivity(resp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        gone(recycler_view)
        visible(empty_view)
        load_view.loadCompleteNoData(R.mipmap.no_data_view, getString(R.string.org_link_org_submit_apply))
        var right = title_bar.rightLayout
        gone(right)
    }

    /**
     * Requests the list again so the current flags and sort order update. The progress dialog
     * stays up until that result arrives.
     */
    private fun onChangeOrgSuccess(orgAddress: OrgAddress? = null) {
        mineOrgViewModel.getOrgInfoList()

        // With an address, the stored community is updated. History is recorded only for a
        // user-initiated switch. Two events are then posted so other screens refresh.
        orgAddress?.let {
            DataConstants.updateCommunity(it.communityId,
                    it.communityName,
                    it.houseId,
                    it.orgId)

            onChangeOrganization?.let { org ->
                PreferenceUtils.putOrgAddressHistory(
                        it.transToOwnerUserAddressBean(org.id, org.orgName)
                )
            }

            EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
            EventBus.getDefault().post(RefreshDataEvent(1))
        }
    }

    /**
     * Shows progress again because the dialog may already be closed, then reloads the list.
     */
    private fun onApplyOrgSuccess(resp: BaseResp? = null) {
        ProgressDialogUtils.showProgress(this)
        mineOrgViewModel.getOrgInfoList()
    }

    /**
     * Shows the server's message as a toast.
     */
    private fun onDefaultError(resp: BaseResp? = null) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, resp?.msg)
    }

    private fun setData(organizationList: List<Organization>) {
        gone(empty_view)
        visible(recycler_view)
        load_view.loadComplete()
        this.organizationList.clear()
        // sortedBy keeps order among equal keys, and false sorts before true, so current
        // organizations move to the front. For example, [A, B(current), C] becomes [B, A, C].
        this.organizationList.addAll(organizationList.sortedBy { !it.currentOrg })

        // A single organization with tags sets the type even when it is not marked current.
        if (this.organizationList.size == 1 && this.organizationList.get(0).orgTagList.isNotEmpty()) {
            AppUtils.orgType = this.organizationList.get(0).orgTagList.get(0).oneTagId
        }

        adapter.notifyDataSetChanged()
        // The title bar is rebuilt after every load. Its dropdown click creates the popup lazily.
        title_bar.customStyleWithRight(this@MineOrganizationActivity,
                String.format(getString(R.string.org_mine), AppUtils.getOrgTypeEnum().getName()),
                R.mipmap.dropdown_icon, View.OnClickListener {
            if (popupWindow == null) {
                popupWindow = createPopWindow()
            }

            txRegister?.let {
                // Family and Company types use the "add" wording. Every other type uses the
                // "register" wording.
                it.text = when (AppUtils.getOrgTypeEnum()) {
                    OrgTypeEnum.Family, OrgTypeEnum.Company ->
                        String.format(getString(R.string.org_pop_add_replace), AppUtils.getOrgTypeEnum().getName())
                    else ->
                        String.format(getString(R.string.org_pop_register_replace), AppUtils.getOrgTypeEnum().getName())
                }
            }

            // The popup fills the screen, so it is shown at the origin of the title bar's window.
            popupWindow?.showAtLocation(title_bar, Gravity.NO_GRAVITY, 0, 0)
        })

        // If the server's current organization differs from the stored orgId, the switch is sent
        // without user confirmation. onChangeOrganization is nulled so no history entry is
        // written. The success handler then reloads the list and runs this check again.
        if (organizationList.any { it.currentOrg }) {
            val orgId = DataConstants.getOrgId()
            val list = organizationList.filter { it.currentOrg }
            if (orgId != list[0].id) {
                onChangeOrganization = null
                mineOrgViewModel.changeCurrentOrg(list[0].id)
            }
        } else {
            // With no current organization but a stored orgId, the refresh events are still
            // posted. The stored id itself is left unchanged.
            val orgId = DataConstants.getOrgId()
            if (orgId.isNotEmpty()) {
                EventBus.getDefault().post(EventUtils.ChangeUserOrgAddress())
                EventBus.getDefault().post(RefreshDataEvent(1))
            }
        }
    }

    /**
     * Builds a full-screen focusable popup with search and register entries. Each entry dismisses
     * the popup through the popupWindow field, which setData has assigned by the time a click can
     * occur.
     */
    private fun createPopWindow(): PopupWindow {
        val view: View = LayoutInflater.from(this).inflate(R.layout.org_mine_pop, null)
        view.findViewById<TextView>(R.id.tx_search).setOnClickListener {
            popupWindow?.dismiss()
            OrgSearchActivity.startOrgSearchActivityForResult(this@MineOrganizationActivity)
        }
        txRegister = view.findViewById<TextView>(R.id.tx_register)
        txRegister?.setOnClickListener {
            popupWindow?.dismiss()
            OrgChooseProjectActivity.startOrgChooseProjectActivityForResult(this, isRegister = true)
        }

        // The local popupWindow below shadows the field. The root-view listener dismisses this
        // local instance.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        val popupWindow = PopupWindow(view, width, height, true)
        //点击空白区域，pop消失
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        view.setOnClickListener {
            popupWindow.dismiss()
        }
        return popupWindow
    }
}
