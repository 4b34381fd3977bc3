/*
 * Builds, off the main thread, the three cursors that make up an event list screen, always in the
 * same order: highlights at index 0, the main entity list at index 1 and all entities at index 2.
 * Index 0 or 2 is null when that section is switched off. The constructor derives the category id,
 * the filter tokens and the highlight and show-all switches. buildCursorList then works out day,
 * time zone, section date and segment criteria, and passes the same arguments to each EntityModule
 * query. isSectionsActive reflects only the last buildCursorList run.
 */
package com.alsadex.modules.lns.list.loader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.alsadex.Application;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.models.InfoEvent;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsSettings;
import com.alsadex.models.LnsSort;
import com.alsadex.models.Segments;
import com.alsadex.utils.BooleanUtils;
import com.alsadex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EventListLoader extends AsyncTaskLoader<ArrayList<Cursor>> {

    private long eventId;
    private String keyword;
    private String filterText;
    private boolean grouped;
    private boolean randomOrder;
    private boolean randomSecondary;
    private boolean reversed;
    private boolean expanded;
    private LnsSort sort;
    private String categoryId;
    private LnsCategory category;
    private LnsCategory subCategory;
    private Segments segments;
    private String[] filterTokens;
    private boolean showHighlights;
    private boolean useNullCategory;
    private boolean useNullSubcategory;
    private final boolean showHeaders;
    private boolean showExtra;

    private EntityModule dataSource;

    /**
     * Filled in by buildCursorList and read back through isSectionsActive, so it is false until a
     * load has run.
     */
    private boolean sectionsActive;

    private boolean showAll;

    private LnsSettings settings;

    public EventListLoader(Context context, final long eventId, String keyword, String filterText,
                           String categoryId, LnsCategory category, LnsCategory subCategory, Segments segments,
                           boolean grouped, boolean reversed, LnsSort sort, boolean expanded, String filterTokens,
                           boolean allowHighlights, boolean useNullCategory, boolean randomOrder,
                           boolean showHeaders, boolean useNullSubcategory, boolean randomSecondary,
                           boolean showExtra, LnsSettings settings) {
        super(context);

        this.eventId = eventId;
        this.keyword = keyword;
        this.dataSource = new EntityModule(eventId, keyword);
        this.filterText = filterText;
        this.grouped = grouped;
        this.reversed = reversed;

        this.sort = sort;
        this.category = category;
        if (this.category != null) {
            this.category.__setDaoSession(Application.getInstance().getDaoSession(eventId));
        }
        this.subCategory = subCategory;
        this.segments = segments;
        // A semicolon-separated string such as "a;b" becomes two tokens, while null or "" gives
        // null rather than an empty array.
        this.filterTokens = !TextUtils.isEmpty(filterTokens) ? StringUtils.split(filterTokens, ";") : null;

        if (this.category == null) {
            this.categoryId = categoryId;
        } else {
            // For the aggregate types "all", "highlight" and "visit", and for "now" without a
            // parent, the list is scoped to the parent category's id. For example, a "now"
            // category that has a parent keeps its own id.
            if ("all".equals(this.category.getType())
                    || "highlight".equals(this.category.getType())
                    || "visit".equals(this.category.getType())
                    || ("now".equals(this.category.getType())
                    && this.category.getCategoryParent() == null)) {
                this.categoryId = this.category.getIdCategoryParent();
            } else {
                this.categoryId = this.category.getId();
            }
        }

        this.expanded = expanded;
        // Highlights and the show-all section appear only while no filter text is typed. For
        // example, allowHighlights true with filterText "x" gives showHighlights false.
        this.showHighlights = allowHighlights && TextUtils.isEmpty(filterText);
        this.showAll = showHeaders && TextUtils.isEmpty(filterText);
        this.showHeaders = showHeaders;
        this.useNullCategory = useNullCategory;
        this.useNullSubcategory = useNullSubcategory;
        this.randomOrder = randomOrder;
        this.randomSecondary = randomSecondary;
        this.showExtra = showExtra;

        this.settings = settings;
    }

    @Override
    public ArrayList<Cursor> loadInBackground() {
        return buildCursorList();
    }

    public ArrayList<Cursor> buildCursorList() {
        // greenDAO's unique() returns null when there is no InfoEvent row. In that case
        // selectedDay and timeZone both stay null.
        InfoEvent infoEvent = Application.getInstance().getDaoSession(eventId).getInfoEventDao().queryBuilder().unique();

        Date selectedDay = null;
        TimeZone timeZone = null;
        if (infoEvent != null) {
            if (category != null && "day".equals(category.getType())) {
                // A "day" category stores its day as epoch milliseconds in its target, so a
                // non-numeric target throws NumberFormatException here.
                selectedDay = new Date(Long.parseLong(category.getTarget()));
            }
            // An event without a time zone falls back to the device's default zone.
            if (infoEvent.getTimezone() == null) {
                timeZone = TimeZone.getDefault();
            } else {
                timeZone = TimeZone.getTimeZone(infoEvent.getTimezone());
            }
        }

        Date selectedSectionDate = null;
        // A subcategory's name holds the section date as epoch milliseconds and wins over any date
        // taken from segments and category.
        if (subCategory != null) {
            selectedSectionDate = new Date(Long.parseLong(subCategory.getName()));
        } else if (segments != null && category != null) {
            if ("all".equals(category.getType())) {
                if (category.getCategoryParent() != null && "date".equals(category.getCategoryParent().getDisplay())) {
                    selectedSectionDate = new Date(Long.parseLong(category.getCategoryParent().getName()));
                }
            } else if ("date".equals(category.getDisplay())) {
                selectedSectionDate = new Date(Long.parseLong(category.getName()));
            }
            // Runs after the branch above, so a parent with "date" display replaces whatever
            // section date the category itself supplied.
            if (category.getCategoryParent() != null && "date".equals(category.getCategoryParent().getDisplay())) {
                selectedSectionDate = new Date(Long.parseLong(category.getCategoryParent().getName()));
            }
        }

        // Without settings, highlights are not forced on top and filters combine with "OR".
        boolean highlightsOnTop = settings != null && BooleanUtils.isTrue(settings.getHighlightOnTop());
        sectionsActive = dataSource.areSectionsActive();
        String filterOperator = settings != null ? settings.getFilterOperator() : "OR";

        String segmentCriteria = null;
        String mainCategoryId = null;
        if (category != null) {
            String type = category.getType();
            // Only "field" and "fieldLeaf" set segment criteria; any other type leaves both null.
            switch (type) {
                case "field":
                    segmentCriteria = category.getIdFieldDescription();
                    break;
                case "fieldLeaf":
                    segmentCriteria = category.getIdFieldDescription();
                    mainCategoryId = category.getName();
                    break;
            }
        }

        ArrayList<Cursor> cursorList = new ArrayList<>();

        if (showHighlights) {
            // Random order swaps in a fresh random LnsSort for the highlights query only, and the
            // main query still uses sort.
            LnsSort highlightsSort = sort;
            if (randomOrder) {
                highlightsSort = new LnsSort();
                highlightsSort.setType("random");
            }

            // With useNullCategory the highlights are queried with a null category id instead of
            // categoryId.
            Cursor highlights = dataSource.queryHighlights(keyword, filterText, useNullCategory ? null : categoryId,
                    grouped, reversed, TextUtils.isEmpty(filterText), highlightsSort, selectedDay, selectedSectionDate,
                    segments, timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId,
                    filterTokens, filterOperator);
            cursorList.add(highlights);
        } else {
            // The null placeholder keeps the list at three entries, so callers can rely on fixed
            // indexes.
            cursorList.add(null);
        }

        // The main query also receives showHighlights and showAll, so it is told which companion
        // sections were built alongside it.
        Cursor events = dataSource.queryEntities(keyword, filterText, categoryId,
                grouped, reversed, TextUtils.isEmpty(filterText), sort, selectedDay, selectedSectionDate,
                segments, timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId,
                filterTokens, filterOperator, showHighlights, showAll, showExtra);
        cursorList.add(events);

        if (showAll) {
            LnsSort allEventsSort = sort;
            // randomSecondary affects only the all-entities section, in the same way randomOrder
            // affects the highlights.
            if (randomSecondary) {
                allEventsSort = new LnsSort();
                allEventsSort.setType("random");
            }

            Cursor allEvents = dataSource.queryAll(keyword, filterText,
                    useNullSubcategory ? null : categoryId,
                    grouped, reversed, TextUtils.isEmpty(filterText), allEventsSort, selectedDay, selectedSectionDate,
                    segments, timeZone, expanded, highlightsOnTop, sectionsActive, segmentCriteria, mainCategoryId,
                    filterTokens, filterOperator);
            cursorList.add(allEvents);
        } else {
            cursorList.add(null);
        }

        return cursorList;
    }

    public boolean isSectionsActive() {
        return sectionsActive;
    }

    public CharSequence getFilterText() {
        return filterText;
    }
}
