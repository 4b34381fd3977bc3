/*
 * Checks how LnsBaseAdapter turns the stored fields of entity e1 into list rows, and what those
 * rows do when tapped or edited. setUp seeds three entities and two sections, clears the shared
 * choice map of ListDelegateAdapter and registers the test on the default EventBus, so every
 * posted event lands in mEvents. In each test, desc builds field descriptions, field stores them
 * with a value, and draw reads e1's fields back in id order and asks a fresh adapter for one view
 * per position. Taps are checked through the next intent the application started or through
 * lastEvent.
 */
package com.alsadex.modules.lns.details.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alsadex.Application;
import com.alsadex.business.modules.DaoManager;
import com.alsadex.common.events.bus.ShowOnMapEvent;
import com.alsadex.common.events.bus.WebDialogEvent;
import com.alsadex.common.ui.dialogs.info.InfoDialog;
import com.alsadex.common.ui.gallery.GEGalleryActivity;
import com.alsadex.common.ui.spans.AnnotationSpan;
import com.alsadex.common.ui.spans.HighlightBackgroundSpan;
import com.alsadex.dao.DaoSession;
import com.alsadex.dao.LnsFieldDao;
import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.LnsCategory;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.LnsModule;
import com.alsadex.models.LnsSection;
import com.alsadex.models.ListElement;
import com.alsadex.models.ListItem;
import com.alsadex.models.MvLnsAnnotationNote;
import com.alsadex.models.Plan;
import com.alsadex.modules.basic.GEMainActivity;
import com.alsadex.modules.lns.details.LnsDetailHost;
import com.alsadex.navigation.launchers.ModuleLauncher;
import com.alsadex.utils.DateFormatter;
import com.alsadex.utils.ScreenUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Detail rows drawn by LnsBaseAdapter over stored fields, and what their taps open. */
@RunWith(RobolectricTestRunner.class)
public class LnsBaseAdapterTest {

    /**
     * Character 29 joins the values of an array field, as in "e2" + GS + "e3".
     */
    private static final String GS = String.valueOf((char) 29);

    /**
     * Events posted on the default bus while the test is registered, oldest first.
     */
    private final List<Object> mEvents = new ArrayList<>();
    private DaoSession mSession;
    private AppCompatActivity mActivity;
    private LnsBaseAdapter mAdapter;
    /**
     * Counts the descriptions made in this test, so the first one is d1; the list tests rely on
     * that id.
     */
    private int mCount;

