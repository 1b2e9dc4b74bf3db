/*
 * Declares the checkout counter's four Retrofit calls. Each is a form-encoded POST whose
 * payBusiness fills the URL path, and each result arrives as an RxJava Observable of a SimpleResp.
 * The Alipay and WeChat Pay calls send payCategory and orderId, and the pay-status call sends only
 * orderId.
 */
package com.braberel.activity.server.checkoutcounter.api

import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.activity.server.checkoutcounter.bean.PayStatusResult
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The checkout counter's payment calls. The Alipay and WeChat answers are the AES-encrypted pay
 * orders handed to those SDKs.
 */
interface CheckoutCounterService {
    /**
     * payBusiness is placed in the URL path, so one declaration serves every business, while
     * payCategory and orderId go in the form body.
     */
    @FormUrlEncoded
    @POST("pay/getAlipayInfo/{payBusiness}")
    fun payWithAlipay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderId") orderId: String?): Observable<SimpleResp<String>>

    @FormUrlEncoded
    @POST("pay/getWxPayInfo/{payBusiness}")
    fun payWithWechatPay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderId") orderId: String?): Observable<SimpleResp<String>>

    @FormUrlEncoded
    @POST("pay/getPayStatus/{payBusiness}")
    fun getPayStatus(@Path("payBusiness") payBusiness: String?, @Field("orderId") orderId: String?): Observable<SimpleResp<PayStatusResult>>

    /**
     * Each map entry is sent as its own form field, so the caller chooses which wallet fields go
     * out.
     */
    @FormUrlEncoded
    @POST("pay/getOrderBalancePay/{payBusiness}")
    fun payWithWallet(@Path("payBusiness") payBusiness: String?, @FieldMap params: Map<String, String>): Observable<SimpleResp<WalletPaymentResult>>
}
