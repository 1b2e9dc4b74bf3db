/*
 * The constructor inflates the layout and wires the confirm button, which reads and trims the
 * typed text. The listener may be set after construction, because the click reads the field at
 * click time.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.braberel.R;

/**
 * Asks for a new label; a non-empty one goes to the listener and closes the dialog.
 */
public class SelectTagDialog extends Dialog {
    private OnTagSetListener onTagSetListener;

    public interface OnTagSetListener {
        void setTag(String tag);
    }

    public SelectTagDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select_tag);
        EditText input = findViewById(R.id.tag_input);
        findViewById(R.id.tag_ok).setOnClickListener(v -> {
            String tag = input.getText().toString().trim();
            // Input that is empty or only whitespace is ignored, and with no listener set the
            // dialog also stays open, so the typed text is kept.
            if (!TextUtils.isEmpty(tag) && onTagSetListener != null) {
                onTagSetListener.setTag(tag);
                dismiss();
            }
        });
    }

    public void setOnTagSetListener(OnTagSetListener onTagSetListener) {
        this.onTagSetListener = onTagSetListener;
    }
}
