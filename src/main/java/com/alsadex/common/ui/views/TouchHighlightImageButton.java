/*
 * Tints the button's image in drawableStateChanged, which runs on every state change. It adds a
 * dark color filter while pressed and clears it otherwise.
 */
package com.alsadex.common.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button whose image darkens while it is pressed.
 */
public class TouchHighlightImageButton extends ImageButton {

    public TouchHighlightImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints only over the image's opaque pixels, so transparent areas stay
            // clear.
            setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
