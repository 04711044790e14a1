/*
 * Draws a bar chart: a solid X axis, five dashed grid rows, Y scale labels, a label under each
 * entry and a filled bar with its value above it. onMeasure fixes the plot rectangle and row
 * height from the view size, then onDraw runs the drawing steps in order. drawAxisScaleValue must
 * run before drawCylinder because it recomputes the bar spacing mXPointInterval that drawCylinder
 * reuses. Positive entries take the first slots in the call color, and zero or negative entries
 * follow in the put color, drawn by absolute value.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

/**
 * 圆柱图
 */
public class BarChart extends Chart {
    //Y轴刻度线x轴宽度
    private final float mAxisLineWidth = getContext().getResources().getDimension(R.dimen.x5);;
    //数据线距离Y轴的距离
    private final float mDataRectMarginStart = getContext().getResources().getDimension(R.dimen.x27);
    //圆柱宽度
    private final float mCylinderWidth = getContext().getResources().getDimension(R.dimen.x44);
    //轴颜色
    private final int mAxisLineColor = getContext().getResources().getColor(R.color.es_activity_benefit_chart_axis);
    //x轴矩形区域
    private Rect mChartRect;
    //圆柱画笔
    protected Paint mCallCylinderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for entries in negativeDataList (zero or negative y), whose bars and labels use
     * Math.abs of the value; initPaint applies the colors below.
     */
    protected Paint mPutCylinderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mCallCylinderColor = getContext().getResources().getColor(R.color.es_red);
    protected int mPutCylinderColor = getContext().getResources().getColor(R.color.es_green);
    //Y轴显示行数
    private final int mYAxisRow = 5;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaint();
        initChartValue();

    }

    /**
     * Replaces the base class's left margin; called from init and again in onMeasure so it is set
     * before initRect reads it.
     */
    private void initChartValue() {
        mYAxisMarginLeft = getContext().getResources().getDimension(R.dimen.x90);
    }

    private void initPaint() {
        mAxisPaint.setStrokeWidth(mAxisLineWidth);
        mAxisPaint.setColor(mAxisLineColor);
        mAxisTextPaint.setColor(mAxisValueColor);
        mAxisTextPaint.setTextSize(mAxisScalaValueTextSize);
        mAxisTextPaint.setTextAlign(Paint.Align.CENTER);
        mCallCylinderPaint.setColor(mCallCylinderColor);
        mPutCylinderPaint.setColor(mPutCylinderColor);
    }

    /**
     * The plot area is the measured size less the four margins, so it needs the mWidth and mHeight
     * that the base onMeasure records.
     */
    private void initRect() {
        mChartRect = new Rect((int) mYAxisMarginLeft, (int) mXAxisMarginTop,
                (int) (mWidth - mYAxisMarginright),
                (int) (mHeight - mXAxisMarginBottom));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initChartValue();
        initRect();
        calcYAxisDashLineHeight();
    }

    /**
     * Splits the plot height less the top margin into five rows, so the top dashed line lands
     * where getChartYByDataValue puts mYMax; e.g. height 420 and margin 20 give rows of 80.
     */
    private void calcYAxisDashLineHeight() {
        //避免数据最大值显示不全
        mYDashLineRowHeight = (mChartRect.height() - mYAxisRectTopMargin) / (float) mYAxisRow;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);
        drawAxisDashLine(canvas);
        drawAxisScaleValue(canvas);
        drawCylinder(canvas);
    }

    private void drawAxis(Canvas canvas) {
        //绘制x轴
        canvas.drawLine(mChartRect.left, mChartRect.bottom, mChartRect.right, mChartRect.bottom, mAxisPaint);
    }

    private void drawAxisDashLine(Canvas canvas) {
        for (int i = 0; i < mYAxisRow; i++) {
            // Rows start at i + 1, so the lowest dashed line sits one row above the solid axis.
            drawDashLine(canvas, mChartRect.left, mChartRect.bottom - mYDashLineRowHeight * (i + 1), mChartRect.right, mChartRect.bottom - mYDashLineRowHeight * (i + 1), mAxisPaint);
        }
    }

    private void drawAxisScaleValue(Canvas canvas) {
        if (mData == null || mData.dataList == null || mData.dataList.isEmpty()) {
            return;
        }
        // The width left after the side margins and all bar widths is shared among the gaps
        // between bars. With exactly one entry there is no gap, so the divisor is kept at one.
        mXPointInterval = (mChartRect.width() - mDataRectMarginStart * 2 - mCylinderWidth * mData.dataList.size()) / Math.max(1, mData.dataList.size() - 1);

        Rect rect = new Rect();
        // The width of the mYMax text is used for every scale label, so all labels are centered on
        // one x and the widest ends at the plot's left edge.
        mAxisTextPaint.getTextBounds(String.valueOf(mData.mYMax), 0, String.valueOf(mData.mYMax).length(), rect);
        //绘制刻度值
        float scalaInterval = (mData.mYMax - 0) / mYAxisRow;
        for (int i = 0; i < mYAxisRow+1; i++) {
            canvas.drawText(String.valueOf((int) (scalaInterval * i)),
                    mChartRect.left - rect.width() / 2, getYBaseLine(mAxisPaint, mChartRect.bottom - mYDashLineRowHeight * i),
                    mAxisTextPaint);
        }

        // X labels start at the first bar's center, since the text is center-aligned, and move on
        // by one gap plus one bar width.
        float mRectXStart = mChartRect.left + mDataRectMarginStart + mCylinderWidth / 2;
        float mRectXInterval = mXPointInterval + mCylinderWidth;
        Rect textRect = new Rect();
        DataEntry entry = (DataEntry) mData.dataList.get(0);
        // The first entry's text height sets the baseline of every X label just below the axis.
        mAxisTextPaint.getTextBounds(entry.getxMeans(), 0, entry.getxMeans().length(), textRect);
        for (int i = 0; i < mData.positiveDataList.size(); i++) {
            canvas.drawText(((DataEntry) mData.positiveDataList.get(i)).getxMeans(), mRectXStart + i * (mRectXInterval), mChartRect.bottom + textRect.height(), mAxisTextPaint);
        }
        for (int i = 0; i < mData.negativeDataList.size(); i++) {
            // Negative labels continue after the last positive slot at slot index positive count
            // plus i; e.g. 3 positives put the first negative at slot 3.
            canvas.drawText(((DataEntry) mData.negativeDataList.get(i)).getxMeans(), mRectXStart + (mData.positiveDataList.size() - 1) * mRectXInterval + (i + 1) * mRectXInterval, mChartRect.bottom + textRect.height(), mAxisTextPaint);
        }
    }

    private void drawCylinder(Canvas canvas) {
        if (mData == null) {
            return;
        }
        //第一个矩形左边位置
        float mRectXStart = mChartRect.left + mDataRectMarginStart;
        float mRectXInterval = mXPointInterval + mCylinderWidth;
        for (int i = 0; i < mData.positiveDataList.size(); i++) {
            DataEntry entry = (DataEntry) mData.positiveDataList.get(i);
            if (entry.getY() != 0) {
                float mLastXStart = mRectXStart + i * mRectXInterval;
                // Bar height comes from getChartYByDataValue with minimum 0; e.g. a 400 px
                // drawable height and mYMax 100 make a value of 50 a 200 px bar.
                Rect rect = new Rect((int) mLastXStart,
                        (int) (mChartRect.bottom - getChartYByDataValue(entry.getY(), 0)),
                        (int) (mLastXStart + mCylinderWidth), mChartRect.bottom);
                canvas.drawRect(rect, mCallCylinderPaint);
                // The value text is centered on the bar, half the top margin above its top.
                canvas.drawText(String.valueOf(entry.getY()), mLastXStart + mCylinderWidth / 2, mChartRect.bottom - getChartYByDataValue(entry.getY(), 0) - mYAxisRectTopMargin / 2, mAxisTextPaint);
            }
        }
        for (int i = 0; i < mData.negativeDataList.size(); i++) {
            DataEntry entry = (DataEntry) mData.negativeDataList.get(i);
            // A zero value draws no bar or label but still takes its slot, so the bars stay
            // aligned with their X labels.
            if (entry.getY() != 0) {
                // Same slot formula as the negative X labels, so each bar sits above its label.
                float mLastXStart = mRectXStart + (mData.positiveDataList.size() - 1) * mRectXInterval + (i + 1) * mRectXInterval;
                Rect rect = new Rect((int) (mLastXStart),
                        (int) (mChartRect.bottom - getChartYByDataValue(Math.abs(entry.getY()), 0)),
                        (int) (mLastXStart + mCylinderWidth), mChartRect.bottom);
                canvas.drawRect(rect, mPutCylinderPaint);
                canvas.drawText(String.valueOf(Math.abs(entry.getY())), mLastXStart + mCylinderWidth / 2, mChartRect.bottom - getChartYByDataValue(Math.abs(entry.getY()), 0) - mYAxisRectTopMargin / 2, mAxisTextPaint);
            }
        }
    }
}
