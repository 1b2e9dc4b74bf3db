/*
 * Checks the borrow QR screen against a stub backend that is started before each test and stopped
 * after it. open routes to the screen with an order id and builds the activity from the intent the
 * router produced. It then waits until the code text is filled in, because the order data arrives
 * asynchronously. The tests read views by id and compare them with what the stub is expected to
 * serve for orders b1 and b2.
 */
package com.belvabex.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.applet.borrow.BorrowToolsQrActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.braberel.R;
import com.braberel.activity.server.goneout.ThingsGoneOutTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uama.share.ShareView;

@RunWith(RobolectricTestRunner.class)
public class BorrowToolsQrActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BorrowToolsQrActivity open(String orderId) throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("orderId", orderId);
        ArouterUtils.startActivity("/applet/BorrowToolsQrActivity", extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BorrowToolsQrActivity activity = Robolectric.buildActivity(BorrowToolsQrActivity.class, intent).setup().get();
        TextView code = activity.findViewById(R.id.exp_code);
        // A non-empty code text is the sign that the order request has finished; without this wait
        // the assertions would read empty views.
        ThingsGoneOutTest.waitFor(() -> code.getText().length() > 0);
        return activity;
    }

    private static String text(BorrowToolsQrActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBorrowCodeOfAnOrderIsShownDrawnAndShared() throws Exception {
        BorrowToolsQrActivity activity = open("b1");
        // The shown code is grouped with dashes, but the drawn barcode must decode to the same
        // digits without them.
        assertEquals("880-012-34", text(activity, R.id.exp_code));
        assertEquals("88001234", ThingsGoneOutTest.decode(activity.findViewById(R.id.exp_code_pic)));
        // Order b1 gets the "items waiting to be borrowed" title and a validity time. Order b2, in
        // the second test, gets the "items waiting to be returned" title and an expected return
        // time.
        assertEquals("待借物品", text(activity, R.id.tv_qr_code_title));
        assertEquals("二维码有效时间：2026-06-01 18:00", text(activity, R.id.tx_get_time));
        assertEquals("-阳光小区-", text(activity, R.id.community));

        // Tapping send must make the share panel visible with a rendered image attached.
        activity.findViewById(R.id.tv_qr_code_bottom_send).performClick();
        ShareView share = activity.findViewById(R.id.share_view);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertNotNull(share.getImage());
    }

    @Test
    public void aBorrowedOrderShowsItsReturnCodeAndDate() throws Exception {
        BorrowToolsQrActivity activity = open("b2");
        assertEquals("待归还物品", text(activity, R.id.tv_qr_code_title));
        assertEquals("预计归还时间：2026-05-03 18:00", text(activity, R.id.tx_get_time));
        assertEquals("-阳光小区-", text(activity, R.id.community));
    }
}
