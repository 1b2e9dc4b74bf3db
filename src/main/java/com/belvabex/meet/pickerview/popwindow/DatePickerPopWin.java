/*
 * Shows a bottom popup with a cancel/confirm bar over three equal-width wheels for year, month (1
 * to 12) and day, and it can only be built through Builder. The constructor sets the wheels from
 * the Builder's optional hyphenated date, or from the current date, then uses updateDays to keep
 * the day wheel's upper bound in step with the year and month. Confirm reads the three wheels,
 * reports them to the listener with a zero-padded string and dismisses; cancel only dismisses.
 */
package com.belvabex.meet.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Year / month / day wheel shown from the bottom of the screen. "确定" hands the picked date to the
 * listener as yyyy-MM-dd and closes the window.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    public final TextView confirmView;
    public final TextView cancelView;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.END);
        // Zero width with weight 1 gives each label half the bar, so cancel sits on the left and
        // confirm, with gravity END, on the right.
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // The wheels stay at the current date unless dateChose splits into exactly three parts; a
        // null string, an empty string or any other shape keeps today.
        Calendar chosen = Calendar.getInstance();
        String[] parts = builder.dateChose == null ? new String[0] : builder.dateChose.split("-");
        if (parts.length == 3) {
            // Each part must parse as an integer, or parseInt throws. Calendar counts months from
            // zero, hence the minus one, and the default lenient Calendar rolls out-of-range input
            // forward, so February 30 of a common year becomes March 2.
            chosen.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        // The year must lie within minYear..maxYear to show as given.
        yearPicker.setValue(chosen.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(chosen.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // Must run before the day value is set, because the day wheel has no real upper bound
        // until updateDays sets it, so a day such as 31 would not fit.
        updateDays();
        dayPicker.setValue(chosen.get(Calendar.DAY_OF_MONTH));
        // Only year and month changes alter the number of days, so moving the day wheel needs no
        // recalculation.
        NumberPicker.OnValueChangeListener daysFollow = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(daysFollow);
        monthPicker.setOnValueChangedListener(daysFollow);

        cancelView.setOnClickListener(v -> dismissPopWin());
        confirmView.setOnClickListener(v -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            // The month is reported counted from 1, as shown on the wheel; %02d pads month 3 and
            // day 5 to 03 and 05.
            builder.listener.onDatePickCompleted(year, month, day, String.format("%d-%02d-%02d", year, month, day));
            dismissPopWin();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Day 1 keeps set() inside the picked month whatever today's day is, and getActualMaximum then
     * gives that month's length: February gives 29 in a leap year and 28 otherwise, and April
     * gives 30.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Anchored to the activity's decor view at the bottom with no offset; with the MATCH_PARENT
     * width it spans the window.
     */
    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopWin() {
        dismiss();
    }

    public static class Builder {
        private final Context context;
        /**
         * Must be non-null before confirm is tapped, since the confirm handler calls it without a
         * check.
         */
        private final OnDatePickedListener listener;
        private int minYear = 1900;
        /**
         * Read when the Builder is created, so the default range ends one year after the year
         * current at that moment.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        /**
         * Expected as year-month-day joined by hyphens, with the month counted from 1.
         */
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
