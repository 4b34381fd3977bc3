/*
 * Null-tolerant checks: a null collection or array counts as empty, and contains uses equals
 * through Arrays.asList, so a null value matches a null element.
 */
package com.alsadex.utils;

import java.util.Arrays;
import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** False for a null array. */
    public static boolean contains(Object[] array, Object value) {
        return array != null && Arrays.asList(array).contains(value);
    }
}
