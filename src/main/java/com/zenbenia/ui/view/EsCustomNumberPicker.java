package com.zenbenia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.zenbenia.ui.R;

/**
 * Number picker whose range comes from the layout (es_picker_min, es_picker_max), or, after
 * setSelector, a picker over the given entries by position.
 */
public class EsCustomNumberPicker extends NumberPicker {

    private Object[] mSelector;

    /**
     * Made in code without attributes, the picker keeps NumberPicker's own range until setSelector
     * or setMinValue/setMaxValue.
     */
    public EsCustomNumberPicker(Context context) {
        super(context);
    }

    public EsCustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRange(context, attrs);
    }

    public EsCustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRange(context, attrs);
    }

    private void initRange(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EsCustomNumberPicker);
        int min = a.getInt(R.styleable.EsCustomNumberPicker_es_picker_min, 0);
        int max = a.getInt(R.styleable.EsCustomNumberPicker_es_picker_max, 0);
        a.recycle();
        // Both attributes default to 0, so a layout that sets neither, or sets a max not above the
        // min, keeps the picker's own range.
        if (max > min) {
            setMinValue(min);
            setMaxValue(max);
        }
    }

    /**
     * Shows the given entries, one a position, starting at the first.
     */
    public void setSelector(Object[] selector) {
        mSelector = selector;
        String[] names = new String[selector.length];
        for (int i = 0; i < selector.length; i++) {
            names[i] = String.valueOf(selector[i]);
        }
        // The old names go first, so they are never looked up under the new range, which they may
        // not cover.
        setDisplayedValues(null);
        setMinValue(0);
        // Three entries give the range 0..2; an empty selector still gets 0..0, with no names
        // shown.
        setMaxValue(Math.max(names.length - 1, 0));
        if (names.length > 0) {
            setDisplayedValues(names);
        }
        setValue(0);
    }

    /**
     * Selects the entry equal to the value; a value not among the entries leaves the selection.
     */
    public void setRawValue(Object value) {
        if (mSelector == null) {
            return;
        }
        for (int i = 0; i < mSelector.length; i++) {
            // Matches by equals, with null equal only to null; the first matching entry wins.
            if (mSelector[i] == null ? value == null : mSelector[i].equals(value)) {
                // After setSelector the minimum is 0, so this is just the entry's index.
                setValue(i + getMinValue());
                return;
            }
        }
    }

    /**
     * Position of the selected entry, counted from the first.
     */
    public int getPosition() {
        // For example, value 3 with minimum 0 gives position 3, the fourth entry.
        return getValue() - getMinValue();
    }
}
