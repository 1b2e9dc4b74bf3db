/*
 * Describes one service icon. Its display fields are the name, image URLs and badge; its routing
 * fields are subCode, subType, subHandle, subUrl and the applet id and path; several flags are
 * stored as strings. isHot, isNew and isInternal are read through boolean helpers that treat only
 * "1" as true, and isInternal also has a raw getter and setter. Some accessors do not match their
 * fields: getCustomName uses subName, getIconUrl uses subImg and getIsOauth uses usedOauth. So
 * property names seen through the accessors differ from the stored field names.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class IconBean implements Serializable {

    /**
     * Fixed so that serialized icons keep the same stream version across builds with compatible
     * fields.
     */
    private static final long serialVersionUID = 7012021779166408888L;

    /**
     * 应用图标图片 不必显示在app内，用短链展示 *
     */
    private String shortcutIcon;
    /**
     * 业务id，获取应用更多信息用 *
     */
    private String busId;
    /**
     * 1表示热门 *
     */
    private String isHot;
    /**
     * 1表示新增 *
     */
    private String isNew;
    /**
     * 0 是使用，1为使用后授权；默认0，配置后下次直接调用，点击去C组件授权 *
     */
    private String usedOauth;
    /**
     * 0,1(1角标) *
     */
    private String num;
    /**
     * 商店id，默认为0，展示商店内容使用 *
     */
    private String storeId;
    /**
     * app码，默认101占位，代表服务暂无app码 *
     */
    private int subCode;
    /**
     * 小区id *
     */
    private String subCommunityId;
    /**
     * 服务id，H5地址拼接 *
     */
    private String subId;
    /**
     * 图标地址
     */
    private String subImg;
    /**
     * 大图标地址 *
     */
    private String subImgBig;
    /**
     * 服务名称 *
     */
    private String subName;
    /**
     * 关联服务ID，主要用户跳转后来源标识 *
     */
    private String subRelationId;
    /**
     * 服务主题，关联0-9 *
     */
    private int subTopicType;
    /**
     * H5跳转H5链接 *
     */
    private String subUrl;
    /**
     * 跳转方式 点击各统计事件
     * 0:app 1:工众号 2:小程序 3:下载App 4:蓝牙开门 *
     */
    private String subHandle;
    /**
     * 服务类型(1H5 跳转H5， 0原生) *
     */
    private String subType;
    /**
     * 是否选中，前端用 不必传后台 *
     */
    private boolean isSelected;
    /**
     * infoNum意见反馈类型使用
     */
    private int infoNum;
    /**
     * 默认值为0,如果是1,则跳转进入服务时需要选择城市
     */
    private String conditionsOfUse;
    /**
     * 默认值为0  0外部的1:内部的  外部的需要授权，内部的需要业务方的
     */
    private String isInternal;
    /**
     * 小程序id
     */
    private String appletId;
    /**
     * 小程序路径
     */
    private String appletPath;

    /**
     * c端用户协议地址
     */
    private String userProtocolUrl;

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getShortcutIcon() {
        return shortcutIcon;
    }

    public void setShortcutIcon(String shortcutIcon) {
        this.shortcutIcon = shortcutIcon;
    }

    /**
     * Compares with "1" ignoring case. "1" gives true; null, "0", "" or any other value gives
     * false, so an unset field counts as external under the field note.
     */
    public boolean isInternal() {
        return "1".equalsIgnoreCase(isInternal);
    }

    /**
     * Returns the raw string, which may be null, unlike isInternal() which never fails and yields
     * a boolean.
     */
    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public String getConditionsOfUse() {
        return conditionsOfUse;
    }

    public void setConditionsOfUse(String conditionsOfUse) {
        this.conditionsOfUse = conditionsOfUse;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    /**
     * Same rule as isInternal(): only "1" is true. This class has no setter for isHot.
     */
    public boolean isHot() {
        return "1".equalsIgnoreCase(isHot);
    }

    /**
     * Only "1" counts as new. This class has no setter for isNew.
     */
    public boolean isNew() {
        return "1".equalsIgnoreCase(isNew);
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }

    /**
     * Primitive field, so a fresh instance reads false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    /**
     * Backed by subName; the class has no getSubName or setSubName.
     */
    public String getCustomName() {
        return subName;
    }

    public void setCustomName(String subName) {
        this.subName = subName;
    }

    /**
     * Backed by the small image subImg, not subImgBig.
     */
    public String getIconUrl() {
        return subImg;
    }

    public void setIconUrl(String subImg) {
        this.subImg = subImg;
    }

    /**
     * Returns usedOauth exactly as stored; nothing fills in the default 0 from the field note, so
     * an unset value is null.
     */
    public String getIsOauth() {
        return usedOauth;
    }

    public void setIsOauth(String usedOauth) {
        this.usedOauth = usedOauth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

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

    public String getSubImgBig() {
        return subImgBig;
    }

    public void setSubImgBig(String subImgBig) {
        this.subImgBig = subImgBig;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getSubHandle() {
        return subHandle;
    }

    public void setSubHandle(String subHandle) {
        this.subHandle = subHandle;
    }

    /**
     * The setter stores any int; the 0-9 range in the field note is not checked here.
     */
    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }
}
