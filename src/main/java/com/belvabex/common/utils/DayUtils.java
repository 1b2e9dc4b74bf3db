package com.belvabex.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Two-digit hour and minute labels for the time pickers.
 */
public class DayUtils {

    /**
     * Labels from start to 23, for example getHourAllList(22) gives ["22", "23"].
     */
    public static List<String> getHourAllList(int start) {
        return numbers(start, 23);
    }

    /**
     * Labels from start to 59.
     */
    public static List<String> getMinuteAllList(int start) {
        return numbers(start, 59);
    }

    private static List<String> numbers(int start, int end) {
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }
}
