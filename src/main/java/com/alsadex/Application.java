/*
 * Keeps the one app instance in a static field and caches one DaoSession per event id. Each
 * event's database is opened lazily the first time it is asked for. onCreate must run before
 * getInstance, or DaoManager, is used, because the static field is set there. getDaoSession is
 * synchronized so two threads asking for the same event never open its file twice.
 */
package com.alsadex;

import com.alsadex.dao.DaoMaster;
import com.alsadex.dao.DaoSession;
import com.alsadex.jasfgg.R;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The app: the event it is built for, and one database session per event.
 */
public class Application extends android.app.Application {

    private static Application sInstance;

    /**
     * Keyed by event id. Entries are only ever added, so each session and its open database stay
     * for the life of the process.
     */
    private final Map<Long, DaoSession> mDaoSessions = new HashMap<>();

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
    }

    /** The event this app is built for, from the config resource. */
    public long getEventId() {
        return getResources().getInteger(R.integer.event_id);
    }

    /** The session of the event's database "event_<id>.db", opened once; tables are made on first open. */
    public synchronized DaoSession getDaoSession(long eventId) {
        DaoSession session = mDaoSessions.get(eventId);
        if (session == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "event_" + eventId + ".db");
            session = new DaoMaster(helper.getWritableDatabase()).newSession();
            mDaoSessions.put(eventId, session);
        }
        return session;
    }

}
