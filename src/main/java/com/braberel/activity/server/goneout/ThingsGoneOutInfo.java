/*
 * Holds one goods-out pass as read-only strings. These are the pass code, the owner with their
 * community, room and phone, the goods, and the planned day and time of going out.
 */
package com.braberel.activity.server.goneout;

/**
 * One goods-out pass.
 */
public class ThingsGoneOutInfo {
    private String goodsOutId;
    private String passCode;
    private String userName;
    private String communityName;
    private String mobileNum;
    private String goods;
    /**
     * The planned date and time are kept as two separate strings, and nothing here parses them.
     */
    private String planOutDate;
    private String planOutTime;
    private String roomAddress;

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getGoods() {
        return goods;
    }

    public String getPlanOutDate() {
        return planOutDate;
    }

    public String getPlanOutTime() {
        return planOutTime;
    }

    public String getRoomAddress() {
        return roomAddress;
    }
}
