package com.braberel.uamautil.datatype;

public class StringUtils {

    /**
     * Joins the strings in order, skipping nulls.
     */
    public static String concatString(String... strings) {
        StringBuilder sb = new StringBuilder();
        if (strings != null) {
            for (String s : strings) {
                if (s != null) {
                    sb.append(s);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The string as an int, 0 when it is not a number.
     */
    public static int StringToInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
