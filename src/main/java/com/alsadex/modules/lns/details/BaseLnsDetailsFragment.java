/*
 * Runs a fixed sequence for each detail screen. onCreateView reads the entity id from the
 * arguments, loads the entity, inflates the subclass layout and calls the init hooks.
 * onViewCreated then loads fields only if the subclass exposes an adapter view and passes the
 * result to bindData. While resumed, the fragment publishes its fragment manager through
 * LnsDetailHost, receives validated list choices from the EventBus, saves and rebinds them, and
 * syncs the host's bottom navigation. The data module and the theme provider are created on first
 * use and then kept.
 */
package com.alsadex.modules.lns.details;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alsadex.Application;
import com.alsadex.dao.LnsFieldDao;
import com.alsadex.data.model.design.BackgroundProvider;
import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.models.LnsEntity;
import com.alsadex.models.LnsField;
import com.alsadex.models.LnsModule;
import com.alsadex.modules.basic.GEBaseActivity;
import com.alsadex.modules.lns.details.adapters.ListValidatedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the entity detail screens. It loads the entity that the arguments name and that entity's
 * fields, ordered by section and position, and hands them to bindData. It is on the EventBus while
 * resumed.
 */
public abstract class BaseLnsDetailsFragment extends Fragment {

    /** Argument: true shows the rows in edit mode. */
    public static final String KEY_EDIT_MODE = "key_edit_mode";

    /**
     * Read from the arguments in onCreateView. The field query and the list-choice handler both
     * filter by it.
     */
    protected String entityId;
    /** The text appearance of the header's name. */
    protected int headerStyle = R.style.TextAppearance_AppCompat_Title;
    /**
     * Set in onAttach. It stays null before attach, which hasBottomNavigation checks for.
     */
    protected GEBaseActivity hostActivity;
    /** Titles of the options menu's and the bottom bar's actions; the profile screens have none. */
    protected final List<String> menuActions = new ArrayList<>();
    protected final List<String> bottomActions = new ArrayList<>();
    private LnsEntity mEntity;
    private EntityModule mDataModule;
    private ThemeManager mBackgroundProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to extend GEBaseActivity; any other host throws
        // ClassCastException here.
        hostActivity = (GEBaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must not be null here. A missing item id passes null on to loadEntity.
        entityId = getArguments().getString(ProfileArguments.KEY_ITEM_ID);
        // mEntity is set before the hooks below run, so subclasses can use getEntity and getModule
        // in all of them.
        mEntity = loadEntity(entityId);
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The hooks run in this fixed order before the view is returned, so getView is still null
        // inside them.
        initViews(view);
        setupLayout();
        initListeners(savedInstanceState);
        initScrollListener();
        onPostCreateView();
        return view;
    }

    /** Screens without a list of rows get no fields: a LazyList holds a cursor until it is closed. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData(getAdapterView() != null ? loadFields() : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static and overwritten by every screen that resumes, so rows see the most recently
        // resumed screen's manager.
        LnsDetailHost.fragmentManager = getFragmentManager();
        // Paired with the unregister in onPause, so only the resumed screen receives
        // ListValidatedEvent.
        EventBus.getDefault().register(this);
        updateBottomNavigation();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /** The entity's fields, ordered by section and position: a LazyList, which the adapter closes. */
    protected List<LnsField> loadFields() {
        // T is the field table. The LEFT JOINs keep fields whose description or section row is
        // missing; their null positions sort first. For example, section positions 1 and 2 order
        // all of section 1's fields, by description position, before section 2's.
        return Application.getInstance().getDaoSession(getEventId()).getLnsFieldDao().queryRawCreate(
                "LEFT JOIN LNS_FIELD_DESCRIPTION D ON D.ID = T.ID_FIELD_DESCRIPTION"
                        + " LEFT JOIN LNS_SECTION S ON S.ID = D.ID_SECTION"
                        + " WHERE T.ID_ENTITY = ? ORDER BY S.POSITION, D.POSITION", entityId).listLazy();
    }

    public LnsEntity loadEntity(String id) {
        return getDataModule().getEntity(id);
    }

    public LnsEntity getEntity() {
        return mEntity;
    }

    /** The module the screen was opened for, else the entity's own. */
    public LnsModule getModule() {
        String moduleId = getArguments().getString("key_module_id");
        // Without a module argument this dereferences mEntity, so the entity must have loaded.
        return getDataModule().getModule(moduleId != null ? moduleId : mEntity.getIdModule());
    }

    public LnsModule getModuleData() {
        return getModule();
    }

    public long getEventId() {
        return getDataModule().getEventId();
    }

