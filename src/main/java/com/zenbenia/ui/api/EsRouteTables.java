package com.zenbenia.ui.api;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.zenbenia.data.util.EsLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers ARouter's generated route tables the way its register plugin does at build time (it
 * writes calls to LogisticsCenter.register into LogisticsCenter.loadRouterMap), for hosts where
 * ARouter.init can't find them by scanning the dex files. Must run before ARouter.init.
 *
 * A table that is not in the build is left out. A root table that is not in the build leaves out
 * none of its groups that are: those are registered under their group names.
 */
final class EsRouteTables {

    private static final String TAG = "EsRouteTables";

    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * Each module's name (of its Root and Providers tables) and the groups its root names.
     */
    private static final String[][] MODULES = {
            {"arouterapi", "arouter"},
            {"app", "estar"},
            {"ui", "common", "login", "quote", "search", "setting", "strategy", "trade"},
            {"estarDataQuoteApi", "estarDataQuoteApi"},
            {"estarDataTradeApi", "estarDataTradeApi"},
            {"estarDataMonitorApi", "estarDataMonitorApi"},
            {"estarDataNewsApi", "estarDataNewsApi"},
    };

    private EsRouteTables() {
    }

    /**
     * Every failure is logged, never thrown, so start-up goes on with fewer routes.
     */
    static void register() {
        Method register;
        Method registerRouteRoot;
        try {
            // Private ARouter methods found by name; if they are absent, nothing is registered.
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            registerRouteRoot = LogisticsCenter.class.getDeclaredMethod("registerRouteRoot", IRouteRoot.class);
            registerRouteRoot.setAccessible(true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            EsLog.e(TAG, "ARouter register path not found: " + e);
            return;
        }

        for (String[] module : MODULES) {
            try {
                // For example "com.alibaba.android.arouter.routes.ARouter$$Root$$ui".
                String root = ROUTES + "Root$$" + module[0];
                if (load(root) != null) {
                    register.invoke(null, root);
                } else {
                    // With no root table, the groups that are present are gathered into a root of
                    // our own, keyed by group name.
                    final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                    for (int i = 1; i < module.length; i++) {
                        Class<?> group = load(ROUTES + "Group$$" + module[i]);
                        // A class of that name that is not a route group is left out.
                        if (group != null && IRouteGroup.class.isAssignableFrom(group)) {
                            groups.put(module[i], group.asSubclass(IRouteGroup.class));
                        }
                    }
                    EsLog.w(TAG, "no root table of " + module[0] + ", groups in the build: " + groups.keySet());
                    registerRouteRoot.invoke(null, (IRouteRoot) routes -> routes.putAll(groups));
                }

                // Providers are registered whether or not the root table was.
                String providers = ROUTES + "Providers$$" + module[0];
                if (load(providers) != null) {
                    register.invoke(null, providers);
                }
            } catch (ReflectiveOperationException e) {
                EsLog.e(TAG, "register " + module[0] + ": " + e);
            }
        }
    }

    private static Class<?> load(String className) {
        try {
            // This also initialises the class; a class that fails to link counts as absent.
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
