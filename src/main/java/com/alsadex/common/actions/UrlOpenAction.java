/*
 * Chooses between two ways to show a URL. Inside the app, it posts a WebDialogEvent on the default
 * EventBus for a subscribed screen to show. Outside, it starts an ACTION_VIEW intent. The choice
 * is fixed at construction by inApp.
 */
package com.alsadex.common.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsadex.common.events.bus.WebDialogEvent;
import com.alsadex.utils.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * Opens a URL in the app's web dialog (a WebDialogEvent for the screen to show), or in another app.
 */
public class UrlOpenAction {

    private final Context mContext;
    private final String mUrl;
    private final boolean mInApp;
    private final String mTitle;

    /** eventId is the event whose screen opens the URL; the app serves one. */
    public UrlOpenAction(Context context, String url, boolean inApp, String title, long eventId) {
        mContext = context;
        mUrl = url;
        mInApp = inApp;
        mTitle = title;
    }

    public void execute() {
        if (mInApp) {
            // The post shows no UI by itself; nothing opens unless a registered subscriber handles
            // WebDialogEvent.
            EventBus.getDefault().post(new WebDialogEvent(mTitle, mUrl));
        } else {
            UiUtils.startActivity(mContext, new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
        }
    }
}
