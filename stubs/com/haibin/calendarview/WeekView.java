/*
 * Stand-in for haibin calendarview's WeekView (com.haibin.calendarview): one row of seven days of
 * a CalendarView, Sunday first. Subclasses draw each day through the hooks: onPreviewHook before
 * a drawing, then for each day onDrawSelected (the selected day; true lets its marks be drawn),
 * onDrawScheme (a day with marks) and onDrawText. A tap selects the day under it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {

    /**
     * Tells the CalendarView which day was tapped.
     */
    interface OnDayClickListener {
        void onDayClick(Calendar calendar);
    }

    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mCurMonthTextPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Baseline of a day's text, from the top of the row.
     */
    protected float mTextBaseLine;

    private final List<Calendar> mItems = new ArrayList<>(7);
    private Calendar mSelected;
    private OnDayClickListener mOnDayClickListener;

    public WeekView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(density);
        mCurMonthTextPaint.setAntiAlias(true);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextSize(14 * density);
    }

    void setUp(List<Calendar> week, Calendar selected, OnDayClickListener listener) {
        mItems.clear();
        mItems.addAll(week);
        mSelected = selected;
        mOnDayClickListener = listener;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = h;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean isSelected = calendar.isSameDay(mSelected);
            boolean hasScheme = calendar.hasScheme();
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
            }
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && !mItems.isEmpty()) {
            int index = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            index = Math.max(0, Math.min(mItems.size() - 1, index));
            performClick();
            if (mOnDayClickListener != null) {
                mOnDayClickListener.onDayClick(mItems.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called before each drawing, to set up paints.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws the selected day's highlight; returns whether its marks are drawn too.
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawRect(x + 1, 1, x + mItemWidth - 1, mItemHeight - 1, mSelectedPaint);
        return true;
    }

    /**
     * Draws a day's marks.
     */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 6f,
                mItemHeight / 20f, mCurMonthTextPaint);
    }

    /**
     * Draws a day's number.
     */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                              boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                mCurMonthTextPaint);
    }
}
