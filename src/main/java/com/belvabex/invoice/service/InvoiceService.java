/*
 * Declares the invoice requests. Three of them read the same list endpoint and differ only in
 * which of invoiceType, userId and orgId they send. The other two post a form that adds or updates
 * an invoice from a field map.
 */
package com.belvabex.invoice.service;

import com.belvabex.common.entity.LifeOrderInvoice;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceService {
    @GET("invoice/getInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int type, @Query("userId") String userId);

    @GET("invoice/getInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int type, @Query("userId") String userId, @Query("orgId") String orgId);

    @GET("invoice/getInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getSpecialInvoiceList(@Query("invoiceType") int type, @Query("orgId") String orgId);

    @FormUrlEncoded
    @POST("invoice/addInvoice")
    Call<SimpleResp<String>> addInvoice(@FieldMap Map<String, String> map);

    /**
     * Each map entry becomes one form field; ViewInvoiceInfoActivity builds the map it passes
     * here.
     */
    @FormUrlEncoded
    @POST("invoice/updateInvoice")
    Call<SimpleResp<String>> upDataInvoice(@FieldMap Map<String, String> map);
}
