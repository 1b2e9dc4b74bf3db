package com.braberel.activity.business.paytype;

import java.io.Serializable;

/**
 * The pay type and pay style chosen for an order. -1 means none chosen.
 */
public class PayTypeChecked implements Serializable {
    private int payType = -1;
    private int payStyle = -1;

    public PayTypeChecked(int payType, int payStyle) {
        this.payType = payType;
        this.payStyle = payStyle;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayStyle() {
        return payStyle;
    }
}
