/*
 * Background color span with one fixed color; being its own type lets highlights be told apart
 * from other background spans.
 */
package com.alsadex.common.ui.spans;

import android.text.style.BackgroundColorSpan;

/**
 * A stabilo highlight over text.
 */
public class HighlightBackgroundSpan extends BackgroundColorSpan {

    public HighlightBackgroundSpan() {
        super(0x80FFEB3B);
    }
}
