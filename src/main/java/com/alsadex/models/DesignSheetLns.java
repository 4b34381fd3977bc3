/*
 * Holds only the id of a design sheet row, which LnsEntity.getDesignSheetLns loads by
 * idSheetLnsDesign.
 */
package com.alsadex.models;

/**
 * Entity mapped to table DESIGN_SHEET_LNS: the design sheet an entity is shown with.
 */
public class DesignSheetLns {

    private Long id;

    public DesignSheetLns(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

}
