/*
 * Turns a JSON jump description into navigation to an app screen. goOperatePage parses the JSON
 * into a CommonJumpBean and takes one of three paths. Page type "3" is resolved through a server
 * lookup and handed to ServerJumpUtils. A non-empty sub code must first pass a server visibility
 * check. Anything else goes straight to startActivity, which maps the numeric page id to a router
 * path and bundle extras, sometimes after fetching data, and uses genUrl to add session and
 * location query parameters. An optional InOperateResult gets begin then onEnd on every way out,
 * and LIFE_PAGE_NOMAL is static state that some jumps overwrite.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.net.CommonService;

import retrofit2.Call;

/**
 * Static-only helper; apart from LIFE_PAGE_NOMAL it keeps no state between calls.
 */
public class OperateRouterUtils {

    /**
     * Not final and starts at -1; startActivity overwrites it with LIFE_PAGE_HOT, LIFE_PAGE_NEW or
     * LIFE_PAGE_GROUP for page ids 20030, 20031 and 20032. Nothing in this class sets it back to
     * -1, so the last value stays after the jump.
     */
    public static int LIFE_PAGE_NOMAL = -1;
    public static final int LIFE_PAGE_HOT = 0;
    public static final int LIFE_PAGE_NEW = 1;
    public static final int LIFE_PAGE_GROUP = 2;
    /**
     * Compared with the bean's page type in goOperatePage; a match sends the jump through
     * getSubCommunityInfoByCode instead of startActivity.
     */
    private static final String OPERATE_TYPE = "3";


