/*
 * Holds one PROFILE_SETTINGS row: the profile id used to find the signed-in entity, the badge
 * format and text position, and two edit flags. ProfileSettingsDao builds it with the constructor
 * in column order and refills it through the setters. getInstance fetches the row for a given
 * event.
 */
package com.alsadex.data.modules;

import com.alsadex.Application;

/**
 * Entity mapped to table PROFILE_SETTINGS: an event's profile settings, and the signed-in profile id.
 */
public class ProfileSettings {

    private Long id;
    private String profileId;
    private String badgeFormat;
    private String badgeTextPosition;
    /**
     * Primitive, so the DAO always stores these as 1 or 0 and never leaves them NULL.
     */
    private boolean profileEditEnabled;
    private boolean pictureEditEnabled;

    public ProfileSettings(Long id, String profileId, String badgeFormat, String badgeTextPosition,
            boolean profileEditEnabled, boolean pictureEditEnabled) {
        this.id = id;
        this.profileId = profileId;
        this.badgeFormat = badgeFormat;
        this.badgeTextPosition = badgeTextPosition;
        this.profileEditEnabled = profileEditEnabled;
        this.pictureEditEnabled = pictureEditEnabled;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getProfileId() { return profileId; }
    public void setProfileId(String profileId) { this.profileId = profileId; }
    public String getBadgeFormat() { return badgeFormat; }
    public void setBadgeFormat(String badgeFormat) { this.badgeFormat = badgeFormat; }
    public String getBadgeTextPosition() { return badgeTextPosition; }
    public void setBadgeTextPosition(String badgeTextPosition) { this.badgeTextPosition = badgeTextPosition; }
    public boolean isProfileEditEnabled() { return profileEditEnabled; }
    public void setProfileEditEnabled(boolean profileEditEnabled) { this.profileEditEnabled = profileEditEnabled; }
    public boolean isPictureEditEnabled() { return pictureEditEnabled; }
    public void setPictureEditEnabled(boolean pictureEditEnabled) { this.pictureEditEnabled = pictureEditEnabled; }

    /** The settings row of the given event's database, or null when there is none. */
    public static ProfileSettings getInstance(long eventId) {
        // Runs a query with no condition on the event's table. unique gives null when there is no
        // row and throws when the table holds more than one.
        return Application.getInstance().getDaoSession(eventId).getProfileSettingsDao().queryBuilder().unique();
    }

}
