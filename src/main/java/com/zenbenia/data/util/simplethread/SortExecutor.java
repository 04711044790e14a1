/*
 * Creates single-thread pools that run tasks one at a time in submission order.
 */
package com.zenbenia.data.util.simplethread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 排队,先进先出线程池
 */
public class SortExecutor {
    private static final ExecutorParams params = new ExecutorParams();

    static {
        params.corePoolSize = 1;
        params.maximumPoolSize = 1;
        params.keepAliveTime = 60;
        params.unit = TimeUnit.SECONDS;
        // A capacity of Integer.MAX_VALUE makes the queue effectively unbounded, so the pool never
        // grows past its one thread and tasks wait first-in, first-out. Every pool from
        // createSort() shares this queue instance.
        params.workQueue = new LinkedBlockingQueue<>(Integer.MAX_VALUE);
        params.handler = new ThreadPoolExecutor.DiscardOldestPolicy();
    }

    static ThreadPoolExecutor createSort() {
        return createSort(params);
    }

    private static ThreadPoolExecutor createSort(ExecutorParams params) {
        return new ThreadPoolExecutor(
                params.corePoolSize,
                params.maximumPoolSize,
                params.keepAliveTime, params.unit,
                params.workQueue);
    }
}
