/*
 * Retrofit declarations for login, verification codes, registration, password reset and
 * organisation lookup. Each method returns an unexecuted Call that callers enqueue. Form-encoded
 * POSTs send fields, GETs send query parameters, and the paths are relative to the configured base
 * URL.
 */
package com.belvabex.user.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.Organization;
import com.belvabex.user.entity.AppCanLoginOneClickResp;
import com.belvabex.user.entity.LoginResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
    @GET("login/checkAppCanLoginOneClick")
    Call<SimpleResp<AppCanLoginOneClickResp>> checkAppCanLoginOneClick();

    /**
     * The Java parameter names differ from the names sent: name goes as mobileNum, pwd as password
     * and mode as loginType.
     */
    @FormUrlEncoded
    @POST("login/userLogin")
    Call<LoginResp> userLogin(@Field("mobileNum") String name, @Field("password") String pwd, @Field("loginType") String mode);

    @GET("login/sendCode")
    Call<BaseResp> sendCode(@Query("mobileNum") String phone, @Query("type") String type);

    @GET("orgInfo/getHomeOrgList")
    Call<SimpleListResp<Organization>> getHomeOrgList(@Query("houseId") String houseId, @Query("tagId") String tagId);

    @GET("orgInfo/searchOrgInfoListByCommunity")
    Call<SimpleListResp<Organization>> searchOrgInfoListByCommunity(@Query("communityId") String communityId, @Query("keyword") String key, @Query("tagId") String tagId);

    @FormUrlEncoded
    @POST("register/userRegisterApplyOrgQrCode")
    Call<LoginResp> userRegisterApplyOrgQrCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("register/perfectOwnerInfo")
    Call<LoginResp> perfectOwnerInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("register/userRegister")
    Call<LoginResp> userRegister(@Field("mobileNum") String phone, @Field("verCode") String code, @Field("password") String pwd, @Field("inviteCode") String inviteCode, @Field("qrCode") String qrCode);

    @FormUrlEncoded
    @POST("login/checkCode")
    Call<BaseResp> checkCode(@Field("mobileNum") String phone, @Field("verCode") String code, @Field("type") String type);

    @FormUrlEncoded
    @POST("login/findPassword")
    Call<BaseResp> findPassword(@Field("mobileNum") String phone, @Field("verCode") String code, @Field("password") String pwd);
}
