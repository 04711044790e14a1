/*
 * Compound navigation button that inflates a layout holding an icon text view and a title inside a
 * container, and fills them from the es_title and es_icon XML attributes. Construction reads the
 * attributes, then inflates and looks up the children, then binds the values; bindValue depends on
 * that order. Selection is applied to the inner container rather than to the button itself.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

public class EsKlineNavButton extends FrameLayout {

    private EsIconTextView mItvIcon;
    private TextView mTvTitle;
    private LinearLayout mLlContainer;

    private String mIconText;
    private String mTitle;

    public EsKlineNavButton(@NonNull Context context) {
        this(context, null);
    }

    public EsKlineNavButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKlineNavButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Every shorter constructor funnels here, passing 0 for the missing style arguments.
        this(context, attrs, defStyleAttr, 0);
    }

    public EsKlineNavButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttribute(context, attrs);
        init();
        bindValue();
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.es_klineNavButton);
        mTitle = ta.getString(R.styleable.es_klineNavButton_es_title);
        mIconText = ta.getString(R.styleable.es_klineNavButton_es_icon);
        ta.recycle();
    }

    private void init() {
        // The layout is attached to this FrameLayout, and the casts below expect these ids to hold
        // those view types.
        LayoutInflater.from(getContext()).inflate(R.layout.es_kline_navigation_item_view, this, true);
        mItvIcon = (EsIconTextView) findViewById(R.id.kline_nav_tv_icon);
        mTvTitle = (TextView) findViewById(R.id.kline_nav_tv_title);
        mLlContainer = (LinearLayout) findViewById(R.id.kline_nav_ll_container);
    }

    private void bindValue() {
        // A missing attribute leaves the corresponding text from the layout in place.
        if (mTitle != null) {
            mTvTitle.setText(mTitle);
        }

        if (mIconText != null) {
            mItvIcon.setText(mIconText);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so the button's own selected state stays unchanged and only the
        // container shows selection.
        mLlContainer.setSelected(selected);
    }
}
