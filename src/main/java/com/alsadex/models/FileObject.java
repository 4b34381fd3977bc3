/*
 * Getters only. No constructor or setter fills these fields, so they stay null unless set by
 * reflection, as JSON parsers do.
 */
package com.alsadex.models;

/**
 * One file attached to a field (gallery image, audio guide, download), read from the field's JSON.
 */
public class FileObject {

    private String label;
    private String url;
    private String thumb;
    private String type;

    public String getLabel() { return label; }
    public String getUrl() { return url; }
    public String getThumb() { return thumb; }
    public String getType() { return type; }

}
