package com.belvabex.common.entity;

/**
 * Response of sign/getAppVersionKey: the key that requests are signed with.
 */
public class SignKeyBean {
    private String signKey;

    public String getSignKey() {
        return signKey;
    }
}
