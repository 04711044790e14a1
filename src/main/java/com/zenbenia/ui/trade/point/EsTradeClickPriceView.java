/*
 * Draws one price row: a full-size background, the formatted price in the centre, and up to two
 * quantities in the top corners. Callers push state through setPrice, which stores it and
 * invalidates so that onDraw repaints. onMeasure records the spec sizes into mWidth and mHeight,
 * and onDraw lays everything out from those. Colours and sizes are read from skin resources once,
 * in init.
 */
package com.zenbenia.ui.trade.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.trade.EsTradePointData;
import com.zenbenia.ui.view.EsBaseDrawView;

import java.math.BigInteger;

import skin.support.content.res.SkinCompatResources;

public class EsTradeClickPriceView extends EsBaseDrawView {

    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLastPriceBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPositionTextPaint = new Paint((Paint.ANTI_ALIAS_FLAG));

    /**
     * Formatted with the current contract's commodity at draw time, not when set.
     */
    private double mPrice;
    private boolean mIsLastPrice;

    /**
     * Drawn at the top-left; null hides it.
     */
    private BigInteger mBuyData;

    /**
     * Drawn at the top-right; null hides it.
     */
    private BigInteger mSellData;


    public EsTradeClickPriceView(Context context) {
        super(context);
        init();
    }

    public EsTradeClickPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsTradeClickPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the paints are ready before the first draw. The price text
     * uses the larger x46 size and the corner figures the smaller x32.
     */
    private void init() {
        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_trade_click_price_mBackgroundPaint));
        mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_trade_click_price_mTextPaint));
        mPositionTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_trade_click_price_mPositionTextPaint));
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_trade_click_price_mGridPaint));
        mGridPaint.setStrokeWidth(getResources().getDimension(R.dimen.y1));
        mLastPriceBgPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_trade_click_price_mLastPriceBgPaint));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.x46));
        mPositionTextPaint.setTextSize(getResources().getDimension(R.dimen.x32));
    }

    /**
     * qty becomes the left figure and qty2 the right one. isLast swaps the background to the
     * last-price colour.
     */
    public void setPrice(double price, BigInteger qty, BigInteger qty2, boolean isLast) {
        mPrice = price;
        mIsLastPrice = isLast;
        mBuyData = qty;
        mSellData = qty2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the raw spec sizes as the drawing area, whatever the measure mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制背景
        if (mIsLastPrice) {
            canvas.drawRect(0, 0, mWidth, mHeight, mLastPriceBgPaint);
        } else {
            canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);
        }

        // Baseline that centres the price text vertically over the full height.
        float baseLine = getTextBaseLine(0, mHeight, mTextPaint.getFontMetrics());
        Contract contract = EsTradePointData.getInstance().getContract();
        // With no contract the price can't be formatted, so only the background and corner figures
        // appear.
        if (contract != null) {
            String price = EsDataApi.formatPrice(contract.getCommodity(), mPrice);
            // Centres the text horizontally: a width of 300 and a text width of 100 give x = 100.
            canvas.drawText(price, (mWidth - getTextWidth(mTextPaint, price)) / 2, baseLine, mTextPaint);
        }

        //绘制多仓信息
        //绘制空仓信息
        float baseLine2 = getTextBaseLine(0, getDimension(R.dimen.x52), mPositionTextPaint.getFontMetrics());
        // Corner figures sit in a top band x52 high, inset x10 from each side.
        float interval = getDimension(R.dimen.x10);
        if (mBuyData != null) {
            canvas.drawText(String.valueOf(mBuyData), interval, baseLine2, mPositionTextPaint);
        }
        if (mSellData != null) {
            // Right-aligned: x is the width minus the inset minus the text width, so the right
            // edge sits x10 from the border.
            canvas.drawText(String.valueOf(mSellData), mWidth - interval - getTextWidth(mPositionTextPaint, String.valueOf(mSellData)), baseLine2, mPositionTextPaint);
        }
    }


}
