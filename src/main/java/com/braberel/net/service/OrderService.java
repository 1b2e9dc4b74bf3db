package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.UrlConstants;
import com.braberel.domain.PayInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Order submission: group buys, parking cards, service (reservation) orders and shopping-cart
 * orders, each answered with the new order's pay info.
 */
public interface OrderService {
    @FormUrlEncoded
    @POST(UrlConstants.addGroupOrder)
    Call<SimpleResp<PayInfo>> addGroupOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(UrlConstants.addOrder)
    Call<SimpleResp<PayInfo>> addOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(UrlConstants.addParkOrder)
    Call<SimpleResp<PayInfo>> addParkOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(UrlConstants.INSERT_ORDER_SHOPPING_CART)
    Call<SimpleResp<PayInfo>> insertOrderInShoppingCart(@FieldMap Map<String, String> params);
}
