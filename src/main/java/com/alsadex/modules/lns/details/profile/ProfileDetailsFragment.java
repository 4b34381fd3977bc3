/*
 * Shows a profile's fields in a sticky-header list under a profile header, with an optional edit
 * button and a bottom action bar. bindData builds a new LnsBaseAdapter from the list data and the
 * entity's categories, binds the header and bottom bar, and scrolls to a field id passed in the
 * arguments. The header's height, reported by its size callback, is kept in topMargin and pushed
 * into the adapter, which is redrawn whenever it changes. Both initListeners and
 * initScrollListener install a DetailsScrollListener that moves the header with the first list
 * item. Two onEventMainThread handlers open a web dialog or a map screen.
 */
package com.alsadex.modules.lns.details.profile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alsadex.Application;
import com.alsadex.common.events.bus.ShowOnMapEvent;
import com.alsadex.common.events.bus.WebDialogEvent;
import com.alsadex.common.ui.dialogs.WebViewDialogFragment;
import com.alsadex.data.model.design.BackgroundProvider;
import com.alsadex.data.model.design.ProfileHelper;
import com.alsadex.data.modules.EntityModule;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.entities.Coordinate;
import com.alsadex.jasfgg.R;
import com.alsadex.modules.basic.GEMainActivity;
import com.alsadex.modules.lns.MapViewActivity;
import com.alsadex.modules.lns.details.BaseLnsDetailsFragment;
import com.alsadex.modules.lns.details.adapters.LnsBaseAdapter;
import com.alsadex.modules.lns.details.ProfileArguments;
import com.alsadex.modules.lns.details.ui.BottomBarView;
import com.alsadex.modules.lns.details.ui.ProfileHeaderView;
import com.alsadex.modules.lns.details.ui.QuickReturnStickyListView;
import com.alsadex.modules.lns.list.LnsListState;
import com.alsadex.modules.profile.edit.ProfilePictureEditFragment;
import com.alsadex.utils.CollectionUtils;
import com.alsadex.utils.UiUtils;

import java.util.List;

public class ProfileDetailsFragment extends BaseLnsDetailsFragment implements AbsListView.OnScrollListener {
    /**
     * Static, so it is shared by every instance and holds the value from the last initViews.
     */
    public static boolean isNotOwnProfile;
    protected QuickReturnStickyListView listView;
    protected LnsBaseAdapter adapter;
    protected ProfileHeaderView headerView;
    protected BottomBarView bottomBar;
    protected Button editButton;
    /**
     * The header height in pixels, applied to the adapter as its top margin. It stays 0 until the
     * header first reports a size.
     */
    private int topMargin;
    private DetailsScrollListener scrollListener;

