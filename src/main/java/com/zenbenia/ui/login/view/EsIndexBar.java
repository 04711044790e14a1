/*
 * Vertical index bar that lists group letters and scrolls a linked list to the touched group.
 * setIndexMap takes a map from each letter to the list position where its group starts, keeps the
 * keys in a sorted list, and asks for a new measure and draw. onMeasure sizes each row from the
 * tallest letter and centers the column, onDraw paints the letters at those rows, and touch
 * handling turns a y coordinate back into a row, shows the letter in a hint TextView and scrolls
 * the LinearLayoutManager. The hint view and layout manager must be set before the first touch, as
 * touch handling uses both unchecked.
 */
package com.zenbenia.ui.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class EsIndexBar extends View {

    /**
     * Held by reference; lookups in onMove read whatever the caller's map holds at that time.
     */
    private Map<String, Integer> mIndexTitleMap;
    /**
     * The map's keys in ascending order; row i of the bar shows element i.
     */
    private List<String> mIndexTitleList;
    private int mRowHeight;
    private int mCellLeft;
    private Paint mBackgroudPaint;
    private Paint mTextPaint;
    private TextView mTextView;
    private LinearLayoutManager mLayoutManager;
    private int mTextSize;
    /**
     * Y coordinate of the first row, shared by onDraw and onMove so that touches map onto the
     * drawn letters.
     */
    private int mIndexTop;

    public EsIndexBar(Context context) {
        super(context);
        init(context, null);
    }

    public EsIndexBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EsIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 位于索引栏右侧，展示每段首字母
     * @param indexMap 根据每段首字母获取在RecyclerView中的位置（即RecyclerView.scrollToXXX(int position)中的position)
     */
    public void setIndexMap(Map<String, Integer> indexMap) {
        mIndexTitleMap = indexMap;
        // A null map leaves the previous letters shown, but onMove then shows the hint without
        // scrolling.
        if(mIndexTitleMap == null) {
            return;
        }
        mIndexTitleList.clear();
        mIndexTitleList.addAll(mIndexTitleMap.keySet());
        // Natural string order; for single first letters taken from a list sorted by its full key,
        // this matches the order of the groups in the list.
        Collections.sort(mIndexTitleList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // Row height and top offset depend on the letters, so measure and draw again.
        requestLayout();
        invalidate();
    }

    public void setHintTextView(TextView textView) {
        mTextView = textView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int maxWidth = 0;
        Rect rect = new Rect();
        for (int i = 0; i < mIndexTitleList.size(); i++) {
            String title = mIndexTitleList.get(i);
            mTextPaint.getTextBounds(title, 0, title.length(), rect);
            maxHeight = Math.max(rect.height(), maxHeight);
            maxWidth = Math.max(rect.width(), maxWidth);
        }
        // 16 px of padding per row, fixed in pixels rather than density units.
        mRowHeight = maxHeight + 16;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Centers the widest letter horizontally; all letters share this left edge.
        mCellLeft = (width - maxWidth) / 2;
        // Centers the whole column vertically; with more letters than fit, this goes negative and
        // the top rows start above the view.
        mIndexTop = (getMeasuredHeight() - mRowHeight * mIndexTitleList.size()) / 2;
        setMeasuredDimension(width, height);
    }

    private void init(Context context, AttributeSet attrs) {
        mIndexTitleList = new ArrayList<>();
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mBackgroudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setThemeColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move both select a row; up, cancel and any other action hide the hint again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                onMove(event.getY());
                break;
            default:
                mTextView.setVisibility(GONE);
                break;
        }
        // Returning true claims the gesture, so later move and up events keep arriving here.
        return true;
    }

    private void onMove(float y) {
        // nothing to select without index titles
        if (mIndexTitleList.isEmpty()) {
            return;
        }
        // The cast truncates toward zero: with mIndexTop 100 and mRowHeight 60, y 250 gives 150 /
        // 60 = 2, the third letter; y 50 gives 0 by truncation, and anything further up is clamped
        // to 0 below.
        int pos = (int) ((y - mIndexTop) / mRowHeight);
        if (pos < 0) {
            pos = 0;
        }
        if (pos >= mIndexTitleList.size()) {
            pos = mIndexTitleList.size() - 1;
        }
        mTextView.setVisibility(VISIBLE);
        String title = mIndexTitleList.get(pos);
        mTextView.setText(title);
        if (mIndexTitleMap != null) {
            Integer integer = mIndexTitleMap.get(mIndexTitleList.get(pos));
            // Offset 0 puts the group's first item at the top edge of the list.
            mLayoutManager.scrollToPositionWithOffset(integer, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroudPaint);
        int offsetTop = mIndexTop;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Centers text in a row: with row height 60, top -40 and bottom 10 the result is (60 - 10
        // + 40) / 2 = 45 px below the row's top.
        int baseLine = offsetTop + (int) (mRowHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        for (int i = 0; i < mIndexTitleList.size(); i++) {
            canvas.drawText(mIndexTitleList.get(i),
                    mCellLeft,
                    baseLine,
                    mTextPaint);
            // Each following letter moves down one row height, matching the row arithmetic in
            // onMove.
            baseLine += mRowHeight;
        }
    }

    private void setThemeColor() {
        mBackgroudPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_index_bar_mBackgroundPaint));
        mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_index_bar_mTextPaint));
    }
}
