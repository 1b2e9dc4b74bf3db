/*
 * Declares the app's common HTTP endpoints as a Retrofit interface. Each method returns a Call
 * that does nothing until the caller executes or enqueues it. Responses come back as BaseResp when
 * only status matters, or as SimpleResp or SimpleListResp wrapping typed data.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.BusinessAuthBean;
import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.entity.VersionBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonService {

    /**
     * Retrofit sends a POST with an empty body because the method has no parameters.
     */
    @POST("login/remove/registration")
    Call<SimpleResp<String>> RemoveJPushRegistration();

    /**
     * The stbid argument becomes the query parameter stbid on the URL.
     */
    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("stbid") String stbid);

    @GET("home/yzCheckSubAuth")
    Call<BaseResp> getAppVisibilityBySubCode(@Query("subCode") String subCode);

    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    @FormUrlEncoded
    @POST("shoppingCart")
    Call<BaseResp> addShoppingCart(@Field("productId")String productId);

    /**
     * The id replaces {id} in the path, so an id of 42 requests order/feeScale/42.
     */
    @GET("order/feeScale/{id}")
    Call<SimpleResp<FeeScaleBean>> getRepairPayExplain(@Path("id") String id);

    /**
     * Both values go in the query string, and Retrofit sends an empty body for this PUT.
     */
    @PUT("server/subViewCnt")
    Call<BaseResp> updateSubViewCnt(@Query("subId") String subId, @Query("subCommunityId") String subCommunityId);

    /**
     * subCommunityId fills the path segment rather than a query parameter.
     */
    @GET("server/subInfo/{subCommunityId}")
    Call<SimpleResp<BusinessAuthBean>> getBusinessAuthPhoneNum(@Path("subCommunityId") String subCommunityId);

    @GET("treasure/getOrgMoney")
    Call<SimpleResp<String>> getOrgMoney(@Query("orgId") String orgId);

    @GET("subject/custom")
    Call<SimpleResp<String>> customService(@Query("subCode") String subCode);

    /**
     * storeIds is sent as a single form field; any list of stores has to be joined into one string
     * by the caller.
     */
    @FormUrlEncoded
    @POST("order/getDefaultAddr")
    Call<SimpleResp<MyReceiverAddress>> getDefaultAddr(@Field("storeIds") String storeIds);

    /**
     * Takes no parameters, so the default asset is picked by the server from the request alone.
     */
    @GET("ownerAsset/getMyDefaultOrgOwnerAsset")
    Call<SimpleResp<MyReceiverAddress>> getMyDefaultOrgOwnerAsset();

    /**
     * 根据服务CODE获取小区信息
     */
    @GET("subCommunity/subCommunityInfoByCode")
    Call<SimpleResp<IconBean>> getSubCommunityInfoByCode(@Query("subCode") String subCode);

    /**
     * 获取门店地址列表
     */
        @GET("shop/store/address")
    Call<SimpleListResp<String>> getStoreAddress(@Query("storeId") String storeId);

    /**
     * Each map entry becomes its own query parameter, so the keys in the map decide the exact
     * query.
     */
    @GET("focusInfo/focusDetail")
    Call<SimpleResp<FocusBean>> focusDetail(@QueryMap Map<String, String> params);

    /**
     * roomId is an int query parameter, and the path keeps its trailing slash.
     */
    @GET("decoration/service/")
    Call<SimpleResp<Boolean>> hasFitmentOrNot(@Query("roomId") int roomId);

    /**
     * 触发积分加分事件
     */
    @GET("integral/triggerBonusPoints")
    Call<SimpleResp<Object>> triggerBonusPoints(@Query("detailId") String detailId,@Query("type") String type);

    /**
     * 根据appId获取授权code
     *
     * @param appId  应用id
     * @param userId 用户id
     */
    @GET("oauth/code/{appId}")
    Call<SimpleResp<String>> requestOauthAction(@Path("appId") String appId, @Query("userId") String userId);

    /**
     * app更新
     */
    @GET("login/getAppVersion")
    Call<SimpleResp<VersionBean>> getVersion(@Query("mtype") String mtype);
    /**
     * Sends registrationId as a form field in a POST body.
     */
    @FormUrlEncoded
    @POST("login/update/registrationId")
    Call<BaseResp> uloadJpushRegistrationID(@Field("registrationId") String registrationId);
}
