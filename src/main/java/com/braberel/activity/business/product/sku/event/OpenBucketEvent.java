package com.braberel.activity.business.product.sku.event;

/**
 * Carries the id of the group buy it is about.
 */
public class OpenBucketEvent {
    public String id;

    public OpenBucketEvent(String id) {
        this.id = id;
    }
}
