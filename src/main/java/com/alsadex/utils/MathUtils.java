/*
 * Colour helpers: tint recolours a drawable's drawn pixels with SRC_IN, and getLuminance weights
 * the three channels.
 */
package com.alsadex.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class MathUtils {

    public static void tint(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** Relative luminance of a colour, from 0 (black) to 1 (white). */
    public static double getLuminance(int color) {
        // The weights sum to 1, so white gives 255/255 = 1 and pure green gives 0.7152.
        return (0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color)) / 255;
    }
}
