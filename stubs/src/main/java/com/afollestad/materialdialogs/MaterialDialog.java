// Stand-in for material-dialogs (com.afollestad.materialdialogs), written from the app's callers:
// the served 0.9.x AAR is built on the pre-AndroidX support library (RecyclerView v7). A plain
// AlertDialog with the content and its buttons.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final AlertDialog dialog;

    /**
     * Built as a platform AlertDialog with only a message, a positive and a negative button, so
     * the library's own theming, titles, lists and other options have no effect here.
     */
    private MaterialDialog(Builder b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(b.context).setMessage(b.content);
        if (b.positiveText != null) {
            builder.setPositiveButton(b.positiveText, (d, w) -> {
                if (b.onPositive != null) b.onPositive.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (b.negativeText != null) {
            builder.setNegativeButton(b.negativeText, null);
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int res) {
            positiveText = context.getText(res);
            return this;
        }

        public Builder negativeText(int res) {
            return negativeText(context.getText(res));
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog d = new MaterialDialog(this);
            d.show();
            return d;
        }
    }
}
