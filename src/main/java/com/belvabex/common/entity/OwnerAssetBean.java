/*
 * Describes one house a user holds, with its community, review state and the user's role there.
 * Getters only, serializable with a fixed version id; roomName has no getter and is used only to
 * build the combined address.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 用户资产（房屋）
 */
public class OwnerAssetBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String communityId;
    private String communityName;
    private String roomId;
    private String ownerAssetId;
    private String roomName;
    /** 0 under review, 1 passed, 2 refused. */
    private int isExamine;
    /** 1 owner, 2 family, 3 tenant, 4 partner, 5 guest. */
    private int userType;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public String getOwnerAssetId() {
        return ownerAssetId;
    }

    /**
     * The address with its community first, e.g. "阳光小区1幢1单元101".
     */
    public String toStringWithCommName() {
        // Plain concatenation: a null part becomes the text "null", e.g. communityName null and
        // roomName "101" give "null101".
        return communityName + roomName;
    }
}
