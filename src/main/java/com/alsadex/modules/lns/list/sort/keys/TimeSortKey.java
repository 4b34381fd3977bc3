package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;

import com.alsadex.modules.lns.list.LnsCursorHelper;
import com.alsadex.utils.DateFormatter;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Groups rows by their short-format time of day, rendered through DateFormatter in the stored time
 * zone.
 */
public class TimeSortKey implements SortKey {

    private DateFormat timeFormat;
    private TimeZone timeZone;

    public TimeSortKey(TimeZone timeZone) {
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        this.timeZone = timeZone;
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? "" : DateFormatter.format(date, timeZone, timeFormat);
    }

    @Override
    public long getSortValue(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        // Rows whose times format to the same short string share a value, and a missing date gives
        // 0.
        return date == null ? 0 : DateFormatter.format(date, timeZone, timeFormat).hashCode();
    }

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? null : String.valueOf(date.getTime());
    }

}
