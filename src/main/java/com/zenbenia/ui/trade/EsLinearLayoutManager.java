package com.zenbenia.ui.trade;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the trade lists (positions, working orders, orders, fills).
 */
public class EsLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adds nothing to LinearLayoutManager. Orientation and reverseLayout are passed straight
     * through.
     */
    public EsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
