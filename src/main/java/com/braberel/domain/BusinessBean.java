/*
 * Carries a business's ids, its freight and minimum-order amounts, and two integer opening flags
 * as the server sends them. It has getters only.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * The business (store) behind a service: ids, freight, minimum order and opening flags.
 */
public class BusinessBean implements Serializable {
    private String busId;
    private String storeId;
    private String storeName;
    /**
     * Money values are doubles, held as parsed.
     */
    private double freightMoney;
    private double minMoney;
    private int onsiteIsOpenTime;
    private int isOpenTime;

    public String getBusId() {
        return busId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public int getIsOpenTime() {
        return isOpenTime;
    }
}
