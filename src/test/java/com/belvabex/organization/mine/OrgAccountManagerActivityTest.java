/*
 * Runs two screen checks for org o2 in community c1. The account home waits until the red packet
 * balance reads 30.00, then expects both authorisation entries to be visible. The
 * outside-representatives screen is started with the OutsideRepresentative menu type. It waits for
 * a people count of 2, then checks a manager count of 1 and the menuId 13 it sent to
 * secondMenuListBySuperior.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.OrganizationMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgAccountManagerActivityTest {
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
     * Fails the test as soon as waitUntil returns false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /** The org account home shows the red packets and the two authorisation rows the server grants. */
    @Test
    public void accountHomeShowsBalanceAndAuthorisations() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgAccountManagerActivity.Companion.startOrgAccountManagerActivity(caller, "o2", "阳光科技有限公司", "", "c1");
        OrgAccountManagerActivity activity = Robolectric.buildActivity(OrgAccountManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView redPacket = activity.findViewById(R.id.red_packet_tv);
        // The balance shows two decimals; waiting on the text also waits for the data to load.
        waitFor(() -> "30.00".equals(redPacket.getText().toString()));
        // Visibility is read only after the balance has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cm_org_manager_authorization).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cm_org_manager_admin_authorization).getVisibility());
    }

    /** The external representatives screen shows the counts of both representative roles. */
    @Test
    public void outsideRepresentativesShowTheirCounts() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The menu type comes from OrganizationMenu.OutsideRepresentative, and its request later
        // carries menuId 13.
        OrgOutsideActivity.Companion.startOrgOutsideActivity(caller, "o2", "阳光科技有限公司", OrganizationMenu.OutsideRepresentative.getType(), "c1");
        OrgOutsideActivity activity = Robolectric.buildActivity(OrgOutsideActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView people = activity.findViewById(R.id.tx_people_number);
        // Waiting on the people count ensures the data is shown before the manager count is read.
        waitFor(() -> "2".equals(people.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tx_manager_number)).getText().toString());
        assertEquals("13", server.last("orgStruct/secondMenuListBySuperior").param("menuId"));
    }
}
