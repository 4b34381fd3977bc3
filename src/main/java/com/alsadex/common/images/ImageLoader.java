/*
 * Thin builder over Picasso. load wraps a RequestCreator for the URL, configure adds fit and
 * centerInside, and prepare returns the request so the caller can call into on a target.
 */
package com.alsadex.common.images;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images through Picasso.
 */
public class ImageLoader {

    private final RequestCreator mRequest;

    private ImageLoader(RequestCreator request) {
        mRequest = request;
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }

    public static ImageLoader load(Context context, String url) {
        return new ImageLoader(with(context).load(url));
    }

    /** Scales the image down to fit inside its view. */
    public ImageLoader configure() {
        // fit waits until the target view is measured, so the request must go into an ImageView,
        // not a custom target.
        mRequest.fit().centerInside();
        return this;
    }

    public RequestCreator prepare() {
        return mRequest;
    }
}
