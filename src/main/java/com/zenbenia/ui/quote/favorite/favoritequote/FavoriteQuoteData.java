/*
 * Process-wide singleton that holds favorite-quote display state: a call-count map, single or
 * double column layout, minute or period mode, and a remembered chart width for each layout. The
 * width is stored and read in the slot named by the current mIsDoubleColumn value.
 * setIsDoubleColumn must therefore come before setChartWidth or getChartWidth to reach the
 * intended slot.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import java.util.HashMap;
import java.util.Map;

public class FavoriteQuoteData {

    private Map<String, Integer> mCallTimeCountMap = new HashMap<>();
    private boolean mIsDoubleColumn = true;
    private boolean mIsMin = true;
    private float mDoubleChartWidth;
    private float mSingleChartWidth;

    private FavoriteQuoteData() {}

    /**
     * The holder class is initialised on the first getInstance call, which creates the instance
     * lazily and only once.
     */
    private static class FavoriteQuoteDataInner {
        private static FavoriteQuoteData sInstance = new FavoriteQuoteData();
    }

    public static FavoriteQuoteData getInstance() {
        return FavoriteQuoteDataInner.sInstance;
    }

    public Map<String, Integer> getCallTimeCountMap() {
        return mCallTimeCountMap;
    }

    public void setCallTimeCountMap(Map<String, Integer> mCallTimeCountMap) {
        this.mCallTimeCountMap = mCallTimeCountMap;
    }

    public boolean isIsDoubleColumn() {
        return mIsDoubleColumn;
    }

    public void setIsDoubleColumn(boolean isDoubleColumn) {
        this.mIsDoubleColumn = isDoubleColumn;
    }

    public boolean isMin() {
        return mIsMin;
    }

    public void setIsMin(boolean isMin) {
        this.mIsMin = isMin;
    }

    /**
     * Non-positive widths are ignored, keeping the width already stored for that layout.
     */
    public void setChartWidth(float width) {
        if (width > 0) {
            if (mIsDoubleColumn) {
                mDoubleChartWidth = width;
            } else {
                mSingleChartWidth = width;
            }
        }
    }

    /**
     * Returns 0 for a layout whose width was never set.
     */
    public float getChartWidth() {
        return mIsDoubleColumn ? mDoubleChartWidth : mSingleChartWidth;
    }
}
