package com.braberel.activity.business.product.sku.event;

/**
 * Carries the id of the group buy it is about.
 */
public class GroupJoinEvent {
    public String id;

    public GroupJoinEvent(String id) {
        this.id = id;
    }
}
