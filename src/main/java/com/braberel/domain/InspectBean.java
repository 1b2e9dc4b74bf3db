package com.braberel.domain;

/**
 * One patrol (inspection) of an empty room: where, by whom and when.
 */
public class InspectBean {
    private String houseName;
    private String inspectUserName;
    private String inspectTime;

    public String getHouseName() {
        return houseName;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public String getInspectTime() {
        return inspectTime;
    }
}