    public EntityModule getDataModule() {
        // Created on first use and kept for the fragment's life, so getEventId and getModule share
        // one instance.
        if (mDataModule == null) {
            mDataModule = new EntityModule();
        }
        return mDataModule;
    }

    public ThemeManager getDesignModule() {
        return getBackgroundProvider();
    }

    public ThemeManager getBackgroundProvider() {
        if (mBackgroundProvider == null) {
            // Built once through the overridable createBackgroundProvider, which uses the module
            // from the arguments or the entity.
            mBackgroundProvider = createBackgroundProvider();
        }
        return mBackgroundProvider;
    }

    public BackgroundProvider createBackgroundProvider() {
        return new BackgroundProvider(getModuleData());
    }

    /** The design the header draws its background with. */
    protected BackgroundProvider getHeaderConfig() {
        // The cast holds for the default createBackgroundProvider. An override that returns some
        // other ThemeManager would make it throw.
        return (BackgroundProvider) getBackgroundProvider();
    }

    public Fragment getHostFragment() {
        // A detail screen nested in another fragment reports that parent; otherwise it reports
        // itself.
        return getParentFragment() != null ? getParentFragment() : this;
    }

    protected int getActionBarColor() {
        return getDesignModule().getThemeColor();
    }

    /** The list of rows, when the screen has one. */
    protected AdapterView getAdapterView() {
        return null;
    }

    protected void initViews(View view) {
    }

    protected void setupLayout() {
        // Assumes the host has a support action bar; getSupportActionBar returning null would
        // throw here.
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        bar.setSubtitle(getSubtitle());
        // Elevation 0 removes the bar's shadow for screens that ask for none.
        if (!hasActionBarShadow()) {
            bar.setElevation(0);
        }
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    /**
     * Paints the action bar with the same colour that updateStatusBar uses for the status bar.
     */
    protected void initScrollListener() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getActionBarColor()));
    }

    /** Rows hold edit texts and buttons, which must take focus. */
    protected void setupListView(ListView listView) {
        listView.setItemsCanFocus(true);
    }

    /** Edit mode reaches the rows through the list's adapter. */
    protected void bindData(Object data) {
        // The adapter must be a DelegateAdapterDispatcher, or the cast throws. Without edit mode
        // nothing is changed, so a mode set earlier stays.
        if (getAdapterView() != null && getArguments().getBoolean(KEY_EDIT_MODE)) {
            ((DelegateAdapterDispatcher) getAdapterView().getAdapter()).setEditMode(true);
        }
    }

    public void updateStatusBar() {
        getActivity().getWindow().setStatusBarColor(getActionBarColor());
    }

    public boolean hasBottomNavigation() {
        // Checks for the view, so screens whose host lacks bottom navigation skip the update
        // instead of throwing in GEBaseActivity.
        return hostActivity != null && hostActivity.findViewById(R.id.bottom_navigation) != null;
    }

    public void updateBottomNavigation() {
        if (hasBottomNavigation()) {
            hostActivity.setBottomNavigationVisibility(isBottomBarVisible());
        }
    }

    /** True when the screen handled back itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** A validated list choice becomes the field's value, its keys joined by '\u001d'; it is saved and shown. */
    public void onEventMainThread(ListValidatedEvent event) {
        // EventBus calls this on the main thread. It updates the one field row of this entity with
        // the event's description id.
        LnsFieldDao dao = Application.getInstance().getDaoSession(getEventId()).getLnsFieldDao();
        LnsField field = dao.queryBuilder().where(LnsFieldDao.Properties.IdEntity.eq(entityId),
                LnsFieldDao.Properties.IdFieldDescription.eq(event.idFieldDescription)).unique();
        // For example, keys "a" and "b" are stored as "a", the separator, then "b".
        field.setStringArrayValue(TextUtils.join("\u001d", event.keys));
        dao.update(field);
        // Rebinds with a freshly queried LazyList, so the screen shows the value just saved.
        bindData(loadFields());
    }

    /**
     * Hooks each screen subclass must supply. They cover header behaviour, layout, bottom bar
     * visibility and the step that ends onCreateView.
     */
    protected abstract boolean shouldHideEditControls();

    protected abstract boolean hasActionBarShadow();

    protected abstract void onViewVisibilityChanged(View view, boolean visible, boolean isAnimated);

    protected abstract void onPageSelected(int position);

    protected abstract boolean isHeaderSticky();

    protected abstract int getHeaderOffset();

    protected abstract String getSubtitle();

    /**
     * The layout inflated in onCreateView.
     */
    public abstract int getLayoutResId();

    /**
     * Read on every resume by updateBottomNavigation.
     */
    public abstract boolean isBottomBarVisible();

    protected abstract int getLayoutType();

    /**
     * The last step of onCreateView, after every other init hook.
     */
    public abstract void onPostCreateView();
}
