// Stand-in for AMap's location SDK (com.amap.api.location), written from the app's callers.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix (errorCode 0) or a failure (errorCode and errorInfo). The address parts are filled only
 * by AMap's own address lookup, which can't run here.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;
    private String province, city, district, adCode, cityCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getCityCode() { return cityCode; }
}
