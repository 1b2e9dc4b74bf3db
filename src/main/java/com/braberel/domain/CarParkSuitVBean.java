/*
 * Describes a parking suit: its id, its price as a string, its zone name, its suit type and its
 * longest purchase cycle. It is Serializable so that the slot and area beans that hold it can be
 * serialized whole.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A parking suit (套餐): suitType 1 按月, 2 按年; openCardCycle is the longest purchase in months.
 */
public class CarParkSuitVBean implements Serializable {
    private String id;
    /**
     * The price stays a string; it is not parsed here.
     */
    private String price;
    private int suitType;
    private String zoneName;
    /**
     * The longest purchase in months; for example, 12 allows at most one year.
     */
    private int openCardCycle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getOpenCardCycle() {
        return openCardCycle;
    }

    public void setOpenCardCycle(int openCardCycle) {
        this.openCardCycle = openCardCycle;
    }
}
