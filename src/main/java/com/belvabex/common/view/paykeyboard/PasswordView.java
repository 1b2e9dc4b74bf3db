/*
 * Builds the whole pay-password panel in code: a header with a close icon and a centred title, a
 * row of six bordered boxes, a forget-password link, and a four-row number pad. Each key tap goes
 * to onKey. onKey edits the private password buffer, redraws all six boxes as dots or blanks, and
 * calls the finish listener when the sixth digit arrives. The close icon and forget link get no
 * listeners here; callers reach them through their getters and attach their own.
 */
package com.belvabex.common.view.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay password entry with its own number pad: a close button, the six boxes, a
 * "forget password" link and the keys 0-9 and delete.
 */
public class PasswordView extends LinearLayout {
    /**
     * Sets both the number of boxes and the cap on digits, and onKey relies on the two being
     * equal.
     */
    private static final int LENGTH = 6;

    /**
     * Holds the digits typed so far, at most LENGTH characters; the boxes show only dots.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final ImageView cancelImageView;
    private final TextView forgetTextView;
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelImageView = new ImageView(context);
        cancelImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        header.addView(cancelImageView, new LayoutParams(dp(44), dp(44)));
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // An empty 44 dp view balances the close icon so the title stays centred in the row.
        header.addView(new TextView(context), new LayoutParams(dp(44), dp(44)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(0, dp(16), 0, dp(8));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.LTGRAY);
            box.setBackground(border);
            boxes[i] = box;
            boxRow.addView(box, new LayoutParams(dp(44), dp(44)));
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        forgetTextView = new TextView(context);
        forgetTextView.setText("忘记密码？");
        forgetTextView.setGravity(Gravity.END);
        forgetTextView.setPadding(dp(16), dp(8), dp(16), dp(16));
        addView(forgetTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Twelve labels laid out three per row give four rows; the empty tenth label fills the
        // bottom-left cell.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            final String key = keys[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The blank cell gets no listener, so tapping it does nothing.
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
            row.addView(keyView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onKey(String key) {
        // Delete on an empty buffer changes nothing but still redraws the boxes.
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            // A digit after the sixth returns before the redraw and before the listener, so the
            // finish call is not repeated.
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires each time the length reaches six, so deleting one digit and typing another calls
        // the listener a second time.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    private int dp(int value) {
        // Uses the same rounding as Util.dp2px: 44 dp at density 2.0 gives 88 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public ImageView getCancelImageView() {
        return cancelImageView;
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }
}
