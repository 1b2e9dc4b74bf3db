/*
 * Carries only a community id and a service id, the same pair IconBean holds as subCommunityId and
 * subId. Unlike IconBean it does not implement Serializable.
 */
package com.belvabex.common.entity;

public class IconSubmitBean {
    private String subCommunityId;
    private String subId;

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

}
