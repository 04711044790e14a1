/*
 * Stand-in for skin-support's SkinCompatBackgroundHelper (skin.support.widget). It remembers the
 * background resource a view was given (from android:background or setBackgroundResource) and
 * sets it again, read through SkinCompatResources, when applySkin is called.
 */
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {

    private static final int[] BACKGROUND_ATTRS = {android.R.attr.background};

    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, BACKGROUND_ATTRS,
                defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * The view has just set this background itself; it is only remembered for applySkin.
     */
    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
    }

    public void applySkin() {
        if (mBackgroundResId == 0) {
            return;
        }
        Drawable drawable = SkinCompatResources.getDrawable(mView.getContext(), mBackgroundResId);
        if (drawable != null) {
            int left = mView.getPaddingLeft();
            int top = mView.getPaddingTop();
            int right = mView.getPaddingRight();
            int bottom = mView.getPaddingBottom();
            mView.setBackground(drawable);
            mView.setPadding(left, top, right, bottom);
        }
    }
}
