/*
 * Wraps ConvertUtils for converting between dp and pixels; both directions return an int.
 */
package com.braberel.uamautil.unittype;

import android.content.Context;

import com.belvabex.common.utils.ConvertUtils;

public class PixelUtils {

    public static int dp2px(Context context, float dpValue) {
        return ConvertUtils.dip2px(context, dpValue);
    }

    /**
     * Takes whole pixels, while dp2px accepts a fractional dp value.
     */
    public static int px2dp(Context context, int pxValue) {
        return ConvertUtils.px2dip(context, pxValue);
    }
}
