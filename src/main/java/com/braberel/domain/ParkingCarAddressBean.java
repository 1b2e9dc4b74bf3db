/*
 * Pairs one chosen CarParkSlotVBean with its CarParkSuitVBean. Both parts are Serializable too, so
 * the pair can be serialized whole.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A chosen slot with its suit (carParkApplication/carParkSlot/page).
 */
public class ParkingCarAddressBean implements Serializable {
    private CarParkSlotVBean carParkSlotV;
    private CarParkSuitVBean carParkSuitV;

    public CarParkSlotVBean getCarParkSlotV() {
        return carParkSlotV;
    }

    public void setCarParkSlotV(CarParkSlotVBean carParkSlotV) {
        this.carParkSlotV = carParkSlotV;
    }

    public CarParkSuitVBean getCarParkSuitV() {
        return carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }
}
