package com.belvabex.common.view.mannger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager for RefreshRecyclerView lists.
 */
public class RefreshGridLayoutManager extends GridLayoutManager {

    public RefreshGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
