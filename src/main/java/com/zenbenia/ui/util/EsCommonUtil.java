/*
 * Static helpers that turn numbers into display strings with String.format, which follows the
 * device's default locale, so the decimal separator may vary.
 */
package com.zenbenia.ui.util;

import android.annotation.SuppressLint;

public class EsCommonUtil {
    @SuppressLint("DefaultLocale")
    public static String formatInt(long i) {
        return String.format("%d", i);
    }

    @SuppressLint("DefaultLocale")
    public static String formatPercentage(double percent) {
        // The value is printed as given, not multiplied by 100: 0.5 gives "0.50%".
        return String.format("%.2f%%", percent);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDouble(double d) {
        return String.format("%.2f", d);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDate(long d) {
        // Only the raw number is printed, with no date conversion.
        return String.format("%d", d);
    }
}
