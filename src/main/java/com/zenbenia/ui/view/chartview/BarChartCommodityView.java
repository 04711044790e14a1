/*
 * Draws a legend that flows left to right: for each PieEntry, a small rectangle in the entry's
 * color resource followed by its xMeans text, wrapping to a new row when the next item would not
 * fit. setPieEntries and resetView replace the list and request a redraw. onMeasure records the
 * width that the wrap test checks against. Rows are mRectangleLineHeight apart, and each
 * rectangle's bottom lines up with its text baseline.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆柱图颜色商品名
 */
public class BarChartCommodityView extends View {
    /**
     * Starts empty so onDraw can loop before any entries are set; setPieEntries stores the
     * caller's list itself.
     */
    private List<PieEntry> pieEntries = new ArrayList<>();
    //颜色画笔
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill paint whose color is reset for each entry in onDraw.
     */
    private Paint mRectpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //文本颜色
    private final int mTextColor = getContext().getResources().getColor(R.color.es_activity_benefit_black);
    //文本大小
    private float mValueTextSize = getContext().getResources().getDimension(R.dimen.x34);
    //textView距左边距离
    private float mViewMarginStart = getContext().getResources().getDimension(R.dimen.x80);
    //textView距离矩形边距离
    private float mTextMarginRectStart = getContext().getResources().getDimension(R.dimen.x10);
    //矩形和下个textView的开始位置
    private float mRecttMarginTextStart = getContext().getResources().getDimension(R.dimen.x30);
    //距顶部距离
    private float mViewMarginTop = getContext().getResources().getDimension(R.dimen.x50);
    //矩形宽度
    private float mRectangleWidth = getContext().getResources().getDimension(R.dimen.x40);
    //矩形高度
    private float mRectangleHeight = getContext().getResources().getDimension(R.dimen.x24);
    //矩形换行高度
    private float mRectangleLineHeight = getContext().getResources().getDimension(R.dimen.x50);
    private float mWidth = 0;
    private float mHeight = 0;
    //标志View区域
    private Rect commodityRect = new Rect();

    public BarChartCommodityView(Context context) {
        this(context, null);
    }

    public BarChartCommodityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartCommodityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setTextSize(mValueTextSize);
        mPaint.setColor(mTextColor);
    }

    public void setPieEntries(List<PieEntry> pieEntries) {
        this.pieEntries = pieEntries;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float viewMarginStart = mViewMarginStart;
        float viewMarginTop = 0;
        Rect rect = new Rect();
        for (int i = 0; i < pieEntries.size(); i++) {
            PieEntry piemodel = pieEntries.get(i);
            // getColorRes is a color resource id, resolved here on every draw.
            mRectpaint.setColor(getResources().getColor(piemodel.getColorRes()));
            // This label's text bounds set both the baseline offset and the horizontal advance.
            mPaint.getTextBounds(piemodel.getxMeans(), 0, piemodel.getxMeans().length(), rect);

            // The rectangle's bottom is the text baseline (top margin plus text height plus row
            // offset), and its top is mRectangleHeight above that.
            commodityRect.set((int) (viewMarginStart),
                    (int) (mViewMarginTop+rect.height()-mRectangleHeight + viewMarginTop),
                    (int) (viewMarginStart + mRectangleWidth),
                    (int) (mViewMarginTop+rect.height() + viewMarginTop));

            canvas.drawRect(commodityRect, mRectpaint);
            viewMarginStart = viewMarginStart + mRectangleWidth + mTextMarginRectStart;

            canvas.drawText(piemodel.getxMeans(),
                    (int) (viewMarginStart),
                    mViewMarginTop+rect.height() + viewMarginTop,
                    mPaint);

            viewMarginStart =  viewMarginStart+rect.width()+ mRecttMarginTextStart;

            // 右侧保留与左侧相同的边距，放不下时换行
            if (viewMarginStart + mRectangleWidth+mTextMarginRectStart+rect.width() + mViewMarginStart > mWidth) {
                viewMarginTop = viewMarginTop + mRectangleLineHeight;
                viewMarginStart = mViewMarginStart;
            }
        }
    }

    /**
     * 重置View
     */
    public void resetView() {
        // A new empty list, so the list the caller passed earlier is left as it was.
        pieEntries = new ArrayList<>();
        invalidate();
    }
}
