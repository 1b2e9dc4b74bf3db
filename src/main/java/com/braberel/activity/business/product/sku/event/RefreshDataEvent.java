package com.braberel.activity.business.product.sku.event;

/**
 * Asks a page to reload; pageId 3 is the product detail's cart count.
 */
public class RefreshDataEvent {
    public int pageId;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
