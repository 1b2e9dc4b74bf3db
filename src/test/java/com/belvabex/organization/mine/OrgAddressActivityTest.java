/*
 * Builds an org address in OrgAddressActivity step by step. The project picker is only checked to
 * be OrgChooseProjectActivity, and its answer is supplied by hand as a ProjectInfo for c1. The
 * house picker is really built, loads three houses for c1, and returns the third. Saving puts an
 * OrgInfoAddress into this screen's own result, whose communityId and first house id are checked.
 * Every child result reaches OrgAddressActivity only through receiveResult on its shadow.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.ProjectInfo;
import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.OrgInfoAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgAddressActivityTest {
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

    @Test
    public void projectThenHousesMakeTheOrgAddress() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgAddressActivity.Companion.startOrgAddressActivityForResult(caller, null, false, false, null);
        OrgAddressActivity activity = Robolectric.buildActivity(OrgAddressActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // One shadow serves to read started intents, deliver child results and read the final
        // result.
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.tx_choose_project).performClick();
        ShadowActivity.IntentForResult project = shadow.getNextStartedActivityForResult();
        assertEquals(OrgChooseProjectActivity.class.getName(), project.intent.getComponent().getClassName());
        // The project picker is never built; its result is made here under the extra key
        // projectInfo.
        shadow.receiveResult(project.intent, Activity.RESULT_OK, new Intent().putExtra("projectInfo", new ProjectInfo("c1", "阳光小区", "", "", false)));

        activity.findViewById(R.id.tx_choose_house).performClick();
        ShadowActivity.IntentForResult house = shadow.getNextStartedActivityForResult();
        OrgChooseHouseActivity houses = Robolectric.buildActivity(OrgChooseHouseActivity.class, house.intent).setup().get();
        RecyclerView list = houses.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The house picker's request carries c1, so the project chosen above reached it.
        assertEquals("c1", server.last("orgInfo/searchHouse").param("communityId"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // 2000 pixels lays out all three rows; the third is the house with id h2.
        list.getChildAt(2).performClick();
        // title_bar_right confirms the choice and sets the picker's result intent, which is then
        // handed back.
        houses.findViewById(R.id.title_bar_right).performClick();
        shadow.receiveResult(house.intent, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
        assertEquals("2幢1单元201", ((TextView) activity.findViewById(R.id.tx_choose_house)).getText().toString());

        activity.findViewById(R.id.title_bar_right).performClick();
        // The saved address is read back from this activity's own result as a serializable extra.
        OrgInfoAddress address = (OrgInfoAddress) shadow.getResultIntent().getSerializableExtra("orgInfoAddress");
        assertEquals("c1", address.getCommunityId());
        assertEquals("h2", address.getHouseList().get(0).getHouseId());
    }
}
