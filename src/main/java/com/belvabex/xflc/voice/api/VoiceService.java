/*
 * Retrofit interface for the voice feature. One GET loads the first-level service categories as a
 * list. One POST submits a work order whose whole body is built by the caller. Both paths come
 * from UrlConstants.
 */
package com.belvabex.xflc.voice.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.xflc.voice.bean.ServiceBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VoiceService {

    /**
     * 查询一级服务分类
     */
    @GET(UrlConstants.QUERY_VOICE_SERVICE)
    Call<SimpleListResp<ServiceBean>> queryVoiceService();

    /**
     * 提交工单
     */
    @POST(UrlConstants.COMMIT_VOICE_WORK_ORDER)
    Call<SimpleResp> insertVoiceOrderInfo(@Body RequestBody params);
}
