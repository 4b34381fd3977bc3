/*
 * Drives GEMainActivity and the screens it opens end to end under Robolectric, on the database
 * that Seed.load fills, with a tall screen so that list rows get laid out. start sets each
 * activity up, records its controller for tearDown and idles the main looper so that posted work
 * finishes before assertions. Tests change the event-1 ProfileSettings in memory, write them with
 * save, and then start a new activity that reads the changed settings. Results are read back as
 * shown texts through texts, find and text, as started intents through shadows, and as stored
 * columns through raw SQL in stored.
 */
package com.alsadex.modules.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alsadex.Application;
import com.alsadex.Seed;
import com.alsadex.business.modules.DaoManager;
import com.alsadex.common.events.bus.ShowOnMapEvent;
import com.alsadex.common.ui.dialogs.WebViewDialogFragment;
import com.alsadex.dao.DaoSession;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsFieldDescription;
import com.alsadex.models.LnsModule;
import com.alsadex.models.Plan;
import com.alsadex.modules.lns.MapViewActivity;
import com.alsadex.modules.lns.details.adapters.ListValidatedEvent;
import com.alsadex.modules.lns.list.LnsListState;
import com.alsadex.modules.profile.edit.ProfilePictureEditFragment;
import com.alsadex.navigation.launchers.ModuleLauncher;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's screens as a user reaches them from the launcher, on the seed from stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class GEMainActivityTest {

    /**
     * Raw handle to the seeded database, used only to read stored columns in stored.
     */
    private SQLiteDatabase mDb;
    /**
     * Settings for event 1; tests change this instance and then call save before the next start.
     */
    private ProfileSettings mSettings;
    /**
     * Every controller started, in start order, so that tearDown can close all of them.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mDb = Seed.load();
        mSettings = ProfileSettings.getInstance(1);
    }

    /** Screens left resumed would stay on the shared EventBus. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume in one call.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        // Handlers and fragment work posted during resume run here, so callers see the finished
        // screen.
        idle();
        return controller;
    }

    private GEMainActivity start(Intent intent) {
        return start(GEMainActivity.class, intent).get();
    }

    private static void idle() {
        // Runs the tasks that are due on the paused main looper, such as fragment commits and
        // posted clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the settings as changed (the app reads them through the session, which caches them). */
    private void save() {
        Application.getInstance().getDaoSession(1).getProfileSettingsDao().update(mSettings);
    }

    private String stored(String sql) {
        // Returns the first column of the first row as text; the query must return at least one
        // row.
        return DatabaseUtils.stringForQuery(mDb, sql, null);
    }

    /** The texts shown under a view, one per line. */
    private static String texts(View view) {
        // Only shown TextViews contribute, each followed by a newline; children are then visited
        // in order, so a section header, a label and a value read as "About\nBiography\nBuilds
        // event apps.\n".
        String texts = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or is not a TextView, so a wrong layout fails loudly.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheSignedInProfileHeaderAndItsRowsBySection() {
        // A launcher intent with no module extra opens the signed-in user's own profile.
        GEMainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertEquals("Jane Doe", text(activity, R.id.profile_header_name));
        assertEquals("Product manager, Alsadex", text(activity, R.id.profile_header_name2));
        ListView list = activity.findViewById(R.id.listview_lns_details);
        assertEquals(5, list.getAdapter().getCount());
        String rows = texts(list);
        // (?s) lets .* span newlines; the pattern requires the About rows, in order, before the
        // Contact rows.
        assertTrue(rows, rows.matches("(?s)About\nBiography\nBuilds event apps\\.\nTopics\nMobile\n.*Contact\nE-mail\njane@example\\.com\n.*"));
    }

    @Test
    public void editButtonOpensTheProfileEditOrThePictureEditAsSettingsSay() {
        GEMainActivity activity = start(new Intent());
        TextView edit = activity.findViewById(R.id.edit_profile_btn);
        assertEquals("Edit", edit.getText().toString());
        // With profile editing enabled, the tap does not open a fragment directly; it starts a
        // dispatch intent that asks to replace the current content.
        edit.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("key_dispatch_profile_edit", sent.getAction());
        assertTrue(sent.getBooleanExtra("key_dispatch_and_replace", false));

        // With profile editing off, the same button becomes "Edit picture" and opens the picture
        // fragment on this activity.
        mSettings.setProfileEditEnabled(false);
        save();
        activity = start(new Intent());
        edit = activity.findViewById(R.id.edit_profile_btn);
        assertEquals("Edit picture", edit.getText().toString());
        edit.performClick();
        // The fragment transaction is committed asynchronously, so the looper must run before the
        // lookup.
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("profile_profilePictureEdit") instanceof ProfilePictureEditFragment);

        // With both kinds of editing off, the button is hidden altogether.
        mSettings.setPictureEditEnabled(false);
        save();
        assertEquals(View.GONE, start(new Intent()).findViewById(R.id.edit_profile_btn).getVisibility());
    }

    @Test
    public void editDispatchShowsEditableRowsThatSaveEditsAndListChoices() {
        ActivityController<GEMainActivity> controller = start(GEMainActivity.class, new Intent());
        // Before editing, the biography row is read-only, with input type NULL.
        assertEquals(InputType.TYPE_NULL, find(controller.get().findViewById(R.id.listview_lns_details), "Builds event apps.").getInputType());
        controller.get().findViewById(R.id.edit_profile_btn).performClick();
        // The dispatch intent is delivered back to the same activity through newIntent; the empty
        // back stack shows that the content was replaced rather than pushed.
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        idle();
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());

        EditText bio = find(controller.get().findViewById(R.id.listview_lns_details), "Builds event apps.");
        assertTrue(bio.isFocusable() && bio.getInputType() != InputType.TYPE_NULL);
        bio.setText("Builds apps.");
        // setText alone saves the edit to LNS_FIELD row 1; there is no separate save step.
        assertEquals("Builds apps.", stored("SELECT STRING_VALUE FROM LNS_FIELD WHERE ID = 1"));

        // Posting the event stands in for validating the list dialog of fd_topics with the keys ux
        // and data.
        EventBus.getDefault().post(new ListValidatedEvent("fd_topics", new String[] {"ux", "data"}));
        idle();
        assertEquals("ux\u001ddata", stored("SELECT STRING_ARRAY_VALUE FROM LNS_FIELD WHERE ID = 2"));
        ListView list = controller.get().findViewById(R.id.listview_lns_details);
        assertTrue(texts(list).contains("UX\nData"));
        int header = controller.get().findViewById(R.id.lns_details_header_view).getHeight();
        assertTrue(header > 0);
        // The list content is padded by the header's measured height, so the first section starts
        // below the header.
        assertEquals(header, ((View) find(list, "Biography").getParent().getParent()).getPaddingTop());
    }

    @SuppressWarnings("unchecked")
    private static <T extends TextView> T find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (T) view;
        }
        T found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void pictureEditSavesThePickedImageAsTheProfileIcon() {
        // The picture-edit path opens only when profile editing is off.
        mSettings.setProfileEditEnabled(false);
        save();
        GEMainActivity activity = start(new Intent());
        activity.findViewById(R.id.edit_profile_btn).performClick();
        idle();
        activity.findViewById(R.id.profile_picture_edit_button).performClick();
        // The picker is started for a result, so the shadow can feed the chosen URI back to the
        // fragment.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/7")));
        // The picked URI is written as a string into the ICON column of profile entity p1.
        assertEquals("content://media/picked/7", stored("SELECT ICON FROM LNS_ENTITY WHERE ID = 'p1'"));
    }

    @Test
    public void webAndMapEventsOpenTheirScreensWhileTheProfileIsResumed() {
        ActivityController<GEMainActivity> controller = start(GEMainActivity.class, new Intent());
        // Tapping the URL row opens the web dialog, which appears below as the webviewdialog
        // fragment.
        find(controller.get().findViewById(R.id.listview_lns_details), "https://example.com/jane").performClick();
        // This event names event 2 while the screen belongs to event 1; the single started intent
        // checked below shows that it is ignored.
        EventBus.getDefault().post(new ShowOnMapEvent(2, new String[][] {{"1", "2"}}));
        EventBus.getDefault().post(new ShowOnMapEvent(1, new String[][] {{"48.85", "2.35"}, {"0", "0"}}));
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("webviewdialog") instanceof WebViewDialogFragment);
        Intent map = shadowOf(controller.get()).getNextStartedActivity();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The map screen shows only the first point of the event, formatted as "lat, lng".
        assertEquals("48.85, 2.35", text(start(MapViewActivity.class, map).get(), R.id.map_location));

        // Once paused, the activity starts nothing for a map event.
        controller.pause();
        EventBus.getDefault().post(new ShowOnMapEvent(1, new String[][] {{"48.85", "2.35"}}));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void badgeModuleShowsTheBadgeInEachFormatWithItsText() throws Exception {
        // Each case gives the settings format, the format ZXing is expected to read, and the text
        // position.
        String[][] cases = {{"qrcode", "QR_CODE", "top"}, {"code128", "CODE_128", "bottom"}, {"code39", "CODE_39", "twice"}};
        for (String[] c : cases) {
            mSettings.setBadgeFormat(c[0]);
            mSettings.setBadgeTextPosition(c[2]);
            save();
            GEMainActivity activity = start(new Intent().putExtra("key_module_id", "m_badge"));
            Bitmap badge = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.badge_encoded_imageView)).getDrawable()).getBitmap();
            // The drawn bitmap is decoded with ZXing, which proves that a real barcode of the
            // expected format is shown and that it carries the expected text.
            int[] pixels = new int[badge.getWidth() * badge.getHeight()];
            badge.getPixels(pixels, 0, badge.getWidth(), 0, 0, badge.getWidth(), badge.getHeight());
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(badge.getWidth(), badge.getHeight(), pixels))));
            assertEquals(c[1] + " JANE-DOE-0042", result.getBarcodeFormat() + " " + result.getText());
            // The top text shows unless the position is "bottom", and the bottom text shows unless
            // it is "top", so "twice" shows both.
            assertEquals(c[2], !c[2].equals("bottom"), activity.findViewById(R.id.badge_topTextView).isShown());
            assertEquals(c[2], !c[2].equals("top"), activity.findViewById(R.id.badge_bottomTextView).isShown());
        }
    }

    @Test
    public void moduleLauncherOpensModulesAndModuleHandlerAnItemWhoseBackResetsTheListState() {
        ActivityController<GEMainActivity> controller = start(GEMainActivity.class, new Intent());
        GEMainActivity activity = controller.get();
        // The launcher starts an intent, which is fed back through newIntent, so one activity
        // swaps its content between modules.
        new ModuleLauncher(activity, 1).withModuleId("m_people").withAnimation(false).asRoot(false).launch(null);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals("Adam Smith", text(activity, R.id.profile_header_name));
        new ModuleLauncher(activity, 1).withModuleId("m_badge").launch(null);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        idle();
        assertTrue(activity.findViewById(R.id.badge_encoded_imageView).isShown());

        // Opening item p2 through the module handler sets the static LnsListState.isDetailsOpen
        // flag.
        DaoManager.getModuleHandler(activity, "m_people", 1).openItem("p2");
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals("Adam Smith", text(activity, R.id.profile_header_name));
        assertTrue(LnsListState.isDetailsOpen);
        // Back closes the details, clears the flag and returns to the badge module that was shown
        // before.
        activity.onBackPressed();
        idle();
        assertFalse(LnsListState.isDetailsOpen);
        assertTrue(activity.findViewById(R.id.badge_encoded_imageView).isShown());
    }

    @Test
    public void tapsOnAPlanTagAMissingEntityTagAndAnEmptyModuleLeaveTheProfileOnScreen() {
        DaoSession session = Application.getInstance().getDaoSession(1);
        session.getPlanDao().insert(new Plan(3L, "Hall B"));
        session.getLnsModuleDao().insert(new LnsModule("m_sessions", "Sessions", "lns"));
        // Adds a tag to plan 3, tags to entity p2 and to a missing id "nobody", and an agenda that
        // points at the empty m_sessions module.
        session.getLnsFieldDescriptionDao().insertInTx(
                new LnsFieldDescription("fd_place", "Place", "tagEntities", null, false, null, "plan", 0, 0, 1, 3),
                new LnsFieldDescription("fd_met", "Met", "tags", null, false, null, "lns", 0, 0, 1, 4),
                new LnsFieldDescription("fd_agenda", "Agenda", "subStructure", "module", false, "m_sessions", null, 0, 0, 1, 5));
        session.getLnsFieldDao().insertInTx(new LnsField(null, "p1", "fd_place", null, "3", null, null, null),
                new LnsField(null, "p1", "fd_met", null, "p2\u001dnobody", null, null, null),
                new LnsField(null, "p1", "fd_agenda", null, null, null, null, null));
        ActivityController<GEMainActivity> controller = start(GEMainActivity.class, new Intent());
        GEMainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview_lns_details);
        // A plan tag is shown by name but starts nothing.
        find(list, "Hall B").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Child 1 of the group holding the "Adam Smith" tag is taken as the tag of the missing
        // entity; neither it nor the empty module may replace the profile or push onto the back
        // stack.
        for (View tap : new View[] {((ViewGroup) find(list, "Adam Smith").getParent()).getChildAt(1), find(list, "Sessions")}) {
            tap.performClick();
            controller.newIntent(shadowOf(activity).getNextStartedActivity());
            idle();
            assertEquals("Jane Doe", text(activity, R.id.profile_header_name));
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
