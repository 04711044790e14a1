package com.alvoto.ctp.info;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The CTP terminal information: time, MAC address, location, device model and system version,
 * '@'-separated, encrypted block by block with ClientEncode's RSA (RsaEncryptor) and given as
 * Base64. Reading the location waits about two seconds, so it must not run on the main thread.
 */
public final class SystemInfo {
    /** The key the blocks are encrypted with. */
    public static final int KEY_ID = 1;

    private SystemInfo() {
    }

    /**
     * The encrypted information, or "" when it can't be encrypted.
     */
    public static String getSystemInfo(Context context) {
        // The field order is fixed: time, MAC, location, model, release. Locale.US keeps the time
        // digits independent of the device locale.
        String info = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                + "@" + MacUtil.getMacAddress(context) + "@" + LocationUtil.INSTANCE.getLocationText(context)
                + "@" + Build.MODEL + "@" + Build.VERSION.RELEASE;
        Logger.Companion.log("SystemInfo", info);
        byte[] encrypted = RsaEncryptor.encryptBlocks(info, KEY_ID);
        // NO_WRAP keeps the Base64 on a single line. A null from encryption becomes "".
        return encrypted == null ? "" : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
