package com.belvabex.common.utils;

import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.view.UMAlertDialog;

/**
 * A tip with an OK button that calls the listener, and a cancel button that only closes.
 */
public class TipAlertDialog {

    /**
     * @param cancel null for the default cancel text
     */
    public static void showTip(Context context, String ok, String cancel, String tip, final SuccessListener listener) {
        new UMAlertDialog.UMBuilder(context)
                .setNegativeButtonStr(cancel != null ? cancel : context.getString(R.string.common_cancel))
                .setPositiveButton(ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.success();
                    }
                })
                .setMessage(tip)
                .show();
    }
}
