package com.braberel.activity.business;

/**
 * The pick-up address chosen for the store at position.
 */
public class ProductSelfAddressEvent {
    public int position;
    public String info;

    public ProductSelfAddressEvent(int position, String info) {
        this.position = position;
        this.info = info;
    }
}
