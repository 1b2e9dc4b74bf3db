/*
 * Wraps one fee scale text, exposed read-only through getFeeScale.
 */
package com.belvabex.common.entity;

/**
 * 收费标准
 */
public class FeeScaleBean {
    private String feeScale;

    public String getFeeScale() {
        return feeScale;
    }
}
