/*
 * Hosts the message tab fragment in a bare AppCompatActivity, with a recorded backend and a stored
 * token. It checks the unread total, the private-message page that the argument "3" selects, the
 * sign-for request, and that marking all messages read brings the total to zero. Its waitFor is
 * public and fails the test when a wait does not succeed; the other tests in this document reuse
 * it.
 */
package com.belvabex.xflc.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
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

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Turns a false result from waitUntil into a failure, instead of letting the checks run
        // against views that never updated.
        assertTrue(RouterTestSupport.waitUntil(condition));
    }

    @Test
    public void messageTabShowsItsPagesAndMarksAllRead() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as MainActivity builds its third tab from the push's msgType
        MessageFragment fragment = MessageFragment.Companion.getInstance("3");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The view model is scoped to the activity, so the test reads the instance whose notice
        // count the fragment fills.
        MessageViewModel model = ViewModelProviders.of(activity).get(MessageViewModel.class);

        waitFor(() -> model.getMNoticeNumBean().getValue() != null);
        assertEquals(5, model.getMNoticeNumBean().getValue().getTotal());
        // "3" opens the private messages; the sign-for page lists the notices to sign for
        ViewPager pager = fragment.getView().findViewById(R.id.message_view_pager);
        RecyclerView privateList = pager.findViewById(R.id.listview);
        waitFor(() -> privateList.getAdapter().getItemCount() == 1);
        // The private list's grandparent is the page view the pager currently shows, which proves
        // that "3" selected the private page.
        assertEquals(privateList.getParent().getParent(), pager.getChildAt(pager.getCurrentItem()));
        assertEquals("true", server.last("notice/getNotSignNoticeList").param("allSign"));

        fragment.getView().findViewById(R.id.message_all_read).performClick();
        // The total drops from 5 to 0 once the all-read request has been answered.
        waitFor(() -> model.getMNoticeNumBean().getValue().getTotal() == 0);
        assertNotNull(server.last("notice/allRead"));
    }
}
