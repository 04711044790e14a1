/*
 * Draws a line chart of the base class's mData inside a rectangle inset from the view edges.
 * Besides the line it draws dashed grid rows, y scale labels, first/middle/last x labels, a
 * diamond marker with value text at each point, and a tooltip that follows touch. onMeasure
 * rebuilds the plot rectangle and the grid row height. onDraw then sets the horizontal spacing
 * between points from the entry count and paints the axes, grid, labels, series and tooltip in
 * that order. Touch events store the finger position, switch the tooltip on or off and request a
 * redraw. getSimpleStr shortens large values with locale-dependent unit suffixes.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import java.util.Locale;

public class LineChart extends Chart {

    /**
     * Sizes and colors are read from resources once, while fields are initialised during
     * construction; the dimensions are in pixels for the current display.
     */
    private final float mAxisLineWidth = getContext().getResources().getDimension(R.dimen.x5);
    private final float mChartLineWidth = getContext().getResources().getDimension(R.dimen.x4);
    private final float mYAxisRectTopMargin = getContext().getResources().getDimension(R.dimen.x20);
    private final float mPointRectWidth = getContext().getResources().getDimension(R.dimen.x20);
    private final float mRoundRadius = getContext().getResources().getDimension(R.dimen.x15);
    private final float mPointDialogMarginText = getContext().getResources().getDimension(R.dimen.x30);
    private final float mPointDialogMarginLeft = getContext().getResources().getDimension(R.dimen.x20);
    private final float mPointDialogTextMarginTopHeight = getContext().getResources().getDimension(R.dimen.x30);
    private final int mAxisLineColor = getContext().getResources().getColor(R.color.es_activity_benefit_chart_axis);
    private final int mPointValueDialogColor = getContext().getResources().getColor(R.color.es_line_chart_background);
    private final int mChartLineColor = getContext().getResources().getColor(R.color.es_black);
    private final int mPointRoundColor = getContext().getResources().getColor(R.color.es_activity_benefit_chart_value);
    /**
     * Number of grid rows above the x axis; the y scale uses one label more than this, from bottom
     * to top.
     */
    private final int mYAxisRow = 4;
    private boolean isDrawPointDetail = false;
    /**
     * Plot area in view pixels, rebuilt on each measure; drawing reads it, so it relies on
     * onMeasure having run.
     */
    private Rect mChartRect;

    /**
     * Start at -Float.MAX_VALUE so the point index derived from them is negative until a touch
     * arrives.
     */
    private float mXGestureValue = -Float.MAX_VALUE;
    private float mYGestureValue = -Float.MAX_VALUE;

    private Paint mPointRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPointDialogPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPointDialogTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        initPaint();
    }


    /**
     * Insets come from the base-class margins; for example, width 1000 with a left margin of 100
     * and a right margin of 50 gives left 100 and right 950.
     */
    private void initRect() {
        mChartRect = new Rect(
                (int) mYAxisMarginLeft,
                (int) mXAxisMarginTop,
                (int) (mWidth - mYAxisMarginright),
                (int) (mHeight - mXAxisMarginBottom)
        );
    }


    private void initPaint() {
        mAxisPaint.setStrokeWidth(mAxisLineWidth);
        mAxisPaint.setColor(mAxisLineColor);
        mAxisTextPaint.setColor(mAxisValueColor);
        mAxisTextPaint.setTextSize(mAxisScalaValueTextSize);
        mLinePaint.setStrokeWidth(mChartLineWidth);
        mLinePaint.setColor(mChartLineColor);
        // mLinePaint also draws the point value text; drawChartDataLine switches its alignment for
        // each point.
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setTextSize(mAxisScalaValueTextSize);
        mPointRoundPaint.setColor(mPointRoundColor);
        mPointDialogPaint.setColor(mChartLineColor);
        mPointDialogPaint.setAlpha(192);   // 约25% 透明
        mPointDialogTextPaint.setColor(mPointValueDialogColor);
        mPointDialogTextPaint.setTextSize(mAxisScalaValueTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The rectangle must exist before the row height, which is derived from its height.
        initRect();
        calcYAxisDashLineHeight();
    }

    private void calcYAxisDashLineHeight() {
        // Leaves the top margin clear above the highest grid line; for example, plot height 500,
        // margin 20 and 4 rows give rows of 120 pixels.
        mYDashLineRowHeight = (mChartRect.height() -mYAxisRectTopMargin) / mYAxisRow;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The touched point is the finger's offset from the left edge divided by the point
        // spacing, truncated: offset 250 with spacing 100 gives index 2.
        int i = (int) ((mXGestureValue - mChartRect.left) / mXPointInterval);
        if (mData != null && mData.isYAxisScaleValueLeft) {
            mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            mAxisPaint.setTextAlign(Paint.Align.LEFT);
        }
        if(mData != null)
            mXPointInterval =  mChartRect.width() / (float) Math.max(mData.dataList.size() -1, 1);
        // Later layers paint over earlier ones, so the tooltip ends up on top.
        drawAxis(canvas);
        drawAxisDashLine(canvas);
        drawAxisScaleValue(canvas);
        drawChartDataLine(canvas, i);
        drawPointDetail(canvas, i);
    }

    private void drawPointDetail(Canvas canvas, int pointIndex) {
        // Draws only when a touch inside the plot enabled the detail and the index refers to an
        // existing entry.
        if (!isDrawPointDetail  || mData == null || pointIndex < 0 || pointIndex > mData.dataList.size() || pointIndex == mData.dataList.size())
            return;
        DataEntry entry = (DataEntry) mData.dataList.get(pointIndex);
        float endX = mChartRect.left + mXPointInterval * pointIndex;
        // The helper's result is subtracted from the bottom edge, so it acts as a height above the
        // x axis.
        float endY = mChartRect.bottom -  getChartYByDataValue(entry.getY(), mData.mYMin);
        canvas.drawLine(endX, endY, endX, mChartRect.bottom, mAxisPaint);
        drawRoundPoiont(canvas, endX, endY);
        drawPointValueRectangle(canvas, entry.getxMeans(), entry.getY(), endX,endY);

    }

    /**
     * The label joins the x text, a string resource and the shortened value, then is measured to
     * size its box.
     */
    private void drawPointValueRectangle(Canvas canvas, String xMeans, float y, float x, float endY) {
        String text = new StringBuilder(xMeans).append(getContext().getString(R.string.es_trade_fragment_trade_fund_value)).append(getSimpleStr(y)).toString();
        Rect rect = new Rect();
        mPointDialogTextPaint.getTextBounds(text, 0, text.length(), rect);
        float width = rect.width();
        float height = rect.height();
        float rectWidth = width + mPointDialogMarginText * 2;
        float drawTextY = height + mPointDialogTextMarginTopHeight * 2;
        // The box goes right of the point when its padded width fits before the plot's right edge;
        // otherwise it is drawn on the left.
        if (mPointDialogMarginLeft + x + width + mPointDialogMarginText * 2 < mChartRect.right) {
            // The box pads the text by mPointDialogMarginText on each side and spans
            // mPointDialogTextMarginTopHeight above and below the point's y.
            canvas.drawRect(new Rect((int) (x + mPointDialogMarginLeft), (int) (endY - mPointDialogTextMarginTopHeight), (int) (mPointDialogMarginLeft + x + rectWidth), (int) (mPointDialogTextMarginTopHeight + endY)), mPointDialogPaint);
            canvas.drawText(text,  x + mPointDialogMarginLeft + mPointDialogMarginText , endY + drawTextY / 2 -mPointDialogTextMarginTopHeight, mPointDialogTextPaint);
            // A small triangle from the point to the box's near edge, in the box paint, acts as a
            // pointer.
            Path path = new Path();
            path.moveTo(x, endY);
            path.lineTo(mPointDialogMarginLeft + x, endY + drawTextY / 2 - mPointDialogTextMarginTopHeight);
            path.lineTo(x + mPointDialogMarginLeft, endY + drawTextY / 2 - mPointDialogTextMarginTopHeight - height);
            path.close();
            canvas.drawPath(path, mPointDialogPaint);
        } else {
            // Mirror of the right-hand case: text starts its width plus padding to the left of the
            // point offset.
            canvas.drawRect(new Rect((int) (x - mPointDialogMarginLeft), (int) (endY - mPointDialogTextMarginTopHeight), (int) (x - mPointDialogMarginLeft - rectWidth), (int) (mPointDialogTextMarginTopHeight + endY)), mPointDialogPaint);
            canvas.drawText(text,  x - mPointDialogMarginLeft - mPointDialogMarginText - width , endY + drawTextY / 2 -mPointDialogTextMarginTopHeight, mPointDialogTextPaint);
            Path path = new Path();
            path.moveTo(x, endY);
            path.lineTo(x - mPointDialogMarginLeft, endY + drawTextY / 2 - mPointDialogTextMarginTopHeight);
            path.lineTo(x - mPointDialogMarginLeft, endY + drawTextY / 2 - mPointDialogTextMarginTopHeight - height);
            path.close();
            canvas.drawPath(path, mPointDialogPaint);

        }

    }

    private void drawAxis(Canvas canvas) {
        // The x axis is solid only when data exists and is not flagged dashed; with no data the
        // dashed form is drawn.
        if (mData != null && !mData.isXAxisDash) {
            canvas.drawLine(mChartRect.left, mChartRect.bottom, mChartRect.right, mChartRect.bottom, mAxisPaint);
        } else {
            drawDashLine(canvas, mChartRect.left, mChartRect.bottom, mChartRect.right, mChartRect.bottom, mAxisPaint);
        }
        // The y axis line appears only when the data asks for it.
        if (mData != null && mData.isHasYAxis) {
            canvas.drawLine(mChartRect.left, mChartRect.bottom, mChartRect.left, mChartRect.top, mAxisPaint);
        }
    }

    private void drawAxisDashLine(Canvas canvas) {
        // Grid lines sit 1 to mYAxisRow row heights above the bottom; the x axis itself is the
        // zero line.
        for (int i = 0; i < mYAxisRow; i++) {
            drawDashLine(canvas, mChartRect.left, (mChartRect.bottom - (mYDashLineRowHeight * (i + 1))),
                    mChartRect.right, (mChartRect.bottom - (mYDashLineRowHeight * (i + 1))), mAxisPaint);
        }
    }

    /**
     * 绘制y轴刻度
     **/
    private void drawAxisScaleValue(Canvas canvas) {
        if (mData == null) return;
        // Label step: for example, min 0, max 400 and 4 rows give 0, 100, 200, 300, 400 at the
        // bottom and at each grid line.
        float every = ((mData.mYMax - mData.mYMin) / mYAxisRow);
        for (int i = 0; i < mYAxisRow + 1; i++) {
            canvas.drawText(getSimpleStr(mData.mYMin + every * i), mChartRect.left + mPointRectWidth / 2, getYBaseLine(mAxisTextPaint, mChartRect.bottom - mYDashLineRowHeight * i), mAxisTextPaint);
        }
        // x labels need at least two entries. The middle label is drawn only for more than two,
        // because with exactly two, size/2 is 1, the last entry.
        if (mData.dataList.size() > 1) {
            DataEntry startEntry = (DataEntry) mData.dataList.get(0);
            // The middle index is size/2 rounded down; for example, 7 entries give index 3.
            DataEntry halfEntry = (DataEntry) mData.dataList.get(mData.dataList.size() / 2);
            DataEntry endEntry = (DataEntry) mData.dataList.get(mData.dataList.size() - 1);
            Rect rect = new Rect();
            // The middle label's height is measured once and offsets all three x labels below the
            // axis.
            mAxisTextPaint.getTextBounds(halfEntry.getxMeans(), 0, halfEntry.getxMeans().length(), rect);
            float height = rect.height();
            canvas.drawText(startEntry.getxMeans(), mChartRect.left, mChartRect.bottom + height + mPointDialogMarginLeft, mAxisTextPaint);
            if (mData.dataList.size() > 2) {
                // mLinePaint is borrowed for centred text, and its line color is restored
                // afterwards for the series drawn next.
                mLinePaint.setColor(mAxisValueColor);
                mLinePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(halfEntry.getxMeans(), (mChartRect.left + mXPointInterval * (mData.dataList.size() / 2)), mChartRect.bottom + height + mPointDialogMarginLeft, mLinePaint);
                mLinePaint.setColor(mChartLineColor);
            }
            // The end label is pulled left by its measured width plus the bottom margin, so it
            // ends before the last point's x.
            canvas.drawText(endEntry.getxMeans(), (mChartRect.left + mXPointInterval * (mData.dataList.size() -1)) - mAxisPaint.measureText(endEntry.getxMeans()) - mXAxisMarginBottom, mChartRect.bottom + height + mPointDialogMarginLeft, mAxisTextPaint);
        }
    }

    private void drawChartDataLine(Canvas canvas, int touchGesture) {
        if (mData == null) return;
        // Each pass draws the marker and value for point i and the segment to point i+1; the last
        // point is handled after the loop.
        for (int i = 0; i < mData.dataList.size() - 1; i++) {
            DataEntry currentEntry = (DataEntry) mData.dataList.get(i);
            DataEntry nextEntry = (DataEntry) mData.dataList.get(i + 1);
            float currentX = mChartRect.left + mXPointInterval * i;
            float currentY = (mChartRect.bottom -  getChartYByDataValue(currentEntry.getY(), mData.mYMin));
            drawRectanglePoiont(canvas, currentX, currentY);
            // The first value is left-aligned so text at the left edge runs inward; inner values
            // are centred.
            if (i == 0){
                mLinePaint.setTextAlign(Paint.Align.LEFT);
            }else {
                mLinePaint.setTextAlign(Paint.Align.CENTER);
            }
            drawPointValue(canvas, currentEntry.getY(), currentX, currentY);
            canvas.drawLine(currentX, currentY, mChartRect.left + mXPointInterval * (i + 1), mChartRect.bottom - getChartYByDataValue(nextEntry.getY(), mData.mYMin), mLinePaint);
        }
        // Handles the last point, which is also the only one when there is a single entry, and
        // right-aligns its value to run inward from the right edge.
        if (mData.dataList.size() > 0) {
            DataEntry endEntry = (DataEntry) mData.dataList.get(mData.dataList.size() - 1);
            float endEntryX = mChartRect.left + mXPointInterval * (mData.dataList.size() - 1);
            float endEntryY = mChartRect.bottom - getChartYByDataValue(endEntry.getY(), mData.mYMin);
            mLinePaint.setTextAlign(Paint.Align.RIGHT);
            drawRectanglePoiont(canvas, endEntryX,endEntryY);
            drawPointValue(canvas, endEntry.getY(), endEntryX, endEntryY);
        }
    }
    /**
     * A diamond with half-width mPointRectWidth/2 centred on the point.
     */
    private void drawRectanglePoiont(Canvas canvas, float endX, float endY) {
        Path path = new Path();
        path.moveTo(endX - mPointRectWidth / 2, endY);
        path.lineTo(endX, endY - mPointRectWidth / 2);
        path.lineTo(endX + mPointRectWidth / 2, endY);
        path.lineTo(endX, endY + mPointRectWidth / 2);
        path.close();
        canvas.drawPath(path, mLinePaint);
    }
    private void drawRoundPoiont(Canvas canvas, float endX, float endY) {
        canvas.drawCircle(endX, endY, mRoundRadius, mPointRoundPaint);
    }

    /**
     * Uses whatever alignment the caller last set on mLinePaint.
     */
    private void drawPointValue(Canvas canvas, float y, float x, float endY) {
        canvas.drawText(getSimpleStr(y), x, getYBaseLine(mLinePaint, endY), mLinePaint);
    }

    /**
     * Languages ending in "zh" use units of 10^4 and 10^8, with suffixes chosen by whether the
     * country is CN. Other languages divide by 10^3, 10^6 or 10^9 and add T, M or B. Smaller
     * values come back as String.valueOf. For example, 123456 gives "12.35万元" in zh-CN and
     * "123.46T" in English.
     */
    public String getSimpleStr(float value) {
        String result = String.valueOf(value);
        Configuration configuration = getContext().getResources().getConfiguration();
        Locale locale = configuration.locale;
        String format;
        if (locale.getLanguage().endsWith("zh")) {
            // The lower bounds are strict, so exactly 10000 here, or 1000 in the other branch, is
            // returned unchanged.
            if (value > 10000 && value < 100000000) {
                if (locale.getCountry().equals("CN")) {
                    format = String.format("%.2f", value / 10000);
                    result = format + "万元";
                } else {
                    format = String.format("%.2f", value / 10000);
                    result = format + "萬元";
                }
            } else if (value >= 100000000) {
                if (locale.getCountry().equals("CN")) {
                    format = String.format("%.2f", value / 100000000);
                    result = format + "亿元";
                } else {
                    format = String.format("%.2f", value / 100000000);
                    result = format + "億元";
                }
            }
        } else {
            if (value > 1000 && value < 1000000) {
                result = String.format("%.2f", value / 1000) + "T";
            } else if (value >= 1000000 && value < 1000000000) {
                result = String.format("%.2f", value / 1000000) + "M";
            } else if (value >= 1000000000) {
                result = String.format("%.2f", value / 1000000000) + "B";
            }

        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer-index bits, so down and move actions from extra fingers
        // match these constants too.
        int ev = event.getAction() & MotionEvent.ACTION_MASK;
        // Coordinates are stored for every action, but the tooltip flag changes only on down or
        // move. After the finger lifts, the tooltip stays at the lift position.
        mXGestureValue = event.getX();
        mYGestureValue = event.getY();
        if (ev == MotionEvent.ACTION_DOWN || ev == MotionEvent.ACTION_MOVE) {   // 不管有几根手指触摸屏幕，只记录第一根手指的坐标
            // Only the left and vertical bounds are tested; a touch right of the plot gives an
            // index past the last entry, which drawPointDetail ignores.
            if (mXGestureValue > mChartRect.left && mYGestureValue > mChartRect.top && mYGestureValue < mChartRect.bottom) {
                isDrawPointDetail = true;
            } else {
                isDrawPointDetail = false;
            }
            invalidate();
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

}
