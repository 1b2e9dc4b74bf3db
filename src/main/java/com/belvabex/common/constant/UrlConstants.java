/*
 * Central table of the page URLs and API paths the app requests. The H5 page URLs are built once,
 * when the class first initializes, from the runtime config read through AppUtils. The API entries
 * are relative strings of two kinds: slash-separated paths such as "user/modifyNickname", and
 * action names such as "scActivityActionV36!myActivityList". fomatUrl turns an action name into a
 * full URL through the SERVER pattern. getAbsoluteUrl appends a query fragment to HTTP_BASE_URL.
 * Some entries keep %s slots or {name} segments that the caller must fill before sending.
 */
package com.belvabex.common.constant;

import android.os.Environment;

import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.utils.AppUtils;

import java.io.File;

/**
 * Static fields initialize in textual order. The config-based fields are not compile-time
 * constants, so the first read of any of them runs AppUtils.getInstance().getConfig(), and the
 * config must be loaded before that moment. If that call throws, for example on a null config,
 * class initialization fails with ExceptionInInitializerError, and any later use gets
 * NoClassDefFoundError. Plain literal fields such as LOGIN or USER-built paths are inlined by the
 * compiler, so reading them does not initialize the class.
 */
public class UrlConstants {
    /**
     * Each private suffix starts with "&" because it is appended after the query that
     * Agreement_Joint_Url opens with "?mobileType=". This one adds two parameters, type and level,
     * where the others add only type.
     */
    private static final String PROTOCOL_URL = "&type=36&level=2";
    private static final String PRIVACY_URL = "&type=9";

    /**
     * The agreement pages are told apart only by the type value. Two public constants built from
     * the same suffix therefore open the same page.
     */
    private static final String EXP_PROTOCOL_URL = "&type=7";

    private static final String SPECIAL_NOVICE = "&type=14";

    private static final String SCORE_TIP_URL = "&type=6";

    private static final String RED_PACK_URL = "&type=19";

    private static final String ACCOUNT_GREENMENT = "&type=2";

    private static final String PARTY_PROTOCOL_URL = "&type=15";

    private static final String USER_SAVE_GREENMENT = "&type=11";

    //运营协议
    private static final String FITMENT_GREENMENT = "&type=21";
    /**
     * HEALTH_GREENMENT feeds LANXI_HEALTH_PEOTOCOL and follows the same "&type=" pattern as the
     * operating agreement above it.
     */
    private static final String HEALTH_GREENMENT = "&type=23";
    /**
     * This is a path with a leading slash, not a query suffix. FITMENT_SERVICE_PEOTOCOL joins it
     * straight to H5_BASE_URL, so that page gets no mobileType, companyCode or type parameters.
     */
    private static final String FITMENT_SERVICE = "/decoration/service.html";

    //录像精灵
    private static final String EAGLEEYEAGREENMENT = "&type=10";
    //围点
    private static final String STUDIOCONVENTION = "&type=20";
    /**
     * Used only by INVOICE_PEOTOCOL. The lowercase name is just a field name and has no effect on
     * the built URL.
     */
    private static final String eleInvoicesNote = "&type=22";

    //智能开门
    private static final String SMARTOPENAGREENMENT = "&type=13";

    /**
     * The value is read from the config once, at class initialization, and kept for the life of
     * the class. Any later change to the config's h5BaseUrl is not seen here or in any URL derived
     * from this field.
     */
    public static final String H5_BASE_URL = AppUtils.getInstance().getConfig().h5BaseUrl;
    /**
     * This opens the hybrid page's hash route together with its query string. mobileType and
     * companyCode are read from Constants when this class initializes, and every "&type=" suffix
     * in this class continues this query.
     */
    private static final String Agreement_Joint_Url = "/hybridH5/#/protocol?mobileType=" + Constants.REQUEST_COMM + "&companyCode=" + Constants.companyCode;
    /**
     * This is the prefix for every agreement and info page below. For example, HELP_URL is this
     * value followed by "&type=1", and PRIVACY is this value followed by "&type=9".
     */
    public static final String HTTP_BASE_URL = StringUtils.concatString(H5_BASE_URL, Agreement_Joint_Url);

    /**
     * A format pattern with a single %s slot for an action name. fomatUrl("login") gives
     * v36BaseUrl followed by "/login.action". RELATIVE_PATH_SERVER holds the same suffix without
     * the base.
     */
    public static final String SERVER = AppUtils.getInstance().getConfig().v36BaseUrl + "/%s.action";

    /**
     * 公共页面
     */
    public static final String HELP_URL = HTTP_BASE_URL + "&type=1";
    /**
     * 绿门说明
     */
    public static final String ABOUT_URL = HTTP_BASE_URL + "&type=3";
    /**
     * 使用协议
     */
    public static final String PROTOCOL = HTTP_BASE_URL + PROTOCOL_URL;
    /**
     * 私密协议
     */
    public static final String PRIVACY = HTTP_BASE_URL + PRIVACY_URL;

