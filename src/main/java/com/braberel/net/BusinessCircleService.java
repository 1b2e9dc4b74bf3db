package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.IconBean;
import com.braberel.domain.BusinessBean;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BusinessCircleService {
    @GET("server/getBusinessInfo")
    Call<SimpleResp<BusinessBean>> getBusinessInfoOld(@Query("subId") String subId);

    @GET("server/getServiceInfo")
    Call<SimpleResp<IconBean>> getServiceInfo(@Query("subId") String subId);
}
