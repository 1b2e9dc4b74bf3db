package com.braberel.activity.business.redpacket;

import android.text.TextUtils;

import com.belvabex.common.entity.OrderListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the store packets chosen on the order, so the chooser can leave them out.
 */
public class RedPacketManager {
    private final List<String> redPacketIds = new ArrayList<>();

    public String getRedPacketIds() {
        return TextUtils.join(",", redPacketIds);
    }

    public void updateRedPacketIds(List<OrderListInfo> orderListInfos) {
        redPacketIds.clear();
        for (OrderListInfo info : orderListInfos) {
            if (!TextUtils.isEmpty(info.getRedPacketId())) {
                redPacketIds.add(info.getRedPacketId());
            }
        }
    }
}
