/*
 * Holds one pair of string keys that links an entity to a category. The keys are set through the
 * constructor or the setters, and nothing here checks that either is present or matches a stored
 * row.
 */
package com.alsadex.models;

/**
 * Entity mapped to table LNS_ENTITY_CATEGORY: one entity's membership of one category.
 */
public class LnsEntityCategory {

    private String idEntity;
    private String idCategory;

    public LnsEntityCategory(String idEntity, String idCategory) {
        this.idEntity = idEntity;
        this.idCategory = idCategory;
    }

    public String getIdEntity() { return idEntity; }
    public void setIdEntity(String idEntity) { this.idEntity = idEntity; }
    public String getIdCategory() { return idCategory; }
    public void setIdCategory(String idCategory) { this.idCategory = idCategory; }

}
