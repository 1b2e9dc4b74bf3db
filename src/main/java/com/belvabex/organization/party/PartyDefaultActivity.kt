/*
 * Shows an entry screen whose title comes from the launching intent. If the current user's
 * approval status is "0", it shows a pending-review message and hides the button. Otherwise the
 * button opens PartyCompleteActivity.
 */
package com.belvabex.organization.party

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.organization.R

class PartyDefaultActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.party_default_activity
    }

    override fun initialized() {
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("title")

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

        val currentUser = DataConstants.getCurrentUser()
        // The status is compared as the string "0", and any other value keeps the layout's default
        // text and the button.
        if ("0" == currentUser.partyMemberAuthApproveStatus) {
            findViewById<TextView>(R.id.party_default_tv1).text = "正在审核您的党员资料"

            findViewById<TextView>(R.id.party_default_tv2).text = "如有问题请联系所在党组织管理员"

            findViewById<TextView>(R.id.btn_go).visibility = View.GONE
        }

        // The listener is set even when the button is hidden, but a hidden button cannot be
        // tapped.
        findViewById<TextView>(R.id.btn_go).setOnClickListener {
            ArouterUtils.startActivity("/uama_organization/PartyCompleteActivity")
        }
    }
}
