/*
 * Verifies the load-more trigger of RefreshRecyclerView. Reaching the last row must call the load
 * listener once, give no second call until loadMoreComplete, and give none at all after
 * setCanLoadMore(false). The list shows 30 fixed-height rows in a real activity. scrollTo moves
 * the list and then idles the main looper, so scroll and layout callbacks run before each count is
 * checked.
 */
package com.belvabex.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerViewTest {
    /**
     * Counts calls to the load listener across the whole test.
     */
    private int pagesAsked;

    private void scrollTo(RefreshRecyclerView list, int position) {
        list.scrollToPosition(position);
        // Without idling, the posted layout and scroll callbacks would not have run yet and the
        // counts would lag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reachingTheLastRowAsksForOneMorePageWhileMorePagesExist() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        list.setLayoutManager(new RefreshLinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // The 100-pixel rows keep all 30 rows from fitting at once; the zero count after
                // the first layout depends on row 29 starting off screen.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setLoadDataListener(() -> pagesAsked++);
        list.setCanLoadMore(true);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The first layout alone asks for nothing, because the last row has not been reached.
        assertEquals(0, pagesAsked);

        scrollTo(list, 29);
        assertEquals(1, pagesAsked);

        // Still loading: no second request.
        scrollTo(list, 0);
        // Scrolling away and back to the end reaches the last row again while the first request is
        // still open.
        scrollTo(list, 29);
        assertEquals(1, pagesAsked);

        list.loadMoreComplete();
        scrollTo(list, 0);
        scrollTo(list, 29);
        // After loadMoreComplete the same scroll asks again, making two.
        assertEquals(2, pagesAsked);

        // The last page is in.
        list.loadMoreComplete();
        list.setCanLoadMore(false);
        scrollTo(list, 0);
        scrollTo(list, 29);
        // With loading turned off, reaching the end asks for nothing more.
        assertEquals(2, pagesAsked);
    }
}
