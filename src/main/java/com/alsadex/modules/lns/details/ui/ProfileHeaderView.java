/*
 * Inflates the header layout into itself and keeps its picture, name, top and actions views. bind
 * fills these from an entity and shows the actions row only when that entity is the given profile.
 * setCurrentTranslationY scrolls the header with the list, and OnSizeChangedInterface reports size
 * changes.
 */
package com.alsadex.modules.lns.details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.alsadex.data.model.design.BackgroundProvider;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsEntity;
import com.squareup.picasso.Picasso;

/**
 * The header of the profile screens: picture, name, second name, and the row of actions (the edit
 * button), shown on the signed-in profile only. It moves up with the list until only that row shows.
 */
public class ProfileHeaderView extends LinearLayout {

    /**
     * Receives the header itself with its new and old sizes after each layout size change.
     */
    public interface OnSizeChangedInterface {
        void onSizeChanged(ProfileHeaderView headerView, int w, int h, int oldw, int oldh);
    }

    private final ImageView mPicture;
    private final TextView mName;
    private final TextView mName2;
    private final LinearLayout mTop;
    private final LinearLayout mActions;
    private OnSizeChangedInterface mOnSizeChangedInterface;

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.profile_header_view, this);
        mPicture = findViewById(R.id.profile_header_picture);
        mName = findViewById(R.id.profile_header_name);
        mName2 = findViewById(R.id.profile_header_name2);
        mTop = findViewById(R.id.profile_header_top);
        mActions = findViewById(R.id.profile_header_actions);
    }

    public void setOnSizeChangedInterface(OnSizeChangedInterface onSizeChangedInterface) {
        mOnSizeChangedInterface = onSizeChangedInterface;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is optional, and size changes that happen before one is set are not
        // replayed.
        if (mOnSizeChangedInterface != null) {
            mOnSizeChangedInterface.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    /** Shows the entity, its name in the given text appearance, over the design's background. */
    public void bind(LnsEntity profile, LnsEntity entity, int style, BackgroundProvider config) {
        showPicture(mPicture, entity.getIcon());
        TextViewCompat.setTextAppearance(mName, style);
        mName.setText(entity.getName());
        mName2.setText(entity.getName2());
        mTop.setBackground(config.getBackgroundDrawable());
        // Ids are compared with equals, so a null profile or a different entity id hides the
        // actions row.
        mActions.setVisibility(profile != null && profile.getId().equals(entity.getId()) ? VISIBLE : GONE);
    }

    /** Loads a picture URL into the view, or shows the placeholder when there is none. */
    public static void showPicture(ImageView view, String url) {
        // An empty URL is turned into null, because Picasso shows the placeholder for null but
        // rejects an empty path.
        Picasso.with(view.getContext()).load(url == null || url.isEmpty() ? null : url)
                .placeholder(R.drawable.profile_placeholder).into(view);
    }

    /** Follows the list's first row (MIN_VALUE once it has gone) until only the actions row shows. */
    public void setCurrentTranslationY(int translation) {
        // The translation is never below actionsHeight minus height. With a 300 px header and 60
        // px actions the floor is -240, so MIN_VALUE pins the header at -240 and leaves the
        // actions row showing.
        setTranslationY(Math.max(translation, getActionsHeight() - getHeight()));
    }

    public int getActionsHeight() {
        // A hidden actions row counts as 0, so the whole header can scroll away.
        return mActions.getVisibility() == GONE ? 0 : mActions.getHeight();
    }
}
