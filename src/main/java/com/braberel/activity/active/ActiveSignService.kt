/*
 * Retrofit endpoints for party-activity check-in: one loads a scanned activity's sign-in details
 * and the other signs in to it.
 */
package com.braberel.activity.active

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.belvabex.common.constant.UrlConstants
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Party-activity check-in: the activity of a scanned code and signing in to it.
 */
interface ActiveSignService {
    /**
     * The id is sent form-encoded in the POST body.
     */
    @FormUrlEncoded
    @POST(UrlConstants.signActivity)
    fun signActivity(@Field("activityId") activityId: String): Call<SimpleResp<BaseResp>>

    /**
     * Here the id goes in the query string.
     */
    @GET(UrlConstants.getPartyBuildingSignInfo)
    fun getPartyBuildingSignInfo(@Query("activityId") activityId: String): Call<SimpleResp<ActiveSignEntity>>
}
