package com.braberel.domain;

/**
 * An express firm that may carry a scanned waybill number.
 */
public class EmsBean {
    private String expFirm;
    private String expCode;

    public String getExpFirm() {
        return expFirm;
    }

    public String getExpCode() {
        return expCode;
    }
}
