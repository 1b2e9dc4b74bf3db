package com.belvabex.common.event;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.constant.CommonUrlConstants;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Requests made by the operation jumps in OperateRouterUtils.
 */
public interface JumpService {

    /**
     * 访客信息
     */
    @GET(CommonUrlConstants.VISITOR_INFO)
    Call<SimpleResp<PassCodeInfo>> getVisitorInfo(@Query("id") String id);

    /**
     * 快递详情
     */
    @GET(CommonUrlConstants.MY_EXPRESS_BY_ID)
    Call<SimpleResp<ExpressMailBean>> getExpById(@Path("id") String id);

    /**
     * 收货地址详情
     */
    @GET(CommonUrlConstants.SHIPPING_ADDRESS)
    Call<SimpleResp<MyReceiverAddress>> getShippingAddress(@Query("addrId") String addrId);

    /**
     * 党建知识详情
     */
    @GET(CommonUrlConstants.GET_KNOWLEDGE_DETAIL)
    Call<SimpleResp<InformationEntity>> getKnowledgeInfo(@Query("id") String id);

    /**
     * 党建知识已读
     */
    @GET(CommonUrlConstants.updatePartyBuildingInfoRead)
    Call<SimpleResp<String>> updatePartyBuildingInfoRead(@Query("id") String id);
}
