/*
 * Drives the comment-reply screen against a BackendStub. The activity opens with the post id, the
 * replied-to user name and the message id as extras. A send with empty text is refused with a
 * toast, and a real send posts the comment and finishes the screen with a result. The stub is
 * started before each test and stopped after it, so each test sees only its own requests.
 */
package com.braberel.activity.neighbour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendStub;

import com.braberel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class CmtDetailActivityTest {
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Thin wrapper over RouterTestSupport.waitUntil whose result is discarded, so a condition that
     * never holds shows up only through the assertions that follow.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    @Test
    public void repliesToACommentOnAPost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmtDetailActivity.class)
                .putExtra("id", "n1").putExtra("userName", "李四").putExtra("msgId", "m7");
        CmtDetailActivity a = Robolectric.buildActivity(CmtDetailActivity.class, intent).setup().get();
        EditText edit = a.findViewById(R.id.cmt_edit);
        // The hint is built from the userName extra, which shows the extras reached the screen
        // before anything is tapped.
        assertEquals("回复李四", edit.getHint().toString());

        // The first tap comes with the field still empty, so no request may go out and only the
        // toast appears.
        a.findViewById(R.id.head_right_tv).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        edit.setText("同去同去");
        Thread.sleep(600); // the send button ignores a second tap within 500 ms
        a.findViewById(R.id.head_right_tv).performClick();
        // The screen finishing is the sign that the send finished, so the request and the result
        // can be checked safely after this wait.
        waitFor(a::isFinishing);
        // Each extra maps to a request parameter: id becomes neighbourId, msgId stays msgId, and
        // the typed text becomes messageInfo.
        BackendStub.Request sent = server.last("v36/scNeighborActionV36!neighbourComments.action");
        assertEquals("n1", sent.param("neighbourId"));
        assertEquals("m7", sent.param("msgId"));
        assertEquals("同去同去", sent.param("messageInfo"));
        // The caller gets RESULT_OK and a result intent whose addCmt flag is true.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("addCmt", false));
    }
}
