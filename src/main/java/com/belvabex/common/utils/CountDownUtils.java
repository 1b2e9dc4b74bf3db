package com.belvabex.common.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * Counts a "send code" button down second by second, showing the seconds left on it.
 */
public class CountDownUtils {

    public interface BaseResult {
        /**
         * Called as the count starts.
         */
        void onStart();

        /**
         * Called with true when the count has run out; not called once the activity is gone.
         */
        void onResult(Boolean isSuccess);
    }

    public static void countDown(final Activity activity, int seconds, final TextView textView, final BaseResult result) {
        result.onStart();
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!AppUtils.activityIsAlive(activity)) {
                    cancel();
                    return;
                }
                textView.setText(activity.getString(R.string.common_count_down_second, (int) ((millisUntilFinished + 500) / 1000)));
            }

            @Override
            public void onFinish() {
                if (AppUtils.activityIsAlive(activity)) {
                    result.onResult(true);
                }
            }
        }.start();
    }
}
