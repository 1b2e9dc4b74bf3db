/*
 * Seeds a signed-in password login for one phone plus stored history accounts, then drives
 * SwitchAccountActivity, opened through its router path. tile lays out the grid and returns the
 * clickable layout of one tile. One test switches to a remembered account and waits for that
 * account's token. The other taps an account with no stored password, checks the login intent it
 * produces, then deletes a tile in edit mode.
 */
package com.belvabex.setting.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.R;
import com.belvabex.user.view.LoginActivity;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        // The current user's phone, password and login type are kept as preferences.
        PreferenceUtils.putUserLoginPhone(RuntimeEnvironment.getApplication(), "13800000001");
        PreferenceUtils.putLoginUserPassword("123456");
        PreferenceUtils.putLoginType("password");
        // This account is saved once with saveAccount and again with saveAccountFinal. The first
        // test logs in from its tile.
        AccountHistoryManager.getInstance().saveAccount(new AccountHistoryBean("13800000002", "654321", "password"));
        AccountHistoryManager.getInstance().saveAccountFinal(new AccountHistoryBean("13800000002", "654321", "", "password"));
        // No password is stored for this account. The second test taps its tile and expects to be
        // sent to login.
        AccountHistoryManager.getInstance().saveAccount(new AccountHistoryBean("13800000003", null, "verification"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SwitchAccountActivity open() throws Exception {
        // The router call's intent is captured, and nextStarted hands it back to buildActivity.
        ArouterUtils.startActivity("/setting/SwitchAccountActivity");
        return Robolectric.buildActivity(SwitchAccountActivity.class, RouterTestSupport.nextStarted()).setup().get();
    }

    private static View tile(SwitchAccountActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Clicks go to the tile's inner layout view, not to the row root.
        return grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.layout);
    }

    @Test
    public void aRememberedAccountLogsInFromItsTile() throws Exception {
        SwitchAccountActivity activity = open();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Position 1 is expected to be the second seeded phone, the one with a stored password.
        tile(activity, 1).performClick();
        // Polls up to 100 rounds, stopping early once the token changes. Each round advances the
        // main looper by 50 ms and sleeps 10 ms of real time so background work can finish.
        for (int i = 0; i < 100 && !"token-u2".equals(PreferenceUtils.getToken()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("token-u2", PreferenceUtils.getToken());
        assertEquals("13800000002", PreferenceUtils.getUserLoginPhone());
        // A successful switch finishes the picker.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAccountWithoutAStoredLoginAsksToLogInAgainAndEditModeDeletes() throws Exception {
        SwitchAccountActivity activity = open();
        tile(activity, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog opens login instead of logging in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = RouterTestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // isFailure is read with a default of true, so the next assert passes only if that extra
        // is present and set to false.
        assertTrue(login.getBooleanExtra("AddAccount", false));
        assertFalse(login.getBooleanExtra("isFailure", true));
        assertEquals("13800000003", login.getStringExtra("userName"));

        // After switching to edit mode, the grid is laid out again before the delete control at
        // position 2 is looked up.
        activity.findViewById(R.id.edit_tv).performClick();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the deletion's queued work before the history is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AccountHistoryManager.getInstance().hasHistoryAccounts().size());
    }
}
