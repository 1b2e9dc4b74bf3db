package com.belvabex.applet.face.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.face.bean.FaceInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit calls for face passage: one GET reads the stored face info, and two form-encoded POSTs
 * save the status or the image separately, each sending a single field; only the image save
 * returns a FaceInfo.
 */
public interface FacePassageService {
    @GET("face/getOwnerFaceInfo")
    Call<SimpleResp<FaceInfo>> getOwnerFaceInfo();

    @FormUrlEncoded
    @POST("face/saveOwnerFaceStatus")
    Call<SimpleResp<String>> saveOwnerFaceStatus(@Field("face_status") String faceStatus);

    @FormUrlEncoded
    @POST("face/saveOwnerFaceImage")
    Call<SimpleResp<FaceInfo>> saveOwnerFaceImage(@Field("face_image") String faceImage);
}
