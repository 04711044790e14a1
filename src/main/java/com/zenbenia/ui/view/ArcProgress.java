package com.zenbenia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenbenia.ui.R;

/**
 * Progress bar drawn as an arc: the arc spans 360 minus "degree" degrees, open at the bottom. The
 * unfilled part is drawn in unprogresColor, the filled part in progressColor, either as a solid
 * stroke (progressStyle 0) or as ticks (progressStyle 1, tickDensity degrees apart). bgShow fills
 * the circle behind with arcbgColor. An OnCenterDraw draws what stands in the middle.
 */
public class ArcProgress extends ProgressBar {

    public static final int STYLE_ARC = 0;
    public static final int STYLE_TICK = 1;

    /**
     * Draws the centre of the arc: the rect of the arc, its centre, radius and current progress.
     */
    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float centerX, float centerY, float radius, int progress);
    }

    private int mProgressColor;
    private int mUnProgressColor;
    private int mArcBgColor;
    private boolean mBgShow;
    private boolean mCapRound;
    private float mBorderWidth;
    private float mRadius;
    private int mDegree;
    private int mTickDensity;
    private float mTickWidth;
    private int mStyle;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private OnCenterDraw mOnCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        mProgressColor = a.getColor(R.styleable.ArcProgress_progressColor, Color.parseColor("#3f8ef7"));
        mUnProgressColor = a.getColor(R.styleable.ArcProgress_unprogresColor, Color.parseColor("#dddddd"));
        mArcBgColor = a.getColor(R.styleable.ArcProgress_arcbgColor, Color.TRANSPARENT);
        mBgShow = a.getBoolean(R.styleable.ArcProgress_bgShow, false);
        mCapRound = a.getBoolean(R.styleable.ArcProgress_arcCapRound, false);
        mBorderWidth = a.getDimension(R.styleable.ArcProgress_borderWidth, 6 * density);
        mRadius = a.getDimension(R.styleable.ArcProgress_radius, 0);
        mDegree = a.getInt(R.styleable.ArcProgress_degree, 0);
        // At least 1 degree, so the tick loop always advances.
        mTickDensity = Math.max(a.getInt(R.styleable.ArcProgress_tickDensity, 5), 1);
        mTickWidth = a.getDimension(R.styleable.ArcProgress_tickWidth, 10 * density);
        mStyle = a.getInt(R.styleable.ArcProgress_progressStyle, STYLE_ARC);
        a.recycle();

        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mBorderWidth);
        mArcPaint.setStrokeCap(mCapRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(mArcBgColor);
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        mOnCenterDraw = onCenterDraw;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a set radius, the arc and its stroke fit the padded area: 100 px with a 6 px
        // border gives radius 47.
        float radius = mRadius > 0 ? mRadius : (Math.min(width, height) - mBorderWidth) / 2;
        // A view that is too small draws nothing, not even the centre.
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        mRectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        if (mBgShow) {
            canvas.drawCircle(centerX, centerY, radius, mBgPaint);
        }

        // Canvas angles run clockwise from 3 o'clock. Degree 90 gives a 270° sweep from 135° to
        // 405°, so the 90° gap is centred at the bottom.
        float sweep = 360 - mDegree;
        float start = 90 + mDegree / 2f;
        // A max of 0 shows no progress instead of dividing by zero. Progress 50 of 100 fills half
        // the sweep.
        float progressSweep = getMax() > 0 ? sweep * getProgress() / getMax() : 0;

        if (mStyle == STYLE_TICK) {
            // Tick style changes the stroke width. The arc branch sets it back on every draw.
            mArcPaint.setStrokeWidth(mTickWidth);
            // One 1° tick every tickDensity degrees, both ends included when the sweep divides
            // evenly: 270° at 5 gives 55 ticks.
            for (float angle = 0; angle <= sweep; angle += mTickDensity) {
                // A tick is filled when its angle lies within the progress sweep.
                mArcPaint.setColor(angle <= progressSweep ? mProgressColor : mUnProgressColor);
                canvas.drawArc(mRectF, start + angle, 1, false, mArcPaint);
            }
        } else {
            mArcPaint.setStrokeWidth(mBorderWidth);
            mArcPaint.setColor(mUnProgressColor);
            // The track is drawn first and the progress on top.
            canvas.drawArc(mRectF, start, sweep, false, mArcPaint);
            mArcPaint.setColor(mProgressColor);
            canvas.drawArc(mRectF, start, progressSweep, false, mArcPaint);
        }

        if (mOnCenterDraw != null) {
            // Called after the arc, so anything drawn in the centre lies above it.
            mOnCenterDraw.draw(canvas, mRectF, centerX, centerY, radius, getProgress());
        }
    }
}
