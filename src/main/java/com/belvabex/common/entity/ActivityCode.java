/*
 * Assigns int ids to screens and features. 20000-range ids mostly name detail pages, 30000-range
 * ids name personal-centre pages, and 40000 and 25002 are single entries. Low three-digit ids
 * equal codes in ServerCodeConstants: 100, 101, 102, 106, 108, 110, 112, 114, 724, 728, 829, 842
 * and 861. 789, 807, 808, 816, 838, 843, 848 and 863 have no counterpart there. No two constants
 * in this class share a value. Each is a compile-time constant copied into the code that reads it.
 */
package com.belvabex.common.entity;

/**
 * Declaration order is not numeric order. 20013 comes before 20012, 30001 sits after 30003, and
 * 20024 and 20036 are declared among the 30000 entries. When adding an id, check the whole class
 * for clashes rather than only the last constant.
 */
public class ActivityCode {
    /**
     * 商铺中心
     */
    public static final int CODE_STORE_MAIN=20000;
    /**
     * 商品详情
     */
    public static final int CODE_PRODUCT=20001;
    /**
     * 特殊主题
     */
    public static final int CODE_SPECIALSUBJECT=20002;
    /**
     * 法律法规
     */
    public static final int CODE_STATUTEDETAIL=20003;
    /**
     * 投票详情
     */
    public static final int CODE_VOTEDETAIL=20004;
    /**
     * 帖子详情
     */
    public static final int CODE_POSTDETAIL=20005;

