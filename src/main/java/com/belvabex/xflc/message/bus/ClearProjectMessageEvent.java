/*
 * Marker event posted to EventBus when the private-message or comment list is pulled to refresh.
 */
package com.belvabex.xflc.message.bus;

/**
 *  清楚项目消息数量的事件
 */
public class ClearProjectMessageEvent {
    public boolean refreshData;
}
