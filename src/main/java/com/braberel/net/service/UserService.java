package com.braberel.net.service;

import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserService {
    @GET(UrlConstants.UPDATE_USER_LABEL)
    Call<SimpleListResp<WorkRoomTagInfo>> requestLabel();

    @FormUrlEncoded
    @POST(UrlConstants.MODIFY_USER_LABEL)
    Call<BaseResp> modifyLabel(@Field("labels") String labels);

    @FormUrlEncoded
    @POST("user/perfectInformation")
    Call<BaseResp> perfectInformation(@Field("sex") int sex, @Field("birthday") String birthday);
}
