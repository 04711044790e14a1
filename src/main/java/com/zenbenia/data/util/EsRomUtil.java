package com.zenbenia.data.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Facts about the phone's system: the ROM (MIUI), and the security check's root and hook tests.
 */
public class EsRomUtil {

    private static final String TAG = "EsRomUtil";

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"
    };

    private static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer", "com.saurik.substrate", "org.lsposed.manager",
            "io.va.exposed", "top.canyie.dreamland.manager"
    };

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"
    };

    /**
     * True when a su binary is present or the build is signed with test keys.
     */
    public static boolean isRoot() {
        String tags = Build.TAGS;
        // Build.TAGS can be null. A build tagged "test-keys" counts as rooted before any su path
        // is looked at.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only presence is checked, not whether the file runs. The list also holds an apk
            // path.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a hooking framework is installed or loaded into this process.
     */
    public static boolean isHook(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        // An installed package in HOOK_PACKAGES counts whether it is running or not.
        for (ApplicationInfo app : apps) {
            for (String hook : HOOK_PACKAGES) {
                if (hook.equals(app.packageName)) {
                    return true;
                }
            }
        }
        for (String name : HOOK_CLASSES) {
            try {
                // initialize false loads the class without running its static initializers.
                // Finding it at all counts as hooked.
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException e) {
                // not loaded
            }
        }
        return false;
    }

    /**
     * True on Xiaomi's MIUI, which sets the ro.miui.ui.version.name property.
     */
    public static boolean isMiui() {
        // Any non-empty value counts. An unreadable property gives empty text and so false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * A system property through android.os.SystemProperties (hidden from the SDK, so reached by
     * reflection); empty when it cannot be read.
     */
    private static String getSystemProperty(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // get is static, so invoke is given a null receiver.
            Object value = properties.getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            EsLog.d(TAG, "getSystemProperty " + name, e);
            return "";
        }
    }
}
