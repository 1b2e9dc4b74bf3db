/*
 * A read-only organisation record of seven String fields. It has getters only and no constructor,
 * so the fields can be filled only by reflection, such as JSON parsing; otherwise every getter
 * returns null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class Organization implements Serializable {
    private String id;
    private String orgName;
    private String mobileNum;
    private String headPicName;
    private String topOrgName;
    private String tagName;
    private String orgLogo;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getTopOrgName() {
        return topOrgName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }
}
