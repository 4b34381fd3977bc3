/*
 * Small string helpers around splitting and equality.
 */
package com.alsadex.utils;

import java.util.Objects;
import java.util.regex.Pattern;

public class StringUtils {

    /** Splits on the literal separator (not a regular expression). */
    public static String[] split(String text, String separator) {
        // Quoting makes a separator such as "|" or "." literal, and trailing empty parts are
        // dropped as String.split does.
        return text.split(Pattern.quote(separator));
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
