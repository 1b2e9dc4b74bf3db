package com.belvabex.mine.api

import cn.com.uama.retrofitmanager.bean.SimpleResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("partyOrg/getOrgIntroduce")
    fun getOrgIntroduce(@Query("orgId") orgId: String?): Call<SimpleResp<String>>
}
