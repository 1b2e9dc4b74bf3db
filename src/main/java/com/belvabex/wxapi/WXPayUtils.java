package com.belvabex.wxapi;

import android.content.Context;

import com.braberel.domain.WXEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a WeChat Pay order to the WeChat app; its answer comes back as the WXRESULT_ACTION
 * broadcast.
 */
public class WXPayUtils {
    public static void onWxPay(WXEntity entity, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.sendReq(req);
    }
}
