/*
 * Reads one event's entities and categories and builds the filtered, ordered entity lists. Each
 * instance is bound to an event and an optional search key. The public query methods differ only
 * in the condition they pass to the private query. That method adds one SQL clause and its
 * arguments for each filter that is set, then an ORDER BY. getCategories with hideEmpty runs the
 * same query for each child category to drop those with no matching entity. Callers must close the
 * cursors that are returned.
 */
package com.alsadex.data.modules;

import android.database.Cursor;
import android.text.TextUtils;

import com.alsadex.Application;
import com.alsadex.dao.DaoSession;
import com.alsadex.dao.LnsCategoryDao;
import com.alsadex.dao.LnsEntityCategoryDao;
import com.alsadex.dao.LnsEntityDao;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsModule;
import com.alsadex.models.LnsSort;
import com.alsadex.models.Segments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * The entity module's data of one event: its entities, their categories and its modules.
 */
public class EntityModule {

    /** The key under which link and tag fields name this module as their target. */
    private static final String MODULE_NAME = "lns";

    /** The entity is in the category given as parameter. */
    private static final String IN_CATEGORY = "T.ID IN (SELECT ID_ENTITY FROM LNS_ENTITY_CATEGORY WHERE ID_CATEGORY = ?)";
    /** The entity is in the category given as parameter or in one of its sub-categories, at any depth. */
    private static final String IN_CATEGORY_TREE = "T.ID IN (SELECT ID_ENTITY FROM LNS_ENTITY_CATEGORY WHERE ID_CATEGORY IN"
            + " (WITH RECURSIVE C(ID) AS (SELECT ? UNION SELECT L.ID FROM LNS_CATEGORY L, C WHERE L.ID_CATEGORY_PARENT = C.ID)"
            + " SELECT ID FROM C))";

    /**
     * Fixed at construction. mDaoSession is the session Application returns for this event id, and
     * every read here goes through it.
     */
    private final long mEventId;
    /**
     * Matched against entity names and descriptions only when getCategories hides empty
     * categories; the query methods take their own keyword.
     */
    private final String mSearchKey;
    private final DaoSession mDaoSession;

