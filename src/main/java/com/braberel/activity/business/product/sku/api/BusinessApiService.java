package com.braberel.activity.business.product.sku.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.paytype.PayTypeResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Business services: the pay types an order may use.
 */
public interface BusinessApiService {
    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy);

    @GET("payType/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPlacePayTypeByObjectId(@Query("communityId") String communityId, @Query("objectType") String objectType, @Query("isGroupBuy") boolean isGroupBuy, @Query("placeId") String placeId);
}
