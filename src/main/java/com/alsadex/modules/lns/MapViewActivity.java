/*
 * createIntent carries a Coordinate's latitude and longitude as double extras. onCreate reads them
 * back, writes them as text and places the marker view over the map image whenever the image is
 * laid out.
 */
package com.alsadex.modules.lns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsadex.entities.Coordinate;
import com.alsadex.jasfgg.R;
import com.alsadex.modules.basic.GEBaseActivity;

/**
 * Shows a location: its marker on the static map image (a world map, longitude across and latitude
 * down) and its coordinates.
 */
public class MapViewActivity extends GEBaseActivity {

    private static final String KEY_LATITUDE = "key_latitude";
    private static final String KEY_LONGITUDE = "key_longitude";

    public static Intent createIntent(Context context, Coordinate coordinate) {
        return new Intent(context, MapViewActivity.class).putExtra(KEY_LATITUDE, coordinate.latitude)
                .putExtra(KEY_LONGITUDE, coordinate.longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view_layout);
        // Missing extras read as 0, which puts the marker at the centre of the image.
        double latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);
        double longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        ((TextView) findViewById(R.id.map_location)).setText(latitude + ", " + longitude);
        View marker = findViewById(R.id.map_marker);
        // Width and height are 0 before layout, so the marker is placed in a layout listener. It
        // is placed again on every later layout change.
        findViewById(R.id.map_image).addOnLayoutChangeListener((map, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            // Longitude -180 to 180 maps to 0 to the full width. Longitude 90 on an 800 px image
            // gives 270 / 360 × 800 = 600, then half the marker's width is subtracted to centre
            // it.
            marker.setTranslationX((float) ((longitude + 180) / 360 * map.getWidth()) - marker.getWidth() / 2f);
            // Latitude 90 maps to the top and -90 to the bottom. Latitude 45 on a 400 px image
            // gives 45 / 180 × 400 = 100 from the top.
            marker.setTranslationY((float) ((90 - latitude) / 180 * map.getHeight()) - marker.getHeight() / 2f);
        });
    }
}
