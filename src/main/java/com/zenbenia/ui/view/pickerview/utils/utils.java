package com.zenbenia.ui.view.pickerview.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Helpers of the pickers.
 */
public class utils {

    /**
     * Dims (alpha below 1) or restores the activity window behind a picker popup.
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        // Only an Activity's window is changed; any other context is left as it is.
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Window alpha from 0 to 1; 1 is fully opaque.
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
