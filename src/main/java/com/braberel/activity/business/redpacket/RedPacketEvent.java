package com.braberel.activity.business.redpacket;

import com.braberel.domain.MyRedPacketInfo;

import java.io.Serializable;

/**
 * Handed to the red-packet chooser and posted back by it. redPacketType 1000 is a store packet
 * (row updateItemPosition), 1001 the app-wide packet; eventType 1 none can be used, 2 none chosen,
 * 3 info chosen.
 */
public class RedPacketEvent implements Serializable {
    public int redPacketType;
    public int updateItemPosition;
    public int eventType;
    public MyRedPacketInfo info;
}
