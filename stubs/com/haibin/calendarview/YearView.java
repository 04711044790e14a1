/*
 * Stand-in for haibin calendarview's YearView (com.haibin.calendarview): one month of the year
 * overview a CalendarView shows to pick a month. From the top: the month's name (onDrawMonth), the
 * week-day names (onDrawWeek, Sunday = 0), then the month's days in rows of seven, drawn through
 * onDrawSelected, onDrawScheme and onDrawText like a WeekView's. A tap picks the month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class YearView extends View {

    /**
     * Tells the CalendarView which month was picked.
     */
    interface OnMonthClickListener {
        void onMonthClick(int year, int month);
    }

    private static final int ROWS = 6;

    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mMonthTextPaint = new Paint();
    protected final Paint mWeekTextPaint = new Paint();
    protected final Paint mCurMonthTextPaint = new Paint();
    /**
     * Size of one day's cell.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    /**
     * Baselines from the top of the month name, the week-day row and a day's row.
     */
    protected float mMonthTextBaseLine;
    protected float mWeekTextBaseLine;
    protected float mTextBaseLine;

    private final int mMonthTextHeight;
    private final int mWeekTextHeight;
    private final List<Calendar> mItems = new ArrayList<>();
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private OnMonthClickListener mOnMonthClickListener;

    public YearView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMonthTextHeight = (int) (24 * density);
        mWeekTextHeight = (int) (14 * density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mMonthTextPaint.setAntiAlias(true);
        mMonthTextPaint.setFakeBoldText(true);
        mMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mMonthTextPaint.setTextSize(12 * density);
        mWeekTextPaint.setAntiAlias(true);
        mWeekTextPaint.setTextAlign(Paint.Align.CENTER);
        mWeekTextPaint.setTextSize(7 * density);
        mCurMonthTextPaint.setAntiAlias(true);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setTextSize(7 * density);
    }

    /**
     * Shows month (1 to 12) of year; days holds the month's days only.
     */
    void setUp(int year, int month, List<Calendar> days, Calendar selected,
               OnMonthClickListener listener) {
        mYear = year;
        mMonth = month;
        mItems.clear();
        mItems.addAll(days);
        mSelected = selected;
        mOnMonthClickListener = listener;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int dayHeight = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : getPaddingTop() + mMonthTextHeight + mWeekTextHeight + ROWS * dayHeight
                + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = Math.max(0, (h - getPaddingTop() - getPaddingBottom() - mMonthTextHeight
                - mWeekTextHeight) / ROWS);
        mMonthTextBaseLine = baseline(mMonthTextPaint, mMonthTextHeight);
        mWeekTextBaseLine = baseline(mWeekTextPaint, mWeekTextHeight);
        mTextBaseLine = baseline(mCurMonthTextPaint, mItemHeight);
    }

    private static float baseline(Paint paint, int height) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return height / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMonth == 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        onDrawMonth(canvas, mYear, mMonth, left, top, width, mMonthTextHeight);
        top += mMonthTextHeight;
        for (int week = 0; week < 7; week++) {
            onDrawWeek(canvas, week, left + week * mItemWidth, top, mItemWidth, mWeekTextHeight);
        }
        top += mWeekTextHeight;
        if (mItems.isEmpty()) {
            return;
        }
        int offset = CalendarView.firstDayOffset(mYear, mMonth);
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int cell = offset + i;
            int x = left + (cell % 7) * mItemWidth;
            int y = top + (cell / 7) * mItemHeight;
            boolean isSelected = calendar.isSameDay(mSelected);
            boolean hasScheme = calendar.hasScheme();
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
            }
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (mOnMonthClickListener != null && mMonth != 0) {
                mOnMonthClickListener.onMonthClick(mYear, mMonth);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        canvas.drawText(String.valueOf(month), x + w / 2f, y + mMonthTextBaseLine, mMonthTextPaint);
    }

    protected void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f,
                Math.min(mItemWidth, mItemHeight) / 2f, mSelectedPaint);
        return true;
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                mCurMonthTextPaint);
    }
}
