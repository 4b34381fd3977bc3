/*
 * A category tree node whose parent is found through idCategoryParent. getCategoryParent loads the
 * parent from the DAO session and remembers the key it loaded for. Changing idCategoryParent with
 * its setter therefore makes the next call load again. The session comes from __setDaoSession;
 * without it, the first parent lookup throws.
 */
package com.alsadex.models;

import com.alsadex.dao.DaoSession;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table LNS_CATEGORY: a node of a module's category tree.
 */
public class LnsCategory {

    private String id;
    private String name;
    private String type;
    private String display;
    private String target;
    /**
     * Null for a root; changing it invalidates the cached parent on the next getCategoryParent
     * call.
     */
    private String idCategoryParent;
    private String idFieldDescription;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private LnsCategory categoryParent;
    /**
     * The key the cached parent was loaded for; null means not loaded yet or loaded for a null
     * key.
     */
    private String categoryParent__resolvedKey;

    public LnsCategory(String id, String name, String type, String display, String target,
            String idCategoryParent, String idFieldDescription) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.display = display;
        this.target = target;
        this.idCategoryParent = idCategoryParent;
        this.idFieldDescription = idFieldDescription;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getIdCategoryParent() { return idCategoryParent; }
    public void setIdCategoryParent(String idCategoryParent) { this.idCategoryParent = idCategoryParent; }
    public String getIdFieldDescription() { return idFieldDescription; }
    public void setIdFieldDescription(String idFieldDescription) { this.idFieldDescription = idFieldDescription; }

    /** To-one relationship, resolved on first access. */
    public LnsCategory getCategoryParent() {
        // Example: after a load for "a", setIdCategoryParent("b") makes equals fail and the parent
        // is reloaded. For a root with a null idCategoryParent, the resolved key stays null, so
        // every call queries again.
        if (categoryParent__resolvedKey == null || !categoryParent__resolvedKey.equals(idCategoryParent)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // A key with no row gives a null parent, which is cached like any other result.
            categoryParent = daoSession.getLnsCategoryDao().load(idCategoryParent);
            // The key is set only after load returns, so a load that throws leaves the relation
            // unresolved and retried on the next call.
            categoryParent__resolvedKey = idCategoryParent;
        }
        return categoryParent;
    }

}
