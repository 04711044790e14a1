/*
 * Draws a red marker over the right end of a skinnable text view. When a count is set, it draws
 * the count in white inside a red circle or oval. Otherwise it draws a small red dot if the badge
 * data manager reports the key's node as shown, or if the flag is set. setKey and setNum widen the
 * right padding so the marker does not cover the text, and each call triggers a redraw.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenbenia.ui.R;
import com.zenbenia.ui.data.EsBadgeDataManger;

import skin.support.widget.SkinCompatTextView;

public class EsBadgeTextView extends SkinCompatTextView {

    /**
     * Shared by the dot and the count background; the colour is fixed at red and is not taken from
     * the skin.
     */
    private Paint       mCirclePaint;
    private Paint       mTextPaint;
    private float       mBadgeRadius;
    private float       mNumRadius;
    private float       mNumTextSize;
    /**
     * Holds the right padding from before any badge space was added. -1 means it has not been
     * captured yet.
     */
    private int         mPaddingRight = -1;
    private String      mNum;
    private String      mKey;
    private boolean     mShowBadge;

    public EsBadgeTextView(Context context) {
        this(context, null);
    }

    public EsBadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EsBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The number paint gets its text size here only, so later changes to mNumTextSize in setNum do
     * not reach it.
     */
    private void init(Context context) {
        mBadgeRadius = getResources().getDimensionPixelSize(R.dimen.x8);
        mNumRadius   = getResources().getDimensionPixelSize(R.dimen.x30);
        mNumTextSize   = getResources().getDimensionPixelSize(R.dimen.x30);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mNumTextSize);
        mTextPaint.setColor(Color.WHITE);
    }

    /**
     * An empty key always hides the dot, even when mShowBadge is true.
     */
    private boolean isShowBadge() {
        if (TextUtils.isEmpty(mKey)) {
            return false;
        }

        return EsBadgeDataManger.getInstance().isShowNode(mKey) || mShowBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A non-empty count takes priority, so the dot branch runs only when no count is set.
        if (!TextUtils.isEmpty(mNum)) {
            int cx = getWidth();
            int cy = getHeight() / 2;
            float numWith = mTextPaint.measureText(mNum);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // top is negative and bottom positive, so for top -30 and bottom 8 the value is -22,
            // which puts numY at cy + 11 and centres the glyphs vertically.
            float numHeight = fontMetrics.top + fontMetrics.bottom;
            float numY = cy - numHeight / 2;

            // Counts of two or more characters get an oval 2.5 radii wide that ends at the right
            // edge. With a radius of 30, it spans cx-75 to cx, and the text is centred at cx-37.5.
            if (mNum.length() > 1) {
                canvas.drawOval((float) (cx - mNumRadius * 2.5), cy - mNumRadius,
                        cx, cy + mNumRadius, mCirclePaint);
                canvas.drawText(mNum, (float) (cx - mNumRadius * 2.5 / 2 - numWith / 2), numY,
                        mTextPaint);
            } else {
                canvas.drawCircle(cx - mNumRadius, cy, mNumRadius, mCirclePaint);
                canvas.drawText(mNum, cx - mNumRadius - numWith / 2, numY, mTextPaint);
            }
        } else if (isShowBadge()) {
            float cx = getWidth() - mBadgeRadius;
            // Places the dot's top edge at roughly the top of the text line: the baseline minus
            // the text size, then down by one radius.
            float cy = getBaseline() - getTextSize() + mBadgeRadius;
            canvas.drawCircle(cx, cy, mBadgeRadius, mCirclePaint);
        }
    }

    public void setKey(String key) {
        mKey  = key;

        // The padding is captured only on the first setKey or setNum call, so repeated calls add
        // badge space to the original value instead of accumulating.
        if (mPaddingRight < 0) {
            mPaddingRight = getPaddingRight();
        }
        setPadding(getPaddingLeft(), getPaddingTop(), 
                   (int) (mPaddingRight + mBadgeRadius * 3), getPaddingBottom());
        invalidate();
    }

    public void setNum(int num) {
        // Values above 99 are shown as "99+". Zero and negative values clear the count but keep
        // the previous radius for the padding.
        if (num > 99) {
            mNum = "99+";
            mNumRadius = getResources().getDimensionPixelSize(R.dimen.x30);
            mNumTextSize = getResources().getDimensionPixelSize(R.dimen.x30);
        } else if (num > 0) {
            mNum = num + "";
            mNumRadius = getResources().getDimensionPixelSize(R.dimen.x25);
            mNumTextSize = getResources().getDimensionPixelSize(R.dimen.x30);
        } else {
            mNum = "";
        }

        if (mPaddingRight < 0) {
            mPaddingRight = getPaddingRight();
        }
        setPadding(getPaddingLeft(), getPaddingTop(), 
                (int)(mPaddingRight + mNumRadius * 3), getPaddingBottom());

        invalidate();
    }

    public void setBadgeFlag(boolean show) {
        if (mShowBadge != show) {
            mShowBadge = show;
            invalidate();
        }
    }

    public void removeBadge() {
        EsBadgeDataManger.getInstance().removeKey(mKey);
    }
}
