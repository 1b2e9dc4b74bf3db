package com.braberel.activity.message;

import com.braberel.domain.MessageInfo;

import java.util.List;

/**
 * The messages between the user and one other user.
 */
public class PrivateMessageDetailBean {
    private List<MessageInfo> messageList;

    public List<MessageInfo> getMessageList() {
        return messageList;
    }
}
