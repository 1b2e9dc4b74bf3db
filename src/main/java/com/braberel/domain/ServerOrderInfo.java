package com.braberel.domain;

import java.io.Serializable;

/**
 * A service order as a gift share receives it: its id, service name and service community.
 */
public class ServerOrderInfo implements Serializable {
    private String orderId;
    private String customName;
    private String subCommunityId;

    public String getOrderId() {
        return orderId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }
}
