/*
 * Shows the scan popup over a bare activity with camera and storage already granted, taps its scan
 * entry, and checks that the popup closes and CaptureActivity starts with strMain set to "main".
 */
package com.zbar.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvabex.xflc.main.scan.ScanPopupWindow;
import com.braberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class ScanPopupWindowTest {

    @Test
    public void theScanEntryOpensTheScannerInMainModeOnceTheCameraIsAllowed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted up front so the entry's permission check passes and no request dialog has to be
        // answered.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanPopupWindow popup = new ScanPopupWindow(host);
        popup.showAsDropDown(host.getWindow().getDecorView());
        // Showing the popup dims its host window to 0.4 alpha.
        assertEquals(0.4f, host.getWindow().getAttributes().alpha, 0.001f);

        popup.getContentView().findViewById(R.id.tabs1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = null;
        // Polls up to 100 times, idling the main looper and sleeping 20 ms each round, because the
        // start may come after the click has returned; the intent is read from the application's
        // record of started activities.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertFalse(popup.isShowing());
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("main", started.getStringExtra("strMain"));
    }
}
