/*
 * A ListView whose background follows the skin-support library: a SkinCompatBackgroundHelper reads
 * background attributes at construction, records resource ids set later, and reapplies them when
 * applySkin runs.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class EsListView extends ListView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public EsListView(Context context) {
        this(context, null);
    }

    public EsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is assigned only after the super constructor returns, which is why the
        // methods below check it for null.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            // Recording the id lets a later applySkin resolve this background from the active
            // skin.
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
