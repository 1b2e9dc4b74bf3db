/*
 * Holds one product line whose fields can only be set, never read, so the whole object is passed
 * on as filled; it is Serializable, so it can travel in a Bundle or Intent.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One product line sent to the service-area check of a gift order.
 */
public class SpecInfo implements Serializable {
    private String specId;
    /**
     * The quantity is an int, while the price stays the String it was given.
     */
    private int itemNum;
    private String itemName;
    private String itemPrice;
    private String itemUnit;

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }
}
