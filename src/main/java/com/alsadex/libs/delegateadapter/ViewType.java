/*
 * Lists the row layouts delegates draw into and pairs each with the holder class that caches its
 * child views. The dispatcher inflates a constant's layout for a fresh row and reports the
 * constant's ordinal as the ListView view type. Delegates then call getViewHolder on that row to
 * get the holder stored in its tag, creating it on first use.
 */
package com.alsadex.libs.delegateadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.jasfgg.R;

/**
 * The row layouts that delegates draw into, each with its holder.
 */
public enum ViewType {
    EDIT_TEXT(R.layout.lns_details_row_edit_text),
    TEXT_ICON(R.layout.lns_details_row_text_icon),
    TEXT_LINEARLAYOUT(R.layout.lns_details_row_linear_layout),
    GALLERY(R.layout.lns_details_row_gallery),
    /**
     * Shares the linear-layout file with TEXT_LINEARLAYOUT but is its own view type, so ListView
     * never recycles one kind of row as the other, and each gets its own holder class.
     */
    AUDIOGUIDE(R.layout.lns_details_row_linear_layout),
    MAPVIEW(R.layout.lns_details_row_map),
    TAGVIEW(R.layout.lns_details_row_tags);

    private final int mLayout;

    ViewType(int layout) {
        mLayout = layout;
    }

    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the ListView adds the row itself; parent only supplies
        // layout params.
        return inflater.inflate(mLayout, parent, false);
    }

    /** The holder kept in the view's tag, made on first use. */
    public AbstractViewHolder getViewHolder(View view) {
        // A tag that is not a holder, such as null on a fresh view, is replaced. An existing
        // holder is kept as is, even one of another subclass; recycling by view type is what keeps
        // the holder matching its layout.
        if (!(view.getTag() instanceof AbstractViewHolder)) {
            view.setTag(newViewHolder(view));
        }
        return (AbstractViewHolder) view.getTag();
    }

    private AbstractViewHolder newViewHolder(View view) {
        switch (this) {
            case EDIT_TEXT:
                return new AbstractViewHolder.EditTextViewHolder(view);
            case TEXT_ICON:
                return new AbstractViewHolder.TextViewHolder(view);
            case GALLERY:
                return new AbstractViewHolder.GalleryViewHolder(view);
            case AUDIOGUIDE:
                return new AbstractViewHolder.AudioguideViewHolder(view);
            case MAPVIEW:
                return new AbstractViewHolder.ImageViewHolder(view);
            case TAGVIEW:
                return new AbstractViewHolder.TagViewHolder(view);
            // Only TEXT_LINEARLAYOUT reaches the default, since every other constant has a case.
            default:
                return new AbstractViewHolder.LinearLayoutViewHolder(view);
        }
    }
}
