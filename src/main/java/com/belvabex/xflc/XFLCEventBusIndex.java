/*
 * Maps each subscriber class to a prebuilt description of its event-handling methods, so EventBus
 * can read handler details from a table instead of scanning those classes itself. The static
 * initializer creates one shared map and fills it once, when the class loads, by passing a
 * SimpleSubscriberInfo for each subscriber to putIndex. EventBus then asks getSubscriberInfo for a
 * class, which only reads the map. Each entry names a handler method, the event class it accepts
 * and the thread it runs on, so these entries must stay in step with the real handler methods.
 */
package com.belvabex.xflc;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class XFLCEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class object, with one SubscriberInfo per class. It is written
     * only inside the static initializer and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must exist before the putIndex calls below, which run in source order during
        // class initialization.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
        // The true argument tells EventBus to also check this subscriber's superclasses for
        // handlers. EventBus looks up each method name together with its event type by reflection,
        // so renaming a handler or changing its parameter type without editing the entry breaks
        // that lookup.
        putIndex(new SimpleSubscriberInfo(com.braberel.fragment.WorkRoomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", com.belvabex.common.event.UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.invoice.InvoiceInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateInvoice", com.belvabex.common.event.EventUtils.InvoiceEventEdit.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeBaseResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", com.belvabex.xflc.main.scan.QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshMessageCount", com.belvabex.xflc.message.bus.ClearProjectMessageEvent.class, ThreadMode.MAIN),
        }));

        // Each handler takes a different nested event type, so posting a PlaceCondition calls only
        // updatePalce and leaves updateCount and updateDate untouched.
        putIndex(new SimpleSubscriberInfo(com.belvabex.meet.MeetRoomSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updatePalce", com.belvabex.meet.MeetConditionEvent.PlaceCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCount", com.belvabex.meet.MeetConditionEvent.CountCondition.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateDate", com.belvabex.meet.MeetConditionEvent.DateCondition.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.voice.VoiceDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCloseEvent", com.belvabex.xflc.voice.event.CloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceEvent", com.belvabex.xflc.voice.event.ServiceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChooseImageEvent", com.belvabex.xflc.voice.event.ChooseImageEvent.class, ThreadMode.MAIN),
        }));

        // The four onDataSynEvent entries are overloads told apart only by parameter type. The
        // fifth entry takes the common.event RefreshDataEvent, a different class from the
        // sku.event RefreshDataEvent used by SkuProductDetailActivity, so a post of one never
        // reaches the other's handler.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.ScrollHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.MainHomeFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.RefreshHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.DefaultRoomInfoChanged.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageNumeberUpdataEvent", com.belvabex.common.event.RefreshDataEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.ProductConfirmActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("chooseSelfAddress", com.braberel.activity.business.ProductSelfAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updatePayTypeChecked", com.braberel.activity.business.paytype.PayTypeChecked.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRedPacketInfo", com.braberel.activity.business.redpacket.RedPacketEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventInvoice", com.belvabex.common.event.EventUtils.InvoiceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.ProductDetailVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", com.braberel.activity.business.product.sku.RefreshProductDetailEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. A sticky handler also gets the
        // most recent sticky PartyInfoReadEvent that was posted before this activity registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.message.ActiveActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.PartyInfoReadEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.home.search.HomeSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateSuccess", com.belvabex.neighbours.utils.NeighbourPermissionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.CommentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.neighbours.main.event.NeighbourListActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserBlockedEvent", com.belvabex.common.event.UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        // One post of ChangeUserOrgAddress reaches every registered subscriber listed for it: this
        // fragment, ScrollHomeFragment, DiscoverFragment, HomeFragment and SquareFragment.
        putIndex(new SimpleSubscriberInfo(com.belvabex.service.ServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("shopCartFinish", com.belvabex.common.event.ShopCartEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.SSWebView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectAddress", com.belvabex.common.event.SelectReceiverAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onApplyCommunitySuccess", com.belvabex.neighbours.main.group.NeighboursJoinEvent.class, ThreadMode.MAIN),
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

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.server.webview.PaymentWebviewHelp.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.CommunityInfoEntity.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailTopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setToggleLayoutParams", com.braberel.activity.business.product.sku.event.ProductEvent.SetToggleLayoutParamsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("joinGroup", com.braberel.activity.business.product.sku.event.GroupJoinEvent.class, ThreadMode.MAIN),
        }));

        // RefreshProductDetailEvent is also listed for ProductDetailVideoFragment, so one post
        // refreshes both while both are registered.
        putIndex(new SimpleSubscriberInfo(com.braberel.activity.business.product.sku.SkuProductDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleRefresh", com.braberel.activity.business.product.sku.RefreshProductDetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleRefreshShoppingCartNum", com.braberel.activity.business.product.sku.event.RefreshDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("openBucket", com.braberel.activity.business.product.sku.event.OpenBucketEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.notice.type.NoticeTypeListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataChangeEvent", com.belvabex.common.base.WebViewTemplateActivity.NoticeSignEntity.class),
        }));

        // UserBlockedEvent also reaches WorkRoomFragment and HomeSearchActivity, which gives three
        // listed subscribers for that event.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.message.comment.CommentListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserBlockedEvent", com.belvabex.common.event.UserBlockedEvent.class, ThreadMode.MAIN),
        }));

        // QRCodeBaseResultActivity lists the same handler name and event type, so one
        // QRCodeResultPage post calls onResultPageCallback on each of the two activities that is
        // registered.
        putIndex(new SimpleSubscriberInfo(com.belvabex.xflc.main.scan.QRCodeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResultPageCallback", com.belvabex.xflc.main.scan.QRCodeEvent.QRCodeResultPage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.service.SquareFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", com.belvabex.common.event.EventUtils.ChangeUserOrgAddress.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onItemRefreshEvent", com.belvabex.common.event.EventUtils.SquareRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onItemDeleteRefreshEvent", com.belvabex.common.event.EventUtils.SquareDeleteRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvabex.home.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateBusinessUI", com.belvabex.common.business.BusinessValueEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys on the class the info describes. A second entry for the same class would replace the
     * first. Each of the twenty-four classes above is listed once, so nothing is replaced.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup matches the exact class only. A subclass of a listed subscriber that has no
        // entry of its own gets null, and EventBus then has to find that class's handlers without
        // this table.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the value from the map unchanged, so an unlisted class simply
        // yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
