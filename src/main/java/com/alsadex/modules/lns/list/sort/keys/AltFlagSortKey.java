/*
 * Groups cursor rows by the alternate flag of LnsCursorHelper. The sort value is 0 when the flag
 * is set and 1 otherwise. Display and header text map 0 to trueText and 1 to falseText, so the
 * header always matches the display text.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;

import com.alsadex.modules.lns.list.LnsCursorHelper;

public class AltFlagSortKey implements SortKey {

    private CharSequence trueText;
    private CharSequence falseText;

    public AltFlagSortKey(CharSequence trueText, CharSequence falseText) {
        this.trueText = trueText;
        this.falseText = falseText;
    }

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        return getDisplayText(cursor);
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        return getSortValue(cursor) == 0 ? trueText : falseText;
    }

    @Override
    public long getSortValue(Cursor cursor) {
        return LnsCursorHelper.isAltFlagSet(cursor) ? 0 : 1;
    }

}
