/*
 * Binds the six text field types listed in its annotation into a recycled edit-text row. The shown
 * text comes from the field's localized JSON when present, parsed by getStandField, and from its
 * string value otherwise; it is written as both text and hint. The row then takes one of three
 * forms: read-only stand text, an editable input wired to the dispatcher's focus listener, or
 * read-only text that may get an ExpandableTextLayoutListener driving the more-layout. The
 * more-layout's tag carries the expand state between binds of the same recycled view. A fresh
 * PositionTextWatcher is attached last.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.modules.profile.LocalizedValue;
import com.alsadex.utils.BooleanUtils;
import com.alsadex.utils.ScreenUtils;

@DelegateAdapterType(type = {"text", "texti18n", "textarea", "textareai18n", "stand", "standLabel"}, viewType = ViewType.EDIT_TEXT)
public class EditTextDelegateAdapter implements DelegateAdapter<LnsField> {

    AbstractViewHolder.EditTextViewHolder holder;
    DelegateAdapterDispatcher mAdapter;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {
        mAdapter = adapter;
        LnsField lnsField = (LnsField) adapter.getItem(position);
        LnsFieldDescription field = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        if (!BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setHeight(0);
        }

        holder.bindField(lnsField);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.textView.getLayoutParams();
        // The more-layout tag holds a visibility constant. View.VISIBLE is read as collapsed, and a
        // collapsed row takes half the screen height, e.g. 960 px on a 1920 px tall screen.
        boolean isCollapsed = holder.moreLayout.getTag() != null && holder.moreLayout.getTag().equals(View.VISIBLE);
        if (isCollapsed) {
            lp.height = ScreenUtils.getScreenSize().y / 2;
        } else {
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        holder.textView.setLayoutParams(lp);
        if (BooleanUtils.isTrue(data.getLnsEntity().getIsmyprofile())) {
            holder.textView.setTag(data.getIdFieldDescription());
        }
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Removed before the text is set so the previous bind's watcher, tied to another position,
        // does not see the text written here.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        mAdapter.setLabelVisiblity(holder.label, lnsField);

        // Localized JSON wins even when a string value is also set. It is parsed twice, once for
        // the text and once for the hint, and a parse failure shows empty text.
        if (!TextUtils.isEmpty(lnsField.getLocsArrayValue())) {
            holder.textView.setText(getStandField(lnsField));
            holder.textView.setHint(getStandField(lnsField));

        } else {
            if (TextUtils.isEmpty(lnsField.getStringValue())) {
                holder.textView.setText(null);
                holder.textView.setHint(null);

            } else {
                holder.textView.setText(lnsField.getStringValue());
                holder.textView.setHint(lnsField.getStringValue());
            }
        }

        // The stand check comes before the editable check, so a stand field stays read-only even
        // in edit mode. No branch taps, so the tap of the row's earlier bind is dropped.
        holder.textView.setOnClickListener(null);
        // The match is exact and case-sensitive, so a standLabel field falls through to the
        // editable or read-only branches below.
        if ((field != null) && (field.getType().equals("stand"))) {
            holder.textView.setClickable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);
            holder.textView.setSingleLine(false);

        } else if (field != null && BooleanUtils.isTrue(field.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((LnsBaseAdapter) adapter).setFocusChangeListener(holder.textView);
            // Only visibility changes here; the more-layout tag keeps its value for later
            // read-only binds.
            holder.moreLayout.setVisibility(View.GONE);
        } else {
            holder.textView.setClickable(false);
            holder.textView.setInputType(InputType.TYPE_NULL);
            holder.textView.setSingleLine(false);

            // The layout listener is added only when the entity has more content and the tag is
            // null or VISIBLE. Once the tag is GONE, later binds skip this path.
            if (adapter.hasMore(data.getLnsEntity()) && (holder.moreLayout.getTag() == null || holder.moreLayout.getTag().equals(View.VISIBLE))) {
                holder.textView.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableTextLayoutListener(position, holder));
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                // With the tag at GONE, later binds of this view take this branch again and lay
                // the text out at wrap-content height.
                holder.moreLayout.setTag(View.GONE);
            }
        }

        // Attached after the text is set so only later user edits reach the dispatcher, under this
        // row's position.
        PositionTextWatcher textWatcher = new PositionTextWatcher(position, mAdapter);
        holder.textView.addTextChangedListener(textWatcher);
        holder.watcher = textWatcher;
        return convertView;
    }

    // Parses the localized JSON into a LocalizedValue and returns its value. Malformed JSON, or a
    // null parse result, throws inside the try and yields null instead.
    private String getStandField(LnsField lnsField) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(lnsField.getLocsArrayValue(), LocalizedValue.class).getValue();
        } catch (Exception e) {
            return null;
        }
    }
}
