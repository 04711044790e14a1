package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the setting screens; callers read it as a CompoundButton (setChecked,
 * isChecked, OnCheckedChangeListener).
 */
public class EsCusSwitchButton extends SwitchCompat {

    /**
     * All three constructors only pass through to SwitchCompat, so layouts and code build it like
     * any plain switch.
     */
    public EsCusSwitchButton(Context context) {
        super(context);
    }

    public EsCusSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsCusSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