    @Before
    public void setUp() {
        mSession = DaoManager.getDaoSession();
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mSession.getLnsEntityDao().insertInTx(entity("e1", "Ann", null, null), entity("e2", "Bob", "m1", "Speaker"),
                entity("e3", "Cy", "m1", null));
        mSession.getLnsSectionDao().insertInTx(new LnsSection(1L, "Contact", 1), new LnsSection(2L, "About", 2));
        // The map is static, so choices left by an earlier test would leak into the list tests
        // without this clear.
        ListDelegateAdapter.mCheckedListHashMap.clear();
        // Registering looks up onEvent; tearDown unregisters so the bus keeps no reference to a
        // finished test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Object parameter makes the bus deliver events of every type here.
     */
    public void onEvent(Object event) {
        mEvents.add(event);
    }

    private static LnsEntity entity(String id, String name, String module, String description) {
        LnsEntity entity = new LnsEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setIdModule(module);
        entity.setDescription(description);
        return entity;
    }

    /** A description of the type ("type_displayType"), editable, in the section. */
    private LnsFieldDescription desc(String type, long section) {
        // Splits on "_": "text" gives the type text with no display type, and
        // "subStructure_module" gives the type subStructure with display type module.
        String[] t = type.split("_");
        mCount++;
        // The counter gives both the id suffix and the order argument, so descriptions sort in
        // creation order.
        return new LnsFieldDescription("d" + mCount, "Label " + mCount, t[0], t.length > 1 ? t[1] : null, true,
                null, null, 0, -1, section, mCount);
    }

    private LnsField field(LnsFieldDescription d, String value, String array, String object) {
        mSession.getLnsFieldDescriptionDao().insert(d);
        // The id is null, so the DAO assigns it on insert; tests use it afterwards through getId.
        LnsField field = new LnsField(null, "e1", d.getId(), value, array, null, object, null);
        mSession.getLnsFieldDao().insert(field);
        return field;
    }

    private LnsField field(String type, String value) {
        return field(desc(type, 1), value, null, null);
    }

    private List<LnsField> fields() {
        // Ordering by id makes row positions follow the order in which fields were stored.
        return mSession.getLnsFieldDao().queryBuilder()
                .where(LnsFieldDao.Properties.IdEntity.eq("e1")).orderAsc(LnsFieldDao.Properties.Id).list();
    }

    /** Draws every stored field of e1 into a ListView parent. */
    private View[] draw(boolean stabilo, boolean hasMore, Integer template, boolean editMode) {
        List<LnsField> fields = fields();
        // e1 is loaded fresh for every draw, and template is handed straight to the adapter.
        mAdapter = new LnsBaseAdapter(mActivity, fields, stabilo, mSession.getLnsEntityDao().load("e1"),
                ThemeManager.getInstance(), hasMore, template);
        mAdapter.setEditMode(editMode);
        View[] rows = new View[fields.size()];
        for (int i = 0; i < rows.length; i++) {
            // A null convertView forces each row to be inflated anew.
            rows[i] = mAdapter.getView(i, null, new ListView(mActivity));
        }
        return rows;
    }

    private View[] draw() {
        return draw(false, false, null, false);
    }

    private static EditText text(View row) {
        return row.findViewById(R.id.text);
    }

    private static LinearLayout lines(View row) {
        return row.findViewById(R.id.linear_layout);
    }

    private static Intent started() {
        // Returns the next intent started through the application, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Object lastEvent() {
        return mEvents.get(mEvents.size() - 1);
    }

    private static int bottomMargin(View row) {
        return ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).bottomMargin;
    }

    @Test
    public void groupsRowsUnderTheirSectionHeadersWithDividers() {
        field("text", "a");
        field("text", "b");
        field(desc("text", 2), "c", null, null);
        // Section 0 is not a seeded section, so the last row falls outside every header.
        field(desc("text", 0), "d", null, null);
        View[] rows = draw(false, false, 1, false);
        mAdapter.setCurrentTopMargin(30);
        // The top margin is applied only when the row is bound after setCurrentTopMargin, hence
        // the second getView.
        rows[0] = mAdapter.getView(0, null, new ListView(mActivity));

        assertEquals(1, mAdapter.getHeaderId(1));
        assertEquals(2, mAdapter.getHeaderId(2));
        // A row with no known section gets header id -1, and its header view carries no tag.
        assertEquals(-1, mAdapter.getHeaderId(3));
        View header = mAdapter.getHeaderView(0, null, new ListView(mActivity));
        TextView title = header.findViewById(R.id.TextView_lns_details_section_text);
        assertEquals("Contact", title.getText().toString());
        assertNull(title.getBackground());
        assertEquals(View.VISIBLE, header.findViewById(R.id.View_lns_details_section_divider).getVisibility());
        assertNull(mAdapter.getHeaderView(3, null, new ListView(mActivity)).getTag());

        assertEquals(30, ((ViewGroup.MarginLayoutParams) rows[0].getLayoutParams()).topMargin);
        // Row 0 is followed by a row of the same section and gets no bottom margin; rows 1 and 3
        // each end a group and get 8 dp.
        assertEquals(0, bottomMargin(rows[0]));
        assertEquals(ScreenUtils.dpToPx(8), bottomMargin(rows[1]));
        assertEquals(ScreenUtils.dpToPx(8), bottomMargin(rows[3]));
        assertEquals(ScreenUtils.dpToPx(12), rows[1].getPaddingLeft());
        assertEquals("c", text(rows[2]).getText().toString());
        // Maps a field id back to its position, or -1 for an id such as 99 that the adapter does
        // not hold.
        assertEquals(2, mAdapter.getFieldPositionForField(mAdapter.getItem(2).getId()));
        assertEquals(-1, mAdapter.getFieldPositionForField(99));
    }

