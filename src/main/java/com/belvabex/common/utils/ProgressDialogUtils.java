/*
 * Keeps at most one progress dialog open in a static field shared by all callers. Each show closes
 * the previous dialog first, and cancelProgress dismisses it and clears the field.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * One loading dialog at a time.
 */
public class ProgressDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        showProgress(context, null);
    }

    /**
     * Shows nothing unless context is a running Activity. A dialog still showing is closed first.
     */
    public static void showProgress(Context context, String message) {
        // Closing before the activity check means even a call with a dead or non-activity context
        // removes any old dialog.
        cancelProgress();
        if (!(context instanceof Activity) || !AppUtils.activityIsAlive((Activity) context)) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void showWhiteProgress(Context context, String message) {
        showProgress(context, message);
    }

    public static void cancelProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }
}
