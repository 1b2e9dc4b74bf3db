/*
 * True only for a non-null collection with at least one element.
 */
package com.belvabex.common.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean hasData(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
