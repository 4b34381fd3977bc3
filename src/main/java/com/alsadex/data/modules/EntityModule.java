package com.alsadex.data.modules;

import com.alsadex.Application;
import com.alsadex.dao.DaoSession;
import com.alsadex.dao.LnsEntityCategoryDao;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsModule;

/**
 * The entity module's data of one event: its entities, their categories and its modules.
 */
public class EntityModule {

    /** The key under which link and tag fields name this module as their target. */
    private static final String MODULE_NAME = "lns";

    private final long mEventId;
    private final String mSearchKey;
    private final DaoSession mDaoSession;

    public EntityModule() {
        this(Application.getInstance().getEventId(), null);
    }

    public EntityModule(long eventId, String searchKey) {
        mEventId = eventId;
        mSearchKey = searchKey;
        mDaoSession = Application.getInstance().getDaoSession(eventId);
    }

    public static String getModuleName() {
        return MODULE_NAME;
    }

    public long getEventId() {
        return mEventId;
    }

    public LnsEntity getEntity(String id) {
        return mDaoSession.getLnsEntityDao().load(id);
    }

    public LnsModule getModule(String id) {
        return mDaoSession.getLnsModuleDao().load(id);
    }

    /** True when the entity is in at least one category. */
    public boolean getCategories(LnsEntity entity) {
        return entity != null && mDaoSession.getLnsEntityCategoryDao().queryBuilder()
                .where(LnsEntityCategoryDao.Properties.IdEntity.eq(entity.getId())).count() > 0;
    }
}
