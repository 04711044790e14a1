/*
 * Draws a ring chart of category shares on a SurfaceView, with a legend band and a tap tooltip
 * painted on the view's own canvas. setData turns the positive raw values into percentages that
 * add up to exactly 100, builds cumulative end points in mItemFrame, and repaints the pie through
 * drawCake, which locks only the pie's bounds on the surface. When setIsFirst(true) is set and
 * animation is enabled, the next onDraw starts a 0 to 360 degree ValueAnimator, and each update
 * calls drawArc to grow the slices clockwise from 12 o'clock. onMeasure must run before any pie
 * drawing, because it creates mPaint and the three ovals. Touches on the ring pick a slice by its
 * clockwise angle from 12 o'clock, store it in mClickItemIndex, and invalidate so that onDraw
 * draws the legend and tooltip again.
 */
package com.zenbenia.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.champion.CakeValue;
import com.zenbenia.ui.util.DensityUtils;
import com.zenbenia.ui.util.EsSPHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so it can paint the pie as soon as the surface exists and stop
 * the animation when the surface goes away.
 */
public class CakeSurfaceView extends SurfaceView implements SurfaceHolder.Callback{

    /**
     * Degrees per percentage point: a full 100 maps to 100 * 3.6 = 360 degrees, so percentages and
     * mItemFrame entries convert straight to arc angles.
     */
    private static final float ANGLE_NUM = 3.6f;

    /**
     * Field initializers run after super(context, attrs) and before init, so the paints, colors
     * and dimensions they fetch are ready when init uses them.
     */
    public CakeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the XML attributes, converts sizes, hooks the surface callback, then builds the
     * animator and paints; the animator must come after mDuration is read, and the paints after
     * initColor has settled the colors.
     */
    private void init(Context context, AttributeSet attrs) {

        // Runs first so that setBackgroundColor and initPaint below pick up the theme's colors.
        initColor();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CakeSurfaceView);

        // Each attribute falls back to a default here: ring width x50, solid width 5,
        // fineTuningWidth 10, 1000 ms, and both solid and animated on.
        if (mTypedArray != null) {
            mRingWidth = mTypedArray.getDimension(
                    R.styleable.CakeSurfaceView_ringWidth,
                    getResources().getDimension(R.dimen.x50));

            mWidthWrite = mTypedArray.getInt(
                    R.styleable.CakeSurfaceView_solidWidth, 5);

            mWidthXY = mTypedArray.getInt(
                    R.styleable.CakeSurfaceView_fineTuningWidth, 10);

            mDuration = mTypedArray.getInt(
                    R.styleable.CakeSurfaceView_duration, 1000);

            mIsSolid = mTypedArray.getBoolean(
                    R.styleable.CakeSurfaceView_isSolid, true);

            mIsDrawByAnim = mTypedArray.getBoolean(
                    R.styleable.CakeSurfaceView_isDrawByAnim, true);

            mDefaultColor = mTypedArray.getString(
                    R.styleable.CakeSurfaceView_defaultColor);
        }

        // A missing defaultColor attribute leaves null, so the field's fallback is restored;
        // setData uses this color for the placeholder slice.
        if (mDefaultColor == null) {
            mDefaultColor = "#FABD3B";
        }

        // solidWidth and fineTuningWidth are read as plain integers and only pass through
        // DensityUtils.dp2px here, whereas ringWidth came from getDimension already in pixels.
        mWidthWrite = DensityUtils.dp2px(context, mWidthWrite);
        mWidthXY = DensityUtils.dp2px(context, mWidthXY);

        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        // With false the surface stays behind the window, so what onDraw paints on the view's
        // canvas sits above it.
        setZOrderOnTop(false);
        setFocusable(true);
        setBackgroundColor(mBackgroundColor);
        initValueAnimator();
        initPaint();

