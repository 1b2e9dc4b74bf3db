/*
 * Holds one bill's id, name, amount and two integer types, with getters only.
 */
package com.braberel.domain;

/**
 * One bill of the user's bill list.
 */
public class MyBillInfo {
    private String billId;
    private String billName;
    /**
     * The amount is kept as a string and shown as is by MyBillAdapter.
     */
    private String billMoney;
    private int type;
    private int specialType;

    public String getBillId() {
        return billId;
    }

    public String getBillName() {
        return billName;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public int getType() {
        return type;
    }

    public int getSpecialType() {
        return specialType;
    }
}
