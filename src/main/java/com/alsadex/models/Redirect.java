/*
 * Holds only a nullable Long id, set by the constructor or by setId.
 */
package com.alsadex.models;

/**
 * Entity mapped to table REDIRECT: where an entity's footer leads.
 */
public class Redirect {

    private Long id;

    public Redirect(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

}
