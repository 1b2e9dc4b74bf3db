package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 当前选中的组织
 */
public class CurrentOrgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
