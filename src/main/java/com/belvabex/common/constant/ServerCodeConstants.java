/*
 * Gives each service feature a fixed int code, so code that handles a service code can compare it
 * with named values instead of literals. The codes fall into hundreds bands, but declaration order
 * does not follow numeric order. No two constants here share a value, so all of them can appear
 * together as switch labels. Every value is a compile-time constant, so it is copied into the
 * callers that use it, and changing one needs those callers recompiled. Several numbers also
 * appear in ActivityCode (for example 101, 728 and 842), but the two tables are separate and
 * changing one leaves the other as it is.
 */
package com.belvabex.common.constant;

/**
 * 服务定义code
 */
public class ServerCodeConstants {
    /**
     * Has no label; ActivityCode.CODE_COMPLAINTPRAISE uses the same number 100.
     */
    public static final int POUR_CODE = 100;
    /**
     * Same number as ActivityCode.CODE_REPAIR.
     */
    public static final int REPAIR_CODE = 101;//报事报修
    /**
     * 102 is also ActivityCode.CODE_VISITOR, which carries a different label.
     */
    public static final int PASS_CHECK = 102;//门禁
    public static final int CLUB_ORDER = 103;//预约
    public static final int YUERANHUI_CODE = 104;//悅然汇
    public static final int CHECK_HOUSE_CODE = 105;//验房
    /**
     * 106 is also ActivityCode.CODE_ADVICEPROBLEM.
     */
    public static final int FEED_BACK = 106;//意见反馈
    public static final int DELIVERY_CODE = 107;//交付服务
    /**
     * Shares 108 with ActivityCode.CODE_PROPERTYFEEWEB.
     */
    public static final int COMMITE_PAY = 108;//报讯
    public static final int MANYI_INQUERY = 109;//满意度调查
    /**
     * Shares 110 with ActivityCode.CODE_COMMUNITYSERVICE.
     */
    public static final int BIANMIN_SERVER = 110;//便民
    public static final int FRESH_MILK = 111;//鲜奶派送
    /**
     * Shares 112 with ActivityCode.CODE_CARETAKER.
     */
    public static final int SHORT_TIME_KEEP = 112;//短期托管
    public static final int KILL_MOUSE = 113;//灭虫服务
    /**
     * Shares 114 with ActivityCode.CODE_KEYTRUSTEESHIP. Codes 115 and 116 are not assigned in this
     * class, so the next code is 117.
     */
    public static final int KEY_KEEP = 114;//钥匙托管

    public static final int HeadHunter_Code = 117;//电召
    /**
     * After 118 the 1xx codes jump. 119 to 129 are unassigned, and 130 plus 139 to 143 are
     * declared further down, out of numeric order.
     */
    public static final int XIANG_DAO_CODE = 118;//乡到优品

    public static final int PUB_REPAIR_CODE = 131;//公共报修
    /**
     * 133 is not assigned anywhere in this class.
     */
    public static final int QRCODE = 132;//二维码
    public static final int MEET_ROOM = 134;//会议室
    public static final int PARKING_CODE = 135;//停车
    public static final int JOB_REWARD = 136;//岗位奖励
    public static final int UNDERLET = 137;//转租
    /**
     * The next code, 144, skips 139 to 143; those are declared near the end of the class.
     */
    public static final int SURROUNDING = 138;//周边
    public static final int TOWNINTRODUCE = 144;//小镇介绍
    /**
     * 146 (OFFICIAL_RENTING) and 148 (GROUP_LIST) are declared further down; 147 is not assigned.
     */
    public static final int BUSINESS_AUTH = 145;//企业认证
    /**
     * 水
     */
    public static final int WATER_CODE = 201;
    /**
     * 商铺
     */
    public static final int SHOP_CODE = 202;
    /***
     * 社区（广场/论坛等）
     */
    public static final int COMMUNI_CODE = 203;
    /***
     * 手车服务
     */
    public static final int AIRC_CODE = 204;

    /**
     * 市场行情
     */
    public static final int MARKET_CODE = 205;

    /***
     *
     * ETC上门服务
     */
    public static final int ETC_CODE = 206;
    /**
     * 上门纳税
     */
    public static final int FREE_TAX_CODE = 207;
    /**
     * 种子树
     *
     */
    public static final int FANGJINSUO_CODE = 208;

    /**
     * 粮油米面类
     */
    public static final int GRAIN_OIL_CODE = 209;
    /**
     * 婚庆类
     */
    public static final int MARRY_CODE = 210;

