/*
 * Groups rows by the sort code of the first character of their sort text. The display text is that
 * code cast back to a char, and the header is its first character.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;
import android.text.TextUtils;

import com.alsadex.modules.lns.list.LnsCursorHelper;
import com.alsadex.utils.CharUtils;

public class InitialSortKey implements SortKey {

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        return String.valueOf(getDisplayText(cursor).charAt(0));
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        return String.valueOf((char)getSortValue(cursor));
    }

    @Override
    public long getSortValue(Cursor cursor) {
        // A null cursor or empty sort text yields 0, so the display text becomes the single
        // character with code zero.
        if (cursor != null) {
            String text = LnsCursorHelper.getSortText(cursor);
            if (!TextUtils.isEmpty(text)) {
                return CharUtils.getSortCode(text.charAt(0));
            }
        }
        return 0;
    }

}
