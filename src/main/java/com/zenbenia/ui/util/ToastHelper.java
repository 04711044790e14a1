/*
 * Static helpers that show a short or long Toast from either text or a string resource id; all
 * four public methods share one static Toast, so each new message cancels the one still on screen
 * instead of queueing behind it.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /**
     * The most recently shown Toast, kept only so the next call can cancel it.
     */
    private static Toast toast;

    /**
     * Toast快速提示文本
     *
     * @param context
     * @param text    文本
     */
    public static void show(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast快速提示文本
     *
     * @param context
     * @param resId   id
     */
    public static void show(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Toast快速提示文本
     *
     * @param context
     * @param text    文本
     */
    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Toast快速提示文本
     *
     * @param context
     * @param resId   id
     */
    public static void showLong(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }


    private static void showToast(Context context, CharSequence text, int length) {
        if (toast != null) {
            toast.cancel();
        }
        // Built from the application context, so the Toast kept in the static field refers to that
        // context rather than to the caller's.
        toast = Toast.makeText(context.getApplicationContext(), text, length);
        toast.show();
    }

    private static void showToast(Context context, int resId, int length) {
        if (toast != null) {
            toast.cancel();
        }
        // Same flow as the text version; makeText resolves the resource id to its string.
        toast = Toast.makeText(context.getApplicationContext(), resId, length);
        toast.show();
    }
}
