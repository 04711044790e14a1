/*
 * Draws a read-only quote panel for the current contract onto a canvas. It lays out label and
 * value pairs from the shared EsKLineData singleton, in a two-column grid in portrait and a
 * four-column grid in landscape. Every constructor runs init, which configures the paints and then
 * pulls the current QuoteBetData through updateContract. Callers call updateContract again
 * whenever the data changes; it stores the new snapshot and requests a redraw. onMeasure picks the
 * row height and top padding from the orientation flag, and onDraw reads the same flag to choose
 * the layout, so both must see the same value.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseDrawView;

import skin.support.content.res.SkinCompatResources;

public class EsKLineBetInfoView extends EsBaseDrawView {
    private static final String TAG = "KLineBetInfoView";
    /**
     * Each paint is anti-aliased and configured once in init. mPriceTextPaint is the only one
     * recoloured while drawing, so a price takes whatever colour the most recent setTextColor call
     * left on it.
     */
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAddQtyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The quote snapshot being shown, replaced only by updateContract. Both draw methods
     * dereference it with no null check, so the singleton must supply data before the first draw.
     */
    private QuoteBetData mBetData;

    /**
     * Height of one row band in pixels, set in onMeasure according to orientation. Every row
     * offset and every separator position in the draw methods is a multiple of it.
     */
    private float mItemHigh;
    /**
     * Extra top gap added only to the first baseline; later rows inherit it through y, but the
     * separator lines do not include it.
     */
    private float mPaddingTopHigh;

    /**
     * Every constructor funnels into init, so the paints and data are ready whichever inflation
     * path creates the view.
     */
    public EsKLineBetInfoView(Context context) {
        super(context);
        init();
    }

    public EsKLineBetInfoView(Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineBetInfoView(Context context,
                              @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        EsLog.d(TAG, "init");
        // Clears the will-not-draw flag so the framework invokes onDraw; a view that keeps the
        // flag set skips its own drawing.
        setWillNotDraw(false);

        // Paint colours are read once in setThemeColor and stored as plain ints, so a later skin
        // change leaves these paints unchanged unless that setup runs again.
        setTextSize();
        setTextType();
        setThemeColor();
        setLineWidth();
        updateContract();
    }


    /**
     * Re-reads the current quote from the singleton and schedules a redraw. It does not request
     * layout, so row heights that depend on orientation only change on the next measure pass.
     */
    public void updateContract() {
        mBetData = EsKLineData.getInstance().getBetData();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as they are, whatever the mode, so under wrap_content the view
        // fills the full size the parent offers.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // 获取报价数据 Item 的高度 + 顶部内容高度
        if (EsKLineData.getInstance().isLand()) {
            mPaddingTopHigh = getDimension(R.dimen.x31);
            mItemHigh = getDimension(R.dimen.x130);
        }
        else {
            mPaddingTopHigh = getDimension(R.dimen.x5);
            mItemHigh = getDimension(R.dimen.x90);
        }

        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EsLog.d(TAG, "onDraw");

        // The orientation flag is read again at draw time. If it flips without a new measure pass,
        // this layout is drawn with the other orientation's row height.
        if (EsKLineData.getInstance().isLand()) {
            drawLandScapeView(canvas);
        } else {
            drawPortraitView(canvas);
        }
    }

    /**
     * 绘制竖屏时的报价信息内容。
     *
     * @param canvas 用于绘制的 Canvas 对象
     */
    private void drawPortraitView(Canvas canvas) {
        // The price-calculation preference is read on every draw and passed to the QuoteBetData
        // colour and change methods, so a preference change shows up on the next redraw.
        int priceMode = EsSPHelper.getPriceCalculateMethod(getContext());

        float x = 0;
        float y = 0;
        // 背景
        canvas.drawRect(x, y, mWidth, mHeight, mBackgroundPaint);
        // 第一行文字的基线位置，加上顶部留白
        y = getTextBaseLine(0, mItemHigh, mTitleTextPaint.getFontMetrics()) + mPaddingTopHigh;
        // Columns are symmetric about the centre: left labels start at x, left values end at
        // (mWidth - spaceXH) / 2, right labels start at (mWidth + spaceXH) / 2, and right values
        // end at mWidth - x. For example, with mWidth 1080 and spaceXH 48, left values end at 516
        // and right labels start at 564, leaving a 48-pixel gap centred on 540.
        x = getDimension(R.dimen.x20);
        float spaceXH = getDimension(R.dimen.x48);

        // 绘制第一组盘口或价格：卖价、卖量
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Ask), x, y, mTitleTextPaint);
        String sellPrice = mBetData.getSellPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getSellPrice()), mPriceTextPaint);
        // Values are right-aligned by subtracting their measured width from the column's right
        // edge, so numbers of different lengths line up on their last digit.
        canvas.drawText(sellPrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(sellPrice), y, mPriceTextPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Ask_qty), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String sellQty = mBetData.getSellQty().toString();
        canvas.drawText(sellQty, mWidth - x - mNumTextPaint.measureText(sellQty), y, mNumTextPaint);

        // 绘制第二组盘口或价格：买价、买量 ， y 加一个间距
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Bid), x, y, mTitleTextPaint);
        String buyPrice = mBetData.getBuyPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getBuyPrice()), mPriceTextPaint);
        canvas.drawText(buyPrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(buyPrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Bid_qty), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String buyQty = mBetData.getBuyQty().toString();
        canvas.drawText(buyQty, mWidth - x - mNumTextPaint.measureText(buyQty), y, mNumTextPaint);

        // 绘制第三组盘口或价格：最新价、最新量
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_lastPrice), x, y, mTitleTextPaint);
        String lastPrice = mBetData.getLastPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getLastPrice()), mPriceTextPaint);
        canvas.drawText(lastPrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(lastPrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_lastVol), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String lastVolume = mBetData.getLastQty().toString();
        canvas.drawText(lastVolume, mWidth - x - mNumTextPaint.measureText(lastVolume), y, mNumTextPaint);

        // 绘制第四组盘口或价格：涨跌额、涨跌幅 (y+=ItemHigh*2，中间画一条分隔线)
        y += mItemHigh * 2;
        // The separator lies at 3.5 bands, the middle of the blank band. It ignores
        // mPaddingTopHigh, which shifts only the text; with mItemHigh at 90 pixels the line would
        // be at 315.
        canvas.drawLine(x, mItemHigh * 3.5f, mWidth - x, mItemHigh * 3.5f, mGridPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Chg), x, y, mTitleTextPaint);
        String changePrice = mBetData.getPriceChangeString(priceMode);
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(changePrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(changePrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_chg_per), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String changePricePercent = mBetData.getPriceChangePercentageString(priceMode);
        // The percentage reuses the sign from priceUpOrDown, so it always matches the colour of
        // the change amount beside it.
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(changePricePercent, mWidth - x - mPriceTextPaint.measureText(changePricePercent), y, mPriceTextPaint);

        // 绘制第五组盘口或价格：总量、均价
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_volume), x, y, mTitleTextPaint);
        String totalVolume = mBetData.getTotalQty().toString();
        canvas.drawText(totalVolume, (mWidth - spaceXH) / 2 - mNumTextPaint.measureText(totalVolume), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_quote_price_avg), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String averagePrice = mBetData.getAveragePriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getAveragePrice()), mPriceTextPaint);
        canvas.drawText(averagePrice, mWidth - x - mNumTextPaint.measureText(averagePrice), y, mPriceTextPaint);

        // 绘制第六组盘口或价格：持仓量、增仓
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_OI), x, y, mTitleTextPaint);
        String totalOI = mBetData.getPosition().toString();
        canvas.drawText(totalOI, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(totalOI), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_quote_qty_add), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String increaseOI = mBetData.getAddPositionQty().toString();
        canvas.drawText(increaseOI, mWidth - x - mNumTextPaint.measureText(increaseOI), y, mNumTextPaint);


        // 绘制第七组盘口或价格：开盘价、前结算价  (y+=ItemHigh*2，中间画一条分隔线)
        y += mItemHigh * 2;
        canvas.drawLine(x, mItemHigh * 7.5f, mWidth - x, mItemHigh * 7.5f, mGridPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_open), x, y, mTitleTextPaint);
        String openPrice = mBetData.getOpenPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getOpenPrice()), mPriceTextPaint);
        canvas.drawText(openPrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(openPrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_prior_settle), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String preSettlePrice = mBetData.getPreSettlePriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getPreSettlePrice()), mPriceTextPaint);
        canvas.drawText(preSettlePrice, mWidth - x - mPriceTextPaint.measureText(preSettlePrice), y, mPriceTextPaint);

        // 绘制第八组盘口或价格：最高价、最低价
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_high), x, y, mTitleTextPaint);
        String highPrice = mBetData.getHighPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getHighPrice()), mPriceTextPaint);
        canvas.drawText(highPrice, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(highPrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_low), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String lowPrice = mBetData.getLowPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getLowPrice()), mPriceTextPaint);
        canvas.drawText(lowPrice, mWidth - x - mPriceTextPaint.measureText(lowPrice), y, mPriceTextPaint);

        // 绘制第九组盘口或价格：涨停价、跌停价
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_limit_up), x, y, mTitleTextPaint);
        String upLimit = mBetData.getLimitUpPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getLimitUpPrice()), mPriceTextPaint);
        canvas.drawText(upLimit, (mWidth - spaceXH) / 2 - mPriceTextPaint.measureText(upLimit), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_limit_down), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String lowLimit = mBetData.getLimitDownPriceString();
        setTextColor(mBetData.calculateDiffPrice(priceMode, mBetData.getLimitDownPrice()), mPriceTextPaint);
        canvas.drawText(lowLimit, mWidth - x - mPriceTextPaint.measureText(lowLimit), y, mPriceTextPaint);

        // 绘制第十组盘口或价格：合计买量，合计卖量 ,(y+=ItemHigh*2，中间画一条分隔线)
        y += mItemHigh * 2;
        canvas.drawLine(x, mItemHigh * 11.5f, mWidth - x, mItemHigh * 11.5f, mGridPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_TotalBid), x, y, mTitleTextPaint);
        // Totals are drawn with the number paint, so they keep its fixed theme colour and carry no
        // up or down colouring.
        String totalBuyVolume = mBetData.getTotalBuyPriceString();
        canvas.drawText(totalBuyVolume, (mWidth - spaceXH) / 2 - mNumTextPaint.measureText(totalBuyVolume), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_TotalAsk), (mWidth + spaceXH) / 2, y, mTitleTextPaint);
        String totalSellVolume = mBetData.getTotalSellPriceString();
        canvas.drawText(totalSellVolume, mWidth - x - mNumTextPaint.measureText(totalSellVolume), y, mNumTextPaint);
    }

    /**
     * 绘制横屏模式下的报价信息。
     *
     * @param canvas 用于绘制的 Canvas 对象
     */
    private void drawLandScapeView(Canvas canvas) {
        // 绘制中心分隔线
        canvas.drawLine(mWidth / 2f, 0, mWidth / 2f, mHeight, mGridPaint);

        // 初始化偏移值
        float y = 0;
        float x = 0;
        // Fixed offsets for the four columns. Column one runs from x to sellAsk; column two from
        // mWidth / 2 - sellXH to mWidth / 2 - sell; column three from mWidth / 2 + oiXH to mWidth
        // / 2 + oi. Column four ends its labels at mWidth - oiAddXH and its values at mWidth -
        // oiAdd. Columns one and four are pinned to the outer edges and columns two and three to
        // the centre line, so widening the view only widens the gaps beside the centre.
        float spaceXH = getDimension(R.dimen.x48);
        float sellAsk = getDimension(R.dimen.x333);
        float sellXH = getDimension(R.dimen.x382);
        float sell = getDimension(R.dimen.x90);
        float oiXH = getDimension(R.dimen.x88);
        float oi = getDimension(R.dimen.x379);
        float oiAddXH = getDimension(R.dimen.x333);
        float oiAdd = getDimension(R.dimen.x40);

        // 第一排：卖价、卖量、持仓量、增仓
        y = getTextBaseLine(0, mItemHigh, mTitleTextPaint.getFontMetrics()) + mPaddingTopHigh;
        x = getDimension(R.dimen.x40);
        // Only the change rows in landscape depend on this preference; most other landscape prices
        // are coloured by a direct difference instead.
        int priceMode = EsSPHelper.getPriceCalculateMethod(getContext());
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Ask), x, y, mTitleTextPaint);
        String sellSetA = mBetData.getSellPriceString();
        // Landscape colours most prices by their difference from the previous settlement price.
        // For example, a sell price of 101.5 against a settlement of 100 gives 1.5, which is
        // positive, so it takes the up colour; an equal price gives 0 and turns blue.
        setTextColor(mBetData.getSellPrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(sellSetA, sellAsk - mPriceTextPaint.measureText(sellSetA), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Ask_qty), mWidth / 2 - sellXH, y, mTitleTextPaint);
        String sellQuantity = mBetData.getSellQty().toString();
        canvas.drawText(sellQuantity, mWidth / 2 - sell - mNumTextPaint.measureText(sellQuantity), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_OI), mWidth / 2 + oiXH, y, mTitleTextPaint);
        String totalOI = mBetData.getPosition().toString();
        canvas.drawText(totalOI, mWidth / 2 + oi - mNumTextPaint.measureText(totalOI), y, mNumTextPaint);

        String addPosition = getString(R.string.es_quote_qty_add);
        // Column four labels are right-aligned to mWidth - oiAddXH by subtracting their measured
        // width, while the labels in the other three columns are left-aligned at their start
        // offsets.
        canvas.drawText(addPosition, mWidth - oiAddXH - mNumTextPaint.measureText(addPosition), y, mTitleTextPaint);
        String positionAdd = mBetData.getAddPositionQty().toString();
        canvas.drawText(positionAdd, mWidth - oiAdd - mNumTextPaint.measureText(positionAdd), y, mNumTextPaint);

        // 第二排：买价、买量、开盘价、前结算价
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Bid), x, y, mTitleTextPaint);
        String buySetA = mBetData.getBuyPriceString();
        setTextColor(mBetData.getBuyPrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(buySetA, sellAsk - mPriceTextPaint.measureText(buySetA), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Bid_qty), mWidth / 2 - sellXH, y, mTitleTextPaint);
        String buyQty = mBetData.getBuyQty().toString();
        canvas.drawText(buyQty, mWidth / 2 - sell - mNumTextPaint.measureText(buyQty), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_open), mWidth / 2 + oiXH, y, mTitleTextPaint);
        String openPrice = mBetData.getOpenPriceString();
        setTextColor(mBetData.getOpenPrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(openPrice, mWidth / 2 + oi - mPriceTextPaint.measureText(openPrice), y, mPriceTextPaint);

        String chartInfo = getString(R.string.es_kline_activity_bet_dialog_prior_settle);
        canvas.drawText(chartInfo, mWidth - oiAddXH - mPriceTextPaint.measureText(chartInfo), y, mTitleTextPaint);
        String strChartInfoData = mBetData.getPreSettlePriceString();
        // Passing 0 selects the blue colour, because the settlement price shown here is the
        // reference the other prices are compared against.
        setTextColor(0, mPriceTextPaint);
        canvas.drawText(strChartInfoData, mWidth - oiAdd - mPriceTextPaint.measureText(strChartInfoData), y, mPriceTextPaint);

        // 第三排：最新价、最新量、最高价、最低价
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_lastPrice), x, y, mTitleTextPaint);
        String lastPrice = mBetData.getLastPriceString();
        // The last price takes its colour from priceUpOrDown rather than from a settlement
        // difference, so it matches the change amount and percentage in the fourth row.
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(lastPrice, sellAsk - mPriceTextPaint.measureText(lastPrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_lastVol), mWidth / 2 - sellXH, y, mTitleTextPaint);
        String lastVolume = mBetData.getLastQty().toString();
        canvas.drawText(lastVolume, mWidth / 2 - sell - mNumTextPaint.measureText(lastVolume), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_high), mWidth / 2 + oiXH, y, mTitleTextPaint);
        String highPrice = mBetData.getHighPriceString();
        setTextColor(mBetData.getHighPrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(highPrice, mWidth / 2 + oi - mPriceTextPaint.measureText(highPrice), y, mPriceTextPaint);

        String low = getString(R.string.es_kline_activity_bet_dialog_low);
        canvas.drawText(low, mWidth - oiAddXH - mPriceTextPaint.measureText(low), y, mTitleTextPaint);
        String lowPrice = mBetData.getLowPriceString();
        setTextColor(mBetData.getLowPrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(lowPrice, mWidth - oiAdd - mPriceTextPaint.measureText(lowPrice), y, mPriceTextPaint);

        // 第四排：涨跌额、涨跌幅、涨停价、跌停价
        y += (mItemHigh * 1.5);
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_Chg), x, y, mTitleTextPaint);
        String priceUpAndDown = mBetData.getPriceChangeString(priceMode);
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(priceUpAndDown, sellAsk - mPriceTextPaint.measureText(priceUpAndDown), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_chg_per), mWidth / 2 - sellXH, y, mTitleTextPaint);
        String priceChangePer = mBetData.getPriceChangePercentageString(priceMode);
        setTextColor(mBetData.priceUpOrDown(priceMode), mPriceTextPaint);
        canvas.drawText(priceChangePer, mWidth / 2 - sell - mPriceTextPaint.measureText(priceChangePer), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_limit_up), mWidth / 2 + oiXH, y, mTitleTextPaint);
        String upLimit = mBetData.getLimitUpPriceString();
        // Limit prices are coloured by the sign of the value returned from their own QuoteBetData
        // methods, not by a settlement difference.
        setTextColor(mBetData.limitHighUpOrDown(), mPriceTextPaint);
        canvas.drawText(upLimit, mWidth / 2 + oi - mPriceTextPaint.measureText(upLimit), y, mPriceTextPaint);

        String downLimit = getString(R.string.es_kline_activity_bet_dialog_limit_down);
        canvas.drawText(downLimit, mWidth - oiAddXH - mPriceTextPaint.measureText(downLimit), y, mTitleTextPaint);
        String downLimitPrice = mBetData.getLimitDownPriceString();
        setTextColor(mBetData.limitLowUpOrDown(), mPriceTextPaint);
        canvas.drawText(downLimitPrice, mWidth - oiAdd - mPriceTextPaint.measureText(downLimitPrice), y, mPriceTextPaint);

        // 第五排：总量、均价、合计买量、合计卖量
        y += mItemHigh;
        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_volume), x, y, mTitleTextPaint);
        String Volume = mBetData.getTotalQty().toString();
        // Volume uses the number paint for both measuring and drawing, so it right-aligns exactly
        // at sellAsk.
        canvas.drawText(Volume, sellAsk - mNumTextPaint.measureText(Volume), y, mNumTextPaint);

        canvas.drawText(getString(R.string.es_quote_price_avg), mWidth / 2 - sellXH, y, mTitleTextPaint);
        String averagePrice = mBetData.getAveragePriceString();
        setTextColor(mBetData.getAveragePrice() - mBetData.getPreSettlePrice(), mPriceTextPaint);
        canvas.drawText(averagePrice, mWidth / 2 - sell - mPriceTextPaint.measureText(averagePrice), y, mPriceTextPaint);

        canvas.drawText(getString(R.string.es_kline_activity_bet_dialog_TotalBid), mWidth / 2 + oiXH, y, mTitleTextPaint);
        // Total bid and ask strings are right-aligned at the column three and column four value
        // edges, in the number paint's fixed colour.
        String totalBuyVolume = mBetData.getTotalBuyPriceString();
        canvas.drawText(totalBuyVolume, mWidth / 2 + oi - mNumTextPaint.measureText(totalBuyVolume), y, mNumTextPaint);

        String totalAsk = getString(R.string.es_kline_activity_bet_dialog_TotalAsk);
        canvas.drawText(totalAsk, mWidth - oiAddXH - mNumTextPaint.measureText(totalAsk), y, mTitleTextPaint);
        String totalSellVolume = mBetData.getTotalSellPriceString();
        canvas.drawText(totalSellVolume, mWidth - oiAdd - mNumTextPaint.measureText(totalSellVolume), y, mNumTextPaint);
    }

    /**
     * 设置不同价格所对应的颜色。
     *
     * @param priceMode 价格差值或状态
     * @param paint 用于绘制文本的 Paint 对象
     */
    private void setTextColor(double priceMode, Paint paint) {
        // Only the sign of the value is used: zero gives the blue text colour, a positive value
        // the skinned up colour, and a negative value the skinned down colour. NaN fails all three
        // comparisons and yields colour 0, which is fully transparent, so such text would not
        // show.
        int color = priceMode == 0 ? getColor(R.color.es_blueTextColor) :
                priceMode > 0 ? SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green) :
                        priceMode < 0 ? SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor) : 0;
        // The colour stays on the paint after this call, so every later drawText with this paint
        // uses it until the next setTextColor.
        paint.setColor(color);
    }

    /**
     * 设置文字的大小。
     */
    private void setTextSize() {
        // All four text paints share one size, so baselines computed from the title paint's font
        // metrics also line up for the value text drawn on the same row.
        mTitleTextPaint.setTextSize(getDimension(R.dimen.es_kline_bet_sub_text_size));
        mPriceTextPaint.setTextSize(getDimension(R.dimen.es_kline_bet_sub_text_size));
        mNumTextPaint.setTextSize(getDimension(R.dimen.es_kline_bet_sub_text_size));
        mAddQtyTextPaint.setTextSize(getDimension(R.dimen.es_kline_bet_sub_text_size));
    }

    /**
     * 设置文字的粗体。
     */
    private void setTextType() {
        // Fake bold thickens the glyph strokes on any typeface, so no separate bold font has to be
        // loaded.
        mPriceTextPaint.setFakeBoldText(true);
        mNumTextPaint.setFakeBoldText(true);
        mTitleTextPaint.setFakeBoldText(true);
        mAddQtyTextPaint.setFakeBoldText(true);
    }

    /**
     * 设置主题颜色。
     */
    private void setThemeColor() {
        // mPriceTextPaint gets no theme colour here, because setTextColor assigns its colour
        // before each price is drawn.
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_info_view_mGridPaint));
        mTitleTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_info_view_mTitleTextPaint));
        mNumTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_info_view_mNumTextPaint));
        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_bet_info_view_mBackgroundPaint));
    }

    /**
     * 设置网格线的线宽。
     */
    private void setLineWidth() {
        // This width applies to the horizontal separators in portrait and the vertical centre line
        // in landscape, since both are drawn with mGridPaint.
        mGridPaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
    }
}