    /**
     * 使用协议
     */
    public static final String PARTY_PROTOCOL = HTTP_BASE_URL + PARTY_PROTOCOL_URL;
    /**
     * From here down, each agreement URL differs only in the "&type=" suffix appended to
     * HTTP_BASE_URL. The suffixes are private, so callers pick a page by choosing one of these
     * public constants.
     */
    public static final String EXP_PEOTOCOL = HTTP_BASE_URL + EXP_PROTOCOL_URL;

    public static final String ACCOUNT_PEOTOCOL = HTTP_BASE_URL + ACCOUNT_GREENMENT;

    public static final String USER_SAVE_PROTOCOL = HTTP_BASE_URL + USER_SAVE_GREENMENT;

    /**
     * Built from h5PublicUrl instead of H5_BASE_URL and pointed at the hybrid integral route. It
     * therefore carries none of the mobileType, companyCode or type parameters that the protocol
     * pages have.
     */
    public static final String SCORE_TIP = AppUtils.getInstance().getConfig().h5PublicUrl + "/hybridH5/#/integral";
    public static final String RED_PACK_INTRODUCE = HTTP_BASE_URL + RED_PACK_URL;

    /**
     * The %s after carParkSuitId is left in place. The caller must run this through String.format
     * with the suite id, so an id of 12 yields HTTP_BASE_URL followed by
     * "&type=8&carParkSuitId=12".
     */
    public static final String PARK_TIP = HTTP_BASE_URL + "&type=8&carParkSuitId=%s";

    /**
     * These two follow the "&type=" pattern, while FITMENT_SERVICE_PEOTOCOL on the next line is a
     * plain page path under H5_BASE_URL.
     */
    public static final String FITMENT_PEOTOCOL = HTTP_BASE_URL + FITMENT_GREENMENT;
    public static final String LANXI_HEALTH_PEOTOCOL = HTTP_BASE_URL + HEALTH_GREENMENT;
    public static final String FITMENT_SERVICE_PEOTOCOL = H5_BASE_URL + FITMENT_SERVICE;

    /**
     * The vote pages are fixed paths under H5_BASE_URL with no query built in. Any parameters they
     * need must be appended by the caller.
     */
    public static final String kVoteWebUrlString = H5_BASE_URL + "/vote/paper.html";
    public static final String kVoteResultWebUrlString = H5_BASE_URL + "/vote/result.html";
    public static final String autoVoteWebUrlString = H5_BASE_URL + "/vote/automony/paper.html";
    public static final String autoVoteRuleWebUrlString = H5_BASE_URL + "/vote/automony/rule.html";
    public static final String autoVoteResultWebUrlString = H5_BASE_URL + "/vote/automony/result.html";

    /**
     * 录像精灵
     */
    public static final String EAGLE_EYE_PEOTOCOL = HTTP_BASE_URL + EAGLEEYEAGREENMENT;

    /**
     * The studio, invoice and special-invoice agreements reuse HTTP_BASE_URL with their own type
     * suffixes, like the other protocol constants.
     */
    public static final String STUDIO_CONVENTION = HTTP_BASE_URL + STUDIOCONVENTION;
    public static final String INVOICE_PEOTOCOL = HTTP_BASE_URL + eleInvoicesNote;
    public static final String SPECIAL_INVOICE_PEOTOCOL = HTTP_BASE_URL + SPECIAL_NOVICE;

    /**
     * 是否支持智能开门
     */
    public static final String SMART_OPEN_PEOTOCOL = HTTP_BASE_URL + SMARTOPENAGREENMENT;


    /**
     * APK后缀
     */
    public static final String APK_NAME = "braberel";

    /**
     * 升级APK存放路径
     */
    public static final String UPDATE_APK_FILE = Environment.getExternalStorageDirectory() + File.separator + APK_NAME + File.separator + "updataApkFile/";


    /**
     * 用户登陆
     */
    public static final String LOGIN = "login/";
    /**
     * 退出登录
     */
    public static final String logout = "logout";

    /**
     * 拼接action
     */
    public final static String RELATIVE_PATH_SERVER = "/%s.action";

    /**
     * Fills the single %s of SERVER with url. ACTIVITY_INFO_TOKEN, for example, becomes v36BaseUrl
     * + "/scActivityActionV36!activityInfo.action". A null url is formatted as the text "null"
     * rather than throwing.
     */
    public static String fomatUrl(String url) {
        return String.format(SERVER, url);
    }

    /**
     * Appends url to HTTP_BASE_URL with no separator, so url has to begin with "&" to extend the
     * existing query. getAbsoluteUrl("&type=1") gives the same string as HELP_URL. A null url
     * appends the text "null".
     */
    public static String getAbsoluteUrl(String url) {
        return HTTP_BASE_URL + url;
    }

