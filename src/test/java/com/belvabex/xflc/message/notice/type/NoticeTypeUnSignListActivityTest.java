/*
 * Opens the unsigned-notice list as a route with noticeType 6 would, waits for its single row, and
 * checks three things: the list request asked with allSign false, the row shows the unsigned
 * status text, and tapping the row requests the detail of notice n2. BackendStub is started and a
 * token stored before the test, and the server is stopped after it.
 */
package com.belvabex.xflc.message.notice.type;

import static com.belvabex.xflc.message.MessageFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTypeUnSignListActivityTest {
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
    public void unsignedNoticesListedAndOpeningOneReadsItsDetail() throws Exception {
        // as the home's unread-notice card opens it
        Bundle bundle = new Bundle();
        // The bundle goes through the app's router, and nextStarted then supplies the resulting
        // intent, so the activity reads noticeType from its own extras.
        bundle.putInt("noticeType", 6);
        ArouterUtils.startActivity("/uama_main/NoticeTypeUnSignListActivity", bundle);
        NoticeTypeUnSignListActivity page = Robolectric.buildActivity(NoticeTypeUnSignListActivity.class, RouterTestSupport.nextStarted()).setup().get();
        RecyclerView list = page.findViewById(R.id.notice_type_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The request must carry allSign as the string false, matching a list of unsigned notices.
        assertEquals("false", server.last("notice/getNotSignNoticeList").param("allSign"));
        // Rows are laid out by hand so child 0 exists before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        assertEquals("未签收", ((TextView) row.findViewById(R.id.tx_sign_status)).getText().toString());

        row.performClick();
        // The detail request goes out asynchronously, so the test waits for the server to record
        // it before checking its noticeId.
        waitFor(() -> server.last("notice/getNoticeDetail") != null);
        assertEquals("n2", server.last("notice/getNoticeDetail").param("noticeId"));
    }
}
