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

/**
 * Renders "email" fields. Editable ones accept typing; the others open a MailAction when tapped.
 */
@DelegateAdapterType(type = "email", viewType = ViewType.EDIT_TEXT)
public class MailDelegateAdapter implements DelegateAdapter<LnsField> {

    private MailAction mAction;
	DelegateAdapterDispatcher mData;
	private AbstractViewHolder.EditTextViewHolder holder;

    @Override
    public View getView(final DelegateAdapterDispatcher data, View convertView, ViewGroup parentView,
                        LayoutInflater layoutInflater, LnsField field, String query, int position,
                        boolean editable, Integer template) {

		// The dispatcher is kept for the icon, the chevron and the text watcher below.
		this.mData = data;

		LnsField f = (LnsField) data.getItem(position);

        LnsFieldDescription lnsFieldDescription = f.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        // Only profile entities tag the text view with the field description id.
        if(BooleanUtils.isTrue(field.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(field.getIdFieldDescription());
        } 

        // The previous watcher is removed before setText, so a recycled row's old watcher does not
        // receive this position's text. The new one is added only after the text is set.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;

		data.setLabelVisiblity(holder.label, f);
		holder.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_email_holo_light, 0, 0, 0);

        // Text and hint are cleared for an empty value, so a recycled row does not show the
        // previous address.
        if(TextUtils.isEmpty(f.getStringValue()))
		{
            holder.textView.setText(null);
			holder.textView.setHint(null);
		}else{
            holder.textView.setText(f.getStringValue());
			holder.textView.setHint(f.getStringValue());
		}
        // Input is possible only when both the description and the caller allow editing. A null
        // description means the field is read-only. The tap of the row's earlier bind is dropped
        // first; only the read-only branch sets a new one.
        holder.textView.setOnClickListener(null);
        if(lnsFieldDescription != null &&
                BooleanUtils.isTrue(lnsFieldDescription.getEditable()) && BooleanUtils.isTrue(editable)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((LnsBaseAdapter) data).setFocusChangeListener(holder.textView);
        } else {
            holder.textView.setClickable(true);
            setOnClick(layoutInflater.getContext() , field.getStringValue() ,holder.textView);
            holder.textView.setInputType(InputType.TYPE_NULL);
            // This replaces the drawables set above with the left icon and a chevron.
            holder.textView.setCompoundDrawables(mData.getLeftIcon(R.drawable.ic_action_email_holo_light), null, mData.getChevron(), null);
        }

        PositionTextWatcher w = new PositionTextWatcher(position, mData);

        holder.textView.addTextChangedListener(w);
        holder.watcher = w;

        return convertView;
    }
    private void setOnClick(final Context context, final String string, TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is the one captured when the row was bound.
                mAction = new MailAction(context, string);
                mAction.execute();
            }
        });
    }
}