    /**
     * 邻里v信详情
     */
    public static final int CODE_NEIGHBOURLINESS=20006;
    /**
     * 我的工坊
     */
    public static final int CODE_WORKROOM=20007;
    /**
     * 活动详情
     */
    public static final int CODE_ACTIVITYDETAIL=20008;
    /**
     * 问卷详情
     */
    public static final int CODE_QUESTIONNAIREDETAIL=20009;
    /**
     * 广告详情
     */
    public static final int CODE_BANNERDETAIL=20010;
    /**
     * 新闻详情
     */
    public static final int CODE_NEWSDETAIL=20011;
    /**
     * 通知详情
     */
    public static final int CODE_NOTIFICATIONDETAIL=20013;
    /**
     * 信息详情
     */
    public static final int CODE_INFOMATIONDETAIL=20012;
    /**
     * 聊天详情
     */
    public static final int CODE_IMSESSIONDETAIL=20014;
    /**
     * 二维码
     */
    public static final int CODE_QRCODE=20015;
    /**
     * 详情
     */
    public static final int CODE_RECORDDETAIL=20016;
    /**
     * 售后单详情
     */
    public static final int CODE_AFTERSALESORDERDETAIL=20017;
    /**
     * 推广商品列表
     */
    public static final int CODE_RECOMMENDPRODUCTLIST=20018;
    /**
     * 秒杀列表
     */
    public static final int CODE_SECKILLLIST=20019;
    /**
     * 装修记录
     */
    public static final int CODE_DECORATIONRECORD=20020;
    /**
     * 巡逻详情
     */
    public static final int CODE_PATROL=20021;
    /**
     * 大厅投票详情
     */
    public static final int CODE_COMMUNITYVOTEDETAIL=20022;
    /**
     * 访客再次邀请
     */
    public static final int CODE_VISITORINVITEAGAIN=20023;
    /**
     * 会议室订单详情
     */
    public static final int CODE_MEET_ORDER_DETAIL=20100;
    /**
     *
     * **************************************************************************************************************************************************
     * 个人中心
     */
    /**
     * 个人资料设置
     */
    public static final int CODE_PROFILESETTING=30000;
    /**
     * 设置登录密码
     */
    public static final int CODE_SETLOGINPASSWORD=30002;
    /**
     * 设置支付密码
     */
    public static final int CODE_SETPAYPASSWORD=30003;
    /**
     * 服务商city排序
     */
    public static final int CODE_LABEL=30001;
    /**
     * 服务商
     */
    public static final int CODE_ORDERLIST=30004;
    /**
     * 服务商订单详情
     */
    public static final int CODE_ORDERDETAIL=30005;
    /**
     * 大厅访客
     */
    public static final int CODE_EXPRESSLIST=30006;
    /**
     * 大厅访客预约详情
     */
    public static final int CODE_EXPRESSDETAIL=30007;
    /**
     * 邀请访客列表
     */
    public static final int CODE_VISITORSLIST=30008;
    /**
     * 访客详情
     */
    public static final int CODE_VISITORDETAIL=30009;
    /**
     * 互动
     */
    public static final int CODE_INTERACTIONLIST=30010;
    /**
     * 活动二维码
     */
    public static final int CODE_ACTIVITYQRCODE=30011;
    /**
     * 常用地址列表
     */
    public static final int CODE_ADDRESSLIST=30012;
    /**
     * 添加常用地址
     */
    public static final int CODE_ADDCOMMUNITYADDRESS=30013;
    /**
     * 编辑常用地址
     */
    public static final int CODE_EDIT_ADDRESS=30014;
    /**
     * 快递地址列表
     */
    public static final int CODE_EXPRESSADDRESSLIST=30015;
    /**
     * 添加快递地址
     */
    public static final int CODE_ADDEXPRESSADDRESS=30016;
    /**
     * 编辑收件人地址
     */
    public static final int CODE_EDIT_RECEIVER_ADDRESS=30017;
    /**
     * 账单记录
     */
    public static final int CODE_BILLLIST=30018;
    /**
     * 订单详情
     */
    public static final int CODE_BILLDETAIL=30019;
    /**
     * 我的钱包
     */
    public static final int CODE_WALLET=30020;
    /**
     * 充值
     */
    public static final int CODE_CHARGE=30021;
    /**
     * 我的积分
     */
    public static final int CODE_POINT=30022;
    /**
     * 我的红包
     */
    public static final int CODE_REDPACKET=30023;
    /**
     * 活动记录详情
     */
    public static final int CODE_ACTIVE_DEYAILE=20024;
    /**
     * 我的工作聊天
     */
    public static final int CODE_MYWORKROOM=30024;
    /**
     * 设置
     */
    public static final int CODE_SETTING=30025;
    /**
     * 邀请好友
     */
    public static final int CODE_INVITEFRIENDS=30026;
    /**
     * 意见反馈
     */
    public static final int CODE_FEEDBACK=30027;
    /**
     * 关于我们
     */
    public static final int CODE_ABOUTUS=30028;
    /**
     * 帮助中心
     */
    public static final int CODE_HELP=30029;
    /**
     * 发票
     */
    public static final int CODE_INVOICE_DETAIL=30030;
    /**
     * h5活动详情
     */
    public static final int CODE_H5_ACTIVITY=30031;
    /**
     * 物品借出记录
     */
    public static final int CODE_THINGS_GONE_OUT_RECORD=30032;
    /**
     * 物品已借入
     */
    public static final int CODE_THINGS_BORROW_HAS_RECIEVE_RECORD=30033;
    /**
     * 物品借入 待领取
     */
    public static final int CODE_THINGS_BORROW_WAIT_RECIEVE_RECORD=30034;
    /**
     * 添加小区
     */
    public static final int CODE_ADD_COMMUNITY=30035;
    /**
     * 物品借出 详情
     */
    public static final int CODE_THINGS_GONE_OUT_DETAIL=20036;
    /**
     * 社区服务第三方不需授权
     */
    public static final int CODE_OTHER_WEBSITE=40000;
    /**
     * 推荐商店
     */
    public static final int CODE_RECOMMEND_SHOP=25002;
    /**
     * 投诉/表扬
     */
    public static final int CODE_COMPLAINTPRAISE=100;
    /**
     * 物业服务-报事报修
     */
    public static final int CODE_REPAIR=101;
    /**
     * 访客预约
     */
    public static final int CODE_VISITOR=102;
    /**
     * 意见反馈
     */
    public static final int CODE_ADVICEPROBLEM=106;
    /**
     * 加载WEB页面
     */
    public static final int CODE_PROPERTYFEEWEB=108;
    /**
     * 加入社团/社区服务
     */
    public static final int CODE_COMMUNITYSERVICE=110;
    /**
     * 居家管家
     */
    public static final int CODE_CARETAKER=112;
    /**
     * 钥匙托管
     */
    public static final int CODE_KEYTRUSTEESHIP=114;
    /**
     * 物业费
     */
    public static final int CODE_PROPERTYFEE=842;
    /**
     * 社区wifi
     */
    public static final int CODE_COMMUNITYWIFI=807;
    /**
     * 阳光物业
     */
    public static final int CODE_SUNSHINEPROPERTY=808;
    /**
     * 智能门禁
     */
    public static final int CODE_SMARTDOOR=728;
    /**
     * 公共场所wifi
     */
    public static final int CODE_PUBLICWIFI=816;
    /**
     * 灾情上报
     */
    public static final int CODE_DISASTERREPORT=829;
    /**
     * 日常生活缴费
     */
    public static final int CODE_DAILYLIFEFEE=838;
    /**
     * 家政服务
     */
    public static final int CODE_HOUSEKEEPING=843;
    /**
     * 装修
     */
    public static final int CODE_DECORATION=861;
    /**
     * 停车
     */
    public static final int CODE_PARKING=848;
    /**
     * 方便服务
     */
    public static final int CODE_CONVENIENTSERVICE=789;
    /**
     * 鹰眼
     */
    public static final int CODE_HAWKEYE=724;
    /**
     * 二维码
     */
    public static final int CODE_EXPQRCODE=20025;
    /**
     * 提出建议
     */
    public static final int CODE_SUGESSTER_DETAIL=20026;
    /**
     * 我的团队
     */
    public static final int CODE_MU_MEMBERS=20027;
    /**
     * 我的
     */
    public static final int CODE_LIFE_MAIN=20028;
    /**
     * 邑健康生活积分兑换二维码
     */
    public static final int CODE_JIFEN_GOODS=20029;

    /**
     * Has no label; 20030 directly follows CODE_JIFEN_GOODS (20029).
     */
    public static final int CODE_LIFE_MAIN_HOT=20030;

    /**
     * Has no label; 20031 continues the run begun by CODE_LIFE_MAIN at 20028.
     */
    public static final int CODE_LIFE_MAIN_NEW=20031;

    /**
     * Has no label; 20032 is the last of the unlabelled run that starts at 20030.
     */
    public static final int CODE_LIFE_MAIN_GROUP=20032;

    /**
     * 20033 is the highest 20000-range id apart from CODE_MEET_ORDER_DETAIL at 20100. 20034 and
     * 20035 are unused, and 20036 belongs to CODE_THINGS_GONE_OUT_DETAIL. The name matches
     * ServerCodeConstants.PARTY_INFO, but that constant is 423, a different number.
     */
    public static final int CODE_PARTY_INFO=20033;

    /**
     * 停车分享
     */
    public static final int CODE_PARKSHARE=863;

}
