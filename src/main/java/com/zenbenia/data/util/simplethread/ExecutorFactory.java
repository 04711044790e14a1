/*
 * Builds ThreadPoolExecutor instances for a ThreadType, either from caller-supplied ExecutorParams
 * or from the preset configurations in NormalExecutor, SortExecutor and SerialExecutor.
 */
package com.zenbenia.data.util.simplethread;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池工厂类
 */
public class ExecutorFactory {

    /**
     * NORMAL, SORT and any other type get identical pools built from every field of params,
     * including handler, which ThreadPoolExecutor rejects with a NullPointerException if null.
     * SERIAL instead goes through SerialExecutor, which ignores params.handler and keeps the
     * default rejection policy.
     */
    public static Executor getExecutor(ThreadType type, ExecutorParams params) {

        ThreadPoolExecutor executor;
        switch (type) {
            case NORMAL:
                executor = new ThreadPoolExecutor(
                        params.corePoolSize,
                        params.maximumPoolSize,
                        params.keepAliveTime, params.unit,
                        params.workQueue, params.handler);
                break;
            case SORT:
                executor = new ThreadPoolExecutor(
                        params.corePoolSize,
                        params.maximumPoolSize,
                        params.keepAliveTime, params.unit,
                        params.workQueue, params.handler);
                break;
            case SERIAL:
                executor = SerialExecutor.createSerial(params);
                break;
            default:
                executor = new ThreadPoolExecutor(
                        params.corePoolSize,
                        params.maximumPoolSize,
                        params.keepAliveTime, params.unit,
                        params.workQueue, params.handler);
                break;
        }

        return executor;
    }

    /**
     * Each call creates a new pool from the preset for the type. A null type throws a
     * NullPointerException from the enum switch, and a type outside the three cases returns null.
     */
    public static ThreadPoolExecutor getExecutor(ThreadType type) {
        ThreadPoolExecutor executor = null;
        switch (type) {
            case NORMAL:
                executor = NormalExecutor.createNormal();
                break;
            case SORT:
                executor = SortExecutor.createSort();
                break;
            case SERIAL:
                executor = SerialExecutor.createSerial();
                break;

            default:
                break;
        }
        return executor;
    }

}
