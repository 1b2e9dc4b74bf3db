/*
 * Gathers what the app sends the page: token, page index, default community, room and org ids,
 * user id, area code, coordinates, type and screen width. Every field has a getter and a setter,
 * so the object can be filled field by field before it becomes JSON.
 */
package com.braberel.domain;

/**
 * What the app sends the H5 with "_h5_reloadNextPage" (as JSON).
 */
public class ReloadNextPageInfo {
    private String token;
    /**
     * The only numeric field, so JSON carries it as a number while every other value goes as a
     * string.
     */
    private int pageIndex;
    private String defCommunityId;
    private String defRoomId;
    private String userId;
    private String areaCode;
    /**
     * Latitude and longitude are strings, so callers format the numbers before setting them.
     */
    private String latitude;
    private String longitude;
    private String defOrgId;
    private String type;
    /**
     * The screen width is a string too, like the coordinates.
     */
    private String screenWidth;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getDefCommunityId() {
        return defCommunityId;
    }

    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    public String getDefRoomId() {
        return defRoomId;
    }

    public void setDefRoomId(String defRoomId) {
        this.defRoomId = defRoomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDefOrgId() {
        return defOrgId;
    }

    public void setDefOrgId(String defOrgId) {
        this.defOrgId = defOrgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }
}
