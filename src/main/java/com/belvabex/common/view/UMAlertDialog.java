/*
 * Extends AlertDialog.Builder with button setters that all share one closing listener. Each setter
 * returns the UMBuilder, so calls can be chained with the builder's other methods.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog builder of the app. The *Str methods add a button that only closes the dialog.
 */
public class UMAlertDialog {

    public static class UMBuilder extends AlertDialog.Builder {
        /**
         * Static and stateless, so one instance serves every builder and dialog; it acts only on
         * the dialog it is handed.
         */
        private static final DialogInterface.OnClickListener DISMISS = (dialog, which) -> dialog.dismiss();

        public UMBuilder(Context context) {
            super(context);
        }

        public UMBuilder setNegativeButtonStr(int textId) {
            setNegativeButton(textId, DISMISS);
            // Returning this keeps the UMBuilder type through a chain of calls.
            return this;
        }

        public UMBuilder setNegativeButtonStr(CharSequence text) {
            setNegativeButton(text, DISMISS);
            return this;
        }

        public UMBuilder setNeutralButtonStr(int textId) {
            setNeutralButton(textId, DISMISS);
            return this;
        }

        public UMBuilder setNeutralButtonStr(CharSequence text) {
            setNeutralButton(text, DISMISS);
            return this;
        }
    }
}
