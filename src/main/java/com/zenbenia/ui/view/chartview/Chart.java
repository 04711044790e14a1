/*
 * Base class for the chart views: holds the data object, the measured size, shared margins, the
 * text and axis paints, and helpers that subclasses call while drawing. setData stores the data
 * and requests a redraw, and onMeasure records the view size that subclasses use to build their
 * plot area. getChartYByDataValue maps a value to a pixel height against mData.mYMax. The range
 * getters read mData directly, so they need data to be set first.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

/**
 * 添加图表基类 实现ChartInterface
 */
public abstract class Chart<T extends ChartData> extends View implements ChartInterface {
    //控件宽高
    protected float mWidth;
    protected float mHeight;
    //数据
    protected T mData = null;
    //轴刻度与X轴左边距离
    protected float mYAxisMarginLeft = getContext().getResources().getDimension(R.dimen.x45);
    /**
     * Margins around the plot area; subclasses subtract them from mWidth and mHeight, and BarChart
     * replaces the left one.
     */
    protected float mYAxisMarginright = getContext().getResources().getDimension(R.dimen.x60);
    protected float mXAxisMarginBottom = getContext().getResources().getDimension(R.dimen.x60);
    protected float mXAxisMarginTop = getContext().getResources().getDimension(R.dimen.x46);
    //图表轴刻值距矩形边距离
    protected float mYAxisRectTopMargin = getContext().getResources().getDimension(R.dimen.x20);
    //轴刻度字大小
    protected float mAxisScalaValueTextSize = getContext().getResources().getDimension(R.dimen.x34);
    //轴文字颜色
    protected int mAxisValueColor = getContext().getResources().getColor(R.color.es_activity_benefit_chart_axis_text);
    //X轴数据点间距
    protected float mXPointInterval = getContext().getResources().getDimension(R.dimen.x100);
    //行高
    protected float mYDashLineRowHeight;
    protected Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Chart(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ChartData getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are stored whatever the mode, so subclasses work with the size the parent
        // offered.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Draws only horizontal or vertical dashed lines with dashes and gaps of the x20 dimension;
     * any other line draws nothing, and a null paint falls back to a default Paint.
     */
    protected void drawDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        if (paint == null){
            paint = new Paint();
        }
        float dashLineWidth = getContext().getResources().getDimension(R.dimen.x20);
        float dashLineDistance = getContext().getResources().getDimension(R.dimen.x20);
        // 坐标轴X轴
        if (startY == stopY) {
            // A dash starts at every dash-plus-gap step from startX; e.g. a 100 px line with 20 px
            // dashes and gaps draws at 0, 40 and 80, and the last dash may reach past stopX.
            for (float i = 0; i <= (stopX - startX); i += dashLineWidth + dashLineDistance) {
                canvas.drawLine(startX + i, startY, startX + i + dashLineWidth, startY, paint);
            }
        }
        // 坐标轴Y轴
        else if (startX == stopX) {
            for (float i = 0; i <= (stopY - startY); i += dashLineWidth + dashLineDistance) {
                canvas.drawLine(startX, startY + i, stopX, startY + i + dashLineWidth, paint);
            }
        }
    }

    /**
     * Throws NullPointerException when no data is set, as do the other three range getters.
     */
    @Override
    public float getXChartMin() {
        return mData.mXMin;
    }

    @Override
    public float getXChartMax() {
        return mData.mXMax;
    }

    @Override
    public float getYChartMin() {
        return mData.mYMin;
    }

    @Override
    public float getYChartMax() {
        return mData.mYMax;
    }

    /**
     * Moves the baseline up by the font's descent so the lowest pixels of the text end at the
     * given y.
     */
    protected float getYBaseLine(Paint paint, float dotBottomY) {
        Paint.FontMetrics fontMetrics1 = paint.getFontMetrics();
        float baseY = dotBottomY - fontMetrics1.descent;
        return baseY;
    }

    /**
     * Scales linearly: the view height less both axis margins and the top margin is mapped onto
     * sYMin..mYMax; e.g. 400 px and a range of 0 to 100 turn 25 into 100 px.
     */
    protected float getChartYByDataValue(float yValue, float sYMin) {
        return (mHeight - mXAxisMarginBottom - mXAxisMarginTop - mYAxisRectTopMargin) / (mData.mYMax - sYMin) * (yValue - sYMin);
    }

}
