/*
 * Helpers for device checks and for starting activities from any context.
 */
package com.alsadex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

public class UiUtils {

    /** A tablet has a smallest width of 600dp or more. */
    public static boolean isTablet() {
        // Reads the system configuration, so it needs no context.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Starts the intent, as a new task from a context that is not an activity; no app for it is logged. */
    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context without NEW_TASK throws, so the flag is
        // added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UiUtils", "No app for " + intent, e);
        }
    }
}
