/*
 * Draws a flat button for stepping the history tick view to the previous or next day: a filled
 * rectangle, a border, a centred label and a triangle just outside the label. setButtonType picks
 * the label and which side the triangle sits on and points to. Touch press state and
 * setButtonClickable pick the colours, which onDraw reads again from skin resources on every draw.
 * Touch events are always consumed, so the press state tracks the whole gesture.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseDrawView;

import skin.support.content.res.SkinCompatResources;

/**
 * k线图页 历史分时 前一天，后一天按钮
 */
public class EsKLineHisTickButton extends EsBaseDrawView {
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set only through setButtonType, which gives the label drawn in onDraw.
     */
    private String mText;
    /**
     * Chooses the triangle side in drawIcon; stays "day before" until setButtonType is called.
     */
    private int mTYPE = BUTTON_TYPE_DAY_BEFORE;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; read by setPaintColor.
     */
    private boolean mIsPressed;
    private boolean mClickable;

    public static final int BUTTON_TYPE_DAY_BEFORE = 0;
    public static final int BUTTON_TYPE_DAY_AFTER = 1;


    public EsKLineHisTickButton(Context context) {
        super(context);
        init();
    }

    public EsKLineHisTickButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineHisTickButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint.setTextSize(getDimension(R.dimen.x42));

        mBgPaint.setStyle(Paint.Style.FILL);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mIconPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Buttons start in the enabled colour scheme.
        mClickable = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the raw spec sizes, so drawing fills the space the parent offers.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colours are resolved on each draw, so a skin change takes effect at the next invalidate.
        setPaintColor();

        float textWidth = getTextWidth(mTextPaint, mText);
        float baseLine = getTextBaseLine(0, mHeight, mTextPaint.getFontMetrics());

        // 背景
        canvas.drawRect(0, 0, mWidth, mHeight, mBgPaint);
        // 外侧框线
        canvas.drawRect(0, 0, mWidth, mHeight, mGridPaint);
        // 文字
        canvas.drawText(mText, (mWidth - textWidth) / 2, baseLine, mTextPaint);
        // 按钮icon
        drawIcon(canvas, textWidth);
    }

    /**
     * The disabled state wins: when mClickable is false, the disabled colours are used whatever
     * mIsPressed holds.
     */
    private void setPaintColor() {
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_his_tick_button_mGridPaint));

        if (!mClickable) {
            mBgPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_his_tick_button_mBgPaint));
            mIconPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_default_background_color));
            mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_default_background_color));

        } else {
            if (mIsPressed) {
                mBgPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceUpColor));
                mIconPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_default_background_color));
                mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_default_background_color));
            } else {
                mBgPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_his_tick_button_mBgPaint_default));
                mIconPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_his_tick_button_mIconPaint_mTextPaint_default));
                mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_his_tick_button_mIconPaint_mTextPaint_default));
            }
        }
    }

    /**
     * An unknown TYPE is stored but keeps the old label, and drawIcon then draws an empty path.
     */
    public void setButtonType(int TYPE) {
        this.mTYPE = TYPE;
        switch (mTYPE) {
            case BUTTON_TYPE_DAY_BEFORE:
                mText = getString(R.string.es_kline_his_tick_day_before);
                break;
            case BUTTON_TYPE_DAY_AFTER:
                mText = getString(R.string.es_kline_his_tick_day_after);
                break;
            default:
                break;
        }
    }

    /**
     * Places a triangle l beyond the label edge, with its flat side vertical and its tip pointing
     * outward. For example, with mWidth 200, textWidth 80, l 10 and width 8, "before" puts the
     * flat side at x = 100 - (40 + 10) = 50 and the tip at 42, while "after" puts it at 150 with
     * the tip at 158. In both cases the flat side spans height, centred on mHeight / 2.
     */
    private void drawIcon(Canvas canvas, float textWidth) {
        float l = getDimension(R.dimen.x22);
        float width = getDimension(R.dimen.x20);
        float height = getDimension(R.dimen.x38);
        float xCenter = mWidth / 2.0F;

        Path path = new Path();
        switch (mTYPE) {
            case BUTTON_TYPE_DAY_BEFORE:
                float x = xCenter - (textWidth / 2 + l);
                path.moveTo(x, (mHeight + height) / 2);
                path.lineTo(x, (mHeight - height) / 2);
                path.lineTo(x - width, mHeight / 2.0F);
                path.close();
                break;
            case BUTTON_TYPE_DAY_AFTER:
                float y = xCenter + (textWidth / 2 + l);
                path.moveTo(y, (mHeight + height) / 2);
                path.lineTo(y, (mHeight - height) / 2);
                path.lineTo(y + width, mHeight / 2.0F);
                break;
            default:
                break;
        }

        canvas.drawPath(path, mIconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits, so multi-touch action codes still match DOWN and
        // UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mIsPressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsPressed = false;
                invalidate();
                break;
            default:
                break;
        }

        // Calling super keeps the normal click handling, so the OnClickListener set by the popup
        // fires. Returning true keeps the event stream coming until UP or CANCEL.
        super.onTouchEvent(event);

        return true;
    }

    /**
     * Changes only the drawn colours; it does not alter the View's own clickable state or its
     * listener.
     */
    public void setButtonClickable(boolean clickable) {
        this.mClickable = clickable;
        invalidate();
    }
}
