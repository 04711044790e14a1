package com.zenbenia.data.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * The device's network identity as the trade login and the log upload report it.
 */
public class EsNetHelper {

    private static final String TAG = "EsNetHelper";

    private static final String PREF_NAME = "es_net_helper";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The first IPv4 address of an interface that is up and not loopback; empty when there is
     * none.
     */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces may return null. Collections.list then throws
            // NullPointerException, which is caught below and gives empty text.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        // The interface and address order decides which address is returned. IPv6
                        // and loopback addresses are skipped.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            EsLog.d(TAG, "getIpAddress", e);
        }
        return "";
    }

    /**
     * The hardware address of the first interface that has one, as XX:XX:XX:XX:XX:XX; empty when
     * none is readable.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Unlike getIpAddress, any interface with a hardware address counts, whether it is
                // up or not.
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Upper-case hex joined by ':'. For example, the bytes 0x02 and 0xAB give
                    // "02:AB".
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (SocketException | NullPointerException e) {
            EsLog.d(TAG, "getMac", e);
        }
        return "";
    }

    /**
     * The system's Android id; where it gives none, an id made once and kept in preferences.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID may come back null or empty, and then the id kept in preferences is used.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // The random id is kept with apply(). Later calls in this process read it back from
            // the same preferences, so the id stays the same.
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
