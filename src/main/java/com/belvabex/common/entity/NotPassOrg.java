/*
 * Holds the review status of a community that has not passed, as a string read through one getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 未通过的小区
 */
public class NotPassOrg implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 审核状态，"0" 审核中
     */
    private String approveStatus;

    public String getApproveStatus() {
        return approveStatus;
    }
}
