/*
 * Walks through the account-cancellation screens against a BackendStub. signIn clears any cached
 * user, stores a token, and loads the user through HomeViewModel, waiting until a user id is
 * present. tearDown clears that cached user again so it does not carry into the next test. click
 * performs a click and drains the main looper so its effects land before the next step. One test
 * follows the SMS-code path to deletion and logout; the other signs in as a user whose open order
 * blocks cancellation.
 */
package com.belvabex.setting.activity.logoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.R;
import com.belvabex.user.view.LoginActivity;
import com.belvabex.xflc.home.viewmodel.HomeViewModel;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void tearDown() {
        DataConstants.setUserInfoHistory(null);
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in with the user that the home tab loads from the stand-in. */
    private static void signIn(String token) throws InterruptedException {
        // Clearing first is what makes the wait below meaningful: a user left over from an earlier
        // test would already have an id.
        DataConstants.setUserInfoHistory(null);
        PreferenceUtils.putToken(token);
        new HomeViewModel().getUserInfoAndAsset(RuntimeEnvironment.getApplication());
        // The result of waitUntil is asserted, so a load that never yields a user id fails here
        // and not further on.
        assertTrue(RouterTestSupport.waitUntil(() -> DataConstants.getCurrentUser().getUserId() != null));
    }

    @Test
    public void anAccountWithNothingOpenIsCancelledWithAnSmsCodeAndLoggedOut() throws Exception {
        signIn("token-u1");
        CancelAccountFirstActivity first = Robolectric.buildActivity(CancelAccountFirstActivity.class).setup().get();
        click(first.findViewById(R.id.tv_cancel_apply));
        CancelAccountPhoneActivity phone = Robolectric.buildActivity(CancelAccountPhoneActivity.class,
                RouterTestSupport.nextStarted()).setup().get();
        // The phone is shown masked, with its first three and last four digits kept: 13800000001
        // becomes 138****0001.
        assertEquals("138****0001", ((TextView) phone.findViewById(R.id.et_phone_no)).getText().toString());

        ((TextView) phone.findViewById(R.id.input_short_msg)).setText("  1234  ");
        click(phone.findViewById(R.id.tv_cancel_apply));
        assertEquals(phone.getString(R.string.common_user_empty_code), ShadowToast.getTextOfLatestToast());
        ((TextView) phone.findViewById(R.id.input_short_msg)).setText("123456"); // no code was sent yet
        click(phone.findViewById(R.id.tv_cancel_apply));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Asking for a code makes the server store it under a key built from the phone number. The
        // test reads the code back from there.
        click(phone.findViewById(R.id.get_msg));
        await(() -> server.db.getAsJsonObject("smsCodes").has("13800000001:8"));
        String code = server.db.getAsJsonObject("smsCodes").get("13800000001:8").getAsString();
        ((TextView) phone.findViewById(R.id.input_short_msg)).setText(code);
        click(phone.findViewById(R.id.tv_cancel_apply));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for logout shows that the deletion went through and the app then signed out.
        await(() -> server.last("logout") != null);

        assertEquals(code, server.last("loginAccount/deleteAccount").param("verCode"));
        assertFalse(PreferenceUtils.hasToken());
        Intent login = RouterTestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Searching the serialized users array for the quoted id confirms that u1 was removed on
        // the server.
        assertFalse(server.db.getAsJsonArray("users").toString().contains("\"u1\""));
    }

    @Test
    public void anAccountWithAnOpenOrderShowsWhatBlocksIt() throws Exception {
        // The second user is expected to have an open order that blocks cancellation.
        signIn("token-u2");
        CancelAccountFirstActivity first = Robolectric.buildActivity(CancelAccountFirstActivity.class).setup().get();
        click(first.findViewById(R.id.tv_cancel_apply));
        // The apply button being hidden marks that the check result is on screen.
        await(() -> first.findViewById(R.id.tv_cancel_apply).getVisibility() == View.GONE);

        assertEquals(first.getString(R.string.cancel_account_can_not_complete), ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.group_order).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.group_money).getVisibility());
        // No delete request is sent when cancellation is blocked.
        assertNull(server.last("loginAccount/deleteAccount"));
    }
}
