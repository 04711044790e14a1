/*
 * Draws the main chart area: one candlestick per bar and, while the crosshair is active, a
 * floating panel of the selected bar's quote figures. drawTranslated is called per bar and hands
 * the bar's high, low, open and close to drawCandle. drawTopValue picks the landscape or portrait
 * panel builder from EsKLineData. Each builder computes the change against a reference price,
 * packs the rows as "label--value" strings, then splits them again to color and place the label
 * and the value. Most paints are shared between calls, so each drawing step resets the style or
 * color it relies on before drawing.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 主区域绘制，包括K线柱子及十字光标弹框的绘制
 * 十字光标弹框的竖屏和横屏各自单独成方法
 */

public class MainDraw implements IKLineDraw {
    /**
     * Separator between label and value inside a panel row; rows are split on it when drawn, and a
     * row that starts with it splits into an empty label plus the value.
     */
    private static final String DOUBLE_LINE_STRING = "--";

    private final Context mContext;
    /**
     * Affects rising bodies only: when false the rising body is drawn as an outline, when true it
     * is filled.
     */
    private boolean mCandleSolid = false;
    /**
     * Full body width; drawCandle puts half of it on each side of the bar's x.
     */
    private float mCandleWidth = 0;
    /**
     * Base wick width; drawCandle divides it by the view scale when the scale is 1 or more.
     */
    private float mCandleLineWidth = 0;
    /**
     * Used for rising and flat bars; its color comes from the skin resources in the constructor.
     */
    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Panel label and value paint; its color is reassigned for every row before drawing.
     */
    private final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the panel's first line; each panel draw resets its color to the skin's black,
     * replacing the value from setSelectorPriceColor.
     */
    private final Paint mSelectPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLastPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Panel fill; the frame paint below draws the border over the same rectangle.
     */
    private final Paint mSelectBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MainDraw(Context context) {
        mContext = context;

        mRedPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_price_down_green));
    }

    public void setCandleSolid(boolean candleSolid) {
        this.mCandleSolid = candleSolid;
    }

    public void setCandleWidth(float candleWidth) {
        this.mCandleWidth = candleWidth;
    }

    public void setCandleLineWidth(float candleLineWidth) {
        this.mCandleLineWidth = candleLineWidth;
    }

    /**
     * The line-color, text-size and line-width setters from IKLineDraw keep no state here; candle
     * colors come from the skin and panel colors from the selector setters.
     */
    @Override
    public void setMaxColor(int color) {

    }

    @Override
    public void setMinColor(int color) {

    }

    @Override
    public void setMidColor(int color) {

    }

    @Override
    public void setFourthColor(int color) {

    }

    @Override
    public void setFifthColor(int color) {

    }

    @Override
    public void setSixthColor(int color) {

    }

    @Override
    public void setSeventhColor(int color) {

    }

    @Override
    public void setEighthColor(int color) {

    }

    @Override
    public void setTextSize(float textSize) {

    }

    @Override
    public void setLineWidth(float lineWidth) {
    }

    /**
     * 弹框中时间的字体
     */
    public void setSelectorTextSize(float textSize) {
        mSelectTextPaint.setTextSize(textSize);
    }

    /**
     * 弹框中数值的字体
     */
    public void setSelectorPriceSize(float textSize) {
        mSelectPricePaint.setTextSize(textSize);
    }

    public void setSelectorTextColor(int textColor) {
        mSelectTextPaint.setColor(textColor);
    }

    public void setSelectorPriceColor(int textColor) {
        mSelectPricePaint.setColor(textColor);
    }

    public void setSelectorBackgroundColor(int textColor) {
        mSelectBackgroundPaint.setColor(textColor);
    }

    public void setSelectFramePaintColor(int color) {
        mSelectFramePaint.setColor(color);
    }

    public void setLastPricePaint(int color) {
        mLastPricePaint.setColor(color);
    }

    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x) {
        return false;
    }

    /**
     * 绘制k线柱子
     */
    private void drawCandle(EsKLineDayView view, Canvas canvas, float x, double maxPrice, double minPrice,
                            double openPrice, double closePrice) {
        // getMainY turns a price into a screen y, where a larger y lies lower on the screen.
        float high = (float) view.getMainY(maxPrice);
        float low = (float) view.getMainY(minPrice);
        float open = (float) view.getMainY(openPrice);
        float close = (float) view.getMainY(closePrice);

        // The view's scale factor is applied to the canvas vertically when the body is drawn
        // below.
        float yHeight = view.getScaleX();
        float lineWidth;
        //scaleX 小于1时设置固定宽度
        if (yHeight < 1) {
            lineWidth = this.mCandleLineWidth;
        } else {
            lineWidth = this.mCandleLineWidth / yHeight;
        }
        float r = mCandleWidth / 2;
        // 比较的是屏幕纵坐标
        if (open > close) {
            mRedPaint.setStrokeWidth(lineWidth);
            // Reset to FILL because an earlier hollow body may have left this shared paint in
            // STROKE style.
            mRedPaint.setStyle(Paint.Style.FILL);
            // The wick is drawn in two pieces that stop at the body edges, so a hollow body has no
            // line running through it.
            canvas.drawLine(x, high, x, close, mRedPaint);
            canvas.drawLine(x, open, x, low, mRedPaint);
            if (!mCandleSolid) {
                mRedPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.save();
            canvas.scale(1, yHeight);
            // Coordinates are divided by yHeight and then scaled back by the canvas, so they land
            // at the same screen y: with yHeight 2, a close y of 100 is drawn at 50 and shown at
            // 100.
            canvas.drawRect(x - r, close / yHeight, x + r, open / yHeight, mRedPaint);
            canvas.restore();
        } else if (open < close) {
            // This paint's style is never changed, so it keeps Paint's default FILL and falling
            // bodies are filled whatever mCandleSolid says.
            mGreenPaint.setStrokeWidth(lineWidth);
            // One wick spans the whole high-low range; the filled body then covers its middle.
            canvas.drawLine(x, high, x, low, mGreenPaint);

            canvas.save();
            canvas.scale(1, yHeight);
            // The body outline uses the unadjusted base width, while the wick above uses the
            // scaled width.
            mGreenPaint.setStrokeWidth(mCandleLineWidth);
            canvas.drawRect(x - r, open / yHeight, x + r, close / yHeight, mGreenPaint);
            canvas.restore();
        } else {
            // Open equals close: a horizontal stroke across the body width, then the full wick.
            mRedPaint.setStyle(Paint.Style.FILL);
            mRedPaint.setStrokeWidth(this.mCandleLineWidth);
            canvas.drawLine(x - r, open, x + r, close, mRedPaint);
            mRedPaint.setStrokeWidth(lineWidth);
            canvas.drawLine(x, high, x, low, mRedPaint);
        }
    }


    /**
     * 绘制横屏十字光标弹框
     */
    private void drawKLineSelectorLandscape(EsKLineDayView view, Canvas canvas) {
        /**
         * x轴偏差
         */
        float offsetX = view.getDimension(R.dimen.x3);
        /**
         * y轴偏差
         */
        float offsetY = view.getTopPadding();
        // The font height is the vertical step for each row of text.
        Paint.FontMetrics metrics = mSelectTextPaint.getFontMetrics();
        float fontHeight = metrics.descent - metrics.ascent;
        int index = view.getSelectIndex();
        HisQuoteData esEntity = (HisQuoteData) view.getItem(index);
        double currentClose = esEntity.getClosePrice();
        double currentOpen = esEntity.getOpenPrice();
        double currentMaxPrice = esEntity.getHighPrice();
        double currentMinPrice = esEntity.getLowPrice();
        double currentSettle = esEntity.getSettlePrice();
        // Chooses the reference price for the change: 0 uses the previous bar's settle, 1 its
        // close, and any other value the current open.
        int method = EsSPHelper.getPriceCalculateMethod(mContext);
        double changePrice, pre, upAndDownRate;
        HisQuoteData frontEntity = esEntity.getPreKlineEntity();
        BigInteger change = BigInteger.ZERO;
        if (frontEntity != null) {
            // pre is the previous close; setNumTextColor compares the open, high, low, close and
            // settle against it.
            pre = frontEntity.getClosePrice();

            if (method == 0) {
                changePrice = frontEntity.getSettlePrice();
            } else if (method == 1) {
                changePrice = frontEntity.getClosePrice();
            } else {
                changePrice = currentOpen;
            }
            // Change in position is the current bar's position minus the previous bar's position.
            change = esEntity.getPosition().subtract(esEntity.getPreKlineEntity().getPosition());
        } else {
            // Without a previous bar, the change is measured from the current open, pre is 0, and
            // the whole position counts as the change.
            changePrice = currentOpen;
            pre = 0;
            change = esEntity.getPosition();
        }
        double rise = currentClose - changePrice;
        double upAndDown = rise * 100;
        // Example: close 105 against a reference of 100 gives rise 5 and rate 5.0. A reference of
        // 0 makes the double division give Infinity or NaN instead of throwing.
        upAndDownRate = upAndDown / Math.abs(changePrice);

        // Holds 11 rows: the time, eight labelled figures, the position change and the settle.
        List<String> list = new ArrayList<>();
        boolean isMinPeriod = EsKLineData.getInstance().isMinTick() || EsKLineData.getInstance().isMinDayLine();
        if (isMinPeriod) {
            // Minute periods add hour and minute after the date, so this row splits into two
            // parts.
            list.add(view.getShowYearMonthTime(esEntity) + DOUBLE_LINE_STRING + view.getShowHourMinTime(esEntity));
        } else {
            list.add(view.getShowYearMonthTime(esEntity));
        }
        list.add(getString(R.string.es_quote_price_open) + DOUBLE_LINE_STRING + view.formatPrice(currentOpen));
        list.add(getString(R.string.es_quote_price_high) + DOUBLE_LINE_STRING + view.formatPrice(currentMaxPrice));
        list.add(getString(R.string.es_quote_price_low) + DOUBLE_LINE_STRING + view.formatPrice(currentMinPrice));
        list.add(getString(R.string.es_quote_price_close) + DOUBLE_LINE_STRING + view.formatPrice(currentClose));
        list.add(getString(R.string.es_quote_price_change) + DOUBLE_LINE_STRING + view.formatPrice(rise));
        list.add(getString(R.string.es_quote_price_amount_increase) + DOUBLE_LINE_STRING + view.formatPercentage(upAndDownRate));
        list.add(getString(R.string.es_quote_qty_turnover) + DOUBLE_LINE_STRING + EsQuoteUtil.dealLargeQty(view.getContext(), esEntity.getVolume()));
        list.add(getString(R.string.es_quote_qty_inventory) + DOUBLE_LINE_STRING + EsQuoteUtil.dealLargeQty(view.getContext(), esEntity.getPosition()));
        // The leading separator makes split return an empty label and the value (split drops
        // trailing empty strings). The empty label is matched below to color the value by the sign
        // of change.
        list.add(DOUBLE_LINE_STRING + EsQuoteUtil.dealLargeQty(view.getContext(), change) + DOUBLE_LINE_STRING);
        list.add(getString(R.string.es_quote_price_settle) + DOUBLE_LINE_STRING + view.formatPrice(currentSettle));

        // 绘制边框
        float panelWidth = offsetX * 2 + view.getDimension(R.dimen.y240);
        // With 11 rows the height is 14 * offsetX + 12 * fontHeight. The last baseline is at 12 *
        // offsetX + 12 * fontHeight, leaving a margin of 2 * offsetX at the bottom.
        float panelHeight = offsetX * (list.size() + 3) + fontHeight * (list.size() + 1);
        float left;
        // When the selected bar is in the right half of the view, the panel goes on the left, and
        // otherwise on the right, so it does not cover the bar.
        if (view.translateXToX(view.getX(index)) > view.getViewWidth() / 2f) {
            // 显示区域在左侧
            left = offsetX;
        } else {
            // 显示区域在右侧
            left = view.getViewWidth() - offsetX - panelWidth;
        }
        float right = left + panelWidth;
        float top = offsetY;
        float bottom = top + panelHeight;
        RectF r = new RectF(left, top, right, bottom);
        canvas.drawRect(r, mSelectBackgroundPaint);
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(r, mSelectFramePaint);
        // Baselines start one margin and one font height below the top, and each row then moves
        // down by offsetX + fontHeight.
        float y = top + offsetX;
        // 绘制时间字符串
        y += fontHeight;
        mSelectPricePaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_black));
        // The view's long-press string is the first line, above the list rows.
        String text = view.getLongPressStringValue();
        canvas.drawText(text, left + offsetX, y, mSelectPricePaint);
        for (int i = 0; i < list.size(); i++) {
            text = list.get(i);
            y += offsetX + fontHeight;
            String[] contents = text.split(DOUBLE_LINE_STRING);
            // Row 0 (time) uses the blue panel color, and all other labels use the normal text
            // color.
            if (i != 0) {
                mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_text_paint));//设置字体画板颜色
            } else {
                mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_blue));//设置字体画板颜色
            }
            // The label is drawn before the value's color is chosen, so it keeps the row color.
            canvas.drawText(contents[0], left + offsetX, y, mSelectTextPaint);
            // A row without a separator, such as the time alone, shows only its label.
            if (contents.length == 2) {
                // The value color is chosen by comparing the label with the same resource strings
                // used to build the rows, so both must come from getString.
                if (contents[0].equals(getString(R.string.es_quote_price_open))) {
                    setNumTextColor(currentOpen, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_high))) {
                    setNumTextColor(currentMaxPrice, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_low))) {
                    setNumTextColor(currentMinPrice, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_close))) {
                    setNumTextColor(currentClose, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_settle))) {
                    setNumTextColor(currentSettle, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_qty_turnover))
                    || contents[0].equals(getString(R.string.es_quote_qty_inventory))) {
                    mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_volume_inventory));
                } else if (contents[0].equals(getString(R.string.es_quote_price_change))) {
                    setPercentTextColor(rise);
                } else if (contents[0].equals(getString(R.string.es_quote_price_amount_increase))) {
                    setPercentTextColor(upAndDownRate);
                } else if ("".equals(contents[0])) {
                    setPercentTextColor(change.doubleValue());
                }
                // The value is right-aligned: its x is the panel's right edge minus the margin
                // minus the text width.
                canvas.drawText(contents[1], right - offsetX - mSelectTextPaint.measureText(contents[1]), y, mSelectTextPaint);
            }
        }
    }

    /**
     * 绘制竖屏十字光标弹框
     */
    private void drawKLineSelectorPortrait(EsKLineDayView view, Canvas canvas) {
        /**
         * x轴偏差
         */
        float offsetX = view.getDimension(R.dimen.x3);
        /**
         * y轴偏差
         */
        float offsetY = view.getTopPadding();
        Paint.FontMetrics metrics = mSelectTextPaint.getFontMetrics();
        float fontHeight = metrics.descent - metrics.ascent;
        int index = view.getSelectIndex();
        // Uses the same reference-price and change logic as the landscape panel.
        HisQuoteData currentHisQuoteData = (HisQuoteData) view.getItem(index);
        double currentClose = currentHisQuoteData.getClosePrice();
        double currentOpen = currentHisQuoteData.getOpenPrice();
        double currentMaxPrice = currentHisQuoteData.getHighPrice();
        double currentMinPrice = currentHisQuoteData.getLowPrice();
        double currentSettle = currentHisQuoteData.getSettlePrice();
        int method = EsSPHelper.getPriceCalculateMethod(mContext);

        double changePrice, pre, upAndDownRate;
        HisQuoteData frontEntity = currentHisQuoteData.getPreKlineEntity();
        BigInteger change = BigInteger.ZERO;
        if (frontEntity != null) {
            pre = frontEntity.getClosePrice();

            if (method == 0) {
                changePrice = frontEntity.getSettlePrice();
            } else if (method == 1) {
                changePrice = frontEntity.getClosePrice();
            } else {
                changePrice = currentOpen;
            }
            change = currentHisQuoteData.getPosition().subtract(currentHisQuoteData.getPreKlineEntity().getPosition());
        } else {
            changePrice = currentOpen;
            pre = 0;
            change = currentHisQuoteData.getPosition();
        }
        double rise = currentClose - changePrice;
        double upAndDown = rise * 100;
        upAndDownRate = upAndDown / Math.abs(changePrice);

        List<String> list = new ArrayList<>();
        boolean isMinPeriod = EsKLineData.getInstance().isMinTick() || EsKLineData.getInstance().isMinDayLine();
        if (isMinPeriod) {
            list.add(view.getShowYearMonthTime(currentHisQuoteData) + DOUBLE_LINE_STRING + view.getShowHourMinTime(currentHisQuoteData));
        } else {
            list.add(view.getShowYearMonthTime(currentHisQuoteData));
        }
        list.add(getString(R.string.es_quote_price_open) + DOUBLE_LINE_STRING + view.formatPrice(currentOpen));
        list.add(getString(R.string.es_quote_price_high) + DOUBLE_LINE_STRING + view.formatPrice(currentMaxPrice));
        list.add(getString(R.string.es_quote_price_low) + DOUBLE_LINE_STRING + view.formatPrice(currentMinPrice));
        list.add(getString(R.string.es_quote_price_close) + DOUBLE_LINE_STRING + view.formatPrice(currentClose));
        list.add(getString(R.string.es_quote_price_change) + DOUBLE_LINE_STRING + view.formatPrice(rise));
        list.add(getString(R.string.es_quote_price_amount_increase) + DOUBLE_LINE_STRING + view.formatPercentage(upAndDownRate));
        list.add(getString(R.string.es_quote_qty_turnover) + DOUBLE_LINE_STRING + EsQuoteUtil.dealLargeQty(view.getContext(), currentHisQuoteData.getVolume()));
        list.add(getString(R.string.es_quote_qty_inventory) + DOUBLE_LINE_STRING + EsQuoteUtil.dealLargeQty(view.getContext(), currentHisQuoteData.getPosition()));
        // Has no leading separator, so this row splits into one part and is colored in the
        // contents.length == 1 branch below.
        list.add(EsQuoteUtil.dealLargeQty(view.getContext(), change) + DOUBLE_LINE_STRING);
        list.add(getString(R.string.es_quote_price_settle) + DOUBLE_LINE_STRING + view.formatPrice(currentSettle));

        // 绘制边框
        float panelWidth = offsetX * 2 + view.getDimension(R.dimen.y190);
        // Each labelled row uses two text lines (label, then value). With 11 rows the height is 22
        // * offsetX + 22 * fontHeight - fontHeight / 2. A minute period adds one more line for the
        // split time row.
        float panelHeight = 2 * offsetX * list.size() + 2 * fontHeight * list.size() - fontHeight / 2;
        if (isMinPeriod) {
            panelHeight += fontHeight + offsetX;
        }
        float left;
        if (view.translateXToX(view.getX(index)) > view.getViewWidth() / 2f) {
            // 显示区域在左侧
            left = offsetX;
        } else {
            // 显示区域在右侧
            left = view.getViewWidth() - offsetX - panelWidth;
        }
        float right = left + panelWidth;
        float top = offsetY;
        float bottom = top + panelHeight;
        RectF r = new RectF(left, top, right, bottom);
        canvas.drawRect(r, mSelectBackgroundPaint);
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(r, mSelectFramePaint);
        float y = top + offsetX;
        // 绘制时间字符串
        y += fontHeight;
        mSelectPricePaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_black));
        String text = view.getLongPressStringValue();
        canvas.drawText(text, left + offsetX, y, mSelectPricePaint);
        for (int i = 0; i < list.size(); i++) {
            text = list.get(i);
            y += offsetX + fontHeight;
            String[] contents = text.split(DOUBLE_LINE_STRING);
            if (i != 0) {
                mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_text_paint));//设置字体画板颜色
            } else {
                mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_blue));//设置字体画板颜色
            }

            // Any one-part row takes its color from the sign of the position change before it is
            // drawn. This includes the time row when it has no separator.
            if (contents.length == 1) {
                setPercentTextColor(change.doubleValue());
            }
            canvas.drawText(contents[0], left + offsetX, y, mSelectTextPaint);
            if (contents.length == 2) {
                if (contents[0].equals(getString(R.string.es_quote_price_open))) {
                    setNumTextColor(currentOpen, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_high))) {
                    setNumTextColor(currentMaxPrice, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_low))) {
                    setNumTextColor(currentMinPrice, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_close))) {
                    setNumTextColor(currentClose, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_price_settle))) {
                    setNumTextColor(currentSettle, pre);
                } else if (contents[0].equals(getString(R.string.es_quote_qty_turnover))
                    || contents[0].equals(getString(R.string.es_quote_qty_inventory))) {
                    mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_volume_inventory));
                } else if (contents[0].equals(getString(R.string.es_quote_price_change))) {
                    setPercentTextColor(rise);
                } else if (contents[0].equals(getString(R.string.es_quote_price_amount_increase))) {
                    setPercentTextColor(upAndDownRate);
                }
                // In portrait the value goes on its own line under the label, aligned to the left.
                y += fontHeight;
                canvas.drawText(contents[1], left + offsetX, y, mSelectTextPaint);
            }
        }
    }

    /**
     * A negative value uses the green panel color; zero and positive values use red.
     */
    private void setPercentTextColor(double rise) {
        if (rise < 0) {
            mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_green));//设置字体画板颜色
        } else {
            mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_red));//设置字体画板颜色
        }
    }

    /**
     * Below the previous close uses green, otherwise red; with no previous bar pre is 0.
     */
    private void setNumTextColor(double currentOpen, double pre) {
        if (currentOpen < pre) {
            mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_green));//设置字体画板颜色
        } else {
            mSelectTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_quote_panel_red));
        }
    }

    /**
     * Resolves a label from resources; the panel builders compare row labels against these exact
     * strings.
     */
    private String getString(@StringRes int res) {
        return mContext.getResources().getString(res);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        // Each candle is drawn on its own at curX from the adapter's bar; a missing bar draws
        // nothing.
        HisQuoteData point = view.getAdapterHisQuoteData(position);
        if (point != null)
            drawCandle(view, canvas, curX, point.getHighPrice(), point.getLowPrice(), point.getOpenPrice(), point.getClosePrice());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {

        // No panel is drawn when the view has no item at this position.
        if (view.getItem(position) == null) {
            return;
        }
        // The panel appears only while the view allows the crosshair; the layout depends on the
        // landscape flag in EsKLineData.
        if (view.canDrawCross()) {
            if (EsKLineData.getInstance().isLand())
                drawKLineSelectorLandscape(view, canvas);
            else {
                drawKLineSelectorPortrait(view, canvas);
            }
        }
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        // Range queries return 0 for every bar.
        return 0;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        return 0;
    }

    @Override
    public double getSubMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        return 0;
    }

    @Override
    public double getSubMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        return 0;
    }

}
