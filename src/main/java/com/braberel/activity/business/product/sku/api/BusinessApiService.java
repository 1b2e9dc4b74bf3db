package com.braberel.activity.business.product.sku.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.ProductDetailInfo;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Business services: the pay types an order may use, a product's detail and its group buys.
 */
public interface BusinessApiService {
    @GET(UrlConstants.getGroupOrderGoodsInfo)
    Call<SimpleResp<GroupOrderGoodsInfo>> getGroupOrderGoodsInfo(@Query("discountProductId") String discountProductId);

    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy);

    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPlacePayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy, @Query("placeId") String placeId);

    @GET("shopGoods/getGoodsDetail")
    Call<SimpleResp<ProductDetailInfo>> getProductDetail(@Query("productId") String productId, @Query("orderId") String orderId, @Query("snapShot") String snapShot);
}
