package com.belvabex.neighbours.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Neighbour paths: blocking a user (neighbor/cancelBlacklist in SettingService undoes it).
 */
public interface NeighboursApiService {
    @GET("neighbor/addBlacklist")
    Call<BaseResp> blockUser(@Query("toUserId") String toUserId);
}
