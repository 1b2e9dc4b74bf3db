/*
 * Holds an organisation id, a current-user value and a list of house id strings, with plain
 * getters and setters and no checks, so houseList may be null or empty as set.
 */
package com.belvabex.organization.mine.di;

import java.util.List;

/**
 * The default houses sent by PartyService's defaultOrgHouseSet.
 */
public class DefaultAddressSet {
    private String orgId;
    private String authCurrentUser;
    private List<String> houseList;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAuthCurrentUser() {
        return authCurrentUser;
    }

    public void setAuthCurrentUser(String authCurrentUser) {
        this.authCurrentUser = authCurrentUser;
    }

    public List<String> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<String> houseList) {
        this.houseList = houseList;
    }
}