    @Test
    public void drawsTextLocalizedStandDateAndHtmlRows() {
        field("text", "Plain");
        LnsField i18n = field("texti18n", null);
        // The JSON holds one text per language; the row is expected to show the English one,
        // "Hello".
        i18n.setLocsArrayValue("{\"fr\":\"Bonjour\",\"en\":\"Hello\"}");
        field("stand", "B12");
        LnsField date = field("date", null);
        // field inserts before these values are set, so they are saved with updateInTx; the date
        // lies 400 days of milliseconds after the epoch.
        date.setDateValue(new Date(86400000L * 400));
        mSession.getLnsFieldDao().updateInTx(i18n, date);
        field("html", "<p>See <a href=\"http://x.org\">our site</a></p>");

        View[] rows = draw();

        assertEquals("Label 1", ((TextView) rows[0].findViewById(R.id.label)).getText().toString());
        assertEquals("Plain", text(rows[0]).getText().toString());
        assertEquals("Hello", text(rows[1]).getText().toString());
        assertEquals("B12", text(rows[2]).getText().toString());
        // The date row is itself the TextView, unlike the other rows, which hold a text child.
        assertEquals(DateFormatter.formatDate(date.getDateValue(), TimeZone.getDefault()),
                ((TextView) rows[3]).getText().toString());
        EditText html = text(rows[4]);
        // Tags are stripped from the HTML, while the link survives as a URLSpan that
        // LinkMovementMethod makes tappable; outside stabilo mode the text is not selectable.
        assertEquals("See our site", html.getText().toString());
        URLSpan[] links = html.getText().getSpans(0, html.length(), URLSpan.class);
        assertEquals("http://x.org", links[0].getURL());
        assertTrue(html.getMovementMethod() instanceof LinkMovementMethod);
        assertFalse(html.isTextSelectable());
    }

    @Test
    public void htmlInStabiloModeDrawsNotesWithinTheTextAndStoresSelectedHighlights() {
        LnsField field = field("html", "Hello world");
        // The four notes are: text on 0 to 5, a highlight at 8 of length 3, a non-highlight at 8,
        // and a zero-length highlight at 11; exactly one note span and one highlight span are
        // expected.
        mSession.getMvLnsAnnotationNoteDao().insertInTx(new MvLnsAnnotationNote(null, field.getId(), 0, 5, null, "n"),
                new MvLnsAnnotationNote(null, field.getId(), 8, 3, true, null),
                new MvLnsAnnotationNote(null, field.getId(), 8, 4, false, null),
                new MvLnsAnnotationNote(null, field.getId(), 11, 0, true, null));

        EditText html = text(draw(true, false, null, false)[0]);

        Spannable shown = html.getText();
        AnnotationSpan[] notes = shown.getSpans(0, shown.length(), AnnotationSpan.class);
        HighlightBackgroundSpan[] highlights = shown.getSpans(0, shown.length(), HighlightBackgroundSpan.class);
        assertEquals(1, notes.length);
        assertEquals(5, shown.getSpanEnd(notes[0]));
        assertEquals(1, highlights.length);
        assertEquals(8, shown.getSpanStart(highlights[0]));
        assertTrue(html.isTextSelectable());

        // The selection runs backwards from 6 to 2, and it is stored as start 2 with length 4.
        Selection.setSelection(shown, 6, 2);
        ActionMode.Callback callback = html.getCustomSelectionActionModeCallback();
        ActionMode mode = mActivity.startActionMode(callback);
        // The first item of the custom action menu stores the selection as a new highlight and
        // adds its span.
        callback.onActionItemClicked(mode, mode.getMenu().getItem(0));

        // Index 4 is the first note after the four inserted above.
        MvLnsAnnotationNote stored = mSession.getMvLnsAnnotationNoteDao().loadAll().get(4);
        assertEquals(2, stored.getOffsetStart());
        assertEquals(4, stored.getLength());
        assertTrue(stored.getStabilo());
        assertEquals(2, shown.getSpans(0, shown.length(), HighlightBackgroundSpan.class).length);
    }

