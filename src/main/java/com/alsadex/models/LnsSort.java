/*
 * Holds the sort type as a plain string, with no check of its value.
 */
package com.alsadex.models;

/**
 * How an entity list is sorted, e.g. "random".
 */
public class LnsSort {

    private String type;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

}
