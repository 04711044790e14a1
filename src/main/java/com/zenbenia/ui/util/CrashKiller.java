/*
 * Keeps the app running after exceptions on the main thread and passes uncaught throwables to a
 * caller-supplied handler. install() chains a default uncaught-exception handler for other
 * threads. It also posts a task that re-enters Looper.loop() inside a try block, so main-thread
 * exceptions land in dealThrowable instead of ending the process, and it records activities in
 * mActivityStack through lifecycle callbacks. dealThrowable uses the stack trace and that activity
 * stack to finish the activity whose lifecycle method failed, and it exits the whole app when two
 * crashes come less than CRASH_INTERVAL milliseconds apart. unInstall() ends the nested loop by
 * throwing a CrashKillerExitException through it.
 */
package com.zenbenia.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Crash 崩溃捕获,信息打印，异常activity退出
 */
public final class CrashKiller {

    /**
     * 认为连续两次crash间隔如果小于该间隔，处于应用crash循环中(严重的异常)
     * 需要调用 {@link EsAppManager#AppExit(android.content.Context)} 退出应用
     */
    private static final long CRASH_INTERVAL = 100;

    /**
     * Activities in creation order. The top is taken as the current activity. It is pushed on
     * create and removed on destroy.
     */
    private static Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Method names treated as activity lifecycle callbacks. isInActivytLifecycle matches a frame
     * only when its method name equals one of these exactly, so a helper called from onCreate is
     * matched only through the onCreate frame further down the trace.
     */
    private static List<String> activityLifecycleName = Arrays.asList(
            "onCreate",
            "onStart",
            "onRestart",
            "onResume",
            "onPause",
            "onStop",
            "onDestroy");

    /**
     * Set at the end of install() so that later calls return at once and do not wire a second
     * handler, looper task and callback set. It is volatile so that a call from another thread
     * sees the flag.
     */
    private static volatile boolean mIsInstalled;

    /**
     * 上次异常时间
     */
    private static long mLastCrashTime;

    /**
     * 上次异常信息
     */
    private static Throwable mLastThrowable;

