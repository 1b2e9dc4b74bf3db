/*
 * Declares the one paged article request, filtered by type and keyword; Retrofit leaves a null
 * type or keyword out of the query.
 */
package com.belvabex.life.services;

import com.belvabex.life.home.finance.entity.RuleBean;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LifeService {
    @GET("life/getBlueberryList")
    Call<SimplePagedListResp<RuleBean>> getBlueberryList(@Query("type") String type, @Query("keyword") String keyword, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
