/*
 * Groups rows by the group text the cursor row holds. The header and display text are that text.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;

import com.alsadex.data.modules.EntityModule;
import com.alsadex.modules.lns.list.LnsCursorHelper;

public class TextSortKey implements SortKey {

    private String text;
    private EntityModule source;

    public TextSortKey(String text, EntityModule source) {
        this.text = text;
        this.source = source;
    }

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        return getDisplayText(cursor);
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        return LnsCursorHelper.getGroupText(cursor);
    }

    @Override
    public long getSortValue(Cursor cursor) {
        // Rows with equal group text share the string's hash as their value, and null text gives
        // 0.
        String entityModuleName = LnsCursorHelper.getGroupText(cursor);
        return entityModuleName != null ? entityModuleName.hashCode() : 0;
    }

}
