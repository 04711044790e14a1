/*
 * Creates on-demand thread pools whose sizes and keep-alive time come from ThreadPoolConstant.
 */
package com.zenbenia.data.util.simplethread;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 无序的线程池
 */
public class NormalExecutor {

    /**
     * Shared by every createNormal() call; each pool still gets its own SynchronousQueue
     * instance.
     */
    private static final ExecutorParams params = new ExecutorParams();

    static {
        params.corePoolSize = ThreadPoolConstant.NORMAL_CORE_POOL_SIZE;
        params.maximumPoolSize = ThreadPoolConstant.NORMAL_MAXIMUM_POOL_SIZE;
        params.keepAliveTime = ThreadPoolConstant.NORMAL_KEEP_ALIVE_TIME;
        params.unit = ThreadPoolConstant.EXECUTOR_TIME_UNIT;
        params.workQueue = new SynchronousQueue<>();
        params.handler = new ThreadPoolExecutor.DiscardOldestPolicy();
    }

    static ThreadPoolExecutor createNormal() {
        return createNormal(params);
    }

    private static ThreadPoolExecutor createNormal(ExecutorParams params) {

        // There are zero core threads, a maximum of Integer.MAX_VALUE and a hand-off queue that
        // stores nothing. Each task therefore goes to an idle worker or starts a new thread, and
        // workers that sit idle for 60 seconds exit.
        return new ThreadPoolExecutor(
                params.corePoolSize,
                params.maximumPoolSize,
                params.keepAliveTime, params.unit,
                new SynchronousQueue<>());
    }

}
