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
    /**
     * A notice's id, how it was sent and whether it is to be signed for (notice jumps)
     */
    private String noticeId;
    private int sendType;
    private String sign;

    public String getNoToken() {
        return noToken;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSign() {
        return sign;
    }
}
