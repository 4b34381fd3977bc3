package com.alsadex.utils;

import android.content.res.Resources;

public class UiUtils {

    /** A tablet has a smallest width of 600dp or more. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
