/*
 * Flow layout for tag labels. addTag creates a styled TextView with the click listener and adds
 * it. onMeasure measures the children and asks arrange for the height, and onLayout runs the same
 * arrange to place them. Sharing one routine keeps the measured height and the real placement in
 * agreement.
 */
package com.alsadex.common.ui.views.tags;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsadex.jasfgg.R;
import com.alsadex.utils.ScreenUtils;

/**
 * Tappable tags laid out in lines, a tag that does not fit starting the next line.
 */
public class TagViewContainer extends ViewGroup {

    public interface OnTagClickListener extends View.OnClickListener {
    }

    /**
     * Gap between tags and between lines, also the base for tag padding; converted from dp once
     * when the class loads.
     */
    private static final int SPACING = ScreenUtils.dpToPx(6);

    public TagViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(String label, OnTagClickListener listener) {
        TextView tag = new TextView(getContext());
        tag.setText(label);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundResource(R.drawable.tag_background);
        tag.setPadding(SPACING * 2, SPACING, SPACING * 2, SPACING);
        tag.setOnClickListener(listener);
        addView(tag);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's specs unchanged, so a tag wider than the container keeps its
        // own width.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width always takes the full spec size; height is the packed height, limited by the spec
        // through resolveSize.
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /** Places the tags (when layout is true) within the width; returns the height they take. */
    private int arrange(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            int w = tag.getMeasuredWidth();
            int h = tag.getMeasuredHeight();
            // Wraps only when the line already holds a tag, so a line's first tag is placed even
            // if it is too wide. Example: width 300, no padding, tags 120 wide, spacing 6. x goes
            // 0, 126, 252; 252 + 120 exceeds 300, so the third tag starts a new line.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + SPACING;
                lineHeight = 0;
            }
            if (layout) {
                tag.layout(x, y, x + w, y + h);
            }
            x += w + SPACING;
            lineHeight = Math.max(lineHeight, h);
        }
        // Height includes the last line's tallest tag, with no spacing after it.
        return y + lineHeight + getPaddingBottom();
    }
}
