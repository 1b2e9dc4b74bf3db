/*
 * Robolectric tests drive a MyBillFragment for org "o1" inside a bare FragmentActivity against a
 * BackendStub server. Setup starts the stub, stores a token, attaches the fragment and grabs its
 * ListView. Each test first polls until the adapter holds the row count expected from the stub,
 * then checks row text and the parameters of the last bill-list request the stub recorded. A
 * tapped row is followed into a real MyBillDetailActivity, and month refreshes are checked for the
 * empty placeholder and a restart from page one.
 */
package com.braberel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.wealth.MyBillDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

/** The bill list: an org's bills load, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class MyBillFragmentTest {
    private BackendStub server;
    private FragmentActivity host;
    private MyBillFragment fragment;
    private ListView list;

    @Before
    public void startServer() throws Exception {
        // The stub is started before the fragment is committed, so the fragment's own first load
        // has a server to reach and the first wait in each test can observe its result.
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = MyBillFragment.newInstance(0, "o1");
        // commitNow attaches the fragment synchronously, which is what lets the next line find the
        // list view already inflated.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = host.findViewById(R.id.listview);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A timed-out poll becomes a test failure here rather than letting the test go on against a
     * stale adapter.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * The row is built fresh from the adapter with no recycled view, so it works even though the
     * ListView has never been measured or laid out.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void billsLoadAndATapOpensTheBill() throws Exception {
        // The stub answers with three bills; position 1 is the second one, used for both the text
        // check and the tap.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("停车费 2026-11", ((TextView) row(1).findViewById(R.id.bill_name)).getText().toString());
        assertEquals("o1", server.last("bill/getMyBillList").param("orgId"));
        // The fragment was built with 0 as its first argument, and with it no type parameter is
        // sent at all.
        assertNull(server.last("bill/getMyBillList").param("type"));

        // Position 1 and id 1 stand for tapping the second row; the started intent is then fed to
        // a real detail screen, so the check covers what that screen reads from it, here bill id
        // "b2".
        list.performItemClick(row(1), 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyBillDetailActivity detail = Robolectric.buildActivity(MyBillDetailActivity.class, intent).setup().get();
        assertEquals("b2", ((TextView) detail.findViewById(R.id.bill_id)).getText().toString());
    }

    @Test
    public void aMonthWithoutBillsShowsThePlaceholderAndAnotherMonthReloadsFromPageOne() throws Exception {
        waitFor(() -> list.getAdapter().getCount() == 3);
        fragment.refresh("2026-10");
        // Both conditions are needed because the emptied adapter and the placeholder view may
        // appear in separate steps.
        waitFor(() -> list.getAdapter().getCount() == 0 && host.findViewById(R.id.no_show_text) != null);
        assertEquals("暂无账单", ((TextView) host.findViewById(R.id.no_show_text)).getText().toString());

        fragment.refresh("2026-12");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(host.findViewById(R.id.no_show_text));
        // curPage "1" shows the new month restarted paging from the first page instead of
        // continuing the previous month's paging.
        assertEquals("1", server.last("bill/getMyBillList").param("curPage"));
    }
}
