/*
 * Describes how one field is typed, displayed and edited, and where it sits: a section id plus a
 * position within that section. Its section is loaded lazily through the DaoSession that
 * __setDaoSession attaches. The section is cached together with the id it was loaded for, so
 * setIdSection makes the next getLnsSection reload. Without a session, that getter throws
 * DaoException.
 */
package com.alsadex.models;

import com.alsadex.dao.DaoSession;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table LNS_FIELD_DESCRIPTION: how one field of an entity is typed, shown and edited.
 */
public class LnsFieldDescription {

    private String id;
    private String name;
    private String type;
    private String displayType;
    private Boolean editable;
    private String target;
    private String targetModule;
    /**
     * min, max and idSection are primitives, so they can never be null. Every description
     * therefore carries some section id.
     */
    private int min;
    private int max;
    private long idSection;
    /**
     * Boxed, so it may be null. The field query in BaseLnsDetailsFragment sorts by this column
     * within a section.
     */
    private Integer position;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private LnsSection lnsSection;
    /**
     * Boxed so that null can mean "not loaded yet", a value the primitive idSection can never
     * hold.
     */
    private Long lnsSection__resolvedKey;

    public LnsFieldDescription(String id, String name, String type, String displayType,
            Boolean editable, String target, String targetModule, int min, int max, long idSection,
            Integer position) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.displayType = displayType;
        this.editable = editable;
        this.target = target;
        this.targetModule = targetModule;
        this.min = min;
        this.max = max;
        this.idSection = idSection;
        this.position = position;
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
    public String getDisplayType() { return displayType; }
    public void setDisplayType(String displayType) { this.displayType = displayType; }
    public Boolean getEditable() { return editable; }
    public void setEditable(Boolean editable) { this.editable = editable; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getTargetModule() { return targetModule; }
    public void setTargetModule(String targetModule) { this.targetModule = targetModule; }
    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public long getIdSection() { return idSection; }
    public void setIdSection(long idSection) { this.idSection = idSection; }
    public Integer getPosition() { return position; }
    public void setPosition(Integer position) { this.position = position; }

    /** To-one relationship, resolved on first access. */
    public LnsSection getLnsSection() {
        // idSection is boxed for equals. A section cached for 3 is kept while idSection stays 3,
        // and setIdSection(4) makes the next call load again.
        if (lnsSection__resolvedKey == null || !lnsSection__resolvedKey.equals(idSection)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            lnsSection = daoSession.getLnsSectionDao().load(idSection);
            // The key is recorded even when load returned null, so a missing section is cached as
            // null.
            lnsSection__resolvedKey = idSection;
        }
        return lnsSection;
    }

}
