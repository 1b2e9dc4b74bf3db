/*
 * Shows one party member's details, taken from a PartyOrgInfo passed in the launching intent.
 * initialized wires the back button and then copies six of the object's fields into their text
 * views.
 */
package com.belvabex.mine.party

import com.belvabex.common.base.BaseActivity
import com.belvabex.mine.R
import com.belvabex.mine.bean.PartyOrgInfo
import kotlinx.android.synthetic.main.party_member_info.*

/**
 *<pre>
 * @des 页面描述：党员信息
 *</pre>
 */
class PartyMemberInfoActivity:BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.party_member_info
    }

    override fun initialized() {
        // The back button goes through the same back handling as the system back key.
        back.setOnClickListener { onBackPressed() }
        // Without a PartyOrgInfo under the "mPartyOrgInfo" extra the fields stay empty.
        var mPartyOrgInfo=intent.getSerializableExtra("mPartyOrgInfo") as? PartyOrgInfo ?: return
        name_tv.text=mPartyOrgInfo.userName
        sex_tv.text=mPartyOrgInfo.sex
        time_tv.text=mPartyOrgInfo.partyTime
        org_tv.text=mPartyOrgInfo.partyOrgName
        duty_tv.text=mPartyOrgInfo.partyDutyStr
        member_tv.text=mPartyOrgInfo.memberTypeStr
    }
}
