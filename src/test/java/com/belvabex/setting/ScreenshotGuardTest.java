/*
 * Starts MainActivity as a signed-in user and checks that it starts ScreenshotService. It then
 * creates that service from the captured intent and confirms that an activity set up afterwards
 * has FLAG_SECURE on its window.
 */
package com.belvabex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.setting.activity.ScreenshotService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotGuardTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMainScreenStartsTheSettingModulesGuardAndLaterScreensCannotBeCaptured() {
        PreferenceUtils.putToken("token-u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedService returns the intent passed to startService, so the target class can
        // be checked even though Robolectric does not run the service itself.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), service.getComponent().getClassName());

        // Only create is called, so the check below depends on what the service sets up in
        // onCreate.
        Robolectric.buildService(ScreenshotService.class, service).create();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Tests the single bit, since other window flags may also be set.
        assertTrue((next.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
