/*
 * Declares Retrofit GET calls for the user's profile, looking up an organisation QR code, and the
 * paged list of the user's bills.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.entity.UserInfo;
import com.braberel.domain.resp.MyBillListResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JService {
    @GET("user/queryInfo")
    Call<SimpleResp<UserInfo>> queryInfo();

    @GET("orgQrcode/selectQrcodeByQrcode")
    Call<SimpleResp<QrCodeInfo>> selectQrcodeByQrcode(@Query("qrcode") String qrcode);

    /**
     * The map's entries become query parameters such as paging and filters; the answer is the
     * paged MyBillListResp envelope.
     */
    @GET("bill/getMyBillList")
    Call<MyBillListResp> getMyBillList(@QueryMap Map<String, String> map);
}
