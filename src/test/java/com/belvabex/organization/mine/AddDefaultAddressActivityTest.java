/*
 * Checks the default-house screen reached from OrgAuthHouseActivity for org o2. Three houses load
 * with one already checked. Saving is refused with a toast until a second is checked, and a
 * confirmed save then closes the screen. The body BackendStub recorded for
 * orgInfo/defaultOrgHouseSet must carry authCurrentUser 1, the house ids h2 and h6, and orgId o2.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.organization.R;
import com.belvabex.organization.framework.OrgAuthHouseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddDefaultAddressActivityTest {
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

    @Test
    public void eachCommunityNeedsADefaultHouseThenTheChoiceIsSent() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgAuthHouseActivity.Companion.startOrgAuthHouseActivity(caller, "o2", "阳光科技有限公司");
        OrgAuthHouseActivity houses = Robolectric.buildActivity(OrgAuthHouseActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // bottom_layout's start is recorded on the application's shadow, so
        // AddDefaultAddressActivity's intent is read from there.
        houses.findViewById(R.id.bottom_layout).performClick();
        AddDefaultAddressActivity activity = Robolectric.buildActivity(AddDefaultAddressActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView status = activity.findViewById(R.id.checkedStatus);
        // The adapter may still be null before data arrives, so it is checked before its count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("已选中1个", status.getText().toString());

        activity.findViewById(R.id.setBtn).performClick();
        // With only the preselected house, the first save attempt is rejected with this toast and
        // nothing is sent.
        assertEquals("每个项目请至少选择一个默认房号", ShadowToast.getTextOfLatestToast());

        // A layout pass is needed before getChildAt returns rows; 4000 pixels holds all three.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Checking the third row raises the counter from 1 to 2.
        list.getChildAt(2).performClick();
        assertEquals("已选中2个", status.getText().toString());
        activity.findViewById(R.id.setBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        String body = server.last("orgInfo/defaultOrgHouseSet").body;
        // The body is the assertion message, so a failure prints what was sent; each part is
        // matched as a substring.
        assertTrue(body, body.contains("\"authCurrentUser\":\"1\"") && body.contains("[\"h2\",\"h6\"]") && body.contains("\"orgId\":\"o2\""));
    }
}
