/*
 * Resolves the current event's profile entity: it reads the event's ProfileSettings row, then
 * loads the entity named by that row's profileId.
 */
package com.alsadex.data.model.design;

import com.alsadex.Application;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.models.LnsEntity;

/**
 * The signed-in profile.
 */
public class ProfileHelper {

    /** The entity whose id the event's ProfileSettings holds, or null when there is none. */
    public static LnsEntity getCurrentProfile() {
        // Both lookups use the event id held by Application, since the no-argument EntityModule
        // takes the same one.
        ProfileSettings settings = ProfileSettings.getInstance(Application.getInstance().getEventId());
        return settings == null ? null : new EntityModule().getEntity(settings.getProfileId());
    }
}
