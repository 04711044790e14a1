/*
 * Wraps Android's CountDownTimer so callers can ask whether a countdown is running: startTime sets
 * the flag after start, onFinish clears it, and subclasses supply onTick.
 */
package com.zenbenia.ui.quote.kline.utils;

import android.os.CountDownTimer;

public abstract class TimeCount extends CountDownTimer {
    /**
     * One minute and one second in milliseconds, for a one-minute countdown ticking each second.
     */
    public static final long            TOTAL_TIME_ONE_MINUTE  = 60 * 1000;
    public static final long            INTERVAL_TIME_ONE_SECOND = 1 * 1000;

    private boolean isStarted = false;

    protected TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        isStarted = false;
    }

    public void startTime() {
        start();

        isStarted = true;
    }

    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public abstract void onTick(long millisUntilFinished);
}
