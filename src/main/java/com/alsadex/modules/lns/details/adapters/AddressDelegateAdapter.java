/*
 * Binds an address field into a recycled edit-text row. The stored value is shown as both text and
 * hint. The row then becomes either an editable text input or a read-only entry with a chevron,
 * whose tap opens the address through AddressOpener. Each bind detaches the previous text watcher
 * before writing text and attaches a fresh PositionTextWatcher afterwards, so only later user
 * edits reach the dispatcher under the current position. The dispatcher and holder fields are
 * overwritten on every bind and hold whichever row was bound last.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsadex.common.actions.AddressOpener;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;

@DelegateAdapterType(type = "address", viewType = ViewType.EDIT_TEXT)
public class AddressDelegateAdapter implements DelegateAdapter<LnsField> {

    DelegateAdapterDispatcher mAdapter;
    AbstractViewHolder.EditTextViewHolder holder;
    private AddressOpener mAction;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {

        mAdapter = adapter;
        // The item is read back from the dispatcher by position; the data argument is used only
        // for the own-profile tag check.
        LnsField lnsField = (LnsField) adapter.getItem(position);
        LnsFieldDescription field = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        if (BooleanUtils.isTrue(data.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(data.getIdFieldDescription());
        }
        // Detached before setText so the watcher from this view's earlier bind, tied to another
        // position, does not report the text written here.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        mAdapter.setLabelVisiblity(holder.label, lnsField);

        // Left icon only; the read-only branch replaces it with the same icon plus a chevron on
        // the right.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_directions_holo_light , 0, 0, 0);
        // TextUtils.isEmpty counts null as empty, so a null or empty value clears both text and
        // hint.
        if (TextUtils.isEmpty(lnsField.getStringValue())) {
            holder.textView.setText(null);
            holder.textView.setHint(null);

        } else {
            holder.textView.setText(lnsField.getStringValue());
            holder.textView.setHint(lnsField.getStringValue());
        }

        // The row is editable only when a description exists, it is marked editable, and the list
        // is in edit mode. A missing description means read-only. The tap of the row's earlier
        // bind is dropped first; only the read-only branch sets a new one.
        holder.textView.setOnClickListener(null);
        if (field != null && BooleanUtils.isTrue(field.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((LnsBaseAdapter) adapter).setFocusChangeListener(holder.textView);

        } else {
            holder.textView.setFocusable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_directions_holo_light , 0, R.drawable.ic_action_chevron_holo_light, 0);
            holder.textView.setSingleLine(false);
            // The address is captured at bind time, so a tap opens the value shown now rather than
            // any later one.
            setOnClick(inflater.getContext(), lnsField.getStringValue(), holder.textView);
        }
        PositionTextWatcher textWatcher = new PositionTextWatcher(position, mAdapter);
        holder.textView.addTextChangedListener(textWatcher);
        holder.watcher = textWatcher;
        return convertView;
    }

    /**
     * Each tap builds a new AddressOpener from the bound context and address, stores it in
     * mAction, then opens it.
     */
    private void setOnClick(final Context context, final String address, TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction = new AddressOpener(context, address);
                mAction.open();
            }
        });
    }

}
