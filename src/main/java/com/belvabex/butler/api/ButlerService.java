package com.belvabex.butler.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.form.bean.QueryTimeResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ButlerService {
    /**
     * The service-time settings of a sub-community: whether a date and time must be picked.
     */
    @GET("butler/queryTime")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Query("subCommunityId") String subCommunityId);
}
