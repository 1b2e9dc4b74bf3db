package com.belvabex.neighbours.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Neighbour paths: liking a topic, blocking a user (neighbor/cancelBlacklist in SettingService undoes it).
 */
public interface NeighboursApiService {
    @GET("neighbor/addBlacklist")
    Call<BaseResp> blockUser(@Query("toUserId") String toUserId);

    @GET("neighbor/praise")
    Call<BaseResp> praise(@Query("neighborId") String neighborId, @Query("type") String type);

    @GET("neighbor/cancelPraise")
    Call<BaseResp> cancelPraise(@Query("neighborId") String neighborId);
}
