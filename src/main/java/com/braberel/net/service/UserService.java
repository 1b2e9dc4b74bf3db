package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.UrlConstants;
import com.braberel.domain.QRGroupCodeInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * User paths: my invite QR code of an organisation.
 */
public interface UserService {
    @GET(UrlConstants.getMyGroupCode)
    Call<SimpleResp<QRGroupCodeInfo>> getMyQrCode(@Query("orgId") String orgId);

    @FormUrlEncoded
    @POST(UrlConstants.getReBuildCode)
    Call<SimpleResp<QRGroupCodeInfo>> reBuildQrCode(@Field("orgId") String orgId);
}
