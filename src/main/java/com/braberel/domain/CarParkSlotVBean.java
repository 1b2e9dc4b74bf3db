/*
 * Holds a parking slot's id and display name. It is Serializable, so it can travel inside
 * ParkingCarAddressBean and ParkingCarAreaBean.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A parking slot (车位).
 */
public class CarParkSlotVBean implements Serializable {
    private String roomNumId;
    private String roomNumName;

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public void setRoomNumName(String roomNumName) {
        this.roomNumName = roomNumName;
    }
}
