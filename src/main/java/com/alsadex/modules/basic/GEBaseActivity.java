/*
 * Adds two helpers shared by the screens: one tells whether the theme's primary colour is light,
 * and the other shows or hides the bottom navigation view.
 */
package com.alsadex.modules.basic;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.jasfgg.R;
import com.alsadex.utils.MathUtils;

/**
 * Base of the app's screens.
 */
public class GEBaseActivity extends AppCompatActivity {

    /** True when the theme's action bar colour is light. */
    public boolean isActionBarLight() {
        // Only a luminance strictly above 0.5 counts as light; exactly 0.5 counts as dark.
        return MathUtils.getLuminance(ThemeManager.getInstance().getPrimaryColor()) > 0.5;
    }

    /** Shows or hides the screen's bottom navigation, the view bottom_navigation; callers check it is there. */
    public void setBottomNavigationVisibility(boolean visible) {
        // findViewById returns null when the layout lacks this view, and the call then throws.
        // BaseLnsDetailsFragment.updateBottomNavigation checks for the view first.
        findViewById(R.id.bottom_navigation).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
