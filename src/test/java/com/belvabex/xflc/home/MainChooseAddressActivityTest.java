/*
 * Drives the address-choosing screen under Robolectric against a BackendStub that is started
 * before each test and stopped after it, so the requests the screen makes are recorded and can be
 * read back with last(path). The test stores a token, waits for the address list to show, and taps
 * an address of another organization. It then checks three effects: the parameters of the change
 * request, the organization id now held by DataConstants, and the Intent that reopens MainActivity
 * on its home tab.
 */
package com.belvabex.xflc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;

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
public class MainChooseAddressActivityTest {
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
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Searches the view tree depth-first for the first TextView whose whole text equals the
     * string, or returns null when none does, so the waitFor lambdas keep polling until the list
     * is bound.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void userSwitchesToAHouseOfAnotherOrgAndLandsOnTheHomeTab() throws Exception {
        PreferenceUtils.putToken("token-u1");
        MainChooseAddressActivity activity = Robolectric.buildActivity(MainChooseAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainChooseAddressActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> find(root, "阳光小区2幢1单元201") != null);
        assertNotNull(find(root, "阳光科技有限公司"));
        assertNotNull(find(root, "[当前地址]阳光小区1幢1单元101"));

        ((View) find(root, "阳光小区2幢1单元201").getParent()).performClick();
        // The activity finishing marks the end of the switch, so the request, the org id and the
        // next Intent are read only after this.
        waitFor(activity::isFinishing);

        BackendStub.Request change = server.last("orgInfo/changeMyOrgAddress");
        assertEquals("o2", change.params.get("orgId"));
        assertEquals("h2", change.params.get("houseId"));
        assertEquals("o2", DataConstants.getOrgId());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.TAB_INDEX, next.getIntExtra(MainActivity.TAB_SELECT, -1));
    }
}
