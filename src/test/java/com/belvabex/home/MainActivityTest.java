/*
 * Tests MainActivity's four-tab shell against BackendStub. A signed-in user is forwarded from
 * WelcomeActivity to MainActivity. There the test checks the tab count, home grid,
 * important-notice marquee and tab names set from business values, then switches tabs by click and
 * by new intent. A guest tapping the message tab is sent to login, and the chosen tab and its
 * checked icon survive recreation. The notice-check intent must show the notification-settings tip
 * only once while notifications are off.
 */
package com.belvabex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.activity.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
        RouterTestSupport.waitUntil(condition);
    }

    @Test
    public void aSignedInUserLandsOnTheFourTabsWithTheHomeDataAndSwitchesTabs() throws Exception {
        // Privacy agreed, version code stored and first entry marked, so WelcomeActivity goes
        // straight on to MainActivity, as the following checks require.
        PreferenceUtils.agreePrivacyPolicy();
        PreferenceUtils.setPrefInt(MainApp.getInstance(), "perVersionCode", 6);
        PreferenceUtils.setFirstEnter();
        PreferenceUtils.putToken("token-u1");
        PreferenceUtils.setCommunityId("c1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is caught in a
        // one-element array.
        waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        // MainActivity is built from the intent WelcomeActivity started, so it receives the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_first_txt)).getText().toString());
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        // The pager holds the four tabs and opens on the first.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // The home tab loads the user, then the home data: the server grid ends with "all services".
        RecyclerView grid = main.findViewById(R.id.rv_common_server);
        // Five grid items, the last being the "all services" entry appended after the server's
        // services.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertNotNull(server.last("home/getYzAppHome"));
        TextView repairs = main.homeFragment.getView().findViewById(R.id.tv_repairs);
        assertEquals("在线报修", repairs.getText().toString());

        // The important notice scrolls in the home tab's marquee.
        View urgent = main.homeFragment.getView().findViewById(R.id.cl_urgent_message);
        // The urgent bar shows only once the notice data has arrived, so it is polled.
        waitFor(() -> urgent.getVisibility() == View.VISIBLE);
        TextView marquee = main.homeFragment.getView().findViewById(R.id.tv_important_notice);
        assertEquals("今晚22点起小区停电检修", marquee.getText().toString());

        // The business values posted through the app's EventBus index rename the tabs.
        TextView second = main.findViewById(R.id.tab_second_txt);
        // The second tab's name changes only after the posted business values arrive.
        waitFor(() -> "邻里".equals(second.getText().toString()));
        assertEquals("邻里", second.getText().toString());

        main.findViewById(R.id.tab_fourth_txt).performClick();
        // Clicking the fourth tab's label selects page 3.
        assertEquals(3, pager.getCurrentItem());
        // A new intent carrying TAB_SECOND moves the pager to page 1.
        main.onNewIntent(new Intent().putExtra(MainActivity.TAB_SELECT, MainActivity.TAB_SECOND));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aGuestIsSentToLoginFromTheMessageTabAndTheChosenTabSurvivesRecreation() throws Exception {
        // No token is stored, so the activity runs as a guest.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.vp_main_content);
        controller.get().findViewById(R.id.cl_tab_third).performClick();
        // The message tab does not switch pages for a guest; it starts LoginActivity instead.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("com.belvabex.user.view.LoginActivity", RouterTestSupport.nextStarted().getComponent().getClassName());

        controller.get().findViewById(R.id.tab_fourth_txt).performClick();
        // Recreation must restore page 3 as the selected page.
        controller.recreate();
        assertEquals(3, ((ViewPager) controller.get().findViewById(R.id.vp_main_content)).getCurrentItem());
        TextView mine = controller.get().findViewById(R.id.tab_fourth_txt);
        // Index 1 of the relative compound drawables is the top icon, which must be the checked
        // "mine" image after recreation.
        assertEquals(R.mipmap.tab_mine_check, shadowOf(mine.getCompoundDrawablesRelative()[1]).getCreatedFromResId());
    }

    @Test
    public void aReturnThatAsksToCheckNoticesOffersTheSettingsOnceWhileNotificationsAreOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // Notifications are turned off before the intent arrives, so the tip has a reason to show.
        shadowOf(notifications).setNotificationsEnabled(false);
        main.onNewIntent(new Intent().putExtra("needCheckNotice", true));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.notice_check_tip), ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        main.onNewIntent(new Intent().putExtra("needCheckNotice", true));
        // A second notice-check intent opens no new dialog, so the latest dialog is still the
        // first tip.
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }
}
