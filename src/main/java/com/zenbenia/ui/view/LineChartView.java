/*
 * Draws one polyline of integer values over evenly spaced x positions, with horizontal grid lines
 * at rounded y steps, vertical grid lines with slanted x labels, an optional reveal animation and
 * a touch tooltip. setData finds the y step and step count, then clears the path, point array and
 * animator and asks for layout and redraw. onMeasure fixes the plot rectangle, and the first
 * onDraw after a reset builds mLinePath and mPoints from the data. Every draw then paints grid,
 * line and tooltip in that order. onTouchEvent stores the finger position and a flag that
 * drawPointDetail reads, and playAnim drives mCurrentValue from 0 to 1.
 */
package com.zenbenia.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description ：冠军交易连续曲线走势视图
 *
 */
public class LineChartView extends View {

    private final String TAG = "MyLineChart";

    /**
     * One chart point: an integer y value and a label used both as the x axis text and at the
     * start of the tooltip; the label defaults to empty.
     */
    public static class Data {
        String xValue = "";
        int yValue;

        public Data(int yValue) {
            this.yValue = yValue;
        }

        public Data(int yValue, String xValue) {
            this.yValue = yValue;
            this.xValue = xValue;
        }

        public int getyValue() {
            return yValue;
        }

        public String getxValue() {
            return xValue;
        }
    }

    /**
     * setData keeps the caller's list itself, and its size sets the number of points, grid columns
     * and tooltip slots.
     */
    private List<Data> mData = new ArrayList<>(); //表格Y值

    /**
     * Set by getTickInterval from the largest y value, and 0 only for an empty list; the y mapping
     * divides by this times mYCount.
     */
    private int mAxisYIntervalValue = 0; //Y轴刻度

    /**
     * Smallest count with mAxisYIntervalValue * mYCount >= the largest y, so the top grid line is
     * at or above the highest point.
     */
    private int mYCount = 0; //Y轴个数

    /**
     * Upper limit on vertical grid lines and x labels once there are more points than this.
     */
    private int mXCount = 6; //X轴个数

    private int mLeftPadding; //左边空白区域

    private int mRightPadding; //右边空白区域

    private int mTopPadding; //顶部空白区域

    private int mBottomPadding; //底部空白区域

    private int mTableColor; //表格颜色

    private int mLineColor; //连线颜色

    private final float mTableWidth;

    private final float mLineWidthDP; //连线宽度

    private final int mYAxisTextColor;

    private final float mYAxisTextSize;

    private final int mXAxisTextColor;

    private final float mXAxisTextSize;

    private Paint mTablePaint;

    private Paint mLinePaint;

    private Paint mYAxisTextPaint;

    private Paint mXAxisTextPaint;

    /**
     * Cleared by every reset, so the next onDraw rebuilds the path and points with the current
     * sizes.
     */
    private boolean mIsInitialized; //是否初始化

    /**
     * While true, drawLine draws only the fraction mCurrentValue of the path; cleared when the
     * animation ends.
     */
    private boolean mIsPlayAnim; //是否播放动画

    /**
     * Lets playAnim skip start() while the animator is already running.
     */
    private boolean mIsAnimating; //是否正在播放动画

    private Path mLinePath;

    private int mWidth; //自定义view 宽度

    private int mHeight; //自定义view 高度

    /**
     * Both set in onMeasure as the view size minus the paddings; zero until the first measure.
     */
    private int mLineChartWidth; //表格宽度

    private int mLineChartHeight; //表格高度

    private static final long ANIMATION_DURATION = 1000; //动画时长

    private ValueAnimator mValueAnimator;

    private float mCurrentValue; //表格动画完成度 0-1

    private boolean mIsDrawPointDetail; //是否绘制手势详情

    /**
     * Stays at -Float.MAX_VALUE until the first touch event.
     */
    private float mXGestureValue = -Float.MAX_VALUE;  //手势x轴坐标

    private float mYGestureValue = -Float.MAX_VALUE;   //手势y轴坐标

    /**
     * Pixel positions with the same indexes as mData; entries are null until setUpLine fills them
     * on the next draw.
     */
    private PointF[] mPoints; //折线点

