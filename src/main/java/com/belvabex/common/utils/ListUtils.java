/*
 * Null-tolerant list checks: a null list counts as empty and as size 0.
 */
package com.belvabex.common.utils;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * True for a null list as well as for an empty one.
     */
    public static boolean isNull(List<?> list) {
        return !isNotEmpty(list);
    }

    /**
     * 0 for null.
     */
    public static int listSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
