/*
 * Feeds JPushMessageReceiver.onAliasOperatorResult three alias results against a BackendStub. A
 * success for sequence 2 stops push on the device, a 6002 result sends nothing to the server, and
 * a 6017 result makes the server drop this device's registration. The steps are order-sensitive:
 * the absence check for the removal request must run before the 6017 case posts it.
 */
package com.braberel.jpush;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import backend.BackendStub;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JPushMessageReceiverTest {
    private BackendStub server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final JPushMessageReceiver receiver = new JPushMessageReceiver();

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aliasResultsStopPushOrDropTheRegistration() throws Exception {
        // Push is resumed first so that the stopped state checked next comes from the receiver
        // call and not from earlier state.
        JPushInterface.resumePush(context);
        // deleteAlias (sequence 2) succeeded: push stops
        receiver.onAliasOperatorResult(context, new JPushMessage(2, 0));
        assertTrue(JPushInterface.isPushStopped(context));

        // a timeout is retried on the device only: nothing goes to the server
        receiver.onAliasOperatorResult(context, new JPushMessage(1, 6002));
        assertNull(server.last("login/remove/registration"));

        // the alias is bound elsewhere: the server drops this device's registration
        receiver.onAliasOperatorResult(context, new JPushMessage(1, 6017));
        // The removal request goes out asynchronously, so the loop advances the main looper in 50
        // ms steps and sleeps briefly to let other threads run, for at most 100 rounds before the
        // final assertion.
        for (int i = 0; i < 100 && server.last("login/remove/registration") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNotNull(server.last("login/remove/registration"));
    }
}
