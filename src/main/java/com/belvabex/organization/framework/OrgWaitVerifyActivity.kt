/*
 * Shows an organization's pending applicants, lets the user tick several, and sends them in one
 * approve or reject request. initialized() asks FrameWorkModel for the applicant list of orgId,
 * and the observed callbacks refill userList and redraw it. Each tick flips a UserInfo's isChoose
 * flag, and onChangeChooseNumber() then switches the title bar and bottom bar between browse mode
 * and selection mode. A successful submission reloads the list and sets hasChange, which
 * onBackPressed() turns into an EventBus refresh or RESULT_OK for the opener.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.google.gson.Gson
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.event.RefreshDataEvent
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
import com.belvabex.organization.framework.di.UserInfo
import com.belvabex.organization.framework.di.clearChooseState

import kotlinx.android.synthetic.main.org_whit_verify_activity.*

import org.greenrobot.eventbus.EventBus

class OrgWaitVerifyActivity : OrganizationBaseActivity() {

    companion object {
        /**
         * Callers match this code in onActivityResult; RESULT_OK comes back only after at least
         * one successful submission on a launch without isFromMineFragment.
         */
        const val Request_Code_OrgWhitVerifyActivity = 1088

        /**
         * 跳转 page
         *
         * @param context、id、name
         */
        fun startOrgWaitVerifyActivityForResult(
            context: Activity, orgId: String, orgLogo: String,
            orgName: String, whitVerifyNumber: Int
        ) {
            // The extra keys must match the ones read in initialized(). isFromMineFragment is
            // never put here, so launches through this helper report back through setResult, not
            // EventBus.
            val intent = Intent(context, OrgWaitVerifyActivity::class.java)
            intent.putExtra("orgId", orgId)
            intent.putExtra("orgLogo", orgLogo)
            intent.putExtra("orgName", orgName)
            intent.putExtra("whitVerifyNumber", whitVerifyNumber)
            context.startActivityForResult(intent, Request_Code_OrgWhitVerifyActivity)
        }
    }

    /**
     * 组织ID
     */
    private lateinit var orgId: String
    /**
     * Logo
     */
    private lateinit var orgLogo: String
    /**
     * 公司名称
     */
    private lateinit var orgName: String
    /**
     * 是否是从mine fragment来
     */
    private var isFromMineFragment: Boolean = false
    /**
     * 待验证数目
     */
    private var whitVerifyNumber: Int = 0
    /**
     * 用户数据列表
     */
    private val userList = mutableListOf<UserInfo>()
    /**
     * 组织架构 ViewModel
     */
    private lateinit var frameWorkModel: FrameWorkModel
    /**
     * 是否有改变
     */
    private var hasChange: Boolean = false
    /**
     * 有选择的数目
     */
    private var chooseNumber: Int = 0
    /**
     * 是否同意
     */
    private var isPass: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.org_whit_verify_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        /*数据初始化*/
        orgId = intent.getStringExtra("orgId") ?: ""
        // Missing extras fall back to empty strings, so the lateinit fields are always set before
        // any listener or callback reads them.
        orgLogo = intent.getStringExtra("orgLogo") ?: ""
        orgName = intent.getStringExtra("orgName") ?: ""
        isFromMineFragment = intent.getBooleanExtra("isFromMineFragment", false)
        whitVerifyNumber = intent.getIntExtra("whitVerifyNumber", 0)

        // This count comes from the launcher and is replaced by the real list size in
        // getUserInfoList; launched with 5 but loaded with 3, the title ends up showing 3.
        title_bar.customStyleWithLeft(this, String.format(getString(R.string.org_whit_verify_spilt), whitVerifyNumber.toString()))

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL,
                R.drawable.common_divide_line
            )
        )

        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(
            this, userList,
            R.layout.org_frame_people_item
        ) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                helper.setText(R.id.tx_name, item.userName)
                helper.setViewVisible(R.id.view_line, false)
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                helper.setImageResource(
                    R.id.img_right,
                    when (item.isChoose) {
                        true -> R.mipmap.checked_icon
                        false -> R.mipmap.unchecked_icon_grey
                    }
                )
                helper.setOnItemClickListener {
                    // The selection lives on the UserInfo objects in userList itself, so
                    // doPeopleDeal, onChangeChooseNumber and onBackPressed all read it back from
                    // there.
                    item.isChoose = !item.isChoose

                    // Uses the holder's current adapter position rather than the captured bind
                    // position, which can be stale after later list changes.
                    recycler_view.adapter?.notifyItemChanged(helper.adapterPosition)
                    onChangeChooseNumber()
                }
                helper.setText(R.id.tx_phone_number, StringUtils.phoneAsterisk(item.mobileNum))
            }
        }

        // All four observers are registered before the first request so its response reaches these
        // callbacks. defaultError is routed to approveInfoError, which only hides progress and
        // shows the server message.
        val model = ViewModelProviders.of(this, viewModelFactory).get(FrameWorkModel::class.java)
        observe(model.userInfoList, ::getUserInfoList)
        observe(model.getListError, ::getUserInfoListError)
        observe(model.approveInfo, ::approveInfoSuccess)
        observe(model.defaultError, ::approveInfoError)
        frameWorkModel = model
        // The dialog is dismissed by getUserInfoList or getUserInfoListError when the load
        // answers.
        ProgressDialogUtils.showProgress(this)
        frameWorkModel.getApproveUserInfo(orgId)

        /*邀请*/
        tx_invite.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orgId", orgId)
            bundle.putString("orgLogo", orgLogo)
            bundle.putString("orgName", orgName)
            ArouterUtils.startActivity("/uama_mine_app/InviteActivity", bundle)
        }
        /*通过 按钮处理*/
        tx_pass.setOnClickListener {
            doPeopleDeal(true)
        }
        /*拒绝 按钮处理*/
        tx_refuse.setOnClickListener {
            doPeopleDeal(false)
        }
        /*搜索栏 点击*/
        tx_search.setOnClickListener {
            // The search screen gets the current list with its ticks. onActivityResult replaces
            // userList when a RESULT_OK reply with "iPeopleList" arrives under request code 1007.
            OrgAuthVerifySearchActivity.startOrgAuthVerifySearchActivityForResult(this, userList, true)
        }
    }

    /**
     * 获取用户列表成功的回调函数
     * @param chooseUserList (List<UserInfo>)
     */
    private fun getUserInfoList(chooseUserList: List<UserInfo>?) {
        ProgressDialogUtils.cancelProgress()
        // Cleared first so a reload replaces rather than appends; any ticks held by the old
        // objects leave with them.
        userList.clear()
        if (!isEmpty(chooseUserList)) {
            userList.addAll(chooseUserList!!)
            load_view.loadComplete()
        } else {
            load_view.loadCompleteNoData(getString(R.string.org_no_data))
        }
        recycler_view.adapter?.notifyDataSetChanged()
        // The title shows what was actually loaded, for example "3" for three applicants or "0"
        // for an empty result.
        title_bar.titleTv.text = String.format(getString(R.string.org_whit_verify_spilt), userList.size.toString())
        onChangeChooseNumber()
    }

    /**
     * 获取用户列表失败的回调函数
     * @param baseResp (BaseResp)
     */
    private fun getUserInfoListError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        load_view.loadCompleteNoData(getString(R.string.org_no_data))
        // The list is left unchanged, but the bars are still brought in line with the current
        // ticks.
        onChangeChooseNumber()
    }

    /**
     * 提交审核成功的回调函数
     * @param baseResp (BaseResp)
     */
    private fun approveInfoSuccess(baseResp: BaseResp?) {
        // Reloading after success also closes the progress dialog opened in doPeopleDeal, because
        // getUserInfoList cancels it. hasChange makes onBackPressed notify the opener.
        frameWorkModel.getApproveUserInfo(orgId)
        hasChange = true
        if (isPass) {
            // chooseNumber and isPass hold the values from the last doPeopleDeal; approving 4
            // people formats 4 into the pass message.
            ToastUtil.show(mContext, String.format(getString(R.string.org_has_pass_split), chooseNumber))
        } else {
            ToastUtil.show(mContext, String.format(getString(R.string.org_has_refuse_split), chooseNumber))
        }

    }

    /**
     * 提交审核失败的回调函数
     * @param baseResp (BaseResp)
     */
    private fun approveInfoError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    /**
     * 人员处理
     */
    private fun doPeopleDeal(isPass: Boolean) {
        // Only the structUserId of ticked users is sent. With nothing ticked, a prompt is shown
        // and no request is made.
        val list = userList.filter { it.isChoose }.map { it.structUserId }

        if (list.isEmpty()) {
            ToastUtil.show(mContext, R.string.org_choose_wait_audit)
            return
        }

        chooseNumber = list.size
        this.isPass = isPass

        ProgressDialogUtils.showProgress(this)
        // The ids go as a JSON array string; the status argument is "1" for approve and "2" for
        // reject.
        val json = Gson().toJson(list)
        frameWorkModel.commitApproveInfo(orgId, json, if (isPass) {
            "1"
        } else {
            "2"
        })
    }

    /**
     * 选择数目改变时刷新界面
     */
    fun onChangeChooseNumber() {
        // Selection mode hides and disables the back layout and turns the right layout into a
        // cancel button. Browse mode restores back and invite.
        val chooseUserList = userList.filter { it.isChoose }

        if (chooseUserList.isNotEmpty()) {
            gone(tx_invite)
            visible(bottom_layout_choose)
            gone(title_bar.leftLayout)
            title_bar.leftLayout.isClickable = false

            visible(title_bar.rightLayout)
            title_bar.rightLayout.isClickable = true
            title_bar.rightTv.text = getString(R.string.org_cancel)

            // Cancel clears every tick and calls this method again, which now takes the browse
            // branch. Listeners are set again on each call.
            title_bar.rightLayout.setOnClickListener {
                userList.clearChooseState()
                recycler_view.adapter?.notifyDataSetChanged()

                onChangeChooseNumber()
            }
        } else {
            visible(tx_invite)
            gone(bottom_layout_choose)
            visible(title_bar.leftLayout)
            title_bar.leftLayout.isClickable = true

            title_bar.leftLayout.setOnClickListener {
                onBackPressed()
            }
            gone(title_bar.rightLayout)
            title_bar.rightLayout.isClickable = false
        }

        // The count covers zero as well, for example "0" right after cancel or a reload.
        tx_has_choose.text = String.format(getString(R.string.org_has_choose_some), chooseUserList.size.toString())
    }

    /**
     * 点击返回键回调函数
     */
    override fun onBackPressed() {
        // While anything is ticked, the back key does nothing; the user must cancel or submit
        // first.
        val anyChoose = userList.any { it.isChoose }

        if (!anyChoose) {
            // The opener is told only after a successful submission: by a RefreshDataEvent when
            // opened from the mine fragment, otherwise by RESULT_OK.
            if (hasChange) {
                if (isFromMineFragment) {
                    EventBus.getDefault().post(RefreshDataEvent(1))
                } else {
                    setResult(Activity.RESULT_OK)
                }
            }

            finish()
        }
    }

    /**
     * 页面返回结果回调函数
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and replies without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        if (requestCode == 1007) {
            // The whole list, including the ticks made on the search screen, replaces userList,
            // and then the bars are recomputed.
            data.getSerializableExtra("iPeopleList")?.let {
                userList.clear()
                userList.addAll(it as MutableList<UserInfo>)
                recycler_view.adapter?.notifyDataSetChanged()
                onChangeChooseNumber()
            }
        }
    }
}
