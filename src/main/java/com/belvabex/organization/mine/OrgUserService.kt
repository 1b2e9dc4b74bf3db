/*
 * Retrofit call that fetches the tag list for one community id as a SimpleListResp of TagBean.
 */
package com.belvabex.organization.mine

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OrgUserService {
    @GET("orgInfo/getCommunityTagList")
    fun getCommunityTagList(@Query("communityId") communityId: String): Call<SimpleListResp<OrgChooseProjectActivity.TagBean>>
}
