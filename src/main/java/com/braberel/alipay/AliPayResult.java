/*
 * Maps the result map from the Alipay SDK to one of four listener callbacks. A null map or a
 * missing resultStatus falls through to failure. A listener must be set before onResult runs.
 */
package com.braberel.alipay;

import java.util.Map;

/**
 * Reads Alipay's answer to a payment: resultStatus 9000 paid, 8000 or 6004 pending, 6001
 * cancelled by the user, anything else failed.
 */
public class AliPayResult {
    private AliPayResultListener listener;

    public void setAliPayResultListener(AliPayResultListener listener) {
        this.listener = listener;
    }

    public void onResult(Map<String, String> result) {
        // The status is compared as a string, with the literal on the left of equals, so a null
        // status simply matches nothing.
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            listener.onAliPaySuccess();
        } else if ("8000".equals(status) || "6004".equals(status)) {
            listener.onAlipayWait();
        } else if ("6001".equals(status)) {
            listener.onAlipayCancel();
        } else {
            listener.onAliPayFailure();
        }
    }

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAliPayFailure();

        void onAlipayWait();

        void onAlipayCancel();
    }
}
