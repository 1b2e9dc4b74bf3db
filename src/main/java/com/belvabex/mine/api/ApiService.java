/*
 * Declares the "mine" tab's Retrofit endpoints as GET requests. Each method returns an unexecuted
 * Call for the caller to enqueue, with single results wrapped in SimpleResp and paged lists in
 * SimplePagedListResp.
 */
package com.belvabex.mine.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The "mine" tab's server calls.
 */
public interface ApiService {
    @GET("user/getMineHomeInfo")
    Call<SimpleResp<MineHomeInfo>> getUserInfo();

    @GET(UrlConstants.QUERY_ORDER_COUNT)
    Call<SimpleResp<MineUpdateNum>> getOrderCount();

    @GET("partyOrg/getOrgIntroduce")
    Call<SimpleResp<String>> getOrgIntroduce(@Query("orgId") String orgId);

    /**
     * The paging values are sent unchanged as the curPage and pageSize query parameters, here and
     * in the organisation invoice call below.
     */
    @GET("orderInvoice/getMyOrderInvoiceList")
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyOrderInvoiceList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("orderInvoice/getOrgOrderInvoiceList")
    Call<SimplePagedListResp<LifeOrderInvoice>> getMyOrgInvoiceList(@Query("orgId") String orgId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
