/*
 * Provides a sortable column header: a centered label followed by a small drawn pair of triangles,
 * where the highlighted triangle shows the current sort mode. setName builds the child views and
 * must run before getName, setSelectMode or a click, all of which use the label and triangle it
 * creates. A click advances the triangle's mode and then reports the label text and new mode to
 * the registered EsSortViewListener. setSelectMode sets a mode directly without notifying anyone.
 */
package com.zenbenia.ui.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import skin.support.content.res.SkinCompatResources;

/**
 *      描述：  自定义排序标题View
 */

public class EsSortView extends LinearLayout implements View.OnClickListener {

    private TextView textView;
    private TriangleView triangleView;
    private EsSortViewListener mListener;

    public EsSortView(Context context) {
        this(context, null);
    }

    public EsSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks on any part of the header reach onClick, including the label and triangle, which
        // set no listener of their own.
        setOnClickListener(this);
    }

    public void setListener(EsSortViewListener listener) {
        mListener = listener;
    }

    /**
     * Returns the label text, which is also the name sent to the listener.
     */
    public String getName() {
        return textView.getText().toString();
    }

    /**
     * Creates a new label and triangle and adds them inside a centered wrapper row. The triangle
     * is wrap-content, so its size comes from its own measuring, 36 px by default.
     */
    public void setName (String name) {
        LinearLayout llayout = new LinearLayout(getContext());
        llayout.setGravity(Gravity.CENTER);
        textView = new TextView(getContext());
        textView.setText(name);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getContext().getResources().getColor(R.color.es_subTextColor));
        llayout.addView(textView);
        triangleView = new TriangleView(getContext());
        llayout.addView(triangleView);
        this.addView(llayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the mode directly (0 none, 1 descending, 2 ascending) and redraws; the listener is not
     * called.
     */
    public void setSelectMode(int mode) {
        triangleView.selectMode = mode;
        triangleView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        /*
         * 点击时切换排序模式，按 无-降-升 循环（升序后回到降序）.
         */
        triangleView.changeSort();
        if (mListener != null) {
            // Reports the mode after it has changed, so the first click on an unsorted column
            // sends 1.
            mListener.onClickSort(textView.getText().toString(), triangleView.selectMode);
        }
    }

    /**
     * 排序点击监听.
     */
    public interface EsSortViewListener {
        void onClickSort(String name, int mode);
    }

    /**
     * TriangleView.
     */
    public class TriangleView extends View {

        /**
         * Default size in pixels, used when the parent imposes no exact size.
         */
        private final int DEFAULT_WIDTH = 36;
        private final int DEFAULT_HEIGHT = 36;

        private Paint blackPaint;    // 黑色画笔对象
        private Paint grayPaint;
        private int width = 0;    // 宽
        private int height = 0;   // 高
        private Path upPath;      // Path对象
        private Path downPath;
        private int selectMode;   // 0不排序 1 降序 2 升序

        public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context, attrs);
        }

        public TriangleView(Context context) {
            this(context, null);
        }

        public TriangleView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }


        private void init(Context context, AttributeSet attrs) {
            // 灰白色画笔
            grayPaint = new Paint();
            grayPaint.setColor(SkinCompatResources.getColor(context, R.color.es_gray));
            grayPaint.setAntiAlias(true);  // 设置抗锯齿
            grayPaint.setStyle(Paint.Style.FILL); // 设置塞充

            // 黑色画笔
            blackPaint = new Paint();
            blackPaint.setColor(SkinCompatResources.getColor(context, R.color.es_black));
            blackPaint.setAntiAlias(true);  // 设置抗锯齿
            blackPaint.setStyle(Paint.Style.FILL); // 设置塞充

            upPath = new Path();
            downPath = new Path();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Each axis is resolved by measureSize, and the result replaces what super.onMeasure
            // set.
            width = measureSize(widthMeasureSpec, DEFAULT_WIDTH);
            height = measureSize(heightMeasureSpec, DEFAULT_HEIGHT);
            setMeasuredDimension(width, height);
        }

        /**
         * EXACTLY uses the given size, AT_MOST the smaller of limit and default, and UNSPECIFIED
         * the default. Under AT_MOST, a 24 px limit gives 24 and a 50 px limit gives 36.
         */
        private int measureSize(int measureSpec, final int defaultSize) {
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            int result = 0;
            switch (specMode) {
                case MeasureSpec.AT_MOST: // 表示子布局限制在一个最大值内
                    result = Math.min(specSize, defaultSize);
                    break;
                case MeasureSpec.EXACTLY: // 表示设置了精确的值
                    result = specSize;
                    break;
                case MeasureSpec.UNSPECIFIED: // 表示子布局想要多大就多大，系统不做增涉
                    result = defaultSize;
                    break;
                default:
                    result = 0;
            }
            return result;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawTriangle(canvas);
        }

        /**
         * Both triangles are drawn each time, each black only when its mode is selected and gray
         * otherwise. With a 36 px height the down triangle spans y 20 to 36 and the up triangle y
         * 0 to 16, leaving a 4 px gap around the middle. Each path is reset first so it is not
         * appended to the previous frame's.
         */
        private void drawTriangle(Canvas canvas) {

            downPath.reset();
            downPath.moveTo (0, height / 2f + 2);
            downPath.lineTo (width, height / 2f + 2);
            downPath.lineTo (width / 2f, height);
            downPath.close();
            if (selectMode == 1) {
                canvas.drawPath(downPath, blackPaint);
            } else {
                canvas.drawPath(downPath, grayPaint);
            }

            upPath.reset();
            upPath.moveTo (width / 2f, 0);
            upPath.lineTo (0, height / 2f - 2);
            upPath.lineTo (width, height / 2f - 2);
            upPath.close();
            if (selectMode == 2) {
                canvas.drawPath(upPath, blackPaint);
            } else {
                canvas.drawPath(upPath, grayPaint);
            }
        }

        /**
         * Steps 0 to 1 to 2 and then back to 1, never to 0. Any other value, such as one set
         * through setSelectMode, just increases by 1. It redraws so the new highlight shows.
         */
        public void changeSort() {
            if (selectMode == 2) {
                //升序后再次点击回到降序
                selectMode = 1;
            } else {
                selectMode += 1;
            }
            invalidate();
        }

    }

}
