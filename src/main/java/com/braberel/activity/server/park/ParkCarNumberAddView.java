/*
 * Provides an input panel for one new plate that reports to a single registered host. The sure
 * button sends the trimmed, upper-cased text to the host. A tap on the panel that no child takes
 * asks the host to close it.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braberel.R;

/**
 * The input of a new plate: sure hands the upper-cased plate to the host, a tap elsewhere closes it.
 */
public class ParkCarNumberAddView extends LinearLayout {

    public interface CarNumberAddViewClickListener {
        void tvSureAddCarNumber(String s);

        void allAddViewClick();
    }

    private CarNumberAddViewClickListener listener;
    private final EditText editCarNumber;

    public ParkCarNumberAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.park_car_number_add_view, this);
        editCarNumber = findViewById(R.id.edit_car_number);
        findViewById(R.id.tv_sure_add).setOnClickListener(v -> {
            // For example, " ab12 " becomes "AB12". Blank input, or no host, leaves the text in
            // place and does nothing.
            String number = editCarNumber.getText().toString().trim().toUpperCase();
            if (TextUtils.isEmpty(number) || listener == null) return;
            // The field is cleared before the callback, so it is empty the next time the panel is
            // shown.
            editCarNumber.setText("");
            listener.tvSureAddCarNumber(number);
        });
        setOnClickListener(v -> {
            if (listener != null) listener.allAddViewClick();
        });
    }

    public void registerCarNumberAddViewClickListener(CarNumberAddViewClickListener listener) {
        this.listener = listener;
    }

    public void removeCarNumberAddViewClickListener() {
        listener = null;
    }

    public void showSoftInputFromWindow() {
        // The field is focused first so the keyboard attaches to it. showSoftInput is skipped if
        // the input method service is unavailable.
        editCarNumber.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editCarNumber, 0);
    }
}
