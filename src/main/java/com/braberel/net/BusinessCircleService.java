/*
 * Declares Retrofit calls for the shopping and business part of the app: product lists, cards,
 * business and service info, and recharge pre-orders. Each method returns an unstarted Call that
 * runs only when the caller executes or enqueues it. The paths come from UrlConstants or are
 * written as literals.
 */
package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.EleCardInfo;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.activity.business.entity.MineCardInfo;
import com.braberel.domain.BusinessBean;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BusinessCircleService {
    /**
     * Each map entry becomes one query parameter; Retrofit refuses a null key or value, so callers
     * must leave out unset filters rather than map them to null.
     */
    @GET(UrlConstants.categoryProductsResultList)
    Call<SimplePagedListResp<ProductDetailInfo>> categoryProductsResultList(@QueryMap Map<String, String> params);

    /**
     * A paged request: curPage and pageSize pick the page, and type is always sent because it is a
     * primitive int.
     */
    @GET(UrlConstants.eleCardList)
    Call<SimplePagedListResp<EleCardInfo>> getCardInfo(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("type") int type);

    @GET(UrlConstants.getConversionList)
    Call<SimplePagedListResp<ProductDetailInfo>> getConversionList(@QueryMap Map<String, String> params);

    @GET(UrlConstants.getGoodsListByLabel)
    Call<SimplePagedListResp<ProductDetailInfo>> getGoodsListByLabel(@QueryMap Map<String, String> params);

    @GET(UrlConstants.mineCardInfo)
    Call<SimpleResp<MineCardInfo>> getMineCardInfo(@Query("labelId") String labelId);

    @GET(UrlConstants.getWaterCardList)
    Call<SimplePagedListResp<ProductDetailInfo>> getWaterCardList(@QueryMap Map<String, String> params);

    /**
     * This path and the one below are literals rather than UrlConstants; both take the
     * sub-community id as subId.
     */
    @GET("server/getBusinessInfo")
    Call<SimpleResp<BusinessBean>> getBusinessInfoOld(@Query("subId") String subId);

    @GET("server/getServiceInfo")
    Call<SimpleResp<IconBean>> getServiceInfo(@Query("subId") String subId);

    /**
     * The WeChat recharge pre-order is form-encoded; redPacketId is an int, so it is always sent,
     * even when the caller has no red packet to use.
     */
    @FormUrlEncoded
    @POST(UrlConstants.GET_WXPAY_RECHARGE)
    Call<SimpleResp<String>> paymentPreWxPay(@Field("specialType") String specialType, @Field("accountId") String accountId, @Field("amount") String amount, @Field("redPacketId") int redPacketId, @Field("payBusiness") String payBusiness);

    @FormUrlEncoded
    @POST(UrlConstants.GET_ALIPAY_INFOEMATION_RECHARGE)
    Call<SimpleResp<String>> paymentAliPayRecharge(@Path("specialType") String specialType, @Field("accountId") String accountId, @Field("amount") String amount, @Field("redPacketId") int redPacketId, @Field("payBusiness") String payBusiness);
}
