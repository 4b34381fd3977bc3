/*
 * Recursive test for whether a view, or anything nested under it, is clickable; it stops at the
 * first clickable view found.
 */
package com.alsadex.common.ui.views;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /** True when the view or one of its descendants takes clicks. */
    public static boolean isClickable(View view) {
        // Depth-first: a group that is not clickable is searched child by child, and a leaf that
        // is not clickable ends its branch with false.
        if (view.isClickable()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isClickable(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
