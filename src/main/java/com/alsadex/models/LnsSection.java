/*
 * Holds a section's id, name and position. The detail field query orders fields by section
 * position first, and LnsField.getSectionName reads the name.
 */
package com.alsadex.models;

/**
 * Entity mapped to table LNS_SECTION: a titled group of fields.
 */
public class LnsSection {

    private Long id;
    private String name;
    private Integer position;

    public LnsSection(Long id, String name, Integer position) {
        this.id = id;
        this.name = name;
        this.position = position;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getPosition() { return position; }
    public void setPosition(Integer position) { this.position = position; }

}
