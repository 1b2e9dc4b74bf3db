package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.constant.UrlConstants;
import com.braberel.domain.InspectBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Service paths: the housekeeper's patrol (inspection) log of empty rooms.
 */
public interface FitmentService {
    @GET(UrlConstants.getInspectLogList)
    Call<SimplePagedListResp<InspectBean>> getInspectLogList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
