package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import com.braberel.domain.EmsBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AfterSalesService {

    @GET("getExpCompanyListByExpNum")
    Call<SimpleListResp<EmsBean>> autoExpInfo(@Query("expNum") String expNum);
}
