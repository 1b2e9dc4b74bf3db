package com.belvabex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the parking card ("2020.08.17" or "2020-08-17").
 */
public class DateUtils {

    /**
     * The day after the given date, in milliseconds (a renewal starts the day after the card ends).
     */
    public static long getAddStringToDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date.replace('.', '-')));
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
