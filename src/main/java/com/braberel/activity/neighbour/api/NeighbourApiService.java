package com.braberel.activity.neighbour.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.domain.WorkRoomInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Neighbour services: the work rooms of one tab, a page at a time.
 */
public interface NeighbourApiService {
    @GET("neighbor/workRoom/queryWorkRoomList")
    Call<SimplePagedListResp<WorkRoomInfo>> queryWorkRoomList(@QueryMap Map<String, String> params);
}
