/*
 * Holds one value of an entity for one field description, spread over several string columns and
 * one date column. Its related rows are loaded lazily through the DaoSession that __setDaoSession
 * attaches. The two to-one getters cache the loaded row together with the key it was loaded for,
 * so changing idEntity or idFieldDescription makes the next call reload. The annotation list is
 * loaded once and then kept. getSectionName chains two of these lookups, and getFileObjectList
 * parses objectValue with Gson on every call.
 */
package com.alsadex.models;

import com.alsadex.dao.DaoSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table LNS_FIELD: one value of an entity for one field description.
 */
public class LnsField {

    private Long id;
    private String idEntity;
    private String idFieldDescription;
    /**
     * Only one typed column is read per use: stringValue by PositionTextWatcher, stringArrayValue
     * by the list-choice handler, and objectValue by getFileObjectList.
     */
    private String stringValue;
    private String stringArrayValue;
    private String locsArrayValue;
    private String objectValue;
    private Date dateValue;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private LnsEntity lnsEntity;
    /**
     * The idEntity that the cached lnsEntity was loaded for; null means nothing has been loaded
     * yet.
     */
    private String lnsEntity__resolvedKey;
    private LnsFieldDescription lnsFieldDescription;
    /**
     * The idFieldDescription that the cached lnsFieldDescription was loaded for; null means
     * nothing has been loaded yet.
     */
    private String lnsFieldDescription__resolvedKey;
    /**
     * Stays null until getAnnotations first loads it. After that the same list is returned.
     */
    private List<MvLnsAnnotationNote> annotations;

    public LnsField(Long id, String idEntity, String idFieldDescription, String stringValue,
            String stringArrayValue, String locsArrayValue, String objectValue, Date dateValue) {
        this.id = id;
        this.idEntity = idEntity;
        this.idFieldDescription = idFieldDescription;
        this.stringValue = stringValue;
        this.stringArrayValue = stringArrayValue;
        this.locsArrayValue = locsArrayValue;
        this.objectValue = objectValue;
        this.dateValue = dateValue;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getIdEntity() { return idEntity; }
    public void setIdEntity(String idEntity) { this.idEntity = idEntity; }
    public String getIdFieldDescription() { return idFieldDescription; }
    public void setIdFieldDescription(String idFieldDescription) { this.idFieldDescription = idFieldDescription; }
    public String getStringValue() { return stringValue; }
    public void setStringValue(String stringValue) { this.stringValue = stringValue; }
    public String getStringArrayValue() { return stringArrayValue; }
    public void setStringArrayValue(String stringArrayValue) { this.stringArrayValue = stringArrayValue; }
    public String getLocsArrayValue() { return locsArrayValue; }
    public void setLocsArrayValue(String locsArrayValue) { this.locsArrayValue = locsArrayValue; }
    public String getObjectValue() { return objectValue; }
    public void setObjectValue(String objectValue) { this.objectValue = objectValue; }
    public Date getDateValue() { return dateValue; }
    public void setDateValue(Date dateValue) { this.dateValue = dateValue; }

    /** To-one relationship, resolved on first access. */
    public LnsEntity getLnsEntity() {
        // Reloads when nothing is cached or idEntity has changed. For example, a field loaded for
        // "a" and then given setIdEntity("b") loads again. A null idEntity leaves the key null, so
        // every call loads again.
        if (lnsEntity__resolvedKey == null || !lnsEntity__resolvedKey.equals(idEntity)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            lnsEntity = daoSession.getLnsEntityDao().load(idEntity);
            // The key is recorded even when load returned null, so a missing row is not looked up
            // again until idEntity changes.
            lnsEntity__resolvedKey = idEntity;
        }
        return lnsEntity;
    }

    /** To-one relationship, resolved on first access. */
    public LnsFieldDescription getLnsFieldDescription() {
        // Same rule as getLnsEntity: a reload happens when nothing is cached or idFieldDescription
        // has changed since the last load.
        if (lnsFieldDescription__resolvedKey == null || !lnsFieldDescription__resolvedKey.equals(idFieldDescription)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            lnsFieldDescription = daoSession.getLnsFieldDescriptionDao().load(idFieldDescription);
            lnsFieldDescription__resolvedKey = idFieldDescription;
        }
        return lnsFieldDescription;
    }

    /** To-many relationship, resolved on first access. */
    public List<MvLnsAnnotationNote> getAnnotations() {
        // Cached by a null check only, so a later setId does not reload the list.
        if (annotations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Looks the notes up by this field's id, matching their idField.
            annotations = daoSession.getMvLnsAnnotationNoteDao()._queryLnsField_Annotations(id);
        }
        return annotations;
    }

    /** The files that objectValue holds as a JSON array; null when it is empty. */
    public List<FileObject> getFileObjectList() {
        // Nothing is cached, so every call parses objectValue again and returns a new list.
        return new Gson().fromJson(objectValue, new TypeToken<List<FileObject>>() {}.getType());
    }

    /** The name of the section this field's description belongs to, or null. */
    public String getSectionName() {
        // Each step can throw DaoException when its object has no DaoSession. A missing
        // description or section gives null instead.
        LnsFieldDescription description = getLnsFieldDescription();
        LnsSection section = description == null ? null : description.getLnsSection();
        return section == null ? null : section.getName();
    }

}
