/*
 * Robolectric tests of the house picker used during registration. Each test starts a fresh stub
 * backend and stops it afterwards. Every screen is built from the intent its caller started, and
 * the checks read the requests the stub recorded. The first test reaches the house list through
 * the project list after removing the first `orgTags` entry. The second test opens the house list
 * directly. Lists are measured and laid out by hand before any click, because a RecyclerView has
 * no child views for `getChildAt` until it has been laid out.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgChooseHouseSingleActivityTest {
    /**
     * Stub backend, recreated for every test; its `db` is edited before screens load and its
     * recorded requests are read in the assertions.
     */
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
     * Fails the test at this point whenever `RouterTestSupport.waitUntil` reports the condition
     * unmet, so an asynchronous load that never arrives stops the test here.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /** Registering in a community that only has family organisations leads to one house, then its family orgs. */
    @Test
    public void familyOnlyCommunityPicksOneHouseThenAsksForItsFamilyOrgs() throws Exception {
        // Removing the first tag entry leaves the stub with the tags that make this community
        // family-only; the later `tagId` of "2" depends on that.
        server.db.getAsJsonArray("orgTags").remove(0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The project picker is started for result from a plain activity, and the real screen is
        // built from the intent recorded on the caller's shadow.
        OrgChooseProjectActivity.Companion.startOrgChooseProjectActivityForResult(caller, "c1", true, null);
        OrgChooseProjectActivity projects = Robolectric.buildActivity(OrgChooseProjectActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView projectList = projects.findViewById(R.id.recycler_view);
        // Rows exist only after the asynchronous project load, so clicking before the count
        // reaches 3 would find no child.
        waitFor(() -> projectList.getAdapter().getItemCount() == 3);
        // A zero measure followed by a 480x800 layout gives the list a size, which makes it create
        // views for its first rows.
        projectList.measure(0, 0);
        projectList.layout(0, 0, 480, 800);
        // Drops anything started while the screen was set up, so the peek below can only see what
        // the row click starts.
        shadowOf(projects).clearNextStartedActivities();
        projectList.getChildAt(0).performClick();
        waitFor(() -> shadowOf(projects).peekNextStartedActivity() != null);

        Intent next = shadowOf(projects).getNextStartedActivity();
        // Picking a project in this mode must open the house screen rather than return a result.
        assertEquals(OrgChooseHouseSingleActivity.class.getName(), next.getComponent().getClassName());
        OrgChooseHouseSingleActivity houses = Robolectric.buildActivity(OrgChooseHouseSingleActivity.class, next).setup().get();
        RecyclerView list = houses.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // A 2000 px tall layout lays out all three houses, so index 1 exists as a child.
        list.layout(0, 0, 480, 2000);

        // 1幢1单元102 has no family organisation: registration completes with an empty family.
        list.getChildAt(1).performClick();
        // The screen finishing shows that registration completed without waiting for a family
        // choice.
        waitFor(houses::isFinishing);
        // The family lookup was still sent for the clicked house h3, with the tag id left after
        // the removal above.
        assertEquals("h3", server.last("orgInfo/getHomeOrgList").param("houseId"));
        assertEquals("2", server.last("orgInfo/getHomeOrgList").param("tagId"));
    }

    /** A house that has family organisations keeps the screen open for the family choice. */
    @Test
    public void houseWithFamilyOrgsStaysForTheFamilyChoice() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened directly with the community id and name, skipping the project screen.
        OrgChooseHouseSingleActivity.Companion.startOrgChooseHouseSingleActivity(caller, "c1", "阳光小区", true, false);
        OrgChooseHouseSingleActivity houses = Robolectric.buildActivity(OrgChooseHouseSingleActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = houses.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        // Waits for the family request, then advances the main looper by 200 ms so that any finish
        // posted after the answer would already have run before `isFinishing` is checked.
        waitFor(() -> server.last("orgInfo/getHomeOrgList") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("h1", server.last("orgInfo/getHomeOrgList").param("houseId"));
        // The screen stays open because house h1 has family organisations to choose from.
        assertFalse(houses.isFinishing());
    }
}
