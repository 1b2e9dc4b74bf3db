/*
 * Runs the private chat path from the message tab. signIn loads the user through HomeViewModel,
 * firstPrivateMessage taps the first row, and the chat screen is built from the routed intent. One
 * test sends a trimmed message and then blocks the other user, catching the block through an
 * EventBus subscriber on the test object itself. The other test shows that a user whose house is
 * under review gets a toast and no chat. waitFor asserts the result of
 * RouterTestSupport.waitUntil, so a condition that never holds fails the test; ActiveActivityTest
 * reuses it.
 */
package com.braberel.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.home.viewmodel.HomeViewModel;
import com.belvabex.xflc.message.MessageFragment;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
public class ChatActivityTest {
    private BackendStub server;
    /**
     * Set by onBlocked; it stays null until a UserBlockedEvent arrives.
     */
    private String blocked;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        // The cached user is cleared after each test as well as at sign-in, so no profile carries
        // over.
        DataConstants.setUserInfoHistory(null);
        server.stop();
    }

    /** Signed in as the seeded user that the home tab loads, with the org and room a login stores. */
    private static void signIn(String token) throws InterruptedException {
        // Clearing first means the wait below passes only once this token's user has been loaded.
        DataConstants.setUserInfoHistory(null);
        PreferenceUtils.putToken(token);
        PreferenceUtils.putDefOrgId("o1");
        PreferenceUtils.setRoomId("h1");
        new HomeViewModel().getUserInfoAndAsset(RuntimeEnvironment.getApplication());
        waitFor(() -> DataConstants.getCurrentUser().getUserId() != null);
    }

    /** The first row of the message tab's private messages, as a push of type "3" opens the tab. */
    private static View firstPrivateMessage() throws InterruptedException {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it at once, so its view
        // exists on the next line.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageFragment fragment = MessageFragment.Companion.getInstance("3");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.message_view_pager).findViewById(R.id.listview);
        // Waiting for exactly one row shows the private-message list has loaded.
        waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    @Subscribe
    public void onBlocked(UserBlockedEvent event) {
        blocked = "yes";
    }

    @Test
    public void chatShowsTheTalkSendsAndBlocks() throws Exception {
        signIn("token-u1"); // the owner, whose house has passed its check
        firstPrivateMessage().performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, RouterTestSupport.nextStarted()).setup().get();
        ListView list = chat.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);

        ((EditText) chat.findViewById(R.id.chat_editmessage)).setText(" 好的 ");
        // The padded text reaches the server trimmed, and the list grows by one row for the sent
        // message.
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("好的", server.last("message/privateLetter").param("messageInfo"));
        // The recipient u2 is the other user of the opened conversation.
        assertEquals("u2", server.last("message/privateLetter").param("userId"));

        EventBus.getDefault().register(this);
        try {
            Thread.sleep(600); // past the screen's double-tap guard after the send
            // The header button opens a menu whose pop_1 item asks for confirmation; confirming
            // sends the blacklist request and posts the event.
            chat.findViewById(R.id.head_right_tv).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.pop_1).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.tv_true_false_sure).performClick();
            waitFor(() -> blocked != null);
            assertEquals("u2", server.last("neighbor/addBlacklist").param("toUserId"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aUserWhoseHouseIsUnderReviewIsToldSoAndNoChatOpens() throws Exception {
        signIn("token-u2");
        firstPrivateMessage().performClick();
        // The check happens on the row tap, so no activity is started at all.
        assertEquals("您的房号正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }
}
