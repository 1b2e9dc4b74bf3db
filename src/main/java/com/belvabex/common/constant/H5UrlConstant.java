/*
 * Builds the H5 page addresses once, as static strings, when the class first loads. H5Base is the
 * configured public H5 URL from AppUtils with the index page path appended, and each page constant
 * adds a hash route to it. %s placeholders in a route are filled later with String.format.
 * AppUtils config must be ready before any constant here is first touched. Because the values are
 * fixed at load time, later config changes do not reach them.
 */
package com.belvabex.common.constant;

import com.belvabex.common.utils.AppUtils;

/**
 * Most templates take token, defCommunity and userId in that order; detail routes take the record
 * id first. For example, String.format(ActivityDetail, id, token, community, userId) puts the id
 * in the path and the other three in the query.
 */
public class H5UrlConstant {

    /**
     * Plain concatenation: nothing is added or trimmed between the configured URL and the path.
     */
    public static final String H5Base = AppUtils.getInstance().getConfig().h5PublicUrl + "/gzh/index.html";

    /**
     * 活动列表
     */
    public static final String ActiveList = H5Base + "#/activity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";
    /**
     * 我的报名
     */
    public static final String MyApplyActive = H5Base + "#/mySignUp?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";
    /**
     * 我的活动
     */
    public static final String MyActive = H5Base + "#/myActivity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";
    /**
     * 活动签到
     */
    public static final String ActiveCheck = H5Base + "#/oauth?out=1&isWX=1";

    /**
     * 带user参数的活动签到
     */
    public static final String ActiveCheckRedirect = H5Base + "#/oauth?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s&businessParam=%s";

    /**
     * H5支付
     */
    public static final String H5PayURL = AppUtils.getInstance().getH5PayUrl();

    /**
     * 活动详情
     */
    public static final String ActivityDetail = H5Base +"#/activityDetail/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    /**
     * 私店搬详情列表
     */
    public static final String SiDianBanInfoList = H5Base + "?token=%s&out=1#/infoList/%s";

    /**
     * 私店搬详情页
     */
    public static final String SiDianBanInfoDetail = H5Base + "?token=%s&out=1#/infoDetail/%s";

    /**
     * 参与活动详情
     */
    public static final String ActivityApplyDetail = H5Base +"#/signDetail/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    /**
     * 参与成员详情
     */
    public static final String ActivityJoinMemberDetail = H5Base +"#/signUpPeople/%s?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";

    /**
     * 发布活动
     */
    public static final String ActivityPublish = H5Base +"#/pub_activity?out=1&isApp=1&token=%s&defCommunity=%s&userId=%s";


    /**
     * Unlike the others this is a relative path with no host and is not final, so any code can
     * reassign it.
     */
    public static String SKU_STORE_DETAIL_URL = "/hybirdApp/index.html#/shopDetail/";
    /**
     * 支付充值路径
     */
    public static final String Online_Pay_Charge_Url = H5PayURL + "/web/user/main/myOrder";


}
