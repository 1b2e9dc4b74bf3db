/*
 * Drives the identity step of an ETC application, built from an intent with a community id and a
 * filled-in ETCInfo. Choosing the second option of the kind group reveals other_layout. An
 * identity number with a hyphen is refused with a toast, and no queryTime request reaches the
 * stub. A number of letters and digits only leads to a queryTime request carrying the community
 * id, followed by a shown DateTimePickerDialog.
 */
package com.belvabex.butler;

import static com.belvabex.xflc.message.MessageFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import backend.BackendStub;

import com.belvabex.butler.etc.ETCIdentityActivity;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.view.DateTimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ETCIdentityActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aValidNumberAsksTheServiceTimeAndOffersItsDatesOnlyLettersAndDigitsPass() throws Exception {
        Intent intent = new Intent().putExtra("subCommunityId", "c1")
                .putExtra("etcInfo", new ETCInfo("新办", "畅行卡", "张三", "13800000001", "男", "职员", "张三", "浙A12345"));
        ETCIdentityActivity activity = Robolectric.buildActivity(ETCIdentityActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(R.id.kind)).getChildAt(1).performClick();
        // Clicking the second child of the kind group is what makes other_layout visible.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.other_layout).getVisibility());

        activity.<android.widget.EditText>findViewById(R.id.identity).setText("AB-123");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.butler_right_number_input), ShadowToast.getTextOfLatestToast());
        // Null means the stub never logged queryTime, so the check on the number stops the request
        // before any network call.
        assertNull(server.last("butler/queryTime"));

        // Drains the main looper so that work posted by the refused attempt finishes before the
        // second attempt starts.
        shadowOf(Looper.getMainLooper()).idle();
        activity.<android.widget.EditText>findViewById(R.id.identity).setText("AB123");
        activity.findViewById(R.id.submit).performClick();
        // The dialog appears only after the stub's reply is handled, so it is polled for with the
        // waitFor shared from MessageFragmentTest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
        assertEquals("c1", server.last("butler/queryTime").params.get("subCommunityId"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
