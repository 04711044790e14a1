/*
 * Draws a capture-frame overlay for a camera preview: a translucent black mask around an inner
 * rectangle, green corner brackets just outside it, and a vertical hint text to its right. The
 * constructor takes the view size and builds the paints, and onDraw lays out all the geometry from
 * that size on each draw.
 */
package com.beldavia.picture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CaptureFrameView extends ImageView{
    private Rect centerRect;

    private Canvas canvas ;

    private int width;//控件view的宽度
    private int height;//控件view的高度


    private Paint borderPaint;//框子，即截图框样
    private Paint maskPaint;  //四周遮罩层画笔
    private Paint textPaint;//提示文字画笔

    /**
     * Starting values only, since onDraw overwrites both fields from the view size before using
     * them.
     */
    private int innerWidth=675;//框子宽
    private int innerHeight=1070;//框子高

    private Context context;

    /**
     * All geometry uses these caller-supplied sizes, not the measured size of the view.
     */
    public CaptureFrameView(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        initPaints();
    }

    private void initPaints() {
        // 初始化截图框画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.GREEN); // 设置截图框颜色
        borderPaint.setStyle(Paint.Style.STROKE); // 设置为空心
        borderPaint.setStrokeWidth(15); // 设置画笔粗细
        borderPaint.setStrokeCap(Paint.Cap.ROUND); // 线条末端为圆弧
        borderPaint.setAlpha(100);

        // 设置遮罩画笔
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(80);

        textPaint =new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setAlpha(100);
        textPaint.setTextSize(80);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        // 计算截图框的位置
        float left = width /6;
        float top = height /6;
        // Integer math; for 1080x1920 this gives innerWidth 681 (145800/214) and innerHeight 1211
        // (259200/214).
        this.innerWidth = width * 135 / 214;
        this.innerHeight = height * 135 / 214;

        // 绘制四周遮罩层
        // 上部遮罩
        canvas.drawRect(0, 0, width, top, maskPaint);
        // 下部分遮罩
        canvas.drawRect(0, top + innerHeight, width, height, maskPaint);
        // 左侧遮罩
        canvas.drawRect(0, top, left, top + innerHeight, maskPaint);
        // 右侧遮罩
        canvas.drawRect(left + innerWidth, top, width, top + innerHeight, maskPaint);


        // 加线框
        // 左上边框线
        canvas.drawLine(left-10, top-10, left + 60-10, top-10, borderPaint);
        // Each corner is drawn as two 60 px arms meeting 10 px outside the frame.
        canvas.drawLine(left-10, top-10, left - 10, top + 60-10, borderPaint);
        // 左下边框线
        canvas.drawLine(left-10, top + innerHeight+10, left - 10, top + innerHeight+10 - 60, borderPaint);
        canvas.drawLine(left-10, top + innerHeight+10, left + 60-10, top + innerHeight+10, borderPaint);
        // 右上边框线
        canvas.drawLine(left + innerWidth+10, top-10, left + innerWidth+10 - 60, top-10, borderPaint);
        canvas.drawLine(left + innerWidth+10, top-10, left + innerWidth+10, top + 60-10, borderPaint);
        // 右下边框线
        canvas.drawLine(left + innerWidth+10, top + innerHeight+10, left + innerWidth+10, top + innerHeight+10 - 60, borderPaint);
        canvas.drawLine(left + innerWidth+10, top + innerHeight+10, left + innerWidth+10 - 60, top + innerHeight+10, borderPaint);

        Path path = new Path();
        // The path runs downward 50 px right of the frame, so the text reads top to bottom.
        path.moveTo(left+innerWidth+50, top);
        path.lineTo(left+innerWidth+50, top+innerHeight);
        path.close();
        // The horizontal offset is measured along the path; for innerHeight 1211 it is 605-320=285
        // px below top.
        canvas.drawTextOnPath("请对准取景框拍照",path,innerHeight/2-320,0,textPaint);
        // Runs after the overlay, so any image set on this view is painted over it.
        super.onDraw(canvas);
    }

    public void setCenterRect(Rect centerRect){
        this.centerRect=centerRect;
    }
}
