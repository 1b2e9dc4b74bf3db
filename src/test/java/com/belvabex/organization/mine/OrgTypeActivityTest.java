/*
 * Tests of type selection. The first test loads two groups of organisation types for one
 * community, clicks a type in each group's nested list, and confirms. It checks that exactly one
 * type is returned together with its group name. The second test runs the single-choice screen for
 * a list attribute, checks which source it queried, and checks the value it returns.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.ChildOrgType;
import com.belvabex.organization.mine.di.OrgTypeOtherInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgTypeActivityTest {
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

    /**
     * Lays the list out tall enough for every row and returns the laid-out child at that index. It
     * is called on the outer group list and then on the nested type list inside a group row.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    @Test
    public void typesOfOneGroupOnlyAreChosenAndReturnedWithTheirGroup() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The community ids are passed as a one-element list holding c1.
        OrgTypeActivity.Companion.startOrgTypeActivity(null, caller, new ArrayList<>(Collections.singletonList("c1")));
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        OrgTypeActivity activity = Robolectric.buildActivity(OrgTypeActivity.class, started).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        // Two groups come back from the stub for c1.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);

        // One click lands in each of the two groups; the result below still holds a single type,
        // so a choice from one group does not join a choice from another.
        row(row(groups, 0).findViewById(R.id.recycler_view), 0).performClick();
        row(row(groups, 1).findViewById(R.id.recycler_view), 0).performClick();
        // The right side of the title bar confirms and sets the result.
        activity.findViewById(R.id.title_bar_right).performClick();

        assertTrue(activity.isFinishing());
        // The result list is serialized under "childOrgTypeList", the same key step one of
        // registration reads.
        List<ChildOrgType> chosen = (List<ChildOrgType>) shadowOf(activity).getResultIntent().getSerializableExtra("childOrgTypeList");
        assertEquals(1, chosen.size());
        assertEquals("科技公司", chosen.get(0).getTwoTagName());
        assertEquals("企业", chosen.get(0).getOneTagName());
    }

    @Test
    public void listAttributeValueIsPickedFromItsSource() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The last constructor argument, "scale", is the id the screen queries its options by.
        OrgTypeOtherInfo info = new OrgTypeOtherInfo(0L, "公司规模", "a4", "11", "1", "4", "", new ArrayList<>(), "", false, "0", "scale");
        SingleChooseActivity.Companion.startActivityForResult(caller, info);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        SingleChooseActivity activity = Robolectric.buildActivity(SingleChooseActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.select_list);
        // The stub returns two options for that id.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Clicking row 1 sets "50-200人" as the "value" extra, the string step two sends back in
        // the registration test.
        row(list, 1).performClick();
        assertEquals("scale", server.last("orgInfo/getOrgTagSelect").param("typeId"));
        assertEquals("50-200人", shadowOf(activity).getResultIntent().getStringExtra("value"));
    }
}
