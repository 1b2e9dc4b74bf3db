/*
 * Robolectric tests of the steward screen, run against a BackendStub started before and stopped
 * after each test. One test opens the screen through its router path and waits for the content to
 * become visible. It then checks the title, the name served by the stub and that the call row has
 * a click listener. The other test removes the stub's steward record and checks that the content
 * stays hidden and the call row has no listener.
 */
package com.belvabex.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;

import com.belvabex.applet.steward.OneKeyStewardActivity;
import com.belvabex.common.utils.ArouterUtils;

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
public class OneKeyStewardActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polling is handed to RouterTestSupport, because the content is shown only after the
        // background request to the stub has been answered.
        RouterTestSupport.waitUntil(condition);
    }

    @Test
    public void theStewardIsShownAndCalledFromItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArouterUtils.startActivity("/applet/OneKeyStewardActivity");
        // The router call only records the start intent in the shadow application, so the activity
        // is built by hand from that intent and gets the extras the route supplies.
        Intent started = shadowOf(app).getNextStartedActivity();
        OneKeyStewardActivity activity = Robolectric.buildActivity(OneKeyStewardActivity.class, started).setup().get();

        View content = activity.findViewById(R.id.mContentLayout);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("一键管家", activity.<com.belvabex.common.view.TitleBar>findViewById(R.id.mTitleBar).titleTv.getText().toString());
        assertEquals("王管家", activity.<android.widget.TextView>findViewById(R.id.mName).getText().toString());

        assertTrue(activity.findViewById(R.id.mCallLayout).hasOnClickListeners());
    }

    @Test
    public void anUnsetStewardShowsTheEmptyState() throws Exception {
        server.db.remove("butler");
        OneKeyStewardActivity activity = Robolectric.buildActivity(OneKeyStewardActivity.class).setup().get();
        // The stub logging the request does not mean the reply has been handled.
        waitFor(() -> server.last("butler/getButlerInfo") != null);
        // Idling the main looper for 200 ms lets the reply be processed on the UI thread before
        // the hidden state and the missing listener are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.findViewById(R.id.mContentLayout).getVisibility());
        assertFalse(activity.findViewById(R.id.mCallLayout).hasOnClickListeners());
    }
}
