/*
 * End-to-end tests of the discover page against BackendStub, a local server started before and
 * stopped after each test. discover() hosts DiscoverStyle1Fragment in a bare AppCompatActivity. It
 * waits until the info list holds 2 items, the activity adapter holds 1 and getDiscoverLast has
 * reached the server, then gives the looper 200 ms more. The first test checks the header
 * sections, red point and circle title, then follows the activity-list button into the history
 * screen and reads its rows. The second turns off the server's discoverCircleShown property to
 * show that the circle section hides apart from the activity section.
 */
package com.belvabex.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * A fresh server per test, so a property changed in one test cannot leak into the next.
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
     * Polls the condition through RouterTestSupport.waitUntil, since the server answers arrive off
     * the test thread.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Gives the list a fixed 1000 by 4000 size so its rows are laid out and
     * findViewHolderForAdapterPosition can return them.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 4000);
    }

    /** Nothing in the app hosts the discover page, so a plain screen holds it. */
    private DiscoverStyle1Fragment discover() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverStyle1Fragment f = new DiscoverStyle1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView info = f.requireView().findViewById(R.id.mInfoRecyclerView);
        // The counts 2 and 1 match the stub's discover data. The server.last check proves the
        // getDiscoverLast request was received, not that its answer was applied.
        waitFor(() -> ((BaseQuickAdapter<?>) info.getAdapter()).getData().size() == 2
                && f.getActivityAdapter().getItemCount() == 1 && server.last("discover/getDiscoverLast") != null);
        // Lets UI work posted by the answers run before the caller reads views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return f;
    }

    @Test
    public void showsTheRecommendedActivityAndOpensTheActivityHistory() throws Exception {
        DiscoverStyle1Fragment f = discover();
        assertEquals(View.VISIBLE, f.headView.findViewById(R.id.activity_layout).getVisibility());
        assertEquals(View.VISIBLE, f.headView.findViewById(R.id.circle_layout).getVisibility());
        // The red point comes with the getDiscoverLast answer, which may arrive after the lists.
        waitFor(() -> f.headView.findViewById(R.id.redPoint).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.headView.findViewById(R.id.redPoint).getVisibility());
        assertEquals("社区服务邻里圈", ((TextView) f.headView.findViewById(R.id.townCircleTitle)).getText().toString());

        f.headView.findViewById(R.id.activityListBtn).performClick();
        // nextStarted returns the intent the button click started; building ActivityActivity from
        // it opens the history screen as the app would.
        ActivityActivity history = Robolectric.buildActivity(ActivityActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_activity_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.neighbour_content);
        assertEquals("端午包粽子", second.getText().toString());
        // The address row shows its value after a "活动地点：" label.
        assertEquals("活动地点：社区图书室", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.neighbour_address)).getText().toString());
    }

    @Test
    public void theCircleFollowsItsOwnFlagNotTheActivity() throws Exception {
        // Set before discover() builds the fragment, because the fragment asks the server while it
        // is being created.
        server.db.addProperty("discoverCircleShown", false);
        DiscoverStyle1Fragment f = discover();
        assertEquals(View.VISIBLE, f.headView.findViewById(R.id.activity_layout).getVisibility());
        assertEquals(View.GONE, f.headView.findViewById(R.id.circle_layout).getVisibility());
    }
}
