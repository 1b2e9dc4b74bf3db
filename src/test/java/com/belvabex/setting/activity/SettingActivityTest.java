/*
 * Exercises the settings screen and the feedback flow as a signed-in user against a BackendStub.
 * openSettings reaches SettingActivity the way a user does: it taps the mine tab and then its
 * settings row on MainActivity, and builds the activity from the intent that
 * RouterTestSupport.nextStarted captured. started takes the next captured intent and asserts its
 * target class. The tests cover the notice switch round trip, logout clearing the token and
 * opening login, writing feedback and opening it from the history, and refusing blank feedback.
 */
package com.belvabex.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.setting.R;
import com.belvabex.user.view.LoginActivity;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The mine tab's 设置 row, as a signed-in user taps it. */
    private static SettingActivity openSettings() throws Exception {
        // The tab is clicked first and the settings row second, in that order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_fourth_txt).performClick();
        main.findViewById(R.id.my_setting).performClick();
        // Activities are not really launched under Robolectric, so the captured intent is built
        // into a SettingActivity by hand.
        return Robolectric.buildActivity(SettingActivity.class, RouterTestSupport.nextStarted()).setup().get();
    }

    /**
     * Fails at once if the next launch targets another class. It returns the intent so it can be
     * fed to buildActivity.
     */
    private static Intent started(Class<?> type) throws Exception {
        Intent next = RouterTestSupport.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theNoticeSwitchIsSavedAndReadBack() throws Exception {
        SettingActivity settings = openSettings();
        CompoundButton notice = settings.findViewById(R.id.sw_notice);
        // Polls until the switch is enabled, which the test takes as the sign that the stored
        // setting has loaded.
        RouterTestSupport.waitUntil(notice::isEnabled);
        assertTrue(notice.isChecked());

        notice.performClick();
        RouterTestSupport.waitUntil(() -> server.last("notice/userNoticeSet") != null);
        // Turning the switch off sends isReceive as 0.
        assertEquals("0", server.last("notice/userNoticeSet").param("isReceive"));

        // A second, freshly built activity shows the switch off, so the setting outlived the first
        // screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton readBack = again.findViewById(R.id.sw_notice);
        RouterTestSupport.waitUntil(readBack::isEnabled);
        assertFalse(readBack.isChecked());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_logout).performClick();
        RouterTestSupport.waitUntil(() -> server.last("logout") != null);

        // The logout request still carries the old token in its header, so the token was present
        // when the request was made.
        assertEquals("token-u1", server.last("logout").headers.get("token"));
        started(LoginActivity.class);
        assertFalse(PreferenceUtils.hasToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aWrittenFeedbackIsListedAndShownInItsDetail() throws Exception {
        openSettings().findViewById(R.id.feedback).performClick();
        WriteOfferActivity write = Robolectric.buildActivity(WriteOfferActivity.class, started(WriteOfferActivity.class)).setup().get();
        ((TextView) write.findViewById(R.id.et_content)).setText("  楼道灯不亮了  ");
        write.findViewById(R.id.tv_submit).performClick();

        GiveOfferActivity history = Robolectric.buildActivity(GiveOfferActivity.class, started(GiveOfferActivity.class)).setup().get();
        // Index 0 of the server's adviceList is read, so the new entry is expected to come first.
        assertEquals("楼道灯不亮了", server.db.getAsJsonArray("adviceList").get(0).getAsJsonObject().get("content").getAsString());
        RecyclerView list = history.findViewById(R.id.recycle_view);
        // The count of two includes the entry just written.
        RouterTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).performClick();

        GiveOfferInfoActivity info = Robolectric.buildActivity(GiveOfferInfoActivity.class, started(GiveOfferInfoActivity.class)).setup().get();
        TextView content = info.findViewById(R.id.content);
        RouterTestSupport.waitUntil(() -> content.getText().length() > 0);
        assertEquals("楼道灯不亮了", content.getText().toString());
        // The detail request's adviceId must equal the sugId the server stored, which ties the
        // opened screen to the new entry.
        assertEquals(server.db.getAsJsonArray("adviceList").get(0).getAsJsonObject().get("sugId").getAsString(),
                server.last("advice/getAdviceDetail").param("adviceId"));
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndNothingIsSent() throws Exception {
        // Opens the write screen straight through its router path, without going through the
        // settings screen.
        ArouterUtils.startActivity("/setting/WriteOfferActivity");
        WriteOfferActivity write = Robolectric.buildActivity(WriteOfferActivity.class, started(WriteOfferActivity.class)).setup().get();
        ((TextView) write.findViewById(R.id.et_content)).setText("   ");
        write.findViewById(R.id.tv_submit).performClick();
        // Runs 300 ms of queued main-looper work so that any delayed toast or request would
        // already have happened before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(write.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("advice/submitAdvice"));
        assertFalse(write.isFinishing());
    }
}
