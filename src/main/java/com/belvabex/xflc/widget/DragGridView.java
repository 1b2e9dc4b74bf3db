package com.belvabex.xflc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the user's own apps on the all-services screen; dragging is switched on while
 * editing.
 */
public class DragGridView extends GridView {
    private boolean isDrag;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows every row: the grid sits inside the screen's scroll view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }
}
