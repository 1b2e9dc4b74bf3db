package com.belvabex.butler.form.api;

import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.net.BaseRespCall;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Service forms: the days and time slots that can be booked.
 */
public interface FormService {
    @GET("goodsOut/getOutTime")
    Call<BaseRespCall<QueryTimeResp>> getOutTime();
}