    private static String longText(int lines) {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < lines; i++) {
            longText.append("line ").append(i).append('\n');
        }
        return longText.toString();
    }

    @Test
    public void longTextsCollapseBehindMoreOnlyWhenTheAdapterHasMore() {
        field("textarea", longText(200));
        field("textarea", "short");

        // With hasMore, the 200-line text is capped at half the screen height behind a more bar,
        // while the short text is not.
        View[] rows = layOut(draw(false, true, null, false));

        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.more_layout).getVisibility());
        assertEquals(ScreenUtils.getScreenSize().y / 2, text(rows[0]).getMaxHeight());
        assertEquals(View.GONE, rows[1].findViewById(R.id.more_layout).getVisibility());
        // Without hasMore, nothing collapses.
        assertEquals(View.GONE, draw()[0].findViewById(R.id.more_layout).getVisibility());
        // Once a ProfileSettings row names e1, the long text is not collapsed even with hasMore.
        mSession.getProfileSettingsDao().insert(new ProfileSettings(1L, "e1", null, null, true, true));
        assertEquals(View.GONE, layOut(draw(false, true, null, false))[0].findViewById(R.id.more_layout).getVisibility());
    }

    /** Measures the rows as a 480 px wide list would, and runs their layout listeners. */
    private static View[] layOut(View[] rows) {
        for (View row : rows) {
            // Exact width with unspecified height lets the text take its natural height, which the
            // layout listener compares against the cap.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            text(row).getViewTreeObserver().dispatchOnGlobalLayout();
        }
        return rows;
    }

    /** Taps the row's "more" bar and lets the text grow; the height it grew to. */
    private static int expand(View row) {
        // ACTION_DOWN alone triggers the expansion; idling for a second lets the growth finish
        // before the height is read.
        row.findViewById(R.id.more_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return text(row).getLayoutParams().height;
    }

    @Test
    public void aRowReboundToAnotherLongTextMeasuresThatText() {
        LnsField a = field("textarea", longText(200));
        LnsField b = field("textarea", longText(100));
        // full is the expanded height of the 100-line text at position 1.
        int full = expand(layOut(draw(false, true, null, false))[1]);
        View[] rows = layOut(draw(false, true, null, false));
        expand(rows[1]);

        // Swapping the order makes row 0, which was built for the 100-line text, show that text
        // again; its expanded height must match full.
        mAdapter.setNewData(new ArrayList<>(Arrays.asList(b, a)));
        ListView list = new ListView(mActivity);
        View[] rebound = layOut(new View[] {mAdapter.getView(0, rows[0], list), mAdapter.getView(1, rows[1], list)});
        assertEquals(full, expand(rebound[0]));
        // The row that was expanded for b now holds a and must show its more bar again, so the
        // expansion is not carried over.
        assertEquals(View.VISIBLE, rebound[1].findViewById(R.id.more_layout).getVisibility());
    }

    @Test
    public void newDataWithMoreFieldsThanAtTheStartIsListed() {
        field("text", "a");
        field("text", "b");
        // Each pass lays out the list before adding a field, so the last layout sees four fields;
        // four children prove that data grown past the starting two is listed.
        draw(false, true, null, false);
        ListView list = new ListView(mActivity);
        list.setAdapter(mAdapter);
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            field("text", "more " + i);
            mAdapter.setNewData(fields());
        }
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void contactRowsDialMailMapAndOpenUrlsInTheWebDialog() {
        field("phone", "+33 1 23");
        field("fax", "+33 1 24");
        field("email", "ann@x.org");
        field("address", "1 Main St");
        field("url", "http://a.org");
        field(desc("i18nurl", 1), null, null, "{\"text\":\"Our site\",\"url\":\"http://b.org\"}");
        field("facebook", "https://www.facebook.com/ann");

        View[] rows = draw();

        // Phone opens the dialer with a tel: URI, fax gets no tap, e-mail opens mailto:, and an
        // address opens a geo query with the text URL-encoded.
        text(rows[0]).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33 1 23", dial.getDataString());
        assertFalse(text(rows[1]).hasOnClickListeners());
        text(rows[2]).performClick();
        assertEquals("mailto:ann@x.org", started().getDataString());
        text(rows[3]).performClick();
        assertEquals("geo:0,0?q=1%20Main%20St", started().getDataString());
        text(rows[4]).performClick();
        // URLs are not opened directly: a WebDialogEvent carries the URL, with the entity's name
        // as title.
        assertEquals("http://a.org", ((WebDialogEvent) lastEvent()).url);
        assertEquals("Ann", ((WebDialogEvent) lastEvent()).title);
        // i18nurl reads the label and the URL from the field's JSON object.
        assertEquals("Our site", text(rows[5]).getText().toString());
        text(rows[5]).performClick();
        assertEquals("http://b.org", ((WebDialogEvent) lastEvent()).url);
        text(rows[6]).performClick();
        assertEquals("https://www.facebook.com/ann", ((WebDialogEvent) lastEvent()).url);
    }

    @Test
    public void contactRowsReboundForEditingOrAnEmptyValueDropTheEarlierTap() {
        field("phone", "+33 1 23");
        field("email", "ann@x.org");
        field("address", "1 Main St");
        field("url", "http://a.org");
        field("fax", "+33 1 24");
        field("url", null);
        View[] rows = draw();
        ListView list = new ListView(mActivity);

        // rows[3] was built as the URL row; bound again to the empty URL at position 5, it must
        // drop the earlier tap.
        text(mAdapter.getView(5, rows[3], list)).performClick();
        // In edit mode, the phone, e-mail and address rows are bound again without their taps, so
        // nothing starts and no event is posted.
        mAdapter.setEditMode(true);
        for (int i = 0; i < 3; i++) {
            text(mAdapter.getView(i, rows[i], list)).performClick();
        }
        assertNull(started());
        assertTrue(mEvents.isEmpty());
        EditText fax = text(mAdapter.getView(4, rows[4], list));
        // In edit mode, the fax row becomes a phone-number input that can take focus.
        assertEquals(InputType.TYPE_CLASS_PHONE, fax.getInputType());
        assertTrue(fax.isFocusableInTouchMode());
    }

    @Test
    public void galleryOpensAnImageAtItsPlaceAmongTheImagesAndAnotherFileByUrl() {
        // Five items, one of them null and one a file, give five thumbnails; the null one does
        // nothing.
        field(desc("gallery", 1), null, null, "[{\"type\":\"image\",\"url\":\"u0\"},null,"
                + "{\"type\":\"file\",\"url\":\"http://f.org/a.pdf\"},{\"type\":\"image\",\"url\":\"u2\"},"
                + "{\"type\":\"image\",\"url\":\"u3\"}]");

        LinearLayout thumbs = lines(draw()[0]);

        assertEquals(5, thumbs.getChildCount());
        thumbs.getChildAt(1).performClick();
        assertNull(started());
        thumbs.getChildAt(3).performClick();
        Intent gallery = started();
        assertEquals(GEGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Only images go to the gallery; u2 is item 3 but image 1, so the start position counts
        // images alone.
        assertArrayEquals(new String[] {"u0", "u2", "u3"}, gallery.getStringArrayExtra("key_images"));
        assertEquals(1, gallery.getIntExtra("key_start_position", -1));
        // The section name "Contact" becomes the gallery title.
        assertEquals("Contact", gallery.getStringExtra("key_title"));
        thumbs.getChildAt(2).performClick();
        // A file opens through an intent whose data is its URL.
        assertEquals("http://f.org/a.pdf", started().getDataString());

        GEGalleryActivity shown = Robolectric.buildActivity(GEGalleryActivity.class, gallery).setup().get();
        assertEquals("Contact", shown.getTitle().toString());
    }

    @Test
    public void audioguidePlaysInTheDialogWithAWiredHeadsetElseOpensTheUrl() {
        field(desc("audioguide", 1), null, null,
                "[{\"label\":\"Intro\",\"url\":\"http://a.org/intro.mp3\"},{\"label\":\"Hall\",\"url\":\"http://a.org/hall.mp3\"}]");
        // The static fragment manager is where the adapter shows the audio dialog.
        LnsDetailHost.fragmentManager = mActivity.getSupportFragmentManager();
        // Duration 1000 ms and no preparation delay let the shadow player prepare hall.mp3.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://a.org/hall.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        LinearLayout files = lines(draw()[0]);

        assertEquals(2, files.getChildCount());
        files.getChildAt(0).performClick();
        // Without a wired headset, the audio URL goes to the web dialog.
        assertEquals("http://a.org/intro.mp3", ((WebDialogEvent) lastEvent()).url);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        files.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(mActivity.getSupportFragmentManager().findFragmentByTag("audio_dialog") instanceof InfoDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a headset, the file plays in an InfoDialog whose message is the last path segment,
        // and the positive button closes it.
        assertEquals("hall.mp3", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mapRowShowsTheFirstPointAndPostsAllPointsOnTap() {
        // The first row holds two points, the second has no value, and the third has a zero
        // coordinate.
        field(desc("mapview", 1), null, "48.85,2.35" + GS + "1,2", null);
        field("mapview", null);
        field(desc("mapview", 1), null, "48.85,0", null);

        View[] rows = draw();

        // The third row is hidden, but the view becomes visible again when it is reused for
        // position 0.
        assertEquals(View.VISIBLE, mAdapter.getView(0, rows[2], new ListView(mActivity)).getVisibility());
        rows[0].performClick();
        ShowOnMapEvent event = (ShowOnMapEvent) lastEvent();
        assertEquals(Application.getInstance().getEventId(), event.getEventId());
        // The tap posts every point, split on GS and then on commas, with the app's event id.
        assertArrayEquals(new String[][] {{"48.85", "2.35"}, {"1", "2"}}, event.getLocation());
        // A row with no value stays visible but has no tap.
        assertFalse(rows[1].hasOnClickListeners());
        assertEquals(View.VISIBLE, rows[1].getVisibility());
    }

    @Test
    public void mapRowIsHiddenForAZeroCoordinateOrNotTwoValues() {
        // A zero coordinate, a single number and three numbers each hide the row and leave it
        // without a tap.
        for (String value : new String[] {"48.85,0", "48.85", "1,2,3"}) {
            field(desc("mapview", 1), null, value, null);
        }
        for (View row : draw()) {
            assertEquals(View.GONE, row.getVisibility());
            assertFalse(row.hasOnClickListeners());
        }
    }

    @Test
    public void tagEntityAndCategoryLinksShowLabelsAndOpenTheirItems() {
        mSession.getPlanDao().insert(new Plan(5L, "Hall A"));
        mSession.getLnsCategoryDao().insert(new LnsCategory("c1", "Food", null, null, null, null, null));
        LnsFieldDescription tags = desc("tags", 1);
        tags.setTargetModule("lns");
        field(tags, null, "e2" + GS + "e3", null);
        LnsFieldDescription plans = desc("tagEntities", 1);
        plans.setTargetModule("plan");
        field(plans, null, "5", null);
        field(desc("entities", 1), null, "e3" + GS + "gone", null);
        field(desc("categories", 1), null, "c1", null);

        View[] rows = draw();

        ViewGroup entityTags = (ViewGroup) rows[0];
        // The tags follow the stored order e2 then e3, so child 1 is e3's label, Cy.
        assertEquals("Cy", ((TextView) entityTags.getChildAt(1)).getText().toString());
        entityTags.getChildAt(1).performClick();
        Intent item = started();
        assertEquals(GEMainActivity.class.getName(), item.getComponent().getClassName());
        // Tapping an entity tag opens GEMainActivity with that item's id.
        assertEquals("e3", item.getStringExtra(ModuleLauncher.KEY_ITEM_ID));
        // A plan target shows the plan's name in place of its id.
        assertEquals("Hall A", ((TextView) ((ViewGroup) rows[1]).getChildAt(0)).getText().toString());
        // The missing id "gone" is dropped, leaving one entry.
        assertEquals(1, lines(rows[2]).getChildCount());
        lines(rows[2]).getChildAt(0).performClick();
        assertEquals("e3", started().getStringExtra(ModuleLauncher.KEY_ITEM_ID));
        // A category id is shown as the category's name.
        assertEquals("Food", ((TextView) lines(rows[3]).getChildAt(0)).getText().toString());
    }

    @Test
    public void subStructureRowsShowTheTargetModuleAndWebviewOpensTheWebDialog() {
        mSession.getLnsModuleDao().insert(new LnsModule("m1", "Speakers", "lns"));
        for (String type : new String[] {"subStructure_module", "subStructure_entities", "subStructure_entitiesDetailed"}) {
            LnsFieldDescription d = desc(type, 1);
            d.setTarget("m1");
            field(d, null, null, null);
        }
        field("webview", "http://w.org");

        View[] rows = draw();

        // The module display shows the target module's name and opens it by id when tapped.
        assertEquals("Speakers", ((TextView) rows[0]).getText().toString());
        rows[0].performClick();
        assertEquals("m1", started().getStringExtra(ModuleLauncher.KEY_MODULE_ID));
        assertEquals("Bob", ((TextView) lines(rows[1]).getChildAt(0)).getText().toString());
        // The entities display lists m1's entities by name; the detailed one adds each description
        // on a new line, and child 1 is e3.
        assertEquals("Bob\nSpeaker", ((TextView) lines(rows[2]).getChildAt(0)).getText().toString());
        lines(rows[2]).getChildAt(1).performClick();
        assertEquals("e3", started().getStringExtra(ModuleLauncher.KEY_ITEM_ID));
        text(rows[3]).performClick();
        // A webview row also opens through the web dialog event.
        assertEquals("http://w.org", ((WebDialogEvent) lastEvent()).url);
    }

    /** A list L1 of a, b, c and a list row choosing c and a, with min 1 and max 2. */
    private View drawList() {
        mSession.getListItemDao().insert(new ListItem("L1"));
        mSession.getListElementDao().insertInTx(new ListElement("L1", "a", "Alpha"), new ListElement("L1", "b", "Beta"),
                new ListElement("L1", "c", "Gamma"));
        LnsFieldDescription d = desc("list", 1);
        d.setTarget("L1");
        d.setMin(1);
        d.setMax(2);
        // The chosen keys are stored in the order c then a.
        field(d, null, "c" + GS + "a", null);
        // Drawn in edit mode so that the row gets its tap.
        return draw(false, false, null, true)[0];
    }

    @Test
    public void listRowShowsTheChosenLabelsAndValidatePostsTheKeysInListOrder() {
        View row = drawList();

        // Labels appear in stored order, each followed by a newline.
        assertEquals("Gamma\nAlpha\n", text(row).getText().toString());
        text(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getListView().getAdapter() instanceof MultiChoiceAdapter);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ListValidatedEvent event = (ListValidatedEvent) lastEvent();
        assertEquals("d1", event.idFieldDescription);
        // Validation posts the keys in the list's own order, a then c.
        assertArrayEquals(new String[] {"a", "c"}, event.keys);
        // Outside edit mode, whether drawn fresh or bound again, the row has no tap.
        assertFalse(text(draw()[0]).hasOnClickListeners());
        mAdapter.setEditMode(false);
        assertFalse(text(mAdapter.getView(0, row, new ListView(mActivity))).hasOnClickListeners());
    }

    @Test
    public void multiChoiceKeepsTheChoicesBetweenMinAndMax() {
        drawList();
        List<String> labels = new ArrayList<>();
        labels.add("Alpha");
        labels.add("Beta");
        labels.add("Gamma");
        // c and a start checked, so the bounds are 1 and 2.
        MultiChoiceAdapter choices = new MultiChoiceAdapter(mActivity, "c" + GS + "a", "d1", "L1", 1, 2, labels,
                android.R.layout.select_dialog_multichoice);
        ListView list = new ListView(mActivity);
        TextView[] rows = new TextView[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = (TextView) choices.getView(i, null, list);
        }

        // Adding Beta would make three choices, above max 2, so it is refused with a toast.
        rows[1].performClick();
        assertEquals("You cannot select more than 2 items", ShadowToast.getTextOfLatestToast());
        rows[0].performClick();
        // After Alpha is unchecked only Gamma remains, so unchecking it would go below min 1 and
        // is refused.
        rows[2].performClick();
        assertEquals("Select at least 1 items", ShadowToast.getTextOfLatestToast());
        // With Alpha gone, Beta now fits, leaving b and c checked under key d1.
        rows[1].performClick();

        assertEquals("[false, true, true]", ListDelegateAdapter.mCheckedListHashMap.get("d1").toString());
        assertFalse(((CheckedTextView) choices.getView(0, rows[0], list)).isChecked());
    }

    @Test
    public void editModeLetsEditableRowsTakeInputAndSavesEachEdit() {
        LnsField name = field("text", "Ann");
        field("stand", "B12");
        LnsFieldDescription fixed = desc("text", 1);
        fixed.setEditable(false);
        field(fixed, "fixed", null, null);

        View[] rows = draw(false, false, null, true);

        assertTrue(text(rows[0]).isFocusable());
        assertEquals(InputType.TYPE_CLASS_TEXT, text(rows[0]).getInputType() & InputType.TYPE_MASK_CLASS);
        // A stand row stays read-only even though its description is editable, as does a
        // description marked not editable.
        assertEquals(InputType.TYPE_NULL, text(rows[1]).getInputType());
        assertEquals(InputType.TYPE_NULL, text(rows[2]).getInputType());
        // setText saves at once; detach forces load to read the stored row back instead of the
        // cached object.
        text(rows[0]).setText("Anna");
        mSession.getLnsFieldDao().detach(name);
        assertEquals("Anna", mSession.getLnsFieldDao().load(name.getId()).getStringValue());
    }

    @Test
    public void aTypeThatNoDelegateDeclaresIsDrawnAsSimpleText() {
        // An unknown type, and a field whose description id "none" has no stored description, are
        // both drawn as plain text.
        field("mystery", "odd");
        mSession.getLnsFieldDao().insert(new LnsField(null, "e1", "none", "bare", null, null, null, null));

        View[] rows = draw();

        assertEquals("odd", text(rows[0]).getText().toString());
        assertEquals("bare", text(rows[1]).getText().toString());
        assertEquals(ViewType.EDIT_TEXT.ordinal(), mAdapter.getItemViewType(1));
    }
}
