package com.belvabex.xflc;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Generated-style EventBus index that lists each subscriber's handler methods up front, so
 * EventBus can skip scanning those classes by reflection. Each entry must match a real handler:
 * name, single parameter type, thread mode, priority and sticky flag.
 */
public class XFLCEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. A subclass gets no entry of its own, so lookups for it
     * miss here.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Filled only in this static block, through the private putIndex, and only read
        // afterwards. Class initialization finishes before any caller can read it, so concurrent
        // reads need no locking.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
        putIndex(new SimpleSubscriberInfo(com.belvabex.invoice.InvoiceInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateInvoice", com.belvabex.common.event.EventUtils.InvoiceEventEdit.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshMessageCount", com.belvabex.xflc.message.bus.ClearProjectMessageEvent.class, ThreadMode.MAIN),
        }));

        // Method names are matched as plain strings. If "updatePalce" is renamed in the activity
        // without changing it here, EventBus throws when the activity registers.
        putIndex(new SimpleSubscriberInfo(com.belvabex.meet.MeetRoomSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updatePalce", com.belvabex.meet.MeetConditionEvent.PlaceCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCount", com.belvabex.meet.MeetConditionEvent.CountCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateDate", com.belvabex.meet.MeetConditionEvent.DateCondition.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.VoiceDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseEvent", com.belvabex.xflc.voice.event.CloseEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.message.ActiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.PartyInfoReadEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.meet.MeetHistoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", com.belvabex.meet.MeetEvent.RefreshData.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.discover.DiscoverFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeAddressSuccess", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.DefaultRoomInfoChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onItemDeleteRefreshEvent", com.belvabex.common.event.EventUtils.SquareDeleteRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.notice.type.NoticeTypeListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataChangeEvent", com.belvabex.common.base.WebViewTemplateActivity.NoticeSignEntity.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.comment.CommentListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", com.belvabex.common.event.UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.service.SquareFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onItemRefreshEvent", com.belvabex.common.event.EventUtils.SquareRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onItemDeleteRefreshEvent", com.belvabex.common.event.EventUtils.SquareDeleteRefreshEvent.class, ThreadMode.MAIN),
        }));

        // The last entry adds nothing special. Entries can be listed in any order, as long as no
        // subscriber class appears twice.
        putIndex(new SimpleSubscriberInfo(com.belvabex.home.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateBusinessUI", com.belvabex.common.business.BusinessValueEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys by the info's own subscriber class. If a class is put twice, the later entry replaces
     * the earlier one, and the first entry's methods are silently dropped from the index.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed here, including subclasses of listed classes.
        // EventBus treats null as "not indexed" and falls back to scanning that class by
        // reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
