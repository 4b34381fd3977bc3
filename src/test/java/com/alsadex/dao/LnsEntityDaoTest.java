/*
 * Round-trips LnsEntity rows through the DAO of the application's DaoSession for the current event
 * id, under Robolectric. setUp fetches the session and DAO before each test. Each test writes rows
 * with insert or insertInTx and reads them back through load, the per-module query or the deep
 * loaders. It then compares the rows field by field, by sorted id, or by the relations the joins
 * fill.
 */
package com.alsadex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsadex.Application;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.models.DesignSheetLns;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsModule;
import com.alsadex.models.Redirect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LnsEntityDaoTest {

    private DaoSession mSession;
    private LnsEntityDao mDao;

    @Before
    public void setUp() {
        mSession = Application.getInstance().getDaoSession(Application.getInstance().getEventId());
        mDao = mSession.getLnsEntityDao();
    }

    /**
     * Sets only the id and the four foreign keys; every other field keeps its default, so the
     * queries below depend on these keys alone.
     */
    private static LnsEntity entity(String id, String idModule, Long idSheet, Long idRedirect, Long idSettings) {
        LnsEntity entity = new LnsEntity();
        entity.setId(id);
        entity.setIdModule(idModule);
        entity.setIdSheetLnsDesign(idSheet);
        entity.setIdFooterRedirect(idRedirect);
        entity.setIdProfileSettings(idSettings);
        return entity;
    }

    /**
     * Sorting makes the assertions independent of row order; a query that returns c before a still
     * gives [a, c].
     */
    private static List<String> ids(List<LnsEntity> entities) {
        List<String> ids = new ArrayList<>();
        for (LnsEntity entity : entities) {
            ids.add(entity.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void storesAnEntityAndReadsItBackWhole() throws Exception {
        // The values are picked to stress storage: a name with a comma, millisecond-precise dates,
        // a list holding a comma, an empty string, quotes and brackets, an empty list, a JSON
        // string and several nulls.
        LnsEntity stored = new LnsEntity("e1", "Ann, Bee", null, true, "B-1", "d", "d2", "i.png",
                new Date(1700000000123L), new Date(1700003600000L), false, "h.png", 3, 0, null,
                Arrays.asList("a,b", "", "\"q\"", "[x]"), "r", true, false, "f.png", "ft", "ft2", 7L, null,
                "m1", "s1", "{\"k\":1}", "u1", Collections.<String>emptyList(), "ann", "f", "f2", "f3",
                "on", "busy", "today", null);
        mDao.insert(stored);
        // Detaching takes the instance out of the DAO's identity scope, so load must build a new
        // object from the row; assertNotSame checks that it did.
        mDao.detach(stored);

        LnsEntity read = mDao.load("e1");
        assertNotSame(stored, read);
        // Reflection covers every declared field, so a field that does not survive storage fails
        // with its own name as the message.
        for (Field field : LnsEntity.class.getDeclaredFields()) {
            field.setAccessible(true);
            assertEquals(field.getName(), field.get(stored), field.get(read));
        }
        assertEquals(Collections.emptyList(), read.getProfils());
        assertNull(read.getLightStatus());
    }

    @Test
    public void queriesEachModulesEntitiesInTurn() {
        mDao.insertInTx(entity("a", "m1", null, null, null), entity("b", "m2", null, null, null),
                entity("c", "m1", null, null, null));

        // Only rows whose module id matches are returned; b sits in m2 and is absent from the m1
        // result.
        assertEquals(Arrays.asList("a", "c"), ids(mDao._queryLnsModule_LnsEntityList("m1")));
        assertEquals(Arrays.asList("b"), ids(mDao._queryLnsModule_LnsEntityList("m2")));
    }

    @Test
    public void deepLoadsFillTheJoinedRelationsOrLeaveThemNull() {
        mSession.getLnsModuleDao().insert(new LnsModule("m1", "Speakers", "entity"));
        mSession.getDesignSheetLnsDao().insert(new DesignSheetLns(7L));
        mSession.getProfileSettingsDao().insert(new ProfileSettings(3L, "42", "qrcode", "top", true, false));
        mSession.getRedirectDao().insert(new Redirect(9L));
        // Entity 42 points at the rows inserted above; 43 points at module, sheet, redirect and
        // settings ids that were never inserted.
        mDao.insertInTx(entity("42", "m1", 7L, 9L, 3L), entity("43", "m9", 70L, 90L, 30L));

        LnsEntity mine = mDao.loadDeep(42L);
        assertEquals("Speakers", mine.getLnsModule().getName());
        assertEquals(Long.valueOf(7), mine.getDesignSheetLns().getId());
        assertEquals("qrcode", mine.getProfileSettings().getBadgeFormat());
        assertEquals(Long.valueOf(9), mine.getFooterRedirect().getId());
        // Entity 42 is the one named by the settings row inserted above, and it is the only one
        // expected to report ismyprofile.
        assertTrue(mine.getIsmyprofile());

        // The clause is appended to the deep join query, where T aliases the entity table, and
        // "43" is bound to the placeholder.
        List<LnsEntity> others = mDao.queryDeep("WHERE T.'ID' = ?", "43");
        assertEquals(1, others.size());
        LnsEntity other = others.get(0);
        // Unmatched joins leave every relation null, while the raw foreign key stays as stored, as
        // the m9 check shows.
        assertNull(other.getLnsModule());
        assertNull(other.getDesignSheetLns());
        assertNull(other.getProfileSettings());
        assertNull(other.getFooterRedirect());
        assertEquals("m9", other.getIdModule());
        assertFalse(other.getIsmyprofile());
    }
}
