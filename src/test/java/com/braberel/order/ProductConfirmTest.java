/*
 * Walks the meeting-room booking flow end to end against a BackendStub: search, room list, room
 * detail, session choice, order confirm and checkout. Each activity is built from the intent the
 * previous one started. The test then checks the submitted order, the stub's stored orders, a
 * cancelled Alipay payment, and a repeat booking that the server refuses. A second test checks how
 * PayTypeChecked chooses between a saved pay way and the ones offered. Setup stores a token and a
 * current community before any screen opens.
 */
package com.braberel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.meet.MeetChooseSessionActivity;
import com.belvabex.meet.MeetDetailActivity;
import com.belvabex.meet.MeetRoomListActivity;
import com.belvabex.meet.MeetRoomSearchActivity;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.paytype.PayType;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductConfirmTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike getChildAt, findViewByPosition maps an adapter position to its view; the tall
     * 1000×5000 layout lets the rows checked here all be created.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Lays out the whole window at exactly 1080×1920; the ListView creates no children until this
     * runs, so it is needed before getChildAt on the stores list.
     */
    static void layout(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A free session is booked, confirmed and submitted; the order is kept and goes on to the (unpaid) checkout; booking it again is refused. */
    @Test
    public void aBookedSessionIsSubmittedAndGoesToTheCheckout() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("subjectId", "sub_meet");
        ArouterUtils.startActivity("/uama_main/MeetRoomSearchActivity", extras);
        MeetRoomSearchActivity search = Robolectric.buildActivity(MeetRoomSearchActivity.class, RouterTestSupport.nextStarted()).setup().get();
        search.findViewById(R.id.skip_layout).performClick();
        MeetRoomListActivity list = Robolectric.buildActivity(MeetRoomListActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycle_view);
        PaymentScreensTest.await(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() >= 2);
        ((BaseQuickAdapter<?>) rooms.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);
        // The room list starts the detail screen itself, so the intent is taken with next() rather
        // than from the router.
        MeetDetailActivity detail = Robolectric.buildActivity(MeetDetailActivity.class, PaymentScreensTest.next(list)).setup().get();
        PaymentScreensTest.await(() -> ((TextView) detail.findViewById(R.id.tx_room_name)).length() > 0);
        detail.findViewById(R.id.tx_submit).performClick();
        MeetChooseSessionActivity sessions = Robolectric.buildActivity(MeetChooseSessionActivity.class, PaymentScreensTest.next(detail)).setup().get();
        RecyclerView times = sessions.findViewById(R.id.recycle_session);
        PaymentScreensTest.await(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 2);
        row(times, 0).performClick();
        sessions.findViewById(R.id.tx_next_step).performClick();

        // The session screen opens the confirm screen by route, so its intent comes from
        // nextStarted.
        ProductConfirmActivity confirm = Robolectric.buildActivity(ProductConfirmActivity.class, RouterTestSupport.nextStarted()).setup().get();
        assertEquals("在线支付", ((TextView) confirm.findViewById(R.id.pay_type)).getText().toString());
        layout(confirm);
        ListView stores = confirm.findViewById(R.id.recyclerView_products);
        // The store title is built from the community name stored in setUp, and the subtotal is
        // the session price of 50.
        assertEquals("阳光小区场地预约", ((TextView) stores.getChildAt(0).findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("¥ 50.00", ((TextView) stores.getChildAt(0).findViewById(R.id.tv_subtotal)).getText().toString());
        confirm.findViewById(R.id.tv_order_at_once).performClick();

        Intent counter = PaymentScreensTest.next(confirm);
        assertEquals(CheckoutCounterActivity.class.getName(), counter.getComponent().getClassName());
        assertEquals("reservation", counter.getStringExtra("payBusiness"));
        String orderInfo = server.last("reservationPlace/addOrder").param("orderInfo");
        // The full order JSON is passed as the failure message, so a mismatch shows what was
        // actually sent.
        assertTrue(orderInfo, orderInfo.contains("\"scheduleIdList\":[\"p1_"));
        // The stub's meetOrders array holds two entries after this submission; the repeat booking
        // below must leave it at two.
        assertEquals(2, server.db.getAsJsonArray("meetOrders").size());
        CheckoutCounterActivity pay = Robolectric.buildActivity(CheckoutCounterActivity.class, counter).setup().get();
        Thread.sleep(600); // past the double-tap guard
        pay.findViewById(R.id.confirmPaymentButton).performClick();
        PaymentScreensTest.await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The checkout's orderId extra is the one that reaches the Alipay request.
        assertEquals(counter.getStringExtra("orderId"), server.last("pay/getAlipayInfo/reservation").param("orderId"));
        assertEquals("1", server.last("pay/getAlipayInfo/reservation").param("payCategory")); // the category handed in

        // The same session again: the server refuses it and the confirm screen stays open.
        Thread.sleep(600);
        confirm.findViewById(R.id.tv_order_at_once).performClick();
        // The same confirm screen is reused; the wait ensures the second addOrder reached the
        // stub, and idling then lets the refusal be handled before the screen is checked.
        PaymentScreensTest.await(() -> server.received.stream().filter(r -> r.path.equals("reservationPlace/addOrder")).count() == 2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(confirm.isFinishing());
        assertEquals(2, server.db.getAsJsonArray("meetOrders").size());
    }

    /** The saved way is kept when offered; a single way is taken; else none is chosen. */
    @Test
    public void thePayTypeChoiceFollowsTheSavedOneOrTheOnlyOne() {
        // Two offered pay ways: online with style 1 and cash on delivery with style 2.
        List<PayType> two = new Gson().fromJson("[{\"payType\":1,\"payStyle\":1,\"name\":\"在线支付\"},{\"payType\":0,\"payStyle\":2,\"name\":\"货到付款\"}]",
                new TypeToken<List<PayType>>() { }.getType());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With two ways offered and nothing saved yet, no way is chosen and the pay type is −1;
        // this has to run before the choice is saved below.
        assertEquals(-1, PayTypeChecked.validPayTypeChecked(context, two).getPayType());
        // With a single way offered, that way is taken.
        assertEquals("在线支付", PayTypeChecked.validPayTypeChecked(context, two.subList(0, 1)).getPayTypeText(context, false));
        // Once style 2 is saved, it is kept because it is among the offered ways.
        PayTypeChecked.updatePayTypeChecked(context, new PayTypeChecked(0, 2));
        assertEquals("货到付款", PayTypeChecked.validPayTypeChecked(context, two).getPayTypeText(context, false));
    }
}
