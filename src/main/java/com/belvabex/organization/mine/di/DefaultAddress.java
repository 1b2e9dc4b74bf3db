package com.belvabex.organization.mine.di;

/**
 * A house of the organisation that can be made a default address (PartyService's
 * getOrgPassAddressList answers these). id is the community group set on the screen.
 */
public class DefaultAddress {
    private long id;
    private String houseId;
    private String communityId;
    private String communityName;
    private String communityAddress;
    private String isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public boolean isDefault() {
        return "1".equals(isDefault);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
