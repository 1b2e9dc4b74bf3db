package com.braberel.activity.business.product.sku.bean;

/**
 * Response of productCarts/getProductCartsCount.
 */
public class ShopCartCount {
}
