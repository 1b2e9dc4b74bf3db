/*
 * Retrofit declarations for goods-out passes. Each method returns a Call that the caller must
 * enqueue or execute, and nothing is sent before that.
 */
package com.belvabex.xflc.main.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.server.goneout.ThingGoneOutListInfo;
import com.braberel.activity.server.goneout.ThingsGoneOutInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Goods-out passes: register one, read one, list mine.
 */
public interface ServeService {
    /**
     * Sent as a form-encoded POST; fileIds is a single string, so several file ids must already be
     * joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("goodsOut/generateOutInfo")
    Call<SimpleResp<ThingsGoneOutInfo>> generateOutInfo(@Field("goods") String goods, @Field("planOutDate") String planOutDate,
                                                        @Field("planOutTime") String planOutTime, @Field("fileIds") String fileIds);

    @GET("goodsOut/getOutInfo")
    Call<SimpleResp<ThingsGoneOutInfo>> getOutInfo(@Query("goodsOutId") String goodsOutId);

    /**
     * Paging goes through the curPage and pageSize query parameters; the result is a
     * SimplePagedListResp of list entries.
     */
    @GET("goodsOut/listOutInfo")
    Call<SimplePagedListResp<ThingGoneOutListInfo>> listOutInfo(@Query("userId") String userId, @Query("curPage") int curPage,
                                                               @Query("pageSize") int pageSize);
}
