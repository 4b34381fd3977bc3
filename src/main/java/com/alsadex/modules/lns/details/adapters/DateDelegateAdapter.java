/*
 * Binds a date field into a plain TextView row with a calendar icon. The date is formatted in the
 * device's default time zone, and the row shows no text when there is no date.
 */
package com.alsadex.modules.lns.details.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.utils.DateFormatter;

import java.util.TimeZone;

@DelegateAdapterType(type = "date", viewType = ViewType.TEXT_ICON)
public class DateDelegateAdapter implements DelegateAdapter<LnsField> {

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {

        // The recycled view is itself the TextView; no holder is used.
        TextView textView = (TextView) convertView;
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_calendar_day_holo_light , 0, 0, 0);
        String dataString;
        if (data.getDateValue() != null) {
            dataString = DateFormatter.formatDate(data.getDateValue(), TimeZone.getDefault());
        } else {
            dataString = "";
        }
        // Covers both a null date, mapped to an empty string above, and a formatter that returns
        // empty; either way the text is cleared to null.
        if (TextUtils.isEmpty(dataString)) {
            textView.setText(null);
        } else {
            textView.setText(dataString);
        }
        return convertView;
    }
}
