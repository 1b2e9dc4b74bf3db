/*
 * Holds one delivery address: id, receiver, phone and formatted address, plus a flag marking an
 * organisation address. Only addressStr can be set from outside, and it has no getter here; the
 * other fields are read-only once loaded.
 */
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

    private String addrId;
    private String receiveUser;
    private String phone;
    private String formatAddress;
    private String addressStr;

    public String getAddrId() {
        return addrId;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getPhone() {
        return phone;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }
}