    /**
     * Holds five %s slots, filled by String.format in this order: id, companyCode, token,
     * defCommunityId, defRoomId. The caller must pass all five arguments, or String.format throws
     * MissingFormatArgumentException.
     */
    public static final String getRedPacketUrl = H5_BASE_URL + "/property/packetRule.html?id=%s&companyCode=%s&token=%s&defCommunityId=%s&defRoomId=%s";

    /**
     * 模块路径前缀
     */
    public static final String HOME = "home/";
    /**
     * Each module prefix ends in "/" so a method name can be appended directly. SERVER_ is a path
     * prefix and is unrelated to the SERVER format pattern above. STORE_ likewise differs from
     * STORE in both name and path.
     */
    public static final String SERVER_ = "server/";
    public static final String STORE = "shop/store/";
    public static final String STORE_ = "serverShu/store/";
    public static final String INTEGRAL = "integral/";
    public static final String Treasure = "treasure/";
    public static final String AFTERSALES = "afterSales/";
    public static final String ETC = "citicEtc/";
    public static final String Hunter = "headhunter/";
    /**
     * Hunter_Enterprise and Hunter_User extend the Hunter prefix. The headhunter paths further
     * down spell these prefixes out as literals rather than concatenating them, so changing a
     * prefix here does not change those paths.
     */
    public static final String Hunter_Enterprise = "headhunter/enterprise/";
    public static final String Hunter_User = "headhunter/user/";
    public static final String User_Account = "userAccount/";

    /**
     * 活动
     */
    public static final String ACTIVITY_APPLY_MEMBERS_LIST = "scActivityActionV36!activityApplyMemberList";
    /**
     * Names in the "ActionClassV36!method" form have neither the base URL nor the ".action"
     * ending. Formatting one into SERVER supplies both parts.
     */
    public static final String ACTIVITY_INFOMATION_LIST = "scActivityActionV36!activityInfomationListDetail";
    public static final String ACTIVITY_INFO_TOKEN = "scActivityActionV36!activityInfo";
    public static final String ACTIVITY_MEMBER_LIST = "scActivityActionV36!activityMemberList";
    public static final String DELETE_APPLY = "scActivityActionV36!deleteActivityMembers";
    public static final String DEL_MEMBERS = "scActivityActionV36!delMember";
    public static final String GET_NEIGHBOUR_BY_ACTID = "scActivityActionV36!getNeighbourByActivityId";
    public static final String MY_ACTIVITY_LIST = "scActivityActionV36!myActivityList";
    public static final String QUERY_QRCODE_INFO = "scActivityActionV36!queryQRCodeInfo";
    public static final String SAVE_ACTIVITY_MEMBER_INFOMATION = "scActivityActionV36!addActivityMembers";
    public static final String SAVE_MEMBERS = "scActivityActionV36!saveMembers";

    /**
     * 邻里
     */
    public static final String DELETECOMMENTS = "scNeighborActionV36!deleteComments";
    /**
     * The neighbour actions share the scNeighborActionV36 class. newNeighbor and newNeighbor2 are
     * separate actions, not aliases of one another.
     */
    public static final String GET_NEIGHBOUR_BY_ID = "scNeighborActionV36!getNeighborInfoById";
    public static final String INSERT_NEIGHBOUR = "scNeighborActionV36!newNeighbor";
    public static final String NEIGHBOURCOMMENTS = "scNeighborActionV36!neighbourComments";
    public static final String NEIGHBOUR_MESSAGE = "scNeighborActionV36!getMessageInfo";
    public static final String PRAISE_NEIGHBOUR = "scNeighborActionV36!neighborPraise";
    public static final String QUERY_PRAISE = "scNeighborActionV36!getUserByparise";
    public static final String UPLOAD_PIC_NEIGHBOUR2 = "scNeighborActionV36!newNeighbor2";

    /**
     * 邻里圈子
     */
    public static final String ALLOWORREFUSEAPPLY = "scNeighborGroupActionV36!allowOrRefuseApply";
    /**
     * The neighbour-group actions all go through scNeighborGroupActionV36 and take the same SERVER
     * formatting as the activity names.
     */
    public static final String APPLYJOINNEIGHBORCLUB = "scNeighborGroupActionV36!applyJoinNeighborClub";
    public static final String CHANGEUSERROLE = "scNeighborGroupActionV36!changeUserRole";
    public static final String FOCUSWORKROOM = "scNeighborGroupActionV36!focusWorkRoom";
    public static final String GETUSERBYAPPLY = "scNeighborGroupActionV36!getUserByApply";
    public static final String GETUSERSHIFTOUT = "scNeighborGroupActionV36!getUserShiftOut";
    public static final String GETWORKROOMFANS = "scNeighborGroupActionV36!getWorkRoomFans";
    public static final String OPEN_WORK_ROOM = "scNeighborGroupActionV36!openWorkRoom";
    public static final String QUERYNEIGHBORCLUBMEMBERS = "scNeighborGroupActionV36!queryNeighborClubMembers";
    public static final String QUERYWORKROOMLABELS = "scNeighborGroupActionV36!queryWorkRoomLabels";
    /**
     * This one is a slash-separated path rather than an "Action!method" name, like the split-out
     * paths further down.
     */
    public static final String getAllCategoryGroupList = "h5neighborGroup/getAllCategoryGroup";