    /**
     * 蔬菜水果
     */
    public static final int VEGETABLE_CODE = 211;
    /**
     * 酒水饮料
     */
    public static final int YOUYAN_CODE = 212;
    /**
     * 三餐饮食
     */
    public static final int BEER_CODE = 213;
    /**
     * 早点生活
     */
    public static final int DAYILY_CODE = 214;
    /**
     * 优质好货
     */
    public static final int BUY_PREFERENXE_CODE = 215;

    /**
     * 二手房
     */
    public static final int HOUSE_CODE = 216;
    /**
     * 二手市场
     */
    public static final int WATER_BAR_CODE = 217;
    /**
     * 毅嘉所
     */
    public static final int YIJIAOSUO_CODE = 218;
    /**
     * 生梦海鲜
     */
    public static final int SHENGMENGHAIXIAN_CODE = 219;
    /**
     * 生鲜
     */
    public static final int SHENGXIAN_CODE = 220;
    /**
     * 欣鲜牛奶
     */
    public static final int XINXIAN_MILK_CODE = 221;

    /**
     * 服装
     */
    public static final int CLOTH_CODE = 222;
    /**
     * 家政保洁
     */
    public static final int HOMEMAKING_CODE = 223;
    /**
     * 花园绿化
     */
    public static final int HUAYUAN_CODE = 224;
    /**
     * 地面保养
     */
    public static final int DIMIANBAOYANG_CODE = 225;
    /**
     * 老年旅游
     */
    public static final int TRAVEL_CODE = 226;
    /**
     *饭店
     */
    public static final int HOTEL_CODE = 227;
    /**
     * 老年推拿
     */
    public static final int TUJIA_CODE = 228;
    /**
     * 老年送餐
     */
    public static final int SONGCAN_CODE = 229;
    /**
     * 汽车保养
     */
    public static final int QICHEBAOYANG_CODE = 230;
    /**
     * 理疗服务
     */
    public static final int LILIAOFUWU_CODE = 231;

    /**
     * 代缴电费
     */
    public static final int JINRONG_INFOMATION_CODE = 304;
    /**
     * 代缴水费
     */
    public static final int LECHOUHUI_CODE = 303;
    /**
     * 绿城富民
     */
    public static final int GREEN_TOWN_RICH_CODE = 301;
    /**
     * 绿色银行
     */
    public static final int GREEN_TOWN_BANKING_CODE = 302;
    /**
     * 个人贷款
     */
    public static final int GEREN_DAIKUAN_CODE = 305;
    /**
     * 出国金融
     */
    public static final int CHUGUO_JINRONG_CODE = 306;

    /**
     * 浙江挂号
     */
    public static final int ZHEJIANG_GUAHAO_CODE = 401;
    /**
     * 全国挂号
     */
    public static final int QUANGUO_GUAHAO_CODE = 402;
    /**
     * 妙手问诊
     */
    public static final int MAINFEI_WENZHENG_CODE = 403;
    /**
     * 资讯购买
     */
    public static final int ZIXUNGOUMAI_CODE = 404;
    /**
     * 慢病管理
     */
    public static final int MANBING_GUANLI_CODE = 405;
    /**
     * 家庭医生
     */
    public static final int FAMILY_DOCTOR_CODE = 406;
    /**
     * 健康超市/北仑
     */
    public static final int HEALTH_SUPERMAKET_CODE = 407;
    /**
     * 宁海
     */
    public static final int HAIWAI_YILIAO_CODE = 408;
    /**
     * 健康资讯
     */
    public static final int HEALTH_INFOMATION_CODE = 409;

    /**
     * 物品借出
     */
    public static final int GOODS_BORROW_OUT = 412;
    /**
     * 物品借入
     */
    public static final int GOODS_GONE_OUT = 411;
    /**
     * 一键管家
     */
    public static final int ONE_KEY_STEWARD = 426;

    /**
     * 党建--机关动态
     */
    public static final int PARTY_ACTIVITY = 424;
    /**
     * 党建--党员动态
     */
    public static final int PARTY_INFO = 423;
    /**
     *党建--远程开门
     */
    public static final int REMOTE_OPNE_DOOR = 422;
    /**
     * 党员缴费
     */
    public static final int PARTY_DUES = 425;
    /**
     * 人脸通行
     */
    public static final int FACE_PASSAGE = 421;

    /**
     * 党建--党报党刊
     */
    public static final int PARTY_PAPER = 427;

    /**
     * 日报
     */
    public static final int TABLOID_CODE = 420;

