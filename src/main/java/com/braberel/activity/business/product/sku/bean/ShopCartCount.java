package com.braberel.activity.business.product.sku.bean;

/**
 * Response of productCarts/getProductCartsCount: the number of goods in the cart.
 */
public class ShopCartCount {
    private int out;

    public int getOut() {
        return out;
    }
}
