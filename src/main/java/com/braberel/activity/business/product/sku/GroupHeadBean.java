package com.braberel.activity.business.product.sku;

import java.io.Serializable;

/**
 * The user who opened a group buy.
 */
public class GroupHeadBean implements Serializable {
    private String nickname;
    private String headPicName;

    public String getNickname() {
        return nickname;
    }

    public String getHeadPicName() {
        return headPicName;
    }
}
