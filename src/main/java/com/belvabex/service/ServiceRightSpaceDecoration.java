/*
 * Sets spacing for a RecyclerView whose items form groups of four by adapter position: the first
 * two of each group get a 5 dp gap below, the last two a 10 dp gap, and the first and third a 5 dp
 * gap on the right.
 */
package com.belvabex.service;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.view.gridpasswordview.Util;

public class ServiceRightSpaceDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public ServiceRightSpaceDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: position 6 gives 6 % 4 = 2, so the item gets 10 dp below and 5 dp on the right.
        // A NO_POSITION value of -1 gives -1 in Java, so none of the branches apply.
        if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) % 4 == 1) {
            outRect.bottom = Util.dp2px(mContext, 5);

        }
        if (parent.getChildAdapterPosition(view) % 4 == 2 || parent.getChildAdapterPosition(view) % 4 == 3) {
            outRect.bottom = Util.dp2px(mContext, 10);

        }
        if (parent.getChildAdapterPosition(view) % 4 == 0 || parent.getChildAdapterPosition(view) % 4 == 2) {
            outRect.right = Util.dp2px(mContext, 5);

        }
    }
}
