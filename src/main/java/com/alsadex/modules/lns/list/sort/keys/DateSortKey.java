/*
 * Groups rows by calendar day using a long date format fixed to the given time zone. The header is
 * the raw epoch milliseconds, the display text is the formatted day, and the sort value is that
 * string's hash. All times on one day in the zone therefore share a value, and a missing date
 * gives "" and 0.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;

import com.alsadex.modules.lns.list.LnsCursorHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateSortKey implements SortKey {

    private DateFormat dateFormat;

    public DateSortKey(TimeZone timeZone) {
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        dateFormat.setTimeZone(timeZone);
    }

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? null : String.valueOf(date.getTime());
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? "" : dateFormat.format(date);
    }

    @Override
    public long getSortValue(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? 0 : dateFormat.format(date).hashCode();
    }

}
