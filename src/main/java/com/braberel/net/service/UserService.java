/*
 * Declares Retrofit calls for the user's labels, for completing the profile, and for fetching or
 * regenerating the user's invite QR code of an organisation.
 */
package com.braberel.net.service;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.braberel.domain.QRGroupCodeInfo;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User paths: labels, profile, and my invite QR code of an organisation.
 */
public interface UserService {
    @GET(UrlConstants.UPDATE_USER_LABEL)
    Call<SimpleListResp<WorkRoomTagInfo>> requestLabel();

    /**
     * All labels travel as one form field, so the caller must join them into a single string
     * first.
     */
    @FormUrlEncoded
    @POST(UrlConstants.MODIFY_USER_LABEL)
    Call<BaseResp> modifyLabel(@Field("labels") String labels);

    /**
     * sex is an int and is always sent; birthday goes as the string the caller formats.
     */
    @FormUrlEncoded
    @POST("user/perfectInformation")
    Call<BaseResp> perfectInformation(@Field("sex") int sex, @Field("birthday") String birthday);

    /**
     * Fetching uses GET with orgId as a query, and regenerating below uses a form POST with the
     * same orgId; both give back a QRGroupCodeInfo.
     */
    @GET(UrlConstants.getMyGroupCode)
    Call<SimpleResp<QRGroupCodeInfo>> getMyQrCode(@Query("orgId") String orgId);

    @FormUrlEncoded
    @POST(UrlConstants.getReBuildCode)
    Call<SimpleResp<QRGroupCodeInfo>> reBuildQrCode(@Field("orgId") String orgId);
}
