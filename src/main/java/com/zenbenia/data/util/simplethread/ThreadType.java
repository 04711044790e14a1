package com.zenbenia.data.util.simplethread;

/**
 * Which executor runs a task: the shared pool, one task after another, or the sort pool.
 */
public enum ThreadType {
    /**
     * The serial order comes from SimpleRunnable's sequence, not from this enum.
     */
    NORMAL,
    SERIAL,
    SORT
}
