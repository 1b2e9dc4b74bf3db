package com.braberel.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendStub;

import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;
import com.braberel.domain.MessageInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendStub server;
    private String blocked;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onBlocked(UserBlockedEvent event) {
        blocked = "yes";
    }

    @Test
    public void chatShowsTheTalkSendsAndBlocks() throws Exception {
        // as the private message list opens a conversation
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgInfo", new Gson().fromJson("{\"msgId\":\"pm1\",\"userId\":\"u2\",\"userName\":\"邻居小李\"}", MessageInfo.class));
        ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, RouterTestSupport.nextStarted()).setup().get();
        ListView list = chat.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);

        ((EditText) chat.findViewById(R.id.chat_editmessage)).setText(" 好的 ");
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("好的", server.last("message/privateLetter").param("messageInfo"));
        assertEquals("u2", server.last("message/privateLetter").param("userId"));

        EventBus.getDefault().register(this);
        try {
            Thread.sleep(600); // past the screen's double-tap guard after the send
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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(RouterTestSupport.waitUntil(condition));
    }
}
