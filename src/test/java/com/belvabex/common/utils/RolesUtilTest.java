/*
 * Tests two gates in RolesUtil without a backend. loginInterceptor returns false and starts the
 * login screen while no token is stored, and returns true once a token is stored. hasIdentity
 * returns false and shows a dialog whose positive button opens the project picker in register
 * mode. Once a default org and a room id are stored, it returns true and shows no dialog.
 */
package com.belvabex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.user.view.LoginActivity;
import com.braberel.RouterTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RolesUtilTest {

    @Test
    public void theLoginGateOpensTheLoginScreenUntilThereIsASession() throws Exception {
        assertFalse(RolesUtil.loginInterceptor());
        // The false result comes together with a start of LoginActivity, read back through
        // RouterTestSupport.
        assertEquals(LoginActivity.class.getName(), RouterTestSupport.nextStarted().getComponent().getClassName());

        PreferenceUtils.putToken("token-u1");
        assertTrue(RolesUtil.loginInterceptor());
    }

    @Test
    public void theIdentityGateOffersTheProjectPickerUntilAnOrgAndRoomAreChosen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(RolesUtil.hasIdentity(activity));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failed identity check showed an AppCompat AlertDialog, and its positive button is
        // what starts the picker.
        Intent picker = RouterTestSupport.nextStarted();
        assertEquals(OrgChooseProjectActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("REGISTER", false));

        PreferenceUtils.putDefOrgId("o1");
        PreferenceUtils.setRoomId("h1");
        // Clearing the dialog history lets the null check below prove that the second call showed
        // no dialog.
        ShadowDialog.reset();
        assertTrue(RolesUtil.hasIdentity(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
