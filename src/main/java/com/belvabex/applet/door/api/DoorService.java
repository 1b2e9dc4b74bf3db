package com.belvabex.applet.door.api;

import com.belvabex.applet.door.bean.BleDoorResp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface that fetches the door list with GET door/getDoorInfo, wrapped in SimpleResp.
 */
public interface DoorService {
    @GET("door/getDoorInfo")
    Call<SimpleResp<BleDoorResp>> getDoorInfo();
}
