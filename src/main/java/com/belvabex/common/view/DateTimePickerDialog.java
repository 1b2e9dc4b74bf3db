/*
 * Shows two NumberPickers side by side in an AlertDialog, one over dateList and one over a time
 * list. The date picker's change listener swaps the time list through setTimes: timeZeroList for
 * index 0 and timeNormalList for any other index. Each swap resets the time to its first entry. On
 * OK the listener, if one is set, gets the date and time strings at the pickers' current indices.
 */
package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belvabex.common.R;

import java.util.List;

/**
 * Picks a date and a time from the given lists. The first date offers timeZeroList (today's
 * remaining times), every other date timeNormalList.
 */
public class DateTimePickerDialog extends AlertDialog {
    private OnDateTimeSetListener listener;

    public DateTimePickerDialog(Context context, final List<String> dateList, final List<String> timeZeroList,
                                final List<String> timeNormalList) {
        super(context);
        final NumberPicker datePicker = new NumberPicker(context);
        final NumberPicker timePicker = new NumberPicker(context);
        datePicker.setMinValue(0);
        // An empty dateList gives a max of -1, which NumberPicker rejects, so each list needs at
        // least one entry.
        datePicker.setMaxValue(dateList.size() - 1);
        datePicker.setDisplayedValues(dateList.toArray(new String[0]));
        setTimes(timePicker, timeZeroList);
        datePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                setTimes(timePicker, newVal == 0 ? timeZeroList : timeNormalList));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(datePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(timePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        setView(layout);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.common_cancel), (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            if (listener != null) {
                // The time label is read back from the picker rather than from a list, so it
                // matches whichever list is showing.
                String[] times = timePicker.getDisplayedValues();
                listener.OnDateTimeSet(this, dateList.get(datePicker.getValue()), times[timePicker.getValue()]);
            }
        });
    }

    private static void setTimes(NumberPicker picker, List<String> times) {
        // The old labels must go before the range changes, or a shorter list would not fit them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(times.size() - 1);
        picker.setDisplayedValues(times.toArray(new String[0]));
        // Each list change starts at the first time, because the old index may be past the end of
        // the new list.
        picker.setValue(0);
    }

    public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, String date, String time);
    }
}
