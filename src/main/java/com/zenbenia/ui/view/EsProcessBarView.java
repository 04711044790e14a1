/*
 * Draws a rounded progress bar: a stroked outline over the whole view and a filled bar inset by
 * mBoundGap, whose right edge scales with mProcess out of mMax. Both rectangles are kept in fields
 * and rebuilt in onSizeChanged and setProgress. onDraw only paints them, with corner radii of half
 * their height so the ends are round.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆角进度条
 */

public class EsProcessBarView extends View {

    private int mMax = 5;
    private int mProcess = 1;

    private float mBoundGap = 6;

    private Paint mOuterPaint, mInnerPaint;

    private RectF mOutBound, mInBound;

    public EsProcessBarView(Context context) {
        super(context);
        init();
    }

    public EsProcessBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsProcessBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(3);
        mOuterPaint.setColor(Color.WHITE);

        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(Color.WHITE);

        // This overrides the field initializer of 6, so the inset starts at 10 pixels.
        mBoundGap = 10;
        mInBound = new RectF();
        mOutBound = new RectF();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mOutBound.set(0, 0, w, h);
        // The arithmetic is in float: with a width of 200, a gap of 10 and progress 1 of 5, the
        // right edge is (200 - 10) * 1 / 5 = 38.
        mInBound.set(mBoundGap, mBoundGap, (getWidth() - mBoundGap) * mProcess / mMax, getHeight() - mBoundGap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(mOutBound, mOutBound.height() / 2, mOutBound.height() / 2, mOuterPaint);
        canvas.drawRoundRect(mInBound, mInBound.height() / 2, mInBound.height() / 2, mInnerPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * setMax and setPadding neither rebuild mInBound nor redraw; they take effect at the next
     * setProgress call or size change.
     */
    public void setMax(int max) {
        mMax = max;
    }

    public void setProgress(int progress) {
        mProcess = progress;
        mInBound.set(mBoundGap, mBoundGap, (getWidth() - mBoundGap) * mProcess / mMax, getHeight() - mBoundGap);
        invalidate();
    }

    public void setOuterColor(int color) {
        if (mOuterPaint != null)
            mOuterPaint.setColor(color);
    }

    public void setInterColor(int color) {
        if (mInnerPaint != null)
            mInnerPaint.setColor(color);
    }

    public void setPadding(float bound) {
        mBoundGap = bound;
    }

}