    /**
     * 暖心东部
     */
    public static final int NEW_EAST_CODE = 504;
    /**
     * 亲子家庭
     */
    public static final int PARENT_CHILD_CODE = 505;
    /**
     * 需求人
     */
    public static final int REQUEST_MAN_CODE = 503;
    /**
     * 云课堂
     */
    public static final int YUN_CLASS_CODE = 501;
    /**
     * 云阅读
     */
    public static final int YUN_READ_CODE = 502;

    /**
     * 房车棒洗服务
     */
    public static final int JIMI_WASH_CODE = 701;
    /**
     * 玩乐休闲类设备
     */
    public static final int SKILL_SERVER_CODE = 700;

    /**
     * 洗车服务
     */
    public static final int WASH_MEN_CODE = 702;
    /**
     * 物品托运
     */
    public static final int SEA_LIFT_CODE = 703;
    /**
     * 律师法务
     */
    public static final int LVSHENG_CODE = 704;
    /**
     * 鹰眼系统
     */
    public static final int EAGLE_SERVER_CODE = 724;
    /**
     * 钟情房产
     */
    public static final int ZHONGQINF_CODE = 705;
    /**
     * 乙健康
     */
    public static final int YI_HEALTH_CODE = 706;
    /**
     * 邑嘉服务
     */
    public static final int YI_JIA_CODE = 707;
    /**
     * 家装服务
     */
    public static final int AUTO_SERVER = 603;
    /**
     * 智能门禁
     */
    public static final int SMART_OPEN_DOOR_CODE = 728;
    /**
     * 小易健康
     */
    public static final int XIAOYI_HEALTH = 854;;




    /**
     * 业委会信息
     */
    public static final int OWENER_COMMITTE = 601;
    /**
     *志愿者服务
     */
    public static final int VOLUNTTER_CODE = 602;

    /**
     * 红黑榜
     */
    public static final int RED_BLACK_CODE = 606;

    /**
     * 村务大厅
     */
    public static final int VILLAGE_HILL = 605;

    /**
     * 民生公告
     */
    public static final int PUBLIC_TELL = 604;

    /**
     * 小区蓝牙开门
     */
    public static final int BLUETOOTH_OPEN_DOOR_CODE = 894;

    /**
     * 邻里车位
     */
    public static final int NEIGHBOURS_CAR_PLACE_CODE = 897;
    /**
     * 邻里自治
     */
    public static final int NEIGHBOURS_SELF_RULE_CODE = 895;

    /**
     * 邻里分享
     */
    public static final int NEIGHBOURS_SHARE_CODE = 896;

    /**
     * 邻里活动
     */
    public static final int NEIGHBOURS_ACTIVITY_CODE = 898;

    /**
     * 邻里互助
     */
    public static final int NEIGHBOURS_HELP_CODE = 899;

    /**
     * 邻里工作室
     */
    public static final int NEIGHBOURS_WORKROOM_CODE = 900;

    /**
     * Has no label, and is declared before 907 although its number is higher.
     */
    public static final int AN_CHU = 908;

    /**
     * 四季果蔬小程序跳转 code
     */
    public static final int FOUR_SEASON_APPLET = 907;


    /**
     * 招商引资合作
     */
    public static final int COMPANYCOOPERATION = 130;

    /**
     * 企业库
     */
    public static final int EMTERPRISEDIRECTORY = 143;

    /**
     * 企业融资
     */
    public static final int ENTERPRISEFINANCIAL = 142;

    /**
     * 企业辅导
     */
    public static final int ENTERPRISE_MENTOR = 139;

    /**
     * 银企共谋
     */
    public static final int BANKLEND = 141;

    /**
     * 招商项目
     */
    public static final int PROJECTFINANCING = 140;


    /**
     * 编辑牌单
     */
    public static final int OFFICIAL_RENTING = 146;

    /**
     * 我创建的家族
     */
    public static final int GROUP_LIST = 148;

    /**
     * 巡查上报
     */
    public static final int DISASTER_REPORT_CODE = 829;

    /**
     * 常用电话
     */
    public static final int USEFUL_PHONE_CODE = 889;

    /**
     * 物业缴费服务
     */
    public static final int PROPERTY_PAY_CODE = 842;

    /**
     * 装修服务
     */
    public static final int FITMENT_SERVER_CODE = 861;

    /**
     * 分类信息
     */
    public static final int CATEGORY_CLASSIFY = 9124;

    /**
     * Has no label and follows the four-digit 9124. By value it falls in the 7xx band, beside 700
     * to 707, 724 and 728.
     */
    public static final int HOST_UNION = 739;
}
