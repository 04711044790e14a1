package com.zenbenia.data.util.simplethread;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A task for TaskManager. Tasks are ordered by the sequence they were made in, so the serial
 * pool's priority queue runs them first in, first out; a task made from another takes its place.
 */
public abstract class SimpleRunnable implements Runnable, Comparable<SimpleRunnable> {

    /**
     * Shared by all tasks. getAndIncrement gives each new task a distinct, rising number, even
     * across threads.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long sequence;

    public SimpleRunnable() {
        sequence = SEQUENCE.getAndIncrement();
    }

    public SimpleRunnable(SimpleRunnable runnable) {
        // A task made from another compares equal to it and keeps its place in the queue.
        sequence = runnable == null ? SEQUENCE.getAndIncrement() : runnable.sequence;
    }

    @Override
    public int compareTo(SimpleRunnable other) {
        return Long.compare(sequence, other.sequence);
    }
}
