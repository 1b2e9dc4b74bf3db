/*
 * Gates the launch of a service entry behind a consent dialog, with the IconBean from the iconBean
 * extra deciding what opens. Agreeing records the current system time for the entry's subCode,
 * starts the entry and finishes. Rejecting only finishes. Viewing the policy opens
 * PrivacyPolicyDetailActivity with the protocol URL under the url key it reads, leaving this
 * activity and its dialog underneath.
 */
package com.braberel.activity.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.braberel.R
import com.braberel.uamautil.timetype.TimeUtils
import com.belvabex.common.entity.IconBean
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.ServerJumpUtils
import com.belvabex.common.utils.ServerPolicyUtil
import com.belvabex.common.view.MessageDialog

class ServerPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.privacy_policy_activity)
        // The cast throws if the extra is missing.
        val iconBean = intent.getSerializableExtra("iconBean") as IconBean

        popPrivacyPolicy(iconBean)

    }

    private fun next(item: IconBean) {
        ServerJumpUtils.qStartActivity(this, item)
        finish()
    }
    private fun popPrivacyPolicy(item: IconBean) {
        MessageDialog.ShowAgreeAndServerPolicyDialog(this, item, object : MessageDialog.PrivacyListener {
            override fun agree() {
                ServerPolicyUtil.update(this@ServerPolicyActivity, TimeUtils.getSystemTime(), item.subCode)
                next(item)
            }

            override fun reject() {
                finish()
            }

            override fun checkPolicy() {
                val bundle = Bundle()
                bundle.putString("url", item.userProtocolUrl)
                ArouterUtils.startActivity("/uama_main/PrivacyPolicyDetailActivity", bundle)
            }
        })
    }
}
