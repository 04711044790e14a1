/*
 * Draws group header bands in a RecyclerView whose rows come with a parallel list of titles, one
 * per adapter position. getItemOffsets reserves a fixed-height gap above each row whose title
 * differs from the previous row's, and onDraw fills that gap with a background band and the title
 * text. setTitleList must supply a list covering every position before the list is laid out, since
 * both passes index it by layout position. Colors come from the skin library and are reloaded
 * through applySkin.
 */
package com.zenbenia.ui.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

//用于处理列表分栏，列表设置多种Item布局时，不适用
public class EsHeaderDecoration extends RecyclerView.ItemDecoration implements SkinCompatSupportable {
    private Context mContext;
    /**
     * 32dp converted to pixels; used for both the reserved gap and the drawn band.
     */
    private int mTitleHeight;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private List<String> mTitleList;
    /**
     * 12dp indent of the title text from the left padding.
     */
    private int mTitleLeft;

    public EsHeaderDecoration(Context context) {
        super();
        mContext = context;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        mTextPaint = new Paint();
        mBackgroundPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        setThemeColor();
        mTitleLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int pos = ((RecyclerView.LayoutParams) lp).getViewLayoutPosition();
        // Views with no layout position get no offset instead of indexing the title list with a
        // negative value.
        if (pos < 0) return;
        if (hasTitle(pos)) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Rect rect = new Rect();
        // A band is always painted across the full width at the top of the list, so a header area
        // stays visible there even when the first row of a group has scrolled off.
        rect.set(0, 0, parent.getMeasuredWidth(), mTitleHeight);
        c.drawRect(rect, mBackgroundPaint);
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int pos = ((RecyclerView.LayoutParams) lp).getViewLayoutPosition();
            if (pos == RecyclerView.NO_POSITION) continue;

            if (hasTitle(pos)) {
                final int lineTop = view.getTop();
                // The band fills the gap that getItemOffsets left above the row, from its top edge
                // upward by one title height, between the paddings.
                c.drawRect(left, lineTop - mTitleHeight, right, lineTop, mBackgroundPaint);
                String title = mTitleList.get(pos);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Centers the text vertically in the band: the ascent is negative, so with a 96 px
                // band, top -50 and bottom 13 the sum 59 is halved by integer division to 29, and
                // the baseline sits 29 px above the row top.
                int baseLine = lineTop - (int) (mTitleHeight + fontMetrics.bottom + fontMetrics.top) / 2;
                c.drawText(title, 0, title.length(), left + mTitleLeft, baseLine, mTextPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    private boolean hasTitle(int pos) {
        // True for the first row and for any row whose title differs from the one before; titles
        // are compared with equals, so entries after the first must not be null.
        return pos == 0 || !mTitleList.get(pos).equals(mTitleList.get(pos-1));
    }

    public void setTitleList(List<String> titleList){
        mTitleList = titleList;
    }

    @Override
    public void applySkin() {
        // Called by the skin library when the theme changes; only the paint colors change here, so
        // the new colors show on the next redraw.
        setThemeColor();
    }

    private void setThemeColor() {
        mTextPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_headerDecoration_textPaint));
        mBackgroundPaint.setColor(SkinCompatResources.getColor(mContext, R.color.es_headerDecoration_backgroundPaint));
    }
}
