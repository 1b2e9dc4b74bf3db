/*
 * Holds the data of one group purchase: its id, community, status, creation details, member counts
 * and a GroupHeadBean, each exposed through plain getters and setters.
 */
package com.braberel.activity.business.product.sku;

/**
 * 拼团对象
 */
public class GroupBooking {

    private String communityId;
    private String groupBuyingId;
    /**
     * Kept as a raw int; no meanings for its values are defined here.
     */
    private int groupStatus;
    private String intime;
    private String inuser;
    private int maxMemberCount;
    /**
     * memberCount, maxMemberCount and needMemberCount are stored independently, and nothing here
     * keeps them consistent with one another.
     */
    private int memberCount;
    private int needMemberCount;
    private boolean sameCommunity;

    /**
     * Package-private and named differently from its getGroupHeadBean and setGroupHeadBean
     * accessors, so code in this package can still read it as null directly.
     */
    GroupHeadBean shortUserInfoV;

    public GroupHeadBean getGroupHeadBean() {
        // A null head yields a fresh empty GroupHeadBean on each call without storing it, so
        // callers never get null, but changes made to that returned object are lost.
        if (shortUserInfoV == null) {
            return new GroupHeadBean();
        }
        return shortUserInfoV;
    }

    public void setGroupHeadBean(GroupHeadBean shortUserInfoV) {
        this.shortUserInfoV = shortUserInfoV;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getNeedMemberCount() {
        return needMemberCount;
    }

    public void setNeedMemberCount(int needMemberCount) {
        this.needMemberCount = needMemberCount;
    }

    public boolean isSameCommunity() {
        return sameCommunity;
    }

    public void setSameCommunity(boolean sameCommunity) {
        this.sameCommunity = sameCommunity;
    }
}
