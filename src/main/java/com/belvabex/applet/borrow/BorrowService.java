/*
 * Retrofit interface with one call: GET borrow/getOrderBorrowDetail with orderId as a query
 * parameter, returning the order's BorrowGoodsInfo wrapped in SimpleResp.
 */
package com.belvabex.applet.borrow;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.borrow.bean.BorrowGoodsInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tool-borrow orders.
 */
public interface BorrowService {
    @GET("borrow/getOrderBorrowDetail")
    Call<SimpleResp<BorrowGoodsInfo>> getOrderBorrowDetail(@Query("orderId") String orderId);
}
