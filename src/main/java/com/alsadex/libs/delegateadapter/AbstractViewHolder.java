/*
 * Caches the child views of each row layout, so a delegate finds them once per inflated view
 * instead of on every bind. ViewType creates the subclass that matches its layout and stores it in
 * the row view's tag. Delegates then fill the holder's views for the field being drawn.
 * EditTextViewHolder also carries per-row state and clears the row's view tags when the row is
 * reused for a different field.
 */
package com.alsadex.libs.delegateadapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsadex.common.ui.views.tags.TagViewContainer;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsField;

/**
 * The views of one row, found once; lnsField is the field a delegate last bound to it.
 */
public abstract class AbstractViewHolder {

    /**
     * Null until a field is bound; within these holders only EditTextViewHolder.bindField assigns
     * it.
     */
    public LnsField lnsField;

    public static class EditTextViewHolder extends AbstractViewHolder {
        public TextView label;
        public EditText textView;
        public View moreLayout;
        public TextWatcher watcher;
        /**
         * Position and type string of the row last drawn, stored by delegates; bindField does not
         * reset them.
         */
        public int position;
        public String itemType;

        EditTextViewHolder(View view) {
            label = view.findViewById(R.id.label);
            textView = view.findViewById(R.id.text);
            moreLayout = view.findViewById(R.id.more_layout);
        }

        /**
         * Records the field shown; a row rebound to another field forgets the earlier field's
         * measured height and "more" state, which the tags keep.
         */
        public void bindField(LnsField field) {
            // The comparison is by identity, so redrawing the same field object keeps its tags,
            // while an equal but distinct object counts as a new field and clears them.
            if (lnsField != field) {
                lnsField = field;
                textView.setTag(null);
                moreLayout.setTag(null);
            }
        }
    }

    /** The row is the text view itself. */
    public static class TextViewHolder extends AbstractViewHolder {
        public TextView textView;

        TextViewHolder(View view) {
            // The cast throws ClassCastException if the inflated root is not a TextView; the same
            // holds for the image and tag holders below.
            textView = (TextView) view;
        }
    }

    public static class LinearLayoutViewHolder extends AbstractViewHolder {
        public TextView label;
        public LinearLayout linearLayout;

        LinearLayoutViewHolder(View view) {
            label = view.findViewById(R.id.label);
            linearLayout = view.findViewById(R.id.linear_layout);
        }
    }

    /**
     * Has the same views as its parent; the separate class only gives GALLERY rows a holder type
     * of their own.
     */
    public static class GalleryViewHolder extends LinearLayoutViewHolder {
        GalleryViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Has the same views as its parent, which is a separate holder type for AUDIOGUIDE rows.
     */
    public static class AudioguideViewHolder extends LinearLayoutViewHolder {
        AudioguideViewHolder(View view) {
            super(view);
        }
    }

    /** The row is the image view itself. */
    public static class ImageViewHolder extends AbstractViewHolder {
        public ImageView imageView;

        ImageViewHolder(View view) {
            imageView = (ImageView) view;
        }
    }

    /** The row is the tag container itself. */
    public static class TagViewHolder extends AbstractViewHolder {
        public TagViewContainer mTagViewContainer;

        TagViewHolder(View view) {
            mTagViewContainer = (TagViewContainer) view;
        }
    }
}
