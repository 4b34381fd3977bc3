/*
 * Binds an email field into an edit-text row. In edit mode with an editable description the
 * address can be typed; otherwise a tap opens a mail action for the stored address. Each bind
 * detaches the previous text watcher, fills text and hint, then attaches a new PositionTextWatcher
 * built with the current position and adapter.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsadex.common.actions.MailAction;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.utils.BooleanUtils;

@DelegateAdapterType(type = "email", viewType = ViewType.EDIT_TEXT)
public class MailDelegateAdapter implements DelegateAdapter<LnsField> {

    private MailAction mAction;
	DelegateAdapterDispatcher mAdapter;
	private AbstractViewHolder.EditTextViewHolder holder;

    @Override
    public View getView(final DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent,
                        LayoutInflater inflater, LnsField data, String type, int position,
                        boolean isEditMode, Integer template) {

		this.mAdapter = adapter;

		// The field is read back from the adapter by position, while the profile tag and click
		// target use the data argument.
		LnsField lnsField = (LnsField) adapter.getItem(position);

        LnsFieldDescription lnsFieldDescription = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        // When the entity's ismyprofile flag is true, the view is tagged with the field
        // description id.
        if(BooleanUtils.isTrue(data.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(data.getIdFieldDescription());
        } 

        // The old watcher comes off before setText, so filling the view does not reach a watcher
        // bound to the row's previous position.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;

		adapter.setLabelVisiblity(holder.label, lnsField);
		holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_email_holo_light, 0, 0, 0);

        // Text and hint both show the value. An empty value clears both, so a recycled row keeps
        // nothing from its previous field.
        if(TextUtils.isEmpty(lnsField.getStringValue()))
		{
            holder.textView.setText(null);
			holder.textView.setHint(null);
		}else{
            holder.textView.setText(lnsField.getStringValue());
			holder.textView.setHint(lnsField.getStringValue());
		}
        // Input is possible only when both the description and the caller allow editing. A null
        // description means the field is read-only. The tap of the row's earlier bind is dropped
        // first; only the read-only branch sets a new one.
        holder.textView.setOnClickListener(null);
        if(lnsFieldDescription != null &&
                BooleanUtils.isTrue(lnsFieldDescription.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((LnsBaseAdapter) adapter).setFocusChangeListener(holder.textView);
        } else {
            holder.textView.setClickable(true);
            // The tap uses data's value captured at bind time, and a new MailAction is built on
            // each tap.
            setOnClick(inflater.getContext() , data.getStringValue() ,holder.textView);
            holder.textView.setInputType(InputType.TYPE_NULL);
            // The read-only row replaces the icon set above with the adapter's left icon and a
            // chevron on the right.
            holder.textView.setCompoundDrawables(mAdapter.getLeftIcon(R.drawable.ic_action_email_holo_light), null, mAdapter.getChevron(), null);
        }

        // The watcher is attached after setText, so only changes made after binding reach it.
        PositionTextWatcher textWatcher = new PositionTextWatcher(position, mAdapter);

        holder.textView.addTextChangedListener(textWatcher);
        holder.watcher = textWatcher;

        return convertView;
    }
    private void setOnClick(final Context context, final String string, TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction = new MailAction(context, string);
                mAction.execute();
            }
        });
    }
}
