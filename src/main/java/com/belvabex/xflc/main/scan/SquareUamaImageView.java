package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

/**
 * A UamaImageView as high as it is wide (the picture grids of the result screens).
 */
public class SquareUamaImageView extends UamaImageView {
    public SquareUamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
