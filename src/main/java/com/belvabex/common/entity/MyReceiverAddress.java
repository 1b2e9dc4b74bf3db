package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MyReceiverAddress implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 是否为组织地址，组织地址不能修改
     */
    private boolean isOrgAddress;

    public boolean isOrgAddress() {
        return isOrgAddress;
    }
}
