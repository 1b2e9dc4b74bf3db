/*
 * Tests the party-activity sign-in page against BackendStub, opened through the router with the
 * scanned id as the id extra. With a known id the page shows the activity's name, its participants
 * and a sign-in button. Pressing that button sends the id to the sign request and swaps the button
 * for the stamp image. An unknown id ends with the load view showing an invalid-code message.
 * waitFor forwards to RouterTestSupport.waitUntil, and texts flattens a view tree's text for
 * matching.
 */
package com.braberel.activity.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.braberel.R;
import com.belvabex.common.utils.ArouterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ActiveSignActivityTest {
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
     * The boolean from waitUntil is discarded, so a condition that never holds does not fail here;
     * the assertions after each wait do that.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static ActiveSignActivity open(String id) {
        ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", id);
        // The routed intent is read from the application's shadow, where activity starts are
        // recorded, and the activity is then built from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActiveSignActivity.class, started).setup().get();
    }

    @Test
    public void aScannedPartyActivityIsSignedInToAndThenShowsTheStamp() throws Exception {
        ActiveSignActivity page = open("a1");
        TextView button = page.findViewById(R.id.tx_button);
        // The button turns visible once the sign info has loaded, so the field checks below read
        // filled views.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("主题党日", ((TextView) page.findViewById(R.id.active_name)).getText().toString());
        assertEquals("张三、李四", ((TextView) page.findViewById(R.id.tx_part_peoples)).getText().toString());
        assertEquals("签到", button.getText().toString());

        button.performClick();
        waitFor(() -> page.findViewById(R.id.img_sign).getVisibility() == View.VISIBLE);
        // The id given to the route must reach the sign request as activityId.
        assertEquals("a1", server.last("socialactivity/signPartyBuildingActivity").params.get("activityId"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void anUnknownCodeShowsInvalidCode() throws Exception {
        ActiveSignActivity page = open("nope");
        // Waiting for the info request first means the load view is read after the answer has
        // arrived, not before the request went out.
        waitFor(() -> server.last("socialactivity/getPartyBuildingSignInfo") != null);
        waitFor(() -> texts(page.findViewById(R.id.load_view)).contains("无效二维码"));
        // Repeated as an assertion because waitFor does not fail on timeout.
        assertTrue(texts(page.findViewById(R.id.load_view)).contains("无效二维码"));
    }

    /**
     * Joins every TextView's text in depth-first order with a bar after each, visible or not: a
     * group holding TextViews A and B gives A|B|, and a view that is neither a TextView nor a
     * group gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
