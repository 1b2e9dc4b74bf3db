package com.braberel.activity.business.product.sku.bean;

/**
 * Response of productCarts/getProductCartsCount.
 */
public class ShopCartCount {
    private int out;

    public int getOut() {
        return out;
    }
}