    /**
     * Returns url unchanged unless isJoint is exactly "1", so a null or "0" isJoint passes even a
     * null url through. With "1", an empty or null url gives "". Otherwise session, community,
     * organization, room and location values are read at call time and appended as query
     * parameters. bean must be non-null on that path, because its extra object is read.
     */
    public static String genUrl (Context context, String isJoint, String url, CommonJumpBean bean) {
        if(!"1".equals(isJoint)){
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // Picks the separator so the first added parameter joins correctly: "a/b" becomes
        // "a/b?defCommunityId=…" and "a/b?x=1" becomes "a/b?x=1&defCommunityId=…".
        if (!url.contains("?")) {
            sb.append("?");
        }else {
            sb.append("&");
        }
        sb.append("defCommunityId=").append(PreferenceUtils.getPrefString(context, "defCommunityId", ""));
        // noToken is forwarded only when the extra object exists and the value is non-empty, so it
        // appears in the URL whatever its value.
        if(bean.getExtraObject() != null && !TextUtils.isEmpty(bean.getExtraObject().getNoToken())){
            sb.append("&noToken=").append(bean.getExtraObject().getNoToken());
        }
        // The token is left out only when noToken is exactly "1". For example, noToken "0" adds
        // both "&noToken=0" and "&token=…", and a missing extra object adds just the token.
        if(bean.getExtraObject() == null || !"1".equals(bean.getExtraObject().getNoToken())){
            sb.append("&token=").append(PreferenceUtils.getToken());
        }
        sb.append("&userId=").append(PreferenceUtils.getLoginUserId())
        .append("&defOrgId=").append(DataConstants.getOrgId())
        .append("&defRoomId=").append(PreferenceUtils.getPrefString(context, "defRoomId", ""))
        .append("&companyCode=").append(Constants.companyCode)
        .append("&mobileType=");
        sb.append(Constants.REQUEST_COMM);
        // The version parameter is fixed at "2". Latitude, longitude and area code come from three
        // separate getLocationInfo calls, so that call must return a non-null object.
        sb.append("&version=").append("2")
        .append("&defLatitude=").append(DataConstants.getLocationInfo().latitude)
        .append("&defLongitude=").append(DataConstants.getLocationInfo().longitude)
        .append("&defAreaCode=").append(DataConstants.getLocationInfo().areaCode);
        return sb.toString();
    }

    /**
     * Same as the three-argument form with no callback. A null callback also makes
     * getSubCommunityInfoByCode show its own progress dialog.
     */
    public static void goOperatePage(final Context mContext, String extraArgs) {
        goOperatePage(mContext, extraArgs, null);
    }

    /**
     * @param mContext 当前上下文
     * @param extraArgs 运营跳转实体
     */
    public static void goOperatePage(final Context mContext, String extraArgs, final InOperateResult inOperateResult) {
        // Everything that runs synchronously sits in this try, including JSON parsing. A malformed
        // string, or a null bean from Gson for empty input, throws here and lands in the catch
        // below.
        try {
            final CommonJumpBean commonJumpBean = new Gson().fromJson(extraArgs, CommonJumpBean.class);
            // The sub code only matters when the page type is not "3", because the type check
            // comes first.
            String subcode = StringUtils.newString(commonJumpBean.getSubCode());
            if (OPERATE_TYPE.equals(commonJumpBean.getPageType())) {
                // The page id, not the sub code, is sent as the lookup code. The callback is
                // passed on and called from the network callback later.
                getSubCommunityInfoByCode(mContext, commonJumpBean.getPageId(), inOperateResult);
            }else if (!TextUtils.isEmpty(subcode)) {
                // Navigation waits until the server answers. Only a successful response runs
                // startActivity, so the callback fires after the request finishes, not before this
                // method returns.
                getAppVisibilityBySubCode(mContext, subcode, new AppVisibilityResult() {
                    @Override
                    public void onSuccess() {
                        // begin and onEnd bracket the synchronous startActivity call. For page ids
                        // that start their own request, onEnd can come before the screen actually
                        // opens.
                        if (inOperateResult != null) {
                            inOperateResult.begin();
                        }
                        startActivity(mContext, commonJumpBean);
                        if (inOperateResult != null) {
                            inOperateResult.onEnd();
                        }
                    }

                    @Override
                    public void onError() {
                        if (inOperateResult != null) {
                            inOperateResult.begin();
                            inOperateResult.onEnd();
                        }
                    }
                });

            }else {
                // No sub code and no special page type: the jump runs immediately, bracketed by
                // the callback pair.
                if (inOperateResult != null) {
                    inOperateResult.begin();
                }
                startActivity(mContext, commonJumpBean);
                if (inOperateResult != null) {
                    inOperateResult.onEnd();
                }
            }
        } catch (Exception e) {
            // Failures are only printed. The callback still gets begin and onEnd so callers see
            // the same end signal as on success.
            if (inOperateResult != null) {
                inOperateResult.begin();
                inOperateResult.onEnd();
            }
            e.printStackTrace();
        }
    }

    /**
     * Converts the page id with ConvertUtils and switches on it. Ids with no case, including
     * anything that cannot be converted to a listed number, fall to the default toast. One bundle
     * is shared by the cases; the network cases capture it and fill it inside their callbacks.
     */
    public static void startActivity(final Context mContext, CommonJumpBean commonJumpBean) {
        final Bundle bundle = new Bundle();
        int pageId = ConvertUtils.getIntByString(commonJumpBean.getPageId());
        String url = StringUtils.newString(commonJumpBean.getUrl());
        String detailId = StringUtils.newString(commonJumpBean.getDetailId());
        String isJoint = StringUtils.newString(commonJumpBean.getIsJoint());
        // Built before the switch for every jump, but only cases 20002, 40000 and 30031 read it.
        final String operateUrl = genUrl(mContext, isJoint, url, commonJumpBean);
        // Created up front. Cases 20023, 30007, 30009 and 30017 use it to load data before
        // navigating.
        final JumpService service = RetrofitManager.createService(JumpService.class);
        switch (pageId) {
            case 20000://在线商城
                bundle.putString("subCommunityId", detailId);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingActivity", bundle);
                break;
            case 20001://商品详情
                bundle.putString("productId", detailId);
                bundle.putString("snapShot", "1");
                ArouterUtils.startActivity("/uama_main/SkuProductDetailActivity", bundle);
                break;
            case 20002://营销活动
                bundle.putString("url", operateUrl);
                ArouterUtils.startActivity("/uama_main/BusinessPromotionActivity", bundle);
                break;
            case 20003://自治公约
                bundle.putString("autonomyId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/StatuteWebViewActivity", bundle);
                break;
            case 20004://投票
                WebViewJumpHelper.INSTANCE.jumpToVotePage2(detailId);
                break;
            case 20005: //邻里详情
                bundle.putString("ID", detailId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            case 20006: //邻里俱乐部
                bundle.putString("neighborClubId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MuNeighInfoActivity", bundle);
                break;
            case 20007: //工作室
                // The id is put with putSerializable, while most cases use putString.
                bundle.putSerializable("workRoomId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity", bundle);
                break;
            case 20008: //活动
                bundle.putString("ActivityId", detailId);
                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
                break;
            // Both ids open the web template with tag 0 and no URL. Case 40000 uses the same
            // screen with tag 1 and also passes the joined URL.
            case 20010://广告
            case 20011://广告
                bundle.putString("fid", detailId);
                bundle.putString("fromBusiness", commonJumpBean.getFromBusiness());
                bundle.putInt("COMMON_WEBVIEW_TAG", 0);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                break;
            case 20012://活动 (WebView)
                bundle.putString("detailId", detailId);
                ArouterUtils.startActivity("/uama_main/ActiveActivity", bundle);
                break;
            case 20013: //公告
                bundle.putSerializable("noticeId", detailId);
                bundle.putSerializable("extraObject", commonJumpBean.getExtraObject());
                ArouterUtils.startActivity("/uama_main/NoticeDetailActivity", bundle);
                break;
            case 20014: //聊天
                // Both checks must pass, and the identity check is skipped when the login check
                // fails. If either fails, this case does nothing and shows no toast.
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                    bundle.putSerializable("userId", detailId);
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }
                break;
            case 20015: //我的二维码
                ArouterUtils.startActivity("/uama_main/QRCodeActivity");
                break;
            case 20016: //租户记录
                ArouterUtils.startActivity("/uama_butlter_tenement/TenementRecordActivity");
                break;
            case 20017: //工作日程列表
                bundle.putString("customerId", detailId);
                ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                break;
            case 20018: //本阶段主推产品
                ArouterUtils.startActivity("/uama_life/BusinessRecommendProductListActivity");
                break;
            case 20019: // 秒杀、爆款列表
                ArouterUtils.startActivity("/uama_main/SeckillAndGroupbuyActivity");
                break;
            case 20020: //我的装修记录
                ArouterUtils.startActivity("/uama_main/MyFitmentAcitivity");
                break;
            case 20021: //巡查名单
                ArouterUtils.startActivity("/uama_main/InspectActivity");
                break;
            case 20022: //邻里详情
                bundle.putString("ID", detailId);
                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundle);
                break;
            case 20023: //访客授权码详情
                // Navigation happens only when the response arrives with non-null data; a null
                // payload opens nothing. Case 30009 makes the same request but opens a different
                // screen.
                AdvancedRetrofitHelper.enqueue(mContext, service.getVisitorInfo(detailId), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> data) {
                        PassCodeInfo codeInfo = data.getData();
                        if (codeInfo != null) {
                            bundle.putSerializable("codeInfo", codeInfo);
                            ArouterUtils.startActivity("/applet/PassCheckActivity", bundle);
                        }
                    }
                });
                break;
            case 20024: //活动中活动详情
                bundle.putString("actUserId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/MyActiveDetailActivity", bundle);
                break;
            case 20025: //快递二维码
                bundle.putString("newExpQRId", detailId);
                ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                break;
            case 20026://意见反馈详情
                bundle.putString("sugId", detailId);
                ArouterUtils.startActivity("/setting/GiveOfferInfoActivity", bundle);
                break;
            case 20027: //俱乐部成员
                bundle.putString("myRole", "3");
                bundle.putString("neighborClubId", detailId);
                bundle.putString("onJoin", "1");
                ArouterUtils.startActivity("/uama_neighbours/MuNeighMemberActivity", bundle);
                break;
            case 20028: // 生活tab
                // Same extras as cases 20030 to 20032, but LIFE_PAGE_NOMAL is not changed, so any
                // earlier value stays.
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20029: //兑换商品详情
                // Reads the current user's count into "score". A null current user throws here;
                // goOperatePage catches that, but a direct caller of this method does not.
                bundle.putString("score", DataConstants.getCurrentUser().getIntCnt());
                bundle.putString("productId", detailId);
                ArouterUtils.startActivity("/uama_main/ExchangeObjActivity", bundle);
                break;
            case 20030: //生活最热tab
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                // The static value is set before the router call, so it is already in place when
                // the main screen is started.
                LIFE_PAGE_NOMAL = LIFE_PAGE_HOT;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20031: //生活最新tab
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_NEW;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20032: //生活同组tab
                bundle.putInt("TAB_SELECT", 2);
                bundle.putInt("PAGE_INDEX", 0);
                LIFE_PAGE_NOMAL = LIFE_PAGE_GROUP;
                ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
                break;
            case 20033: //完善个人信息
                ArouterUtils.startActivity("/uama_organization/PartyCompleteActivity");
                break;

