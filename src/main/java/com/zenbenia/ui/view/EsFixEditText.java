/*
 * Shrinks the text size of a skinnable edit field one pixel at a time until its content fits the
 * padded width and height, and refits whenever the text or the view size changes. Each fit starts
 * again from the size read at construction, measures with a private copy of the view's paint, and
 * applies the result with setTextSize in pixels. When the new-line flag is set and one line cannot
 * fit even at the minimum, it instead picks a larger size and spreads the text over two lines, or
 * up to four.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatEditText;

/**
 *  自适应EditText
 *
 *  文字宽高只要有一个超过 editText 的宽或高，都要缩小
 */

public class EsFixEditText extends SkinCompatEditText {
    private boolean mIsNewLine;
    private static final float DEFAULT_MAX_TEXT_SIZE = 50;
    private static final float DEFAULT_MIN_TEXT_SIZE = 35;

    /**
     * Copy of the view's paint used only for trial measurements, so trying sizes never changes the
     * paint that draws the text.
     */
    private Paint mTextPaint;

    private float maxTextSize;
    private float minTextSize;

    public EsFixEditText(Context context) {
        super(context);
        initialise();
    }

    public EsFixEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public EsFixEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise();
    }

    public void setIsNewLine(boolean isNewLine) {
        mIsNewLine = isNewLine;
    }

    private void initialise() {
        mTextPaint = new Paint(getPaint());
        // Size in px from the attributes at construction. Later setTextSize calls do not change
        // it, so every refit starts here. A value of 10 or less falls back to 50.
        maxTextSize = getTextSize();
        if (maxTextSize <= 10) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        mIsNewLine = false;
        minTextSize = 10;
    }

    private void refitText(String text, int editTextWidth, int editTextHeight) {
        // Width is 0 before the first layout, so nothing is fitted until onSizeChanged supplies a
        // real size.
        if (editTextWidth <= 0) {
            return;
        }
        int availableTextViewWidth = editTextWidth - getPaddingLeft() - getPaddingRight();
        int availableTextViewHeight = editTextHeight - getPaddingTop() - getPaddingBottom();
        float workingTextSize = maxTextSize;

        mTextPaint.setTextSize(workingTextSize);

        if (mIsNewLine) {
            // 单行缩到最小字号仍放不下时，改为多行显示
            boolean isOverflow = false;
            while (workingTextSize > minTextSize && (mTextPaint.measureText(text) > availableTextViewWidth
                    || getFontHeight(workingTextSize) > availableTextViewHeight)) {
                workingTextSize -= 1;
                if (workingTextSize <= minTextSize) {
                    // Reaching the minimum on one line discards that result. The size resets to
                    // the maximum and the multi-line pass below takes over.
                    workingTextSize = maxTextSize;
                    mTextPaint.setTextSize(workingTextSize);
                    isOverflow = true;
                    break;
                }
                mTextPaint.setTextSize(workingTextSize);
            }
            if (isOverflow) {
                // Allows roughly two lines of text. For example, with 400px of available width the
                // text must measure under 720px, and with 100px of height the font height must be
                // at most 150px. This loop can step below minTextSize, which the check below
                // handles.
                while (mTextPaint.measureText(text) >= availableTextViewWidth * 1.8
                        || getFontHeight(workingTextSize) > availableTextViewHeight * 1.5) {
                    workingTextSize -= 1;
                    mTextPaint.setTextSize(workingTextSize);
                }
                // Below the minimum, the size is clamped to it and up to four lines are allowed;
                // otherwise exactly two lines are used.
                if (workingTextSize < minTextSize) {
                    setMaxLines(4);
                    workingTextSize = minTextSize;
                } else {
                    setLines(2);
                }
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, workingTextSize);
            return;
        }
        while (workingTextSize > minTextSize && (mTextPaint.measureText(text) > availableTextViewWidth
                || getFontHeight(workingTextSize) > availableTextViewHeight)) {
            workingTextSize -= 1;
            // The single-line result is floored at minTextSize even if the text still overflows.
            // Starting from 50, it stops at 10 at the latest.
            if (workingTextSize <= minTextSize) {
                workingTextSize = minTextSize;
                break;
            }
            mTextPaint.setTextSize(workingTextSize);
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, workingTextSize);
    }

    // 测量字体高度
    public int getFontHeight(float fontSize) {
        // Measures from ascent to descent with a fresh default Paint at the given size, rounded
        // up, so the view's typeface plays no part.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(getText().toString(), w, h);
    }
}
