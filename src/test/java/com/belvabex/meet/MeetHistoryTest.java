/*
 * Tests the booking history. setUp opens the history screen through the router and waits for at
 * least one order, so each test starts with order mo1 in the first row. The tests pay from the
 * list through the checkout screen, cancel from the order detail, feed the detail a checkout
 * result by hand, and check how a cancel the stub refuses is shown. The history activity and its
 * list live in fields that openDetail and status read.
 */
package com.belvabex.meet;

import static com.belvabex.meet.MeetBookingTest.await;
import static com.belvabex.meet.MeetBookingTest.count;
import static com.belvabex.meet.MeetBookingTest.row;
import static com.belvabex.meet.MeetBookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetHistoryTest {
    private BackendStub server;
    /**
     * Rebuilt in setUp for every test.
     */
    private MeetHistoryActivity history;
    private RecyclerView orders;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "token-u1");
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
        ArouterUtils.startActivity("/uama_main/MeetHistoryActivity");
        history = Robolectric.buildActivity(MeetHistoryActivity.class, RouterTestSupport.nextStarted()).setup().get();
        orders = history.findViewById(R.id.recycleView);
        await(() -> count(orders) >= 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the status label of the first row; row() lays the list out again on every call, so
     * after a reload it returns the new text.
     */
    private String status() {
        return ((TextView) row(orders, 0).findViewById(R.id.tx_empty_time)).getText().toString();
    }

    /**
     * Fires the row listener for position 0 and asserts the detail is started for order mo1 before
     * building it.
     */
    private MeetOrderDetailActivity openDetail() {
        ((BaseQuickAdapter<?>) orders.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals("mo1", intent.getStringExtra("OrderId"));
        return Robolectric.buildActivity(MeetOrderDetailActivity.class, intent).setup().get();
    }

    private static View loading(Activity a) {
        // Takes the second child of the content root's first view group as the loading overlay, so
        // it depends on the child order in the detail screen's layout.
        return ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /** An unpaid order: pay opens the checkout with its amount; cancel from its detail closes it. */
    @Test
    public void aUserPaysOrCancelsAnUnpaidBooking() throws Exception {
        assertEquals("待付款", status());
        row(orders, 0).findViewById(R.id.tx_pay).performClick();
        Intent checkout = RouterTestSupport.nextStarted();
        // The checkout may be started through the router or directly by the activity; either
        // intent is accepted.
        if (checkout == null) checkout = shadowOf(history).getNextStartedActivity();
        CheckoutCounterActivity counter = Robolectric.buildActivity(CheckoutCounterActivity.class, checkout).setup().get();
        assertEquals("¥ 50.00", text(counter, R.id.shouldPayMoneyView));
        counter.findViewById(R.id.confirmPaymentButton).performClick();
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("mo1", server.last("pay/getAlipayInfo/reservation").param("orderId"));

        MeetOrderDetailActivity detail = openDetail();
        await(() -> text(detail, R.id.tv_order_no).length() > 0);
        assertEquals("R20240001", text(detail, R.id.tv_order_no));
        detail.findViewById(R.id.tx_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        assertEquals("mo1", server.last("reservationPlace/cancelOrder").params.get("orderId"));
        // status() is polled until the first row of the history reads closed.
        await(() -> "已关闭".equals(status()));
        assertEquals("已关闭", status());
    }

    /** The checkout reports a booking paid from its detail: the detail closes with the result that reloads the history. */
    @Test
    public void aBookingPaidFromItsDetailTellsTheHistoryToReload() throws Exception {
        MeetOrderDetailActivity detail = openDetail();
        await(() -> text(detail, R.id.tv_order_no).length() > 0);
        detail.onActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertEquals(107, shadowOf(detail).getResultCode());
    }

    /** A cancel the server refuses keeps the screen, hides the loading and tells why. */
    @Test
    public void aRefusedCancelHidesTheLoading() throws Exception {
        MeetOrderDetailActivity detail = openDetail();
        await(() -> text(detail, R.id.tv_order_no).length() > 0);
        server.db.getAsJsonArray("meetOrders").get(0).getAsJsonObject().addProperty("status", 2);
        detail.findViewById(R.id.tx_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.last("reservationPlace/cancelOrder") != null && loading(detail).getVisibility() == View.GONE);
        assertEquals(View.GONE, loading(detail).getVisibility());
        assertEquals("订单状态已变更，无法取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());
    }
}
