/*
 * Groups rows by the date in each cursor row, formatted through the three injected DateFormats.
 * The header carries the raw epoch milliseconds, and the sort value is the hash of the full-format
 * string. Display text peeks at the previous row to choose between the section format and the full
 * format.
 */
package com.alsadex.modules.lns.list.sort.keys;

import android.database.Cursor;
import android.text.TextUtils;

import com.alsadex.models.LnsCategory;
import com.alsadex.modules.lns.list.LnsCursorHelper;

import java.text.DateFormat;
import java.util.Date;

public class CategoryDateSortKey implements SortKey {

    private LnsCategory category;

    private DateFormat fullDateFormat;
    private DateFormat sectionDateFormat;
    private DateFormat comparisonDateFormat;

    public CategoryDateSortKey(LnsCategory category, DateFormat fullDateFormat, DateFormat sectionDateFormat,
                               DateFormat comparisonDateFormat) {
        this.category = category;
        this.fullDateFormat = fullDateFormat;
        this.sectionDateFormat = sectionDateFormat;
        this.comparisonDateFormat = comparisonDateFormat;
    }

    @Override
    public CharSequence getHeaderText(Cursor cursor) {
        return LnsCursorHelper.getDate(cursor) == null ? null : String.valueOf(LnsCursorHelper.getDate(cursor).getTime());
    }

    @Override
    public CharSequence getDisplayText(Cursor cursor) {
        // sectionDateFormat is chosen when the row shares its comparison-format date with the
        // previous row, or when the category has a non-empty type other than "all" and a "date"
        // display. Otherwise fullDateFormat is used.
        boolean showFullDate = false;
        if (isSameDateAsPrevious(cursor)) {
            showFullDate = true;
        } else if (category != null) {
            if (!TextUtils.isEmpty(category.getType())) {
                if (!category.getType().equals("all")) {
                    if ("date".equals(category.getDisplay())) {
                        showFullDate = true;
                    }
                }
            }
        }
        DateFormat dateFormat = showFullDate ? sectionDateFormat : fullDateFormat;
        Date date = LnsCursorHelper.getDate(cursor);
        return date == null ? "" : dateFormat.format(date);
    }

    @Override
    public long getSortValue(Cursor cursor) {
        Date date = LnsCursorHelper.getDate(cursor);
        // Rows whose dates format to the same full string share one value, and a missing date
        // yields 0.
        return date == null ? 0 : fullDateFormat.format(date).hashCode();
    }

    /**
     * Moves the shared cursor to the previous row and back again, so callers see the cursor's
     * position unchanged. The first row, or a missing date on either row, counts as not the same.
     */
    private boolean isSameDateAsPrevious(Cursor cursor) {
        int originalPosition = cursor.getPosition();
        if (originalPosition == 0)
            return false;
        Date currentDate = LnsCursorHelper.getDate(cursor);
        boolean hasPrevious = cursor.moveToPrevious();
        if (!hasPrevious)
            return false;
        Date previousDate = LnsCursorHelper.getDate(cursor);
        cursor.moveToPosition(originalPosition);
        return currentDate != null && previousDate != null
                && comparisonDateFormat.format(currentDate).equals(comparisonDateFormat.format(previousDate));
    }
}
