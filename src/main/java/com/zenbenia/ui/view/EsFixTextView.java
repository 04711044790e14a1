/*
 * Skinnable text view that fits its text to the padded view size by lowering the pixel text size
 * one step at a time, refitting on every text change and size change. Its limits come from
 * dimension resources: the size set at construction is the upper limit (x50 when it is no larger
 * than x25), and x25 is the floor. Measurements use a separate copy of the view's paint. With
 * setIsNewLine(true), text that cannot fit on one line at the floor is sized for two lines, or up
 * to four when even that needs a size below the floor.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import skin.support.widget.SkinCompatTextView;

/**
 *  自适应TextView
 *
 *  文字宽高只要有一个超过 textview 的宽或高，都要缩小
 */

public class EsFixTextView extends SkinCompatTextView {
    private boolean mIsNewLine;
    private static final float DEFAULT_MAX_TEXT_SIZE = 50;
    private static final float DEFAULT_MIN_TEXT_SIZE = 35;

    private Paint mTextPaint;

    private float maxTextSize;
    private float minTextSize;

    public EsFixTextView(Context context) {
        super(context);
        initialise();
    }

    public EsFixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public EsFixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise();
    }

    /**
     * Read only inside refitText, so a change shows up at the next text or size change.
     */
    public void setIsNewLine(boolean isNewLine) {
        mIsNewLine = isNewLine;
    }

    private void initialise() {
        float defaultMaxTextSize = this.getResources().getDimension(R.dimen.x50);
        float defaultMinTextSize = this.getResources().getDimension(R.dimen.x25);
        mTextPaint = new Paint(getPaint());
        maxTextSize = getTextSize();
        // A starting size at or below the floor would leave no room to shrink, so the x50
        // dimension is used instead.
        if (maxTextSize <= defaultMinTextSize) {
            maxTextSize = defaultMaxTextSize;
        }
        mIsNewLine = false;
        minTextSize = defaultMinTextSize;
    }

    private void refitText(String text, int editTextWidth, int editTextHeight) {
        // Before the first layout the width is 0 and nothing is fitted; onSizeChanged runs the fit
        // once the view has a size.
        if (editTextWidth <= 0) {
            return;
        }
        int availableTextViewWidth = editTextWidth - getPaddingLeft() - getPaddingRight();
        int availableTextViewHeight = editTextHeight - getPaddingTop() - getPaddingBottom();
        // Always restarts from the upper limit, so text that gets shorter can grow back.
        float workingTextSize = maxTextSize;

        mTextPaint.setTextSize(workingTextSize);

        if (mIsNewLine) {
            // 单行缩到最小字号仍放不下时，改为多行显示
            boolean isOverflow = false;
            // A step is taken while either the measured width or the font height exceeds the
            // space. If x25 resolves to 25px and the start is 50px, sizes 49 down to 26 are tried
            // before the floor ends the loop.
            while (workingTextSize > minTextSize && (mTextPaint.measureText(text) > availableTextViewWidth
                    || getFontHeight(workingTextSize) > availableTextViewHeight)) {
                workingTextSize -= 1;
                if (workingTextSize <= minTextSize) {
                    workingTextSize = maxTextSize;
                    mTextPaint.setTextSize(workingTextSize);
                    isOverflow = true;
                    break;
                }
                mTextPaint.setTextSize(workingTextSize);
            }
            if (isOverflow) {
                // Width may reach 1.8 times and height 1.5 times the available space, room for
                // text wrapped over two lines. The size keeps falling until both limits hold, with
                // no floor in this loop.
                while (mTextPaint.measureText(text) >= availableTextViewWidth * 1.8
                        || getFontHeight(workingTextSize) > availableTextViewHeight * 1.5) {
                    workingTextSize -= 1;
                    mTextPaint.setTextSize(workingTextSize);
                }
                // Only the overflow case changes the line settings; otherwise whatever line
                // setting was made earlier stays in place.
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
            // The floor is kept even when the text still overflows at that size.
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
        // Height comes from the ascent and descent of a default Paint at fontSize, rounded up; the
        // view's typeface is not applied.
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
