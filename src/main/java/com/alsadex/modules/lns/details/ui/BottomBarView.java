/*
 * A LinearLayout that takes its background from the theme colour in setValues. setActions rebuilds
 * its children as one white TextView per action string and sets the bar GONE for an empty list.
 */
package com.alsadex.modules.lns.details.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsadex.data.model.design.ThemeManager;

import java.util.List;

/**
 * The bar of a detail screen's bottom actions, in the design's colour; hidden when there are none.
 */
public class BottomBarView extends LinearLayout {

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(ThemeManager design) {
        setBackgroundColor(design.getThemeColor());
    }

    public void setActions(List<String> actions) {
        // Removing the old labels first makes a second call replace the actions rather than append
        // to them.
        removeAllViews();
        for (String action : actions) {
            TextView view = new TextView(getContext());
            view.setText(action);
            view.setTextColor(Color.WHITE);
            addView(view);
        }
        setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }
}
