package com.zenbenia.data.util;

import android.content.Context;
import android.os.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * System facts sent with the web pages' requests and the log upload.
 */
public class AndroidSysInfoUtils {

    private static final String TAG = "AndroidSysInfoUtils";

    public static String getDeviceId(Context context) {
        return EsNetHelper.getDeviceId(context);
    }

    /**
     * The device's host name; the model when the name cannot be read.
     */
    public static String getHost() {
        try {
            // Falls back to Build.MODEL, so a host that cannot be resolved still yields a name.
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            EsLog.d(TAG, "getHost", e);
            return Build.MODEL;
        }
    }

    /**
     * Maker, model and Android release, e.g. "Google Pixel Android 15 (SDK 35)".
     */
    public static String getOsInfo() {
        // Built from Build fields only, with no I/O involved.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}
