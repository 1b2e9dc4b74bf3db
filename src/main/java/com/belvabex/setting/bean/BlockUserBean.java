/*
 * A blocked user's id, nick name and head image name, read-only; BlockListAdapter shows the last
 * two.
 */
package com.belvabex.setting.bean;

public class BlockUserBean {
    private String toUserId;
    private String nickName;
    private String headPicName;

    public String getToUserId() {
        return toUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPicName() {
        return headPicName;
    }
}
