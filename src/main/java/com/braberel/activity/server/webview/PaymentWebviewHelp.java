/*
 * Links a bridge-enabled WebView payment page to native screens and to Alipay and WeChat
 * recharges. initPayment registers the JS handlers and subscribes this object to EventBus; each
 * handler parses its JSON argument with Gson, then opens a native screen or starts a recharge.
 * Handlers that expect a later answer store the page's callback in a field, and a later event
 * sends the reply as a small JSON string: an EventBus post, onIntent, onPaymentResult, the WeChat
 * broadcast receiver or the Alipay listener. destroyHelp releases the broadcast receiver and the
 * EventBus registration.
 */
package com.braberel.activity.server.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.WXEntity;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.AESOperator;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.PaymentInvoiceBridge;
import com.belvabex.common.entity.PaymentOrderPayEntity;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.PaymentPdfUrl;
import com.belvabex.common.entity.PrepayCharge;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.meet.ServerOrderUtils;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.wxapi.WXPayUtils;
import com.belvabex.wxapi.WXResultBroadcast;
import com.belvabex.xflc.home.MainChooseAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PaymentWebviewHelp {
    BridgeWebView mWebView;
    private Activity activity;
    // 微信广播
    private WXResultBroadcast wxResultBroadcast;

    private BusinessCircleService businessCircleService;
    /**
     * Set from the decrypted WeChat or Alipay order data just before the payment app is launched,
     * then read when that app reports success or pending; a second recharge overwrites it.
     */
    private String payInfoId;
    /**
     * Created on the first status query and reused by later ones; dismissed in the query's
     * callbacks.
     */
    private XProgressDialog dialog;
    // 支付业务小类
    private static final String SpecialType = "nothing";
    // 请求类型，付款类型
    private static final String PayBusiness = "chargeOrderRecharge";

    /**
     * Shared by the pdSendVerifyData and paymentOrderPay handlers, so whichever ran last receives
     * the {"target":0} or {"target":1} reply from paymentRouteGo.
     */
    private CallBackFunction paymentPayCallBack;

    // 字段 start
    private static final String JsBridge_Payment_GetCommunityInfo = "getCommunityInfo";
    private static final String JsBridge_Payment_ClickCommunityInfo = "clickPaymentCommunityInfo";
    private static final String JsBridge_Payment_GoPay = "pdSendVerifyData";
    private static final String JsBridge_Payment_Save_Invoice = "saveEInvoice"; 
    private static final String JsBridge_Payment_OrderPay = "paymentOrderPay";//扫码支付
    private static final String JsBridge_Payment_Pre_Charge = "paymentPrepayCharge";//预存管理充值
    // 字段 end
    private CallBackFunction paymentClickCommunityInfoCallBack;
    /**
     * Stays "0" unless a paymentOrderPay call parsed an amount; onPaymentResult passes it to the
     * success page because the activity result carries no amount.
     */
    private String needPayMoney = "0";//扫码支付需要先记录支付金额

    /**
     * Makes wxCharge register the WeChat result receiver only once per helper, even if the page
     * asks for several WeChat recharges.
     */
    private boolean hasSetPaymentWxPay = false;
    /**
     * Receives the {"success":true} or {"success":false} reply from sendParmentRecharge for prepay
     * recharges.
     */
    private CallBackFunction prePaymentChargePayCallBack;

    /**
     * Only stores the view and activity; no handler or subscription exists until initPayment runs.
     */
    public PaymentWebviewHelp(BridgeWebView webView, Activity activity) {
        this.mWebView = webView;
        this.activity = activity;
    }

    /**
     * 初始化
     */
    public void initPayment() {
        registerPaymentBridge();
    }

    /**
     * 注册缴费相关的 JS 桥接方法
     */
    private void registerPaymentBridge() {
        // initPayment should run once per instance, because EventBus rejects a second registration
        // of the same subscriber; destroyHelp undoes this registration.
        EventBus.getDefault().register(this);
        // 获取社区信息
        mWebView.registerHandler(JsBridge_Payment_GetCommunityInfo, (data, function) -> {
            String communityInfo = jointJsCommunityInfo();
            function.onCallBack(communityInfo);
        });

        // 切换项目
        mWebView.registerHandler(JsBridge_Payment_ClickCommunityInfo, (data, paymentClickCommunityInfoCallBack) -> {
            // The reply is not sent here: the stored callback is answered later by onDataSynEvent
            // when a CommunityInfoEntity event is posted. If the login check fails, nothing opens,
            // but the callback is still stored.
            this.paymentClickCommunityInfoCallBack = paymentClickCommunityInfoCallBack;
            if (RolesUtil.loginInterceptor()) {
                // Users without an organisation go to the project chooser with the flags below;
                // users with one go to MainChooseAddressActivity marked as coming from payment.
                if (!RolesUtil.hasOrg()) {
                    //只有住户
                    Bundle b = new Bundle();
                    b.putString("userId", PreferenceUtils.getLoginUserId());
                    b.putBoolean("isComplete", true);
                    b.putBoolean("NOT_ORG", true);
                    b.putBoolean("REGISTER", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", b);
                } else {
                    Intent intent = new Intent(activity, MainChooseAddressActivity.class);
                    intent.putExtra("fromPayment", true);
                    activity.startActivity(intent);
                }
            }
        });

        mWebView.registerHandler(JsBridge_Payment_GoPay, (data, paymentPayCallBack) -> {
            this.paymentPayCallBack = paymentPayCallBack;
            // The callback is stored before this check, so even an empty request leaves it as the
            // target of a later paymentRouteGo reply.
            if (TextUtils.isEmpty(data))
                return;
            Gson gson = new Gson();
            PaymentPayEntity paymentPayEntity = gson.fromJson(data, PaymentPayEntity.class);

            Bundle b = new Bundle();
            b.putSerializable("paymentPayEntity", paymentPayEntity);
            // The parsed entity travels to the confirm screen in the Bundle under
            // "paymentPayEntity"; the page is answered only later, through onIntent or a
            // pay-result path calling paymentRouteGo.
            ServerOrderUtils.goToProductConfirmActivity(activity, b, paymentPayEntity.getCommunityId(), paymentPayEntity.getInvoiceMaterial(), "7");
        });

        //pc端扫码订单页-扫码支付
        mWebView.registerHandler(JsBridge_Payment_OrderPay, (data, payCallBack) -> {
            this.paymentPayCallBack = payCallBack;
            if (TextUtils.isEmpty(data))
                return;
            try {
                Gson gson = new Gson();
                PaymentOrderPayEntity entity = gson.fromJson(data, PaymentOrderPayEntity.class);
                if (entity == null) return;
                // The amount is recorded before launching, because onPaymentResult gets only a
                // result code and must still show the amount on the success page.
                needPayMoney = entity.getShouldPayMoney();
                Bundle b = CheckoutCounterActivity.Companion.createParamBundle(entity.getOrderId(), "chargeOrder", entity.getPayCategory(), entity.getShouldPayMoney(), entity.getPayType(), false, true);
                // Request code 1001 must match the check in onPaymentResult. A parse failure is
                // caught and printed, and the page gets no reply.
                ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", b, activity, 1001);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        mWebView.registerHandler(JsBridge_Payment_Save_Invoice, (data, pdfUrlCallBack) -> {
            if (TextUtils.isEmpty(data))
                return;
            try {
                Gson gson = new Gson();
                PaymentPdfUrl url = gson.fromJson(data, PaymentPdfUrl.class);
                // Blank URLs, and any scheme other than http or https, are dropped silently, so
                // only web links reach the external viewer started below.
                if (url == null || TextUtils.isEmpty(url.getPdfUrl())) return;
                Uri uri = Uri.parse(url.getPdfUrl());
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only after the viewer was started or parsing threw; the early returns above
            // skip this log.
            Log.i("pdfUrl", data);
        });

        mWebView.registerHandler(JsBridge_Payment_Pre_Charge, (data, payCallBack) -> {
            if (TextUtils.isEmpty(data))
                return;
            try {
                // Stored before parsing, so a request that later fails validation still replaces
                // the previous recharge callback without getting a reply.
                prePaymentChargePayCallBack = payCallBack;
                Gson gson = new Gson();
                PrepayCharge prepayCharge = gson.fromJson(data, PrepayCharge.class);
                if (prepayCharge == null || TextUtils.isEmpty(prepayCharge.getAccountId())) return;
                // Method "1" takes the Alipay path and "12" the WeChat path; any other value does
                // nothing, and the page is never answered.
                if ("1".equalsIgnoreCase(prepayCharge.getMethod())) {
                    getAliPayRechargeInfo(prepayCharge);
                } else if ("12".equalsIgnoreCase(prepayCharge.getMethod())) {
                    wxCharge(prepayCharge);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //显示发票详情
        mWebView.registerHandler("showInvoiceDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction payCallBack) {
                // This handler never calls payCallBack; it only opens the invoice screen for a
                // non-blank invoiceId.
                if (TextUtils.isEmpty(data))
                    return;
                try {
                    Gson gson = new Gson();
                    PaymentInvoiceBridge entity = gson.fromJson(data, PaymentInvoiceBridge.class);
                    if (entity == null || TextUtils.isEmpty(entity.getInvoiceId()))
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("orderInvoiceId", entity.getInvoiceId());
                    ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the community JSON with one of three roles: 0 when logged out, with the login prompt
     * as title; 1 for a user without an organisation, titled with the community name; 2 with an
     * organisation, where title is the org name, subTitle is the community name, and the ids are
     * added. For example, org "A" and community "B" give role 2, title "A", subTitle "B". Blank
     * names leave the field null, and Gson omits null fields by default.
     */
    private String jointJsCommunityInfo() {
        EventUtils.CommunityInfoEntity communityInfo = new EventUtils.CommunityInfoEntity();
        if (!RolesUtil.isLogin()) {
            communityInfo.title = activity.getString(R.string.please_log_in);
            communityInfo.role = 0;
            return new Gson().toJson(communityInfo);
        } else if (!RolesUtil.hasOrg()) {
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                communityInfo.title = DataConstants.getCommunityName();
            }
            communityInfo.role = 1;
            return new Gson().toJson(communityInfo);
        } else {
            communityInfo.role = 2;
            // Assumes the current user and its current org info are present whenever hasOrg is
            // true; a null there would throw here.
            if (!TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName())) {
                communityInfo.title = DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgName();
            }
            if (!TextUtils.isEmpty(DataConstants.getCommunityName())) {
                communityInfo.subTitle = DataConstants.getCommunityName();
            }
            communityInfo.communityId = DataConstants.getCommunityId();
            communityInfo.orgId = DataConstants.getOrgId();
        }
        return new Gson().toJson(communityInfo);
    }


    /**
     * Registers the result receiver before the request, so the WeChat outcome broadcast has a
     * listener. The request sends the account id and amount from the page; the response data is
     * decrypted, and its payInfoId is stored before WeChat is launched so that the receiver's
     * success path can query that order.
     */
    private void wxCharge(PrepayCharge prepayCharge) {
        if (!hasSetPaymentWxPay) {
            hasSetPaymentWxPay = true;
            setWXPayServe();
        }
        if (businessCircleService == null) {
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        }
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(BusinessCircleService.class).paymentPreWxPay(SpecialType, prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness),
                new SimpleRetrofitCallback<SimpleResp<String>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        super.onSuccess(call, resp);
                        String wxStr = resp.getData();
                        // A null payload ends the flow without any reply to the page.
                        if (wxStr == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            // The response data is AES-encrypted JSON. A failure to decrypt, parse
                            // or launch is reported to the page as a failure.
                            String afterDec = AESOperator.getInstance().decrypt(wxStr);
                            WXEntity wxEntity = gson.fromJson(afterDec, WXEntity.class);
                            payInfoId = wxEntity.getPayInfoId();
                            WXPayUtils.onWxPay(wxEntity, activity);
                        } catch (Exception e) {
                            sendParmentRecharge(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        sendParmentRecharge(false);
                    }
                });
    }

    /**
     * Each call registers a new receiver on the activity for "WXRESULT_ACTION", but only the
     * latest is kept for destroyHelp to unregister, which is why wxCharge guards the call. A
     * success broadcast leads to a status query for payInfoId; a failure reports
     * {"success":false}.
     */
    public void setWXPayServe() {

        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXRESULT_ACTION");
        activity.registerReceiver(wxResultBroadcast, intentFilter);

        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccessed() {
                queryPayStatus(payInfoId);
            }

            @Override
            public void onFail() {
                sendParmentRecharge(false);
            }
        });

    }

    /**
     * 支付宝预充值接口
     */
    protected void getAliPayRechargeInfo(PrepayCharge prepayCharge) {
        // Uses the same request fields as the WeChat path. The decrypted response gives a
        // payInfoId and a body handed to AliPayUtils. Success and pending both lead to a server
        // status query; failure and cancel report false with a toast. Decryption or parse errors
        // and request errors also report false.
        if (businessCircleService == null) {
            businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        }
        AdvancedRetrofitHelper.enqueue(this,
                businessCircleService.paymentAliPayRecharge(SpecialType, prepayCharge.getAccountId(), prepayCharge.getAmount(), 0, PayBusiness),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        super.onSuccess(call, resp);
                        // An empty payload returns without answering the page.
                        if (TextUtils.isEmpty(resp.getData())) {
                            return;
                        }
                        try {
                            String aliStr = resp.getData();
                            String afterDecrypt = AESOperator.getInstance().decrypt(aliStr);
                            Gson gson = new Gson();
                            AliPayInfoResp data = gson.fromJson(afterDecrypt, AliPayInfoResp.class);

                            AliPayResult aliPayResult = new AliPayResult();
                            payInfoId = data.getPayInfoId();
                            aliPayResult.setAliPayResultListener(new AliPayResult.AliPayResultListener() {
                                @Override
                                public void onAliPaySuccess() {
                                    queryPayStatus(payInfoId);
                                }

                                @Override
                                public void onAliPayFailure() {
                                    sendParmentRecharge(false);
                                    ToastUtil.show(activity, R.string.recharge_not_yet_success);
                                }

                                @Override
                                public void onAlipayWait() {
                                    // A pending result is handled like success: the server query
                                    // decides what the page is told.
                                    queryPayStatus(payInfoId);

                                }

                                @Override
                                public void onAlipayCancel() {
                                    sendParmentRecharge(false);
                                    ToastUtil.show(activity, R.string.recharge_cancel_tip);
                                }
                            });
                            AliPayUtils.onAliPay(activity, aliPayResult, data.getBody());
                        } catch (Exception e) {
                            sendParmentRecharge(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        sendParmentRecharge(false);
                    }
                });
    }


    /**
     * With %s, the boolean prints as the bare JSON literal, giving {"success":true} or
     * {"success":false}. Nothing is sent if the page never called paymentPrepayCharge.
     */
    private void sendParmentRecharge(boolean isSuccess) {
        if (prePaymentChargePayCallBack != null)
            prePaymentChargePayCallBack.onCallBack(String.format("{\"success\":%s}", isSuccess));
    }


    /**
     * 查询支付状态
     */
    private void queryPayStatus(String payInfoId) {
        // The dialog is created only while the field is null, and shown on every query.
        if (dialog == null) {
            dialog = new XProgressDialog(activity, activity.getString(R.string.recharge_confirming_wait_a_monent),
                    2);
        }
        // Shown on every query, including repeat ones; it is dismissed only in the request
        // callbacks.
        dialog.show();
        // The status request starts 1000 ms later, so the dialog stays visible at least that long.
        new Handler().postDelayed(() -> requestQueryPayStatus(payInfoId), 1000);
    }

    /**
     * Queries the "recharge" status of one order. A status of "1" reports success with a toast;
     * "2" reports success silently; anything else shows a failure toast and reports false. Null
     * data dismisses the dialog without replying, and a request error reports false.
     */
    protected void requestQueryPayStatus(final String payInfoId) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(AfterSalesService.class).queryPayStatus("recharge", payInfoId),
                new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayStatusResp>> call,
                                          SimpleResp<PayStatusResp> resp) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (resp.getData() == null)
                            return;
                        String payStatus = resp.getData().success;

                        if ("1".equals(payStatus)) {
                            ToastUtil.show(activity, R.string.recharge_success);
                            sendParmentRecharge(true);
                        } else if ("2".equals(payStatus)) {
                            sendParmentRecharge(true);
                        } else {
                            ToastUtil.show(activity, R.string.recharge_fail_try_again);
                            sendParmentRecharge(false);
                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp<PayStatusResp>> call, String errorCode, String errorMsg) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        sendParmentRecharge(false);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PayStatusResp>> call) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.CommunityInfoEntity info) {
        // Until the page has called clickPaymentCommunityInfo, posted events are ignored; after
        // that, every CommunityInfoEntity post reaches the stored callback, on the main thread.
        if (paymentClickCommunityInfoCallBack != null)
            paymentClickCommunityInfoCallBack.onCallBack(new Gson().toJson(info));
    }

    /**
     * 收到新的 Intent 时回调
     */
    public void onIntent(Intent intent) {
        // Only intents flagged isPayment are handled; a missing goOrder extra defaults to false,
        // giving {"target":0}.
        if (intent.getBooleanExtra("isPayment", false)) {
            paymentRouteGo(intent.getBooleanExtra("goOrder", false));
        }
    }

    /**
     * 支付结果返回
     */
    public void paymentRouteGo(boolean goOrder) {
        // goOrder true sends {"target":1} and false sends {"target":0}; if no pay handler has run
        // yet, nothing is sent.
        if (paymentPayCallBack != null)
            paymentPayCallBack.onCallBack(String.format("{\"target\":%s}", goOrder ? 1 : 0));
    }

    /**
     * Handles only request 1001 from the scan-pay launch. RESULT_OK opens the success page with
     * the recorded needPayMoney. RESULT_FIRST_USER (1) answers {"target":1}. Code 3 shows the
     * error dialog if result data is present. Any other code, such as RESULT_CANCELED, leaves the
     * page without a reply.
     */
    public void onPaymentResult(int requestCode, int resultCode, Intent data) {
        //扫码支付
        if (requestCode == 1001) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, needPayMoney);
                    bundle.putBoolean("isParkOrder", false);
                    bundle.putBoolean("isReservationOrder", false);
                    bundle.putBoolean("isPaymentOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    break;
                case Activity.RESULT_FIRST_USER:
                    paymentRouteGo(true);
                    break;
                case 3:
                    if (data != null)
                        showPayExceptionDialog(activity, data.getStringExtra("errorMessage"));
                    break;
            }
        }
    }

    /**
     * Both buttons answer the page: "back to main page" sends {"target":0} and "my order" sends
     * {"target":1}.
     */
    public void showPayExceptionDialog(Context context, String errorMessage) {
        DialogBuilder.showDialog(context, activity.getString(R.string.tips), errorMessage,
                activity.getString(R.string.business_back_main_page), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        paymentRouteGo(false);
                    }
                }, activity.getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        paymentRouteGo(true);
                    }
                }, false);
    }

    public void destroyHelp() {
        // The receiver exists only if a WeChat recharge ran, hence the null check.
        if (wxResultBroadcast != null) {
            activity.unregisterReceiver(wxResultBroadcast);
        }
        EventBus.getDefault().unregister(this);
    }
}
