/*
 * Parses text with two single-character separators into a jagged array of rows.
 */
package com.alsadex.utils;

import java.util.regex.Pattern;

public class StringArrayUtils {

    /** Splits into rows on rowSeparator, then each row into values on valueSeparator. */
    public static String[][] splitToMatrix(String text, char rowSeparator, char valueSeparator) {
        // Both separators match literally, and trailing empty parts are dropped, so "a,b;c" gives
        // [[a, b], [c]].
        String[] rows = text.split(Pattern.quote(String.valueOf(rowSeparator)));
        String[][] matrix = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            matrix[i] = rows[i].split(Pattern.quote(String.valueOf(valueSeparator)));
        }
        return matrix;
    }
}
