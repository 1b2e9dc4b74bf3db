package com.belvabex.applet.steward;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit call GET butler/getButlerInfo returning one Steward in a SimpleResp.
 */
public interface StewardService {
    @GET("butler/getButlerInfo")
    Call<SimpleResp<Steward>> getButlerInfo();
}
