/*
 * Holds pool-sizing constants; the NORMAL values configure NormalExecutor.
 */
package com.zenbenia.data.util.simplethread;

import java.util.concurrent.TimeUnit;

/**
 * 线程池常量值
 */
@SuppressWarnings("unused")
public class ThreadPoolConstant {

    /**
     * processor count, but at least the minimum pool size
     */
    private static final int POOL_SIZE;

    /**
     * number of available processors
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final int CPU_COUNT;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
    }

    private static final int MIN_POOL_SIZE = 2;

    static {
        // Static initialisers run in textual order, so CPU_COUNT is already set here: 1 processor
        // gives 2 and 8 processors give 8.
        POOL_SIZE = CPU_COUNT >= MIN_POOL_SIZE ? CPU_COUNT : MIN_POOL_SIZE;
    }

    public static final int NORMAL_CORE_POOL_SIZE = 0;
    public static final int NORMAL_MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;
    public static final long NORMAL_KEEP_ALIVE_TIME = 60;
    public static final TimeUnit EXECUTOR_TIME_UNIT = TimeUnit.SECONDS;
}
