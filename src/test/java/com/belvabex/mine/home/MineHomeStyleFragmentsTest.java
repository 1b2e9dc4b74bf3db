/*
 * Shows the style-1 and style-2 mine homes against a stub backend, using the same token convention
 * as MineFragmentTest and reusing its waitFor. Style 1 is checked for the user's name, red
 * packets, points, order badge and hidden pending entry, and for the activity its invoice row
 * opens. Style 2 is shown once signed out and again signed in.
 */
package com.belvabex.mine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The style 1/2 "mine" homes, shown the way a host tab would show them. */
@RunWith(RobolectricTestRunner.class)
public class MineHomeStyleFragmentsTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * commitNow adds the fragment synchronously, so the returned view is already inflated.
     */
    private static View show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void style1ShowsTheUserHerOrgAndOrderBadgeAndOpensHerInvoices() throws Exception {
        PreferenceUtils.putToken("token-u1");
        View root = show(MineHomeStyle1Fragment.newInstance());
        // The wait covers both the name and the order-count request, so the badge wait below
        // starts only after the count has been asked for.
        MineFragmentTest.waitFor(() -> text(root, R.id.user_name_tv).equals("测试用户")
                && server.last("order/getOrderCount") != null);
        MineFragmentTest.waitFor(() -> hasBadge(root, "5"));
        assertEquals("2", text(root, R.id.red_packet_tv));
        assertEquals("120", text(root, R.id.score_tv));
        // The seeded org has no pending approvals, so the pending entry stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.cmi_mine_wait_apply).getVisibility());

        root.findViewById(R.id.my_invoice).performClick();
        // Here the started activity is read from the application's shadow instead of a test
        // activity's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.belvabex.xflc.order.invoice.MineInvoiceActivity", next.getComponent().getClassName());
    }

    /**
     * The badge is found by position: the menu item's first child is the row, and the row's third
     * child is the badge TextView. Any change to that layout breaks these casts or yields the
     * wrong view.
     */
    private static boolean hasBadge(View root, String count) {
        View row = ((CommonMenuItem) root.findViewById(R.id.my_order_layout)).getChildAt(0);
        TextView badge = (TextView) ((android.view.ViewGroup) row).getChildAt(2);
        return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(count);
    }

    @Test
    public void style2AsksASignedOutUserToLogInAndShowsASignedInOne() throws Exception {
        // Shown before any token is stored, so this instance is signed out.
        View out = show(MineHomeStyle2Fragment.Companion.newInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("请登录", text(out, R.id.mUserName));
        assertNull(server.last("user/getMineHomeInfo"));

        PreferenceUtils.putToken("token-u1");
        // A new instance is shown after the token is set rather than reusing the signed-out one.
        View in = show(MineHomeStyle2Fragment.Companion.newInstance());
        MineFragmentTest.waitFor(() -> text(in, R.id.mUserName).equals("测试用户"));
        assertEquals("阳光小区1幢101家庭", text(in, R.id.mOrgView));
        assertEquals("查看发票信息", text(in, R.id.my_invoice_hint));
    }
}
