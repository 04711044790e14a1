package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Base view offering text fitting, baseline and resource helpers for custom-drawn views. mWidth
 * and mHeight are left for subclasses to fill; they stay 0 until then.
 */
public class EsBaseDrawView extends View {
    protected float mWidth;
    protected float mHeight;

    public EsBaseDrawView(Context context) {
        super(context);
    }

    public EsBaseDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EsBaseDrawView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 文字长度适应宽度限制
     *
     * @param paint      画笔
     * @param text       要显示的文字
     * @param textSize   文字大小
     * @param limitWidth 限制宽度
     */
    protected void fixTextSize(Paint paint, String text, float textSize, float limitWidth) {
        // Leaves the paint at textSize when paint or text is null. Shrinks one pixel at a time
        // until the text fits, so the loop runs roughly once per pixel of overshoot.
        if (paint != null && text != null){
            paint.setTextSize(textSize);
            float mTextWidth = paint.measureText(text);
            // If limitWidth is zero or negative the size keeps dropping below zero; callers should
            // pass a positive width.
            while (mTextWidth > limitWidth) {
                textSize -= 1;
                paint.setTextSize(textSize);
                mTextWidth = paint.measureText(text);
            }
        }
    }

    /**
     * 获取文字基准线
     *
     * @param top    view区域上限
     * @param bottom view区域下限
     * @param fm     paint.getFontMetrics()
     * @return 文字基准线
     */
    protected float getTextBaseLine(float top, float bottom, Paint.FontMetrics fm) {
        // Centres text vertically in [top, bottom]. Example: top 0, bottom 100, fm.top -30,
        // fm.bottom 8 gives (100 + 30 - 8) / 2 = 61.
        return (top + bottom - fm.top - fm.bottom) / 2;
    }

    /**
     * 获取字符的长度
     *
     * @param paint Paint
     * @param str   字符串
     * @return 字符串长度
     */
    protected float getTextWidth(Paint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * 获取颜色
     *
     * @param color R.color.xxx
     * @return 颜色
     */
    protected int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * 获取资源
     *
     * @param stringRes 资源
     * @return 资源名
     */
    protected String getString(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    /**
     * 获取资源
     *
     * @param stringRes 资源
     * @param args      参数
     * @return 资源名
     */
    protected String getString(@StringRes int stringRes, Object... args) {
        return getResources().getString(stringRes, args);
    }

    /**
     * 根据resId获取尺寸
     *
     * @param id 资源ID
     * @return 尺寸
     */
    public float getDimension(int id) {
        return getResources().getDimension(id);
    }

    /**
     * 获取View高度
     *
     * @return 高度
     */
    public float getViewHigh() {
        return mHeight;
    }

    /**
     * 获取View宽度
     *
     * @return 宽度
     */
    public float getViewWidth() {
        return mWidth;
    }
}
