/*
 * Static readers that look up each column by name on every call. They work on any cursor whose
 * projection includes the column and throw IllegalArgumentException when it is missing.
 */
package com.alsadex.modules.lns.list;

import android.database.Cursor;

import java.util.Date;

/**
 * Reads the entity columns of a list cursor (LnsEntityDao.PROJECTION_DISTINCT_CURSOR) by name.
 */
public class LnsCursorHelper {

    /** START_DATE, null when the row has none. */
    public static Date getDate(Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow("START_DATE");
        // The column holds milliseconds since the epoch, converted to a Date.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }

    public static String getSortText(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
    }

    public static String getGroupText(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("NAME2"));
    }

    /** True when the row is highlighted. */
    public static boolean isFlagSet(Cursor cursor) {
        // Any non-zero integer counts as set, and the same rule applies to PRINCIPAL below.
        return cursor.getInt(cursor.getColumnIndexOrThrow("HIGHLIGHTED")) != 0;
    }

    /** True when the row is a principal entity. */
    public static boolean isAltFlagSet(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow("PRINCIPAL")) != 0;
    }
}
