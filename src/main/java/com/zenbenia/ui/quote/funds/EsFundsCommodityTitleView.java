/*
 * Draws a horizontally centred title with a dot and a line on each side, all in one anti-aliased
 * paint whose size and colour come from resources. setText stores the text, builds the paint and
 * requests a redraw; onDraw draws nothing until setText has been called.
 */
package com.zenbenia.ui.quote.funds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseDrawView;

public class EsFundsCommodityTitleView extends EsBaseDrawView {

    private Paint mTitlePaint;
    private String mText;

    public EsFundsCommodityTitleView(Context context) {
        this(context, null);
    }

    public EsFundsCommodityTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsFundsCommodityTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {

        mText = text;

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(getDimension(R.dimen.x32));
        mTitlePaint.setColor(getColor(R.color.es_trade_covered_dialog_title));

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes the spec sizes as given, whatever the measure mode, and keeps them in mWidth and
        // mHeight for onDraw.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mText == null || mTitlePaint == null) {
            return;
        }

        float baseLine = getTextBaseLine(0,
                mHeight, mTitlePaint.getFontMetrics());

        float textWidth = mTitlePaint.measureText(mText);
        // Centres the text horizontally: a width of 400 with text 100 wide gives startX 150.
        float startX = (mWidth - textWidth) / 2;
        canvas.drawText(mText, startX,
                baseLine, mTitlePaint);

        float lineY = mHeight / 2f;

        // The left dot sits x177 before the text, and the line runs x127 to the right of it, so it
        // ends x50 short of the text. This mirrors the x50 gap and x127 line drawn on the right.
        float endX1 = startX - getDimension(R.dimen.x177);
        canvas.drawCircle(endX1, lineY, getDimension(R.dimen.x2), mTitlePaint);

        float endX2 = endX1 + getDimension(R.dimen.x127);
        canvas.drawLine(endX1, lineY,
                endX2, lineY, mTitlePaint);

        float endX3 = startX + textWidth + getDimension(R.dimen.x50);
        float endX4 = endX3 + getDimension(R.dimen.x127);
        canvas.drawLine(endX3, lineY,
                endX4, lineY, mTitlePaint);

        canvas.drawCircle(endX4, lineY, getDimension(R.dimen.x2), mTitlePaint);
    }

}
