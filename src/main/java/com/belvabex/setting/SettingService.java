/*
 * Declares the settings HTTP calls as a Retrofit interface: feedback list, detail and submit,
 * logout, notice setting read and update, blocked-user paging and unblock, and the account
 * deletion check and delete. Each path comes from SettingUrlConstants and is resolved against the
 * base URL of the Retrofit instance that creates the service.
 */
package com.belvabex.setting;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.setting.bean.ACommunityAccountDeleteCheckV;
import com.belvabex.setting.bean.BlockUserBean;
import com.belvabex.setting.bean.FeedbackInfo;
import com.belvabex.setting.bean.UserNoticeSetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SettingService {
    @GET(SettingUrlConstants.getAdviceList)
    Call<SimpleListResp<FeedbackInfo>> getAdviceList(@Query("type") String type);

    @GET(SettingUrlConstants.getAdviceDetail)
    Call<SimpleResp<FeedbackInfo>> getAdviceDetail(@Query("adviceId") String adviceId);

    @POST(SettingUrlConstants.logout)
    Call<BaseResp> userLogout();

    /**
     * Multipart request: each map entry is sent as its own part, named by its key.
     */
    @Multipart
    @POST(SettingUrlConstants.submitAdvice)
    Call<SimpleResp> submitAdvice(@PartMap Map<String, RequestBody> parameters);

    @GET(SettingUrlConstants.getUserNoticeSet)
    Call<UserNoticeSetBean> getUserNoticeSet();

    /**
     * A PUT whose flag travels as the isReceive query parameter, not in the body.
     */
    @PUT(SettingUrlConstants.userNoticeSet)
    Call<SimpleResp<Boolean>> setUserNoticeSet(@Query("isReceive") String isReceive);

    /**
     * Each map entry becomes a query parameter; BlockListActivity sends curPage and pageSize this
     * way.
     */
    @GET(SettingUrlConstants.BLOCK_USER_LIST)
    Call<SimplePagedListResp<BlockUserBean>> getBlockUserList(@QueryMap Map<String, String> queryCondiion);

    @GET(SettingUrlConstants.UNBLOCK_USER)
    Call<BaseResp> unblockUser(@Query("toUserId") String toUserId);

    @GET(SettingUrlConstants.Cancel_Account_Check)
    Call<SimpleResp<ACommunityAccountDeleteCheckV>> getAccountCancelInfo();

    /**
     * Sends verCode as a form-encoded field in the POST body.
     */
    @FormUrlEncoded
    @POST(SettingUrlConstants.Cancel_Account)
    Call<BaseResp> cancelAccount(@Field("verCode") String verCode);

}
