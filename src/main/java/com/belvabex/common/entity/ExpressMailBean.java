/*
 * Holds an express mail record's id and whether the user has agreed to the express service terms.
 */
package com.belvabex.common.entity;

/**
 * 快递信息
 */
public class ExpressMailBean {
    private String expId;
    /**
     * 是否已同意快递服务协议
     */
    private boolean isAgree;

    public String getExpId() {
        return expId;
    }

    public boolean isAgree() {
        return isAgree;
    }
}
