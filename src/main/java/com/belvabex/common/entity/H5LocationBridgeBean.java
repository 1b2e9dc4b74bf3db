/*
 * Collects the location sent to an H5 page: coordinates plus province, city, district and area
 * code. It has only setters, so it is filled field by field and then handed on whole, with any
 * field never set left at 0.0 or null.
 */
package com.belvabex.common.entity;

/**
 * The place sent to an H5 page (Uama_getLocation).
 */
public class H5LocationBridgeBean {
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String district;
    private String areaCode;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
