/*
 * Converts between dp, px and sp, and reports the screen size in pixels.
 */
package com.alsadex.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen measures from the system's display metrics, so they need no context. */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Point getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Pixels to scaled pixels, the unit TextView.setTextSize takes. */
    public static float toScaledSize(float px) {
        // At a scaled density of 3, 42 px gives 14 sp.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
