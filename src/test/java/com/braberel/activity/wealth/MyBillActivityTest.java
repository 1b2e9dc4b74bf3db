/*
 * Checks that MyBillActivity is reached from two places and that each sends its own filter to
 * bill/getMyBillList. From the mine tab of MainActivity neither orgId nor type is sent and three
 * bills are listed. From the organisation account home its orgId is sent and the empty-state text
 * is shown. openBills builds whatever activity the router started most recently.
 */
package com.braberel.activity.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static MyBillActivity openBills() throws InterruptedException {
        // RouterTestSupport.nextStarted supplies the intent, so the same helper works whichever
        // screen opened the bill list.
        return Robolectric.buildActivity(MyBillActivity.class, RouterTestSupport.nextStarted()).setup().get();
    }

    /** The mine tab's 我的账单 lists the user's bills of every type. */
    @Test
    public void theMineTabOpensTheBillList() throws Exception {
        // The token is stored before MainActivity is built, since only the first test goes through
        // the logged-in main screen.
        PreferenceUtils.putToken("token-u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fourth tab is selected first, then the bill entry on it is tapped.
        main.findViewById(R.id.tab_fourth_txt).performClick();
        main.findViewById(R.id.my_bill_layout).performClick();

        MyBillActivity bills = openBills();
        assertEquals("我的账单", ((TextView) bills.findViewById(R.id.head_title_tv)).getText().toString());
        ListView list = bills.findViewById(R.id.listview);
        // The stub returns three bills for this user; waitUntil's result is asserted, so a list
        // that never fills fails here.
        assertTrue(RouterTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("物业费 2026-11", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bill_name)).getText().toString());
        // Both parameters being absent shows the personal list is sent with no organisation or
        // type filter.
        assertNull(server.last("bill/getMyBillList").param("orgId"));
        assertNull(server.last("bill/getMyBillList").param("type"));
    }

    /** The org account home's 账单 lists that organisation's bills only (it has none). */
    @Test
    public void theOrgAccountHomeOpensItsOrgsBills() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is the caller, so the starter's intent can be read from that caller's
        // own shadow.
        OrgAccountManagerActivity.Companion.startOrgAccountManagerActivity(caller, "o2", "阳光科技有限公司", "", "c1");
        OrgAccountManagerActivity home = Robolectric.buildActivity(OrgAccountManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.cm_org_manager_bill).performClick();

        MyBillActivity bills = openBills();
        // Polls until the empty-state view can be found, since it appears only after the empty
        // response is handled.
        assertTrue(RouterTestSupport.waitUntil(() -> bills.findViewById(R.id.no_show_text) != null));
        assertEquals("暂无账单", ((TextView) bills.findViewById(R.id.no_show_text)).getText().toString());
        // The orgId sent is the one given to the starter, o2.
        assertEquals("o2", server.last("bill/getMyBillList").param("orgId"));
    }
}
