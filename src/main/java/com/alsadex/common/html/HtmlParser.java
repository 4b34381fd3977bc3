/*
 * Converts html through Html.fromHtml in legacy mode, then trims trailing whitespace from the
 * styled result in place so its spans stay intact.
 */
package com.alsadex.common.html;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Html to styled text, without the blank lines that closing paragraphs leave at its end.
 */
public class HtmlParser {

    /** The result is Spannable. */
    public static Spanned fromHtml(String source, Html.TagHandler tagHandler, Html.ImageGetter imageGetter) {
        // The cast relies on fromHtml returning a SpannableStringBuilder, whose delete does the
        // trimming below.
        SpannableStringBuilder text = (SpannableStringBuilder) Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY,
                imageGetter, tagHandler);
        int end = text.length();
        // Walks back from the end. For "Hi\n\n" (length 4), end stops at 2 and delete(2, 4) drops
        // both newlines. Empty text leaves end at 0 and deletes nothing.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return (Spanned) text.delete(end, text.length());
    }
}
