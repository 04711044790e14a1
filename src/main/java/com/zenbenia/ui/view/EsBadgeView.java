package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import skin.support.widget.SkinCompatTextView;

/**
 * Small bubble laid over a target view's top right corner: a dot, or a count. setTargetView puts
 * the target in a FrameLayout in its place and adds the badge above it. Margins and radii are in
 * dp.
 */
public class EsBadgeView extends SkinCompatTextView {

    private boolean mHideOnNull = true;

    public EsBadgeView(Context context) {
        this(context, null);
    }

    public EsBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EsBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Top-right FrameLayout params, which the FrameLayout used in setTargetView honours.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        }
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setPadding(dipToPx(5), dipToPx(1), dipToPx(5), dipToPx(1));
        setBackground(9, Color.parseColor("#d3321b"));
        // Field initialisers have run by now, so mHideOnNull is true and this empty text starts
        // the badge hidden.
        setText("");
    }

    public void setBackground(int dipRadius, int badgeColor) {
        int radius = dipToPx(dipRadius);
        // Eight values, an x and a y radius for each of the four corners.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(badgeColor);
        setBackground(drawable);
    }

    /**
     * With hideOnNull, an empty text or a count of 0 hides the badge.
     */
    public void setHideOnNull(boolean hideOnNull) {
        mHideOnNull = hideOnNull;
        // Re-applies the current text so the new rule updates visibility at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only an exact "0" matches. "00" or " 0" still show.
        if (mHideOnNull && (text == null || text.toString().equalsIgnoreCase("0")
                || text.toString().isEmpty())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    public void setBadgeMargin(int dipMargin) {
        setBadgeMargin(dipMargin, dipMargin, dipMargin, dipMargin);
    }

    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params without margins are left alone, and the call does nothing.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(dipToPx(leftDipMargin), dipToPx(topDipMargin),
                    dipToPx(rightDipMargin), dipToPx(bottomDipMargin));
            setLayoutParams(params);
        }
    }

    /**
     * Puts the badge over the target: a target already in a FrameLayout takes the badge as a
     * sibling; otherwise the target is wrapped in a new FrameLayout in its place.
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move from one target to another.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target only removes the badge.
        if (target == null) {
            return;
        }
        // A target with no parent gets no badge.
        ViewParent parent = target.getParent();
        // The existing FrameLayout takes the badge as a sibling, and its top-right gravity places
        // it.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The wrapper takes the target's index and layout params, so the surrounding layout is
            // unchanged.
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added last so it draws above the target.
            badgeContainer.addView(this);
        }
    }

    private int dipToPx(float dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
