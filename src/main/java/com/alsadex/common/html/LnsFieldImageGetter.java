/*
 * Supplies Html.fromHtml with drawables for img tags by decoding the source path from local
 * storage synchronously, at the bitmap's own size.
 */
package com.alsadex.common.html;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;

import com.alsadex.Application;
import com.alsadex.models.LnsField;

/**
 * The images of a field's html, read from the device's files (file:// URLs or paths); others are left
 * to Html's placeholder, since text is not drawn again when a download ends.
 */
public class LnsFieldImageGetter implements Html.ImageGetter {

    public LnsFieldImageGetter(LnsField field) {
    }

    @Override
    public Drawable getDrawable(String source) {
        // getPath gives the path part for both a file URL and a bare path. A remote URL or an
        // unreadable file decodes to null.
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(source).getPath());
        if (bitmap == null) {
            // Returning null lets Html draw its default placeholder.
            return null;
        }
        Drawable drawable = new BitmapDrawable(Application.getInstance().getResources(), bitmap);
        // Without bounds the drawable has an empty rectangle and draws at zero size; intrinsic
        // size keeps the decoded pixel dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
