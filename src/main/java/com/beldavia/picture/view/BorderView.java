/*
 * Draws a one-off framing overlay: a translucent black veil with a transparent rectangular hole
 * and green corner marks. The constructor makes the surface transparent and puts it on top, so the
 * cleared hole shows the views behind it. When the surface is created, the view's size is stored
 * and a new thread runs drawFrame once; nothing redraws it afterwards.
 */
package com.beldavia.picture.view;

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

/**
 * 自定义SurfaceView视图
 *
 */

public class BorderView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	// SurfaceView 画布
	private Canvas canvas;

	// SurfaceView 画笔
	private Paint linePaint;
	private Paint fillPaint;

	// SurfaceHolder
	private SurfaceHolder holder;

	// 绘画线程
	private Thread thread;

	// SurfaceView的宽
	private int width;
	// SurfaceView的高
	private int height;

	public BorderView(Context context) {
		super(context);
	}

	public BorderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor, the one used when inflating from layout, sets up the holder
		// callback and the paints. The thread made here is replaced in surfaceCreated before
		// anything starts it.
		thread = new Thread(this);
		holder = getHolder();
		holder.addCallback(this);

		// 设置画布背景透明
		holder.setFormat(PixelFormat.TRANSPARENT);
		setZOrderOnTop(true);

		// 设置画笔
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.GRAY);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// 抠图画笔
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// 线框画笔
		linePaint = new Paint();
		linePaint.setColor(Color.GREEN);
		linePaint.setStrokeWidth(3);

		setKeepScreenOn(true);
	}

	// 处理绘画事务
	private void drawFrame() {
		try {
			canvas = holder.lockCanvas();

			// Alpha 100 of 255 lays a partly see-through black veil over the whole surface. The
			// rectangle drawn next with the CLEAR paint wipes its area back to full transparency.
			canvas.drawARGB(100, 0, 0, 0);

			// 画方框
			width = height * 4 / 3;
			// Width is first overwritten with four thirds of the height, so x1 reduces to height/6
			// and x2 to 7*height/6, using integer division. For height 600 this gives width 800
			// and the box (100,100)-(700,500), which is 600 by 400.
			float x1 = width / 2 - height * 2 / 3 + height * 1 / 6;
			float y1 = height * 1 / 6;
			float x2 = width / 2 + height * 2 / 3 - height * 1 / 6;
			float y2 = height - height * 1 / 6;
			RectF rectF = new RectF(x1, y1, x2, y2);
			this.canvas.drawRect(rectF, fillPaint);

			// 画方框边角线
			// 左上
			this.canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
					height * 1 / 6,
					width / 2 - height * 2 / 3 + height * 1 / 6,
					height * 1 / 6 + 50, linePaint);
			// With the stroke above, each corner is marked by two 50-pixel lines that start at the
			// box corner and run along each edge toward the inside.
			this.canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
					height * 1 / 6,
					width / 2 - height * 2 / 3 + height * 1 / 6 + 50,
					height * 1 / 6, linePaint);

			// 右上
			this.canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
					height * 1 / 6,
					width / 2 + height * 2 / 3 - height * 1 / 6,
					height * 1 / 6 + 50, linePaint);
			this.canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
					height * 1 / 6,
					width / 2 + height * 2 / 3 - height * 1 / 6 - 50,
					height * 1 / 6, linePaint);

			// 左下
			this.canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
					height - height * 1 / 6,
					width / 2 - height * 2 / 3 + height * 1 / 6,
					height - height * 1 / 6 - 50, linePaint);
			this.canvas.drawLine(width / 2 - height * 2 / 3 + height * 1 / 6,
					height - height * 1 / 6,
					width / 2 - height * 2 / 3 + height * 1 / 6 + 50,
					height - height * 1 / 6, linePaint);

			// 右下
			this.canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
					height - height * 1 / 6,
					width / 2 + height * 2 / 3 - height * 1 / 6,
					height - height * 1 / 6 - 50, linePaint);
			this.canvas.drawLine(width / 2 + height * 2 / 3 - height * 1 / 6,
					height - height * 1 / 6,
					width / 2 + height * 2 / 3 - height * 1 / 6 - 50,
					height - height * 1 / 6, linePaint);

		} catch (Exception e) {

		} finally {
			// The canvas is posted only when locking returned one. Any exception while drawing is
			// swallowed, and a locked canvas is still posted.
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void run() {
		// Each thread start draws exactly one frame and then ends.
		drawFrame();
	}

	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		width = this.getWidth();
		height = this.getHeight();
		// A fresh thread is created each time because a Thread can be started only once.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
