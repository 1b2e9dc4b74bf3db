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

    public String getNoToken() {
        return noToken;
    }
}
