/*
 * Covers MineOrgAddressActivity in two launches, each started for a result from a plain caller
 * with "2" as the last argument. With an empty list for org o1, the screen fetches the org's
 * addresses, and the first fragment shows one address. With a passed list holding one address, the
 * add button starts nothing. The first test reaches into the fragment manager and treats fragment
 * 0 as the valid tab.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.OrgAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MineOrgAddressActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /** Without a passed list the org's addresses are fetched; valid ones land in the first tab and adding opens the address picker. */
    @Test
    public void fetchesTheOrgAddressesIntoTheValidTab() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list, not null, is passed; the fetch that follows is awaited below.
        MineOrgAddressActivity.Companion.startOrgChooseHouseActivityForResult(caller, "o1", new ArrayList<>(), "2");
        MineOrgAddressActivity activity = Robolectric.buildActivity(MineOrgAddressActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The fragment is read only after the request is recorded; its data fills in later, so a
        // second wait follows.
        waitFor(() -> server.last("orgInfo/getOrgAddressList") != null);
        // Fragment index 0 is taken as the valid tab; a change in the manager's fragment order
        // would break this cast and check.
        MineOrgAddressFragment valid = (MineOrgAddressFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> valid.getData().size() == 1);
        assertEquals("o1", server.last("orgInfo/getOrgAddressList").param("orgId"));
        RecyclerView list = valid.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // 800 pixels is enough height to lay out the single row.
        list.layout(0, 0, 480, 800);
        assertEquals("1幢1单元101", ((TextView) list.getChildAt(0).findViewById(R.id.tx_address)).getText().toString());

        activity.findViewById(R.id.tx_add_address).performClick();
        // Only the started component's class name is compared, not its extras.
        assertEquals(OrgAddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Adding is refused while an address is still pending. */
    @Test
    public void addingIsBlockedWhileAnAddressIsPending() {
        ArrayList<OrgAddress> addresses = new ArrayList<>();
        // The one address passed in the intent; no server wait is needed because the list comes
        // with the launch.
        addresses.add(new OrgAddress("", "o1", "", "c1", "1", false, "阳光小区", false, "0", "h2", "2幢1单元201"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MineOrgAddressActivity.Companion.startOrgChooseHouseActivityForResult(caller, "o1", addresses, "2");
        MineOrgAddressActivity activity = Robolectric.buildActivity(MineOrgAddressActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        activity.findViewById(R.id.tx_add_address).performClick();
        // null means no activity was started for a result after the click.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
