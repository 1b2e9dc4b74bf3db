package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet of the user: its money and the products it may be used for.
 */
public class MyRedPacketInfo implements Serializable {
    private String redPacketId;
    private String redPacketType;
    private String redPacketTypeName;
    private String money;
    private List<String> productIds;

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public String getMoney() {
        return money;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
