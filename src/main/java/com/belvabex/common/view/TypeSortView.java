/*
 * Builds three equal-width tabs in the same order as Type's constants, so each tab's index is also
 * its Type's ordinal. A tap recolours the tabs through select and then passes the Type to the
 * listener. The first tab is marked during construction without notifying anyone.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;

/**
 * The sort bar of a product list: comprehensive, sales or price. Tapping a tab marks it and tells
 * the listener.
 */
public class TypeSortView extends LinearLayout {
    private ChooseTypeListener listener;

    public TypeSortView(Context context) {
        this(context, null);
    }

    public TypeSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Must match Type's constants in order and count, because Type.values()[i] pairs each
        // label with a type by index.
        int[] names = {R.string.views_sort_comprehensive, R.string.views_sort_sales, R.string.views_sort_price};
        for (int i = 0; i < names.length; i++) {
            final TextView tab = new TextView(context);
            // Captured per tab so that the click lambda reports this tab's own type.
            final Type type = Type.values()[i];
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                select(type);
                if (listener != null) {
                    listener.select(type);
                }
            });
            // Width 0 with weight 1 gives each of the three tabs a third of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs before any listener can be set, so the default mark is only visual.
        select(Type.comprehensive);
    }

    private void select(Type type) {
        // Colours by child position: price has ordinal 2, so the third child gets the main colour
        // and the others get the normal text colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == type.ordinal() ? R.color.common_color_main : R.color.common_text));
        }
    }

    public void setListener(ChooseTypeListener listener) {
        this.listener = listener;
    }

    public enum Type {
        comprehensive, sales, price
    }

    public interface ChooseTypeListener {
        void select(Type type);
    }
}
