package com.braberel.activity.business.paytype;

import java.io.Serializable;

/**
 * One way to pay offered for an order: payType is the pay category sent with the order,
 * payStyle 1 online, 2 cash on delivery, 3 monthly account; name is what the picker shows.
 */
public class PayType implements Serializable {
    private int payType;
    private int payStyle;
    private String name;

    public int getPayType() {
        return payType;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public String getName() {
        return name;
    }
}
