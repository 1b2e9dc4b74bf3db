package com.braberel.activity.business.product.sku;

/**
 * Reloads the product detail with another product.
 */
public class RefreshProductDetailEvent {
    public String productId;

    public RefreshProductDetailEvent(String productId) {
        this.productId = productId;
    }
}