    /**
     * 录像精灵
     */
    public static final String EZ_EYE_KEY = "eagle/eye/getEagleEyeKey";
    /**
     * This group mixes both forms: the three eagle/eye entries are slash-separated paths, while
     * the scEagleEyeQueryActionV36 entries are action names.
     */
    public static final String EZ_EYE_UAMA_BOX = "eagle/eye/magicBoxPlay";
    public static final String GET_EAGLE_EYE_LIST = "eagle/eye/getUserCameraGroupList";
    public static final String OPEN_EAGLE_EYE = "scEagleEyeQueryActionV36!openEagleEyeServer";
    public static final String QUERY_EAGLE_APPLYING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeApplyingServer";
    public static final String QUERY_EAGLE_CHECKED_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer";
    public static final String QUERY_EAGLE_CHECKING_LIST = "scEagleEyeQueryActionV36!queryEagleEyeCheckingServer";
    public static final String UPDATA_EAGLE_VIEW_VOUNT = "scEagleEyeQueryActionV36!updataEagleEyeViewCount";

    /**
     * 业主自治
     */
    public static final String GET_COMMITTEE_MEMBERS = "scOwnerSelfRuleActionV36!ownersCommitteeMembers";
    /**
     * The owner self-rule actions share scOwnerSelfRuleActionV36.
     */
    public static final String OWNER_SELF_HOME = "scOwnerSelfRuleActionV36!ownerSelfRuleHome";
    public static final String QUERY_VOLUNTEER_HOT_LIST = "scOwnerSelfRuleActionV36!queryVolunteerHotList";
    public static final String QUERY_VOLUNTEER_JOB_LIST = "scOwnerSelfRuleActionV36!queryVolunteerJobsList";
    public static final String QUERY_VOLUNTEER_LIST = "scOwnerSelfRuleActionV36!queryVolunteerList";
    public static final String QUERY_VOLUNTEER_TYPE = "scOwnerSelfRuleActionV36!queryVolunteerType";
    public static final String VOLUNTEER_APPLY = "scOwnerSelfRuleActionV36!volunteerApply";
    public static final String VOLUNTEER_OWENER_INDEUCE = "scOwnerSelfRuleActionV36!volunteerOwnerIntroduce";
    /**
     * EXSITS_RECORDE sits in this group but names a different action class, scVoteAction, which
     * has no V36 suffix.
     */
    public static final String EXSITS_RECORDE = "scVoteAction!exsitsRecord";

    /**
     * 小区房屋
     */
    public static final String COM_PHONE = "community/queryCommunityAndTelphone";
    /**
     * The community paths are plain literals and are not built from any prefix constant.
     */
    public static final String QUERY_COMMUNITY_3 = "community/queryCommunityNewForCity";
    public static final String QUERY_GARDEN = "community/queryGardenBuilding";
    public static final String QUERY_UNITROOM = "community/queryUnitRoom";

    /****************************************************
     * 拆分后接口
     ****************************************************/

    /**
     * 用户相关
     */
    public static final String USER = "user/";
    /**
     * Built by concatenating the literal USER, so each result is still a compile-time constant.
     * This one is "user/modifyNickname", and reading it does not initialize the class.
     */
    public static final String UPDATE_NICKNAME = USER + "modifyNickname";
    public static final String UPDATE_USER_SEX = USER + "modifySex";
    public static final String UPDATE_BIRTHDAY = USER + "modifyBirthday";
    public static final String HEAD_UP = USER + "modifyHeadPic";
    public static final String UPDATE_PHONE = USER + "modifyPhone";
    public static final String UPDATE_PWD = USER + "modifyPassword";
    public static final String UPDATE_USERNAME = USER + "modifyUsername";
    /**
     * agreeUserSecurityProtocol and SAVE_USER_ARGEE_TYPE both sit under USER but name different
     * endpoints.
     */
    public static final String agreeUserSecurityProtocol = USER + "agreeUserSecurityProtocol";
    //更新用户标签
    public static final String UPDATE_USER_LABEL = USER + "getLabels";
    /**
     * 修改用户标签
     */
    public static final String MODIFY_USER_LABEL = USER + "modifyLabels";
    /**
     * 保存用户协议
     */
    public static final String SAVE_USER_ARGEE_TYPE = USER + "saveUserAgreeOrNot";
    /**
     * 用户获取账户卡列表
     */
    public static final String eleCardList = USER + "ecard/myList";
    /**
     * The ecard paths nest a second segment under USER, giving for example
     * "user/ecard/cardTypeMap".
     */
    public static final String GET_CARD_TAG_ID = USER + "ecard/cardTypeMap";
    /**
     * From here on, most paths are literals with their own prefixes and are not concatenated from
     * USER, HOME or the other prefix constants.
     */
    public static final String getUnreadCount = "card/unread/count";
    public static final String getWaterCardList = "goods/ecard/list";
    /**
     * These two begin with the same "home/" text that HOME holds, written out as a literal.
     */
    public static final String GET_USEINFO_AND_ASSET = "home/getUserInfoAndAsset";
    public static final String QUERY_HOME_V40 = "home/getYzAppHome";
    public static final String commitRealnameApprove = "owner/commitRealnameApprove";


