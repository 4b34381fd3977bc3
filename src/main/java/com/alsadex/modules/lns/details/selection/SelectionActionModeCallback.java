/*
 * Offers a highlight item while text is selected. A tap on it orders the selection bounds, inserts
 * an MvLnsAnnotationNote for the field, appends it to the field's annotation list and spans the
 * range with a HighlightBackgroundSpan. The mode then finishes whatever the outcome.
 */
package com.alsadex.modules.lns.details.selection;

import android.text.Spannable;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alsadex.business.modules.DaoManager;
import com.alsadex.common.ui.spans.HighlightBackgroundSpan;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsField;
import com.alsadex.models.MvLnsAnnotationNote;

import java.util.List;

/**
 * The action mode of a selection in a field's text: its highlight item stores the selection as a
 * stabilo note of the field and draws it.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {

    /**
     * An id offset from Menu.FIRST; other item ids return false and are left to other handlers.
     */
    private static final int HIGHLIGHT = Menu.FIRST + 100;

    private final TextView mTextView;
    private final LnsField mField;

    public SelectionActionModeCallback(TextView textView, LnsField field) {
        mTextView = textView;
        mField = field;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, HIGHLIGHT, Menu.NONE, R.string.highlight);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != HIGHLIGHT) {
            return false;
        }
        // A selection dragged backwards reports end before start, so ends 12 and 5 become start 5
        // and end 12.
        int start = Math.min(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
        int end = Math.max(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
        // An empty selection or a negative index stores nothing, but the mode still finishes.
        if (start >= 0 && start < end) {
            // Read first, so a list loaded now does not hold the new note twice.
            List<MvLnsAnnotationNote> annotations = mField.getAnnotations();
            // The note stores the start and the length, so start 5 and end 12 give length 7.
            MvLnsAnnotationNote note = new MvLnsAnnotationNote(null, mField.getId(), start, end - start, true, null);
            DaoManager.getDaoSession().getMvLnsAnnotationNoteDao().insert(note);
            annotations.add(note);
            ((Spannable) mTextView.getText()).setSpan(new HighlightBackgroundSpan(), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
