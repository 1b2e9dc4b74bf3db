/*
 * Serializable holder for one first-level service category as returned by the category query, with
 * plain accessors and a copy constructor.
 */
package com.belvabex.xflc.voice.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {

    /**
     * VoiceAssistantBusiness.getService finds a category by exact, case-sensitive TextUtils.equals
     * on this value, and getServiceNameList returns these values in cache order.
     */
    private String firstCategoryName;
    private String orderNumber;
    private String subCode;
    private String subCommunityId;
    private String firstCategoryId;

    public ServiceBean(){}

    /**
     * Copies all five String fields from another instance; a null argument throws
     * NullPointerException on the first field read.
     */
    public ServiceBean(ServiceBean bean) {
        firstCategoryName = bean.firstCategoryName;
        orderNumber = bean.orderNumber;
        subCode = bean.subCode;
        subCommunityId = bean.subCommunityId;
        firstCategoryId  =bean.firstCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }
}
