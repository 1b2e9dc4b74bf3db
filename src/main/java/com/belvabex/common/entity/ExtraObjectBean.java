package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 运营跳转的附加参数
 */
public class ExtraObjectBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * "1" 时拼接的地址不带 token
     */
    private String noToken;
    private String noticeId;
    private String sendType;
    private String sign;

    public String getNoticeId() {
        return noticeId;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSign() {
        return sign;
    }

    public String getNoToken() {
        return noToken;
    }
}
