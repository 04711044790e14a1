/*
 * Renders the current quote snapshot (last price, price change, bid/ask prices and quantities,
 * position) that it reads from the EsKLineData singleton, in one of two layouts chosen by mIsLand.
 * The constructors run init, which sizes the text, applies skin colors and takes the first data
 * snapshot. updateContract re-reads the snapshot and invalidates. onDraw sends landscape to
 * drawFullView and portrait to drawView, then setToolbarColor posts a KLineEvent whenever the
 * price direction changes. setKLineViewConfiguration switches the layout; the shared Paint fields
 * are recolored and resized during each draw pass, so the draw code sets what it needs before
 * using them.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseDrawView;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * Draws last price, price change, bid/ask and position of the current K-line bet data.
 */

public class EsKLineBetView extends EsBaseDrawView {

    private static final String TAG = "KLineBetView";

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSeparatorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMainTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSubTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mQtyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLastPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPriceChangeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDivideLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Snapshot taken from EsKLineData in init and updateContract; when null, portrait draws
     * nothing and landscape draws only the background.
     */
    private QuoteBetData mBetData;
    /**
     * Chooses between the landscape grid and the portrait layout; it is false at construction and
     * changes only through setKLineViewConfiguration.
     */
    private boolean mIsLand;
    private float mTextSize;
    /**
     * Assigned only in the portrait branch of setTextSize, so in landscape it keeps its previous
     * value.
     */
    private float mLastPriceTextSize;
    /**
     * Last direction reported to the toolbar: 2 for up, 3 for down, 4 for flat; it starts at 0, so
     * the first draw that has data always posts an event.
     */
    private int mPriceColor;

    public EsKLineBetView(Context context) {
        super(context);
        init();
    }

