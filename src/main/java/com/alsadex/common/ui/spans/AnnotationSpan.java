/*
 * Background color span that also keeps the MvLnsAnnotationNote it belongs to, tinting the text
 * under that note.
 */
package com.alsadex.common.ui.spans;

import android.text.style.BackgroundColorSpan;

import com.alsadex.models.MvLnsAnnotationNote;

/**
 * The text that a stored note annotates.
 */
public class AnnotationSpan extends BackgroundColorSpan {

    private final MvLnsAnnotationNote mNote;

    public AnnotationSpan(MvLnsAnnotationNote note) {
        super(0x402196F3);
        mNote = note;
    }
}
