/*
 * Opens the dialer prefilled with the number as a tel URI; ACTION_DIAL only fills the number in
 * and leaves placing the call to the user.
 */
package com.alsadex.common.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alsadex.utils.UiUtils;

/**
 * Opens the dialer with the number.
 */
public class PhoneDialAction {

    private final Context mContext;
    private final String mPhone;

    public PhoneDialAction(Context context, String phone) {
        mContext = context;
        mPhone = phone;
    }

    public void execute() {
        UiUtils.startActivity(mContext, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone)));
    }
}
