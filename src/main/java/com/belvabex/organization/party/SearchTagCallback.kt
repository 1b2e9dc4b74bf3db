/*
 * Receives the fetched tag id and caches it on the activity, so later searches skip the request.
 * It then runs the pending search with the stored query and community. With null data, nothing
 * further happens.
 */
package com.belvabex.organization.party

import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import retrofit2.Call

class SearchTagCallback(val listener:SearchEditorActionListener):SimpleRetrofitCallback<SimpleResp<String>>() {
    override fun onSuccess(call: Call<SimpleResp<String>>?, result: SimpleResp<String>?) {
        super.onSuccess(call, result)
            if (result!!.data!=null){
                listener.activity.tagId = result.data.toString()
                listener.activity.mineOrgViewModel.searchPartyOrgList(listener.activity.searchStr, listener.activity.communityId, listener.activity.tagId)
            }
    }
}
