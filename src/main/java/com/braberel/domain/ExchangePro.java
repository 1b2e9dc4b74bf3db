/*
 * Holds one points-mall order as the server sends it: product fields, score per unit and total,
 * contact address, three timestamps, feedback, code, status and its lines. Only orderItem has a
 * setter, so the lines can be replaced after parsing while everything else stays as received.
 */
package com.braberel.domain;

import java.util.List;

/**
 * A points-mall order: status 1 waiting, 2 received, 3 processed.
 */
public class ExchangePro {
    private String productId;
    private String name;
    private String picurl;
    private int bookedNumber;
    private int requiredScore;
    /**
     * The total is its own field; it is not derived here from bookedNumber and requiredScore.
     */
    private int requiredTotalScore;
    private String contactAddress;
    /**
     * Each stage has its own time string: submitted, received and processed.
     */
    private String submitDateTime;
    private String acceptDateTime;
    private String processDateTime;
    private String feedback;
    private String orderCode;
    private int orderStatus;
    /**
     * The lines of the order, each an ExchangeProItem, which MyExchangeItemAdapter shows as a row.
     */
    private List<ExchangeProItem> orderItem;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getBookedNumber() {
        return bookedNumber;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public int getRequiredTotalScore() {
        return requiredTotalScore;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getSubmitDateTime() {
        return submitDateTime;
    }

    public String getAcceptDateTime() {
        return acceptDateTime;
    }

    public String getProcessDateTime() {
        return processDateTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public List<ExchangeProItem> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<ExchangeProItem> orderItem) {
        this.orderItem = orderItem;
    }
}
