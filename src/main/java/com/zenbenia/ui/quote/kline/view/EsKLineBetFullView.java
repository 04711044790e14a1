/*
 * Draws a two-row quote panel: the last price above the change and change percent, all
 * right-aligned to one edge, then an up/down arrow, then columns of sell/buy titles, prices and
 * quantities. setBetData supplies the quote and setTextColor the colours, and onDraw reads both
 * each frame, showing placeholder strings until data arrives. onMeasure stores the size that
 * onDraw needs before drawing anything. The three text paints carry fixed sizes from setTextSize,
 * which onDraw reapplies midway because the change text may alter the number paint's size.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseDrawView;

public class EsKLineBetFullView extends EsBaseDrawView {

    /**
     * Paint for the large last-price text; drawIcon also copies it, so the arrow takes the
     * last-price colour.
     */
    private final Paint mLastTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for every numeric value below or beside the last price; its size may be changed during
     * onDraw and is restored by setTextSize.
     */
    private final Paint mNumTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Latest quote; stays null until a non-null value is passed to setBetData, and onDraw then
     * shows the placeholder values.
     */
    private QuoteBetData mBetData;

    public EsKLineBetFullView(Context context) {
        super(context);
        init();
    }

    public EsKLineBetFullView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineBetFullView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextSize();
        mLastTextPaint.setFakeBoldText(true);
        mNumTextPaint.setFakeBoldText(true);
        mTitleTextPaint.setFakeBoldText(true);
    }

    /**
     * Null is ignored rather than clearing the view, so once data is set the last non-null quote
     * stays on screen.
     */
    public void setBetData(QuoteBetData betData) {
        if (betData != null) {
            mBetData = betData;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the raw spec sizes whatever the mode, so onDraw lays out against the full size
        // offered by the parent.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Before the first measure pass both sizes are zero, and drawing would place the rows at
        // negative offsets.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }

        // Defaults shown while mBetData is null, e.g. "0" for prices and "0.00%" for the
        // percentage.
        String lastPrice = "0";
        String priceSell = "0";
        String qtySell = "0";
        String priceBuy = "0";
        String qtyBuy = "0";
        String priceChange = "0";
        String priceChangePercent = "0.00%";

        String strPriceSell = getString(R.string.es_quote_price_sell);
        String strQtySell = getString(R.string.es_quote_qty_sell);
        String strPriceBuy = getString(R.string.es_quote_price_buy);
        String strQtyBuy = getString(R.string.es_quote_qty_buy);

        if (mBetData != null) {
            lastPrice = mBetData.getLastPriceString();

            priceSell = mBetData.getSellPriceString();
            // Quantities are formatted by EsQuoteUtil.dealLargeQty with the argument 2 rather than
            // shown raw.
            qtySell = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getSellQty(), 2);
            // An implied quantity gets a leading asterisk, so a formatted "15" is drawn as "*15".
            if (mBetData.isSellQtyImplied()) {
                qtySell = "*" + qtySell;
            }

            priceBuy = mBetData.getBuyPriceString();
            qtyBuy = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getBuyQty(), 2);
            if (mBetData.isBuyQtyImplied()) {
                qtyBuy = "*" + qtyBuy;
            }

            // Both change strings use the price-calculation method stored in EsSPHelper, the same
            // setting drawIcon uses to choose the arrow direction.
            priceChange = mBetData.getPriceChangeString(EsSPHelper.getPriceCalculateMethod(getContext()));
            priceChangePercent = mBetData.getPriceChangePercentageString(EsSPHelper.getPriceCalculateMethod(getContext()));
        }

        //最新价
        float yLastBase = mHeight / 2 - getDimension(R.dimen.x20);
        //涨跌、涨跌幅
        float yNumBase = mHeight / 2 + getDimension(R.dimen.x38);
        // Right edge shared by the left block: each text is drawn at xNumBase minus its width, so
        // all of them end at the same x.
        float xNumBase = getDimension(R.dimen.x266);

        canvas.drawText(
                lastPrice,
                xNumBase - getTextWidth(mLastTextPaint, lastPrice),
                yLastBase,
                mLastTextPaint
        );

        Paint numTextPaint = mNumTextPaint;

        canvas.drawText(
                priceChangePercent,
                xNumBase - getTextWidth(numTextPaint, priceChangePercent),
                yNumBase,
                numTextPaint
        );

        // The room passed is the space left of the percent text minus the x34 gap, and fixTextSize
        // works on mNumTextPaint, the same object as numTextPaint.
        fixTextSize(mNumTextPaint, priceChange, mNumTextPaint.getTextSize(),
                xNumBase - getTextWidth(numTextPaint, priceChangePercent) - getDimension(R.dimen.x34));

        // The change text ends x34 left of where the percent text begins, measured with the paint
        // as it stands after fixTextSize.
        canvas.drawText(
                priceChange,
                xNumBase - getTextWidth(numTextPaint, priceChangePercent) - getDimension(R.dimen.x34) - getTextWidth(numTextPaint, priceChange),
                yNumBase,
                mNumTextPaint
        );

        // Restores the base sizes so any size change made by fixTextSize does not carry into the
        // price and quantity columns or the next frame.
        setTextSize();

        // The arrow sits x10 right of the shared right edge, on the last-price baseline.
        float xIconBase = xNumBase + getDimension(R.dimen.x10);
        drawIcon(canvas, xIconBase, yLastBase);
        // Each later column is a fixed offset from the one before it: title, then price x102
        // further, quantity title x246 further, quantity x102 further.
        float xTitleBase = xIconBase + getDimension(R.dimen.x178);
        canvas.drawText(
                strPriceSell,
                xTitleBase,
                yLastBase,
                mTitleTextPaint
        );
        canvas.drawText(
                strPriceBuy,
                xTitleBase,
                yNumBase,
                mTitleTextPaint
        );

        float xPriceSellBase = xTitleBase + getDimension(R.dimen.x102);
        canvas.drawText(
                priceSell,
                xPriceSellBase,
                yLastBase,
                mNumTextPaint
        );
        canvas.drawText(
                priceBuy,
                xPriceSellBase,
                yNumBase,
                mNumTextPaint
        );

        float xQtySellTitleBase = xPriceSellBase + getDimension(R.dimen.x246);
        canvas.drawText(
                strQtySell,
                xQtySellTitleBase,
                yLastBase,
                mTitleTextPaint
        );
        canvas.drawText(
                strQtyBuy,
                xQtySellTitleBase,
                yNumBase,
                mTitleTextPaint
        );

        float xQtySellBase = xQtySellTitleBase + getDimension(R.dimen.x102);
        canvas.drawText(
                qtySell,
                xQtySellBase,
                yLastBase,
                mNumTextPaint
        );
        canvas.drawText(
                qtyBuy,
                xQtySellBase,
                yNumBase,
                mNumTextPaint
        );
    }

    /**
     * Builds a closed seven-point outline: a stem between startX+barWidth and
     * startX+barWidth+baseWidth, with a triangular head spanning iconWidth. For a rise the stem
     * runs from startY up to startY-x12 and the head points up to startY-triHeight. For a fall the
     * stem spans startY-triHeight to startY-x8 and the head points down to startY. When
     * priceUpOrDown returns zero the path stays empty and nothing is drawn.
     */
    private void drawIcon(Canvas canvas, float startX, float startY) {
        float iconWidth = getResources().getDimension(R.dimen.x18);
        float barWidth = getResources().getDimension(R.dimen.x4);
        float baseWidth = getResources().getDimension(R.dimen.x10);
        float triHeight = getResources().getDimension(R.dimen.x20);
        float x12 = getResources().getDimension(R.dimen.x12);
        float x8 = getResources().getDimension(R.dimen.x8);
        // A copy, so the arrow keeps the last-price colour without changing the shared paint.
        Paint iconPaint = new Paint(mLastTextPaint);
        Path iconPath = new Path();
        if (mBetData != null) {
            if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) > 0) {
                iconPath.moveTo(startX, startY - x12);
                iconPath.lineTo(startX + barWidth, startY - x12);
                iconPath.lineTo(startX + barWidth, startY);
                iconPath.lineTo(startX + barWidth + baseWidth, startY);
                iconPath.lineTo(startX + barWidth + baseWidth, startY - x12);
                iconPath.lineTo(startX + iconWidth, startY - x12);
                iconPath.lineTo(startX + iconWidth / 2, startY - triHeight);
                iconPath.close();
            } else if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) < 0) {
                iconPath.moveTo(startX, startY - x8);
                iconPath.lineTo(startX + barWidth, startY - x8);
                iconPath.lineTo(startX + barWidth, startY - triHeight);
                iconPath.lineTo(startX + barWidth + baseWidth, startY - triHeight);
                iconPath.lineTo(startX + barWidth + baseWidth, startY - x8);
                iconPath.lineTo(startX + iconWidth, startY - x8);
                iconPath.lineTo(startX + iconWidth / 2, startY);
                iconPath.close();
            }
            canvas.drawPath(iconPath, iconPaint);
        }
    }

    /**
     * Sets the base text sizes; called from init and again inside onDraw after fixTextSize.
     */
    private void setTextSize() {
        mLastTextPaint.setTextSize(getDimension(R.dimen.x50));
        mNumTextPaint.setTextSize(getDimension(R.dimen.x38));
        mTitleTextPaint.setTextSize(getDimension(R.dimen.x38));
    }

    /**
     * The last price and every numeric value share the first colour, and only the column titles
     * take titleColor.
     */
    public void setTextColor(int lastPriceColor, int titleColor) {
        mLastTextPaint.setColor(lastPriceColor);
        mNumTextPaint.setColor(lastPriceColor);
        mTitleTextPaint.setColor(titleColor);
    }
}
