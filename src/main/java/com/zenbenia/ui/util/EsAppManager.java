/*
 * Keeps its own list of activities registered with addActivity, used as a stack, and closes the
 * app by finishing them, stopping NetEventService and killing the process. A lazily created
 * singleton gives access to it. The list is static, so every instance shares it, and it is
 * separate from CrashKiller's activity stack.
 */
package com.zenbenia.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.common.server.NetEventService;

import java.util.LinkedList;

public class EsAppManager {

    private static volatile EsAppManager instance;

    /**
     * push, peek and pop all work at the head of the LinkedList, so the head is always the most
     * recently added activity.
     */
    private static LinkedList<Activity> activityStack = new LinkedList<>();

    private EsAppManager() {
        if (activityStack == null) {
            activityStack = new LinkedList<Activity>();
        }
    }

    public static EsAppManager getAppManager() {
        if (instance == null) {
            synchronized (EsAppManager.class) {
                if (instance == null) {
                    instance = new EsAppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    /**
     * Removes the most recently added activity, whichever one is actually closing, so calls must
     * pair with addActivity in reverse order.
     */
    public void removeActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            activityStack.pop();
        }
    }

    /**
     * Empties the list completely. Entries already finishing or destroyed are dropped, and only
     * the others are finished.
     */
    private void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null &&
                    !activity.isFinishing() &&
                    !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public void AppExit(Context context) {
        try {
            finishAllActivity();
            context.stopService(new Intent(context, NetEventService.class));
            // Exceptions thrown by these steps are logged, and the steps after the failing one do
            // not run.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            EsLog.e(this.getClass().getSimpleName(), "AppExit: " + e.toString());
        }
    }
}
