/*
 * Lazily created shared ArrowKeyMovementMethod, which gives a TextView cursor and selection
 * handling so read-only text can be selected.
 */
package com.alsadex.common.ui.views.selectableonlongclickviews;

import android.text.method.ArrowKeyMovementMethod;

/**
 * Lets a read-only text be selected, for the selection's action mode.
 */
public class SelectableMovementMethod extends ArrowKeyMovementMethod {

    private static SelectableMovementMethod sInstance;

    public static SelectableMovementMethod getInstance() {
        // Created on the first call, then shared by every text view that uses it.
        if (sInstance == null) {
            sInstance = new SelectableMovementMethod();
        }
        return sInstance;
    }
}
