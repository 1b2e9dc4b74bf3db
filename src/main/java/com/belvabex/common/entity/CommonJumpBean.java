/*
 * Serializable holder for the data of one jump target: subCode, pageId and pageType, url,
 * detailId, fromBusiness, the isJoint and H5NeedAuthorize flags as strings, and an ExtraObjectBean
 * payload. It has only getters and setters, with no checks or defaults. Every object field starts
 * null, and redPacketListType starts at 0. The fixed serialVersionUID keeps the stream version
 * stable across builds that keep the fields compatible.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CommonJumpBean implements Serializable{
    private static final long serialVersionUID = 1525228124127314496L;
    
    private String subCode;
    /**
     * 类型
     * 0:单个钱包
     * 1:龙城币
     */
    private int redPacketListType;
    
    //跳转id
    private String pageId;
    private String pageType;
    /**
     * Serializing a CommonJumpBean also writes this object, so when it is non-null ExtraObjectBean
     * must be Serializable too, or writeObject throws NotSerializableException.
     */
    private ExtraObjectBean extraObject;
    
    
    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public int getRedPacketListType() {
        return redPacketListType;
    }

    public void setRedPacketListType(int redPacketListType) {
        this.redPacketListType = redPacketListType;
    }

    public ExtraObjectBean getExtraObject() {
        return extraObject;
    }

    public void setExtraObject(ExtraObjectBean extraObject) {
        this.extraObject = extraObject;
    }

    /**
     * Reads isJoint, which is declared further down; in Java a field's position in the class does
     * not limit which methods can use it.
     */
    public String getIsJoint() {
        return isJoint;
    }

    public void setIsJoint(String isJoint) {
        this.isJoint = isJoint;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    //是否关联，1是,0否
    private String isJoint;
    //地址
    private String url;
    private String H5NeedAuthorize;
    private String detailId;
    private String fromBusiness;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5NeedAuthorize() {
        return H5NeedAuthorize;
    }

    public void setH5NeedAuthorize(String h5NeedAuthorize) {
        H5NeedAuthorize = h5NeedAuthorize;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getFromBusiness() {
        return fromBusiness;
    }

    public void setFromBusiness(String fromBusiness) {
        this.fromBusiness = fromBusiness;
    }
}