    /**
     * 临时行为积分获取
     */
    public static final String GET_ALIPAY_INFOEMATION = "pay/getAlipayInfo";

    /**
     * 体验版积分商城
     */
    //支付宝支付
    public static final String GET_ALIPAY_INFOEMATION_RECHARGE = "pay/getAlipayRechargeInfo/{specialType}";


    /**
     * The pay paths share the "pay/" segment. GET_ALIPAY_INFOEMATION_RECHARGE above instead
     * carries a {specialType} segment that must be substituted before sending.
     */
    public static final String GET_WXPAY_RECHARGE = "pay/getWxRechargeInfo";
    //余额充值
    public static final String GET_WXPAY_INFOMATION_RECHARGE = "pay/getWxPayInfo";
    /**
     * GET_ABCWXPAY_INFOMATION_RECHARGE and GET_WXPAY_INFOMATION_RECHARGE are separate endpoints
     * that differ only in the final segment.
     */
    public static final String GET_ABCWXPAY_INFOMATION_RECHARGE = "pay/getAbcWxPayInfo";

    //积分商城充值
    public static final String SUBMIT_RECHARGE = "treasureShu/submitRechargeByPayment";
    /**
     * SUBMIT_RECHARGE_BY_CARD uses "treasure/", the Treasure prefix, while the entries around it
     * use "treasureShu/".
     */
    public static final String SUBMIT_RECHARGE_BY_CARD = "treasure/submitRechargeByCard";
    public static final String GET_RED_PACKET_BY_RECHARGE = "treasureShu/getRedPacketByRechargeMoney";
    public static final String GET_RECHARGE_LIST = "treasureShu/getRechargeActivity";

    /**
     * 服务端签名认证key
     */
    public static final String GET_SIGN_KEY = "sign/getAppVersionKey";
    /**
     * 报修
     */
    public static final String HOME_REPAIR = "order/insertOrderInfo";
    /**
     * The repair and order actions share "order/" with the payment group below.
     */
    public static final String CANCLE_ORDER = "order/cancelOrder";
    public static final String QUERY_SERVICE_AREA = "order/getServiceRange";
    public static final String QUERY_ORDER_COUNT = "order/getOrderCount";


    /**
     * 支付
     */
    public static final String GET_GOODS_DEPOSIT_DETAIL = "deposit/{id}";
    /**
     * GET_GOODS_DEPOSIT_DETAIL above has an {id} segment that must be replaced with the deposit
     * id. The order and pay paths from here on are complete as written.
     */
    public static final String INSERT_GIVE_ORDER = "order/insertGivingOrderWithSpec";
    public static final String MY_ORDER = "order/getUserOrderList";
    public static final String ORDER_DETAIL = "order/getUserOrderDetail";
    public static final String ORDER_PAY_BY_MONEY = "pay/getOrderBalancePay";
    public static final String CHANGE_PAY_TYPE = "pay/updateOrderPayTypeToOffLine";
    public static final String INSERT_ORDER_SHOPPING_CART = "order/insertNewOrderInShoppingCart";
    public static final String queryOrderBySer = "order/getOrderBySer";
    /**
     * The {payBusiness} segment is a path variable that the caller replaces before the request,
     * for example "pay/getPayStatus/" followed by the business value.
     */
    public static final String QUERY_PAY_STATUS = "pay/getPayStatus/{payBusiness}";
    public static final String getEstatesZeroPay = "pay/getEstatesZeroPay";
    public static final String getEstatesBalancePay = "pay/getEstatesBalancePay";
    public static final String getNLPayInfo = "pay/getAbcPayInfo";
    public static final String getOrderPayInfo = "order/getOrderPayInfo";
    public static final String commitBill = "estates/updateEstatesOrderInvoiceTitle";
    public static final String checkShoppingCart = "order/checkParamForNewOrderList";

    /**
     * 拼团
     */
    public static final String getGroupBuyingList = "groupOrder/getGroupBuyingList";
    /**
     * The group-buying entries use "groupOrder/", while their balance payment goes through "pay/"
     * and the last-invoice lookup through "orderInvoice/".
     */
    public static final String getGroupOrderGoodsInfo = "groupOrder/getGroupOrderGoodsInfo";
    public static final String addGroupOrder = "groupOrder/addGroupOrder";
    public static final String getGroupOrderBalancePay = "pay/getGroupOrderBalancePay";
    public static final String getOrderDetailInfo = "groupOrder/getOrderDetailInfo";
    public static final String getLastTimeInvoiceInfo = "orderInvoice/getLastTimeInvoiceInfo";


