/*
 * Draws the ARBR indicator in a sub-chart of the k-line day view. The view calls drawTranslated
 * for each pair of neighbouring bars, passing the previous and current x, and the entities are
 * read from the view's adapter by position. drawTopValue writes one bar's values as a header row,
 * and getMaxValue and getMinValue give that bar's vertical range. mMinPaint and mMidPaint come
 * from BaseDrawInfo, and each series uses the same paint for its line and its header label, so the
 * colours match.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.Collections;
import java.util.Locale;

public class ARBRDraw extends BaseDrawInfo implements IKLineDraw {


    private static final String TAG = "ARBRDraw";

    public ARBRDraw() {
        super();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        // Position 0 has no left neighbour, so there is no segment to draw, and position - 1 is
        // never read.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // A segment is drawn only when both bars pass isARBRValid. Index 0 feeds the AR line and
        // index 1 feeds the BR line.
        if (curPoint == null || !curPoint.isARBRValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }
        if (lastPoint == null || !lastPoint.isARBRValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getARBRIndex().get(0), curX, (curPoint.getARBRIndex().get(0)));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getARBRIndex().get(1), curX, (curPoint.getARBRIndex().get(1)));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // A missing entity is replaced by an empty one instead of returning, so the header and
        // parameter text are still drawn. a and b stay 0 whenever the entity fails isARBRValid.
        if (point == null) {
            EsLog.i(TAG,"drawTopValue data is invalid, return");
            point = new KLineEntity();
        }
        double a = 0;
        double b = 0;
        if (point.isARBRValid()) {
            a = point.getARBRIndex().get(0);
            b = point.getARBRIndex().get(1);
        }

        String paramStr = getParamsString("ARBR", EsKLineData.getInstance().getParamsOfKey("ARBR"));
        // Values are formatted with two decimals, not with the contract's price precision. Each
        // label is followed by three spaces as a gap.
        String text = paramStr + "AR:" + String.format(Locale.CHINA, "%.2f", a) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // The BR label starts where the AR label ends, measured with the paint that drew it. For
        // example, an AR label 120 px wide drawn at x=10 puts BR at x=130.
        x += mMinPaint.measureText(text);
        text = "BR:" + String.format(Locale.CHINA, "%.2f", b) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {
        // An absent or empty list yields 0, so Collections.max never meets an empty list, which
        // would throw NoSuchElementException.
        if (point == null || point.getARBRIndex() == null || point.getARBRIndex().size() == 0) {
            return 0;
        }

        // The result covers every value in the list, not only the two that are drawn.
        return Collections.max(point.getARBRIndex());
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {
        if (point == null || point.getARBRIndex() == null || point.getARBRIndex().size() == 0) {
            return 0;
        }
        return Collections.min(point.getARBRIndex());
    }
}
