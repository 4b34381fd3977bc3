/*
 * Formats dates in a chosen time zone on a copy of the format, so the caller's format keeps its
 * own zone.
 */
package com.alsadex.utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    /** Formats in the given time zone without changing the shared format. */
    public static String format(Date date, TimeZone timeZone, DateFormat format) {
        DateFormat zoned = (DateFormat) format.clone();
        // A null time zone keeps the zone the format already had.
        if (timeZone != null) {
            zoned.setTimeZone(timeZone);
        }
        return zoned.format(date);
    }

    public static String formatDate(Date date, TimeZone timeZone) {
        return format(date, timeZone, DateFormat.getDateInstance(DateFormat.LONG));
    }
}
