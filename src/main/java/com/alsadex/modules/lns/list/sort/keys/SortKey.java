/*
 * Implementations read all three values from the cursor's current row, so callers position the
 * cursor first.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;

/**
 * The section of a list row: its sort value, section header text and display text.
 */
public interface SortKey {

    CharSequence getHeaderText(Cursor cursor);

    CharSequence getDisplayText(Cursor cursor);

    long getSortValue(Cursor cursor);
}
