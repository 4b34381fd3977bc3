/*
 * Binds a phone-number field to an edit-text row. The field is edited with a phone keyboard when
 * its description is editable and the list is in edit mode. Otherwise the row is read-only, shows
 * a chevron and dials the stored number on tap. On every bind a new text watcher for the current
 * position replaces the row's old one.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsadex.common.actions.PhoneDialAction;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;

@DelegateAdapterType(type = { "phone" }, viewType = ViewType.EDIT_TEXT)
public class TelDelegateAdapter implements DelegateAdapter<LnsField> {

    // Overwritten on every getView, so these refer to the most recently bound row and dispatcher,
    // not to a particular row.
    AbstractViewHolder.EditTextViewHolder holder;
    DelegateAdapterDispatcher mAdapter;
    // Holds the last dial action started by a tap.
    private PhoneDialAction mAction;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView,
                        ViewGroup parent, LayoutInflater inflater, LnsField data,
                        String type, int position, boolean isEditMode, Integer template) {
        this.mAdapter = adapter;
        // The field is taken from the dispatcher by position. data is only used for its
        // entity and field description id.
        LnsField lnsField = (LnsField) adapter.getItem(position);
        LnsFieldDescription lnsFieldDescription = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        // Rows of the user's own profile entity tag their text view with the field description id.
        if (BooleanUtils.isTrue(data.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(data.getIdFieldDescription());
        }
        // Detaches the watcher left from the row's previous position before the text is replaced,
        // so the new text is not reported as an edit of that old position.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        adapter.setLabelVisiblity(holder.label, lnsField);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_phone_start_holo_light, 0, 0, 0);
        // The hint mirrors the value; both are cleared for an empty number so a recycled row shows
        // no leftover text.
        if (TextUtils.isEmpty(lnsField.getStringValue())) {
            holder.textView.setText(null);
            holder.textView.setHint(null);
        } else {
            holder.textView.setText(lnsField.getStringValue());
            holder.textView.setHint(lnsField.getStringValue());
        }

        // The dial tap of the row's earlier bind is dropped; only the read-only branch sets a new
        // one.
        holder.textView.setOnClickListener(null);
        // Editing needs a non-null description flagged editable and the list in edit mode; a
        // missing description always gives the read-only branch.
        if (lnsFieldDescription != null && BooleanUtils.isTrue(lnsFieldDescription.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((LnsBaseAdapter) mAdapter).setFocusChangeListener(holder.textView);
            holder.textView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            holder.textView.setClickable(false);
            holder.textView.setFocusable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);
            // Replaces the start icon set above with the adapter's left icon and adds the chevron
            // at the end.
            holder.textView.setCompoundDrawables(mAdapter.getLeftIcon(R.drawable.ic_action_phone_start_holo_light), null, mAdapter.getChevron(), null);
            // The number is captured as it was at bind time; edits made later are not used by this
            // tap.
            setOnClick(inflater.getContext(), lnsField.getStringValue(), holder.textView);
        }

        // Attached only after the text is set, so this bind's own setText calls are not reported
        // as edits.
        PositionTextWatcher positionTextWatcher = new PositionTextWatcher(position, mAdapter);
        holder.textView.addTextChangedListener(positionTextWatcher);
        holder.watcher = positionTextWatcher;
        return convertView;
    }

    private void setOnClick(Context context, final String phone, final TextView textView) {

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAction = new PhoneDialAction(context, phone);
                mAction.execute();

            }
        });

    }

}
