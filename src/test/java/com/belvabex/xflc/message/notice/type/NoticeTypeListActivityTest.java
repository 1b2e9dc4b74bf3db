/*
 * Drives the notice screens against BackendStub: a category fragment is hosted in a bare activity,
 * its first category row is tapped, and the activity that tap routes to is built from the intent
 * it started. The test then checks which notice type the list asked for, the first notice's title
 * and unread dot, that opening the notice requests its detail and hides the dot, and that
 * destroying the screen takes it off the default event bus. Each test starts BackendStub and
 * stores a token first and stops the server afterwards. row lays a list out by hand so its first
 * child exists to read.
 */
package com.belvabex.xflc.message.notice.type;

import static com.belvabex.xflc.message.MessageFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NoticeTypeListActivityTest {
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
    public void tappingANoticeCategoryListsItsNoticesAndOpeningOneMarksItRead() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NoticeMainFragment categories = new NoticeMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        RecyclerView types = categories.getView().findViewById(R.id.recycle_view);
        // Two categories must be listed before the tap, so row finds a first child to click.
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        row(types).performClick();

        // nextStarted supplies the intent the tap routed, so this page is built as the app would
        // open it, carrying the tapped category.
        ActivityController<NoticeTypeListActivity> screen = Robolectric.buildActivity(NoticeTypeListActivity.class, RouterTestSupport.nextStarted()).setup();
        NoticeTypeListActivity page = screen.get();
        RecyclerView list = page.findViewById(R.id.notice_type_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The tap on the first category must reach the list request as noticeType 1.
        assertEquals("1", server.last("notice/getNoticeList").param("noticeType"));
        View notice = row(list);
        assertEquals("停水通知", ((TextView) notice.findViewById(R.id.notice_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.red_point).getVisibility());

        notice.performClick();
        waitFor(() -> server.last("notice/getNoticeDetail") != null);
        assertEquals("n1", server.last("notice/getNoticeDetail").param("noticeId"));
        // row is called again to lay the list out afresh, so the dot is read from the row as
        // redrawn after the notice was opened.
        assertEquals(View.GONE, row(list).findViewById(R.id.red_point).getVisibility());

        // a closed list no longer hears the sign events
        screen.destroy();
        // A destroyed page left registered would keep receiving whatever is posted on the default
        // bus.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    private static View row(RecyclerView list) {
        // The adapter's rows arrive after the activity's own layout pass, so the list is measured
        // and laid out by hand before children are read; 0 as a measure spec means an unspecified
        // size, and the 480 by 1600 box gives the rows their bounds.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Child 0 is the first row because the list has not been scrolled.
        return list.getChildAt(0);
    }
}
