/*
 * Binds web-link fields (plain URL, localized URL and several social-profile types) to an
 * edit-text row with an icon chosen by field type. A plain string value is shown on one line. A
 * JSON object value is parsed into UrlI18n and its text is shown on several lines. An editable
 * field in edit mode accepts text input, and an empty field of a social type starts with that
 * network's profile prefix. Otherwise the row is read-only and a tap opens the stored or parsed
 * URL in the app with the entity title and event id. Like the other row delegates, it swaps in a
 * new position-bound text watcher on every bind.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alsadex.Application;
import com.alsadex.common.actions.UrlOpenAction;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.modules.lns.model.UrlI18n;
import com.alsadex.utils.BooleanUtils;

@DelegateAdapterType(type = {
        "url",
        "i18nurl",
        "facebook",
        "twitter",
        "googleplus",
        "instagram",
        "linkedin",
        "youtube",
        "vimeo" },
        viewType = ViewType.EDIT_TEXT)
public class WebDelegateAdapter implements DelegateAdapter<LnsField> {

    // Starting text written into an empty editable field of the matching social type by
    // prefillEditText.
    static final String FACEBOOK_PREFIX = "https://www.facebook.com/";
    static final String TWITTER_PREFIX = "https://www.twitter.com/";
    static final String GOOGLE_PREFIX = "https://plus.google.com/";
    static final String INSTAGRAM_PREFIX = "https://www.instagram.com/";
    static final String LINKEDIN_PREFIX = "https://www.linkedin.com/in/";
    static final String YOUTUBE_PREFIX = "https://www.youtube.com/";
    static final String VIMEO_PREFIX = "https://vimeo.com/";

    // Replaced on every getView; prefillEditText reads holder, so it must run within the same bind
    // that set it.
    AbstractViewHolder.EditTextViewHolder holder;
    DelegateAdapterDispatcher mAdapter;
    private UrlOpenAction mAction;

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView,
                        ViewGroup parent, LayoutInflater inflater, LnsField data,
                        String type, int position, boolean isEditMode, Integer template) {

        this.mAdapter = adapter;
        LnsField lnsField = (LnsField) adapter.getItem(position);
        LnsFieldDescription lnsFieldDescription = lnsField.getLnsFieldDescription();
        holder = (AbstractViewHolder.EditTextViewHolder) ViewType.EDIT_TEXT.getViewHolder(convertView);
        // Removes the previous position's watcher before any text is changed, so rebinding a
        // recycled row is not reported as an edit.
        holder.textView.removeTextChangedListener(holder.watcher);
        holder.position = position;
        adapter.setLabelVisiblity(holder.label, lnsField);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                getWebDelegateIcon(type), 0, 0, 0);
        // Stored on the holder so prefillEditText can choose the prefix for this row's type.
        holder.itemType = type;
        holder.textView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // A non-empty string value takes precedence; the object value is only used when the string
        // is empty.
        if (!TextUtils.isEmpty(lnsField.getStringValue())) {
        	holder.textView.setMaxLines(1);
        	holder.textView.setSingleLine(true);
            holder.textView.setText(lnsField.getStringValue());
            holder.textView.setHint(lnsField.getStringValue());
        } else if (!TextUtils.isEmpty(lnsField.getObjectValue())) {
            holder.textView.setMaxLines(Integer.MAX_VALUE);
            holder.textView.setSingleLine(false);
            // The object value is parsed separately for the text and the hint; a parse failure
            // gives an empty UrlI18n for both.
            holder.textView.setText(getUrlI18n(lnsField)
                    .getText());
            holder.textView.setHint(getUrlI18n(lnsField)
                    .getText());
        } else {
        	holder.textView.setSingleLine(true);
        	holder.textView.setMaxLines(1);
            holder.textView.setText(null);
            holder.textView.setHint(null);
        }
        // The tap of the row's earlier bind is dropped; only a read-only row with a value sets a
        // new one.
        holder.textView.setOnClickListener(null);
        // Editing needs a non-null description flagged editable and the list in edit mode; every
        // other case takes the read-only branch.
        if (lnsFieldDescription != null && BooleanUtils.isTrue(lnsFieldDescription.getEditable()) && BooleanUtils.isTrue(isEditMode)) {
            holder.textView.setClickable(true);
            holder.textView.setFocusable(true);
            holder.textView.setFocusableInTouchMode(true);
            holder.textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The prefix is written only into an empty field and before the watcher is attached at
            // the end, so the prefix by itself is not reported through the watcher.
            if (TextUtils.isEmpty(holder.textView.getText().toString())) {
                prefillEditText();
            }
            ((LnsBaseAdapter) mAdapter).setFocusChangeListener(holder.textView);
        } else {
            // Only a row that has a value gets a tap action; an empty read-only row just shows the
            // icons.
            if (!TextUtils.isEmpty(lnsField.getStringValue())) {
                setOnclick(holder.textView, inflater.getContext(), lnsField.getStringValue(), true, data.getLnsEntity().getTitle(), Application.getInstance().getEventId());
                holder.textView.setInputType(InputType.TYPE_NULL);
            } else if (!TextUtils.isEmpty(lnsField.getObjectValue())) {
            	setOnclick(holder.textView, inflater.getContext(), getUrlI18n(lnsField)
                        .getUrl(), true, data.getLnsEntity().getTitle(), Application.getInstance().getEventId());
            } 
            // Swaps the start icon for the adapter's version of the type icon and adds a chevron
            // at the end.
            holder.textView.setCompoundDrawables(mAdapter.getLeftIcon(getWebDelegateIcon(type)), null, mAdapter.getChevron(), null);
            holder.textView.setFocusable(false);
        }
        PositionTextWatcher positionTextWatcher = new PositionTextWatcher(position, mAdapter);
        holder.textView.addTextChangedListener(positionTextWatcher);
        holder.watcher = positionTextWatcher;
        return convertView;
    }

    private void prefillEditText() {
        // "url", "i18nurl" and any other type match no case and stay empty.
        switch (holder.itemType) {
            case "facebook":
                holder.textView.setText(FACEBOOK_PREFIX);
                break;
            case "twitter":
                holder.textView.setText(TWITTER_PREFIX);
                break;
            case "googleplus":
                holder.textView.setText(GOOGLE_PREFIX);
                break;
            case "instagram":
                holder.textView.setText(INSTAGRAM_PREFIX);
                break;
            case "linkedin":
                holder.textView.setText(LINKEDIN_PREFIX);
                break;
            case "youtube":
                holder.textView.setText(YOUTUBE_PREFIX);
                break;
            case "vimeo":
                holder.textView.setText(VIMEO_PREFIX);
                break;
        }
    }

    // Each tap builds a new action from the URL, title and event id captured at bind time, always
    // asking for the page to open inside the app.
    private void setOnclick(TextView tv, Context context, final String url, final boolean inApp, final String title, final long appId) {

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAction = new UrlOpenAction(context, url, inApp, title, appId);
                mAction.execute();

            }
        });
    }

    // "url", "i18nurl" and any other type not listed get the globe icon.
    private int getWebDelegateIcon(String type) {
        switch (type) {
            case "facebook":
                return R.drawable.ic_action_facebook_holo_light;
            case "twitter":
                return R.drawable.ic_action_twitter_holo_light;
            case "googleplus":
                return R.drawable.ic_action_googleplus_holo_light;
            case "instagram":
                return R.drawable.ic_action_instagram_holo_light;
            case "linkedin":
                return R.drawable.ic_action_linkedin_holo_light;
            case "youtube":
                return R.drawable.ic_action_youtube_holo_light;
            case "vimeo":
                return R.drawable.ic_action_vimeo_holo_light;
            default:
                return R.drawable.ic_action_globe_holo_light;
        }
    }

    // Any exception thrown while parsing the JSON object value is caught and yields a new empty
    // UrlI18n, so callers can read its text or URL without handling the parse error.
    private UrlI18n getUrlI18n(LnsField field) {
        UrlI18n urlI18n;
        try {
            String objectValue = field.getObjectValue();
            urlI18n = new Gson().fromJson(objectValue,
                    UrlI18n.class);
        } catch (Exception e) {
            urlI18n = new UrlI18n();
        }
        return urlI18n;
    }

}
