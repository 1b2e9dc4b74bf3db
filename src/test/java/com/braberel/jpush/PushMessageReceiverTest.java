/*
 * Sends PushMessageReceiver the notification-opened broadcast with various JSON payloads and
 * checks which screen RouterTestSupport reports as started next. With a stored token, a typed
 * notice opens MainActivity on the message tab; with an empty token it opens LoginActivity. An
 * intercom payload opens OpenClickMessageActivity, which is then built to check that it starts
 * EZRealPlayActivity for the device and finishes itself. Missing or unparseable extras fall back
 * to the main screen with message type "1".
 */
package com.braberel.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.RouterTestSupport;
import com.braberel.activity.server.EZRealPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * Builds the broadcast a tapped notification produces, with the JSON payload under the extra
     * key the receiver reads.
     */
    private static Intent opened(String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        return intent;
    }

    @Test
    public void openedNoticeGoesToTheMessageTabOrToLogin() throws Exception {
        PreferenceUtils.putToken("token-u1");
        // The payload type "3" is passed on as msgType and also picks tab index 3.
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened("{\"type\":\"3\"}"));
        Intent main = RouterTestSupport.nextStarted();
        assertTrue(main.getComponent().getClassName().endsWith("MainActivity"));
        assertEquals("3", main.getStringExtra("msgType"));
        assertEquals(3, main.getIntExtra("TAB_SELECT", 0));

        // An empty token counts as logged out, so even an empty payload routes to login.
        PreferenceUtils.putToken("");
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened("{}"));
        assertTrue(RouterTestSupport.nextStarted().getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void intercomPushOpensTheDoorUnitVideo() throws Exception {
        // The msg field is JSON escaped inside a JSON string, so it must be parsed a second time;
        // its deviceId D100 is what arrives as deviceSerial.
        String extra = "{\"type\":\"6\",\"appKey\":\"k\",\"accessToken\":\"t\","
                + "\"msg\":\"{\\\"header\\\":{\\\"channelNo\\\":\\\"1\\\",\\\"deviceId\\\":\\\"D100\\\"}}\"}";
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened(extra));
        Intent open = RouterTestSupport.nextStarted();
        // The receiver only starts OpenClickMessageActivity; building it runs onCreate, which
        // starts the video screen and finishes the click screen.
        OpenClickMessageActivity click = Robolectric.buildActivity(OpenClickMessageActivity.class, open).setup().get();
        Intent video = shadowOf(click).getNextStartedActivity();
        assertEquals(EZRealPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("D100", video.getStringExtra("deviceSerial"));
        assertTrue(video.getBooleanExtra("isVideoTalk", false));
        assertTrue(click.isFinishing());
    }

    @Test
    public void aNoticeWithoutReadableExtrasOpensTheMainScreen() throws Exception {
        PreferenceUtils.putToken("token-u1");
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.MSG_ID", "m1"));
        assertEquals("1", RouterTestSupport.nextStarted().getStringExtra("msgType"));

        // noKey has no JMessageExtra at all and notJson has one that fails to parse; the token set
        // above is still stored, and both must open the main screen and finish the click screen.
        Intent noKey = new Intent(RuntimeEnvironment.getApplication(), OpenClickMessageActivity.class).putExtra("isVideoTalk", true);
        Intent notJson = new Intent(RuntimeEnvironment.getApplication(), OpenClickMessageActivity.class).putExtra("JMessageExtra", "not json");
        for (Intent open : new Intent[]{noKey, notJson}) {
            OpenClickMessageActivity click = Robolectric.buildActivity(OpenClickMessageActivity.class, open).setup().get();
            assertEquals("1", RouterTestSupport.nextStarted().getStringExtra("msgType"));
            assertTrue(click.isFinishing());
        }
    }
}
