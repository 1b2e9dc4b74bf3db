/*
 * Handles a click on a search result by posting a PartyMemberInfoEvent with the organization's
 * name and id on the default EventBus, then closing the search screen.
 */
package com.belvabex.organization.party

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.organization.mine.di.SearchOrgInfo
import org.greenrobot.eventbus.EventBus

class SearchOrgItemClickListener(private val activity: PartyOrgSearchActivity,private val item:SearchOrgInfo):OnRecycleItemClickListener {
    override fun itemClick() {
        EventBus.getDefault().post(PartyMemberInfoEvent(-1,item.orgName,item.id,3))
        activity.finish()
    }

}
