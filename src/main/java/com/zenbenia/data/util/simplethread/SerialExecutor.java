/*
 * Creates single-thread pools whose waiting tasks sit in a priority queue, so tasks run one at a
 * time.
 */
package com.zenbenia.data.util.simplethread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 串行线程池
 */
public class SerialExecutor {
    private static final ExecutorParams params = new ExecutorParams();

    static {
        params.corePoolSize = 1;
        params.maximumPoolSize = 1;
        params.keepAliveTime = 60;
        params.unit = TimeUnit.SECONDS;
        // This one queue instance goes to every pool made by createSerial(). Without a comparator,
        // PriorityBlockingQueue needs queued tasks to be Comparable and orders them by compareTo,
        // not by arrival.
        params.workQueue = new PriorityBlockingQueue<>();
    }

    static ThreadPoolExecutor createSerial() {
        return createSerial(params);
    }

    static ThreadPoolExecutor createSerial(ExecutorParams params) {
        return new ThreadPoolExecutor(
                params.corePoolSize,
                params.maximumPoolSize,
                params.keepAliveTime, params.unit,
                params.workQueue);
    }
}
