/*
 * Shows a profile's badge value as a barcode image, with the same text optionally repeated above
 * or below it, under a profile header. bindData binds the header, encodes the entity's badge into
 * a bitmap sized from the display width in the barcode format configured for the event, and
 * reveals the top and bottom text according to the configured position. The header's size callback
 * stores its height, and list scroll callbacks are forwarded to an inner listener that moves the
 * header with the first visible item. initScrollListener must run before any scroll callback
 * arrives, because both scroll methods dereference scrollListener.
 */
package com.alsadex.modules.lns.details.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.ContactEncoder;
import com.alsadex.data.model.design.BackgroundProvider;
import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.data.model.design.ProfileHelper;
import com.alsadex.data.modules.ProfileSettings;
import com.alsadex.jasfgg.R;
import com.alsadex.modules.basic.GEBaseActivity;
import com.alsadex.modules.lns.details.BaseLnsDetailsFragment;
import com.alsadex.modules.lns.details.ui.ProfileHeaderView;
import com.alsadex.utils.ScreenUtils;

import timber.log.Timber;

public class ProfileBadgeFragment extends BaseLnsDetailsFragment implements AbsListView.OnScrollListener {
    /**
     * Static, so it is shared by every instance. The fragment whose initViews ran most recently
     * sets its value.
     */
    public static boolean isNotOwnProfile;
    protected ProfileHeaderView headerView;
    private ImageView badgeImageView;
    private TextView topTextView;
    private TextView bottomTextView;
    private LinearLayout badgeLayout;
    private BadgeScrollListener scrollListener;
    /**
     * The header height last reported through the header's size callback, in pixels. It stays 0
     * until the first report.
     */
    private int headerHeight;

    public static ProfileBadgeFragment newInstance(Bundle args) {
        ProfileBadgeFragment fragment = new ProfileBadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.headerView = view.findViewById(R.id.lns_details_header_view);
        // Reads the header's current height on each size change and passes it to setHeaderHeight.
        this.headerView.setOnSizeChangedInterface(new ProfileHeaderView.OnSizeChangedInterface() {
            @Override
            public void onSizeChanged(ProfileHeaderView headerView, int w, int h, int oldw, int oldh) {
                ProfileBadgeFragment.this.setHeaderHeight(ProfileBadgeFragment.this.headerView.getHeight());
            }
        });
        this.topTextView = view.findViewById(R.id.badge_topTextView);
        this.bottomTextView = view.findViewById(R.id.badge_bottomTextView);
        this.badgeImageView = view.findViewById(R.id.badge_encoded_imageView);
        this.badgeLayout = view.findViewById(R.id.badge_linearLayout);
        // If the entity is still null at this point, shouldHideEditControls treats the profile as
        // not the user's own and yields true.
        isNotOwnProfile = shouldHideEditControls();
    }