    private Paint mPointDialogTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int mPointValueDialogColor;

    private final float mPointDialogTextMarginTopHeight;

    private final float mPointDialogMarginText;

    private final float mPointDialogMarginLeft;

    private Paint mPointDialogPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Selects which string resource goes into the tooltip; any value other than 0 or 1 takes the
     * sell label.
     */
    private int mType = 0; //0-趋势交易点 1-买入持仓 2-卖出持仓

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs,
                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // These four paddings frame the plot rectangle that the grid, the line and the touch test
        // all use.
        mLeftPadding = getResources().getDimensionPixelOffset(R.dimen.x160);
        mRightPadding = getResources().getDimensionPixelOffset(R.dimen.x50);
        mTopPadding = getResources().getDimensionPixelOffset(R.dimen.x50);
        mBottomPadding = getResources().getDimensionPixelOffset(R.dimen.x100);

        mTableColor = Color.parseColor("#E1E1E1");
        mTableWidth = getResources().getDimension(R.dimen.x2);

        mLineColor = Color.parseColor("#3881D7");
        mLineWidthDP = getResources().getDimension(R.dimen.x4);


        mYAxisTextColor = Color.parseColor("#787878");
        mYAxisTextSize = getResources().getDimension(R.dimen.x29);

        mXAxisTextColor = Color.parseColor("#787878");
        mXAxisTextSize = getResources().getDimension(R.dimen.x29);

        mIsInitialized = false;

        mIsPlayAnim = false;

        mIsAnimating = false;

        mCurrentValue = 0;

        mIsDrawPointDetail = false;

        mPointValueDialogColor = getContext().getResources().getColor(R.color.es_line_chart_background);

        mPointDialogTextMarginTopHeight = getContext().getResources().getDimension(R.dimen.x30);

        mPointDialogMarginText = getContext().getResources().getDimension(R.dimen.x30);

        mPointDialogMarginLeft = getContext().getResources().getDimension(R.dimen.x20);