            case 40000: //h5活动详情页
                bundle.putString("url", operateUrl);
                bundle.putString("fid", detailId);
                bundle.putString("fromBusiness", commonJumpBean.getFromBusiness());
                bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                break;

            case 20100: // 订单详情
                bundle.putString("OrderId", detailId);
                ArouterUtils.startActivity("/uama_main/MeetOrderDetailActivity", bundle);
                break;

            case 25002: // 推荐商户列表
                ArouterUtils.startActivity("/shushu_life/RecommendShopActivity");
                break;

            case 30000: // 账号管理
                ArouterUtils.startActivity("/uama_mine_app/AccountManagerActivity");
                break;
            case 30001: // 标签兑换
                ArouterUtils.startActivity("/uama_mine_app/MyLabelExchangeActivity");
                break;
            case 30002: // 修改密码
                ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                break;
            case 30003: // 手机号设置
                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                break;
            case 30004: // 我的订单
                ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                break;
            case 30005: // 订单详情
                bundle.putString("orderId", detailId);
                ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
                break;

            // *************************************** 快递 *****************************************
            case 30006: //我的快递列表
                ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
                break;
            case 30007: //快递协议
                bundle.putString("expId", detailId);
                // When the agreement flag is already set, the QR page opens at once with the id
                // from the jump. Otherwise the express record is fetched first.
                if (Constants.expIsAgree) {
                    ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                }else {
                    AdvancedRetrofitHelper.enqueue(mContext, service.getExpById(detailId), new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> data) {
                            super.onSuccess(call, data);
                            ExpressMailBean expressMailBean = data.getData();
                            if (expressMailBean == null) {
                                return;
                            }
                            // This new bundle hides the outer one. Only the expId returned by the
                            // server is carried, not the one from the jump.
                            final Bundle bundle = new Bundle();
                            bundle.putString("expId", expressMailBean.getExpId());
                            // The protocol page opens only when neither the server record nor the
                            // global flag shows agreement. For example, isAgree false and
                            // expIsAgree false open FitmentProtocolActivity with from=2 and the
                            // protocol title; anything else opens the QR page.
                            if(!expressMailBean.isAgree() && !Constants.expIsAgree){
                                bundle.putSerializable("from", 2);
                                bundle.putString("title", mContext.getString(R.string.express_service_protocol));
                                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
                            }else {
                                ArouterUtils.startActivity("/uama_main/ExpQRCodeActivity", bundle);
                            }
                        }
                    });
                }
                break;
            case 30008: //我的通行证
                ArouterUtils.startActivity("/applet/MyPassActivity");
                break;
            case 30009: //访客二维码页
                AdvancedRetrofitHelper.enqueue(mContext, service.getVisitorInfo(detailId), new SimpleRetrofitCallback<SimpleResp<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PassCodeInfo>> call, SimpleResp<PassCodeInfo> data) {
                        PassCodeInfo codeInfo = data.getData();
                        if (codeInfo != null) {
                            bundle.putSerializable("codeInfo", codeInfo);
                            ArouterUtils.startActivity("/applet/BuildQRCodeActivity", bundle);
                        }
                    }
                });
                break;
            case 20036: //常用送货物二维码 详情
                bundle.putString("goodsOutId", detailId);
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutQrActivity", bundle);
                break;
            case 30010: //我的活动
                ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
                break;
            case 30011: //活动二维码
                bundle.putString("activeUserId", detailId);
                ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
                break;
            case 30012: //我的收货地址
                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity");
                break;
            case 30015: //地址管理
                ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
                break;
            case 30016: //添加收货地址
                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity");
                break;
            case 30017: //修改地址
                // Loads the address before editing. An address the server marks as an organization
                // address shows a toast and opens nothing. Otherwise the add-address screen opens
                // with the loaded address.
                AdvancedRetrofitHelper.enqueue(mContext, service.getShippingAddress(detailId), new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> data) {
                        MyReceiverAddress address = data.getData();
                        if (address != null) {
                            bundle.putSerializable("addressInfo", address);
                            if (address.isOrgAddress()) {
                                ToastUtil.show(mContext, R.string.common_address_can_not_update1);
                            }else {
                                ArouterUtils.startActivity("/uama_main/MyReceiverAddressAddActivity", bundle);
                            }
                        }
                    }
                });
                break;
            case 30018: //我的账单
                ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
                break;
            case 30019: //账单详情
                bundle.putString("billId", detailId);
                ArouterUtils.startActivity("/uama_lift/MyBillDetailActivity", bundle);
                break;
            case 30020: //我的钱包
                ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
                break;
            case 30021: //充值
                ArouterUtils.startActivity("/uama_lift/RechargeActivity");
                break;
            case 30022: // 积分兑换
                ArouterUtils.startActivity("/uama_mine_app/ScoreExchangeActivity");
                break;
            case 30023: // 我的红包
                // The bundle is still empty here, because this case adds no extras.
                ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                break;
            case 30024: // 我的工作室
                ArouterUtils.startActivity("/uama_neighbours/MyWorkRoomActivity");
                break;
            case 30025: // 设置
                ArouterUtils.startActivity("/setting/SettingActivity");
                break;
            case 30026: // 邀请好友
                ArouterUtils.startActivity("/uama_mine_app/InviteActivity");
                break;
            case 30027: // 意见反馈
                ArouterUtils.startActivity("/setting/WriteOfferActivity");
                break;
            case 30028: // 关于
                // Uses its own bundle. The title is the about_app string formatted with the app
                // name, and the URL comes from StringUtils.getProtocolUrl.
                Bundle bundleAbout = new Bundle();
                bundleAbout.putString("title", String.format(mContext.getString(R.string.about_app), mContext.getString(R.string.app_name)));
                bundleAbout.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.ABOUT_URL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundleAbout);
                break;
            case 30029: // 帮助
                Bundle bundleHelp = new Bundle();
                bundleHelp.putString("title", mContext.getString(R.string.common_help));
                bundleHelp.putString("url", StringUtils.getProtocolUrl(mContext, UrlConstants.HELP_URL, null));
                ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundleHelp);
                break;
            case 30030: // 发票金额
                bundle.putString("orderInvoiceId", detailId);
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                break;
            case 30031: //活动
                bundle.putString("operateUrl", operateUrl);
                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                break;
            case 30032: //常用送货物记录
                ArouterUtils.startActivity("/uama_bulter/ThingsGoneOutRecordActivity", bundle);
                break;
            case 30033: //借用记录
                // Cases 30033 and 30034 open the same list, differing only in pageIndex, 2 or 1.
                bundle.putInt("pageIndex", 2);
                ArouterUtils.startActivity("/applet/BorrowRecordListActivity", bundle);
                break;
            case 30034: //借用记录
                bundle.putInt("pageIndex", 1);
                ArouterUtils.startActivity("/applet/BorrowRecordListActivity", bundle);
                break;
            case 30035: // 申请加入俱乐部
                // Has the same guard as the chat case. position -1 is passed along with the club
                // id.
                if (RolesUtil.loginInterceptor() && RolesUtil.hasIdentity(mContext)) {
                    bundle.putString("neighborClubId", detailId);
                    bundle.putInt("position", -1);
                    ArouterUtils.startActivity("/uama_neighbours/ApplyJoinActivity", bundle);
                }
                break;
            default:
                // Any page id not listed shows the "wait open" toast instead of navigating.
                ToastUtil.show(mContext, R.string.common_wait_open);
                break;
        }
    }

    /**
     * Resolves a code on the server and hands the returned IconBean to ServerJumpUtils. A progress
     * dialog is shown only when there is no callback, but it is cancelled on every response either
     * way.
     */
    private static void getSubCommunityInfoByCode(final Context context, String subCode, final InOperateResult inOperateResult) {
        if (inOperateResult == null) {
            ProgressDialogUtils.showProgress(context);
        }
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getSubCommunityInfoByCode(subCode), new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> data) {
                super.onSuccess(call, data);
                ProgressDialogUtils.cancelProgress();
                // With data, begin and onEnd bracket the qStartActivity call. With a null payload,
                // nothing opens and the pair still fires.
                if (data.getData() != null) {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                    }
                    ServerJumpUtils.qStartActivity(context, data.getData());
                    if (inOperateResult != null) {
                        inOperateResult.onEnd();
                    }
                }else {
                    if (inOperateResult != null) {
                        inOperateResult.begin();
                        inOperateResult.onEnd();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                // An error opens nothing; the dialog is closed and the callback pair still fires
                // so the caller is released.
                ProgressDialogUtils.cancelProgress();
                if (inOperateResult != null) {
                    inOperateResult.begin();
                    inOperateResult.onEnd();
                }
            }
        });
    }

    /**
     * Always shows a progress dialog and closes it on success or error. Success depends only on
     * the request succeeding; the response body is not read. At most one of the two result methods
     * runs per response.
     */
    private static void getAppVisibilityBySubCode(final Context context, String subCode, final AppVisibilityResult appVisibilityResult) {
        ProgressDialogUtils.showProgress(context);
        CommonService service = RetrofitManager.createService(CommonService.class);
        AdvancedRetrofitHelper.enqueue(context, service.getAppVisibilityBySubCode(subCode), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp data) {
                super.onSuccess(call, data);
                ProgressDialogUtils.cancelProgress();
                if (appVisibilityResult != null) {
                    appVisibilityResult.onSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                super.onError(call, code, msg);
                ProgressDialogUtils.cancelProgress();
                if (appVisibilityResult != null) {
                    appVisibilityResult.onError();
                }
            }

            // Only passes the call to the parent class; it adds no behaviour.
            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * Every path in goOperatePage calls begin and then onEnd exactly once. On success they bracket
     * the synchronous jump; on failure or a blocked jump they are called back to back.
     */
    public interface InOperateResult {
        void begin();
        void onEnd();
    }

    /**
     * getAppVisibilityBySubCode calls onSuccess or onError depending on how the visibility request
     * ends. goOperatePage navigates only from onSuccess.
     */
    public interface AppVisibilityResult {
        void onSuccess();
        void onError();
    }
}
