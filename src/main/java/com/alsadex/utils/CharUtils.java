/*
 * Computes the section letters used by alphabetical lists.
 */
package com.alsadex.utils;

import java.text.Normalizer;

public class CharUtils {

    /** The section letter of a first character: its base capital letter, '#' for a non-letter. */
    public static char getSortCode(char c) {
        // NFD splits an accented letter into its base and a combining mark, so 'é' gives 'e' and
        // then 'E', while '3' gives '#'.
        char base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0);
        return Character.isLetter(base) ? Character.toUpperCase(base) : '#';
    }
}
