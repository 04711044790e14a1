package com.beldavia.app.sjkh.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示：可在任意线程调用，在主线程显示；内容为空时不显示
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String msg, final int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting to the main looper lets callers on any thread use this.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the queued toast from holding an activity.
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            }
        });
    }
}