    /**
     * 未缴费横幅公告
     */
    public static final String PAYMENT_ENABLE = "estates/getEstatesInfo4H5";


    /**
     * 电子卡充接口
     */
    public static final String getConversionList="goods/ecard/conversionList";
    /**
     * This is a single segment with no module prefix, whereas the two search paths below sit under
     * "home/search/".
     */
    public static final String searchGoodsAndServer="search";
    public static final String searchKnowledge = "home/search/knowledge";
    public static final String searchTopic = "home/search/nei";
    //商家
    public static final String getActivityAndNeighborList="neighbor/getActivityAndNeighborCommunityByCategory";
    /**
     * The reservation entries all share "reservationPlace/" and are spread through the rest of the
     * class rather than grouped.
     */
    public static final String addOrder="reservationPlace/addOrder";
    public static final String queryOperateList="order/getOrderDealList";
    public final static  String getMeetHistory = "reservationPlace/getCMyOrderList";
    //会议室详情
    public static final String getCPlaceDetailById="reservationPlace/getCPlaceDetailById";
    //会议室列表接口
    public static final String getPlaceList="reservationPlace/getPlaceListByType";
    //获取会议室预约情况
    public static final String getDatePlaceList="reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId";

    /**
     * getServerTime points at a single "time/timestamp" path with no parameters built in.
     */
    public static final String getServerTime = "time/timestamp";


    /**
     * A standalone three-segment path that belongs to no prefix group.
     */
    public static final String getInspectLogList = "inspect/empty/room/log";

    //会议室日历
    public static final String getMeetCalendar = "reservationPlace/getAllPlaceDateByPlaceId";
    //获取会议室类型
    public static final String getPlaceTypeList="reservationPlace/getBookedTypeList";
    /**
     * Both party-building entries share "socialactivity/".
     */
    public static final String getPartyBuildingSignInfo= "socialactivity/getPartyBuildingSignInfo";
    public static final String signActivity = "socialactivity/signPartyBuildingActivity";
    //停车
    public static final String getParkCardList = "carParkApplication/carParkCard/getMyCarParkCard";
    /**
     * getParkList, getParkOrder and addParkOrder all hold the same "carParkApplication" string.
     * The path alone does not tell them apart, so whatever separates the requests has to come from
     * the caller. parkOrderDetail and cancelParkingOrder need {id} replaced with the application
     * id.
     */
    public static final String getParkList = "carParkApplication";
    public static final String parkOrderDetail = "carParkApplication/{id}";
    public static final String getParkOrder = "carParkApplication";
    public static final String addParkOrder = "carParkApplication";
    public static final String cancelParkingOrder = "carParkApplication/{id}/cancel";
    public static final String verifyParkCard = "carParkApplication/CarParkCard/{id}/renew";
    public static final String updateCarRelation = "carParkApplication/carParkCard/{id}/updateCarRelation";
    public static final String carNumValid = "carParkApplication/carNumValid";
    public static final String carParkSuitNum = "carParkApplication/carParkSuit/countRoomNum";
    public static final String carParkSuitRentType = "carParkApplication/carParkSuit/rentType";
    public static final String carParkSlot = "carParkApplication/carParkSlot/page";
    public static final String carParkZone = "carParkApplication/carParkZone/page";


    /**
     * These paths begin with the same "afterSales/" text that AFTERSALES holds.
     */
    public static final String addEmsMessage = "afterSales/updateLogistics";
    public static final String afterSalesList = "afterSales/afterSalesDetailsList";
    public static final String logisticsList = "afterSales/getLogisticsList";
    /**
     * queryEmsCompany and checkEmsNub have no module prefix at all, and queryLogisticsDetail
     * further down follows the same form.
     */
    public static final String queryEmsCompany = "getExpCompanyListByExpNum";
    public static final String checkEmsNub = "getExpressNumberWhetherMatch";

