package com.zenbenia.data.util.simplethread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;

/**
 * The settings a pool is built from.
 */
public class ExecutorParams {
    /**
     * The fields mirror ThreadPoolExecutor's constructor arguments. Nothing here checks them or
     * gives defaults.
     */
    public int corePoolSize;
    public int maximumPoolSize;
    public long keepAliveTime;
    public TimeUnit unit;
    public BlockingQueue<Runnable> workQueue;
    public RejectedExecutionHandler handler;
}
