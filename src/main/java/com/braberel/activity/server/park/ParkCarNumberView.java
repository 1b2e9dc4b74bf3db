/*
 * Keeps a list of plates in step with a vertical column of rows that always ends with an add row.
 * Every row, editable or not, adds its plate to carNumbers. Only editable rows remove themselves
 * and their plate when tapped. The add row just asks the registered listener for a new plate.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plates of a card: one row each, then an "add" row that asks the host for a new plate.
 */
public class ParkCarNumberView extends LinearLayout {

    public interface CarlistClickListener {
        void addCarNumber();
    }

    private final List<String> carNumbers = new ArrayList<>();
    private CarlistClickListener listener;
    private final TextView addView;

    public ParkCarNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView = new TextView(context);
        addView.setId(R.id.tv_add_car);
        addView.setText(R.string.add_car_number);
        addView.setOnClickListener(v -> {
            if (listener != null) listener.addCarNumber();
        });
        addView(addView);
    }

    public void registerCarNoClickListener(CarlistClickListener listener) {
        this.listener = listener;
    }

    public void removeCarNoListener() {
        listener = null;
    }

    /** Plates already on the card: shown, not removable. */
    public void setUnEditCarNumbers(List<String> numbers) {
        for (String number : numbers) {
            addRow(number, false);
        }
    }

    public void addCarNumber(String number) {
        addRow(number, true);
    }

    private void addRow(String number, boolean editable) {
        carNumbers.add(number);
        TextView row = new TextView(getContext());
        row.setText(number);
        if (editable) {
            row.setOnClickListener(v -> {
                // remove(Object) drops the first equal plate, so with duplicate plates each tap
                // removes one entry.
                carNumbers.remove(number);
                removeView(row);
            });
        }
        // Each row is inserted just before the add row, which stays last. With only the add row,
        // childCount 1 gives index 0; with one plate already shown, it gives index 1.
        addView(row, getChildCount() - 1);
    }

    /**
     * Returns the internal list itself, so callers see every later add and removal.
     */
    public List<String> getCarNumbers() {
        return carNumbers;
    }
}
