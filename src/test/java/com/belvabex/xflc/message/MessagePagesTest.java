/*
 * Hosts the message fragment opened with "1" and checks the lists its child page fragments show:
 * notice types, notices to sign for and, after a tab switch, comments. page() finds a child
 * fragment by type among those the child fragment manager holds and returns its list. row() lays
 * that list out so its first row exists. Waits go through MessageFragmentTest.waitFor, which fails
 * the test if a wait does not succeed.
 */
package com.belvabex.xflc.message;

import static com.belvabex.xflc.message.MessageFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.xflc.message.sign.SignForFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.braberel.R;
import com.braberel.RouterTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagePagesTest {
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
    public void noticeTypesSignForNoticesAndCommentsAreListedOnTheirPages() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageFragment fragment = MessageFragment.Companion.getInstance("1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager pager = fragment.getView().findViewById(R.id.message_view_pager);
        // The argument "1" leaves the pager on its first page.
        assertEquals(0, pager.getCurrentItem());

        RecyclerView types = page(fragment, NoticeMainFragment.class);
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        View first = row(types);
        assertEquals("系统通知", ((TextView) first.findViewById(R.id.notice_type_tv)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.notice_new_number_tv)).getText().toString());

        // the sign-for page lists the notices to sign (and signed); a tap opens the notice's page to sign it
        RecyclerView signs = page(fragment, SignForFragment.class);
        waitFor(() -> signs.getAdapter().getItemCount() == 2);
        assertEquals("消防演习签收", ((TextView) row(signs).findViewById(R.id.notice_title_tv)).getText().toString());
        ((BaseQuickAdapter<?>) signs.getAdapter()).getOnRecyclerViewItemClickListener().onItemClick(null, 0);
        // The item click listener is called directly with no adapter view and position 0. The
        // Intent it starts carries a url ending in the notice id and the send and sign types.
        String url = RouterTestSupport.nextStarted().getStringExtra("url");
        assertTrue(url, url.endsWith("&noticeId=n2&sendType=1&signType=1"));

        // Switching with the string "2" moves the pager to index 2.
        fragment.switchSelectTab("2");
        assertEquals(2, pager.getCurrentItem());
        RecyclerView comments = page(fragment, CommentListFragment.class);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("邻居小王", ((TextView) row(comments).findViewById(R.id.msg_name)).getText().toString());
    }

    /**
     * Searches only the fragments already in the child fragment manager, and throws an
     * AssertionError naming the type when no such page is hosted.
     */
    private static RecyclerView page(MessageFragment host, Class<?> type) {
        for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Every page uses the same list id, so only the fragment type tells the pages
                // apart.
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    private static View row(RecyclerView list) {
        // Measuring and laying out into a 480 by 1600 box attaches the first rows as children, so
        // getChildAt(0) is the first item.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }
}
