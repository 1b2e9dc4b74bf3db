package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

/**
 * One chosen specification of a product: its id, the properties text, price, stock and count.
 */
public class SkuItem implements Serializable {
    private String skuId;
    private String skuProperties;
    private String price;
    private int stock;
    private int count = 1;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public int getCount() {
        return count;
    }
}
