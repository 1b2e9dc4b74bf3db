/*
 * Renders the second style of the "mine" home screen on top of MineHomeFragment, which drives it
 * through overridden hooks. childConfig wires the settings icon and pull-to-refresh, then showInfo
 * or showNoLoginView fills the header, balances and hint texts for the logged-in or logged-out
 * state. showInfo also stores the current and party organization that the getters hand back to the
 * base class, so those getters work only after showInfo has assigned them. Click handlers only
 * bind this layout's view ids and defer to the base.
 */
package com.belvabex.mine.home

import android.view.View

import butterknife.OnClick

import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.business.BusinessValueUtil
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.entity.CurrentOrgInfo
import com.belvabex.common.utils.ProductUtils
import com.belvabex.common.view.UamaRefreshView
import com.belvabex.common.view.gridpasswordview.Util
import com.belvabex.mine.R
import com.belvabex.mine.R2
import com.belvabex.mine.bean.MineHomeInfo
import com.belvabex.mine.bean.MineUpdateNum
import com.belvabex.mine.bean.PartyOrgInfo
import kotlinx.android.synthetic.main.mine_fragment_main2.*

class MineHomeStyle2Fragment : MineHomeFragment() {
    companion object {
        fun newInstance(): MineHomeFragment {
            return MineHomeStyle2Fragment()
        }
    }

    // Set in showInfo only when the user's party-member approval status is "1" and a party org is
    // present. Reading it before then throws UninitializedPropertyAccessException, and so does
    // getOrgId.
    private lateinit var orgId: String
    // Assigned in showInfo only when the info carries a current org, so getCurrentOrgInfo throws
    // until that happens.
    private lateinit var currentOrgInfo: CurrentOrgInfo
    private lateinit var mPartyOrgInfo: PartyOrgInfo

    override fun getLayoutId(): Int = R.layout.mine_fragment_main2

    // The wallet and score entries appear only when the matching business flags from
    // BusinessValueUtil are on.
    override fun updateBusinessUI() {
        //我的钱包
        mWalletLayout.visibility = if (BusinessValueUtil.hasWalletCharge()) View.VISIBLE else View.GONE
        //我的积分
        mScoreLayout.visibility = if (BusinessValueUtil.hasUserIntegral()) View.VISIBLE else View.GONE
    }

    // Starts with the org-check row hidden, so the header uses the shorter 190 dp background.
    // Pulling down calls refreshData from the base class.
    override fun childConfig() {
        mSettingIcon.setOnClickListener { toSettingActivity() }
        setCheckRedPointLayoutVisible(false)
        mRefreshView.addOnRefreshListener(object : UamaRefreshView.OnRefreshListener {
            override fun onRefresh() {
                refreshData()
            }
        })
    }

    override fun setMyInvoiceGone() {
        my_invoice.visibility = View.GONE
    }

    // Logged-out state: placeholder names, zeroed counters and generic hint texts. hideLoading
    // stops any running refresh spinner.
    override fun showNoLoginView() {
        mOrgView.text = "请登录"
        setCheckRedPointLayoutVisible(false)
        mUserName.text = "请登录"
        mMoneyTv.text = "0"
        mRedPacketTv.text = "0"
        mScoreTv.text = "0"
        my_invoice_hint.text = "查看我的发票"
        my_bill_hint.text = "查看我的账单"
        hideLoading()
    }

    // Shows or hides the org-check row and resizes the background image to match, 213 dp when
    // shown and 190 dp when hidden, converted to pixels. The red point is always hidden here, so
    // callers must set it afterwards, as showInfo does.
    private fun setCheckRedPointLayoutVisible(visible: Boolean) {
        mCheckRedPointLayout.visibility = if (visible) View.VISIBLE else View.GONE
        mCheckRedPoint.visibility = View.GONE
        val height = if (visible) 213 else 190
        val layoutParams = mBgImage.layoutParams
        layoutParams.height = Util.dp2px(mContext, height)
        mBgImage.layoutParams = layoutParams
    }

