/*
 * Robolectric tests that seed one event's database with a small category tree and five entities,
 * then check the cursors EventListLoader builds, the categories CategoryLoader returns and the
 * text that sort keys read from loaded rows. setUp refills the session before every test through
 * the category and entity helpers. load turns the loader's cursor list into lists of sort texts in
 * the order highlights, entities, all. Most assertions compare whole name orders, so any change to
 * the seed rows shifts expectations across several tests.
 */
package com.alsadex.modules.lns.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.alsadex.Application;
import com.alsadex.dao.DaoSession;
import com.alsadex.models.InfoEvent;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsEntityCategory;
import com.alsadex.models.LnsSettings;
import com.alsadex.modules.lns.list.loader.CategoryLoader;
import com.alsadex.modules.lns.list.loader.EventListLoader;
import com.alsadex.modules.lns.list.sort.keys.AltFlagSortKey;
import com.alsadex.modules.lns.list.sort.keys.CategoryDateSortKey;
import com.alsadex.modules.lns.list.sort.keys.DateSortKey;
import com.alsadex.modules.lns.list.sort.keys.FlagSortKey;
import com.alsadex.modules.lns.list.sort.keys.InitialSortKey;
import com.alsadex.modules.lns.list.sort.keys.SortKey;
import com.alsadex.modules.lns.list.sort.keys.TextSortKey;
import com.alsadex.modules.lns.list.sort.keys.TimeSortKey;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EntityListLoadersTest {

    /**
     * The same event id picks the DAO session and is passed to every loader, so seeded and loaded
     * rows share one store.
     */
    private static final long EVENT = 5;
    /**
     * Tokyo is nine hours ahead of UTC, so the three 23:30Z entities fall on May 2 for every key
     * and format built with it.
     */
    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    private DaoSession mSession;

    @Before
    public void setUp() {
        mSession = Application.getInstance().getDaoSession(EVENT);
        // T is a root with children A and W; R is a second root that no entity is linked to.
        category("T", "list", null, null);
        category("A", "list", "T", null);
        category("W", "list", "T", null);
        category("R", "list", null, null);
        // 23:30Z on May 1 is 08:30 on May 2 in Tokyo.
        entity("e1", "Éclair", null, true, true, "2024-05-02T01:00:00Z", "A");
        entity("e2", "apple", "Lab", true, false, "2024-05-01T23:30:00Z", "A", "W");
        entity("e3", "Zebra", "Keynote", false, false, "2024-05-01T23:30:00Z", "W");
        entity("e4", "mango", null, true, false, "2024-05-01T10:00:00Z", "T");
        entity("e5", "Kiwi", "Lab", true, true, "2024-05-01T23:30:00Z", "W");
        // The entity helper takes no description, so raw SQL sets the one that the "pastry"
        // keyword and filter-text checks depend on.
        mSession.getDatabase().execSQL("UPDATE LNS_ENTITY SET DESCRIPTION = 'Sweet pastry' WHERE ID = 'e1'");
    }

    private void category(String id, String type, String parent, String target) {
        // Name is set equal to the id, target goes fifth and parent sixth in the constructor.
        mSession.getLnsCategoryDao().insert(new LnsCategory(id, id, type, null, target, parent, null));
    }

    private void entity(String id, String name, String group, boolean principal, boolean highlighted, String start,
                        String... categories) {
        LnsEntity entity = new LnsEntity();
        entity.setId(id);
        entity.setName(name);
        // The group text goes into name2, which TextSortKey shows as a header and the grouped
        // order sorts on.
        entity.setName2(group);
        entity.setPrincipal(principal);
        entity.setHighlighted(highlighted);
        entity.setStartDate(Date.from(Instant.parse(start)));
        mSession.getLnsEntityDao().insert(entity);
        for (String category : categories) {
            mSession.getLnsEntityCategoryDao().insert(new LnsEntityCategory(id, category));
        }
    }

    /** The names in the loader's highlights, entities and all cursors (null for a cursor left out). */
    private List<List<String>> load(String keyword, String filterText, String categoryId, boolean expanded,
                                    boolean grouped, boolean reversed, String tokens, boolean extra, String settings) {
        LnsCategory category = categoryId == null ? null : mSession.getLnsCategoryDao().load(categoryId);
        List<List<String>> lists = new ArrayList<>();
        for (Cursor cursor : loader(keyword, filterText, categoryId, category, expanded, grouped, reversed, tokens,
                extra, settings).buildCursorList()) {
            // A left-out cursor stays as null so indexes keep their meaning: get(2) is always the
            // all cursor.
            lists.add(cursor == null ? null : names(cursor));
        }
        return lists;
    }

    private EventListLoader loader(String keyword, String filterText, String categoryId, LnsCategory category,
                                   boolean expanded, boolean grouped, boolean reversed, String tokens, boolean extra,
                                   String settings) {
        // Only keyword, filter text, category, expanded, grouped, reversed, tokens, extra and
        // settings vary; Gson returns null for a null string, so a null settings argument passes a
        // null LnsSettings.
        return new EventListLoader(Application.getInstance(), EVENT, keyword, filterText, categoryId, category, null,
                null, grouped, reversed, null, expanded, tokens, true, false, false, true, false, false, extra,
                new Gson().fromJson(settings, LnsSettings.class));
    }

    /**
     * Reading closes the cursor, so tests that reposition rows take the cursor from loader
     * directly instead.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(LnsCursorHelper.getSortText(cursor));
        }
        cursor.close();
        return names;
    }

    private static List<String> ids(List<LnsCategory> categories) {
        List<String> ids = new ArrayList<>();
        for (LnsCategory category : categories) {
            ids.add(category.getId());
        }
        return ids;
    }

    @Test
    public void eventListLoaderBuildsHighlightsEntitiesAndAllOfACategoryTree() {
        // Sections are active (entities carry dates), so the start date orders first.
        assertEquals(asList(asList("Kiwi", "Éclair"), asList("mango", "apple"),
                asList("mango", "apple", "Kiwi", "Zebra", "Éclair")),
                load(null, null, "T", true, false, false, null, false, null));
    }

    @Test
    public void categoryLoaderListsTheChildrenOfAParentThatHaveMatchingEntities() {
        // With the last flag true, R is dropped because no entity is linked to it; with false,
        // both roots come back.
        assertEquals(asList("T"), ids(new CategoryLoader(Application.getInstance(), EVENT, null, null, null, true)
                .loadCategories()));
        assertEquals(asList("A", "W"), ids(new CategoryLoader(Application.getInstance(), EVENT, null, "T", null, true)
                .loadCategories()));
        // Keyword "zeb" matches only Zebra, which is linked to W alone, so A drops out.
        assertEquals(asList("W"), ids(new CategoryLoader(Application.getInstance(), EVENT, "zeb", "T", null, true)
                .loadCategories()));
        assertEquals(asList("T", "R"), ids(new CategoryLoader(Application.getInstance(), EVENT, null, null, null, false)
                .loadCategories()));
    }

    @Test
    public void sortKeysReadTheLoadedRows() {
        // Rows are Tokyo-dated mango, apple, Kiwi, Zebra, Éclair; the first two checks show the
        // accent of Éclair dropped and apple lower-cased to "A".
        Cursor all = loader(null, null, "T", null, true, false, false, null, false, null).buildCursorList().get(2);
        all.moveToPosition(4);
        assertEquals("E", new InitialSortKey().getHeaderText(all));
        all.moveToPosition(1);
        assertEquals("A", new InitialSortKey().getHeaderText(all));
        assertEquals("May 2, 2024", new DateSortKey(TOKYO).getDisplayText(all));
        assertTrue(new TimeSortKey(TOKYO).getDisplayText(all).toString().startsWith("8:30"));
        all.moveToPosition(2);
        // Kiwi is highlighted and in group Lab; Zebra at position 3 is not principal, which is why
        // the alternate flag reads "Extra".
        assertEquals("Top", new FlagSortKey("Top", "More").getDisplayText(all));
        assertEquals("Lab", new TextSortKey(null, null).getHeaderText(all));
        all.moveToPosition(3);
        assertEquals("Extra", new AltFlagSortKey("Main", "Extra").getDisplayText(all));

        // Rows on the same day as the row before show the section format.
        assertEquals(asList("01/05 19:00", "02/05 08:30", "08:30", "08:30", "10:00"),
                texts(all, new CategoryDateSortKey(null, format("dd/MM HH:mm"), format("HH:mm"), format("yyyyMMdd"))));
        // Built with this fourth argument, the key shows time only even for row 1, whose day
        // differs from row 0.
        LnsCategory dated = new LnsCategory("X", "X", "list", "date", null, null, null);
        assertEquals("08:30", texts(all, new CategoryDateSortKey(dated, format("dd/MM HH:mm"), format("HH:mm"),
                format("yyyyMMdd"))).get(1));
        all.close();

        // A cursor holding just a null START_DATE checks that the date and time keys give a null
        // header instead of failing.
        MatrixCursor undated = new MatrixCursor(new String[] {"START_DATE"});
        undated.addRow(new Object[] {null});
        undated.moveToFirst();
        assertNull(new DateSortKey(TOKYO).getHeaderText(undated));
        assertNull(new TimeSortKey(TOKYO).getHeaderText(undated));
    }

    private static DateFormat format(String pattern) {
        // A fixed locale and the Tokyo zone keep the expected strings independent of the machine's
        // defaults.
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TOKYO);
        return format;
    }

    private static List<String> texts(Cursor cursor, SortKey key) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; cursor.moveToPosition(i); i++) {
            texts.add(key.getDisplayText(cursor).toString());
            // The key must leave the cursor where it was, even if it reads a neighbouring row to
            // compare days.
            assertEquals(i, cursor.getPosition());
        }
        return texts;
    }

    @Test
    public void filtersKeepTheEntitiesOfCategoriesTextAndTokens() {
        // Without expanded, only entities linked to T itself count, so A's and W's entities are
        // left out.
        assertEquals(asList("mango"), load(null, null, "T", false, false, false, null, false, null).get(2));
        assertEquals(asList("apple", "Kiwi", "Zebra"), load(null, null, "W", false, false, false, null, false, null).get(2));
        // The keyword matches e1's description, and expanded lets A's entity in under T.
        assertEquals(asList("Éclair"), load("pastry", null, "T", true, false, false, null, false, null).get(2));
        // Filter text matches names only and turns the highlights and all cursors off.
        assertEquals(asList(null, asList("Kiwi", "Éclair"), null),
                load(null, "I", null, false, false, false, null, false, null));
        // No name contains "pastry", so the entities cursor is empty but still present, unlike the
        // null highlights and all cursors.
        assertEquals(asList(null, asList(), null), load(null, "pastry", null, false, false, false, null, false, null));
        // Tokens default to a union: A gives e1 and e2, W gives e2, e3 and e5; AND keeps only e2,
        // linked to both.
        assertEquals(asList("apple", "Kiwi", "Zebra", "Éclair"),
                load(null, null, null, false, false, false, "A;W", false, null).get(2));
        assertEquals(asList("apple"),
                load(null, null, null, false, false, false, "A;W", false, "{\"filterOperator\":\"AND\"}").get(2));
    }

    @Test
    public void entitiesLeaveHighlightsApartAndTakeExtrasOnlyWhenAsked() {
        // With extra set, non-principal Zebra joins the entities, while highlighted Kiwi is listed
        // only among the highlights.
        List<List<String>> lists = load(null, null, "W", false, false, false, null, true, null);
        assertEquals(asList("Kiwi"), lists.get(0));
        assertEquals(asList("apple", "Zebra"), lists.get(1));
    }

    @Test
    public void aDayCategoryKeepsTheEntitiesStartingOnItsDayInTheEventTimeZone() {
        // The event row supplies the time zone that decides which day an entity starts on.
        mSession.getInfoEventDao().insert(new InfoEvent(1L, "Asia/Tokyo"));
        // The target is 12:00 on May 2 in Tokyo; e4 starts at 19:00 on May 1 there, so only e2 and
        // e1 remain.
        category("D", "day", null, String.valueOf(Instant.parse("2024-05-02T03:00:00Z").toEpochMilli()));
        for (String id : asList("e1", "e2", "e4")) {
            mSession.getLnsEntityCategoryDao().insert(new LnsEntityCategory(id, "D"));
        }
        assertEquals(asList("apple", "Éclair"), load(null, null, "D", false, false, false, null, false, null).get(2));
    }

    @Test
    public void orderPutsHighlightsThenGroupsThenNamesAndCanReverse() {
        // Reversing turns apple, Kiwi, Zebra around; grouping puts Keynote (Zebra) ahead of Lab
        // (apple, Kiwi); highlightOnTop lifts highlighted Kiwi first.
        assertEquals(asList("Zebra", "Kiwi", "apple"), load(null, null, "W", false, false, true, null, false, null).get(2));
        assertEquals(asList("Zebra", "apple", "Kiwi"), load(null, null, "W", false, true, false, null, false, null).get(2));
        assertEquals(asList("Kiwi", "apple", "Zebra"),
                load(null, null, "W", false, false, false, null, false, "{\"highlightOnTop\":true}").get(2));
    }
}
