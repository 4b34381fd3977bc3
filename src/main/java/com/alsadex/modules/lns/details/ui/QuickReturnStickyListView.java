/*
 * Wraps any StickyListHeadersAdapter in SectionAdapter before handing it to ListView, so each row
 * box carries its section header inline. Other adapters pass through unwrapped. getAdapter still
 * returns the caller's adapter so it can be cast back, and scrollToPosition and setActionsColor
 * wrap the selection and selector calls.
 */
package com.alsadex.modules.lns.details.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.graphics.ColorUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The detail list: a ListView that shows a StickyListHeadersAdapter's section header above each
 * section's first row. getAdapter returns the adapter that was set.
 */
public class QuickReturnStickyListView extends ListView {

    /**
     * The adapter as given, kept apart from the wrapper that ListView holds.
     */
    private ListAdapter mAdapter;

    public QuickReturnStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter instanceof StickyListHeadersAdapter ? new SectionAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /** Headers scroll with their sections; this list does not pin them, as the profile screens ask. */
    public void setAreHeadersSticky(boolean sticky) {
    }

    /** Scrolls so that the row at position starts offset pixels below the top. */
    public void scrollToPosition(int position, int offset) {
        setSelectionFromTop(position, offset);
    }

    /** The actions colour tints the highlight of a pressed row. */
    public void setActionsColor(int color) {
        // Alpha 60 of 255 keeps the colour's hue but makes the pressed highlight roughly a quarter
        // opaque.
        setSelector(new ColorDrawable(ColorUtils.setAlphaComponent(color, 60)));
    }

    /** Puts each row in a box, below its section's header when it is the section's first row. */
    private static class SectionAdapter extends BaseAdapter {

        /**
         * Delegates counts, ids, view types and observers to the wrapped adapter, so a data change
         * on it refreshes this list.
         */
        private final StickyListHeadersAdapter mRows;

        SectionAdapter(StickyListHeadersAdapter rows) {
            mRows = rows;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout box = convertView != null ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            // The row is always the box's last child, after the optional header. It is taken out
            // before the box is cleared and passed back to the wrapped adapter for reuse, while
            // the header is built fresh each time from null.
            View row = box.getChildCount() > 0 ? box.getChildAt(box.getChildCount() - 1) : null;
            box.removeAllViews();
            row = mRows.getView(position, row, box);
            // The first row's top margin (room for the screen's header) goes above its section header.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
            // Zeroing the margin after moving it to the box's padding stops the gap from showing
            // both above the header and between header and row.
            box.setPadding(0, params.topMargin, 0, 0);
            params.topMargin = 0;
            // A header is added at position 0 and wherever the header id differs from the previous
            // row's, so ids 1, 1, 2 put headers above rows 0 and 2.
            if (position == 0 || mRows.getHeaderId(position) != mRows.getHeaderId(position - 1)) {
                box.addView(mRows.getHeaderView(position, null, box));
            }
            box.addView(row);
            return box;
        }

        @Override
        public int getCount() {
            return mRows.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mRows.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mRows.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mRows.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mRows.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mRows.unregisterDataSetObserver(observer);
        }
    }
}
