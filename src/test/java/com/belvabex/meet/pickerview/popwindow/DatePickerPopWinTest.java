/*
 * Shows the date picker popup over a bare activity, preset to a chosen date. It checks that the
 * day wheel fits that month, then confirms a new day and checks that the callback receives the
 * pick as a year-month-day string and that the popup is dismissed.
 */
package com.belvabex.meet.pickerview.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPopWinTest {

    @Test
    public void opensOnTheChosenDateAndHandsBackThePickAsYearMonthDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda store the result, because a local variable captured
        // by a lambda must be effectively final.
        String[] picked = new String[1];
        DatePickerPopWin popWin = new DatePickerPopWin.Builder(activity, (year, month, day, dateDesc) -> picked[0] = dateDesc)
                .minYear(2030).maxYear(2200).dateChose("2030-02-28").build();
        popWin.showPopWin(activity);
        assertTrue(popWin.isShowing());
        // The day wheel ends at the chosen month's last day: February 2030 has 28.
        assertEquals(28, popWin.dayPicker.getMaxValue());
        // Only the day wheel moves, so year and month stay at 2030-02 and the description becomes
        // the zero-padded "2030-02-14".
        popWin.dayPicker.setValue(14);

        // dayPicker and confirmView are reached directly, which works because the test shares the
        // popup's package.
        popWin.confirmView.performClick();
        assertEquals("2030-02-14", picked[0]);
        assertFalse(popWin.isShowing());
    }
}