    public EsKLineBetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineBetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Maps the sign of data to a color: zero gives the blue text color, positive the up color and
     * negative the down color, applied to both the main and last-price paints. A NaN fails every
     * comparison and leaves color at 0, which is fully transparent in ARGB.
     */
    private void setTextColor(double data) {
        int color = 0;
        if (data == 0) {
            color = getColor(R.color.es_blueTextColor);
        } else if (data > 0) {
            color = SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mMainTextPaint_price_up);
        } else if (data < 0) {
            color = SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_down_green);
        }
        mMainTextPaint.setColor(color);
        mLastPriceTextPaint.setColor(color);
    }

    /**
     * mIsLand is still false here, so setTextSize applies the portrait sizes; this must run before
     * any paint is measured.
     */
    private void init() {
        EsLog.d(TAG, "init");

        setTextSize();
        setThemeColor();
        setTextType();
        mBetData = EsKLineData.getInstance().getBetData();
    }

    /**
     * use data to update chart
     */
    public void updateContract() {
        mBetData = EsKLineData.getInstance().getBetData();

        // A null snapshot is already stored before this return, so the next draw for any other
        // reason shows no data.
        if (mBetData == null) {
            return;
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as-is whatever the mode, so wrap_content receives the parent's
        // limit; the sizes are kept in the base-class fields mWidth and mHeight.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first real measure the size can be zero; skipping here also skips the toolbar
        // update.
        if (mWidth == 0 || mHeight == 0) {
            Log.w(TAG, "mWidth = " + mWidth + ", mHeight = " + mHeight);
            return;
        }

        // draw view
        if (mIsLand) {
            drawFullView(canvas);
        } else {
            drawView(canvas);
        }
        // Runs after drawing, so the toolbar event follows the same snapshot that was just
        // painted.
        setToolbarColor();
    }

    private void setToolbarColor() {
        if (mBetData == null) {
            return;
        }
        // Posts only on a change of direction: if two draws in a row see a rising price, the first
        // moves mPriceColor from 0 to 2 and posts, and the second finds mPriceColor already 2 and
        // posts nothing. The event carries only sender 2 and action 29, not the direction itself,
        // and the price-method preference is read again for each branch tested.
        if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) > 0 && mPriceColor != 2) {
            EventBus.getDefault().post(new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(29)
                    .buildEvent());

            mPriceColor = 2;
        } else if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) < 0 && mPriceColor != 3) {
            EventBus.getDefault().post(new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(29)
                    .buildEvent());

            mPriceColor = 3;
        } else if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) == 0 && mPriceColor != 4) {
            EventBus.getDefault().post(new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(29)
                    .buildEvent());
            mPriceColor = 4;
        }
    }

    /**
     * 绘制视图
     */
    private void drawView(Canvas canvas) {
        if (mBetData == null) {
            return;
        }

        // The color follows the sign of priceUpOrDown under the user's price-calculation
        // preference; the flat case uses the blue text color for all three paints.
        if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) > 0) {

            mMainTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mMainTextPaint_price_up));
            mLastPriceTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mMainTextPaint_price_up));
            mPriceChangeTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mMainTextPaint_price_up));
        } else if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) < 0) {
            mMainTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
            mLastPriceTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
            mPriceChangeTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
        } else {
            mLastPriceTextPaint.setColor(getColor(R.color.es_blueTextColor));
            mPriceChangeTextPaint.setColor(getColor(R.color.es_blueTextColor));
            mMainTextPaint.setColor(getColor(R.color.es_blueTextColor));
        }
        // Restores the base text sizes on every pass, because the shared paints are handed to
        // fixTextSize and given explicit sizes further down, and those sizes would otherwise carry
        // into the next frame.
        setTextSize();

        canvas.drawRect(0, 0, (int) mWidth, (int) mHeight, mBackgroundTipPaint);

        // The right half begins at mWidth/2 plus a margin and holds the last price and the change.
        // The left half is split into three rows for sell, buy and position, and its vertical
        // divider sits at widthStart.
        float leftStart = getResources().getDimension(R.dimen.x28) + mWidth / 2;
        float widthStart = getResources().getDimension(R.dimen.x540);
        int rightStart = (int) getResources().getDimension(R.dimen.x100);
        float rightEnd = getResources().getDimension(R.dimen.x40);
        float heightEnd = mHeight - getResources().getDimension(R.dimen.x70);
        // vertical padding of each text row
        float heightPadding = (mHeight / 3 - getResources().getDimension(R.dimen.x30)) / 2;

        //最新价
        String lastPriceText = mBetData.getLastPriceString();
        // In portrait, setTextSize already gave this paint the x86 size, so the font metrics read
        // before the explicit size below agree with the size used for drawing.
        float baseLineLastPrice = getTextBaseLine(getResources().getDimension(R.dimen.y14), heightEnd, mLastPriceTextPaint.getFontMetrics());
        mLastPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x86));
        canvas.drawText(lastPriceText, leftStart, baseLineLastPrice, mLastPriceTextPaint);

        // The arrow starts x30 past the right end of the last-price text, so its position moves
        // with the width of the price string.
        float leftPrice = leftStart + mLastPriceTextPaint.measureText(lastPriceText) + getResources().getDimension(R.dimen.x30);
        drawIcon(canvas, leftPrice, baseLineLastPrice);
        //涨跌幅
        String priceChange = mBetData.getPriceChangeString(
                EsSPHelper.getPriceCalculateMethod(getContext()));
        String priceChangePercentage = mBetData.getPriceChangePercentageString(
                EsSPHelper.getPriceCalculateMethod(getContext()));
        // The change row fills the band below heightEnd, inset by heightPadding at both ends.
        float baseLinePriceChange = getTextBaseLine(heightEnd + heightPadding,
                mHeight - heightPadding, mPriceChangeTextPaint.getFontMetrics());

        // Price change and percentage share mPriceChangeTextPaint, so the size fitted to the
        // percentage (at most x50, within half the width minus x33) also applies to the change
        // value drawn before it.
        fixTextSize(mPriceChangeTextPaint, priceChangePercentage, getResources().getDimension(R.dimen.x50),
               (mWidth / 2 - getResources().getDimension(R.dimen.x33)));
        float changesSpacing = getResources().getDimension(R.dimen.x5);
        canvas.drawText(priceChange, leftStart + changesSpacing, baseLinePriceChange, mPriceChangeTextPaint);
        // The percentage sits after the measured change text plus rightEnd, so a longer change
        // value pushes it right.
        canvas.drawText(priceChangePercentage, leftStart + mPriceChangeTextPaint.measureText(priceChange) + rightEnd, baseLinePriceChange, mPriceChangeTextPaint);

        //边距
        float filletStart = getResources().getDimension(R.dimen.x12);
        float filletSell = getResources().getDimension(R.dimen.x20);
        int textSize = (int) getResources().getDimension(R.dimen.x233);
        float averageHeight = mHeight / 3;
        float width_space = getResources().getDimension(R.dimen.x170);

        // 卖
        String text_price_sell = getResources().getString(R.string.es_quote_price_sell);
        // The label band is the first third of the height, inset by heightPadding.
        float baseLineSell = getTextBaseLine(heightPadding, averageHeight - heightPadding, mSubTextPaint.getFontMetrics());
        canvas.drawText(text_price_sell, filletStart, baseLineSell, mSubTextPaint);
        String text_price_sell_price = mBetData.getSellPriceString();

        // The price is right-aligned to mWidth/2 - width_space; its allowed width is the space
        // from the left margin to that edge, less the width of the label.
        fixTextSize(mMainTextPaint, text_price_sell_price, mTextSize, (mWidth / 2 - width_space - filletStart - mSubTextPaint.measureText(text_price_sell)));
        canvas.drawText(text_price_sell_price, (mWidth / 2 - width_space) - mMainTextPaint.measureText(text_price_sell_price), baseLineSell, mMainTextPaint);
        //买
        String text_price_buy = getResources().getString(R.string.es_quote_price_buy);
        float baseLineBuy = getTextBaseLine(averageHeight + heightPadding, averageHeight * 2 - heightPadding, mSubTextPaint.getFontMetrics());
        canvas.drawText(text_price_buy, filletStart, baseLineBuy, mSubTextPaint);
        String text_price_buy_price = mBetData.getBuyPriceString();
        fixTextSize(mMainTextPaint, text_price_buy_price, mTextSize, (mWidth / 2 - width_space - filletStart - mSubTextPaint.measureText(text_price_buy)));
        canvas.drawText(text_price_buy_price, (mWidth / 2 - width_space) - mMainTextPaint.measureText(text_price_buy_price), baseLineBuy, mMainTextPaint);
        //持仓
        String text_qty_inventory = getResources().getString(R.string.es_quote_qty_inventory);
        float baseLineInventory = getTextBaseLine(averageHeight * 2 + heightPadding, averageHeight * 3 - heightPadding, mSubTextPaint.getFontMetrics());
        canvas.drawText(text_qty_inventory, filletStart, baseLineInventory, mSubTextPaint);
        // Quantities go through EsQuoteUtil.dealLargeQty with 2 as its last argument, the same as
        // every other quantity in this view.
        String text_qty_inventory_qty = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getPosition(), 2);
        fixTextSize(mMainTextPaint, text_qty_inventory_qty, mTextSize, (mWidth / 2 - width_space - filletStart - mSubTextPaint.measureText(text_qty_inventory)));
        // This left edge of the position value is kept for the width limit of the sell quantity
        // below.
        float x_left_ = (mWidth / 2 - width_space) - mMainTextPaint.measureText(text_qty_inventory_qty);
        canvas.drawText(text_qty_inventory_qty, x_left_, baseLineInventory, mMainTextPaint);

        String text_qty_price_sell_qty = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getSellQty(), 2);

        // An implied quantity is marked by a leading "*", which adds to the text measured for
        // right alignment.
        if (mBetData.isSellQtyImplied()) {
            text_qty_price_sell_qty = "*" + text_qty_price_sell_qty;
        }

        baseLineSell = getTextBaseLine(0, averageHeight, mSubTextPaint.getFontMetrics());
        float x_left = mWidth / 2 - filletSell;
        fixTextSize(mMainTextPaint, text_qty_price_sell_qty, mTextSize, (x_left - x_left_ - mSubTextPaint.measureText(text_qty_inventory)));
        canvas.drawText(text_qty_price_sell_qty, x_left - mQtyTextPaint.measureText(text_qty_price_sell_qty), baseLineSell, mQtyTextPaint);

        String text_qty_price_buy_qty = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getBuyQty(), 2);

        if (mBetData.isBuyQtyImplied()) {
            text_qty_price_buy_qty = "*" + text_qty_price_buy_qty;
        }

        baseLineBuy = getTextBaseLine(averageHeight, averageHeight * 2, mSubTextPaint.getFontMetrics());
        // The buy quantity is right-aligned to the same edge, mWidth/2 - filletSell, as the sell
        // quantity.
        canvas.drawText(text_qty_price_buy_qty, mWidth / 2 - filletSell - mQtyTextPaint.measureText(text_qty_price_buy_qty), baseLineBuy, mQtyTextPaint);

        // Today's change in position is the current position minus the previous one; for example
        // 1200 - 1000 = 200. BigInteger cannot overflow, and the result is negative when the
        // position shrank.
        BigInteger today_qty_num = mBetData.getPosition().subtract(mBetData.getPrePositionQty());
        String new_deal_qty = EsQuoteUtil.dealLargeQty(getContext(), today_qty_num, 2);
        baseLineInventory = getTextBaseLine(averageHeight * 2, averageHeight * 3, mSubTextPaint.getFontMetrics());
        x_left = mWidth / 2 - filletSell;
        // The allowed width x170 - filletSell is exactly the gap between the price edge (mWidth/2
        // - width_space) and the quantity edge (mWidth/2 - filletSell).
        fixTextSize(mQtyTextPaint, new_deal_qty, mTextSize, (getResources().getDimension(R.dimen.x170) - filletSell));
        canvas.drawText(new_deal_qty, x_left - mQtyTextPaint.measureText(new_deal_qty), baseLineInventory, mQtyTextPaint);

        // One vertical divider at widthStart, then horizontal lines at each third; the last one,
        // at averageHeight * 3, lies on the bottom edge.
        canvas.drawLine(widthStart, 0, widthStart, mHeight, mDivideLinePaint);
        canvas.drawLine(0, averageHeight, widthStart, averageHeight, mDivideLinePaint);
        canvas.drawLine(0, averageHeight * 2, widthStart, averageHeight * 2, mDivideLinePaint);
        canvas.drawLine(0, averageHeight * 3, widthStart, averageHeight * 3, mDivideLinePaint);
    }

    /**
     * Draws a filled arrow next to the last price. For a rise, the stem runs from the baseline up
     * to upHeadBase and the triangular head ends in a tip arrowHeight above the baseline. For a
     * fall, the stem hangs from arrowHeight down to downHeadBase and the tip is on the baseline.
     * With widths resolving to 30, 7 and 16, the stem spans x+7 to x+23 inside a head from x to
     * x+30 with its tip at x+15. For a flat price the path stays empty and nothing shows.
     */
    private void drawIcon(Canvas canvas, float leftPrice, float baseLineLastPrice) {
        float arrowWidth = getResources().getDimension(R.dimen.x30);
        float stemOffset = getResources().getDimension(R.dimen.x7);
        float stemWidth = getResources().getDimension(R.dimen.x16);
        float arrowHeight = getResources().getDimension(R.dimen.x42);
        float upHeadBase = getResources().getDimension(R.dimen.x23);
        float downHeadBase = getResources().getDimension(R.dimen.x19);
        // A copy keeps the arrow in the price color without changing the shared paint.
        Paint localPaint = new Paint(mLastPriceTextPaint);
        Path path = new Path();
        if (mBetData != null) {
            if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) > 0) {
                path.moveTo(leftPrice, baseLineLastPrice - upHeadBase);
                path.lineTo(leftPrice + stemOffset, baseLineLastPrice - upHeadBase);
                path.lineTo(leftPrice + stemOffset, baseLineLastPrice);
                path.lineTo(leftPrice + stemOffset + stemWidth, baseLineLastPrice);
                path.lineTo(leftPrice + stemOffset + stemWidth, baseLineLastPrice - upHeadBase);
                path.lineTo(leftPrice + arrowWidth, baseLineLastPrice - upHeadBase);
                path.lineTo(leftPrice + arrowWidth / 2, baseLineLastPrice - arrowHeight);
                path.close();
            } else if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) < 0){
                path.moveTo(leftPrice, baseLineLastPrice - downHeadBase);
                path.lineTo(leftPrice + stemOffset, baseLineLastPrice - downHeadBase);
                path.lineTo(leftPrice + stemOffset, baseLineLastPrice - arrowHeight);
                path.lineTo(leftPrice + stemOffset + stemWidth, baseLineLastPrice - arrowHeight);
                path.lineTo(leftPrice + stemOffset + stemWidth, baseLineLastPrice - downHeadBase);
                path.lineTo(leftPrice + arrowWidth, baseLineLastPrice - downHeadBase);
                path.lineTo(leftPrice + arrowWidth / 2, baseLineLastPrice);
                path.close();
            }
            canvas.drawPath(path, localPaint);
        }
    }

    private void drawFullView(Canvas canvas) {
        // The background is painted before the null check, so the area is cleared even when there
        // is no data.
        canvas.drawRect(0, 0, (int) mWidth, (int) mHeight, mBackgroundPaint);

        if (mBetData == null) {
            return;
        }

        // Landscape uses a 16-column by 2-row grid. For example, with mWidth 1600 each column is
        // 100, so the last price sits at x=300, the sell label at 600, the sell price at 700, the
        // sell quantity at 1000 and the position at 1300.
        float averageWidth = mWidth / 16;
        float averageHeight = mHeight / 2;

        Contract contract = EsKLineData.getInstance().getContract();
        String contractName = null;
        if (contract != null) {
            contractName = contract.getContractName();
        }
        // The contract name is optional; when present it is fitted to the first three columns of
        // the top row.
        if (contractName != null) {
            fixTextSize(mTitleTextPaint, contractName, mTextSize, averageWidth * 3);

            canvas.drawText(contractName, 0, getTextBaseLine(0, averageHeight,
                    mTitleTextPaint.getFontMetrics()), mTitleTextPaint);
        }

        if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) == 0) {
            setTextColor(0);
        }else {
            setTextColor(mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())));
        }
        // The lower row reuses this offset shifted by averageHeight; for example, with mHeight 120
        // a top baseline of 40 gives a bottom baseline of 100.
        float baseLineUp = getTextBaseLine(0, averageHeight, mMainTextPaint.getFontMetrics());

        // Draw last price
        String lastPriceText = mBetData.getLastPriceString();
        canvas.drawText(lastPriceText, averageWidth * 3, baseLineUp, mMainTextPaint);

        // Draw price change
        String text = mBetData.getPriceChangeString(
                EsSPHelper.getPriceCalculateMethod(getContext()))
                + " / " + mBetData.getPriceChangePercentageString(
                EsSPHelper.getPriceCalculateMethod(getContext()));

        // Only the combined change text is fitted to three columns; the main paint is set back to
        // mTextSize right after, so the prices drawn later are not shrunk.
        fixTextSize(mMainTextPaint, text, mTextSize, averageWidth * 3);

        float baseLineDown = averageHeight + baseLineUp;
        canvas.drawText(text, averageWidth * 3, baseLineDown, mMainTextPaint);

        // Draw sell buy
        mMainTextPaint.setTextSize(mTextSize);

        // Draw sell price
        String text_price_sell = getResources().getString(R.string.es_quote_price_sell);
        canvas.drawText(text_price_sell, averageWidth * 6, baseLineUp, mSubTextPaint);

        String text_price_sell_price = mBetData.getSellPriceString();
        canvas.drawText(text_price_sell_price, averageWidth * 7, baseLineUp, mMainTextPaint);

        // Draw sell qty
        String text_qty_sell = getResources().getString(R.string.es_quote_qty_sell);
        canvas.drawText(text_qty_sell, averageWidth * 9, baseLineUp, mSubTextPaint);

        String text_qty_sell_qty = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getSellQty(), 2);
        canvas.drawText(text_qty_sell_qty, averageWidth * 10, baseLineUp, mMainTextPaint);

        // Draw buy
        String text_price_buy = getResources().getString(R.string.es_quote_price_buy);
        canvas.drawText(text_price_buy, averageWidth * 6, baseLineDown, mSubTextPaint);

        String text_price_buy_price = mBetData.getBuyPriceString();
        canvas.drawText(text_price_buy_price, averageWidth * 7, baseLineDown, mMainTextPaint);

        // Draw buy qty
        String text_qty_buy = getResources().getString(R.string.es_quote_qty_buy);
        canvas.drawText(text_qty_buy, averageWidth * 9, baseLineDown, mSubTextPaint);

        String text_qty_buy_qty = EsQuoteUtil.dealLargeQty(getContext(), mBetData.getBuyQty(), 2);
        canvas.drawText(text_qty_buy_qty, averageWidth * 10, baseLineDown, mMainTextPaint);

        // Draw position
        String text_qty_position = getResources().getString(R.string.es_quote_qty_inventory);
        canvas.drawText(text_qty_position, averageWidth * 12, baseLineUp, mSubTextPaint);

        String text_qty_position_qty = EsQuoteUtil.dealLargeQty(getContext(),
                mBetData.getPosition(), 2);
        canvas.drawText(text_qty_position_qty, averageWidth * 13, baseLineUp, mMainTextPaint);

        // Draw pre settle price
        String text_price_pre_settle = getResources().getString(R.string.es_quote_price_pre_settle);
        canvas.drawText(text_price_pre_settle, averageWidth * 12, baseLineDown, mSubTextPaint);

        String text_price_pre_settle_qty = mBetData.getPreSettlePriceString();
        // The pre-settle value uses the subtext paint, so it does not take the up or down color.
        canvas.drawText(text_price_pre_settle_qty, averageWidth * 13, baseLineDown, mSubTextPaint);
    }

    /**
     * Colors come through SkinCompatResources so they follow the active skin; only init calls
     * this, so they are read once for each view.
     */
    private void setThemeColor() {
        mBackgroundTipPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mBackgroundTipPaint));
        mQtyTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mQtyTextPaint));
        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mBackgroundPaint));
        mSeparatorBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mSeparatorBackgroundPaint));
        mSubTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mSubTextPaint));
        mTitleTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mTitleTextPaint));

        // Divider lines share the separator background color.
        mDivideLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_view_mSeparatorBackgroundPaint));
    }

    /**
     * Landscape uses x60 for all text; portrait uses x40 for the text and x86 for the last price.
     */
    private void setTextSize() {
        if (mIsLand) {
            mTextSize = getResources().getDimension(R.dimen.x60);
        } else {
            mTextSize = getResources().getDimension(R.dimen.x40);
            mLastPriceTextSize = getResources().getDimension(R.dimen.x86);
        }

        mQtyTextPaint.setTextSize(mTextSize);
        mMainTextPaint.setTextSize(mTextSize);
        mSubTextPaint.setTextSize(mTextSize);
        mPriceChangeTextPaint.setTextSize(mTextSize);
        mLastPriceTextPaint.setTextSize(mLastPriceTextSize);
    }

    private void setTextType() {
        mLastPriceTextPaint.setFakeBoldText(true);
    }

    /**
     * Changing the layout updates the text sizes at once and asks for a new measure, which leads
     * to the other draw branch being used.
     */
    public void setKLineViewConfiguration(boolean isLand) {
        mIsLand = isLand;
        setTextSize();

        requestLayout();
    }
}
