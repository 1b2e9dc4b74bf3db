package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetHistoryBean;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;
import com.belvabex.meet.bean.ReservationPlaceBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Service paths: meeting-room booking (reservationPlace/...).
 */
public interface ServiceService {
    @GET(UrlConstants.getPlaceByParam)
    Call<SimplePagedListResp<MeetRoomIntroduceBean>> getPlaceByParam(@QueryMap Map<String, String> params);

    @GET(UrlConstants.getOrderCanUse)
    Call<SimpleResp<String>> getOrderCanUse();

    @GET(UrlConstants.getMeetHistory)
    Call<SimplePagedListResp<MeetHistoryBean>> getMeetHistory(@QueryMap Map<String, String> params);

    @GET(UrlConstants.getCPlaceDetailById)
    Call<SimpleResp<MeetRoomIntroduceBean>> getCPlaceDetailById(@Query("id") String id);

    @GET(UrlConstants.getDatePlaceList)
    Call<SimpleListResp<MeetSessionItemBean>> getDatePlaceList(@Query("placeId") String placeId, @Query("placeDate") String placeDate);

    @GET(UrlConstants.getMeetCalendar)
    Call<SimpleListResp<MeetDateBean>> getMeetCalendar(@Query("placeId") String placeId);

    @GET(UrlConstants.getPlaceTypeList)
    Call<SimpleListResp<MeetTypeBean>> getPlaceTypeList();

    @GET(UrlConstants.getReservationDetail)
    Call<SimpleResp<ReservationPlaceBean>> getReservationDetail(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST(UrlConstants.cancelMeetOrder)
    Call<SimpleResp> cancelMeetOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST(UrlConstants.cancelTheMeetOrder)
    Call<SimpleResp> cancelTheMeetOrder(@Field("orderId") String orderId);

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
