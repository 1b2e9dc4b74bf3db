/*
 * Carries the fields of a parking order under confirmation. It is a plain holder with getters,
 * setters and no logic. Every value except the two lists is a String, so counts, prices and times
 * are neither parsed nor checked here.
 */
package com.braberel.activity.server.park;

import java.util.List;

/**
 * A parking order being confirmed: the cars, the period, the suit and slot(s), count and price.
 */
public class ParkSessionItemBean {
    /**
     * The setters keep the list they are given rather than a copy, so later changes to that list
     * show through.
     */
    private List<String> carLicenceList;
    private String startTime;
    private String endTime;
    private String carParkSuitId;
    /**
     * A single slot id and a list of slot ids are stored separately, and nothing here keeps them
     * in step.
     */
    private String roomNumId;
    private List<String> roomNumIdList;
    private String carType;
    /**
     * Count and price stay strings, so any arithmetic on them is left to the caller.
     */
    private String purchaseCount;
    private String price;
    private String parkingUnit;
    private String skuProperties;
    private String cardId;

    /**
     * Each accessor maps one-to-one onto a field with no default, so an unset field reads as null.
     */
    public List<String> getCarLicenceList() { return carLicenceList; }
    public void setCarLicenceList(List<String> carLicenceList) { this.carLicenceList = carLicenceList; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getCarParkSuitId() { return carParkSuitId; }
    public void setCarParkSuitId(String carParkSuitId) { this.carParkSuitId = carParkSuitId; }
    public String getRoomNumId() { return roomNumId; }
    public void setRoomNumId(String roomNumId) { this.roomNumId = roomNumId; }
    public List<String> getRoomNumIdList() { return roomNumIdList; }
    public void setRoomNumIdList(List<String> roomNumIdList) { this.roomNumIdList = roomNumIdList; }
    public String getCarType() { return carType; }
    public void setCarType(String carType) { this.carType = carType; }
    public String getPurchaseCount() { return purchaseCount; }
    public void setPurchaseCount(String purchaseCount) { this.purchaseCount = purchaseCount; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getParkingUnit() { return parkingUnit; }
    public void setParkingUnit(String parkingUnit) { this.parkingUnit = parkingUnit; }
    public String getSkuProperties() { return skuProperties; }
    public void setSkuProperties(String skuProperties) { this.skuProperties = skuProperties; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
}
