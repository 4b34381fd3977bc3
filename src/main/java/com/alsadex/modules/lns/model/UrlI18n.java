/*
 * Holds the two values with getters only, and a key missing from the JSON leaves its field null.
 */
package com.alsadex.modules.lns.model;

/**
 * A link's text and URL, read from a field's JSON ({"text": ..., "url": ...}).
 */
public class UrlI18n {

    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