        // Must come after the fields above, because initPaint reads the colors, widths and text
        // sizes set here.
        init();
    }


    private void init() {
        initPaint();
        initPath();
        resetParam();
    }


    /**
     * postInvalidate lets this redraw request come from a thread other than the UI thread.
     */
    private void refreshLayout() {
        resetParam();
        requestLayout();
        postInvalidate();
    }

    /**
     * Clearing the path matters because setUpLine only appends to it; a fresh animator is built on
     * every reset.
     */
    private void resetParam() {
        mLinePath.reset();
        mPoints = new PointF[mData.size()];
        initAnim();
        mIsInitialized = false;
    }

    private void initAnim() {
        // Animates a fraction from 0 to 1 over ANIMATION_DURATION milliseconds.
        mValueAnimator = ValueAnimator.ofFloat(0,1).setDuration(ANIMATION_DURATION);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the fraction and requests a redraw, so drawLine shows a longer
                // prefix every frame.
                mCurrentValue = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCurrentValue = 0;
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending clears mIsPlayAnim, so later draws go back to the full path.
                mCurrentValue = 1f;
                mIsPlayAnim = false;
                mIsAnimating = false;
            }
        });
        mValueAnimator.setStartDelay(0);
    }

    private void initPath() {
        mLinePath = new Path();
    }

    private void initPaint() {
        mTablePaint = new Paint();
        mTablePaint.setAntiAlias(true);
        mTablePaint.setStyle(Paint.Style.STROKE);
        mTablePaint.setColor(mTableColor);
        mTablePaint.setStrokeWidth(mTableWidth);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidthDP);
        mYAxisTextPaint = new Paint();
        mYAxisTextPaint.setAntiAlias(true);
        mYAxisTextPaint.setStyle(Paint.Style.FILL);
        mYAxisTextPaint.setTextAlign(Paint.Align.CENTER);
        mYAxisTextPaint.setColor(mYAxisTextColor);
        mYAxisTextPaint.setTextSize(mYAxisTextSize);
        mXAxisTextPaint = new Paint();
        mXAxisTextPaint.setAntiAlias(true);
        mXAxisTextPaint.setStyle(Paint.Style.FILL);
        mXAxisTextPaint.setTextAlign(Paint.Align.CENTER);
        mXAxisTextPaint.setColor(mXAxisTextColor);
        mXAxisTextPaint.setTextSize(mXAxisTextSize);
        mPointDialogTextPaint.setColor(mPointValueDialogColor);
        mPointDialogTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.x34));
        mPointDialogPaint.setColor(getContext().getResources().getColor(R.color.es_black));
        mPointDialogPaint.setAlpha(192);
    }

    /**
     * A null list is ignored and keeps the current data; an empty list gives zero y steps and no
     * line.
     */
    public void setData(List<Data> mData) {
        if(mData == null) {
            return;
        }

        this.mData = mData;
        analyData(mData);
        refreshLayout();
    }

    private void analyData(List<Data> data) {
        // An empty list leaves the axis in its initial state with no grid steps.
        if (data.isEmpty()) {
            mAxisYIntervalValue = 0;
            mYCount = 0;
            return;
        }
        // Picks the item with the largest y value.
        Data maxValue = Collections.max(data, new Comparator<Data>() {
            @Override
            public int compare(Data o1, Data o2) {
                return o1.getyValue() - o2.getyValue();
            }
        });
        mAxisYIntervalValue = getTickInterval(maxValue.getyValue());
        // Integer division rounded up by the check below; for a maximum of 250 the step is 45, 250
        // / 45 gives 5, 225 < 250 bumps it to 6, and the top line sits at 270.
        mYCount = maxValue.getyValue() / mAxisYIntervalValue;
        if( mAxisYIntervalValue * mYCount < maxValue.getyValue()) {
            mYCount++;
        }
    }

    /**
     * The flag is set before the running check, so a call during playback keeps the partial
     * drawing without restarting it.
     */
    public void playAnim() {
        mIsPlayAnim = true;
        if(mIsAnimating) {
            return;
        }

        if(mValueAnimator != null) {
            mValueAnimator.start();
        }
    }

    /**
     * 依据数据最大值反算表格刻度
     * @return 刻度值
     */
    private int getTickInterval(int value) {
        // Splits the maximum into about six steps, then rounds that step up to a multiple of 0.05
        // of the next power of ten.
        double interval = value / 6.0;
        // Power of ten at or below the step, raised by ten unless the step is that power exactly,
        // so step / magnitude falls in (0.1, 1].
        double orderMagnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        if(orderMagnitude != interval) {
            orderMagnitude*=10;
        }
        // For a step of 41.667 the magnitude is 100, the ratio 0.42 rounds up to 0.45 and the
        // result is 45; the ratio is first rounded to two decimals.
        double leadingFirst = getStandarInterval(Math.round( interval * 100 / orderMagnitude) / 100.0);
        // Never below 1; a maximum of 0 also ends here at 1, since its ratio becomes NaN and
        // rounds to 0.
        return Math.max(1, (int) (leadingFirst * orderMagnitude));
    }

    /**
     * 向上取到0.05的整数倍
     */
    private double getStandarInterval(double input) {
        // Returns the next multiple of 0.05 at or above input within (0, 1); inputs of 1 or more
        // are divided by ten, handled, and multiplied back, so 1 gives 0.1 times 10, which is 1.
        double output;
        if(input <= 0.05) {
            output = 0.05;
        }else if(input <= 0.1) {
            output = 0.1;
        }else if(input <= 0.15) {
            output = 0.15;
        }else if(input <= 0.2) {
            output = 0.2;
        }else if(input <= 0.25) {
            output = 0.25;
        }else if(input <= 0.3) {
            output = 0.3;
        }else if(input <= 0.35) {
            output = 0.35;
        }else if(input <= 0.4) {
            output = 0.4;
        }else if(input <= 0.45) {
            output = 0.45;
        }else if(input <= 0.5) {
            output = 0.5;
        }else if(input <= 0.55) {
            output = 0.55;
        }else if(input <= 0.6) {
            output = 0.6;
        }else if(input <= 0.65) {
            output = 0.65;
        }else if(input <= 0.7) {
            output = 0.7;
        }else if(input <= 0.75) {
            output = 0.75;
        }else if(input <= 0.8) {
            output = 0.8;
        }else if(input <= 0.85) {
            output = 0.85;
        }else if(input <= 0.9) {
            output = 0.9;
        }else if(input <= 0.95) {
            output = 0.95;
        }else if(input < 1) {
            output = 1;
        }else {
            output = getStandarInterval(input / 10) * 10;
        }
        return output;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so the plot area is the offered size minus the
        // paddings.
        mWidth =  MeasureSpec.getSize(widthMeasureSpec);
        mHeight =  MeasureSpec.getSize(heightMeasureSpec);
        mLineChartWidth = mWidth - mLeftPadding - mRightPadding;
        mLineChartHeight = mHeight - mTopPadding - mBottomPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is built here and not in setData because the pixel positions need the measured
        // sizes.
        if(!mIsInitialized) {
            setUpLine();
        }
        drawTable(canvas);
        drawLine(canvas);
        drawPointDetail(canvas);
    }

    private void drawPointDetail(Canvas canvas) {
        int dataSize = mData.size();
        if(dataSize <= 0 || !mIsDrawPointDetail) {
            return;
        }
        // With spacing 100 between points, a touch 250 px right of the left padding truncates to
        // index 2; with one point the spacing is infinite and the index is 0.
        float interval = mLineChartWidth * 1f / (dataSize - 1);
        // The touch test only sets the flag when x lies right of the left padding, so the index is
        // never negative here.
        int pointIndex = (int) ((mXGestureValue - mLeftPadding) / interval);
        if(pointIndex < dataSize) {
            Data data = mData.get(pointIndex);
            PointF pointF = mPoints[pointIndex];
            // Vertical guide from the chosen point down to the plot bottom.
            canvas.drawLine(pointF.x, pointF.y, pointF.x,  mHeight - mBottomPadding, mTablePaint);
            drawPointValueRectangle(canvas, data.getxValue(),
                    data.getyValue(), pointF.x, pointF.y);
        }
    }

    /**
     * 绘制交易点浮动框
     */
    private void drawPointValueRectangle(Canvas canvas, String type, float point, float pointX, float pointY) {
        // The text is the label, a placeholder, then the value as a float such as 42.0; the
        // placeholder takes one of three strings chosen by mType.
        String text = type + " %s : " + point;
        if(mType == 0) {
            text = String.format(text, getContext().getString(R.string.es_champion_trend_match));
        }else if(mType == 1) {
            text = String.format(text, getContext().getString(R.string.es_champion_buy_position));
        }else {
            text = String.format(text, getContext().getString(R.string.es_champion_sell_position));
        }
        Rect textRect = new Rect();
        mPointDialogTextPaint.getTextBounds(text, 0, text.length(), textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        // Box height adds the top margin on both sides, and the width test also counts the gap
        // between point and box.
        float rectHeightWithPadding = textHeight + mPointDialogTextMarginTopHeight * 2;
        float rectWidthWithPadding = textWidth + mPointDialogMarginLeft + mPointDialogMarginText * 2;
        // Puts the box to the right of the point when it ends before the plot's right edge,
        // otherwise mirrors it to the left.
        if(pointX +rectWidthWithPadding < mWidth - mRightPadding) {
            // The box spans the top margin above and below pointY, starting one left margin away
            // from the point.
            canvas.drawRect(new Rect((int) (pointX + mPointDialogMarginLeft), (int) (pointY - mPointDialogTextMarginTopHeight),
                    (int)(pointX + mPointDialogMarginLeft + textWidth + mPointDialogMarginText * 2 ),
                    (int) (pointY + mPointDialogTextMarginTopHeight)), mPointDialogPaint);
            // The baseline works out to pointY + textHeight / 2, so the text is centered on the
            // point's height.
            canvas.drawText(text, pointX + mPointDialogMarginLeft + mPointDialogMarginText,
                    pointY + rectHeightWithPadding / 2 - mPointDialogTextMarginTopHeight, mPointDialogTextPaint);
            // Triangle from the point to the near edge of the box, as tall as the text.
            Path path = new  Path();
            path.moveTo(pointX, pointY);
            path.lineTo(pointX + mPointDialogMarginLeft, pointY + rectHeightWithPadding / 2 - mPointDialogTextMarginTopHeight);
            path.lineTo(pointX + mPointDialogMarginLeft, pointY +  rectHeightWithPadding / 2 - mPointDialogTextMarginTopHeight - textHeight);
            path.close();
            canvas.drawPath(path, mPointDialogPaint);
          }else {
            // Left-hand mirror of the branch above, with x offsets subtracted.
            canvas.drawRect(new Rect((int) (pointX - mPointDialogMarginLeft),(int) (pointY - mPointDialogTextMarginTopHeight),
                    (int)(pointX - mPointDialogMarginLeft - textWidth - mPointDialogMarginText * 2 ),
                    (int) (pointY + mPointDialogTextMarginTopHeight)), mPointDialogPaint);
            canvas.drawText(text, pointX - mPointDialogMarginLeft - mPointDialogMarginText - textWidth,
                    pointY + rectHeightWithPadding / 2 - mPointDialogTextMarginTopHeight, mPointDialogTextPaint);
            Path path = new  Path();
            path.moveTo(pointX, pointY);
            path.lineTo(pointX - mPointDialogMarginLeft, pointY + rectHeightWithPadding / 2 - mPointDialogTextMarginTopHeight);
            path.lineTo(pointX - mPointDialogMarginLeft, pointY + rectHeightWithPadding / 2
                    - mPointDialogTextMarginTopHeight - textHeight);
            path.close();
            canvas.drawPath(path, mPointDialogPaint);
        }
    }

    private void drawLine(Canvas canvas) {
        if(mIsPlayAnim) {
            Path dst = new Path();
            PathMeasure pathMeasure = new PathMeasure(mLinePath, false);
            // PathMeasure cuts by length, so a fraction of 0.5 draws the first half of the total
            // line length, not the first half of the points.
            pathMeasure.getSegment(0, pathMeasure.getLength() * mCurrentValue, dst, true);
            canvas.drawPath(dst, mLinePaint);
        }else {
            canvas.drawPath(mLinePath, mLinePaint);
        }
    }

    private void drawTable(Canvas canvas) {
        //先画横向线y 轴
        for (int i = 0; i <= mYCount ; i++) {
            //横向每隔一个Y轴刻度一条线
            canvas.drawLine(mLeftPadding, (float) getYAxisPxByDataValue(mAxisYIntervalValue * i),
                    mWidth - mRightPadding, (float) getYAxisPxByDataValue(mAxisYIntervalValue * i), mTablePaint);
            Rect textRect = new Rect();
            mYAxisTextPaint.getTextBounds(String.valueOf(mAxisYIntervalValue * i), 0 , String.valueOf(mAxisYIntervalValue * i).length(), textRect);
            // The paint centers text, so moving left by half its width plus a gap makes each label
            // end just before the plot edge.
            canvas.drawText(String.valueOf(mAxisYIntervalValue * i), mLeftPadding - textRect.width() / 2 - getResources().getDimension(R.dimen.x10),(float) getYAxisPxByDataValue(mAxisYIntervalValue * i), mYAxisTextPaint);
        }

        int dataLength = mData.size();
        // A single point gets only its label at the left edge, drawn at position 0.
        if (dataLength == 1) {
            drawDate(canvas, mLineChartWidth, 0);
        } else if(dataLength > 1) {
            float yInterval = mLineChartWidth * 1.0f / (dataLength - 1);
            // Up to mXCount points get one grid line and label each, at their own x positions.
            if (dataLength <= mXCount) {//原点数不多于规定格子数就直接绘制表格
                for (int i = 0; i < dataLength; i++) {
                    canvas.drawLine(mLeftPadding + i * yInterval, mTopPadding, mLeftPadding + i * yInterval, mHeight - mBottomPadding, mTablePaint);
                    drawDate(canvas, yInterval, i);
                }
            } else {//按规定格子数来
                // For 11 points this gives a step of 2 and indexes 0, 2, 4, 6, 8, 10; rounding
                // places the first and last points on the grid.
                float cellInterval = (dataLength - 1) * 1.0f / (mXCount - 1);
                for (int i = 0; i < mXCount; i++) {
                    int tempPosition = Math.round(cellInterval * i);
                    canvas.drawLine(mLeftPadding + tempPosition * yInterval, mTopPadding, mLeftPadding + tempPosition * yInterval, mHeight - mBottomPadding, mTablePaint);
                    drawDate(canvas, yInterval, tempPosition);
                }
            }
        }
    }

    // 绘制x轴坐标
    private void drawDate(Canvas canvas, float interval, int position) {
        // Rotates the canvas by -30 degrees around the label's foot on the plot bottom, then draws
        // the label centered below it.
        Rect textRect = new Rect();
        mXAxisTextPaint.getTextBounds(mData.get(position).getxValue(), 0 , mData.get(position).getxValue().length(), textRect);
        // save and restore keep the rotation from reaching the later drawing calls.
        canvas.save();
        canvas.rotate(360f-30,mLeftPadding+ position * interval,  mHeight - mBottomPadding);
        canvas.drawText(mData.get(position).getxValue(), mLeftPadding + position * interval - textRect.width() / 2, mHeight - mBottomPadding + textRect.height() ,mXAxisTextPaint);
        canvas.restore();
    }

    /**
     * Builds mLinePath and mPoints from mData using the measured plot size.
     */
    private void setUpLine() {
        if (mData.isEmpty()) {
            return;
        }

        mPoints = new PointF[mData.size()];
        PointF point = new PointF();
        // The first point sits on the left padding; with one point the path holds only a move and
        // no visible stroke.
        point.set(mLeftPadding, (float) getYAxisPxByDataValue(mData.get(0).getyValue()));
        mPoints[0] = point;
        mLinePath.moveTo(point.x, point.y);
        if(mData.size() == 1) {
            mIsInitialized = true;
            return;
        }
        // Spreads the points across the full plot width, so the last one lands on the right
        // padding.
        float intervalX = mLineChartWidth * 1f / (mData.size() - 1);
        for (int i = 1; i < mData.size(); i++) {
            point = new PointF();
            point.set(mLeftPadding + intervalX * i,
                    (float) getYAxisPxByDataValue(mData.get(i).getyValue()));

            mLinePath.lineTo(mLeftPadding + intervalX * i,
                    (float) getYAxisPxByDataValue(mData.get(i).getyValue()));

            mPoints[i] = point;
        }

        mIsInitialized = true;
    }

    /**
     * Maps a value linearly from the plot bottom at 0 to the top padding at mAxisYIntervalValue *
     * mYCount; for a top value of 270, 135 lands halfway up. This needs that product to be
     * nonzero.
     */
    private double getYAxisPxByDataValue(int value) {
        double oneUnitValuePx = (double) mLineChartHeight / (mAxisYIntervalValue * mYCount);
        return (mHeight - (mBottomPadding + oneUnitValuePx * value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tooltip is shown only while a down or move stays in the band between the top and
        // bottom paddings and right of the left padding.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        mXGestureValue = event.getX();
        mYGestureValue = event.getY();
        // Other actions such as up leave the flag alone, so the last tooltip stays on screen after
        // the finger lifts.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                if (mXGestureValue > mLeftPadding && mYGestureValue > mTopPadding
                        && mYGestureValue < mHeight - mBottomPadding) {
                    mIsDrawPointDetail = true;
                } else {
                    mIsDrawPointDetail = false;
                }
                invalidate();
                break;
            }

        }
        // Consumes every event so the view keeps getting the moves that follow a down.
        return true;
    }

    /**
     * Changes the paint only and requests no redraw, so the new color shows on the next draw.
     */
    public void setLineColor(int lineColor) {
        this.mLineColor = lineColor;
        mLinePaint.setColor(mLineColor);
    }

    /**
     * Read only when the tooltip is drawn, so it takes effect on the next draw.
     */
    public void setType(int type) {
        this.mType = type;
    }
}
