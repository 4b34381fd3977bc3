/*
 * Ties one row's text input to the adapter item at a fixed position. After every change it copies
 * the whole text into that LnsField's stringValue and updates the field's row through DaoManager's
 * session.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.alsadex.business.modules.DaoManager;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.models.LnsField;

/**
 * Writes each edit of a row into the field at its position and saves the field.
 */
public class PositionTextWatcher implements TextWatcher {

    /**
     * Fixed at construction. A row reused for another position needs a new watcher, or its edits
     * land in the old field.
     */
    private final int mPosition;
    private final DelegateAdapterDispatcher mAdapter;

    public PositionTextWatcher(int position, DelegateAdapterDispatcher adapter) {
        mPosition = position;
        mAdapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, so typing five characters means five database updates. The item at
        // mPosition must be an LnsField, or the cast throws.
        LnsField field = (LnsField) mAdapter.getItem(mPosition);
        // Stores the full current text, not only the change, so the last update always holds the
        // whole value.
        field.setStringValue(s.toString());
        DaoManager.getDaoSession().getLnsFieldDao().update(field);
    }
}
