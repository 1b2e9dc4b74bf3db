/*
 * Declares Retrofit calls for community services: meeting-room lists, calendars, sessions,
 * bookings and cancellations, monthly parking cards with their zones, slots and car numbers, and
 * single calls for server time, the door QR key, binding and passage checks. Each returns an
 * unstarted Call.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.server.park.di.ParkCarNumberValid;
import com.braberel.activity.server.park.di.ParkContinueData;
import com.braberel.activity.server.park.di.ParkOrderData;
import com.braberel.activity.server.park.di.ParkingData;
import com.braberel.activity.server.park.di.XiangdaoInfo;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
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
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Service paths: meeting-room booking (reservationPlace/...) and monthly parking cards (carParkApplication/...).
 */
public interface ServiceService {
    /**
     * Takes no parameters; the XiangdaoInfo answer is read by the park module.
     */
    @GET(UrlConstants.xiangdaoChuxing)
    Call<SimpleResp<XiangdaoInfo>> xiangdaoUrl();

    /**
     * A paged room list; the query map carries the paging and filter values, and Retrofit refuses
     * null values in it.
     */
    @GET(UrlConstants.getPlaceByParam)
    Call<SimplePagedListResp<MeetRoomIntroduceBean>> getPlaceByParam(@QueryMap Map<String, String> params);

    /**
     * The answer is a bare String in SimpleResp, so the caller must read its meaning from the text
     * itself.
     */
    @GET(UrlConstants.getOrderCanUse)
    Call<SimpleResp<String>> getOrderCanUse();

    @GET(UrlConstants.getMeetHistory)
    Call<SimplePagedListResp<MeetHistoryBean>> getMeetHistory(@QueryMap Map<String, String> params);

    @GET(UrlConstants.getCPlaceDetailById)
    Call<SimpleResp<MeetRoomIntroduceBean>> getCPlaceDetailById(@Query("id") String id);

    /**
     * Sessions for one room on one date; placeDate is passed as a string exactly as the caller
     * formats it.
     */
    @GET(UrlConstants.getDatePlaceList)
    Call<SimpleListResp<MeetSessionItemBean>> getDatePlaceList(@Query("placeId") String placeId, @Query("placeDate") String placeDate);

    @GET(UrlConstants.getMeetCalendar)
    Call<SimpleListResp<MeetDateBean>> getMeetCalendar(@Query("placeId") String placeId);

    @GET(UrlConstants.getPlaceTypeList)
    Call<SimpleListResp<MeetTypeBean>> getPlaceTypeList();

    @GET(UrlConstants.getReservationDetail)
    Call<SimpleResp<ReservationPlaceBean>> getReservationDetail(@Query("orderId") String orderId);

    /**
     * This call and the next both cancel by order id through different constants, and both use a
     * raw SimpleResp, so no typed data is read back.
     */
    @FormUrlEncoded
    @POST(UrlConstants.cancelMeetOrder)
    Call<SimpleResp> cancelMeetOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST(UrlConstants.cancelTheMeetOrder)
    Call<SimpleResp> cancelTheMeetOrder(@Field("orderId") String orderId);

    /**
     * The server clock comes back as a String, and the caller has to parse it.
     */
    @GET("time/timestamp")
    Call<SimpleResp<String>> getServerTime();

    /**
     * The raw SimpleResp leaves the description's type unchecked.
     */
    @GET("server/querySubDescribe")
    Call<SimpleResp> querySubDescribe(@Query("subId") String subId);

    @GET("universal/qrcode/common/getUserUniversalQRCodeKey")
    Call<SimpleResp<QRCodeDoorInfo>> getUserOpenDoorQRCodeKey();

    /**
     * This call and the next return only BaseResp, so the caller learns whether the request
     * succeeded and no more.
     */
    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("code") String code);

    @GET("ownerPassage/passage")
    Call<BaseResp> ownerPassage(@Query("qrCode") String qrCode);

    @GET(UrlConstants.getParkCardList)
    Call<SimpleListResp<ParkingData>> getParkCardList();

    @GET(UrlConstants.getParkOrder)
    Call<SimplePagedListResp<ParkOrderData>> getParkOrder(@QueryMap Map<String, String> params);

    /**
     * The card id goes into the path, so verifyParkCard must hold an {id} placeholder.
     */
    @GET(UrlConstants.verifyParkCard)
    Call<SimpleResp<ParkContinueData>> verifyParkCardStatus(@Path("id") String id);

    /**
     * The rent types that can be chosen come back as a list of Integer codes.
     */
    @GET(UrlConstants.carParkSuitRentType)
    Call<SimpleListResp<Integer>> carParkSuitRentType();

    /**
     * Checks a car number against a card; both values are sent as query strings.
     */
    @GET(UrlConstants.carNumValid)
    Call<SimpleListResp<ParkCarNumberValid>> carNumValid(@Query("carNum") String carNum, @Query("cardId") String cardId);

    /**
     * Slots and zones below are paged lists that are filtered through the query map.
     */
    @GET(UrlConstants.carParkSlot)
    Call<SimplePagedListResp<ParkingCarAddressBean>> carParkSlot(@QueryMap Map<String, String> params);

    @GET(UrlConstants.carParkZone)
    Call<SimplePagedListResp<ParkingCarAreaBean>> carParkZone(@QueryMap Map<String, String> params);

    /**
     * The relation id goes into the path, needing an {id} placeholder in updateCarRelation, and
     * the car number goes in the form body.
     */
    @FormUrlEncoded
    @POST(UrlConstants.updateCarRelation)
    Call<BaseResp> updateCarRelation(@Path("id") String id, @Field("carNum") String carNum);
}
