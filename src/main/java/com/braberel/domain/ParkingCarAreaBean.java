/*
 * Pairs an area's suit with its list of free slots.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chosen parking area with its suit and free slots (carParkApplication/carParkZone/page).
 */
public class ParkingCarAreaBean implements Serializable {
    private CarParkSuitVBean carParkSuitV;
    /**
     * Starts as an empty list. With no setter, callers read from and add to this same list.
     */
    private List<CarParkSlotVBean> availableCarParkSlotVList = new ArrayList<>();

    public CarParkSuitVBean getCarParkSuitV() {
        return carParkSuitV;
    }

    public void setCarParkSuitV(CarParkSuitVBean carParkSuitV) {
        this.carParkSuitV = carParkSuitV;
    }

    public List<CarParkSlotVBean> getAvailableCarParkSlotVList() {
        return availableCarParkSlotVList;
    }
}
