/*
 * A plain row holding an event id and its timezone string, with getters and setters only; nothing
 * here checks the timezone's format.
 */
package com.alsadex.models;

/**
 * Entity mapped to table INFO_EVENT: the event's own settings.
 */
public class InfoEvent {

    private Long id;
    private String timezone;

    public InfoEvent(Long id, String timezone) {
        this.id = id;
        this.timezone = timezone;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }

}
