/*
 * Shows each scroll-style home fragment inside a bare AppCompatActivity, with a recorded backend
 * and a stored token set up before each test. It checks what the home data becomes: the
 * hot-services count, the first card, the community title and, for style 2, the header height.
 * show() adds the fragment synchronously with commitNow and then sets the user-visible hint, as a
 * pager does for its current page, before handing back the fragment's view.
 */
package com.belvabex.xflc.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.braberel.R;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.message.MessageFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The style 1/2 scroll homes, shown the way a pager tab shows them; the home data comes from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScrollHomeStyleFragmentsTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View show(ScrollHomeFragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment.getView();
    }

    /**
     * Reads the hot-services list's item count, treating a list with no adapter yet as empty so it
     * can be polled before the data arrives.
     */
    private static int count(View root) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(R.id.recyclerView_hot_server)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void style1ShowsTheUsersCommunityTheServicesWithAllServicesAndTheCards() throws Exception {
        View root = show(new ScrollHomeStyle1Fragment());
        ViewGroup cards = root.findViewById(R.id.linear_card);
        // Waits for both the services list and the card container to fill, since they may be
        // filled at different times.
        MessageFragmentTest.waitFor(() -> count(root) > 0 && cards.getChildCount() > 0);
        // four services of the user plus the "all services" tile
        assertEquals(5, count(root));
        assertEquals("停水通知", text(cards.getChildAt(0), R.id.tx_info));
        assertEquals("测试小区", text(root, R.id.text_title));
        assertEquals(View.GONE, root.findViewById(R.id.tx_project_name).getVisibility());
    }

    @Test
    public void style2SizesItsHeaderForFiveServicesOrFewer() throws Exception {
        View root = show(new ScrollHomeStyle2Fragment());
        MessageFragmentTest.waitFor(() -> count(root) > 0);
        assertEquals(5, count(root));
        float density = root.getResources().getDisplayMetrics().density;
        // Converts 132 dp to pixels with rounding, so the check holds at any screen density; at
        // density 1.5 the header must be 198 px tall.
        assertEquals(Math.round(132 * density), root.findViewById(R.id.top_bg).getLayoutParams().height);
        assertEquals("测试小区", text(root, R.id.text_title));
    }
}
