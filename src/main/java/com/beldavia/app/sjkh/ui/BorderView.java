/*
 * Draws a single overlay frame on a transparent surface: a translucent dark veil with a rectangle
 * cleared out of it and green L-shaped marks at that rectangle's corners. When the surface is
 * created, surfaceCreated reads the view size and starts a thread whose run draws the frame once
 * through drawBorder. Nothing redraws the frame after that.
 */
package com.beldavia.app.sjkh.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

//预览框view
public class BorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * fillPaint uses CLEAR mode, so its rectangle erases the veil to transparent pixels instead of
     * painting red. linePaint draws the 3-pixel corner marks.
     */
    private Paint linePaint, fillPaint;
    private int viewHeight, viewWidth;
    private Canvas canvas;

    private Thread drawThread;

    private SurfaceHolder holder;

    public BorderView(Context context) {
        super(context);
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawThread = new Thread(this);
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        // A transparent pixel format together with top z-order lets the cleared rectangle show
        // whatever lies beneath this surface.
        setZOrderOnTop(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(3);

        setKeepScreenOn(true);
    }

    private void drawBorder() {
        try {
            // lockCanvas can return null when the surface is not valid. The drawing then throws
            // and the exception is caught, and the null check in finally skips the unlock.
            canvas = holder.lockCanvas();
            // Alpha 100 out of 255 darkens everything outside the cleared rectangle.
            canvas.drawARGB(100, 0, 0, 0);
            // The measured width is replaced by a 4:3 width derived from the height. For height
            // 600 the width is 800, half the width is 400, two thirds of the height is 400 and one
            // sixth is 100, so the rectangle runs from (100,100) to (700,500) and is 600 wide by
            // 400 tall.
            viewWidth = viewHeight * 4 / 3;
            canvas.drawRect(new RectF(viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight * 1 / 6,
                    viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6), fillPaint);
            //左上角
            canvas.drawLine(viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight * 1 / 6,
                    viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight * 1 / 6 + 50,
                    linePaint);
            // Together with the stroke above, this makes the corner's horizontal arm; each corner
            // is two 50-pixel strokes pointing into the rectangle.
            canvas.drawLine(viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight * 1 / 6,
                    viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6 + 50,
                    viewHeight * 1 / 6,
                    linePaint);

            //右上角
            canvas.drawLine(viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight * 1 / 6,
                    viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight * 1 / 6 + 50,
                    linePaint);
            // Right-side arms subtract 50 so they point left into the rectangle.
            canvas.drawLine(viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight * 1 / 6,
                    viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6 - 50,
                    viewHeight * 1 / 6,
                    linePaint);

            //左下角
            canvas.drawLine(viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6,
                    viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6 - 50,
                    linePaint);
            canvas.drawLine(viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6,
                    viewWidth / 2 - viewHeight * 2 / 3 + viewHeight * 1 / 6 + 50,
                    viewHeight - viewHeight * 1 / 6,
                    linePaint);

            //右下角
            canvas.drawLine(viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6,
                    viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6 - 50,
                    linePaint);
            // Bottom-right arms subtract 50 on both axes, pointing up and left.
            canvas.drawLine(viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6,
                    viewHeight - viewHeight * 1 / 6,
                    viewWidth / 2 + viewHeight * 2 / 3 - viewHeight * 1 / 6 - 50,
                    viewHeight - viewHeight * 1 / 6,
                    linePaint);
        } catch (Exception ex) {

        } finally {
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is read only here, and drawBorder uses only the height.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A new thread per creation means a recreated surface gets drawn again.
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
    }

    /**
     * Size changes do not trigger a redraw, so the frame keeps the geometry read at creation.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void run() {
        // Draws one frame, after which the thread ends.
        drawBorder();
    }
}
