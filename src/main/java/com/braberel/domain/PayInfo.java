package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a submitted order: its id and amount, the online pay methods offered for
 * it, and an abnormal status (0 normal, 5/6 an order already open, others refused with a message).
 */
public class PayInfo implements Serializable {
    private String orderId;
    private String orderMoney;
    private ArrayList<Integer> payType;
    private int abnormalStauts;
    private String abnormalMsg;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public int getAbnormalStauts() {
        return abnormalStauts;
    }

    public String getAbnormalMsg() {
        return abnormalMsg;
    }
}
