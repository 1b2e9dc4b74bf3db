/*
 * Checks that a party article opened through the router is marked read only after its content has
 * been scrolled. BackendStub records whether the read request went out. setUp stores a token, so
 * the detail and read requests carry a session. The sticky PartyInfoReadEvent must be posted
 * before the screen is built for the read button to show.
 */
package com.braberel.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import backend.BackendStub;

import com.belvabex.common.event.PartyInfoReadEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
        PreferenceUtils.putToken("token-u1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void partyArticleIsMarkedReadOnlyAfterScrollingToTheEnd() throws Exception {
        // a party list asks for the read button, then opens the article
        EventBus.getDefault().postSticky(new PartyInfoReadEvent());
        Bundle bundle = new Bundle();
        bundle.putString("detailId", "k1");
        ArouterUtils.startActivity("/uama_main/ActiveActivity", bundle);
        // Building from the routed intent carries the detailId extra k1 into the screen.
        ActiveActivity page = Robolectric.buildActivity(ActiveActivity.class, RouterTestSupport.nextStarted()).setup().get();
        ChatActivityTest.waitFor(() -> server.last("knowledgeInfo/getKnowledgeInfoDetail") != null);
        View read = page.findViewById(R.id.read_view);
        assertEquals(View.VISIBLE, read.getVisibility());

        read.performClick();
        // A condition that already holds still passes through waitUntil before the check that no
        // read request was sent.
        ChatActivityTest.waitFor(() -> true);
        assertNull(server.last("knowledgeInfo/updatePartyBuildingInfoRead"));

        // Scrolling the content 100 px down lets the same tap send the read request with id k1 and
        // hide the button.
        page.findViewById(R.id.focus_content).scrollTo(0, 100);
        read.performClick();
        ChatActivityTest.waitFor(() -> read.getVisibility() == View.GONE);
        assertEquals("k1", server.last("knowledgeInfo/updatePartyBuildingInfoRead").param("id"));
    }
}
