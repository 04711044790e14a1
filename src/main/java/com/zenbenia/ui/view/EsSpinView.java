/*
 * Shows a spinner image that turns in 30-degree steps while the view is attached to a window. A
 * runnable advances the shared angle, invalidates, and reposts itself after mFrameTime ms as long
 * as mNeedToUpdateView is set. onDraw rotates the canvas by that angle before the image is drawn.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenbenia.ui.R;

public class EsSpinView extends AppCompatImageView{

    private final float mWidth;
    private final float mHeight;
    private boolean mNeedToUpdateView;
    private float mRotateDegrees;
    private Runnable mUpdateViewRunnable;
    private int mFrameTime;

    public EsSpinView(Context context) {
        super(context);
        // Both sides come from the same dimension, and onMeasure applies them whatever the parent
        // asks for, so the view is always square.
        mWidth = getContext().getResources().getDimension(R.dimen.y110);
        mHeight = getContext().getResources().getDimension(R.dimen.y110);
        init();
    }

    public EsSpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWidth = getContext().getResources().getDimension(R.dimen.y110);
        mHeight = getContext().getResources().getDimension(R.dimen.y110);
        init();
    }

    private void init() {
        setImageResource(R.drawable.es_baseview_customer_toast_spinner);
        // At 30 degrees per step a full turn takes 12 steps, about 996 ms at this delay.
        mFrameTime = 83;
        mUpdateViewRunnable = new Runnable() {
            public void run() {
                mRotateDegrees += 30;//每帧再旋转30度
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;//角度保持在360度以内,超过则减去360

                invalidate();/** 调用这个方法后, View 会在下一次绘制时重绘 View树，需要 View 重绘时应该从主线程调用 */

                // onDetachedFromWindow clears this flag, so the chain stops after at most one more
                // step.
                if(mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);//这个方法自身调自己
                }
            }
        };
    }

    public void setAnimationSpeed(float scale) {
        // Divides the default delay: scale 2 gives 41 ms (41.5 truncated) and scale 0.5 gives 166
        // ms. The new value is used at the next repost.
        mFrameTime = (int) (83 / scale);
    }

    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);//每次重绘时按当前角度旋转画布，每次30度，12次一周
        super.onDraw(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    /** 当 View被附加到窗口时调用，开始旋转 */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    /** 当 View从屏幕分离时调用 */
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }
}