    override fun showInfo(info: MineHomeInfo?) {
        if (info == null) return
        // A present org shows its name. The check row appears only when structMenu exists with a
        // nonzero count: a count of 3 shows the row and the red point, and a count of 0 hides
        // both.
        if (info.currentOrgInfo != null) {
            currentOrgInfo = info.currentOrgInfo
            mOrgView.text = info.currentOrgInfo.orgName
            if (info.currentOrgInfo.structMenu == null || info.currentOrgInfo.structMenu.count == 0) {
                setCheckRedPointLayoutVisible(false)
            } else {
                setCheckRedPointLayoutVisible(true)
                mCheckRedPoint.visibility = if (info.currentOrgInfo.structMenu.count > 0) View.VISIBLE else View.GONE
            }
        } else {
            // With no current org, the relation prompt string is shown and currentOrgInfo stays as
            // it was.
            mOrgView.text = mContext.getString(R.string.uama_mine_relation)
            setCheckRedPointLayoutVisible(false)
        }

        mUserName.text = info.nickName
        mHeadIcon.setImage(info.headPicName)
        mRedPacketTv.text = info.redPacketCount.toString()
        // Money goes through thousands formatting, while the counts are shown as plain numbers.
        mMoneyTv.text = ProductUtils.getThousandsMoneyStyle(info.money)
        mScoreTv.text = info.integralCnt.toString()
        //链接 orgId 获取权限认证通过的党员身份组织
        val userInfo = DataConstants.getCurrentUser()
        // The status compare ignores case. If it fails, orgId and mPartyOrgInfo keep their earlier
        // values or stay unassigned.
        if ("1".equals(userInfo.partyMemberAuthApproveStatus, true) &&
                info.currentPartyOrgInfo != null) {
            orgId = info.currentPartyOrgInfo.partyOrgId
            mPartyOrgInfo = info.currentPartyOrgInfo
        }
        // The hint texts switch from the logged-out wording to the logged-in wording.
        my_invoice_hint.text = "查看发票信息"
        my_bill_hint.text = "查看历史账单"
    }

    override fun getCurrentOrgInfo(): CurrentOrgInfo {
        return currentOrgInfo
    }

    override fun getPartyOrgInfo(): PartyOrgInfo {
        return mPartyOrgInfo
    }

    override fun getOrgId(): String {
        return orgId
    }

    override fun updateNumber(updateNum: MineUpdateNum) {
    }

    override fun showLoading() {
        mRefreshView?.setRefreshing(true)
    }

    override fun hideLoading() {
        mRefreshView.setRefreshing(false)
    }

    override fun showMessage(msg: String) {
        ToastUtil.show(context, msg)
    }

    // Each click override only attaches ButterKnife's binding for this layout's ids and then runs
    // the base handler.
    @OnClick(R2.id.checkOrganizationLayout)
    override fun clickCheckOrganizationLayout() {
        super.clickCheckOrganizationLayout()
    }

    @OnClick(R2.id.organizationLayout)
    override fun clickOrganizationLayout() {
        super.clickOrganizationLayout()
    }

    @OnClick(R2.id.mScoreLayout)
    override fun clickScoreLayout() {
        super.clickScoreLayout()
    }

    @OnClick(R2.id.mRedPacketLayout)
    override fun clickRedPacketLayout() {
        super.clickRedPacketLayout()
    }

    @OnClick(R2.id.mWalletLayout)
    override fun clickWalletLayout() {
        super.clickWalletLayout()
    }

    // The name, the avatar and the account row all open the same account handler.
    @OnClick(R2.id.mUserName, R2.id.mHeadIcon, R2.id.mAccountLayout)
    override fun clickAccountLayout() {
        super.clickAccountLayout()
    }

    @OnClick(R2.id.my_order)
    override fun clickOrderLayout() {
        super.clickOrderLayout()
    }

    @OnClick(R2.id.my_bill)
    override fun clickBillLayout() {
        super.clickBillLayout()
    }

    @OnClick(R2.id.my_express)
    override fun clickExpressLayout() {
        super.clickExpressLayout()
    }

    @OnClick(R2.id.my_interaction)
    override fun clickInteractionLayout() {
        super.clickInteractionLayout()
    }

    @OnClick(R2.id.my_invoice)
    override fun clickInvoiceLayout() {
        super.clickInvoiceLayout()
    }

    @OnClick(R2.id.my_address)
    override fun clickAddressLayout() {
        super.clickAddressLayout()
    }
}
