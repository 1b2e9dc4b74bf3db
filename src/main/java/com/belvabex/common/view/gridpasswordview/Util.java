package com.belvabex.common.view.gridpasswordview;

import android.content.Context;

/**
 * Unit conversion for the views.
 */
public class Util {

    /**
     * Adds 0.5 before the int cast so the result rounds to the nearest pixel: 10 dp at density 1.5
     * gives 15 px.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
