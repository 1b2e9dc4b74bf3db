package com.braberel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;

/**
 * Fills the head bar (layout_style_head: head_left_tv, head_title_tv, head_right_tv) of the
 * screens that include it.
 */
public class StyleUtil {

    /** Title only; the left side is hidden. */
    public static void customStyleWithHome(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.head_title_tv)).setText(title);
        activity.findViewById(R.id.head_left_tv).setVisibility(View.GONE);
        activity.findViewById(R.id.head_right_tv).setVisibility(View.GONE);
    }

    /** Title and a left back button that closes the screen. */
    public static void customStyleWithLeft(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.head_title_tv)).setText(title);
        TextView left = activity.findViewById(R.id.head_left_tv);
        left.setText("<");
        left.setOnClickListener(v -> activity.finish());
        activity.findViewById(R.id.head_right_tv).setVisibility(View.GONE);
    }

    /** Title, a left back button and a right text button. */
    public static void customStyleWithRightText(Activity activity, String title, String rightText,
                                                View.OnClickListener rightListener) {
        head(activity, title, "<", v -> activity.finish(), rightText, rightListener);
    }

    /** Title, a left back button and an image button on the right. */
    public static void customStyleWithBoth1(Activity activity, String title, View.OnClickListener leftListener,
                                            int rightRes, View.OnClickListener rightListener) {
        head(activity, title, "<", leftListener, "", rightListener);
        ((TextView) activity.findViewById(R.id.head_right_tv)).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightRes, 0);
    }

    /** Title, a left back button and an image button on the right. */
    public static void customStyleWithRight(Activity activity, String title, int rightRes, View.OnClickListener rightListener) {
        customStyleWithBoth1(activity, title, v -> activity.finish(), rightRes, rightListener);
    }

    /** Title, a left text button (cancel) and a right text button. */
    public static void customStyleWithBoth2(Activity activity, String title, View.OnClickListener leftListener,
                                            String rightText, View.OnClickListener rightListener) {
        head(activity, title, activity.getString(R.string.common_cancel), leftListener, rightText, rightListener);
    }

    /** Title, the left back arrow and a right text button. */
    public static void titleBackListenerWithRightTextListener(Activity activity, String title, View.OnClickListener backListener,
                                                              String rightText, View.OnClickListener rightListener) {
        head(activity, title, "<", backListener, rightText, rightListener);
    }

    /** Title, a left text button that closes the screen and a right text button. */
    public static void customStyleWithRightText(Activity activity, String title, String leftText, String rightText,
                                                View.OnClickListener rightListener) {
        head(activity, title, leftText, v -> activity.finish(), rightText, rightListener);
    }

    /** Title, a left text button and a shown right text button, each with its listener. */
    private static void head(Activity activity, String title, CharSequence leftText, View.OnClickListener leftListener,
                             String rightText, View.OnClickListener rightListener) {
        ((TextView) activity.findViewById(R.id.head_title_tv)).setText(title);
        TextView left = activity.findViewById(R.id.head_left_tv);
        left.setText(leftText);
        left.setOnClickListener(leftListener);
        TextView right = activity.findViewById(R.id.head_right_tv);
        right.setText(rightText);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(rightListener);
    }
}
