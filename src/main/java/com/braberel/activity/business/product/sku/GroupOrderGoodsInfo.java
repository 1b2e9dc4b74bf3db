package com.braberel.activity.business.product.sku;

import java.util.List;

/**
 * A group-buy product's state for the user (0 may open a group, 1 has an unpaid order, 2/3 is in
 * a group already) and its open groups.
 */
public class GroupOrderGoodsInfo {
    private int status;
    private String discountGroupId;
    private int maxMemberCount;
    private int joinUserCount;
    private List<GroupBooking> groupListVList;

    public int getStatus() {
        return status;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public List<GroupBooking> getGroupListVList() {
        return groupListVList;
    }
}
