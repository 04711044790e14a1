package com.zenbenia.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts density-independent sizes to pixels and reads the screen width.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5, giving 8 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Follows the current orientation, so it changes on rotation.
        return metrics.widthPixels;
    }
}
