/*
 * Opens the patrol log screen through the operate-page router, as a home banner or tile carrying
 * that page id in JSON does, and checks it against a recorded backend. The checks are the first
 * row's room, the page number the list request asked for, and the head title. open() asserts that
 * the router started the expected activity, and the test then builds that activity from the
 * Intent.
 */
package com.belvabex.xflc.inspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InspectActivityTest {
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

    @Test
    public void patrolLogListsTheRoomsInspected() throws Exception {
        Intent intent = open();
        InspectActivity activity = Robolectric.buildActivity(InspectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Polls at most 100 times. Each pass advances the main looper 50 ms and sleeps 10 ms for
        // the backend thread, and the loop stops as soon as the list has an item.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The layout binds the rows, so getChildAt(0) is the first room.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView room = list.getChildAt(0).findViewById(R.id.inspect_address);
        assertEquals("1幢1单元101", room.getText().toString());
        // The first load asks for page 1.
        assertEquals("1", server.last("inspect/empty/room/log").param("curPage"));
        assertEquals("管家巡检", ((TextView) activity.findViewById(R.id.head_title_tv)).getText().toString());
    }

    private static Intent open() throws InterruptedException {
        // as a home banner or tile with page id 20021 opens it
        OperateRouterUtils.goOperatePage(RuntimeEnvironment.getApplication(), "{\"pageId\":\"20021\"}");
        Intent intent = RouterTestSupport.nextStarted();
        assertTrue(intent.getComponent().getClassName().endsWith("InspectActivity"));
        return intent;
    }
}
