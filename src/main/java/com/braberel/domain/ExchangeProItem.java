/*
 * Holds one order line's product id, name, picture, count and score per unit. Setters let a line
 * be built or changed as well as parsed; MyExchangeItemAdapter shows it as a row.
 */
package com.braberel.domain;

/**
 * One line of a points-mall order.
 */
public class ExchangeProItem {
    private String productId;
    private String name;
    private String picurl;
    /**
     * The number of units booked, shown as "x" followed by the number.
     */
    private int bookedNumber;
    private int requiredScore;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getBookedNumber() {
        return bookedNumber;
    }

    public void setBookedNumber(int bookedNumber) {
        this.bookedNumber = bookedNumber;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public void setRequiredScore(int requiredScore) {
        this.requiredScore = requiredScore;
    }
}
