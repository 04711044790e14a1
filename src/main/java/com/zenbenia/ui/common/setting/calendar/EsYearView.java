/*
 * Draws one month tile of the year overview. Each tile has the month name, the weekday labels, a
 * day number in each cell and a circle behind the selected day. Scheme marks are not drawn in this
 * view. Day text uses two small paints, one for selected days and one for the rest, and the
 * selection circle uses the base class's selection paint recolored from the skin. The month and
 * weekday names come from the calendar library's string arrays.
 */
package com.zenbenia.ui.common.setting.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zenbenia.ui.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.YearView;

import skin.support.content.res.SkinCompatResources;

public class EsYearView extends YearView {
    private final Paint mDayPaint = new Paint();
    private final Paint mSelectDayPaint = new Paint();
    /**
     * Shifts the month title left of the tile's center by 3 dp.
     */
    private final int mTextPadding;

    public EsYearView(Context context) {
        super(context);

        mTextPadding = dipToPx(context, 3);

        mDayPaint.setAntiAlias(true);
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_year_day_text));
        mDayPaint.setFakeBoldText(true);
        mDayPaint.setTextSize(dipToPx(context, 6));

        mSelectDayPaint.setAntiAlias(true);
        mSelectDayPaint.setTextAlign(Paint.Align.CENTER);
        mSelectDayPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_year_day_text_select));
        mSelectDayPaint.setFakeBoldText(true);
        mSelectDayPaint.setTextSize(dipToPx(context, 6));

        // mSelectedPaint comes from the base class; this only changes its color, which
        // onDrawSelected then uses for the circle.
        mSelectedPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_year_day_text_circle));

        setBackground(SkinCompatResources.getDrawable(context, R.color.es_viewBkColor));
    }

    @Override
    protected void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        // month is 1-based, so it is reduced by one to index the array; month 1 reads element 0.
        String monthStr = getContext().getResources().getStringArray(com.haibin.calendarview.R.array.month_string_array)[month - 1];
        canvas.drawText(monthStr, x + mItemWidth / 2 - mTextPadding,
                y + mMonthTextBaseLine, mMonthTextPaint);
    }

    private float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * A year divisible by 4 is a leap year unless it is divisible by 100; a year divisible by 400
     * is always a leap year.
     */
    private static boolean isLeapYear(int year) {
        return ((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0);
    }

    @Override
    protected void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {
        // week indexes the weekday array directly, without any offset.
        String weakStr = getContext().getResources().getStringArray(
                com.haibin.calendarview.R.array.year_view_week_string_array)[week];
        canvas.drawText(weakStr, x + width / 2,
                y + mWeekTextBaseLine, mWeekTextPaint);
    }

    /**
     * Left empty so that no scheme marks appear in the year overview.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {
        // The radius is computed in integer math as min(width, height) / 8 * 5. A 30 px cell gives
        // 30 / 8 = 3, then 3 * 5 = 15.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
                Math.min(mItemWidth, mItemHeight) / 8 * 5, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                              boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is added to the cell's top y, so the text sits on the shared baseline
        // within each row.
        float top = y + mTextBaseLine;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    top,
                    mSelectDayPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    mDayPaint);
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. It is the same calculation as in the
     * week view.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