    /**
     * Uses the current event from Application and no search key.
     */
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
        // Counts the entity's rows in LNS_ENTITY_CATEGORY. A null entity gives false without
        // running a query.
        return entity != null && mDaoSession.getLnsEntityCategoryDao().queryBuilder()
                .where(LnsEntityCategoryDao.Properties.IdEntity.eq(entity.getId())).count() > 0;
    }

    /** True when the event's entities carry start dates, so lists are split into day sections. */
    public boolean areSectionsActive() {
        // A single non-null START_DATE among the event's entities is enough to turn sections on.
        return mDaoSession.getLnsEntityDao().queryBuilder()
                .where(LnsEntityDao.Properties.StartDate.isNotNull()).count() > 0;
    }

    /**
     * The children of the parent categoryId (top-level ones for null); with hideEmpty, only those
     * where an entity matching the search key is in the category or one of its sub-categories.
     */
    public List<LnsCategory> getCategories(String categoryId, LnsCategory category, boolean hideEmpty) {
        List<LnsCategory> categories = mDaoSession.getLnsCategoryDao().queryBuilder().where(categoryId == null
                ? LnsCategoryDao.Properties.IdCategoryParent.isNull()
                : LnsCategoryDao.Properties.IdCategoryParent.eq(categoryId)).list();
        // hideEmpty is part of the loop condition, so without it no query runs and the list comes
        // back unfiltered.
        for (Iterator<LnsCategory> it = categories.iterator(); hideEmpty && it.hasNext(); ) {
            // Runs the list query with expanded set. A category therefore counts as non-empty when
            // a matching entity is in it or in any of its descendants; condition 1 adds no
            // restriction.
            Cursor cursor = query(mSearchKey, null, it.next().getId(), false, false, null, null, null, null,
                    true, false, false, null, null, null, null, "1");
            if (cursor.getCount() == 0) {
                it.remove();
            }
            // Closed on every pass, whether the category is kept or removed.
            cursor.close();
        }
        return categories;
    }

    /** The highlighted entities that the filters keep. */
    public Cursor queryHighlights(String keyword, String filterText, String categoryId, boolean grouped,
                                  boolean reversed, boolean noFilterText, LnsSort sort, Date selectedDay,
                                  Date selectedSectionDate, Segments segments, TimeZone timeZone, boolean expanded,
                                  boolean highlightsOnTop, boolean sectionsActive, String segmentCriteria,
                                  String mainCategoryId, String[] filterTokens, String filterOperator) {
        // HIGHLIGHTED = 1 leaves out rows where the flag is 0 or NULL.
        return query(keyword, filterText, categoryId, grouped, reversed, sort, selectedDay, selectedSectionDate,
                timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId, filterTokens,
                filterOperator, "T.HIGHLIGHTED = 1");
    }

    /**
     * The main entities that the filters keep: without the highlighted ones when the highlights are
     * shown apart, and only principal ones when all entities are shown apart, unless showExtra.
     */
    public Cursor queryEntities(String keyword, String filterText, String categoryId, boolean grouped,
                                boolean reversed, boolean noFilterText, LnsSort sort, Date selectedDay,
                                Date selectedSectionDate, Segments segments, TimeZone timeZone, boolean expanded,
                                boolean highlightsOnTop, boolean sectionsActive, String segmentCriteria,
                                String mainCategoryId, String[] filterTokens, String filterOperator,
                                boolean showHighlights, boolean showAll, boolean showExtra) {
        // Example: showHighlights true, showAll true and showExtra false give
        // IFNULL(T.HIGHLIGHTED, 0) = 0 AND T.PRINCIPAL = 1. With all three false, the condition is
        // 1, which keeps every row. IFNULL counts a NULL flag as not highlighted.
        return query(keyword, filterText, categoryId, grouped, reversed, sort, selectedDay, selectedSectionDate,
                timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId, filterTokens,
                filterOperator, (showHighlights ? "IFNULL(T.HIGHLIGHTED, 0) = 0" : "1")
                        + (showAll && !showExtra ? " AND T.PRINCIPAL = 1" : ""));
    }

    /** Every entity that the filters keep. */
    public Cursor queryAll(String keyword, String filterText, String categoryId, boolean grouped,
                           boolean reversed, boolean noFilterText, LnsSort sort, Date selectedDay,
                           Date selectedSectionDate, Segments segments, TimeZone timeZone, boolean expanded,
                           boolean highlightsOnTop, boolean sectionsActive, String segmentCriteria,
                           String mainCategoryId, String[] filterTokens, String filterOperator) {
        return query(keyword, filterText, categoryId, grouped, reversed, sort, selectedDay, selectedSectionDate,
                timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId, filterTokens,
                filterOperator, "1");
    }

    /** The entities matching condition and every given filter, in the list's order. */
    private Cursor query(String keyword, String filterText, String categoryId, boolean grouped, boolean reversed,
                         LnsSort sort, Date selectedDay, Date selectedSectionDate, TimeZone timeZone,
                         boolean expanded, boolean highlightsOnTop, boolean sectionsActive, String segmentCriteria,
                         String mainCategoryId, String[] filterTokens, String filterOperator, String condition) {
        // The SQL and args grow in step: each clause below appends its ? placeholders and their
        // values in the same order, because rawQuery binds args by position. Clauses refer to the
        // entity table as T.
        StringBuilder sql = new StringBuilder(LnsEntityDao.PROJECTION_DISTINCT_CURSOR).append("WHERE ").append(condition);
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            sql.append(" AND (T.NAME LIKE ? OR T.DESCRIPTION LIKE ?)");
            // The keyword is wrapped in % so it matches anywhere in the text. For example, jazz
            // becomes %jazz%, tried against both name and description, hence the two copies.
            args.addAll(Arrays.asList("%" + keyword + "%", "%" + keyword + "%"));
        }
        if (!TextUtils.isEmpty(filterText)) {
            sql.append(" AND T.NAME LIKE ?");
            args.add("%" + filterText + "%");
        }
        if (categoryId != null) {
            // The tree form seeds the recursive C with the given id and keeps adding categories
            // whose parent is already in C. For A with child B and grandchild D, C holds A, then
            // B, then D, and entities in any of them match. UNION drops rows already present,
            // which ends the recursion.
            sql.append(" AND ").append(expanded ? IN_CATEGORY_TREE : IN_CATEGORY);
            args.add(categoryId);
        }
        if (filterTokens != null) {
            // Any operator other than AND, including null, joins the tokens with OR.
            String operator = "AND".equals(filterOperator) ? " AND " : " OR ";
            // Each token becomes one category test. With AND, tokens 3 and 7 need the entity in
            // both categories; with OR, in either.
            sql.append(" AND (").append(TextUtils.join(operator, Collections.nCopies(filterTokens.length, IN_CATEGORY))).append(')');
            args.addAll(Arrays.asList(filterTokens));
        }
        if (segmentCriteria != null) {
            // Keeps entities that have a LNS_FIELD row for the segment's field description. With
            // mainCategoryId, that row's STRING_VALUE must also equal it.
            sql.append(" AND T.ID IN (SELECT ID_ENTITY FROM LNS_FIELD WHERE ID_FIELD_DESCRIPTION = ?")
                    .append(mainCategoryId != null ? " AND STRING_VALUE = ?)" : ")");
            args.add(segmentCriteria);
            if (mainCategoryId != null) {
                args.add(mainCategoryId);
            }
        }
        // Each of the two days that is set adds its own range, so with both set an entity must
        // start within both days.
        for (Date day : new Date[]{selectedDay, selectedSectionDate}) {
            if (day != null) {
                // The day runs from its midnight to the next one in the event's time zone.
                Calendar calendar = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
                calendar.setTime(day);
                // Setting year, month and date with a zero time moves to that day's midnight; for
                // example, 14:30 becomes 00:00 of the same day. This call leaves the milliseconds
                // as they were, hence the next line.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                args.add(String.valueOf(calendar.getTimeInMillis()));
                // Adding a calendar day rather than 24 hours reaches the next midnight even on 23-
                // or 25-hour days around daylight saving changes.
                calendar.add(Calendar.DATE, 1);
                args.add(String.valueOf(calendar.getTimeInMillis()));
                // The range is half-open, so an entity starting exactly at the next midnight falls
                // on the following day.
                sql.append(" AND T.START_DATE >= ? AND T.START_DATE < ?");
            }
        }
        // Each optional key ends in a comma and a sort key is always appended after them, so the
        // clause stays well formed. For example, highlightsOnTop and sectionsActive with no sort
        // and reversed give T.HIGHLIGHTED DESC, T.START_DATE, T.NAME COLLATE NOCASE DESC.
        sql.append(" ORDER BY ").append(highlightsOnTop ? "T.HIGHLIGHTED DESC, " : "")
                .append(sectionsActive ? "T.START_DATE, " : "").append(grouped ? "T.NAME2, " : "");
        String type = sort != null ? sort.getType() : null;
        // A sort type of random shuffles the rows, date orders by start time, and anything else
        // (or no sort) orders by name ignoring case. reversed adds DESC to this final key only.
        sql.append("random".equals(type) ? "RANDOM()" : "date".equals(type) ? "T.START_DATE" : "T.NAME COLLATE NOCASE")
                .append(reversed ? " DESC" : "");
        return mDaoSession.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
