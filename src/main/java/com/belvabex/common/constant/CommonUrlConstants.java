/*
 * Holds the relative paths for owner-service requests and web pages as string constants; none of
 * them includes a host. Most are plain paths, but there are exceptions. The two vote page paths
 * start with a slash, and hasFitmentOrNot ends with one. MY_EXPRESS_BY_ID and
 * OAUTH_ACTION_GET_TOKEN contain {id} and {appId} placeholders, which hold no real value until
 * they are filled in. Constant names mix upper-case and camel-case styles, so callers must use
 * each name exactly as it is declared.
 */
package com.belvabex.common.constant;

/**
 * Description: 业主服务 常用常量
 */

public class CommonUrlConstants {

    /**
     * 访客信息
     */
    public static final String VISITOR_INFO = "visitor/info";
    /**
     * 登出，移除jpush注册
     */
    public static final String RemoveJPushRegistration = "login/remove/registration";
    /**
     * 上传JpushRegistrationID
     */
    public static final String UploadJpushRegistrationID = "login/update/registrationId";
    /**
     * 获取默认业主号
     */
    public static final String getMyDefaultOrgOwnerAsset = "ownerAsset/getMyDefaultOrgOwnerAsset";

    /**
     * 投票界面地址
     */
    public static final String kVoteWebUrlString = "/vote/paper.html";

    /**
     * 投票结果界面地址
     */
    public static final String kVoteResultWebUrlString = "/vote/result.html";

    /**
     * Org模块里面的钱
     */
    public static final String Org_Money = "treasure/getOrgMoney";

    /**
     * The only constant here without a description. Its value is the subViewCnt path under server,
     * which is spelled differently from the constant's name.
     */
    public static final String SERVER_SBUViewCnt = "server/subViewCnt";

    /**
     * 获取默认地址
     */
    public static final String getDefaultAddr = "order/getDefaultAddr";

    /**
     * 查询购物车中的商品项数量
     */
    public static final String queryShoppingCartProductCount = "productCarts/getProductCartsCount";
    /**
     * 加入购物车
     */
    public static final String addShoppingCart = "shoppingCart";
    /**
     * 收货管理
     */
    public static final String SHIPPING_ADDRESS = "shippingAddress/getShippingAddress";
    /**
     * 新闻资讯地址
     */
    public static final String QUERY_NEWS = "focusInfo/focusDetail";
    /**
     * 党建知识详情
     */
    public static final String GET_KNOWLEDGE_DETAIL = "knowledgeInfo/getKnowledgeInfoDetail";
    /**
     * 点击党建知识文章接口
     */
    public static final String updatePartyBuildingInfoRead =
            "knowledgeInfo/updatePartyBuildingInfoRead";
    /**
     * 其他网站地址
     */
    public static final String OTHER_WEBSITE_INFO = "code/pageId";
    /**
     * 我的快递
     */
    public static final String MY_EXPRESS_BY_ID = "express/{id}";
    /**
     * oauth换取token
     */
    public static final String OAUTH_ACTION_GET_TOKEN = "oauth/code/{appId}";
    /**
     * 触发积分接口
     */
    public static final String triggerBonusPoints = "integral/triggerBonusPoints";
    /**
     * 华数电视绑定
     */
    public static final String HUA_SHUO_TV = "wasu/bind";
    /**
     * 账号是否有装修报装入口
     */
    public static final String hasFitmentOrNot = "decoration/service/";
    /**
     * 根据编码查询小区信息
     */
    public static final String getSubCommunityInfoByCode = "subCommunity/subCommunityInfoByCode";
    /**
     * app版本检查
     */
    public static final String getAppVersion = "login/getAppVersion";

}
