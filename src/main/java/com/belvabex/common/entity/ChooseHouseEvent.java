package com.belvabex.common.entity;

/**
 * Carries the house chosen on a house picker.
 */
public class ChooseHouseEvent {
    public HouseInfo info;

    public ChooseHouseEvent(HouseInfo info) {
        this.info = info;
    }
}