    public static final String xiangdaoChuxing = "saicmobility/getLoginCertificate";
    /**
     * getReservationDetail continues the reservationPlace group. cancelMeetOrder and
     * cancelTheMeetOrder point to different endpoints.
     */
    public static final String getReservationDetail = "reservationPlace/getUserOrderDetail";
    public static final String cancelMeetOrder = "reservationPlace/cancelOrder";
    public static final String cancelTheMeetOrder = "reservationPlace/cancelBook";
    public static final String getOrderCanUse = "reservationPlace/getOrderCanUseCount";
    public static final String getPlaceByParam = "reservationPlace/getPlaceNewByParam";
    public static final String saveLinkManInfo = "headhunter/enterprise/linkmanSave";
    public static final String getLinkManInfo = "headhunter/enterprise/getLinkman";
    public static final String welfareTags = "headhunter/enterprise/treatmentlList";
    public static final String addWelfareTag = "headhunter/enterprise/treatmentAdd";
    public static final String delWelfareTag = "headhunter/enterprise/treatmentDel";
    public static final String getCompanyJobList = "headhunter/enterprise/positionList";
    /**
     * Two path variables, replaced in order: {positionId} first, then {status}. An id of 7 and
     * status 1 would give "headhunter/enterprise/positionStatusUpdate/7/1".
     */
    public static final String updateJobStatus = "headhunter/enterprise/positionStatusUpdate/{positionId}/{status}";
    public static final String getCompanyJobDetail = "headhunter/enterprise/positionEdit/{positionId}";
    public static final String deleteJob = "headhunter/enterprise/positionDel/{positionId}";
    public static final String saveCompanyJob = "headhunter/enterprise/positionSaveOrUpdate";
    public static final String enterpriseMentor = "enterpriseGuider/guiderList";
    /**
     * enterpriseMentorId needs {id} replaced. enterpriseMentor on the line above lists all guiders
     * under the same "enterpriseGuider/" prefix.
     */
    public static final String enterpriseMentorId = "enterpriseGuider/guider/{id}";
    public static final String getResumeList = "headhunter/enterprise/resumeList";
    /**
     * {resumeId} is replaced with the resume's id, and disableResume below takes no path variable.
     */
    public static final String getResumeDetail = "headhunter/enterprise/resumeDetail/{resumeId}";
    public static final String disableResume = "headhunter/enterprise/resumeDisable";
    public static final String getUserJobList = "headhunter/user/positionList";
    public static final String getUserJobDetail = "headhunter/user/positionDetail/{positionId}";
    public static final String resumeBalancePay = "pay/getResumeBalancePay";
    public static final String getMyAddress = "ownerAsset/getMyAddress";
    public static final String getShopCarNum = "productCarts/getProductCartsCount";
    /**
     * A four-segment path under "universal/qrcode/common/".
     */
    public static final String getUserOpenDoorQRCodeKey = "universal/qrcode/common/getUserUniversalQRCodeKey";
    public static final String getMyOrgAddressList = "orgInfo/getMyOrgAddressList";
    public static final String getMyOrgOwnerAsset = "ownerAsset/getMyOrgOwnerAsset";
    public static final String getOrgListByHouse = "orgInfo/getOrgListByHouse";

    /**
     * 组织二维码
     */
    public static final String getMyGroupCode = "orgQrcode/selectMyQrcode";
    /**
     * The organisation QR code entries share "orgQrcode/".
     */
    public static final String getReBuildCode = "orgQrcode/generateQrcode";
    public static final String selectQrcodeByQrcode = "orgQrcode/selectQrcodeByQrcode";

    /**
     * 装修
     */
    public static final String getFitmentGuide = "decoration/guide";
    public static final String getFitmentLogList = "decoration/list";
    public static final String getFitmentMemberList = "decoration/staff/list";
    /**
     * {staffId} is replaced for the lookup. updateFitmentQR uses the same base path without an id,
     * and cancelFitmentQR adds "/invalid".
     */
    public static final String getStaffInfoById = "decoration/staff/code/{staffId}";
    public static final String updateFitmentQR = "decoration/staff/code";
    public static final String cancelFitmentQR = "decoration/staff/code/invalid";

    /**
     * The shipping address entries share "shippingAddress/", while queryReceiveAddrList further
     * down uses "order/".
     */
    public static final String getAreaList = "shippingAddress/getAreaList";
    public static final String queryDetailAreas = "shippingAddress/queryDetailAreas";
    public static final String removeReceiveAddr = "shippingAddress/removeReceiveAddr";
    public static final String updateReceiveAddr = "shippingAddress/updateReceiveAddr";
    public static final String registerRedPacket = "home/registerRedPacket";

    public static final String doOrgComplaint = "orgComplaint/doOrgComplaint";

    /**
     * These three share the "spuare/" prefix exactly as it is written here.
     */
    public static final String mediaCenterList = "spuare/getMediaCenterList";
    public static final String squareServerList = "spuare/getSpuareServerList";
    public static final String squareOpenH5Urls = "spuare/getSpuareOpenH5Urls";

    /**
     * These paths begin with "serverShu/", the same text as the start of STORE_, not with SERVER_.
     */
    public static final String serviceRating = "serverShu/serviceRating";
    public static final String getOrderAppraiseByOrderId = "serverShu/order/appraise";
    public static final String getOrderDetailByOrderId = "serverShu/order/detail";
    /**
     * querySubDescribe starts with "server/", the value of SERVER_.
     */
    public static final String querySubDescribe = "server/querySubDescribe";
    public static final String drawStoreRedPacketByRedPacketPool = "redPacket/drawStoreRedPacketByRedPacketPool";
    public static final String queryLogisticsDetail = "getExpressDetails";

    /**
     * 添加孩子:提交接口
     */
    public static final String AddStudentList = "joinUserOrder/addJoinUser";
    /**
     * 修改孩子:提交接口
     */
    public static final String EditStudentList = "joinUserOrder/updateJoinUser";
    /**
     * 保存成员:提交接口
     */
    public static final String SaveMemberList = "joinUserOrder/saveJoinUserOrder";
    /**
     * 成员列表
     */
    public static final String OrderStudentList = "joinUserOrder/getJoinUserList";
    /**
     * 已选成员List:
     */
    public static final String OrderStudentChosedList = "joinUserOrder/getJoinUserListByOrderId";

