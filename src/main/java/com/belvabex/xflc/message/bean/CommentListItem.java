/*
 * Holds one row of the comments list: the author, text, theme, picture, time, type and target ids.
 * There is no constructor logic, so all eleven fields start at null or 0.
 */
package com.belvabex.xflc.message.bean;

/**
 * One comment or reply addressed to the user.
 */
public class CommentListItem {
    private String msgId;
    private String headPicName;
    private String topicPicture;
    private String userName;
    private String updateTime;
    private String msgContent;
    private String msgTheme;
    private int isRead;
    private int messageType;
    private String neighborId;
    private String toUser;

    public String getMsgId() {
        return msgId;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public String getUserName() {
        return userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * This is the only setter, so a row can be marked read locally without reloading; isRead is an
     * int here, not a String as in NoticeListItem.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public String getToUser() {
        return toUser;
    }
}
