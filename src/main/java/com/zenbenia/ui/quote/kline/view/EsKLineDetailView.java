/*
 * Draws a table of recent trade ticks (time, price, volume, position change and an open/cover
 * label) for the contract held by the EsKLineData singleton. onMeasure sizes the title band and
 * rows for the current orientation and derives how many rows fit, and onDraw paints the background
 * and then one of two layouts. Portrait draws a single five-column table, while landscape draws
 * two five-column tables side by side, filling the left half first and then the right. Each draw
 * pulls fresh tick data from EsDataApi.getDetailData, and "--" rows are drawn when no bet data
 * exists. Paint colours and sizes are set once at construction from skin resources.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseDrawView;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsKLineDetailView extends EsBaseDrawView {
    private final static String TAG = "EsKLineDetailView";

    /**
     * Placeholder text drawn in every column of a row that has no usable tick.
     */
    private final static String DOUBLE_LINE_STRING = "--";

    /**
     * Number of data rows that fit below the title band, computed in onMeasure and reused by every
     * draw method; in landscape it is the row count per half.
     */
    private int mItemCount;
    private float mItemHigh, mTitleHigh;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemTextTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemTextPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemTextLastPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mItemTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only to measure the label column's width in drawItem; the label text itself is drawn
     * with mItemTextPaint.
     */
    private final Paint mItemOpenCoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Left inset of the first table; in landscape, mTitleLittlePadding is also the gap after the
     * centre line where the second table starts.
     */
    float mTitlePadding = getDimension(R.dimen.x20);
    float mTitleLittlePadding = getDimension(R.dimen.x10);

    public EsKLineDetailView(Context context) {
        super(context);
        init();
    }

    public EsKLineDetailView(Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineDetailView(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor so all paints get their colour, text size and stroke width
     * before the first draw.
     */
    private void init() {
        EsLog.d(TAG, "init");
        setThemeColor();
        setTextSize();
        setLineWidth();
    }

    /**
     * Only requests a redraw; onDraw refetches the contract and its ticks from the shared
     * singletons, so there is nothing to cache here.
     */
    public void updateContract() {
        invalidate();
    }

    /**
     * Row geometry depends on orientation, so it is recomputed here rather than in init.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        if (EsKLineData.getInstance().isLand()) {
            mTitleHigh = getDimension(R.dimen.x86);
            mItemHigh = getDimension(R.dimen.x80);
        } else {
            mTitleHigh = getDimension(R.dimen.x100);
            mItemHigh = getDimension(R.dimen.x82);
        }

        // Whole rows only: the cast truncates, e.g. height 1000, title 100 and row 82 give 900 /
        // 82 = 10.97, so 10 rows; a height smaller than the title band gives zero or a negative
        // count, and then no row is drawn.
        mItemCount = (int) ((mHeight - mTitleHigh) / mItemHigh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        EsLog.d(TAG, "onDraw");

        // The full background is painted first so that both layouts draw on top of it.
        canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);

        if (EsKLineData.getInstance().isLand()) {
            drawLandScapeDetails(canvas);
        } else {
            drawDetails(canvas);
        }
    }

    private void drawLandScapeDetails(Canvas canvas) {
        drawLandScapeDetailsTitle(canvas);
        drawLandScapeDetailsItem(canvas);
    }

    /**
     * Draws the title underline across the full width and a vertical divider at mid-width, then
     * the same header text for the left and right tables.
     */
    private void drawLandScapeDetailsTitle(Canvas canvas) {
        canvas.drawLine(0, 0 + mTitleHigh, mWidth, 0 + mTitleHigh, mGridPaint);
        canvas.drawLine(mWidth / 2F, 0, mWidth / 2F, mHeight, mGridPaint);

        float title_start_y = 0;
        float title_end_y = mTitleHigh;
        float baseLine = getTextBaseLine(title_start_y,
                title_end_y,
                mItemTextPaint.getFontMetrics());

        // Width of one of the five columns in each half, e.g. a 540 half with paddings 20 and 10
        // gives (540 - 30) / 5 = 102.
        float ddd = (mWidth / 2F - mTitlePadding - mTitleLittlePadding) / 5;

        drawTitleColumn(canvas,
                mTitlePadding,
                baseLine,
                ddd);
        drawTitleColumn(canvas,
                mWidth / 2F + mTitleLittlePadding,
                baseLine,
                ddd);
    }

    /**
     * Fills the two half-width tables with ticks: list index 0 is the top row of the left half,
     * and index mItemCount is the top row of the right half.
     */
    private void drawLandScapeDetailsItem(Canvas canvas) {
        float item_start_y =  mTitleHigh;
        float item_end_y =  mTitleHigh + mItemHigh;
        float item_baseLine = getTextBaseLine(item_start_y,
                item_end_y,
                mItemTextPaint.getFontMetrics());
        // Must match the column width used by the header in drawLandScapeDetailsTitle so that
        // values line up under their titles.
        float item_column = (mWidth / 2F - mTitlePadding - mTitleLittlePadding) / 5;
        QuoteBetData betData = EsKLineData.getInstance().getBetData();
        // Without bet data, every row of both halves shows "--" placeholders.
        if (betData == null) {
            for (int i = 0; i < mItemCount; i++) {
                drawItem(canvas,
                        mTitlePadding,
                        item_column,
                        item_baseLine,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING);
                drawItem(canvas,
                        mWidth / 2F + mTitleLittlePadding,
                        item_column,
                        item_baseLine,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING);
                item_baseLine += mItemHigh;
            }
        } else {
            Contract contract = EsKLineData.getInstance().getContract();
            // Two halves of rows plus one extra entry; the extra, last entry is never drawn and
            // serves only as the previous tick for the row above it, e.g. 5 rows per half fetch 11
            // entries and draw indices 0 to 9.
            int totalDetailCount = mItemCount * 2 + 1;
            List<HisDetailData> hisDetailData = EsDataApi.getDetailData(contract, totalDetailCount);
            // An empty or missing list leaves the rows blank (background only), unlike the "--"
            // rows drawn when bet data is absent.
            if (hisDetailData == null || hisDetailData.isEmpty()) {
                return;
            }
            HisDetailData beforeBetDetail = null;

            // Starts one row below the bottom of the right half, because the loop subtracts a row
            // height before each use.
            float columnY = item_baseLine + mItemHigh * (mItemCount + 1);
            int displayIndex = totalDetailCount - 1;
            boolean isFirst = false;

            // The trading date used to filter rows is the later of the bet data's date
            // (milliseconds from Date.getTime) and the first tick's trade date.
            HisDetailData betTitleDetailData = hisDetailData.get(0);
            long tradeDayLong = betData.getTradeDate().getTime();
            if (betTitleDetailData != null) {
                if (betTitleDetailData.getTradeDate() > tradeDayLong) {
                    tradeDayLong = betTitleDetailData.getTradeDate();
                }
            }

            // Walks from the oldest fetched index back to 0 so that beforeBetDetail always holds
            // the entry at index i + 1, the tick compared against the current one.
            for (int i = displayIndex; i >= 0; i--) {
                // On the first index that belongs to the left half (i = mItemCount - 1), the y
                // position is reset to one row below the left half's bottom, e.g. with 5 rows, i =
                // 4 lands on the fifth row and i = 0 on the first.
                if (!isFirst && i <= mItemCount - 1) {
                    isFirst = true;
                    columnY =  item_baseLine + mItemHigh * mItemCount;
                }

                columnY -= mItemHigh;

                HisDetailData currentDetailData = hisDetailData.get(i);

                // The entry at displayIndex only seeds beforeBetDetail; nothing is drawn for it.
                if (i != displayIndex) {
                    // A tick from another trading date is shown as "--" unless the contract is
                    // foreign, in which case the date is not checked.
                    if (null != currentDetailData && (currentDetailData.getTradeDate() == tradeDayLong
                            || contract.isForeignContract())) {

                        String time = EsDataApi.formatTime(currentDetailData.getDateTimeStamp().toString(), 21);

                        double beforePrice;
                        // With no previous tick, the row is compared with its own price, so a zero
                        // position change then gets the es_kline_view_quotes_chg label.
                        if (null == beforeBetDetail) {
                            beforePrice = currentDetailData.getLastPrice();
                        } else {
                            beforePrice = beforeBetDetail.getLastPrice();
                        }

                        double currentPrice = currentDetailData.getLastPrice();
                        long volume = currentDetailData.getLastQty();
                        int openCover = currentDetailData.getPositionChg();

                        String openCoverText;
                        // A positive change equal to the volume gets the plain open label;
                        // otherwise the label depends on whether the price is below the previous
                        // tick's sell price, or below its own sell price when there is no previous
                        // tick.
                        if (openCover > 0) {
                            if (volume == Math.abs(openCover)) {
                                openCoverText = getString(R.string.es_kline_view_quotes_open);
                            } else {
                                if (null != beforeBetDetail) {
                                    if (currentPrice < beforeBetDetail.getSellPrice()) {
                                        openCoverText = getString(R.string.es_kline_view_quotes_ask_open);
                                    } else {
                                        openCoverText = getString(R.string.es_kline_view_quotes_bid_open);
                                    }
                                } else if (currentPrice < currentDetailData.getSellPrice()) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_ask_open);
                                } else {
                                    openCoverText = getString(R.string.es_kline_view_quotes_bid_open);
                                }
                            }
                        } else if (openCover < 0) {
                            if (volume == Math.abs(openCover)) {
                                openCoverText = getString(R.string.es_kline_view_quotes_offset);
                            } else {
                                if (null != beforeBetDetail) {
                                    if (currentPrice > beforeBetDetail.getBuyPrice()) {
                                        openCoverText = getString(R.string.es_kline_view_quotes_ask_offset);
                                    } else {
                                        openCoverText = getString(R.string.es_kline_view_quotes_bid_offset);
                                    }
                                } else if (currentPrice > currentDetailData.getBuyPrice()) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_ask_offset);
                                } else {
                                    openCoverText = getString(R.string.es_kline_view_quotes_bid_offset);
                                }
                            }
                        } else {
                            if (currentPrice > beforePrice) {
                                openCoverText = getString(R.string.es_kline_view_quotes_big_chg);
                            } else if (currentPrice < beforePrice) {
                                openCoverText = getString(R.string.es_kline_view_quotes_ask_chg);
                            } else {
                                openCoverText = getString(R.string.es_kline_view_quotes_chg);
                            }
                        }

                        // The price column's colour follows the sign of this tick's difference as
                        // computed by the bet data with the user's price calculation setting.
                        setTextColor(betData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(getContext()),
                                currentPrice), mItemTextPricePaint);
                        // Sets the colour of mItemTextLastPaint, which drawItem uses for the
                        // volume column.
                        setLastColor(currentDetailData);

                        // Indices below mItemCount go to the left half and the rest go to the
                        // right half, which matches the columnY reset above.
                        if (i <= mItemCount - 1) {
                            drawItem(canvas,
                                    mTitlePadding,
                                    item_column,
                                    columnY,
                                    time,
                                    betData.price2String(currentPrice),
                                    Long.toString(volume),
                                    "" + openCover,
                                    openCoverText);
                        } else {
                            drawItem(canvas,
                                    mWidth / 2F + mTitleLittlePadding,
                                    item_column,
                                    columnY,
                                    time,
                                    betData.price2String(currentPrice),
                                    Long.toString(volume),
                                    "" + openCover,
                                    openCoverText);
                        }
                    } else {
                        if (currentDetailData != null)
                            EsLog.d(TAG, "trade date = " + currentDetailData.getTradeDate() +
                                ", trade day =" + betData.getTradeDay());
                        if (i <= mItemCount - 1) {
                            drawItem(canvas,
                                    mTitlePadding,
                                    item_column,
                                    columnY,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING);
                        } else {
                            drawItem(canvas,
                                    mWidth / 2F + mTitleLittlePadding,
                                    item_column,
                                    columnY,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING);
                        }
                    }
                }

                // Updated even when the entry is null, so a null entry makes the next row fall
                // back to comparing with itself.
                beforeBetDetail = currentDetailData;
            }
        }
    }

    /**
     * Colours the volume text by where the last price sits against the bid/ask midpoint, compared
     * as 2 * last < bid + ask to avoid division: bid 100, ask 102 and last 100 give 200 < 202, so
     * the down colour is used; a last price at or above the midpoint gets the up colour.
     */
    private void setLastColor(HisDetailData detailData) {
        if(detailData != null && mItemTextLastPaint != null) {
            if((detailData.getLastPrice() * 2) < (detailData.getBuyPrice() + detailData.getSellPrice())) {
                mItemTextLastPaint.setColor(SkinCompatResources.getColor(getContext(),
                        R.color.es_priceDownColor));
            } else {
                mItemTextLastPaint.setColor(SkinCompatResources.getColor(getContext(),
                        R.color.es_kline_main_draw_price_up_green));
            }
        }

    }

    /**
     * The time title is left-aligned at start_x; each other title is right-aligned at the right
     * edge of its column, start_x + k * column_dis for k = 2 to 5, so column 1 spans two column
     * widths.
     */
    private void drawTitleColumn(Canvas canvas,
                                 float start_x,
                                 float y,
                                 float column_dis) {

        String title = getString(R.string.es_kline_view_quotes_tick_time);
        canvas.drawText(title, start_x, y, mTitleTextPaint);

        title = getString(R.string.es_kline_view_quotes_tick_price);
        canvas.drawText(title,
                start_x + column_dis * 2 - getTextWidth(mTitleTextPaint, title),
                y,
                mTitleTextPaint);

        title = getString(R.string.es_kline_view_quotes_tick_vol);
        canvas.drawText(title,
                start_x + column_dis * 3 - getTextWidth(mTitleTextPaint, title),
                y,
                mTitleTextPaint);

        title = getString(R.string.es_kline_view_quotes_tick_hold_chg);
        canvas.drawText(title,
                start_x + column_dis * 4 - getTextWidth(mTitleTextPaint, title),
                y,
                mTitleTextPaint);

        title = getString(R.string.es_kline_view_quotes_tick_offset);
        canvas.drawText(title,
                start_x + column_dis * 5 - getTextWidth(mTitleTextPaint, title),
                y,
                mTitleTextPaint);
    }

    /**
     * Portrait layout: one header and one column of rows across the full width, with no vertical
     * divider.
     */
    private void drawDetails(Canvas canvas) {
        drawDetailsTitle(canvas);
        drawDetailsItem(canvas);
    }

    private void drawDetailsTitle(Canvas canvas) {
        canvas.drawLine(0, 0 + mTitleHigh, mWidth, 0 + mTitleHigh, mGridPaint);

        float title_start_y = 0;
        float title_end_y = mTitleHigh;
        float baseLine = getTextBaseLine(title_start_y,
                title_end_y,
                mItemTextPaint.getFontMetrics());

        // The column width uses the full width minus padding on both sides, and drawDetailsItem
        // must compute it the same way.
        drawTitleColumn(canvas,
                mTitlePadding,
                baseLine,
                (mWidth - mTitlePadding * 2) / 5);
    }

    /**
     * Same row logic as the landscape version, but with a single table: it fetches mItemCount + 1
     * ticks and draws indices 0 to mItemCount - 1 from top to bottom.
     */
    private void drawDetailsItem(Canvas canvas) {
        float item_start_y =  mTitleHigh;
        float item_end_y =  mTitleHigh + mItemHigh;
        float item_baseLine = getTextBaseLine(item_start_y,
                item_end_y,
                mItemTextPaint.getFontMetrics());
        float item_column = (mWidth - mTitlePadding * 2) / 5;

        QuoteBetData betData = EsKLineData.getInstance().getBetData();

        if (betData == null) {
            for (int i = 0; i < mItemCount; i++) {
                drawItem(canvas,
                        mTitlePadding,
                        item_column,
                        item_baseLine,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING,
                        DOUBLE_LINE_STRING);
                item_baseLine += mItemHigh;
            }
        } else {
            Contract contract = EsKLineData.getInstance().getContract();
            // The extra entry at index mItemCount is fetched only to act as the previous tick for
            // the bottom row.
            List<HisDetailData> hisDetailData = EsDataApi.getDetailData(contract, mItemCount + 1);
            // An empty or missing list leaves the rows blank instead of showing placeholders.
            if (hisDetailData != null && hisDetailData.size() > 0) {
                HisDetailData beforeBetDetail = null;

                // Starts one row below the last row; the first iteration lands on row mItemCount,
                // which is skipped, and index 0 ends on the top row at item_baseLine.
                float columnY = item_baseLine + mItemHigh * (mItemCount + 1);
                int displayIndex = mItemCount;

                HisDetailData betTitleDetailData = hisDetailData.get(0);
                long tradeDayLong = betData.getTradeDate().getTime();
                if (betTitleDetailData != null) {
                    if (betTitleDetailData.getTradeDate() > tradeDayLong) {
                        tradeDayLong = betTitleDetailData.getTradeDate();
                    }
                }

                // Descending order keeps beforeBetDetail pointing at index i + 1, as in the
                // landscape loop.
                for (int i = displayIndex; i >= 0; i--) {
                    columnY -= mItemHigh;

                    HisDetailData currentDetailData = hisDetailData.get(i);

                    if (i != displayIndex) {
                        // The trading-date filter uses tradeDayLong, not getTradeDay; a foreign
                        // contract shows every tick whatever its date.
                        if (null != currentDetailData && (currentDetailData.getTradeDate() == tradeDayLong
                                || contract.isForeignContract())) {
                            String time = EsDataApi.formatTime(
                                    currentDetailData.getDateTimeStamp().toString(),
                                    21);

                            double beforePrice;
                            if (null == beforeBetDetail) {
                                beforePrice = currentDetailData.getLastPrice();
                            } else {
                                beforePrice = beforeBetDetail.getLastPrice();
                            }

                            double currentPrice = currentDetailData.getLastPrice();
                            long volume = currentDetailData.getLastQty();
                            int openCover = currentDetailData.getPositionChg();

                            String openCoverText;
                            // The label rules match the landscape version: the plain label when
                            // the size of the change equals the volume, otherwise a comparison
                            // with the previous tick's sell (opening) or buy (offset) price.
                            if (openCover > 0) {
                                if (volume == Math.abs(openCover)) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_open);
                                } else {
                                    if (null != beforeBetDetail) {
                                        if (currentPrice < beforeBetDetail.getSellPrice()) {
                                            openCoverText = getString(R.string.es_kline_view_quotes_ask_open);
                                        } else {
                                            openCoverText = getString(R.string.es_kline_view_quotes_bid_open);
                                        }
                                    } else if (currentPrice < currentDetailData.getSellPrice()) {
                                        openCoverText = getString(R.string.es_kline_view_quotes_ask_open);
                                    } else {
                                        openCoverText = getString(R.string.es_kline_view_quotes_bid_open);
                                    }
                                }
                            } else if (openCover < 0) {
                                if (volume == Math.abs(openCover)) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_offset);
                                } else {
                                    if (null != beforeBetDetail) {
                                        if (currentPrice > beforeBetDetail.getBuyPrice()) {
                                            openCoverText = getString(R.string.es_kline_view_quotes_ask_offset);
                                        } else {
                                            openCoverText = getString(R.string.es_kline_view_quotes_bid_offset);
                                        }
                                    } else if (currentPrice > currentDetailData.getBuyPrice()) {
                                        openCoverText = getString(R.string.es_kline_view_quotes_ask_offset);
                                    } else {
                                        openCoverText = getString(R.string.es_kline_view_quotes_bid_offset);
                                    }
                                }
                            } else {
                                if (currentPrice > beforePrice) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_big_chg);
                                } else if (currentPrice < beforePrice) {
                                    openCoverText = getString(R.string.es_kline_view_quotes_ask_chg);
                                } else {
                                    openCoverText = getString(R.string.es_kline_view_quotes_chg);
                                }
                            }

                            // The price colour is set per row because the paint is shared;
                            // placeholder rows keep whatever colour the last drawn tick left on
                            // it.
                            setTextColor(betData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(getContext()),
                                    currentPrice), mItemTextPricePaint);
                            setLastColor(currentDetailData);

                            drawItem(canvas,
                                    mTitlePadding,
                                    item_column,
                                    columnY,
                                    time,
                                    betData.price2String(currentPrice),
                                    Long.toString(volume),
                                    "" + openCover,
                                    openCoverText);
                        } else {
                            if (currentDetailData != null)
                                EsLog.d(TAG, "trade date = " + currentDetailData.getTradeDate() +
                                        ", trade day =" + betData.getTradeDay());
                            drawItem(canvas,
                                    mTitlePadding,
                                    item_column,
                                    columnY,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING,
                                    DOUBLE_LINE_STRING);
                        }
                    }

                    // Carries this entry, even if null, to be the comparison tick for the next,
                    // lower index.
                    beforeBetDetail = currentDetailData;
                }
            }
        }
    }

    /**
     * Draws one row: time is left-aligned at start_x, and the other four values are right-aligned
     * at start_x + k * column_dis, matching drawTitleColumn so each value sits under its title.
     */
    private void drawItem(Canvas canvas,
                          float start_x,
                          float column_dis,
                          final float item_baseLine,
                          String time,
                          String price,
                          String volume,
                          String openCoverSum,
                          String openCoverText) {
        canvas.drawText(time, start_x, item_baseLine, mItemTextTimePaint);

        canvas.drawText(price,
                start_x + column_dis * 2 - getTextWidth(mItemTextPricePaint, price),
                item_baseLine,
                mItemTextPricePaint);
        canvas.drawText(volume,
                start_x + column_dis * 3 - getTextWidth(mItemTextLastPaint, volume),
                item_baseLine,
                mItemTextLastPaint);
        canvas.drawText(openCoverSum,
                start_x + column_dis * 4 - getTextWidth(mItemTextPaint, openCoverSum),
                item_baseLine,
                mItemTextPaint);
        canvas.drawText(openCoverText,
                start_x + column_dis * 5 - getTextWidth(mItemOpenCoverPaint, openCoverText),
                item_baseLine,
                mItemTextPaint);
    }

    /**
     * Maps the sign of a price difference to a colour: zero uses the time text colour, positive
     * uses the up colour and negative uses the down colour.
     */
    private void setTextColor(double price, Paint paint) {
        paint.setColor(price == 0 ?
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mItemTextTimePaint) :
                price > 0 ? SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green) :
                        price < 0 ? SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor) : 0);
    }

    /**
     * Every text paint gets the same size, so title and row baselines computed from mItemTextPaint
     * metrics suit all of them.
     */
    private void setTextSize() {
        mTitleTextPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        mItemTextPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        mItemOpenCoverPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        mItemTextTimePaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        mItemTextPricePaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
        mItemTextLastPaint.setTextSize(getDimension(R.dimen.es_kline_text_size));
    }

    /**
     * Colours are read through SkinCompatResources so they follow the active skin, except the
     * price and volume paints, which start at a default colour and are recoloured for each row
     * during drawing.
     */
    private void setThemeColor() {
        mGridPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mGridPaint));
        mTitleTextPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mTitleTextPaint));
        mItemTextPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mItemTextPaint));
        mItemOpenCoverPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mItemOpenCoverPaint));
        mItemTextTimePaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mItemTextTimePaint));
        mBackgroundPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_detail_view_mBackgroundPaint));

        mItemTextPricePaint.setColor(getColor(
                R.color.es_kline_bet_view_price_default_color));
        mItemTextLastPaint.setColor(getColor(
                R.color.es_kline_bet_view_price_default_color));
    }

    /**
     * Only the grid paint draws lines (the title underline and the landscape divider), so it alone
     * needs a stroke width.
     */
    private void setLineWidth() {
        mGridPaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
    }
}
