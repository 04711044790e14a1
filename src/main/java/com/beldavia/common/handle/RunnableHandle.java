package com.beldavia.common.handle;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行 Runnable
 */
public class RunnableHandle extends Handler {

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread built the handler.
     */
    public RunnableHandle() {
        super(Looper.getMainLooper());
    }
}
