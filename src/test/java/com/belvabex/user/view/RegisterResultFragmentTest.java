/*
 * Robolectric test of the registration result dialog, shown in a bare FragmentActivity with a
 * phone number, a name and an organisation label. The test registers itself on the default
 * EventBus so it can catch the AutoLoginEvent that follows confirmation, and unregisters before
 * stopping the backend stub. Confirming must send the owner info to the stub, store the session
 * token and post the event marked complete.
 */
package com.belvabex.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.BackendStub;

import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.user.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RegisterResultFragmentTest {
    private BackendStub server;
    /**
     * Set by onAutoLogin; stays null until the event is posted.
     */
    private AutoLoginEvent autoLogin;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance into later tests.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onAutoLogin(AutoLoginEvent event) {
        autoLogin = event;
    }

    @Test
    public void confirmingSendsTheOwnerInfoStoresTheSessionAndAsksForTheAutoLogin() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNum", "13800000002");
        RegisterResultFragment dialog = RegisterResultFragment.newInstance(params, "第二用户", "阳光小区1幢101家庭", false, true);
        dialog.show(host.getSupportFragmentManager(), "result");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阳光小区1幢101家庭", ((TextView) dialog.getDialog().findViewById(R.id.org)).getText().toString());

        dialog.getDialog().findViewById(R.id.ok).performClick();
        // Polls for at most 100 rounds, each advancing the looper 50 ms and sleeping 10 ms of real
        // time so work on other threads can progress; the loop ends early once the event arrives.
        for (int i = 0; i < 100 && autoLogin == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("1", server.last("register/perfectOwnerInfo").param("role"));
        assertEquals("token-u2", PreferenceUtils.getToken());
        // If the event never came, autoLogin is still null and this line throws instead of failing
        // an assertion.
        assertTrue(autoLogin.isComplete);
    }
}
