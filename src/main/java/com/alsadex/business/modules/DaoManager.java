/*
 * Gives static access to the DaoSession of the app's configured event and decides whether a module
 * id gets a launcher. Both go through Application.getInstance, so Application.onCreate must have
 * run.
 */
package com.alsadex.business.modules;

import android.content.Context;

import com.alsadex.Application;
import com.alsadex.dao.DaoSession;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.data.providers.PlanRepository;
import com.alsadex.navigation.launchers.ModuleLauncher;

/**
 * The database of the app's event, and the handlers of its modules.
 */
public class DaoManager {

    public static DaoSession getDaoSession() {
        Application application = Application.getInstance();
        return application.getDaoSession(application.getEventId());
    }

    /**
     * A launcher for the module: the entity module by its key, other modules by id. Null when the
     * event has no such module, and for plans, which have no screen in this app.
     */
    public static ModuleHandler getModuleHandler(Context context, String moduleId, long eventId) {
        // Reads as: the plan module, or (not the entity module and no LnsModule row with this id).
        // The entity module key skips the lookup and always gets a launcher; an unknown id loads
        // null and yields null.
        if (PlanRepository.getModuleName().equals(moduleId) || !EntityModule.getModuleName().equals(moduleId)
                && Application.getInstance().getDaoSession(eventId).getLnsModuleDao().load(moduleId) == null) {
            return null;
        }
        return new ModuleLauncher(context, eventId).withModuleId(moduleId);
    }
}
