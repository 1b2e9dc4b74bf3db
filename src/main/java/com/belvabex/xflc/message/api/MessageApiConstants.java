/*
 * Holds the relative endpoint paths for the notice, comment and private-message requests, and
 * MessageApiService uses them as its annotation values. Each path has no leading slash, so
 * Retrofit resolves it against the base URL of whatever Retrofit instance creates the service.
 */
package com.belvabex.xflc.message.api;

/**
 * The class only carries constants and is never instantiated in the code shown.
 */
public class MessageApiConstants {
    /**获取通知消息列表**/
    public static final String Message_Get_Notice_List = "notice/getNoticeList";
    /**获取用户未查看消息数量**/
    public static final String Message_Get_User_Notice_Num = "notice/getUserNoticeNum";
    /**获取需签收的通知**/
    public static final String Message_Get_Notice_Sign_list = "notice/getNotSignNoticeList";
    /**获取通知详情**/
    public static final String Message_Get_Notice_Detail = "notice/getNoticeDetail";
    /**清除通知/提醒/评论数量**/
    public static final String Message_Clean_Notice = "notice/clearNotice";
    /**获取通知类型**/
    public static final String Message_Get_Notice_Type_List = "notice/getNoticeTypeList";
    /**增加查看量**/
    public static final String Message_Notice_Add_Read_Count = "notice/increaseReadCount";
    /**全部设为已读**/
    public static final String Message_Notice_All_Read = "notice/allRead";
    /**获取评论列表**/
    public static final String Message_Comment_List = "notice/getNoticeCommentList";
    /**私信**/
    public static final String Message_Add_Chat = "message/privateLetter";
    /**获取用户私信列表**/
    public static final String USER_PRIVATE_MESSAGE = "message/userPrivateMessages";
    /**获取用户和用户私信内容**/
    public static final String USER_PRIVATE_MESSAGE_DETAIL = "message/userPrivateMessageDetails";
}