    /**
     * A single entry under "interactive/".
     */
    public static final String InteractionApplyDetail = "interactive/applyDetail";



    /**
     * The mine-apps list and setter share "mineapps/".
     */
    public static final String mineAllAppsList = "mineapps/mineAllAppsList";
    public static final String setMineApps = "mineapps/setMineApps";
    public static final String getServiceHome = "home/getYzAppSubjectHome";
    public static final String UPDATE_BUSINESS_VALUE = "businessMould/businessValue/list";
    /**
     * This path sits under "login/", the same text as LOGIN.
     */
    public static final String getTinkerMessage = "login/getAppPatch";
    public static final String getGoodsCategoryListByLevel = "goodsCategory/getGoodsCategoryListByLevel";
    public static final String getSectionCategoryByParentId = "goodsCategory/getSectionCategoryByParentId";
    /**
     * getProductList and productSearchResultList start with "shop/store/", the value of STORE.
     */
    public static final String getProductList = "shop/store/productByCategoryId";
    public static final String categoryProductsResultList = "shopGoods/getCategoryGoodsList";
    public static final String productSearchResultList = "shop/store/search";
    public static final String promotionProducts = "shopGoods/getPromotionProductList";
    public static final String getHotSearchList = "goods/getHotSearchList";
    /**
     * Written as a literal that starts with "user/", the value of USER, rather than being
     * concatenated from it.
     */
    public static final String mineCardInfo = "user/ecard/preview";
    /**
     * FIX_DEFAULT_LOCATION below holds this same path, so both constants reach one endpoint.
     */
    public static final String changeMyOrgAddress = "orgInfo/changeMyOrgAddress";
    public static final String queryReceiveAddrList = "order/receiveAddrList";
    public static final String searchProductsResultList = "goods/searchLifeHomeProductsResultList";
    /**
     * 我的组织
     */
    public static final String orgAccountHome = "orgStruct/myOrgAccountHome";
    /**
     * 验证二维码信息
     */
    public static final String VERFITY_QRCODE = "device/qrCode";

    /**
     * 个人发布的出租信息
     */
    public static final String getPersonalRentingList = "neighbors/community/lend";
    /**
     * getPersonalRentingList and publish_personal_renting hold the same "neighbors/community/lend"
     * path. OfficialRentingList and Surrounding_House use "settleDown/" instead.
     */
    public static final String OfficialRentingList = "settleDown/officialRentInfo";
    /**
     * 个人发布出租
     */
    public static final String publish_personal_renting = "neighbors/community/lend";

    /**
     * 周边房源
     */
    public static final String Surrounding_House = "settleDown/getPremisesInfo";
    /**
     * 服务端修复默认地址
     */
    public static final String FIX_DEFAULT_LOCATION = "orgInfo/changeMyOrgAddress";

    /**
     * A prefix ending in "/" for appending a method name, like the module prefixes above.
     */
    public static final String COMMON = "common/";

    /**
     * Each of these two stands alone, with no shared prefix.
     */
    public static final String OWNER_PASSAGE = "ownerPassage/passage";
    public static final String HUA_SHUO_TV = "wasu/bind";

    /**
     * 分类最底层查询商品
     */
    public static final String searchCategoryProductsResultList = "goods/searchCategoryProductsResultList";
    /**
     * Both search entries share "goods/" with the category search above.
     */
    public static final String searchLabelProductsResultList = "goods/searchLabelProductsResultList";

    /**
     * 福利
     */
    public static final String getGoodsListByLabel = "shopGoods/getGoodsListByLabel";

    /**
     * Each of these two uses its own prefix, "ad/" and "shopGoods/".
     */
    public static final String getCommunityAd="ad/getCommunityAd";
    public static final String promotionList="shopGoods/getPromotionList";
    /**
     * The union entries are "scOwnerSelfRuleActionV36!" action names, so they take the SERVER
     * formatting despite sitting among slash paths.
     */
    public static final String UNION_TYPE = "scOwnerSelfRuleActionV36!queryTradeUnionType";
    public static final String GET_UNION_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberList";
    public static final String GET_UNION_ALWAYS_MEMBER = "scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList";
    public static final String UNION_APPLY = "scOwnerSelfRuleActionV36!tradeUnionApply";
    public static final String UNION_RECRUIT = "scOwnerSelfRuleActionV36!queryTradeUnionApplyPage";
    public static final String UNION_SUMMARUZE = "scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList";
    /**
     * QUERY_GIVING_PAGE is under "grant/" and importantNoticeList under "notice/". Both are used
     * as written, with no placeholders.
     */
    public static final String QUERY_GIVING_PAGE = "grant/givingPage";
    public static final String importantNoticeList = "notice/getAllImportantNotice";

}