    public static ProfileDetailsFragment newInstance(Bundle args) {
        ProfileDetailsFragment fragment = new ProfileDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.listView = view.findViewById(R.id.listview_lns_details);
        this.headerView = view.findViewById(R.id.lns_details_header_view);
        this.headerView.setOnSizeChangedInterface(new ProfileHeaderView.OnSizeChangedInterface() {
            @Override
            public void onSizeChanged(ProfileHeaderView headerView, int w, int h, int oldw, int oldh) {
                // Every header size change goes through setTopMargin, which redraws the adapter
                // only when the height really changed.
                ProfileDetailsFragment.this.setTopMargin(ProfileDetailsFragment.this.headerView.getHeight());
            }
        });
        this.headerView.setVisibility(View.VISIBLE);
        // Removing the divider and setting its height to 0 leaves list rows with no separators.
        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.bottomBar = view.findViewById(R.id.bottom_bar_view);
        this.editButton = view.findViewById(R.id.edit_profile_btn);
        isNotOwnProfile = shouldHideEditControls();
        // Full profile editing takes precedence over picture editing. If neither is enabled, the
        // button keeps its layout visibility. The picture branch sets no text, so the button keeps
        // the layout's label.
        if (ProfileSettings.getInstance(getEventId()).isProfileEditEnabled()) {
            this.editButton.setVisibility(View.VISIBLE);
            this.editButton.setText(R.string.edit);
            this.editButton.setBackgroundColor(getResources().getColor(R.color.ge_profile_background_button_header_reference));
            this.editButton.setTextColor(getResources().getColor(R.color.ge_profile_text_button_header_reference));
            this.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileDetailsFragment.this.openProfileEdit();
                }
            });
        } else if (ProfileSettings.getInstance(getEventId()).isPictureEditEnabled()) {
            this.editButton.setVisibility(View.VISIBLE);
            this.editButton.setBackgroundColor(getResources().getColor(R.color.ge_profile_background_button_header_reference));
            this.editButton.setTextColor(getResources().getColor(R.color.ge_profile_text_button_header_reference));
            this.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileDetailsFragment.this.openProfilePictureEdit();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's data when the fragment is destroyed. This is skipped if bindData
        // never ran.
        if (this.adapter != null) {
            this.adapter.setNewData(null);
        }
    }

    @Override
    protected boolean shouldHideEditControls() {
        // The user's own profile never hides edit controls. Another profile hides them only in
        // modules of type "info" or "social-feed". For example, another user's profile in an
        // "info" module gives true, and in any other module gives false.
        if (getEntity() == null || !getEntity().getIsmyprofile()) {
            return "info".equals(getModule().getType()) || "social-feed".equals(getModule().getType());
        } else {
            return false;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Marks the list state's details as closed and returns false, so the press is not reported
        // as consumed.
        LnsListState.isDetailsOpen = false;
        return false;
    }

    @Override
    protected AdapterView getAdapterView() {
        return this.listView;
    }

    /**
     * Returns null when the argument is absent, and scrollToField then does nothing.
     */
    protected Long getFieldIdArgument() {
        if (getArguments().containsKey("key_field_id")) {
            return getArguments().getLong("key_field_id");
        }
        return null;
    }

    @Override
    protected void bindData(Object data) {
        // Expects the data to be a List. Any other type fails this cast.
        List listData = (List) data;
        // A new adapter is built on every bind and replaces the previous one. It takes the header's
        // height now, as the header reports its size again only when that changes.
        this.adapter = new LnsBaseAdapter(getActivity(), listData, ((EntityModule) getDataModule()).getCategories(loadEntity(this.entityId)), getEntity(), getDesignModule(), false);
        // Any height stored by setTopMargin before this adapter existed is applied here.
        this.adapter.setCurrentTopMargin(getTopMargin());
        this.headerView.bind(ProfileHelper.getCurrentProfile(), getEntity(), this.headerStyle, getHeaderConfig());
        this.headerView.setBackgroundColor(Color.WHITE);
        this.headerView.setVisibility(View.VISIBLE);
        // The bottom bar is styled from the design module before its actions are set, further
        // down.
        this.bottomBar.setValues(getDesignModule());
        this.listView.setAdapter(this.adapter);
        setupListView(this.listView);
        // The list scrolls to a requested field only when the adapter has rows.
        if (this.adapter.getCount() > 0) {
            scrollToField(getFieldIdArgument());
        }
        // The options menu is rebuilt only when there are menu actions to show.
        if (!CollectionUtils.isEmpty(this.menuActions)) {
            getActivity().invalidateOptionsMenu();
        }
        this.bottomBar.setActions(this.bottomActions);
        this.listView.setVisibility(View.VISIBLE);
        super.bindData(data);
    }

    private void openProfileEdit() {
        // Starts GEMainActivity with the profile-edit dispatch action, arguments built from the
        // configured profile id, and the replace flag set to true.
        Intent intent = new Intent(Application.getInstance().getApplicationContext(), GEMainActivity.class);
        intent.setAction("key_dispatch_profile_edit");
        Bundle profileArguments = ProfileArguments.createBundle(ProfileSettings.getInstance(getEventId()).getProfileId());
        profileArguments.putBoolean("key_dispatch_and_replace", true);
        intent.putExtras(profileArguments);
        startActivity(intent);
    }

    private void openProfilePictureEdit() {
        // Requires the host activity to be a GEMainActivity. Any other activity fails the cast.
        ProfilePictureEditFragment fragment = new ProfilePictureEditFragment();
        ((GEMainActivity) getActivity()).addFragment(fragment, "profile_profilePictureEdit");
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Action colors are applied to the list on phones only.
        if (!UiUtils.isTablet()) {
            this.listView.setActionsColor(((BackgroundProvider) getDesignModule()).getActionsColor());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean hasActionBarShadow() {
        return false;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        this.scrollListener = new DetailsScrollListener();
        // initScrollListener repeats these steps, so whichever of the two runs later installs the
        // listener that stays in use.
        this.listView.setAreHeadersSticky(false);
        this.listView.setOnScrollListener(this.scrollListener);
    }

    @Override
    protected void initScrollListener() {
        super.initScrollListener();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This method updates the status bar only on Lollipop and later, while onPostCreateView
        // updates it on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            updateStatusBar();
        }
        this.scrollListener = new DetailsScrollListener();
        this.listView.setAreHeadersSticky(false);
        this.listView.setOnScrollListener(this.scrollListener);
    }

    @Override
    public void onPostCreateView() {
        updateStatusBar();
    }

    /**
     * A negative position means the adapter has no row for that field. The scroll offset adds the
     * default action bar height to the header's actions height, so 168 plus 100 pixels places the
     * row 268 pixels from the top.
     */
    private void scrollToField(Long fieldId) {
        if (fieldId != null) {
            int position = this.adapter.getFieldPositionForField(fieldId);
            if (position >= 0) {
                this.listView.scrollToPosition(position, getResources().getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_default_height_material) + this.headerView.getActionsHeight());
                this.listView.setSelected(false);
            }
        }
    }

    @Override
    protected void onViewVisibilityChanged(View view, boolean visible, boolean isAnimated) {
    }

    @Override
    protected void onPageSelected(int position) {
    }

    @Override
    protected boolean isHeaderSticky() {
        return true;
    }

    @Override
    protected int getHeaderOffset() {
        return 0;
    }

    @Override
    protected String getSubtitle() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_view_details_layout;
    }

    @Override
    public boolean isBottomBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutType() {
        return 4;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Acts only on a real change. Once an adapter exists, it gets the new margin and is redrawn,
     * so a header growing from 300 to 360 redraws the rows with a 360-pixel margin.
     */
    public void setTopMargin(int newMargin) {
        if (this.topMargin != newMargin) {
            this.topMargin = newMargin;
            if (this.adapter != null) {
                this.adapter.setCurrentTopMargin(getTopMargin());
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public int getTopMargin() {
        return this.topMargin;
    }

    public void onEventMainThread(WebDialogEvent event) {
        // A null URL is passed on to the dialog as null instead of being converted to a string.
        WebViewDialogFragment.newInstance(event.title, event.url == null ? null : event.url.toString()).show(getFragmentManager(), "webviewdialog");
    }

    public void onEventMainThread(ShowOnMapEvent event) {
        // Events from other event ids are ignored.
        if (event.getEventId() == getEventId()) {
            startActivity(MapViewActivity.createIntent(getActivity(), Coordinate.fromLocation(event.getLocation())));
        }
    }

    @Override
    public void updateBottomNavigation() {
        super.updateBottomNavigation();
        // The details screen always hides the host's bottom navigation when the host has one.
        if (hasBottomNavigation()) {
            this.hostActivity.setBottomNavigationVisibility(false);
        }
    }

    // Moves the header along with the first list item while it is visible.
    class DetailsScrollListener implements AbsListView.OnScrollListener {
        DetailsScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int currentTranslation;
            View c = listView.getChildAt(0);
            // When the list has no children, the header is left where it is.
            if (c != null) {
                if (firstVisibleItem == 0) {
                    // The offset is measured against the list's own top padding. Once the first
                    // item has scrolled off, Integer.MIN_VALUE is passed instead.
                    currentTranslation = c.getTop() - ProfileDetailsFragment.this.listView.getPaddingTop();
                } else {
                    currentTranslation = Integer.MIN_VALUE;
                }
                ProfileDetailsFragment.this.headerView.setCurrentTranslationY(currentTranslation);
            }
        }
    }
}
