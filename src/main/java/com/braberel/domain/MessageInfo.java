/*
 * Carries one message or one conversation: sender id and name, head picture, content, update time
 * and a count. userId, headPicName and num have setters, so they can be changed after parsing.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * One private message, or one conversation of the private message list.
 */
public class MessageInfo implements Serializable {
    private String msgId;
    /**
     * PrivateMessagedapter compares this with the current user's id to choose the row's side.
     */
    private String userId;
    private String userName;
    private String headPicName;
    private String msgContent;
    private String updatetime;
    private int num;

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
