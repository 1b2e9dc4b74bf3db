/*
 * An immutable pair of a business key and its type, set once in the constructor and read through
 * the two getters.
 */
package com.belvabex.common.business;

/**
 * One key asked for in businessMould/businessValue/list.
 */
public class BusinessKeyBean {
    private String businessKey;
    private String type;

    public BusinessKeyBean(String businessKey, String type) {
        this.businessKey = businessKey;
        this.type = type;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getType() {
        return type;
    }
}