    /**
     * Wires three independent hooks: the default handler, the nested looper task and the lifecycle
     * callbacks. None of them undoes another, so the mIsInstalled guard is what keeps a repeated
     * call from wiring them twice.
     */
    public static void install(final Application app, final ExceptionHandler exceptionHandler) {
        if (mIsInstalled) {
            return;
        }
        // Captured before it is replaced, so the new handler can still forward to whatever handler
        // was installed before.
        final Thread.UncaughtExceptionHandler sDefaultExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                // The caller's handler runs first and the previous default handler second, so the
                // report is made before that handler receives the throwable.
                if (exceptionHandler != null) {
                    exceptionHandler.handleException(t, e);
                }
                if (sDefaultExceptionHandler != null) {
                    sDefaultExceptionHandler.uncaughtException(t, e);
                }
            }
        });

        // Posted rather than run directly, so the nested loop starts inside the main thread's own
        // message dispatch. Each throwable that escapes Looper.loop() lands in the catch below, is
        // handled, and the while loop then enters a fresh Looper.loop() to keep dispatching.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    try {
                        //noinspection InfiniteLoopStatement
                        Looper.loop();
                    } catch (Throwable e) {
                        // exit Looper.loop(); uninstall Crash Killer
                        if (e instanceof CrashKillerExitException) {
                            // Returning ends the posted task, so the main thread goes back to its
                            // original loop, and later main-thread exceptions reach the default
                            // uncaught handler again.
                            return;
                        }
                        // Any other throwable is treated as a crash that the app survives.
                        dealThrowable(app, Thread.currentThread(), e, exceptionHandler);
                    }
                }
            }
        });

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mActivityStack.isEmpty()) {
                    return;
                }
                // The destroyed instance itself is removed, wherever it sits on the stack.
                mActivityStack.remove(activity);
            }
        });
        mIsInstalled = true;
    }

    /**
     * Call only after install(). Without the catching loop, this exception leaves the main looper
     * like any other uncaught throwable. The throw happens only when the main looper reaches the
     * posted task. mIsInstalled is not cleared here, so a later install() call returns at once.
     */
    public static void unInstall() {
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        throw new CrashKillerExitException("Uninstall Crash Killer");
                    }
                }
        );
    }

    /**
     * Runs on the main thread for each throwable caught by the nested loop, in this order: report,
     * crash-loop check, then either finish the failing activity or show a toast in debuggable
     * builds. The last throwable and time are recorded only when the method does not exit the app.
     */
    @SuppressWarnings("ConstantConditions")
    private static void dealThrowable(Application application, Thread t,
                                      Throwable e, ExceptionHandler exceptionHandler) {

        // 判断是否是同一个异常时，比较 exception 的 stack 和message
        if (mLastThrowable == null
                || mLastThrowable.getStackTrace() != e.getStackTrace()
                || !mLastThrowable.getMessage().equals(e.getMessage())) {
            exceptionHandler.handleException(t, e);
        }

        long now = System.currentTimeMillis();
        // mLastCrashTime starts at 0, so the first crash never trips this check. A crash at 1050
        // ms after one at 1000 ms gives 50 < 100 and exits through EsAppManager, while one at 1200
        // ms gives 200 and is survived.
        if (now - mLastCrashTime < CRASH_INTERVAL) {
            EsAppManager.getAppManager().AppExit(application.getApplicationContext());
            return;
        }
        Activity currentActivity;
        String currentActivityName;
        StackTraceElement[] traces;
        // When the throwable wraps a cause, the cause's frames decide where the failure came from,
        // and the wrapper's own frames are ignored.
        if (e.getCause() != null) {
            traces = e.getCause().getStackTrace();
        } else {
            traces = e.getStackTrace();
        }
        // 判断异常是否发生在activity生命周期中
        if (isInActivytLifecycle(traces) && traces.length > 0) {
            // 当activity生命周期出现异常时，获取堆栈中第一个activity类
            String originActivityName = getActivityTraceElement(traces).getClassName();
            // Class.forName loads the frame's class by name. A name that cannot be loaded is
            // printed, and the throwable is then only recorded, with no activity finished.
            try {
                // 是否是activity的class
                @SuppressWarnings("unchecked")
                boolean isInstanceActivity = Activity.class.isAssignableFrom(
                        Class.forName(originActivityName));
                if (isInstanceActivity && !mActivityStack.isEmpty()) {
                    // The top of mActivityStack is taken as the current activity. The stack is
                    // empty when no activity has been created since install().
                    currentActivity = mActivityStack.peek();
                    currentActivityName = currentActivity.getClass().getName();
                    // This uses contains rather than equals. A top activity com.app.MainActivity
                    // with origin com.app.MainActivity matches. If the first activity frame
                    // belongs to a base class such as android.app.Activity, the names differ and
                    // nothing is finished.
                    if (currentActivityName.contains(originActivityName)) {
                        Toast.makeText(application.getApplicationContext(),
                                "Activity :  \n " + originActivityName
                                        + "\n 出现异常，已退出", Toast.LENGTH_SHORT).show();
                        // Only the top activity is finished. It stays on mActivityStack until its
                        // onActivityDestroyed callback removes it.
                        currentActivity.finish();
                    }
                }
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
            }
        } else {
            // Crashes outside activity lifecycles leave every activity running. Release builds
            // show nothing, and debuggable builds show the top activity and the message in a
            // toast.
            if (isDebuggable(application)) {
                currentActivity = mActivityStack.peek();
                Toast.makeText(application.getApplicationContext(),
                        "应用发生崩溃, top Activity : " + currentActivity.getLocalClassName() +
                                "\n崩溃信息 : \n" + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Recorded for the repeat check and for the crash-interval test on the next throwable.
        mLastThrowable = e;
        mLastCrashTime = now;
    }

    /**
     * Reads FLAG_DEBUGGABLE from this package's ApplicationInfo and answers false if the package
     * lookup fails.
     */
    private static boolean isDebuggable(Application ctx) {
        boolean debuggable = false;
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(
                    ctx.getPackageName(), 0);
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return debuggable;
    }

    /**
     * A trace whose activity frame is MainActivity.onClick returns false because onClick is not in
     * activityLifecycleName, whereas a frame MainActivity.onResume or
     * ActivityThread.handleLaunchActivity returns true. Frames whose class cannot be loaded are
     * printed and skipped.
     */
    private static boolean isInActivytLifecycle(StackTraceElement[] traceElements) {
        if (traceElements == null || traceElements.length == 0) {
            return false;
        }
        for (StackTraceElement traceElement : traceElements) {
            String className = traceElement.getClassName();
            String methodName = traceElement.getMethodName();
            try {
                Class other = Class.forName(className);
                // Launch frames in ActivityThread count on their own, because that class is not an
                // Activity subclass and the check below would skip it.
                if ("android.app.ActivityThread".equals(className) &&
                        ("performLaunchActivity".equals(methodName) ||
                                "handleLaunchActivity".equals(methodName))) {
                    return true;
                }
                // 是否是activity子类
                //noinspection unchecked
                boolean isInstanceActivity = Activity.class.isAssignableFrom(other);
                if (!isInstanceActivity) {
                    continue;
                }

                // 是否包含在activity生命周期中
                boolean isInActivityLifecycle = activityLifecycleName.contains(methodName);
                if (!isInActivityLifecycle) {
                    continue;
                }
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //获取堆栈中第一个属于activity子类的元素
    private static StackTraceElement getActivityTraceElement(StackTraceElement[] traceElements) {
        // Scans from the top of the trace. Returns null when no frame's class both loads and is
        // Activity or a subclass.
        for (int i = 0; i < traceElements.length; i++) {
            StackTraceElement traceElement = traceElements[i];
            String className = traceElement.getClassName();
            try {
                // 是否是activity子类
                //noinspection unchecked
                boolean isInstanceActivity = Activity.class.isAssignableFrom(
                        Class.forName(className));
                if (isInstanceActivity) {
                    return traceElement;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Receives the throwables that CrashKiller passes on. It is called on the crashing thread for
     * the uncaught path and on the main thread for the looper path.
     */
    public interface ExceptionHandler {

        void handleException(Thread t, Throwable e);

    }
}
