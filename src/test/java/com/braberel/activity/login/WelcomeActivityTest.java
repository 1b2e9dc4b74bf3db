/*
 * Exercises the first-launch path. It covers the privacy consent dialogs on the welcome screen,
 * the community ad shown to a returning user with an org, and the last guide page, which routes to
 * login or the project picker. click idles the main looper after each tap, so a follow-up dialog
 * or navigation is in place before asserting. Results that arrive later, such as keys from
 * BackendStub or the ad, are awaited in bounded loops that idle the looper and sleep between
 * checks. A fresh server is started before each test and stopped after it.
 */
package com.braberel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs whatever the tap posted, such as dismissing one dialog and showing the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckBox privacyBox(Dialog dialog) {
        // The checkbox is reached as the first child of privacy_protocol_view rather than by an id
        // of its own.
        return (CheckBox) ((android.view.ViewGroup) dialog.findViewById(R.id.privacy_protocol_view)).getChildAt(0);
    }

    @Test
    public void agreeingStoresConsentAndGoesOnToTheGuide() throws Exception {
        // Cleared first, so the loop below can tell when the key has been set again after consent.
        MainApp.EYE_KEY = null;
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Sure without the tick only toasts and stores no consent.
        click(dialog, R.id.tv_true_false_sure);
        assertEquals("请先阅读并勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtils.hasAgreePrivacyPolicy());

        privacyBox(dialog).setChecked(true);
        click(dialog, R.id.tv_true_false_sure);
        assertTrue(PreferenceUtils.hasAgreePrivacyPolicy());
        assertFalse(dialog.isShowing());

        // Runs at most 100 rounds of 100 ms looper time plus a 20 ms sleep. It stops only when
        // both the next screen's intent and the key have arrived, since either may come first.
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || MainApp.EYE_KEY == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent, so it is read only until one is found.
            if (next == null) {
                next = shadowOf(controller.get()).getNextStartedActivity();
            }
            Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(GuidanceActivity.class.getName(), next.getComponent().getClassName());
        // Both values match the BackendStub's answers, so the requests made after consent
        // completed and their results were kept.
        assertEquals("stub-sign-key", AppUtils.getInstance().getConfig().sha_key);
        assertEquals("stub-eagle-eye-key", MainApp.EYE_KEY);
    }

    @Test
    public void aUserWithAnOrgSeesTheCommunityAdWithASkipButtonThenGoesOn() throws Exception {
        // Consent is stored up front, so no dialog shows. The stored org id and perVersionCode
        // steer the screen to the ad rather than the guide.
        PreferenceUtils.agreePrivacyPolicy();
        PreferenceUtils.putDefOrgId("o1");
        PreferenceUtils.setPrefInt(MainApp.getInstance(), "perVersionCode", 6);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Waits up to 100 rounds of 50 ms looper time for the skip button, which shows after the
        // ad request returns.
        for (int i = 0; i < 100 && activity.tx_break.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, activity.tx_break.getVisibility());
        assertEquals("http://127.0.0.1:18089/img/ad.png", PreferenceUtils.getPrefString(activity, "welcomeUrl", ""));
        assertEquals("ad/getCommunityAd", server.last("ad/getCommunityAd").path);
        assertFalse(activity.isFinishing());

        // Sleeps past two seconds of real time so the ad's timer can run out; idling then runs the
        // step that finishes the screen.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        // No consent is stored in this test, so the consent dialog shows on setup.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        click(first, R.id.tv_true_false_cancel);
        // Cancelling the first dialog opens a second dialog with this text, while the first stays
        // open behind it.
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("您需要同意《用户协议》和《隐私政策》后才能继续使用本应用。",
                ((TextView) second.findViewById(R.id.tv_true_false_content)).getText().toString());

        // Sure on the second dialog goes back to the first without closing the app.
        click(second, R.id.tv_true_false_sure);
        assertTrue(first.isShowing());
        assertFalse(controller.get().isFinishing());

        // Cancelling twice more, first dialog then second, finishes the welcome screen with
        // consent still not stored.
        click(first, R.id.tv_true_false_cancel);
        click(ShadowDialog.getLatestDialog(), R.id.tv_true_false_cancel);
        assertTrue(controller.get().isFinishing());
        assertFalse(PreferenceUtils.hasAgreePrivacyPolicy());
    }

    private static Intent startFromTheLastGuidePage() throws Exception {
        GuidanceActivity guide = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to page index 3 without animation. Idling lets the page's fragment build its view,
        // so the next_step button can be found and checked as visible.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.next_step);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());
        return RouterTestSupport.nextStarted();
    }

    @Test
    public void theGuideStartsANewUserAtLoginAndASignedInUserWithoutCommunityAtTheProjectPicker() throws Exception {
        PreferenceUtils.agreePrivacyPolicy();
        // With consent but no token, the guide routes to login.
        assertEquals("com.belvabex.user.view.LoginActivity", startFromTheLastGuidePage().getComponent().getClassName());

        // After setFirstEnter and with a token stored, the second pass is a signed-in user with no
        // community, who goes to the picker with NOT_ORG set.
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("token-u1");
        Intent picker = startFromTheLastGuidePage();
        assertEquals("com.belvabex.organization.mine.OrgChooseProjectActivity", picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("NOT_ORG", false));
    }
}
