/*
 * Declares Retrofit calls for the points mall. Each path is UrlConstants.INTEGRAL followed
 * directly by the action name, so changing that constant moves all four calls together.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.UrlConstants;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.domain.resp.IntegralProductListResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Points mall: products, their detail, the exchange and its order.
 */
public interface HouseService {
    /**
     * Exchanging a product sends only its id as a form field; the result comes back as a plain
     * String in SimpleResp.
     */
    @FormUrlEncoded
    @POST(UrlConstants.INTEGRAL + "exchange")
    Call<SimpleResp<String>> exchange(@Field("productId") String productId);

    /**
     * A product page comes back in IntegralProductListResp, the paged envelope of ExchangeProduct;
     * filters and paging are passed as query entries.
     */
    @GET(UrlConstants.INTEGRAL + "getProductList")
    Call<IntegralProductListResp> getProductList(@QueryMap Map<String, String> params);

    /**
     * This call and the one below use envelope subclasses rather than SimpleResp<T> directly.
     */
    @GET(UrlConstants.INTEGRAL + "orderDetail")
    Call<ExchangeProResp> orderDetail(@Query("orderId") String orderId);

    @GET(UrlConstants.INTEGRAL + "productDetail")
    Call<ExchangeProductDetailResp> productDetail(@Query("productId") String productId);
}
