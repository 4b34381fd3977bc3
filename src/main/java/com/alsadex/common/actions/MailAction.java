/*
 * Wraps the address in a mailto URI and starts an ACTION_SENDTO intent through UiUtils, so only
 * apps that handle mailto respond.
 */
package com.alsadex.common.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsadex.utils.UiUtils;

/**
 * Opens a mail app to write to the address.
 */
public class MailAction {

    private final Context mContext;
    private final String mAddress;

    public MailAction(Context context, String address) {
        mContext = context;
        mAddress = address;
    }

    public void execute() {
        UiUtils.startActivity(mContext, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mAddress)));
    }
}
