/*
 * Hosts SquareFragment in a bare activity with a stored token and a BackendStub, then checks its
 * category tabs and the post page for each category. shows searches a view tree depth-first for a
 * visible TextView containing some text. page reaches a pager page's view through the
 * FragmentPagerAdapter. askedFor scans the stub's recorded requests for a query on one category.
 * The test waits for the first page's post, taps the second tab, and then waits for both the pager
 * to move and the second page to show its post.
 */
package com.belvabex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {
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
     * Hands the polling to RouterTestSupport.waitUntil, so the lambdas below read like the other
     * tests' waits.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * A TextView matches only if it is shown and its text contains the substring. A ViewGroup
     * matches if any child does. Any other view, or null (such as a page not built yet), returns
     * false because instanceof fails.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // isShown also requires every ancestor to be visible, so text on a hidden page does
            // not count.
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void squareShowsItsCategoriesAndThePostsOfTheChosenOne() throws Exception {
        PreferenceUtils.putToken("token-u1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SquareFragment()).commitNow();
        View root = activity.findViewById(android.R.id.content);
        SlidingTabLayout tabs = root.findViewById(R.id.tab_layout);
        ViewPager pager = root.findViewById(R.id.viewpager);

        // The pager builds the first page and the one beside it: both categories are asked for at once.
        waitFor(() -> shows(page(pager, 0), "楼下花开了"));
        // Two categories are expected. Index 1 is the second tab's title.
        assertEquals(2, tabs.getTabCount());
        assertEquals("活动", tabs.getTitleView(1).getText().toString());
        assertTrue(shows(page(pager, 0), "楼下花开了"));
        assertTrue(askedFor("g1"));

        // Clicking the title view switches tabs as a user would. The wait then requires both the
        // page change and that page's content.
        tabs.getTitleView(1).performClick();
        waitFor(() -> pager.getCurrentItem() == 1 && shows(page(pager, 1), "周末亲子活动"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(page(pager, 1), "周末亲子活动"));
        assertTrue(askedFor("g2"));
    }

    /** The view of the pager's page at a position (null until it is built). */
    private static View page(ViewPager pager, int position) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Positions at or past getCount return null rather than calling getItem.
        return position < pages.getCount() ? pages.getItem(position).getView() : null;
    }

    /** Whether the posts of a category were asked for, whatever the order of the requests. */
    private boolean askedFor(String categoryId) {
        // Holds the received list's monitor while streaming it, which excludes any writer that
        // locks the same object during the scan.
        synchronized (server.received) {
            // Both the path and the groupCategoryId param must match. equals is called on
            // categoryId, so a request without that param yields false instead of throwing.
            return server.received.stream().anyMatch(r -> r.path.equals("neighbor/getActivityAndNeighborCommunityByCategory")
                    && categoryId.equals(r.param("groupCategoryId")));
        }
    }
}
