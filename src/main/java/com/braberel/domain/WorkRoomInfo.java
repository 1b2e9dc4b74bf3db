/*
 * Holds one work room as read from a response; only the follow flag and the fan count have
 * setters, so a held row can be changed in place after a follow or unfollow.
 */
package com.braberel.domain;

/**
 * One work room of the neighbour list; isFocus is 1 when the user follows it.
 */
public class WorkRoomInfo {
    private String workRoomId;
    private String workRoomName;
    private String isOpenWorkRoom;
    private int isFocus;
    /**
     * The fan count is a String, not a number, so whoever raises or lowers it must parse the old
     * count and format the new one itself.
     */
    private String fansCount;

    public String getWorkRoomId() {
        return workRoomId;
    }

    public String getWorkRoomName() {
        return workRoomName;
    }

    public String getIsOpenWorkRoom() {
        return isOpenWorkRoom;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
}
