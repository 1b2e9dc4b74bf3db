/*
 * Declares the Retrofit calls for notices, notice types, unread counts, comments and private
 * messages, each bound to a path from MessageApiConstants. Callers build an implementation through
 * RetrofitManager.createService and hand the returned Call to an enqueue helper, as
 * PrivateMsgFragment does with getUserPrivateMessage. GET and plain POST methods put their
 * arguments in the query string. The FormUrlEncoded POST methods send theirs as form fields in the
 * body.
 */
package com.belvabex.xflc.message.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.message.PrivateMessageDetailBean;
import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MessageApiService {
    /**
     * curPage and pageSize are appended as query parameters, and noticeType filters the list.
     */
    @GET(MessageApiConstants.Message_Get_Notice_List)
    Call<SimpleResp<NoticeListBean>> getNoticeList(@Query("noticeType") String noticeType, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET(MessageApiConstants.Message_Get_Notice_Type_List)
    Call<SimpleListResp<NoticeTypeInfo>> getNoticeTypeList();

    @GET(MessageApiConstants.Message_Get_User_Notice_Num)
    Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

    /**
     * sendType is passed as an int, and addNoticeReadCount sends the same pair of noticeId and
     * sendType values.
     */
    @GET(MessageApiConstants.Message_Get_Notice_Detail)
    Call<SimpleResp<NoticeDetail>> getNoticeDetail(@Query("noticeId") String noticeId, @Query("noticeType") String noticeType, @Query("sendType") int sendType);

    @POST(MessageApiConstants.Message_Clean_Notice)
    @FormUrlEncoded
    Call<SimpleResp<Boolean>> clearNotice(@Field("noticeType") String noticeType);

    /**
     * allSign adds a boolean query flag on top of the same paging parameters that getNoticeList
     * uses.
     */
    @GET(MessageApiConstants.Message_Get_Notice_Sign_list)
    Call<SimpleResp<NoticeListBean>> getSignNoticeList(@Query("noticeType") String noticeType, @Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("allSign") boolean allSign);

    @POST(MessageApiConstants.Message_Notice_Add_Read_Count)
    @FormUrlEncoded
    Call<BaseResp> addNoticeReadCount(@Field("noticeId") String noticeId, @Field("sendType") int sendType);

    /**
     * This POST carries no parameters, so the request body is empty.
     */
    @POST(MessageApiConstants.Message_Notice_All_Read)
    Call<BaseResp> noticeAllRead();

    @GET(MessageApiConstants.Message_Comment_List)
    Call<SimplePagedListResp<CommentListItem>> getCommentList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * The annotation order does not matter to Retrofit, and messageInfo, userId and type go out as
     * form fields.
     */
    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Add_Chat)
    Call<SimpleResp<MessageInfo>> addChat(@Field("messageInfo") String messageInfo, @Field("userId") String userId, @Field("type") String type);

    /**
     * Although this is a POST, the map entries go into the URL query string. PrivateMsgFragment
     * fills the map with curPage and pageSize.
     */
    @POST(MessageApiConstants.USER_PRIVATE_MESSAGE)
    Call<SimplePagedListResp<MessageInfo>> getUserPrivateMessage(@QueryMap Map<String,String> params);

    /**
     * userId is sent as a query parameter on a POST with no body fields.
     */
    @POST(MessageApiConstants.USER_PRIVATE_MESSAGE_DETAIL)
    Call<SimpleResp<PrivateMessageDetailBean>> getUserPrivateMessageDetail(@Query("userId")String userId);

}
