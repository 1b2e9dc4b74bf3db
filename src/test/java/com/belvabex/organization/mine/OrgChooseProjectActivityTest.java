/*
 * Tests of project and city selection. The end-to-end test opens the project picker and moves from
 * it into the city picker. There it touches the letter bar to scroll to a city, passes the city's
 * result back by hand, and checks both the filtered project list and the `ProjectInfo` returned to
 * the caller. A separate unit test sorts shuffled `CityInfo` values with `CityPinyinComparator`
 * and checks where each group lands.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.ProjectInfo;
import com.belvabex.organization.R;
import com.belvabex.organization.mine.di.CityInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgChooseProjectActivityTest {
    /**
     * Stub backend, started before and stopped after every test.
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * Scans the laid-out children for the first row whose `tx_name` equals the name and whose
     * bottom edge is within the list height. Rows cut off at the bottom are skipped, so a click
     * only lands on a fully shown row. It returns null when no row matches, and `waitFor` polls
     * until one does.
     */
    private static View cityRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getBottom() <= list.getHeight() && name.equals(((TextView) row.findViewById(R.id.tx_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void listsProjectsFiltersByCityAndReturnsTheChosenOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgChooseProjectActivity.Companion.startOrgChooseProjectActivityForResult(caller, "c1", false, null);
        // The request is taken from the for-result queue, which is where a start made through
        // `startActivityForResult` is recorded.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        OrgChooseProjectActivity activity = Robolectric.buildActivity(OrgChooseProjectActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three projects are expected before any city filter is applied.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.tx_city).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Keeping this `IntentForResult` lets `receiveResult` route the city's answer back to the
        // same request.
        ShadowActivity.IntentForResult city = shadow.getNextStartedActivityForResult();
        assertEquals(OrgChooseCityActivity.class.getName(), city.intent.getComponent().getClassName());
        OrgChooseCityActivity cities = Robolectric.buildActivity(OrgChooseCityActivity.class, city.intent).setup().get();
        RecyclerView cityList = cities.findViewById(R.id.recycler_view);
        waitFor(() -> cityRow(cityList, "北京市") != null); // laid out in the screen: the list has height
        View letters = cities.findViewById(R.id.right_side); // beside it, the letter bar: S (19th of A-Z, #)
        // The bar is split into 27 slots (A to Z, then #), and 18.5/27 of its height hits the
        // middle of the 19th slot. For example, with a 540 px bar the touch lands at y = 370,
        // halfway between 360 and 380.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, letters.getWidth() / 2f, letters.getHeight() * 18.5f / 27, 0));
        waitFor(() -> cityRow(cityList, "上海市") != null);
        cityRow(cityList, "上海市").performClick();
        // Clicking a city sets the result and finishes the city screen in one step.
        assertTrue(cities.isFinishing());
        // The two screens are built separately, so the city's result code and intent are delivered
        // to the project screen's `onActivityResult` through `receiveResult`.
        shadow.receiveResult(city.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The chosen city narrows the project search to a single project, searched by that city's
        // area id.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("310100", server.last("orgInfo/searchCommunity").param("areaId"));

        // The list is laid out only now because the filtered row did not exist at the earlier
        // count check.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.getChildAt(0).findViewById(R.id.tx_name);
        assertEquals("外滩花园", name.getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        // The project screen finishes with the chosen project serialized under "projectInfo"; its
        // community id is c3.
        assertEquals("c3", ((ProjectInfo) shadow.getResultIntent().getSerializableExtra("projectInfo")).getCommunityId());
    }

    @Test
    public void cityGroupsSortWithAtFirstAndHashLastAndEqualGroupsCompareEqual() {
        CityPinyinComparator comparator = new CityPinyinComparator();
        List<CityInfo> cities = new ArrayList<>();
        // Six group labels with ten cities each: "#" and "@" appear twice, so there are 20 "@", 10
        // "A", 10 "B" and 20 "#". With "@" sorted first, "A" starts at index 20, and "#" fills
        // indexes 40 to 59, ending at 59.
        for (String group : Arrays.asList("#", "B", "@", "A", "#", "@")) {
            for (int i = 0; i < 10; i++) {
                cities.add(new CityInfo("", group + i, false, group, 0));
            }
        }
        // A fixed seed makes the pre-sort order the same on every run, so a failure can be
        // reproduced.
        Collections.shuffle(cities, new java.util.Random(1));
        Collections.sort(cities, comparator);
        assertEquals("@", cities.get(0).getGroupName());
        assertEquals("A", cities.get(20).getGroupName());
        assertEquals("#", cities.get(59).getGroupName());
        // Both cities belong to group "@" but have different names ("@0", "@1" and so on), so a
        // result of 0 shows that names do not break ties.
        assertEquals(0, comparator.compare(cities.get(0), cities.get(1)));
    }
}
