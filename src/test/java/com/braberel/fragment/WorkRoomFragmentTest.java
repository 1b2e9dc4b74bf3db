/*
 * Robolectric test for WorkRoomFragment hosted in a bare FragmentActivity and served by a
 * BackendStub. Setup stores a token, a default org and a room id in preferences before any
 * fragment exists. The test attaches the fragment with type 2, waits for the RecyclerView rows to
 * bind, checks a row's name and the type parameter the stub received, then taps follow on the
 * first row and checks its label, its fan count and the follow request's parameter.
 */
package com.braberel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

/** The work-room tab (nothing in the app hosts it yet): rooms are listed and one is followed. */
@RunWith(RobolectricTestRunner.class)
public class WorkRoomFragmentTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
        PreferenceUtils.putDefOrgId("o1");
        PreferenceUtils.setRoomId("h1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * A RecyclerView creates no children until measured and laid out, so every call lays it out
     * again to pick up the latest adapter data; getChildAt takes a child index, which matches the
     * adapter position only while the list sits at its top.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void roomsAreListedAndFollowingOneCountsAFan() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorkRoomFragment.newInstance(2)).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Both checks are needed: the row is null before data arrives, and the name view is
        // checked before its text is read.
        waitFor(() -> row(list, 1) != null && row(list, 1).findViewById(R.id.tv_name) != null);
        assertEquals("李师傅维修站", text(row(list, 1), R.id.tv_name));
        // The 2 passed to newInstance reaches the server as the type parameter.
        assertEquals("2", server.last("neighbor/workRoom/queryWorkRoomList").param("type"));

        row(list, 0).findViewById(R.id.tv_focus).performClick();
        // The follow answer arrives asynchronously, so the test waits for the label to change
        // before reading the fan count the stub returned.
        waitFor(() -> "已关注".equals(text(row(list, 0), R.id.tv_focus)));
        assertEquals("13粉丝", text(row(list, 0), R.id.tv_fans));
        assertEquals("0", server.last("v36/scNeighborGroupActionV36!focusWorkRoom.action").param("type"));
    }
}
