/*
 * Plays a short one-shot scale pop on a view.
 */
package com.belvabex.common.utils;

import android.view.View;
import android.view.animation.ScaleAnimation;

public class LikeAnimationUtils {

    /**
     * The "like" pop: the view grows by half and shrinks back.
     */
    public static void bindAnimation(View view) {
        // Scales about the view's centre (pivot 0.5 of its own size) up to 1.5 times; one reverse
        // repeat shrinks it back, so the pop lasts 400 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }
}
