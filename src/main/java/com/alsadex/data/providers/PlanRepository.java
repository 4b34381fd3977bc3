/*
 * Gives the tag key that names plans as a target, and loads a plan by its string id from the given
 * event's DAO session.
 */
package com.alsadex.data.providers;

import com.alsadex.Application;
import com.alsadex.models.Plan;

/**
 * The plans of an event.
 */
public class PlanRepository {

    /** The key under which tag fields name plans as their target. */
    public static String getModuleName() {
        return "plan";
    }

    /** The plan with the numeric id, or null; a non-numeric id throws NumberFormatException. */
    public static Plan getPlan(long eventId, String id) {
        // Long.valueOf also throws NumberFormatException on a null id, and the lookup goes only to
        // the session of the given eventId.
        return Application.getInstance().getDaoSession(eventId).getPlanDao().load(Long.valueOf(id));
    }
}
