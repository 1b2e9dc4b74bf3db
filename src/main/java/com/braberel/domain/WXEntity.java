package com.braberel.domain;

/**
 * A WeChat Pay order as the server hands it over, in the fields of WeChat's PayReq.
 */
public class WXEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String payInfoId;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /** The server's id of this payment, to ask its status after WeChat answers. */
    public String getPayInfoId() {
        return payInfoId;
    }
}
