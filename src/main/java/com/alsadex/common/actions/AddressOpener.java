/*
 * Builds a geo URI query from the address and hands it to UiUtils.startActivity for a maps app to
 * handle.
 */
package com.alsadex.common.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsadex.utils.UiUtils;

/**
 * Opens a postal address in a maps app.
 */
public class AddressOpener {

    private final Context mContext;
    private final String mAddress;

    public AddressOpener(Context context, String address) {
        mContext = context;
        mAddress = address;
    }

    public void open() {
        // Uri.encode escapes spaces, commas and other reserved characters so the whole address
        // stays inside the q parameter.
        UiUtils.startActivity(mContext, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(mAddress))));
    }
}
