package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 当前选中的组织
 */
public class CurrentOrgInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orgId;
    private String orgName;
    private String manageUserPhone;
    private boolean orgSetPaymentPassword;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getManageUserPhone() {
        return manageUserPhone;
    }

    public void setManageUserPhone(String manageUserPhone) {
        this.manageUserPhone = manageUserPhone;
    }

    public boolean isOrgSetPaymentPassword() {
        return orgSetPaymentPassword;
    }

    public void setOrgSetPaymentPassword(boolean orgSetPaymentPassword) {
        this.orgSetPaymentPassword = orgSetPaymentPassword;
    }

    public String getOrgName() {
        return orgName;
    }
}
