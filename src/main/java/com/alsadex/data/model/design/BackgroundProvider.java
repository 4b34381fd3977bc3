/*
 * Gives a module screen the theme colour for its actions and a faint tint of that colour as its
 * header background.
 */
package com.alsadex.data.model.design;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import com.alsadex.models.LnsModule;

/**
 * A module's design: the theme's colours, and the background drawn behind its screen's header.
 * Modules carry no design of their own in the stored data, so every module gets the theme's.
 */
public class BackgroundProvider extends ThemeManager {

    /**
     * The module passed in does not change any colour returned.
     */
    public BackgroundProvider(LnsModule module) {
    }

    /** A light tint of the theme colour. */
    public Drawable getBackgroundDrawable() {
        // Sets the alpha to 40 out of 255, about 16 percent opacity, while the colour channels
        // stay the same.
        return new ColorDrawable(ColorUtils.setAlphaComponent(getThemeColor(), 40));
    }

    /** The colour of the list's actions. */
    public int getActionsColor() {
        return getThemeColor();
    }
}
