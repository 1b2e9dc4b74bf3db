/*
 * Holds the fields of a mall list product that ExchangeAdapter reads to draw a row and choose its
 * state.
 */
package com.braberel.domain;

/**
 * One product of the points mall list.
 */
public class ExchangeProduct {
    private String productId;
    private String name;
    private String picurl;
    private int requiredScore;
    private int remainingNumber;
    /**
     * The window bounds are in seconds: the product is open from availableFrom and ended from
     * availableTo on.
     */
    private long availableFrom;
    private long availableTo;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public long getAvailableFrom() {
        return availableFrom;
    }

    public long getAvailableTo() {
        return availableTo;
    }
}
