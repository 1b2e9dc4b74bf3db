/*
 * Holds the data of one conversation row in plain fields with getters and setters. It carries a
 * row type, its text, an optional service list, and the two ids a work order is sent with.
 */
package com.belvabex.xflc.voice.bean;

import java.util.List;

/**
 * One row of the voice assistant's conversation: a text, the order form or the service types.
 */
public class WorkOrderBean {
    /**
     * For an order, VoiceDialog sets this to the form's text just before the order is sent.
     */
    private String content;
    private int type;
    private List<ServiceBean> serviceList;
    /**
     * VoiceDialog copies this and firstCategoryId from the picked ServiceBean.
     */
    private String subCommunityId;
    private String firstCategoryId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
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
