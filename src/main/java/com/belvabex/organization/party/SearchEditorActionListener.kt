/*
 * Starts a search when the keyboard's search action fires, reading and writing the shared state on
 * PartyOrgSearchActivity. If the tag id is not yet known, it first fetches it through
 * PartyService, and SearchTagCallback then runs the search.
 */
package com.belvabex.organization.party

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.organization.R
import com.belvabex.organization.party.api.PartyService

class SearchEditorActionListener(val activity: PartyOrgSearchActivity):TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputStr = v!!.text.toString().trim()
            // A blank or whitespace-only query shows the hint toast and starts nothing.
            if (inputStr.isEmpty()) {
                ToastUtil.show(activity.mContext, activity.getString(R.string.org_search_hint_common))
                return false
            }
            activity.searchStr = inputStr
            EditTextUtils.closeKeyboard(activity)
            ProgressDialogUtils.showProgress(activity)
            // With a cached tag id the search goes straight to the view model. Otherwise the tag
            // request runs first.
            if (activity.tagId != "") {
                activity.mineOrgViewModel.searchPartyOrgList(activity.searchStr, activity.communityId, activity.tagId)
            } else {
                val partyService=RetrofitManager.createService(PartyService::class.java)
                val call=partyService.getPartyOrgFirstTagId()
                AdvancedRetrofitHelper.enqueue(activity, call ,SearchTagCallback(this))
            }
        }
        // Returns false in every branch, so the action is never reported as consumed.
        return false
    }
}