        if (mTypedArray != null) {
            mTypedArray.recycle();
        }
    }

    /**
     * When EsSPHelper.getTheme returns false, replaces the resource colors set by the field
     * initializers with fixed dark values; otherwise those resource colors stay.
     */
    private void initColor() {
        if (!EsSPHelper.getTheme(getContext())) {
            mBackgroundColor = Color.parseColor("#00101410");
            mPieInnerBgColor = Color.parseColor("#202020");
            mNameTextColor = Color.parseColor("#C8C8C8");
            mPercentValueColor = Color.parseColor("#787878");
        }
    }

    /**
     * mPiePaintIn starts in the inner background color, and both pie draw methods rely on that
     * color for the clearing fill they make before the slices.
     */
    private void initPaint() {
        mPiePaintIn = new Paint();
        mPiePaintIn.setAntiAlias(true);
        mPiePaintIn.setStyle(Paint.Style.FILL);
        mPiePaintIn.setColor(mPieInnerBgColor);

        mNamePaint.setAntiAlias(true);
        mNamePaint.setColor(mNameTextColor);
        mNamePaint.setTextSize(getResources().getDimension(R.dimen.x35));

        mPercentPaint.setAntiAlias(true);
        mPercentPaint.setColor(mPercentValueColor);
        mPercentPaint.setTextSize(getResources().getDimension(R.dimen.x35));

        // Fills the legend band at the bottom; its color follows the same theme flag as initColor.
        mBgPaint = new Paint();
        if (!EsSPHelper.getTheme(getContext())) {
            mBgPaint.setColor(Color.parseColor("#101410"));
        }else{
            mBgPaint.setColor(Color.parseColor("#FFFFFF"));
        }

        mPointDialogTextPaint.setColor(mPointValueDialogColor);
        mPointDialogTextPaint.setTextSize(
                getContext().getResources().getDimension(R.dimen.x34));

        mPointDialogPaint.setColor(
                getContext().getResources().getColor(R.color.es_black));
        // Alpha 192 of 255 makes the tooltip box and pointer about 75% opaque.
        mPointDialogPaint.setAlpha(192);
    }

    /**
     * 设置只运行一次
     * @param isFirst
     */
    public void setIsFirst(boolean isFirst){
        // Arms both flags: mIsFirst makes the next onDraw start the grow animation, and
        // mIsRecFirst enables the legend; false turns both off until a touch sets mIsRecFirst
        // again.
        mIsFirst = isFirst;
        mIsRecFirst = isFirst;
    }

    /**
     * Replaces the data with percentages of the positive values, then rebuilds mItemFrame and
     * redraws. Example: values 30, 10, -5 and 60 give a sum of 100 and entries 30, 10 and 60, with
     * mItemFrame 30, 40, 100.
     */
    public void setData(List<CakeValue> cakeValues) {
        if (mCakeValues != null) {
            mCakeValues.clear();

            // Only positive values count toward the total, matching the filter below, so zero or
            // negative entries are dropped rather than shown as empty slices.
            double mValueSum = getSum(cakeValues);
            for (int i = 0; i < cakeValues.size(); i++) {

                if(cakeValues.get(i).getItemValue() > 0) {

                    double m = cakeValues.get(i).getItemValue() / mValueSum * 100.0;

                    // The percentage replaces the value, while the raw value truncated to int is
                    // kept as the quantity shown in the tooltip.
                    mCakeValues.add(new CakeValue(cakeValues.get(i).getItemType(),
                            m, cakeValues.get(i).getColors(),
                            (int) cakeValues.get(i).getItemValue()));
                }
            }

            // With no positive value, one unnamed slice at 100% in mDefaultColor keeps the ring
            // full.
            if (mCakeValues.size() == 0) {
                mCakeValues.add(new CakeValue("", 100.0, mDefaultColor));
            }

            // Recomputes the last slice as 100 minus the others, so rounding in the division
            // cannot leave a gap or overlap at 12 o'clock; for example, three equal values give
            // about 33.33 each and the last takes what remains.
            settleCakeValues(mCakeValues.size() - 1);

            // mItemFrame[i] is the running total of percentages through slice i, so its last entry
            // is 100 and mItemFrame[i] * ANGLE_NUM is where slice i ends, clockwise from 12
            // o'clock.
            mItemFrame = new float[mCakeValues.size()];

            for (int i = 0; i < mCakeValues.size(); i++) {
                if (i == 0) {
                    mItemFrame[i] = (float) mCakeValues.get(i).getItemValue();
                } else {
                    mItemFrame[i] = (float) mCakeValues.get(i).getItemValue() + mItemFrame[i - 1];
                }
            }

            // Hides any tooltip, since mClickItemIndex may point at a slice the new data no longer
            // has.
            mIsDrawPointDetail = false;
            // The surface keeps the pie of the old data until it is drawn again.
            drawCake();
            // Makes onDraw redraw the legend for the new values and, if mIsFirst is set, start the
            // animation.
            invalidate();
        }
    }

    /**
     * Totals only the positive values; setData divides by this total, and on the normalized list
     * the tooltip gets about 100.
     */
    private double getSum(List<CakeValue> cakeValues) {
        double mValueSum = 0;
        for (int i = 0; i < cakeValues.size(); i++) {
            if (cakeValues.get(i).getItemValue() > 0) {
                mValueSum += cakeValues.get(i).getItemValue();
            }
        }
        return mValueSum;
    }

    /**
     * Adds the entries before index as a float, negative ones included; an index of 0 gives 0.
     */
    private float getSum(List<CakeValue> cakeValues, int index) {
        float mValueSum = 0;
        for (int i = 0; i < cakeValues.size() && i < index; i++) {
            mValueSum += cakeValues.get(i).getItemValue();
        }
        return mValueSum;
    }


    /**
     * Makes the percentages total 100 by setting the entry at index to 100 minus the sum of the
     * earlier entries. If the earlier entries already exceed 100, as float rounding can cause,
     * this entry is set to 0 and the step repeats one index lower; index 0 always stops, since its
     * earlier sum is 0.
     */
    private void settleCakeValues(int index) {
        float mValueSum = getSum(mCakeValues, index);

        CakeValue cakeValue = mCakeValues.get(index);
        if (mValueSum <= 100) {
            cakeValue.setItemValue(100 - mValueSum);
            mCakeValues.set(index, cakeValue);
        } else {
            cakeValue.setItemValue(0);

            settleCakeValues(index - 1);
        }
    }

    /**
     * Draws the parts that live on the view's canvas rather than the surface: the legend band
     * background, the legend rows and the tooltip. The pie itself is painted on the surface by
     * drawCake and drawArc.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // The animation runs only on the first onDraw after setIsFirst(true), because mIsFirst is
        // cleared at the end of this method; mCurAngle is reset so drawArc starts from an empty
        // ring.
        if (mIsFirst && mIsDrawByAnim) {
            mCurAngle = 0.0f;
            mCancas = canvas;
            drawCakeByAnim();
        }


        // mBottomRect is created in onMeasure, so it stays null until the first measure.
        if (mBottomRect != null){
            canvas.drawRect(mBottomRect, mBgPaint);
        }

        drawRectangle(canvas);

        drawClickDetail(canvas, mXGestureValue, mYGestureValue);

        mIsFirst = false;

    }

    /**
     * Draws the tooltip for the touched slice next to the touch point: the text "name : qty (
     * pct%)", a dark box around it and a triangle pointing back at the touch. The box goes to the
     * right of the touch when it fits within mScreenW, otherwise to the left.
     */
    private void drawClickDetail(
            Canvas canvas, float pointX, float pointY) {

        if (!mIsDrawPointDetail) {
            return;
        }

        // mClickItemIndex comes from getCurItem, which only returns indices of mItemFrame, and
        // that array has one entry per slice.
        CakeValue cakeValue = mCakeValues.get(mClickItemIndex);
        double mValueSum = getSum(mCakeValues);
        // For example, name A with qty 30 and value 30 out of a total of 100 gives "A : 30 (
        // 30.00%)".
        String pointDetail = cakeValue.getItemType()
                + " : "
                + cakeValue.getQty()
                + " ( "
                + formatDouble(cakeValue.getItemValue() * 100 / mValueSum)
                + "%)";

        // getTextBounds gives the tight pixel size of the text, which sizes the box and places the
        // triangle.
        Rect rect = new Rect();
        mPointDialogTextPaint.getTextBounds(
                pointDetail, 0, pointDetail.length(), rect);

        float textWidth = rect.width();
        float textHeight = rect.height();
        float textMarginTopHeight = mPointDialogTextMarginTopHeight;
        float mItemDetailDialogHeight = mPointDialogTextMarginTopHeight * 2 + textHeight;


        // 判断是否有足够的长度画文本框
        if (pointX + mPointDialogMarginLeft + textWidth + mPointDialogMarginText * 2 <
                mScreenW) {
            // 画出文字背景
            canvas.drawRect(
                    new Rect(
                            (int) (pointX + mPointDialogMarginLeft),
                            (int) (pointY - textMarginTopHeight),
                            (int) (pointX
                                    + mPointDialogMarginLeft
                                    + textWidth
                                    + mPointDialogMarginText * 2),
                            (int) (pointY + textMarginTopHeight)
                    ),
                    mPointDialogPaint);

            // The text starts mPointDialogMarginText inside the box's left edge, which leaves that
            // padding on both sides, since the box is textWidth + 2 * padding wide.
            float textWidthValue = pointX
                    + mPointDialogMarginLeft
                    + mPointDialogMarginText;

            // After drawText subtracts the margin again, the baseline sits at pointY + textHeight
            // / 2, which centers the text on the touch row; a textHeight of 30 puts the baseline
            // 15 px below pointY.
            float textHeightValue = pointY
                    + mItemDetailDialogHeight / 2;
            canvas.drawText(pointDetail, textWidthValue,
                    textHeightValue - mPointDialogTextMarginTopHeight,
                    mPointDialogTextPaint);

            // The triangle runs from the touch point to the box's near edge and spans from the
            // text baseline up by textHeight, so it joins the box along the text's height.
            Path trianglePath = new Path();
            trianglePath.moveTo(pointX, pointY);
            trianglePath.lineTo(pointX + mPointDialogMarginLeft,
                    textHeightValue - mPointDialogTextMarginTopHeight);
            trianglePath.lineTo(pointX + mPointDialogMarginLeft,
                    textHeightValue - mPointDialogTextMarginTopHeight - textHeight);
            trianglePath.close();
            canvas.drawPath(trianglePath, mPointDialogPaint);
        } else {

            // Mirror of the branch above: the box extends leftward from pointX -
            // mPointDialogMarginLeft.
            canvas.drawRect(
                    new Rect(
                            (int) (pointX - mPointDialogMarginLeft),
                            (int) (pointY - textMarginTopHeight),
                            (int) (pointX
                                    - mPointDialogMarginLeft
                                    - textWidth
                                    - mPointDialogMarginText * 2),
                            (int) (pointY + textMarginTopHeight)
                    ),
                    mPointDialogPaint);

            // The text starts textWidth plus one padding left of the box's near edge, so it ends
            // one padding short of that edge.
            float textWidthValue = pointX
                    - mPointDialogMarginLeft
                    - mPointDialogMarginText
                    - textWidth;

            float textHeightValue = pointY + mItemDetailDialogHeight / 2;

            canvas.drawText(pointDetail, textWidthValue,
                    textHeightValue - mPointDialogTextMarginTopHeight,
                    mPointDialogTextPaint);

            // Here the pointer joins the box's right edge.
            Path trianglePath = new Path();
            trianglePath.moveTo(pointX, pointY);

            trianglePath.lineTo(pointX - mPointDialogMarginLeft,
                    textHeightValue - mPointDialogTextMarginTopHeight);

            trianglePath.lineTo(pointX - mPointDialogMarginLeft,
                    textHeightValue - mPointDialogTextMarginTopHeight
                            - textHeight);
            trianglePath.close();
            canvas.drawPath(trianglePath, mPointDialogPaint);
        }
    }

    /**
     * Draws the legend: each row has a color square, the slice name and its percentage, with rows
     * spaced x62 apart from listTop.
     */
    private void drawRectangle(Canvas canvas) {

        if (mCakeValues.size() <= 0) {
            return;
        }

        // The legend is drawn on every draw unless setIsFirst(false) turned it off.
        if (!mIsRecFirst){
            return;
        }

        // The list starts x70 below the top of the bottom band, whose height is mRectHeight.
        int listTop = getMeasuredHeight() - mRectHeight + getResources().getDimensionPixelSize(R.dimen.x70);
        int mRectangleLeft = getResources().getDimensionPixelSize(R.dimen.x68);
        int mRectangleSize = getResources().getDimensionPixelSize(R.dimen.x26);
        int mNameLeft = getResources().getDimensionPixelSize(R.dimen.x102);
        int mNameTextSize = getResources().getDimensionPixelSize(R.dimen.x35);
        int mPercentLeft = getResources().getDimensionPixelSize(R.dimen.x325);
        int mRectangleSpace = getResources().getDimensionPixelSize(R.dimen.x62);
        int mTextMarginTop = getResources().getDimensionPixelSize(R.dimen.x10);
        double mValueSum = 0;

        for (int i = 0; i < mCakeValues.size(); i++) {
            mValueSum += mCakeValues.get(i).getItemValue();
        }

        // Indices 0 to 3 fill the left column from top to bottom.
        for (int i = 0; i < 4 && i < mCakeValues.size(); i++) {
            CakeValue cakeValue = mCakeValues.get(i);
            mRectPain.setColor(Color.parseColor(cakeValue.getColors()));

            mRectangleRect.set(mRectangleLeft,
                    listTop + mRectangleSpace * i,
                    mRectangleLeft + mRectangleSize,
                    listTop + mRectangleSpace * i + mRectangleSize);
            canvas.drawRect(mRectangleRect, mRectPain);

            // The baseline is the row top plus the text size minus x10, which puts the text about
            // level with its color square.
            canvas.drawText(cakeValue.getItemType(),
                    mNameLeft,
                    listTop + mRectangleSpace * i + mNameTextSize - mTextMarginTop,
                    mNamePaint);

            canvas.drawText(formatDouble(cakeValue.getItemValue() * 100 / mValueSum) + "%",
                    mPercentLeft,
                    listTop + mRectangleSpace * i + mNameTextSize - mTextMarginTop,
                    mPercentPaint);

        }

        // From index 4 on, entries go to a right column starting at half the screen width, in row
        // i % 4; for example, index 5 lands in row 1 beside index 1.
        for (int i = 4; i < mCakeValues.size(); i++) {
            CakeValue cakeValue = mCakeValues.get(i);
            mRectPain.setColor(Color.parseColor(cakeValue.getColors()));
            mRectangleRect.set(mRectangleLeft + mScreenW / 2,
                    listTop + mRectangleSpace * (i % 4),
                    mRectangleLeft + mScreenW / 2 + mRectangleSize,
                    listTop + mRectangleSpace * (i % 4) + mRectangleSize);
            canvas.drawRect(mRectangleRect, mRectPain);
            canvas.drawText(cakeValue.getItemType(),
                    mNameLeft + mScreenW / 2,
                    listTop + mRectangleSpace * (i % 4) + mNameTextSize - mTextMarginTop,
                    mNamePaint);

            canvas.drawText(formatDouble(cakeValue.getItemValue() * 100 / mValueSum) + "%",
                    mPercentLeft + mScreenW / 2,
                    listTop + mRectangleSpace * (i % 4) + mNameTextSize - mTextMarginTop,
                    mPercentPaint);
        }
    }

    /**
     * Lays out the pie from the display width rather than the measured width: the center is
     * mid-screen horizontally and midway down the area above the legend band, and the radius is a
     * quarter of the display width. Example: width 1080, measured height 1310 and a 310 px band
     * give center (540, 500) and radius 270, so mPieOval spans 270..810 by 230..770.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // mPaint is created here, so drawCake and drawArc only work after a measure; drawCake
        // checks mPieOval, which is set in the same pass.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        mScreenW = DensityUtils.getDisplayWidth(getContext());
        mScreenH = this.getMeasuredHeight();
        int mCenterX = mScreenW / 2;
        int mCenterY = (mScreenH - mRectHeight) / 2;
        mPieRadius = mScreenW / 4;

        mPieOval = new RectF();
        mPieOval.left = mCenterX - mPieRadius;
        mPieOval.top = mCenterY - mPieRadius;
        mPieOval.right = mCenterX + mPieRadius;
        mPieOval.bottom = mCenterY + mPieRadius;

        // The inner oval is the hole, inset by mRingWidth on each side, so what stays visible of
        // the slices is a ring of that width.
        mPieOvalIn = new RectF();
        mPieOvalIn.left = mPieOval.left + mRingWidth;
        mPieOvalIn.top = mPieOval.top + mRingWidth;
        mPieOvalIn.right = mPieOval.right - mRingWidth;
        mPieOvalIn.bottom = mPieOval.bottom - mRingWidth;

        // This oval grows the hole by mWidthWrite, so the translucent disc drawn on it shows as a
        // band of that width along the ring's inner edge.
        mPieOvalWrite = new RectF();
        mPieOvalWrite.left = mPieOvalIn.left - mWidthWrite;
        mPieOvalWrite.top = mPieOvalIn.top - mWidthWrite;
        mPieOvalWrite.right = mPieOvalIn.right + mWidthWrite;
        mPieOvalWrite.bottom = mPieOvalIn.bottom + mWidthWrite;

        // The bottom band spans the full width and the last mRectHeight pixels of the measured
        // height; the legend is drawn inside it.
        mBottomRect = new Rect(0,
                mScreenH - mRectHeight,
                mScreenW,
                mScreenH);
    }

    /**
     * Rounds to two decimals and prints exactly two, using the default locale's symbols: 33.3333
     * gives "33.33", 0.005 rounds up to "0.01", and 7 gives "7.00".
     */
    private String formatDouble(double number) {
        DecimalFormat df = new DecimalFormat("######0.00");
        number = Math.round(number * 100.0) / 100.0;
        return df.format(number);
    }


    /**
     * The animator's update listener does the drawing; each update repaints the pie through
     * drawArc.
     */
    private void drawCakeByAnim() {
        //运行动画
        mCakeValueAnimator.start();
    }


    /**
     * draw whole cake
     */
    private void drawCake() {
        // Nothing to draw before the data, nor before the first measure has placed the pie.
        if (mItemFrame == null || mPieOval == null) {
            return;
        }

        // Locks only the pie's bounding rectangle, so the rest of the surface is left as it was.
        Rect rect = new Rect();
        mPieOval.round(rect);

        Canvas mCancas = mHolder.lockCanvas(rect);
        if (null  !=  mCancas ){
            // Fills the locked area in mPiePaintIn's current color, which is the inner background
            // color restored at the end of each draw, to clear the previous pie; the fill is
            // clipped to the locked bounds.
            mCancas.drawRect(new Rect(0, 0, mScreenW, mScreenW), mPiePaintIn);
            // Slice i starts where slice i-1 ended, at mItemFrame[i - 1] * 3.6 degrees past 12
            // o'clock, and sweeps its own percentage times 3.6; with frames 30, 40, 100, slice 1
            // starts at 108 - 90 = 18 degrees and sweeps 36.
            for (int i = 0; i < mCakeValues.size(); i++) {
                mPaint.setColor(Color.parseColor(mCakeValues.get(i).getColors()));
                // Like drawArc, this full redraw starts slices at -90 degrees (12 o'clock).
                if (i == 0) {
                    mCancas.drawArc(
                            mPieOval,
                            -90f,
                            (float) mCakeValues.get(i).getItemValue() * ANGLE_NUM,
                            true,
                            mPaint);
                } else {
                    mCancas.drawArc(
                            mPieOval,
                            mItemFrame[i - 1] * ANGLE_NUM - 90,
                            (float) mCakeValues.get(i).getItemValue() * ANGLE_NUM,
                            true,
                            mPaint);
                }

            }

            // Translucent white over mPieOvalWrite tints the band along the ring's inner edge; the
            // inner disc drawn next covers all of it except that band.
            if (mIsSolid) {
                mPiePaintIn.setColor(Color.parseColor("#66ffffff"));
                mCancas.drawArc(mPieOvalWrite, 0.0f, 360, true, mPiePaintIn);
            }

            // Restoring the inner color draws the hole and also leaves mPiePaintIn ready for the
            // next clearing fill.
            mPiePaintIn.setColor(mPieInnerBgColor);
            mCancas.drawArc(mPieOvalIn, 0.0f, 360, true, mPiePaintIn);

            // lockCanvas returns null when the surface is not ready, in which case this frame is
            // skipped.
            mHolder.unlockCanvasAndPost(mCancas);
        }

    }

    /**
     * draw arcs
     */
    private void drawArc() {
        // Draws one animation frame at mCurAngle: it finds the slice the sweep has reached, draws
        // that slice partly, draws every earlier slice whole, and finishes with the same band and
        // hole as drawCake. It relies on onMeasure having set mPieOval and mPaint; that holds
        // because only the animator started from onDraw calls it.
        if (mItemFrame == null) {
            return;
        }

        if (mCurAngle == 360){
            return ;
        }

        Rect rect = new Rect();
        mPieOval.round(rect);

        Canvas mCancas = mHolder.lockCanvas(rect);

        if (null != mCancas) {
            mCancas.drawRect(new Rect(0, 0, mScreenW, mScreenW), mPiePaintIn);
            // getCurItem returns the first slice whose end angle is at or past mCurAngle.
            mCurItem = getCurItem(mCurAngle);

            // mCurItem is an index of mItemFrame, which has as many entries as mCakeValues, so the
            // modulo leaves it unchanged.
            int item = mCurItem % mCakeValues.size();
            if (mCurItem == mItemFrame.length - 1 && item == 0) item = 0;

            mPaint.setColor(Color.parseColor(mCakeValues.get(item).getColors()));

            float startAngle = 0;
            float sweepAngle = mCurAngle;
            // The current slice is drawn from its start to the sweep. Example: with ends at 108,
            // 144 and 360 degrees and mCurAngle 120, slice 1 is drawn from 108 with a sweep of 12;
            // for slice 0 the sweep is the whole angle.
            if (mCurItem > 0) {
                startAngle = mItemFrame[mCurItem - 1] * ANGLE_NUM;
                sweepAngle = mCurAngle - mItemFrame[mCurItem - 1] * ANGLE_NUM;
            }

            mCancas.drawArc(mPieOval, startAngle - 90, sweepAngle, true, mPaint);

            // Earlier slices are drawn in full with the same start and sweep formula as drawCake.
            for (int i = 0; i < mCurItem; i++) {

                mPaint.setColor(Color.parseColor(mCakeValues.get(i).getColors()));

                if (i == 0) {
                    mCancas.drawArc(
                            mPieOval,
                            -90f,
                            (float) mCakeValues.get(i).getItemValue() * ANGLE_NUM,
                            true,
                            mPaint
                    );
                } else {

                    mCancas.drawArc(
                            mPieOval,
                            mItemFrame[i - 1] * ANGLE_NUM - 90,
                            (float) mCakeValues.get(i).getItemValue() * ANGLE_NUM,
                            true,
                            mPaint
                    );
                }

            }

            if (mIsSolid) {
                mPiePaintIn.setColor(Color.parseColor("#66ffffff"));
                mCancas.drawArc(mPieOvalWrite, 0.0f, 360, true, mPiePaintIn);
            }


            mPiePaintIn.setColor(mPieInnerBgColor);
            mCancas.drawArc(mPieOvalIn, 0.0f, 360, true, mPiePaintIn);

            mHolder.unlockCanvasAndPost(mCancas);

        }
    }

    /**
     * Scans for the first i with angle <= mItemFrame[i] * ANGLE_NUM; with frames 30, 40, 100,
     * angle 120 gives 1, angle 0 gives 0, and an angle past the last end also gives 0.
     */
    private int getCurItem(float mCurAngle) {
        int item = 0;

        for (int i = 0; i < mItemFrame.length; i++) {

            if (mCurAngle <= mItemFrame[i] * ANGLE_NUM) {
                item = i;

                break;
            }

        }
        return item;
    }

    /**
     * When a first animated draw is pending, onDraw starts the animation instead, so the full pie
     * is drawn here only otherwise; drawCake returns early if the data or the measure is still
     * missing.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {

        if (!(mIsFirst && mIsDrawByAnim)) {
            drawCake();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the animation so that no further update tries to lock a surface that is gone.
        mCakeValueAnimator.cancel();
    }


    /**
     * Animates a property named "angle" from 0 to 360 over mDuration ms, once, slowing toward the
     * end; each update stores the value in mCurAngle and draws a frame.
     */
    private void initValueAnimator() {

        mCakeValueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("angle", 0.0f, 360.0f));

        mCakeValueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        mCurAngle = obj2Float(valueAnimator.getAnimatedValue("angle"));
                        drawArc();
                    }
                }
        );

        mCakeValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

        });

        mCakeValueAnimator.setDuration(mDuration);
        mCakeValueAnimator.setRepeatCount(0);
        mCakeValueAnimator.setInterpolator(new DecelerateInterpolator());
        mCakeValueAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * getAnimatedValue returns an Object, which for a float holder is a boxed Float, unboxed here
     * through Number.
     */
    private float obj2Float(Object value) {
        return ((Number) value).floatValue();
    }

    /**
     * Records the coordinates of every event, so the tooltip follows the finger, and after a lift
     * the next redraw anchors it at the last point. Down and move events decide whether the touch
     * is on the ring and which slice is under it; returning true keeps the later events of the
     * gesture coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        mXGestureValue = event.getX();
        mYGestureValue = event.getY();

        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_MOVE) {
            // Without data there is no slice to pick, but the event is still consumed.
            if (mItemFrame == null) {
                return true;
            }
            // 判断手指是否点中圆环
            int mCenterX = mScreenW / 2;
            // Uses the same center that onMeasure computes for the pie, so the hit test matches
            // the drawing.
            int mCenterY = (mScreenH - mRectHeight) / 2;

            // A touch off the ring hides the tooltip, yet mClickItemIndex is still updated below.
            mIsDrawPointDetail = isInChart(mCenterX, mCenterY,
                    mXGestureValue, mYGestureValue);

            // The angle is measured clockwise from 12 o'clock, the same origin and direction the
            // slices are drawn in, so getCurItem can compare it with the slice ends.
            float startAngle = getRotationBetweenLines(mCenterX, mCenterY,
                    mXGestureValue, mYGestureValue);
            mCurItem = getCurItem(startAngle);

            mClickItemIndex = mCurItem;

            // Draws the legend again with the redraw.
            mIsRecFirst = true;
            // Redraws the view's canvas so onDraw paints the legend and tooltip; the pie on the
            // surface is not redrawn.
            invalidate();
        }
        return true;
    }

    /**
     * 判断点击的位置是否在圆弧圆环内
     *
     * @param x      center x
     * @param y      center y
     * @param touchX 手指按下的x坐标
     * @param touchY 手指按下的y坐标
     * @return 手指是否点中圆环
     */
    private boolean isInChart(float x, float y, float touchX,
                              float touchY) {
        /**
         * 点击的位置到圆心的距离大于圆环的内圆半径， 小于圆环的外圆半径，就意味着点在圆环上
         */
        double distance = Math.sqrt(Math.pow((touchX - x), 2)
                + Math.pow((touchY - y), 2));
        // True only in the annulus between the outer radius and that radius minus mRingWidth, both
        // ends inclusive: with radius 270 and ring width 50, distances 220 through 270 count as
        // hits.
        if (distance <= mPieRadius && distance >= mPieRadius - mRingWidth) {
            return true;
        }
        return false;
    }

    //最初的两根线开始顺时针旋转
    private int getRotationBetweenLines(float centerX, float centerY,
                                        float xInView, float yInView) {
        // Returns the touch angle around the center, clockwise from 12 o'clock, in whole degrees.
        // k1 is 0, a horizontal reference line, so tmpDegree reduces to atan(|k2|), the touch
        // line's angle from the horizontal between 0 and 90, and each quadrant branch maps it onto
        // 0..360. Screen y grows downward, so yInView < centerY means above the center.
        double rotation = 0;

        //1、计算两直线的斜率
        double k1 = (double) (centerY - centerY)
                / (double) (centerX * 2 - centerX);
        // For example, a touch 100 px right of and 100 px above the center has k2 = -1, so
        // tmpDegree is 45 and the first branch returns 45; a touch 100 px left and 100 px below
        // also gives 45 and returns 225.
        double k2 = (double) (yInView - centerY) / (double) (xInView - centerX);

        //2、计算两直线的夹角的正切值
        double tmpDegree = Math.atan(Math.abs(k1 - k2) / (1 + k1 * k2))
                / Math.PI * 180;

        //3、返回夹角
        if (xInView > centerX && yInView < centerY) { // 第一象限
            rotation = 90 - tmpDegree;

        } else if (xInView > centerX && yInView > centerY) // 第二象限
        {
            rotation = 90 + tmpDegree;

        } else if (xInView < centerX && yInView > centerY) { // 第三象限
            rotation = 270 - tmpDegree;

        } else if (xInView < centerX && yInView < centerY) { // 第四象限
            rotation = 270 + tmpDegree;

        } else if (xInView == centerX && yInView < centerY) {
            rotation = 0;

        } else if (xInView == centerX && yInView > centerY) {
            rotation = 180;
        }

        // The cast truncates, so 44.9 becomes 44.
        return (int) rotation;
    }

    /**
     * Assigned in onDraw; drawCake and drawArc use their own local variables of this name.
     */
    Canvas mCancas;
    /**
     * The outer pie bounds, the hole, and the hole enlarged by mWidthWrite; all three are set in
     * onMeasure.
     */
    private RectF mPieOval, mPieOvalIn, mPieOvalWrite;
    private Paint mPaint, mPiePaintIn, mBgPaint;
    /**
     * The current sweep in degrees, written by the animator and reset to 0 when an animation
     * starts.
     */
    private float mCurAngle;
    /**
     * The cumulative percentage end of each slice; null until the first setData.
     */
    private float[] mItemFrame;

    private boolean mIsDrawByAnim = true;
    private boolean mIsSolid = true;
    private String mDefaultColor = "#FABD3B";
    private int mPieRadius;
    private int mCurItem = 0;
    /**
     * Holds pixels once init has passed the attribute value through dp2px.
     */
    int mWidthWrite = 5;
    int mWidthXY = 10;
    private SurfaceHolder mHolder = null;
    /**
     * Off by default, so without setIsFirst(true) the pie is drawn whole with no animation.
     */
    private boolean mIsFirst = false;
    /**
     * Gates the legend in drawRectangle; set by setIsFirst and by each down or move touch.
     */
    private boolean mIsRecFirst = true;
    /**
     * Replaced in init by the duration attribute or its default of 1000.
     */
    private int mDuration = 300;
    private ValueAnimator mCakeValueAnimator;
    /**
     * Holds the normalized slices; because the field is final, setData clears and refills the same
     * list.
     */
    private final List<CakeValue> mCakeValues = new ArrayList<>();

    private Rect mBottomRect;
    Paint mRectPain = new Paint();
    Paint mNamePaint = new Paint();
    Paint mPercentPaint = new Paint();
    Rect mRectangleRect = new Rect();
    /**
     * Height in pixels of the bottom band that holds the legend; onMeasure and onTouchEvent
     * subtract it to center the pie above the band.
     */
    int mRectHeight = getResources().getDimensionPixelSize(R.dimen.x310);

    /**
     * Resource defaults, which initColor overwrites when EsSPHelper.getTheme returns false.
     */
    private int mBackgroundColor = ContextCompat.getColor(getContext(), R.color.es_cake_surfaceview_bg);
    private int mPieInnerBgColor = ContextCompat.getColor(getContext(), R.color.es_cake_surfaceview_pie_inner_bg);
    private int mNameTextColor = ContextCompat.getColor(getContext(), R.color.es_cake_surfaceview_name_value_bg);
    private int mPercentValueColor = ContextCompat.getColor(getContext(), R.color.es_cake_surfaceview_percent_value_bg);

    private int mScreenW;
    private int mScreenH;

    //手势滑动
    private float mXGestureValue = -Float.MAX_VALUE;
    /**
     * Both coordinates start far off-screen until the first touch; no tooltip is drawn before then
     * anyway, because mIsDrawPointDetail starts false.
     */
    private float mYGestureValue = -Float.MAX_VALUE;
    private boolean mIsDrawPointDetail = false;
    /**
     * Index into mCakeValues of the slice last picked by touch, read by drawClickDetail.
     */
    private int mClickItemIndex = 0;

    //画文字的画笔
    private Paint mPointDialogTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text color for the tooltip, applied to mPointDialogTextPaint in initPaint.
     */
    private final int mPointValueDialogColor = getContext().getResources().getColor(R.color.es_line_chart_background);
    /**
     * Half the tooltip box height, measured up and down from the touch row.
     */
    private final float mPointDialogTextMarginTopHeight = getContext().getResources().getDimension(R.dimen.x30);
    /**
     * Horizontal padding between the box edges and the text.
     */
    private final float mPointDialogMarginText = getContext().getResources().getDimension(R.dimen.x30);
    /**
     * Gap between the touch point and the near edge of the box, which the triangle pointer spans.
     */
    private final float mPointDialogMarginLeft = getContext().getResources().getDimension(R.dimen.x20);
    private Paint mPointDialogPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring thickness in pixels; init replaces it with the ringWidth attribute or x50.
     */
    float mRingWidth = 20f;
}
