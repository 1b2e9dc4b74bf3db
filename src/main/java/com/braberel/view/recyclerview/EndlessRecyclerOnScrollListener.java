/*
 * A listener meant to be subclassed. The three empty hooks receive the running offset, the last
 * visible position and the end-of-list signal, and nothing happens unless they are overridden.
 */
package com.braberel.view.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list's scrolling: reports the distance scrolled (negative going down) and the last
 * visible position, and calls onLoadNextPage when the list stops at its last row.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Running total of vertical scroll since this listener was created. Only onScrolled changes it
     * and nothing resets it, so attaching the same listener to another list carries the old total
     * over.
     */
    private int yLength;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is positive when scrolling down, so scrolling down 300 pixels leaves -300.
        yLength -= dy;
        scrollYLength(yLength);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            currentVisiblePosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Scrolling must have stopped, at least one child must be laid out, and the last visible
        // row must be the last item; with 20 items the last visible position must be 19. An empty
        // list or a layout manager that is not linear never triggers it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && layoutManager.getChildCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }

    public void scrollYLength(int yLength) {
    }

    public void currentVisiblePosition(int position) {
    }
}
