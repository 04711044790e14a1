/*
 * Runs SimpleRunnable tasks on one of three pools chosen by ThreadType and can report completion
 * on the main thread. A single instance is created lazily through a holder class and must be
 * created on the main thread. Its constructor builds one NORMAL, one SORT and one SERIAL pool from
 * ExecutorFactory, plus a Handler on the main looper. Every public execute overload leads into the
 * three-argument form, which wraps the task, submits it to the matching pool and, once the task
 * returns, posts the callback through that Handler.
 */
package com.zenbenia.data.util.simplethread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程管理类
 */
public class TaskManager {

    private static final String TAG = "TaskManager";

    private ThreadPoolExecutor normalExecutor;
    private ThreadPoolExecutor sortExecutor;
    private ThreadPoolExecutor serialExecutor;

    /**
     * Bound to the main looper, so anything posted through it runs on the main thread in
     * message-queue order, after whatever that thread is doing now.
     */
    Handler handler;

    private TaskManager() {
        // Comparing loopers rejects every other thread, including background threads that have
        // their own looper. Because the constructor runs during InstanceHolder's class
        // initialisation, this exception shows up as an ExceptionInInitializerError on the first
        // getInstance(), and later calls then fail with NoClassDefFoundError.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("TaskManager must be created in main thread !");
        }

        normalExecutor = ExecutorFactory.getExecutor(ThreadType.NORMAL);
        sortExecutor = ExecutorFactory.getExecutor(ThreadType.SORT);
        serialExecutor = ExecutorFactory.getExecutor(ThreadType.SERIAL);

        handler = new Handler(Looper.getMainLooper());
    }

    private void executeNormal(SimpleRunnable runnable,
                              final TaskAsyncHandler callback) {
        if (null == runnable) {
            return;
        }

        normalExecutor.execute(new SimpleRunnable(runnable) {

            @Override
            public final void run() {
                runnable.run();

                if (null == callback) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onFinished();
                    }
                });
            }

        });
    }

    private void executeSort(SimpleRunnable runnable, final TaskAsyncHandler callback) {
        if (null == runnable) {
            return;
        }

        sortExecutor.execute(new SimpleRunnable(runnable) {
            @Override
            public final void run() {
                runnable.run();
                if (null == callback) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onFinished();
                    }
                });
            }
        });
    }

    private void executeSerial(SimpleRunnable runnable, final TaskAsyncHandler callback) {
        if (null == runnable) {
            return;
        }

        serialExecutor.execute(new SimpleRunnable(runnable) {
            @Override
            public final void run() {
                runnable.run();

                if (null == callback) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        callback.onFinished();
                    }
                });
            }
        });
    }

    /**
     * The JVM initialises InstanceHolder only once, even with concurrent callers, so every caller
     * gets the same instance.
     */
    public static TaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * execute a runnable on the normal pool
     */
    public void execute(final SimpleRunnable runnable) {
        execute(runnable, ThreadType.NORMAL, null);
    }

    /**
     * execute a runnable on the normal pool and run callback on the main thread at end
     */
    public void execute(final SimpleRunnable runnable,
                        final TaskAsyncHandler callback) {
        execute(runnable, ThreadType.NORMAL, callback);
    }

    /**
     * Runs the task on the pool for type with no completion callback.
     */
    public void execute(final SimpleRunnable runnable,
                        final ThreadType type) {
        execute(runnable, type, null);
    }

    public void execute(final SimpleRunnable runnable,
                        final ThreadType type,
                        final TaskAsyncHandler callback) {

        // A null task or null type is ignored without notice: nothing runs and no callback fires.
        if (null == runnable || null == type) {
            return;
        }

        if (type == ThreadType.NORMAL) {

            if (runnable != null) {
                normalExecutor.execute(new SimpleRunnable(runnable) {

                    @Override
                    public final void run() {
                        // In each of the three branches, a task that throws leaves run() before
                        // the callback is posted, so onFinished is never called for it.
                        runnable.run();
                        if (null == callback) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                callback.onFinished();
                            }
                        });
                    }
                });
            }

        } else if (type == ThreadType.SERIAL) {
            if (runnable != null) {
                // The serial pool orders waiting tasks through its priority queue, so two tasks
                // submitted here do not necessarily run in submission order.
                serialExecutor.execute(new SimpleRunnable(runnable) {
                    @Override
                    public final void run() {
                        runnable.run();

                        if (null == callback) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                callback.onFinished();
                            }
                        });
                    }
                });
            }

        } else if (type == ThreadType.SORT) {

            if (runnable != null) {
                // The sort pool runs one task at a time in submission order, and its callbacks are
                // posted and delivered in that same order.
                sortExecutor.execute(new SimpleRunnable(runnable) {
                    @Override
                    public final void run() {
                        runnable.run();
                        if (null == callback) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                callback.onFinished();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Callers implement this to learn that a task's run() returned normally; onFinished runs on
     * the main thread.
     */
    public interface TaskAsyncHandler {
        void onFinished();
    }

    /**
     * Construction waits until this holder is first touched through getInstance(), not when
     * TaskManager itself loads.
     */
    static final class InstanceHolder {
        private static TaskManager INSTANCE = new TaskManager();

        private InstanceHolder() {
        }
    }

}
