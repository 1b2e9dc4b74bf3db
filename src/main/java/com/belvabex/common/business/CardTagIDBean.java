/*
 * A key/value pair with no setters; the code shown only reads it.
 */
package com.belvabex.common.business;

/**
 * One entry of user/ecard/cardTypeMap.
 */
public class CardTagIDBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
