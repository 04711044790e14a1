/*
 * Draws a clickable view with two centred white text lines straight onto the canvas: the price
 * above the vertical middle and the title below it. setPrice and setTitle replace the text and
 * call invalidate, so the next onDraw shows it, while both constructors start with placeholder
 * strings.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;

public class EsTradeButtonPrimal extends View
{

    private String m_price;
    private String m_title;
    private Paint mPaint = new Paint();

    public EsTradeButtonPrimal(Context context)
    {
        super(context);
        setClickable(true);
        m_price = "价格";
        m_title = "标题";
    }

    public EsTradeButtonPrimal(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setClickable(true);
        m_price = "价格";
        m_title = "标题";
    }

    public void setPrice(String price)
    {
        m_price = price;
        invalidate();
    }

    public void setTitle(String title)
    {
        m_title = title;
        invalidate();
    }

    public String getPrice()
    {
        return m_price;
    }

    public String getTitle()
    {
        return m_title;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Text size and colour are read from resources on every draw, so a change to those
        // resources shows up on the next redraw.
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.es_trade_button_primal_text_size));
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.es_white));

        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();

        // The price baseline leaves its descent y14 above centre, and the title baseline leaves
        // its ascent (a negative value) y14 below centre: with height 100, y14 14, descent 5 and
        // ascent -20, the price sits at 31 and the title at 84.
        float priceTopY = height/2 - getResources().getDimension(R.dimen.y14) - fontMetrics.descent;
        float titleTopY =  height/2 + getResources().getDimension(R.dimen.y14) - fontMetrics.ascent;

        mPaint.setTextAlign(Paint.Align.CENTER);
        Double topPrice = 0d;
        canvas.drawText(m_price, width/2, priceTopY, mPaint);
        canvas.drawText(m_title, width/2,  titleTopY, mPaint);
    }
}
