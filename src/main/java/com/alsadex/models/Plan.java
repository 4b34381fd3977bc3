/*
 * Holds a plan's nullable Long id and its name, with no relations or checks.
 */
package com.alsadex.models;

/**
 * Entity mapped to table PLAN.
 */
public class Plan {

    private Long id;
    private String name;

    public Plan(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

}
