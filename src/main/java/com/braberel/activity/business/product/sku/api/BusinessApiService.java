/*
 * Retrofit declarations for the business screens. Each method returns a Call whose body is wrapped
 * in SimpleResp, and callers enqueue it. SkuProductDetailPresenter, for example, enqueues
 * getProductDetail through AdvancedRetrofitHelper. The paths are relative and resolve against the
 * base URL of the Retrofit instance that RetrofitManager creates.
 */
package com.braberel.activity.business.product.sku.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.domain.PayInfo;
import com.belvabex.common.entity.EleCanUseInfo;
import com.belvabex.common.entity.PostEleInfo;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Business services: the pay types an order may use, the e-cards usable for its products,
 * property-fee payment orders, a product's detail and its group buys.
 */
public interface BusinessApiService {
    @POST("charge/addPaymentOrder")
    Call<SimpleResp<PayInfo>> addPaymentOrder(@Body PaymentSubmitBean bean);

    /**
     * Annotation values must be compile-time constants, so UrlConstants.getGroupOrderGoodsInfo has
     * to stay a constant string.
     */
    @GET(UrlConstants.getGroupOrderGoodsInfo)
    Call<SimpleResp<GroupOrderGoodsInfo>> getGroupOrderGoodsInfo(@Query("discountProductId") String discountProductId);

    /**
     * isGroupBuy is sent as the text "true" or "false".
     */
    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy);

    /**
     * Same endpoint as getPayTypeByObjectId plus the placeId query. Retrofit leaves a query out
     * when its value is null.
     */
    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPlacePayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy, @Query("placeId") String placeId);

    @POST("goods/ecard/getUserECardInfoByProductIds")
    Call<SimpleResp<EleCanUseInfo>> getUserECardInfoByProductIds(@Body PostEleInfo info);

    /**
     * A null orderId or snapShot is left off the request. The presenter shows the answer as a
     * snapshot whenever snapShot is non-empty.
     */
    @GET("shopGoods/getGoodsDetail")
    Call<SimpleResp<ProductDetailInfo>> getProductDetail(@Query("productId") String productId, @Query("orderId") String orderId, @Query("snapShot") String snapShot);
}
