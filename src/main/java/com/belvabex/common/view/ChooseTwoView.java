/*
 * Shows two equal-width text choices in a row and stores the selected one in the int choose. Each
 * choice's click handler stores its own index, recolours both labels through showChoice and then
 * notifies the single listener if one is set. The constructor must create both labels before it
 * calls showChoice, because showChoice reads both fields.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * Two exclusive choices side by side. getChoose() is 0 until one is tapped, then 1 or 2.
 */
public class ChooseTwoView extends LinearLayout {
    private final TextView first;
    private final TextView second;
    /**
     * The selected choice: 0 until a tap, then 1 or 2. Only the click handlers set up in addChoice
     * change it.
     */
    private int choose;
    private ChosenChangeListener listener;

    public ChooseTwoView(Context context) {
        this(context, null);
    }

    public ChooseTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        first = addChoice(context, 1);
        second = addChoice(context, 2);
        // choose is still 0 here, so both labels get the normal text colour.
        showChoice();
    }

    private TextView addChoice(Context context, final int index) {
        TextView choice = new TextView(context);
        choice.setGravity(Gravity.CENTER_VERTICAL);
        choice.setOnClickListener(v -> {
            // Tapping the choice that is already selected stores the same index again and still
            // notifies the listener.
            choose = index;
            showChoice();
            if (listener != null) {
                listener.change(index);
            }
        });
        // Zero width with weight 1 splits the row's width evenly between the two choices.
        addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return choice;
    }

    private void showChoice() {
        first.setTextColor(ContextCompat.getColor(getContext(), choose == 1 ? R.color.common_color_main : R.color.common_text));
        second.setTextColor(ContextCompat.getColor(getContext(), choose == 2 ? R.color.common_color_main : R.color.common_text));
    }

    public void setChooseText(String firstText, String secondText) {
        first.setText(firstText);
        second.setText(secondText);
    }

    public void setTextSize(int dimenId) {
        float size = getResources().getDimension(dimenId);
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        second.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Keeps one listener, and a later call replaces it. Passing null stops notifications.
     */
    public void addChosenChangeListener(ChosenChangeListener listener) {
        this.listener = listener;
    }

    public int getChoose() {
        return choose;
    }

    public interface ChosenChangeListener {
        void change(int i);
    }
}
