package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.QRCodeDoorInfo;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceService {

    @GET("time/timestamp")
    Call<SimpleResp<String>> getServerTime();

    @GET("server/querySubDescribe")
    Call<SimpleResp> querySubDescribe(@Query("subId") String subId);

    @GET("universal/qrcode/common/getUserUniversalQRCodeKey")
    Call<SimpleResp<QRCodeDoorInfo>> getUserOpenDoorQRCodeKey();

    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("code") String code);

    @GET("ownerPassage/passage")
    Call<BaseResp> ownerPassage(@Query("qrCode") String qrCode);
}
