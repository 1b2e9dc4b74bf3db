/*
 * Checks two setting screens against a BackendStub, with token-u1 stored in setUp. The block
 * list's unblock button asks for confirmation in a dialog and then drops the row. The feedback
 * history screen lists sent feedback. Each test waits until the adapter reaches an expected count,
 * then lays the list out with row so it can read bound item views.
 */
package com.belvabex.setting.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.setting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;
import com.braberel.RouterTestSupport;

@RunWith(RobolectricTestRunner.class)
public class BlockListAndFeedbackTest {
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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        RouterTestSupport.waitUntil(condition);
    }

    /**
     * Measuring and laying out within a 1080 by 1920 box makes the RecyclerView create and bind
     * its visible rows. Without this, findViewByPosition finds no view.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aBlockedUserIsUnblockedAfterTheConfirmAndLeavesTheList() throws Exception {
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The first page of the block list is requested with a page size of 20.
        assertEquals("20", server.last("neighbor/getBlacklist").param("pageSize"));
        assertEquals("第二用户", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());

        // The unblock request goes out only after the confirm dialog's sure button.
        // ShadowDialog.getLatestDialog hands back that dialog.
        row(list, 0).findViewById(R.id.tv_unblock).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_true_false_sure).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        // Row 0 belonged to u2, so the cancel request names u2, and the remaining user moves up to
        // position 0.
        assertEquals("u2", server.last("neighbor/cancelBlacklist").param("toUserId"));
        assertEquals("楼下邻居", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theFeedbackHistoryListsWhatWasSent() throws Exception {
        GiveOfferActivity activity = Robolectric.buildActivity(GiveOfferActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", server.last("advice/getAdviceList").param("type"));
        assertEquals("电梯经常停运，请尽快维修", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }
}
