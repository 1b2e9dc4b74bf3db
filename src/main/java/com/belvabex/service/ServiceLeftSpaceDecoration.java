/*
 * Adds a 10 dp gap below every item of a RecyclerView, whatever its position.
 */
package com.belvabex.service;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.view.gridpasswordview.Util;

public class ServiceLeftSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept only to convert dp to pixels through Util.dp2px.
     */
    private Context mContext;

    public ServiceLeftSpaceDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = Util.dp2px(mContext, 10);
    }
}
