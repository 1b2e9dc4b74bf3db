package com.braberel.uamautil.timetype;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getSystemTime() {
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * How many whole units ("DAY", "HOUR", "MINUTE", else seconds) lie from start to end, both
     * "yyyy-MM-dd HH:mm:ss"; 0 when either cannot be read.
     */
    public static long getTimeDifference(String unit, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
        long millis;
        try {
            millis = format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            return 0;
        }
        switch (unit) {
            case "DAY":
                return millis / (24 * 60 * 60 * 1000);
            case "HOUR":
                return millis / (60 * 60 * 1000);
            case "MINUTE":
                return millis / (60 * 1000);
            default:
                return millis / 1000;
        }
    }
}
