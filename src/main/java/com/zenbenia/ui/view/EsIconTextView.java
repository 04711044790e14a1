package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatTextView;

/**
 * Text view for the app's icons: each icon is a string resource (es_icon_*) set as its text,
 * and its colour is the text colour, so callers switch icons with setText and states with
 * setTextColor.
 */
public class EsIconTextView extends SkinCompatTextView {

    /**
     * Constructors only pass through to SkinCompatTextView; nothing here changes how the text or
     * its colour are drawn.
     */
    public EsIconTextView(Context context) {
        super(context);
    }

    public EsIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
