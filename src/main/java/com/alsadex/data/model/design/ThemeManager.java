/*
 * Supplies the app's colours. Every getter ends in the theme_primary colour resource, read afresh
 * through Application on each call, so overriding getPrimaryColor changes all three.
 */
package com.alsadex.data.model.design;

import androidx.core.content.ContextCompat;

import com.alsadex.Application;
import com.alsadex.jasfgg.R;

/**
 * The app's theme colours. Module designs (BackgroundProvider) extend it.
 */
public class ThemeManager {

    private static ThemeManager sInstance;

    /**
     * Created on the first call and shared afterwards.
     */
    public static ThemeManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThemeManager();
        }
        return sInstance;
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(Application.getInstance(), R.color.theme_primary);
    }

    public int getThemeColor() {
        return getPrimaryColor();
    }

    /** The colour of section headers. */
    public int getMainColor() {
        return getPrimaryColor();
    }
}
