/*
 * Verifies a phone number by SMS code before opening OrgChangeSuperSearchActivity for the
 * organization whose id arrives in the "orgId" extra. Tapping send checks the typed number and
 * asks MineOrgViewModel to send a code. The view model's LiveData results come back through the
 * observers registered in initialized(): on success the send button starts a countdown, and on
 * error it is enabled again. Tapping next checks the number and code and calls verifyCode. A
 * successful check then calls getChangeManageMsg, whose string result is passed on to the next
 * screen. A progress dialog is opened before each request and closed by the callback that ends
 * that flow.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.CountDownUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import kotlinx.android.synthetic.main.org_verify_phone_activity.*

class OrgVerifyPhoneActivity : OrganizationBaseActivity() {

    // Set in initialized() from viewModelFactory; lateinit, so using it before initialized() runs
    // throws.
    private lateinit var mineOrgViewModel: MineOrgViewModel
    // Read from edit_name again on both send and next, so the verify request uses whatever number
    // is typed at that moment.
    private var phoneNum = ""
    private var orgId = ""

    companion object {
        /**
         * Callers should match this value in onActivityResult to tell that the result came from
         * this screen.
         */
        const val Request_Code_Verify = 1014

        fun startOrgVerifyPhoneActivityForResult(activity: Activity, orgId: String) {
            val intent = Intent(activity, OrgVerifyPhoneActivity::class.java)
            intent.putExtra("orgId", orgId)
            activity.startActivityForResult(intent, Request_Code_Verify)
        }
    }

    override fun getLayoutId(): Int = R.layout.org_verify_phone_activity

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        // The orgId field is a non-null String, so this screen expects the launcher to supply the
        // extra, as startOrgVerifyPhoneActivityForResult does.
        orgId = intent.getStringExtra("orgId")
        title_bar.customStyleWithLeft(this, getString(R.string.org_verify_phone))
        tx_send_verification.setOnClickListener {
            phoneNum = edit_name.text.toString()
            sendVerCode()
        }
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        // Each response stream is routed to one handler, and these handlers drive the rest of the
        // screen.
        observe(mineOrgViewModel.sendCodeResp, ::sendCodeSuccess)
        observe(mineOrgViewModel.sendCodeError, ::sendCodeErrorFun)
        observe(mineOrgViewModel.defaultError, ::onDefaultError)
        observe(mineOrgViewModel.verifyCodeResp, ::verifyCodeSuccess)
        observe(mineOrgViewModel.changeOrgMessage, ::getChangeInfoSuccess)

        img_next.setOnClickListener {
            register()
        }
    }

    private fun sendVerCode() {
        // Only the length is checked: a 7-character entry is rejected, while 11 or more characters
        // pass.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length < 11) {
            ToastUtil.show(mContext, R.string.org_input_phone_11)
        } else {
            // Disabled before the request so repeated taps send no duplicate; sendCodeErrorFun or
            // the end of the countdown enables it again.
            tx_send_verification.isEnabled = false
            ProgressDialogUtils.showProgress(this)
            mineOrgViewModel.sendCode(orgId, phoneNum)
        }
    }

    private fun register() {
        val code = edit_password.text.toString()
        phoneNum = edit_name.text.toString()
        // Checks run in order: phone first, then an empty code, then a code shorter than 6. For
        // example, a code of "123" with a valid phone shows the code-error toast.
        when {
            TextUtils.isEmpty(phoneNum) || phoneNum.length < 11 -> {
                ToastUtil.show(mContext, R.string.org_input_phone_11)
                return
            }
            TextUtils.isEmpty(code) -> {
                ToastUtil.show(mContext, R.string.org_please_in_ver_code)
                return
            }
            code.length < 6 -> {
                ToastUtil.show(mContext, R.string.org_ver_code_error)
                return
            }
            else -> {
                // This dialog stays open through both verifyCode and getChangeManageMsg, and is
                // closed in getChangeInfoSuccess or onDefaultError.
                ProgressDialogUtils.showProgress(this)
                mineOrgViewModel.verifyCode(phoneNum, code)
            }
        }
    }

    private fun sendCodeSuccess(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
        doSendVerCode()
    }

    private fun sendCodeErrorFun(baseResp: BaseResp) {
        ProgressDialogUtils.cancelProgress()
        tx_send_verification.isEnabled = true
    }

    // The response may be null, and then a null message is passed to the toast.
    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    // Chains the second request and leaves the progress dialog open for it.
    private fun verifyCodeSuccess(baseResp: BaseResp) {
        mineOrgViewModel.getChangeManageMsg(orgId)
    }

    private fun getChangeInfoSuccess(str: String) {
        ProgressDialogUtils.cancelProgress()
        OrgChangeSuperSearchActivity.startOrgChangeSuperSearchActivityForResult(this, orgId, str)
    }

    // Counts down from 60 on the send button. onStart greys it out and disables it, and onResult
    // enables it again and restores the send-code label and black text.
    private fun doSendVerCode() {
        CountDownUtils.countDown(
                this, 60, tx_send_verification,
                object : CountDownUtils.BaseResult {
                    override fun onStart() {
                        tx_send_verification.isEnabled = false
                        tx_send_verification!!.setBackgroundResource(R.drawable.common_bg_code_gray)
                        tx_send_verification!!.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_gray))
                    }

                    override fun onResult(t: Boolean) {
                        tx_send_verification.isEnabled = true
                        tx_send_verification!!.setBackgroundResource(R.drawable.common_bg_btn_noraml)
                        tx_send_verification!!.text = getString(R.string.org_get_ver_code)
                        tx_send_verification!!.setTextColor(ContextCompat.getColor(this@OrgVerifyPhoneActivity, R.color.common_color_font_black))
                    }
                })
    }


}
