/*
 * Holds the drawing state shared by the indicator drawers that extend it: eight anti-aliased
 * paints, plus a candle width and a line width. Subclasses pick the paints by slot for their lines
 * and legend text. The chart view uses the setters to set colours per slot, and to set stroke
 * width and text size for all slots at once. The class also builds the parameter prefix shown in
 * legends and supplies default answers for hooks that subclasses may override.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;

public class BaseDrawInfo {

    protected float mCandleWidth = 4;
    protected float mLineWidth = 1;

    float mScaleX = 1;

    /**
     * Paints are named by slot, not by meaning: each subclass decides which series uses which
     * slot. Legend text is drawn with the same paint as its line so the colours match.
     */
    protected Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMaxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mFourthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mFifthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSixthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSeventhPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mEighthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setMinColor(int color) {
        mMinPaint.setColor(color);
    }

    public void setMidColor(int color) {
        mMidPaint.setColor(color);
    }

    public void setMaxColor(int color) {
        mMaxPaint.setColor(color);
    }

    public void setFourthColor(int color) {
        mFourthPaint.setColor(color);
    }

    public void setFifthColor(int color) {
        mFifthPaint.setColor(color);
    }

    public void setSixthColor(int color) {
        mSixthPaint.setColor(color);
    }

    public void setSeventhColor(int color) {
        mSeventhPaint.setColor(color);
    }

    public void setEighthColor(int color) {
        mEighthPaint.setColor(color);
    }

    /**
     * The width is stored in mLineWidth and applied to the stroke of all eight paints, so every
     * slot's lines share one width.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        mMinPaint.setStrokeWidth(lineWidth);
        mMidPaint.setStrokeWidth(lineWidth);
        mMaxPaint.setStrokeWidth(lineWidth);
        mFourthPaint.setStrokeWidth(lineWidth);
        mFifthPaint.setStrokeWidth(lineWidth);
        mSixthPaint.setStrokeWidth(lineWidth);
        mSeventhPaint.setStrokeWidth(lineWidth);
        mEighthPaint.setStrokeWidth(lineWidth);
    }

    /**
     * Text size is applied to all eight paints. Legends measure text with these paints to place
     * the next label, so text size also sets the spacing between labels.
     */
    public void setTextSize(float textSize) {
        mMinPaint.setTextSize(textSize);
        mMidPaint.setTextSize(textSize);
        mMaxPaint.setTextSize(textSize);
        mFourthPaint.setTextSize(textSize);
        mFifthPaint.setTextSize(textSize);
        mSixthPaint.setTextSize(textSize);
        mSeventhPaint.setTextSize(textSize);
        mEighthPaint.setTextSize(textSize);
    }

    public void setCandleWidth(float mCandleWidth) {
        this.mCandleWidth = mCandleWidth;
    }

    /**
     * Builds the legend prefix: the type name, the parameter values joined by commas, a closing
     * parenthesis and three spaces. For example, "BOLL" with values 20 and 2 gives "BOLL(20,2)
     * ". An empty list yields only the name and "(". The list must not be null.
     */
    String getParamsString(String indexType, ArrayList<KLineParam> kLineParams) {
        StringBuilder sb = new StringBuilder();
        sb.append(indexType);
        sb.append("(");
        for (int i = 0; i < kLineParams.size(); i++) {
            if (i != kLineParams.size() - 1) {
                sb.append(kLineParams.get(i).getValue());
                sb.append(",");
            } else {
                sb.append(kLineParams.get(i).getValue());
                sb.append(")");
                sb.append("   ");
            }
        }
        return sb.toString();
    }

    /**
     * Default for drawers that do not override it: always false.
     */
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float point) {
        return false;
    }

    /**
     * The sub-chart range defaults to 0 for drawers that do not override it; CCIDraw and CCLDraw
     * supply their own bounds.
     */
    public double getSubMaxValue(HisQuoteData data , KLineEntity entity) {
        return 0;
    }

    public double getSubMinValue(HisQuoteData data , KLineEntity entity) {
        return 0;
    }
}
