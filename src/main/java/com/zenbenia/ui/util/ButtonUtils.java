package com.zenbenia.ui.util;

import android.util.SparseArray;

/**
 * Tells repeated events apart from fresh ones: a click on the same view, or a list refresh for the
 * same tab, that comes within the interval of the previous one.
 */
public class ButtonUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static final long FAST_REFRESH_INTERVAL = 500;

    private static long sLastClickTime = 0;
    private static int sLastClickId = -1;
    private static final SparseArray<Long> sLastRefreshTime = new SparseArray<>();

    /**
     * True when the view with this id was clicked less than the interval ago; the click time is
     * recorded either way.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long time = System.currentTimeMillis();
        long diff = time - sLastClickTime;
        // A different view id is never a double click. A clock set backwards (negative diff)
        // counts as fresh.
        boolean fast = sLastClickId == viewId && diff >= 0 && diff < DOUBLE_CLICK_INTERVAL;
        // Recorded even for a fast click. Taps at 0, 400 and 800 ms are each under 500 ms after
        // the last, so the second and third are both fast.
        sLastClickTime = time;
        sLastClickId = viewId;
        return fast;
    }

    /**
     * True when the tab was refreshed less than the interval ago; the refresh time is recorded
     * either way.
     */
    public static synchronized boolean isFastRefresh(int tabIndex) {
        long time = System.currentTimeMillis();
        Long last = sLastRefreshTime.get(tabIndex);
        // Each tab keeps its own time, so the first refresh of a tab is never fast.
        sLastRefreshTime.put(tabIndex, time);
        return last != null && time - last >= 0 && time - last < FAST_REFRESH_INTERVAL;
    }
}
