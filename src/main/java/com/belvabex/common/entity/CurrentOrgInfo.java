/*
 * Holds the organisation currently chosen: its id, name, logo, manager phone, whether a payment
 * password is set, and the family info and structure menu attached to it. It is Serializable, so
 * it can be written out as one object together with its FamilyInfoBean and OrgStructMenu, which
 * must themselves be serializable for that to succeed. Id, manager phone and the payment-password
 * flag have setters; name, logo, family info and menu are only read here.
 */
package com.belvabex.common.entity;

import com.belvabex.mine.bean.FamilyInfoBean;
import com.belvabex.organization.mine.di.OrgStructMenu;

import java.io.Serializable;

/**
 * 当前选中的组织
 */
public class CurrentOrgInfo implements Serializable {
    /**
     * Fixed version id, so a serialized copy still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String orgId;
    private String orgName;
    private String manageUserPhone;
    private boolean orgSetPaymentPassword;
    private String orgLogo;
    private FamilyInfoBean familyInfo;
    private OrgStructMenu structMenu;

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

    public String getOrgLogo() {
        return orgLogo;
    }

    public FamilyInfoBean getFamilyInfo() {
        return familyInfo;
    }

    public OrgStructMenu getStructMenu() {
        return structMenu;
    }
}
