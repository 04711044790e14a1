package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

/**
 * K 线图中一个指标的画法: 画一段、画顶部数值, 并给出纵轴范围 (主图与副图)
 */
public interface IKLineDraw {

    /**
     * Draws the piece for the point at position, located at curX. lastX is the x of position - 1,
     * which line indicators join to.
     */
    void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position);

    /**
     * Writes the indicator's header and values for position, starting at (x, y).
     */
    void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y);

    /**
     * Main-scale range covered by this point; the sub versions give the range on the sub scale.
     */
    double getMaxValue(HisQuoteData point, KLineEntity kLineEntity);

    double getMinValue(HisQuoteData point, KLineEntity kLineEntity);

    double getSubMaxValue(HisQuoteData point, KLineEntity kLineEntity);

    double getSubMinValue(HisQuoteData point, KLineEntity kLineEntity);

    boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x);

    void setLineWidth(float lineWidth);

    void setTextSize(float textSize);

    void setMinColor(int color);

    void setMidColor(int color);

    void setMaxColor(int color);

    void setFourthColor(int color);

    void setFifthColor(int color);

    void setSixthColor(int color);

    void setSeventhColor(int color);

    void setEighthColor(int color);
}
