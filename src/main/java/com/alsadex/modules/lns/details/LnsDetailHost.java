/*
 * Gives detail rows static access to the fragment manager of the currently resumed screen, which
 * BaseLnsDetailsFragment sets in onResume. It also offers a URL opener that runs UrlOpenAction
 * with the application and its event id.
 */
package com.alsadex.modules.lns.details;

import androidx.fragment.app.FragmentManager;

import com.alsadex.Application;
import com.alsadex.common.actions.UrlOpenAction;

/**
 * What the detail rows use of the screen that shows them.
 */
public class LnsDetailHost {

    /** Where rows show their dialogs; the screen sets it. */
    public static FragmentManager fragmentManager;

    /** Opens the URL in the app's web dialog (inApp) or in another app. */
    public static void openUrl(boolean inApp, String url) {
        Application application = Application.getInstance();
        // A new action is built and run for each call.
        new UrlOpenAction(application, url, inApp, null, application.getEventId()).execute();
    }
}
