/*
 * Shows a static map image for a coordinate field and posts a ShowOnMapEvent with the parsed
 * coordinates when the row is tapped. The first parsed pair fills the marker of a static-map
 * request URL. Rows whose first pair is unusable are hidden.
 */
package com.alsadex.modules.lns.details.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsadex.Application;
import com.alsadex.common.events.bus.ShowOnMapEvent;
import com.alsadex.common.images.ImageLoader;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsField;
import com.alsadex.utils.CollectionUtils;
import com.alsadex.utils.StringArrayUtils;

import timber.log.Timber;

@DelegateAdapterType(type = "mapview", viewType = ViewType.MAPVIEW)
public class MapViewDelegateAdapter implements DelegateAdapter<LnsField> {

	private static final String STATIC_MAP =
			"https://maps.googleapis.com/maps/api/staticmap?zoom=12&size=500x300&scale=2&markers=";
	private static final String STATIC_MAP_PARAMS =
			"size:big|color:red|{latitude},{longitude}";

	@Override
	public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater, LnsField data, String type, int position, boolean isEditMode, Integer template) {

		AbstractViewHolder.ImageViewHolder viewHolder = (AbstractViewHolder.ImageViewHolder) ViewType.MAPVIEW.getViewHolder(convertView);
		// A recycled row may have been hidden for an earlier field's coordinates.
		convertView.setVisibility(View.VISIBLE);
		String value = data.getStringArrayValue();
		String url = null;
		String[][] results = null;
		if(!TextUtils.isEmpty(value)) {
			// The value is split into a matrix, and results[0] holds the first pair, latitude then
			// longitude as the placeholders show. A pair where either part is the string "0"
			// counts as unusable and hides the row.
			results = StringArrayUtils.splitToMatrix(value, (char) 29, ',');
			if(results.length > 0 && results[0].length == 2 &&
				!results[0][0].equals("0") && !results[0][1].equals("0")) {
	            // For the pair 48.85 and 2.35, the marker parameter becomes
	            // size:big|color:red|48.85,2.35, which is URI-encoded before it is appended after
	            // markers=.
	            String params = STATIC_MAP_PARAMS.
	            		replace("{latitude}", results[0][0]).
						replace("{longitude}", results[0][1]);
	            url = STATIC_MAP + Uri.encode(params) + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
			} else {
				convertView.setVisibility(View.GONE);
			}
			// The url is empty here only through the hidden branch, which returns before an image
			// or listener is set.
			if(TextUtils.isEmpty(url)) {
				Timber.e("Invalid coordinates %s", value);
				return convertView;
			}
		}
		// Reached with an empty url only when the value is empty. It shows the placeholder, and
		// with results still null the tap is cleared.
		if(TextUtils.isEmpty(url)) {
			viewHolder.imageView.setImageResource(R.drawable.mapview_placeholder);
		} else {
			ImageLoader.with(convertView.getContext()).load(url).placeholder(R.drawable.mapview_placeholder).fit().centerCrop().into(viewHolder.imageView);
		}
		setupClickListener(convertView, results);
		return convertView;
	}
	
	private void setupClickListener(View convertView, String[][] coordinates) {
		// Any listener from an earlier bind is removed first, so a recycled row never opens
		// another field's map.
		convertView.setOnClickListener(null);
		if(CollectionUtils.isEmpty(coordinates)) {
			return;
		}
		if(coordinates[0].length != 2) {
			return;
		}
		
		// The event carries the current event id and the full matrix, not just the first pair.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				de.greenrobot.event.EventBus.getDefault()
						.post(new ShowOnMapEvent(Application.getInstance().getEventId(), coordinates));
			}
		});
	};
}
