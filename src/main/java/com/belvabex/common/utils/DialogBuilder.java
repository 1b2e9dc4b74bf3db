/*
 * Builds and shows a two-button AlertDialog in one call. The dialog is not returned, so callers
 * can react only through the listeners, and cancelable decides whether the back key can close it.
 * A null listener still lets its button close the dialog.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder {

    /**
     * A dialog with a positive and a negative button, each closing it after its listener.
     */
    public static void showDialog(Context context, String title, String message,
                                  String positive, DialogInterface.OnClickListener positiveListener,
                                  String negative, DialogInterface.OnClickListener negativeListener,
                                  boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .setCancelable(cancelable)
                .show();
    }
}
