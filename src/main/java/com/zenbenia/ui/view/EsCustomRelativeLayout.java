/*
 * Draws a titled frame around a RelativeLayout: a rounded stroke border whose top edge runs
 * through the middle of a title string, with a gap cut in the border behind the title. XML
 * attributes supply the title, its text size and its left offset. onMeasure measures the title and
 * stores its width, height and ascent offset, and onDraw uses those values for both the border and
 * the text. The layout takes focus itself, and each focus change recolors the border and title
 * through skin-aware colors.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;

import skin.support.content.res.SkinCompatResources;

public class EsCustomRelativeLayout extends RelativeLayout implements View.OnFocusChangeListener{

    /**
     * These constants are dimension resource IDs, not pixel sizes; each use resolves them through
     * getDimensionPixelSize.
     */
    private static final int RECT_STOKE_WIDTH = R.dimen.x3;
    private static final int RECT_CORNER_BORDER = R.dimen.x4;
    private static final int TITLE_TEXT_SIZE = R.dimen.x36;
    private static final int TITLE_MARGIN_LEFT = R.dimen.x64;

    public Paint mPaint;
    private String title;
    private float mTitleTextSize;
    int mTextHeight = 0;  //文字高度
    int mTextWidth = 0;   //文字宽度
    /**
     * Gap between the font's top and ascent lines (ascent minus top, both negative), added to the
     * border's top so the line sits lower; it keeps its last value when the title is cleared.
     */
    int mTextSizeOffset = 0;
    int customTitleNotChoose;
    public Paint mPaintText;
    private float mTitleMarginStart;

    public EsCustomRelativeLayout(Context context) {
        this(context, null);
    }

    public EsCustomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsCustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this the border and title would never be
        // drawn.
        setWillNotDraw(false);
        // Attributes must be read before the paints are built, because InitPaint uses
        // mTitleTextSize.
        initAttrs(attrs);
        InitPaint();
        setOnFocusChangeListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The layout takes focus before its children, so its own onFocusChange drives the border
        // color.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    private void InitPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(RECT_STOKE_WIDTH));
        mPaint.setAntiAlias(false);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setTextSize(mTitleTextSize);
        Typeface typeface = Typeface.MONOSPACE;
        mPaintText.setTypeface(typeface);
        mPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_custom_relative_layout_choose_title_not_choose));
        mPaintText.setColor(SkinCompatResources.getColor(getContext(), R.color.es_custom_relative_layout_choose_title_not_choose));

    }

    /**
     * With no attributes, title stays null and the text size and margin stay 0; the dimension
     * fallbacks apply only to attributes missing from the XML. The TypedArray is recycled in
     * finally even if a read throws.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.custom_relative_layout_header);


                title = typedArray.getString(R.styleable.custom_relative_layout_header_cusLayoutTtitle);
                mTitleTextSize = typedArray.
                        getDimension(R.styleable.custom_relative_layout_header_cusLayoutTitleTextSize, getResources().getDimensionPixelSize(TITLE_TEXT_SIZE));
                mTitleMarginStart = typedArray.
                        getDimension(R.styleable.custom_relative_layout_header_cusLayoutTitleMarginStart, getResources().getDimensionPixelSize(TITLE_MARGIN_LEFT));
                customTitleNotChoose = typedArray.getColor(R.styleable.custom_relative_layout_header_customTitleNoChoose,
                        ContextCompat.getColor(getContext(), R.color.es_custom_relative_layout_choose_title_not_choose));
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }


    public void setTitle(String title) {
        this.title = title;
        // The text bounds are measured in onMeasure, so a new title asks for a layout pass.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Rect bound = new Rect();

        // A blank or whitespace-only title gives zero text width and height, which pulls the
        // border's top up to mTextSizeOffset and shrinks the cleared gap to the x10 padding alone.
        if (this.title != null && !this.title.trim().isEmpty()) {
            mPaintText.getTextBounds(this.title, 0, this.title.length(), bound);
            Paint.FontMetricsInt metrics = mPaintText.getFontMetricsInt();
            mTextSizeOffset = metrics.ascent - metrics.top;
            mTextWidth = bound.width();
            mTextHeight = bound.height();
        } else {
            mTextWidth = 0;
            mTextHeight = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawRect(canvas);
        DrawText(canvas);

    }

    private void DrawText(Canvas canvas) {
        // The baseline is placed at the measured text height, so the glyphs' top sits near y = 0
        // and the title straddles the border line drawn at half that height.
        if (title != null)
            canvas.drawText(title, mTitleMarginStart, mTextHeight, mPaintText);
    }


    private void DrawRect(Canvas canvas) {
        // Drawing into an offscreen layer lets the CLEAR line erase only border pixels, not the
        // background or children beneath, when the layer is restored.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        RectF rect = new RectF(getResources().getDimensionPixelSize(RECT_STOKE_WIDTH), mTextHeight / 2 + mTextSizeOffset,
                getMeasuredWidth() - getResources().getDimensionPixelSize(RECT_STOKE_WIDTH), getMeasuredHeight() - getResources().getDimensionPixelSize(RECT_STOKE_WIDTH));
        canvas.drawRoundRect(rect, (float)getResources().getDimensionPixelSize(RECT_CORNER_BORDER), (float)getResources().getDimensionPixelSize(RECT_CORNER_BORDER), mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Erases a stretch of the top edge under the title, padded by x10 on each side; for
        // example, a margin of 64 px, padding of 10 px and text width of 100 px clear x = 54 to
        // 174.
        canvas.drawLine((int) mTitleMarginStart - getResources().getDimensionPixelSize(R.dimen.x10), rect.top, getResources().getDimensionPixelSize(R.dimen.x10) + mTextWidth + (int) mTitleMarginStart, rect.top, mPaint);
        // The xfermode is reset so the next border draw paints normally.
        mPaint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setBorderColor(hasFocus);
    }

    /**
     * Focused state uses the choose color for both paints; unfocused state uses separate resources
     * for border and text. Colors come through SkinCompatResources, so a skin switch shows up on
     * the next focus change.
     */
    public void setBorderColor(boolean set) {
        if (set) {
            mPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_custom_title_choose));
            mPaintText.setColor(SkinCompatResources.getColor(getContext(), R.color.es_custom_title_choose));
        } else {
            mPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_custom_relative_layout_choose_title_not_choose));
            mPaintText.setColor(SkinCompatResources.getColor(getContext(), R.color.es_customTitleNotChoose));
        }
        invalidate();
    }
}
