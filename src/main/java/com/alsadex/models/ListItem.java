/*
 * A list entity that loads its choices lazily. getListElementList queries the ListElement rows
 * whose idListItem equals this id, through the session set by __setDaoSession, and keeps the
 * result.
 */
package com.alsadex.models;

import com.alsadex.dao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table LIST_ITEM: a list of choices.
 */
public class ListItem {

    private String id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<ListElement> listElementList;

    public ListItem(String id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    /** To-many relationship, resolved on first access. */
    public List<ListElement> getListElementList() {
        // Only a null field triggers the query, so an empty result is cached too, and later
        // database changes are not seen by this instance.
        if (listElementList == null) {
            // An instance built by the constructor and never given a session throws here on first
            // access.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            listElementList = daoSession.getListElementDao()._queryListItem_ListElementList(id);
        }
        return listElementList;
    }

}
