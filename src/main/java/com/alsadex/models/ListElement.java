/*
 * One choice in a list. ListItem loads all of its elements through the idListItem key, while key
 * and s are stored exactly as given.
 */
package com.alsadex.models;

/**
 * Entity mapped to table LIST_ELEMENT: one choice of a list, with its key and label s.
 */
public class ListElement {

    /**
     * The foreign key that ListItem.getListElementList queries by; elements with the same value
     * belong to the same list.
     */
    private String idListItem;
    private String key;
    private String s;

    public ListElement(String idListItem, String key, String s) {
        this.idListItem = idListItem;
        this.key = key;
        this.s = s;
    }

    public String getIdListItem() { return idListItem; }
    public void setIdListItem(String idListItem) { this.idListItem = idListItem; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getS() { return s; }
    public void setS(String s) { this.s = s; }

}
