/*
 * Binds a fax field into a recycled edit-text row, showing its value as both text and hint with a
 * fax icon. In edit mode with an editable description, the row becomes a phone-keyboard input.
 * Otherwise it is a non-focusable, non-clickable view with fax icon and chevron drawables supplied
 * by the dispatcher. The previous text watcher is detached before the text is set, and a new
 * PositionTextWatcher is attached after.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;

@DelegateAdapterType(type = "fax", viewType = ViewType.EDIT_TEXT)
public class FaxDelegateAdapter implements DelegateAdapter<LnsField> {

    DelegateAdapterDispatcher mAdapter;
    AbstractViewHolder.EditTextViewHolder holder;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {

        mAdapter = adapter;
        LnsField lnsField = (LnsField) adapter.getItem(position);
        LnsFieldDescription field = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        if (BooleanUtils.isTrue(data.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(data.getIdFieldDescription());
        }
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        mAdapter.setLabelVisiblity(holder.label, lnsField);
        // Reset on every bind because the read-only branch replaces the icons with the
        // dispatcher's drawables, which a recycled view would otherwise keep.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fax , 0, 0, 0);
        if (TextUtils.isEmpty(lnsField.getStringValue())) {
            holder.textView.setText(null);
            holder.textView.setHint(null);

        } else {
            holder.textView.setText(lnsField.getStringValue());
            holder.textView.setHint(lnsField.getStringValue());
        }

        // A fax row takes no tap, so the tap of the row's earlier bind is dropped.
        holder.textView.setOnClickListener(null);
        if (field != null && BooleanUtils.isTrue(field.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            // A read-only bind of this view switched both off.
            holder.textView.setFocusableInTouchMode(true);
            // A phone input type brings up the phone keypad for editing the number.
            holder.textView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            // setCompoundDrawables does not set bounds, so these drawables show only with the
            // bounds they already carry.
            holder.textView.setCompoundDrawables(mAdapter.getLeftIcon(R.drawable.ic_fax), null, mAdapter.getChevron(), null);
            holder.textView.setClickable(false);
            holder.textView.setFocusable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);

        }
        // Attached after the text is set, so only later edits reach the dispatcher under this
        // position.
        PositionTextWatcher textWatcher = new PositionTextWatcher(position, mAdapter);
        holder.textView.addTextChangedListener(textWatcher);
        holder.watcher = textWatcher;
        return convertView;
    }
}
