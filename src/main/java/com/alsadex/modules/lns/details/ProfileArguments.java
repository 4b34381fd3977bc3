/*
 * Builds the argument bundle for a profile detail screen. It holds only the item id, which
 * BaseLnsDetailsFragment reads in onCreateView.
 */
package com.alsadex.modules.lns.details;

import android.os.Bundle;

/**
 * The arguments of a profile's detail screen.
 */
public class ProfileArguments {

    /** The entity a detail screen shows; GEMainActivity takes it as an intent extra too. */
    public static final String KEY_ITEM_ID = "key_item_id";

    public static Bundle createBundle(String profileId) {
        // Other keys, such as edit mode or a module id, are left unset and read as their defaults.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ITEM_ID, profileId);
        return bundle;
    }
}