    @Override
    public BackgroundProvider createBackgroundProvider() {
        return new BackgroundProvider(getModuleData()) {
            @Override
            public Drawable getBackgroundDrawable() {
                // Without a header image the background is transparent. With one, a top-to-bottom
                // gradient is drawn from a tint chosen by action bar lightness down to transparent.
                // This requires the host fragment's activity to be a GEBaseActivity.
                if (TextUtils.isEmpty(ProfileBadgeFragment.this.getEntity().getHeaderImage())) {
                    return ContextCompat.getDrawable(ProfileBadgeFragment.this.getActivity(), R.drawable.transparent);
                }
                // The tint's alpha byte is 0x77, which is 119 of 255, or about 47% opacity.
                return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{((GEBaseActivity) ProfileBadgeFragment.this.getHostFragment().getActivity()).isActionBarLight() ? 0x77FFFFFF : 0x77000000, Color.TRANSPARENT});
            }
        };
    }

    /**
     * Builds a new provider on every call, so nothing is cached between calls.
     */
    @Override
    public ThemeManager getBackgroundProvider() {
        return createBackgroundProvider();
    }

    @Override
    protected void bindData(Object data) {
        // The header is bound and shown before the badge views are filled. super.bindData runs
        // last.
        this.headerView.bind(ProfileHelper.getCurrentProfile(), getEntity(), this.headerStyle, getHeaderConfig());
        this.headerView.setBackgroundColor(Color.WHITE);
        this.headerView.setVisibility(View.VISIBLE);
        String badge = getEntity().getBadge();
        // With an empty badge, the image and text views are not touched and keep whatever they
        // already showed.
        if (!TextUtils.isEmpty(badge)) {
            // createBarcodeBitmap returns null on any failure or unknown format, and passing null
            // here clears the image.
            this.badgeImageView.setImageBitmap(createBarcodeBitmap(badge));
            // Only "top", "bottom" and "twice" have an effect. "twice" passes both checks and
            // fills both views. These branches only make views visible and never hide them.
            String repeatBadge = ProfileSettings.getInstance(getEventId()).getBadgeTextPosition();
            if (!TextUtils.isEmpty(repeatBadge)) {
                if (repeatBadge.equals("top") || repeatBadge.equals("twice")) {
                    this.topTextView.setText(badge);
                    this.topTextView.setVisibility(View.VISIBLE);
                }
                if (repeatBadge.equals("bottom") || repeatBadge.equals("twice")) {
                    this.bottomTextView.setText(badge);
                    this.bottomTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        super.bindData(data);
    }

    @Override
    protected boolean hasActionBarShadow() {
        return false;
    }

    @Override
    protected void initScrollListener() {
        super.initScrollListener();
        this.scrollListener = new BadgeScrollListener();
    }

    @Override
    protected int getActionBarColor() {
        return Color.WHITE;
    }

    @Override
    public void onPostCreateView() {
        updateStatusBar();
    }

    /**
     * Sizes the code from the display width in pixels. A QR code is square, point.x by point.x, so
     * a 1080-pixel-wide display gives 1080 by 1080. Code 128 and Code 39 are point.x wide and 150
     * dp, converted to pixels, tall. Any other configured format yields null.
     */
    private Bitmap createBarcodeBitmap(String badge) {
        if (TextUtils.isEmpty(badge)) {
            return null;
        }
        try {
            Point point = new Point();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            // A null format makes the string switch throw NullPointerException, which the final
            // catch turns into a null result.
            String type = ProfileSettings.getInstance(getEventId()).getBadgeFormat();
            // Maps the configured badge format to a barcode type: QR, Code 128 or Code 39.
            switch (type) {
                case "qrcode":
                    return ContactEncoder.encodeAsBitmap(badge, BarcodeFormat.QR_CODE, point.x, point.x);
                case "code128":
                    return ContactEncoder.encodeAsBitmap(badge, BarcodeFormat.CODE_128, point.x, ScreenUtils.dpToPx(150));
                case "code39":
                    return ContactEncoder.encodeAsBitmap(badge, BarcodeFormat.CODE_39, point.x, ScreenUtils.dpToPx(150));
                default:
                    return null;
            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException e) {
            // Only this failure is logged through Timber. The other catches print the stack trace,
            // and every path returns null.
            Timber.e(e, "Could not encode barcode");
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean shouldHideEditControls() {
        // A missing entity counts as someone else's profile.
        return getEntity() == null || !getEntity().getIsmyprofile();
    }

    @Override
    protected int getHeaderOffset() {
        return 0;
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
    protected String getSubtitle() {
        return "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_view_badge_layout;
    }

    @Override
    public boolean isBottomBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutType() {
        return 4;
    }

    /**
     * Stores the value only when it differs. Nothing else is updated here.
     */
    public void setHeaderHeight(int headerHeight) {
        if (this.headerHeight != headerHeight) {
            this.headerHeight = headerHeight;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both forwarding methods require initScrollListener to have created scrollListener first.
        this.scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void updateBottomNavigation() {
        super.updateBottomNavigation();
        if (hasBottomNavigation()) {
            // The badge screen always hides the host's bottom navigation when the host has one.
            this.hostActivity.setBottomNavigationVisibility(false);
        }
    }

    // Moves the header along with the first list item while it is visible.
    class BadgeScrollListener implements AbsListView.OnScrollListener {
        BadgeScrollListener() {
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
                    // The offset is taken against badgeLayout's top padding, not the list's. For
                    // example, a child top of 20 with padding 60 gives -40.
                    currentTranslation = c.getTop() - ProfileBadgeFragment.this.badgeLayout.getPaddingTop();
                } else {
                    // Once the first item has scrolled away, Integer.MIN_VALUE is passed instead
                    // of a position.
                    currentTranslation = Integer.MIN_VALUE;
                }
                ProfileBadgeFragment.this.headerView.setCurrentTranslationY(currentTranslation);
            }
        }
    }
}
