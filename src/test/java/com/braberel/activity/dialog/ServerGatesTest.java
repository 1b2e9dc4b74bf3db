/*
 * Checks how the app reacts to server gates. The first case is a session-expired status on the
 * main screen. The second covers other statuses passed to ServerPermissionUtils.handResult. The
 * third is a per-service policy dialog that must be ticked before consent is stored. startNext
 * takes the next intent the router recorded, asserts its target class and builds that activity, so
 * tests follow the app's own navigation. Only the session test needs BackendStub, so it starts and
 * stops its own server in a try/finally.
 */
package com.braberel.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.utils.ServerPolicyUtil;
import com.belvabex.home.MainActivity;
import com.belvabex.user.view.LoginActivity;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.login.ServerPolicyActivity;

import org.junit.Before;
import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerGatesTest {
    /**
     * The application's started-activity queue is read directly when several intents pile up.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails on a class-name mismatch when the app navigated elsewhere, before the wrong activity
     * is built.
     */
    private <T extends Activity> T startNext(Class<T> type) throws InterruptedException {
        Intent next = RouterTestSupport.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void anExpiredSessionOnTheMainScreenAsksToLogInAgainAndWipesTheSession() throws Exception {
        BackendStub server = BackendStub.start();
        try {
            PreferenceUtils.putToken("token-expired");
            // A community id is stored beside the token, so the test can show that logging out
            // clears it too.
            PreferenceUtils.setCommunityId("c1");
            // Only setup is called; the main screen's own requests lead to the permission dialog.
            Robolectric.buildActivity(MainActivity.class).setup();

            PermissionDialogActivity activity = startNext(PermissionDialogActivity.class);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("请先登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Confirming leads toward the login screen. Idling the main looper runs the posted
            // work before the queued intents are read.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Each of the main screen's requests is answered 102 and opens the dialog, so later
            // answers may have opened it again before the login screen.
            Intent login;
            // Skips every queued PermissionDialogActivity intent and stops at the first other one,
            // or at null when the queue is empty.
            do {
                login = shadowOf(app).getNextStartedActivity();
            } while (login != null && PermissionDialogActivity.class.getName().equals(login.getComponent().getClassName()));
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // Token and community id are both cleared, and the dialog screen has finished itself.
            assertFalse(PreferenceUtils.hasToken());
            assertEquals("", PreferenceUtils.getCommunityId());
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void otherStatusesToastTheServerMessageOrARetryText() {
        BaseResp resp = new BaseResp();
        // Status 105 is not handled as a gate, so handResult returns false and toasts the server's
        // message.
        resp.setStatus("105");
        resp.setMsg("参数错误");
        assertFalse(ServerPermissionUtils.handResult(app, resp));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // With an empty message, the toast falls back to the loading_failure_retry_after string.
        resp.setMsg("");
        ServerPermissionUtils.handResult(app, resp);
        assertEquals(app.getString(R.string.loading_failure_retry_after), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServicePolicyMustBeTickedBeforeItIsStoredAndTheServiceOpens() throws Exception {
        IconBean bean = new IconBean();
        bean.setCustomName("停车缴费");
        // subCode 9 is the key the consent is stored under; the same number is checked with
        // isNeedAskPermission below.
        bean.setSubCode(9);
        bean.setSubType("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("iconBean", bean);
        ArouterUtils.startActivity("/uama_main/ServerPolicyActivity", bundle);
        ServerPolicyActivity activity = startNext(ServerPolicyActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping sure with the box unticked stores nothing, so the policy is still asked for.
        dialog.findViewById(R.id.tv_true_false_sure).performClick();
        assertTrue(ServerPolicyUtil.isNeedAskPermission(activity, 9));

        ((CheckBox) dialog.findViewById(R.id.cb_agreement)).setChecked(true);
        // Once ticked, the same tap stores consent for code 9, toasts common_wait_open and
        // finishes the screen.
        dialog.findViewById(R.id.tv_true_false_sure).performClick();
        assertFalse(ServerPolicyUtil.isNeedAskPermission(activity, 9));
        assertEquals(activity.getString(R.string.common_wait_open), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
