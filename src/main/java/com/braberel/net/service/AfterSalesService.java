/*
 * Declares Retrofit calls used after an order: finding the courier company for a tracking number,
 * getting the gift page of an order, and asking whether a payment went through.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.constant.UrlConstants;
import com.braberel.domain.EmsBean;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.domain.resp.PayStatusResp;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AfterSalesService {

    @GET("getExpCompanyListByExpNum")
    Call<SimpleListResp<EmsBean>> autoExpInfo(@Query("expNum") String expNum);

    /**
     * Every map entry is sent as one form field, and Retrofit refuses null keys or values; the
     * answer's out field holds the gift page address.
     */
    @FormUrlEncoded
    @POST(UrlConstants.QUERY_GIVING_PAGE)
    Call<SimpleResp<GiveshareResp>> queryGivingPage(@FieldMap Map<String, String> params);

    /**
     * payBusiness must match a {payBusiness} placeholder in QUERY_PAY_STATUS; payInfoId is the id
     * that WXEntity or AliPayInfoResp returned, and PayStatusResp.success tells whether the
     * payment was made.
     */
    @GET(UrlConstants.QUERY_PAY_STATUS)
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Path("payBusiness") String payBusiness, @Query("payInfoId") String payInfoId);
}
