package com.braberel.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an order string to the Alipay SDK off the main thread and its answer to the result on
 * the main thread.
 */
public class AliPayUtils {
    public static void onAliPay(final Activity activity, final AliPayResult result, final String orderString) {
        new Thread(() -> {
            final Map<String, String> answer = new PayTask(activity).payV2(orderString, true);
            new Handler(Looper.getMainLooper()).post(() -> result.onResult(answer));
        }).start();
    }
}
