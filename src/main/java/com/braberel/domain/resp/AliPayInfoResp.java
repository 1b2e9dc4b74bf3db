package com.braberel.domain.resp;

/**
 * An Alipay recharge order: the signed order string for the SDK and the server's payment id.
 */
public class AliPayInfoResp {
    private String payInfoId;
    private String body;

    public String getPayInfoId() {
        return payInfoId;
    }

    public String getBody() {
        return body;
    }
}
