package com.braberel.uamautil.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    private static String toastText;

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    /**
     * Shows nothing for a null context or empty text.
     */
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * The text of the last toast puts that toast up again rather than a second one: a refused
     * answer's message is shown by ServerPermissionUtils.handResult and often by its caller too.
     */
    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null || !msg.equals(toastText)) {
            toast = Toast.makeText(context, msg, duration);
            toastText = msg;
        }
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * Hides the last toast shown here, if any.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
