/*
 * Holds a party organisation's id and name together with one member's user name, sex, party time,
 * duty and member-type strings. Its plain getters and setters neither check nor convert values. It
 * implements Serializable, so any field type added later must also be serializable for instances
 * to be written out.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * The party organisation of the current user and the user's party profile.
 */
public class PartyOrgInfo implements Serializable {
    private String partyOrgId;
    private String partyOrgName;
    private String userName;
    private String sex;
    private String partyTime;
    private String partyDutyStr;
    private String memberTypeStr;

    public String getPartyOrgId() {
        return partyOrgId;
    }

    public String getPartyOrgName() {
        return partyOrgName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getPartyTime() {
        return partyTime;
    }

    public String getPartyDutyStr() {
        return partyDutyStr;
    }

    public String getMemberTypeStr() {
        return memberTypeStr;
    }
    /**
     * Setters store the argument as given, null included, so each getter may return null.
     */
    public void setPartyOrgId(String partyOrgId) {
        this.partyOrgId = partyOrgId;
    }

    public void setPartyOrgName(String partyOrgName) {
        this.partyOrgName = partyOrgName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPartyTime(String partyTime) {
        this.partyTime = partyTime;
    }

    public void setPartyDutyStr(String partyDutyStr) {
        this.partyDutyStr = partyDutyStr;
    }

    public void setMemberTypeStr(String memberTypeStr) {
        this.memberTypeStr = memberTypeStr;
    }
}
