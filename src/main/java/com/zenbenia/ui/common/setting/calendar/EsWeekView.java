/*
 * Draws each day cell of the trade calendar's week row. Every cell gets a thin border, the current
 * day a filled box, small colored dots from its schemes, and the day number. A cell's scheme list
 * serves two roles: the last scheme marks whether the day is a trade day, and each scheme before
 * it adds one dot. Trade days show their number in the current-month or other-month color; other
 * days use the no-trade color. All colors come from the skin resources, read in the constructor;
 * the selection color is read again in onPreviewHook.
 */
package com.zenbenia.ui.common.setting.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zenbenia.ui.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsWeekView extends WeekView {

    private final Paint mCurrentMonthPaint = new Paint();
    private final Paint mOtherMonthPaint = new Paint();
    private final Paint mNoTradeDatePaint = new Paint();
    /**
     * The array index is the scheme color value: 0 is green, 1 is red and 2 is yellow. A dot
     * scheme's color must be between 0 and 2.
     */
    private final Paint[] mPointPaints = new Paint[3];
    /**
     * This one paint draws both the border of each unselected cell and the fill of the current
     * day.
     */
    private final Paint mCurrentDayPaint = new Paint();
    private final int mPadding;
    private final float mPointRadius;

    public EsWeekView(Context context) {
        super(context);

        mCurrentMonthPaint.setAntiAlias(true);
        mCurrentMonthPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentMonthPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_month_current));
        mCurrentMonthPaint.setFakeBoldText(true);
        mCurrentMonthPaint.setTextSize(dipToPx(context, 12));

        mOtherMonthPaint.setAntiAlias(true);
        mOtherMonthPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_month_other));
        mOtherMonthPaint.setFakeBoldText(true);
        mOtherMonthPaint.setTextSize(dipToPx(context, 12));

        mNoTradeDatePaint.setAntiAlias(true);
        mNoTradeDatePaint.setTextAlign(Paint.Align.CENTER);
        mNoTradeDatePaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_month_not_trade_date));
        mNoTradeDatePaint.setFakeBoldText(true);
        mNoTradeDatePaint.setTextSize(dipToPx(context, 12));

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_line));

        // Dots sit three paddings above the bottom of the cell, which is mItemHeight - 9dp in
        // pixels.
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
        initPointPaint(context);
        setBackgroundColor(SkinCompatResources.getColor(context, R.color.es_viewBkColor));
    }

    private void initPointPaint(Context context) {
        Paint greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setTextAlign(Paint.Align.CENTER);
        greenPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_green_point));
        mPointPaints[0] = greenPaint;

        Paint redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);
        redPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_red_point));
        mPointPaints[1] = redPaint;

        Paint yellowPaint = new Paint();
        yellowPaint.setAntiAlias(true);
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setTextAlign(Paint.Align.CENTER);
        yellowPaint.setColor(SkinCompatResources.getColor(context, R.color.es_trade_calendar_yellow_point));
        mPointPaints[2] = yellowPaint;
    }

    @Override
    protected void onPreviewHook() {
        // Reads the selection color from the skin again each time this hook runs, so a skin change
        // reaches the selection border without rebuilding the view.
        this.mSelectedPaint.setColor(SkinCompatResources.getColor(this.getContext(), R.color.es_trade_calendar_red_point));
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //绘制四条边
        canvas.drawLines(getRectPts(x, 0), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // A day with no schemes draws no dots. isTradeDate also treats such a day as a trade day.
        final List<Calendar.Scheme> schemes = calendar.getSchemes();
        if (schemes == null) {
            return;
        }
        // The last scheme is the trade-date flag, so it is left out of the dot count. This assumes
        // a non-null list holds at least one scheme.
        final int size = schemes.size() - 1;
        // The cell width is split into equal gaps, one more than the number of dots. For example,
        // three schemes give two dots, and a cell 90 px wide gives w = 30.
        final int w = mItemWidth / (size + 1);
        // Continuing that example, the dots are centered at x+30 and x+60.
        for (int i = 0; i < size; i++) {
            canvas.drawCircle(w * (i + 1) + x, mItemHeight - mPadding * 3,
                    mPointRadius, mPointPaints[schemes.get(i).getShcemeColor()]);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                              boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Raises the day number by a sixth of the cell height to leave room for the dots below it;
        // a 120 px cell lifts the text 20 px.
        int top = -mItemHeight / 6;

        if (!isSelected) {
            canvas.drawLines(getRectPts(x, 0), mCurrentDayPaint);
        }

        // The fill is inset by 1 px on each side so the border lines stay visible around it.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawRect(x + 1, 1, x + mItemWidth - 1, mItemHeight - 1, mCurrentDayPaint);
        }

        // Dots are drawn here, before the day number, so the number paints on top of them.
        if (hasScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        // A non-trade day always uses the no-trade paint. Only trade days are split between the
        // current-month and other-month colors.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                isTradeDate(calendar) ? (calendar.isCurrentMonth() ?
                        mCurrentMonthPaint : mOtherMonthPaint) : mNoTradeDatePaint);
    }

    /**
     * The last scheme's color is 1 on a trade day. With no scheme list at all, the day counts as a
     * trade day.
     */
    private boolean isTradeDate(Calendar calendar) {
        List<Calendar.Scheme> schemes =calendar.getSchemes();
        if (schemes == null) {
            return true;
        }
        return schemes.get(schemes.size() - 1).getShcemeColor() == 1;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel. For example, 3 dp at density 2.75 is
     * 8.25 + 0.5 = 8.75, which truncates to 8 px.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds four line segments of four floats each, in the order left, bottom, right, top, for
     * Canvas.drawLines. Together they outline a cell of mItemWidth by mItemHeight whose left edge
     * is at x and top edge at y.
     */
    private float[] getRectPts(int x, int y) {
        float[] pts = new float[16];

        pts[0] = x; pts[1] = y + 0;
        pts[2] = x; pts[3] = mItemHeight + y;

        pts[4] = x; pts[5] = mItemHeight + y;
        pts[6] = x + mItemWidth; pts[7] = mItemHeight + y;

        pts[8] = x + mItemWidth; pts[9] = y + mItemHeight;
        pts[10] = x + mItemWidth; pts[11] = y + 0;

        pts[12] = x; pts[13] = y + 0;
        pts[14] = x + mItemWidth; pts[15] = y + 0;

        return pts;
    }

}
