/*
 * Opens MineOrganizationActivity through its route after making community c1 and org o1 current,
 * then waits for three orgs. The first row must show the current org's name. Tapping the second
 * row and confirming sends orgInfo/changeCurrentOrg/o2. The test then waits until DataConstants
 * reports o2 and checks that the org list was requested.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MineOrganizationActivityTest {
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

    /** My organisations from the Mine tab's route: the current org first, and switching to another approved one. */
    @Test
    public void listsMyOrgsAndSwitchesTheCurrentOne() throws Exception {
        // o1 is the org set as current before launch, which the first row reflects.
        DataConstants.updateCommunity("c1", "阳光小区", "h1", "o1");
        ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineOrganizationActivity activity = Robolectric.buildActivity(MineOrganizationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count comes from the adapter; layout follows only to reach the row views.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("阳光小区1幢101家庭", ((TextView) list.getChildAt(0).findViewById(R.id.tx_org_name)).getText().toString());

        // The click target is view_item inside the row, not the row view itself.
        list.getChildAt(1).findViewById(R.id.view_item).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The target org id o2 is part of the request path rather than a parameter.
        waitFor(() -> server.last("orgInfo/changeCurrentOrg/o2") != null);
        // DataConstants changes only after the switch request, so it gets its own wait.
        waitFor(() -> "o2".equals(DataConstants.getOrgId()));
        assertNotNull(server.last("orgInfo/getOrgInfoList"));
    }
}
