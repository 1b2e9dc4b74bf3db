/*
 * Holds one neighbour activity for a list: its publisher as a nested UserInfo, picture, name,
 * times, place, fee and counts. It is Serializable, so a whole entry can be written out together
 * with its UserInfo, which must itself be serializable for that to work.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * A neighbour activity as listed: its publisher, picture, times, place, fee and counts.
 */
public class MyActivityInfo implements Serializable {
    private String activityId;
    private UserInfo userInfo;
    private String activityPicture;
    private String activityName;
    private String endTimeTag;
    private String intime;
    private String commentCount;
    private String startDate;
    private String activityAddress;
    private String applyUserCount;
    /**
     * The fee is kept as text; joinType is a separate int code that this class does not interpret.
     */
    private String joinMoney;
    private int joinType;

    public String getActivityId() {
        return activityId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public String getIntime() {
        return intime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public int getJoinType() {
        return joinType;
    }
}
