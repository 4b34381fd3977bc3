/*
 * Exposes two list settings through getters only. Nothing here sets them, and since both are
 * boxed, either may be null.
 */
package com.alsadex.models;

/**
 * Display settings of an entity list.
 */
public class LnsSettings {

    private Boolean highlightOnTop;
    private String filterOperator;

    public Boolean getHighlightOnTop() { return highlightOnTop; }
    public String getFilterOperator() { return filterOperator; }

}
