/*
 * Tests of changing an organisation's super administrator. The setup-style `open` starts the phone
 * check for organisation o2. The first test sends and verifies an SMS code, then searches for a
 * member in the next screen and confirms them. It checks the org, phone and user ids the stub
 * received. The second test checks that a three-digit code never reaches the server.
 */
package com.belvabex.organization.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.organization.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrgVerifyPhoneActivityTest {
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
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    /**
     * The organisation id o2 given here is the one `sendCode` must carry.
     */
    private OrgVerifyPhoneActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrgVerifyPhoneActivity.Companion.startOrgVerifyPhoneActivityForResult(caller, "o2");
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Clears the caller's queue after reading the intent, so later peeks only see starts made
        // by the new screen.
        shadowOf(caller).clearNextStartedActivities();
        return Robolectric.buildActivity(OrgVerifyPhoneActivity.class, intent).setup().get();
    }

    /** Changing the super administrator: the SMS code is sent and checked, then the found member is made super administrator. */
    @Test
    public void verifiedPhoneOpensTheMemberSearch() throws Exception {
        OrgVerifyPhoneActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("13800000001");
        // Sending the code uses the phone number already typed in `edit_name`.
        activity.findViewById(R.id.tx_send_verification).performClick();
        waitFor(() -> server.last("common/sendCode") != null);
        assertEquals("o2", server.last("common/sendCode").param("orgId"));

        ((EditText) activity.findViewById(R.id.edit_password)).setText("123456");
        // A six-digit code is accepted locally, so Next sends it to `verifyCode` and, after the
        // answer, opens the member search.
        activity.findViewById(R.id.img_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("13800000001", server.last("common/verifyCode").param("phone"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrgChangeSuperSearchActivity.class.getName(), next.getComponent().getClassName());

        OrgChangeSuperSearchActivity search = Robolectric.buildActivity(OrgChangeSuperSearchActivity.class, next).setup().get();
        EditText keyword = search.findViewById(R.id.tx_search);
        keyword.setText("李");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Layout is redone on every poll because the search answer arrives after the first layout,
        // and children only appear once laid out again.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The search screen finishes after the dialog's positive button, and `updateManager` names
        // the found member u3.
        waitFor(search::isFinishing);
        assertEquals("u3", server.last("orgInfo/updateManager").param("userId"));
    }

    /** A code shorter than six digits is refused before it reaches the server. */
    @Test
    public void shortCodeIsNotSent() {
        OrgVerifyPhoneActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.edit_password)).setText("123");
        activity.findViewById(R.id.img_next).performClick();
        // Running every queued main-looper task first means a refused code is not mistaken for a
        // request still waiting to run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("common/verifyCode"));
    }
}
