package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LoadMoreListView that takes part in nested scrolling (inside a CoordinatorLayout).
 */
public class NestedListView extends LoadMoreListView {

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
