/*
 * Shows a text row at full height when its measured height is at most half the screen; otherwise
 * it clamps the text to half the screen and shows a "more" view. Tapping that view animates the
 * text back to its stored full height, slides the "more" view up and hides it when the animation
 * ends. The "more" view's tag records whether it was last shown or hidden. The text view's tag
 * keeps the first full height measured for it. The listener unregisters itself after its first
 * layout pass.
 */
package com.alsadex.modules.lns.details.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.utils.ScreenUtils;

import timber.log.Timber;

/**
 * Registered on a view tree observer, it acts on the next layout pass, when the holder's views
 * have measured sizes.
 */
public class ExpandableTextLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener {

    int position;
    AbstractViewHolder.EditTextViewHolder holder;

    public ExpandableTextLayoutListener(int position, AbstractViewHolder.EditTextViewHolder holder) {
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onGlobalLayout() {
        final int screenHeight = ScreenUtils.getScreenSize().y;
        // With a 2000 px screen, text measuring 900 px gives 1800 ≤ 2000 and hides "more", while
        // 1200 px gives 2400 and takes the clamp branch. A "more" view already tagged VISIBLE
        // keeps the clamp branch, so clamped text, which now measures half the screen, is not
        // treated as short.
        if ((holder.textView.getMeasuredHeight() * 2 <= screenHeight) && (holder.moreLayout.getTag() == null || !holder.moreLayout.getTag().equals(View.VISIBLE))) {
            holder.moreLayout.setVisibility(View.GONE);
            holder.moreLayout.setTag(View.GONE);
        } else {
            // Limit the text to half the screen height
            holder.textView.setHeight(screenHeight / 2);

            // Full height to restore on tap. setHeight only requests a new layout, so the measured
            // height read here is still the unclamped one; once stored in the tag, that first
            // value is reused.
            int textViewHeightTag;
            if (holder.textView.getTag() == null)
                textViewHeightTag = holder.textView.getMeasuredHeight();
            else
                textViewHeightTag = (Integer) holder.textView.getTag();

            if (holder.textView.getTag() == null)
                holder.textView.setTag(textViewHeightTag);

            ImageView imageView = holder.moreLayout.findViewById(R.id.imageview_more_icon);
            if (imageView != null) {
                // Tints the arrow drawable with the theme colour by multiplying its pixels.
                imageView.getDrawable().setColorFilter(ThemeManager.getInstance().getThemeColor(), PorterDuff.Mode.MULTIPLY);
            }

            final int finalTextViewHeightTag = textViewHeightTag;
            holder.moreLayout.setOnTouchListener(new View.OnTouchListener() {
                // Never cleared, so each listener expands the text at most once.
                private boolean animating = false;

                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    if (!animating){
                        animating = true;
                        // Grows from the clamped height to the stored full height over 300 ms.
                        // Each frame writes the value into the layout params so the row relays
                        // out.
                        ValueAnimator anim = ValueAnimator.ofInt(holder.textView.getMeasuredHeight(), finalTextViewHeightTag);
                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                int val = (Integer) valueAnimator.getAnimatedValue();
                                ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
                                layoutParams.height = val;
                                holder.textView.setLayoutParams(layoutParams);
                            }
                        });
                        anim.addListener(new AnimatorListenerAdapter(){
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                holder.moreLayout.setVisibility(View.GONE);
                                holder.moreLayout.setTag(View.GONE);
                            }
                        });
                        anim.setDuration(300);
                        anim.start();

                        // Moves the tapped view's y from the screen height to 80% of it; on a 2000
                        // px screen that is 2000 to 1600.
                        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "y", screenHeight , screenHeight * 0.8F);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.start();

                    }
                    // Consumes every touch on the "more" view, including those after the first.
                    return true;
                }
            });

            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.moreLayout.setTag(View.VISIBLE);
        }
        // Removed so the listener runs once per registration, since its own height change would
        // trigger further layout passes.
        holder.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Timber.d("onGlobalLayout");
    }
}
