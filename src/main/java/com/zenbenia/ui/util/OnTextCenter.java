/*
 * Draws the current progress value as a number centred in an ArcProgress view; ArcProgress calls
 * draw with the centre point, and the text is measured first so it can be offset horizontally and
 * vertically to sit on that point.
 */
package com.zenbenia.ui.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zenbenia.ui.view.ArcProgress;

/**
 * 中心绘制文字
 */

public class OnTextCenter implements ArcProgress.OnCenterDraw{
    /**
     * Defaults used by the no-argument constructor: grey text at size 50 pixels.
     */
    private int textColor = Color.GRAY;
    private int textSize = 50;

    public OnTextCenter(){

    }

    /**
     * 可自定义文字大小和颜色
     * @param textColor 文字颜色
     * @param textSize 文字大小
     */
    public OnTextCenter(int textColor, int textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, float centerX, float centerY
            , float radius, int progress) {
        // A new Paint is built on every draw call, so changing the colour or size fields takes
        // effect on the next frame.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //Paint 画笔对象
        textPaint.setStrokeWidth(35);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        String text = String.valueOf(progress);
        float textWidth = textPaint.measureText(text);
        // ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline until the glyphs are centred; e.g. ascent -40 and descent 10 give a baseline of
        // centerY + 15.
        canvas.drawText(text
                , centerX - (textWidth / 2)
                , centerY - (textPaint.descent() + textPaint.ascent()) / 2
                , textPaint);
    }
}
