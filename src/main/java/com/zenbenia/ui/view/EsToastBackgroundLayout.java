/*
 * Gives a LinearLayout a filled rectangular background whose color and corner radius can be
 * changed at run time; each change builds a new GradientDrawable from both stored values. The
 * color starts from a color resource and the radius from 0, so corners stay square until
 * setCornerRadius is called.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;

public class EsToastBackgroundLayout extends LinearLayout {
    private int mBackgroundColor;
    private float mCornerRadius;//圆角大小

    public EsToastBackgroundLayout(Context context) {
        super(context);
        init();
    }

    public EsToastBackgroundLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsToastBackgroundLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        // Runs after the super constructor has applied XML attributes, so any android:background
        // set in the layout is replaced by this drawable.
        mBackgroundColor = ContextCompat.getColor(getContext(), R.color.es_baseview_customer_toast_backgroudColor);
        initBackground(mBackgroundColor, mCornerRadius);
    }

    private void initBackground(int color, float cornerRadius) {
        GradientDrawable shapeDrawable = new GradientDrawable();//make a background
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadius(cornerRadius);
        setBackground(shapeDrawable);

    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        initBackground(mBackgroundColor, mCornerRadius);
    }

    /**
     * Takes a resolved ARGB color, not a resource id, because the value goes straight to
     * GradientDrawable.setColor.
     */
    public void setBaseColor(int baseColor) {
        mBackgroundColor = baseColor;
        initBackground(mBackgroundColor, mCornerRadius);
    }//用户自己设置背景颜色
}
