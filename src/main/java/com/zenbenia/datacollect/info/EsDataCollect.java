package com.zenbenia.datacollect.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.zenbenia.datacollect.rsabase64.JniRsaBase64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * Builds the single '@'-separated, encrypted system-info string for this device. Every getter
 * returns a string, usually "" when a value is missing or not permitted, so the field count stays
 * fixed.
 */
public class EsDataCollect {
    /**
     * Returns "" if formatting throws. Uses the default locale and time zone, e.g. "2024-01-05
     * 09:30:00".
     */
    private static String getCurrentTime() {
        String format = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        return format;
    }

    /**
     * With Wi-Fi on, reads the Wi-Fi address. Otherwise returns the first non-loopback IPv4
     * address of any interface. Returns "" when nothing is found or a call throws.
     */
    private static String getIpAddress2(Context context) {
        String ipaddress = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ip = wifiInfo.getIpAddress();
                ipaddress = (ip & 0xFF) + "." +
                        ((ip >> 8) & 0xFF) + "." +
                        ((ip >> 16) & 0xFF) + "." +
                        (ip >> 24 & 0xFF);
            } catch (Exception e) {
            }
        } else {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress mInetAddress = enumIpAddr.nextElement();
                        if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                            // Returns at the first match, so with several interfaces the result
                            // depends on enumeration order.
                            return mInetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return ipaddress;
    }

    /**
     * Caps the value at 5 characters.
     */
    private static String getSdkVersion() {
        String version = "" + Build.VERSION.SDK_INT;
        if (version.length() > 5)
            version = version.substring(0, 5);
        return version;
    }

    /**
     * Returns "" without location permission or when no provider has a last known fix. No fresh
     * fix is requested.
     */
    private static String getLocation(Context context) {
        String strlocation = "";
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return strlocation;
        }
        Location location = null;
        // Tries providers in order GPS, network, passive, and keeps the first non-null fix.
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null){
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if(location == null) {
                    return strlocation;
                }
            }
        }

        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Rounds to 3 decimals half-up, e.g. 31.23456 becomes 31.235.
            latitude = new BigDecimal(latitude).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            longitude = new BigDecimal(longitude).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The sign is kept after the letter, so -33.9 becomes "S-33.9". Exactly 0 counts as S
            // or W. Latitude and longitude are separated by ".".
            if (latitude > 0) {
                strlocation = "N" + latitude + ".";
            } else {
                strlocation = "S" + latitude + ".";
            }
            if (longitude > 0) {
                strlocation = strlocation + "E" + longitude;
            } else {
                strlocation = strlocation + "W" + longitude;
            }
        }
        return strlocation;
    }

    /**
     * A null device name becomes "". Names longer than 9 characters are cut to the first 9.
     */
    private static String getDeviceName() {
        String deviceName = Build.DEVICE;
        if (deviceName != null) {
            if (deviceName.length() > 9)
                deviceName = deviceName.substring(0, 9);
        } else {
            deviceName = "";
        }
        return deviceName;
    }

    /**
     * Always returns three fields joined by "@", e.g. "a@b@c". Without READ_PHONE_STATE this is
     * "@@".
     */
    private static String getDeviceIds(Context context) {
        String deviceId1 = "", deviceId2 = "", deviceId3 = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return deviceId1 + "@" + deviceId2 + "@" + deviceId3;
        }

        // Each API range uses the call available on that level. From Q onward all three ids are
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //5.0-5.x
            try {
                Class<?> clazz = tm.getClass();
                // The slot-indexed getDeviceId is not public API before M, so it is reached by
                // reflection. A missing method leaves the remaining ids as "".
                Method getImei = clazz.getMethod("getDeviceId", int.class);
                deviceId3 = tm.getDeviceId();
                if (deviceId3 == null)
                    deviceId3 = "";
                // Values of 15 or more characters keep only the first 14.
                if (deviceId3.length() >= 15)
                    deviceId3 = deviceId3.substring(0, 14);
                deviceId1 = (String) getImei.invoke(tm, 1);
                if (deviceId1 == null)
                    deviceId1 = "";
                deviceId2 = (String) getImei.invoke(tm, 2);
                if (deviceId2 == null)
                    deviceId2 = "";
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //6.0-7.x
            deviceId3 = tm.getDeviceId(2);
            // On this branch the slot ids may stay null, and a null concatenates as "null".
            if (deviceId3 != null && deviceId3.length() >= 15) {
                deviceId3 = deviceId3.substring(0, 14);
            }
            deviceId1 = tm.getDeviceId(0);
            deviceId2 = tm.getDeviceId(1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //8.0-9.x
            deviceId1 = tm.getImei(0);
            deviceId2 = tm.getImei(1);
            deviceId3 = tm.getMeid();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId1 = "";
            deviceId2 = "";
            deviceId3 = "";
        }
        return deviceId1 + "@" + deviceId2 + "@" + deviceId3;
    }

    /**
     * Caps the value at 12 characters.
     */
    private static String getBuildType() {
        String builderType = Build.TYPE;
        if (builderType.length() > 12)
            builderType = builderType.substring(0, 12);
        return builderType;
    }

    /**
     * Returns "N/A" without permission and "" when no number is reported.
     */
    private static String getPhoneNumber(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = "N/A";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return number;
        }
        number = manager.getLine1Number();//返回手机号码,包括国家码
        if(number == null) {
            return "";
        }
        // 14 characters drops the first 3, 13 drops the first 2. Both keep the last 11. Other
        // lengths are kept as they are.
        if (number.length() == 0)
            number = "";
        else if (number.length() == 14)
            number = number.substring(3, 14);
        else if (number.length() == 13)
            number = number.substring(2, 13);
        return number;
    }

    /**
     * Reads only the "wlan0" interface as uppercase hex with no separators. Returns "" if the
     * address is null. The constant is returned when no such interface exists or the lookup
     * throws.
     */
    private static String getMacAddress(){
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X", b));
                    }
                    return res1.toString();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "020000000000";
    }

    /**
     * A null value becomes "". Values longer than 12 characters keep the first 12.
     */
    private static String getAndroidId(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (value == null)
            value = "";
        else if (value.length() > 12)
            value = value.substring(0, 12);
        return value;
    }

    /**
     * Version number reported by the native library.
     */
    public static int zenbenia_getkeyversion() {
        int value = JniRsaBase64.getInt();
        return value;
    }

    /**
     * Field order is fixed: "5", time, IP, location, SDK, device, build type, the three device
     * ids, MAC, phone, Android ID, subscriber ID, SIM serial. The receiver parses by position, so
     * do not reorder or add fields. Returns "" if native encryption throws.
     */
    public static String zenbenia_getsysteminfo(Context context) {
        String currentTime = getCurrentTime();
        String ipaddress = getIpAddress2(context);
        String location = getLocation(context);
        String sdkVersion = getSdkVersion();
        String deviceName = getDeviceName();
        String buildType = getBuildType();
        String deviceIds = getDeviceIds(context);
        String macAddress = getMacAddress();
        String phoneNumber = getPhoneNumber(context);
        String androidId = getAndroidId(context);
        String subscriberId = getSubscriberId(context);
        String simcardId = getSimSerialNumber(context);

        String info = "5@" + currentTime + "@" + ipaddress + "@" + location + "@"
                + sdkVersion + "@" + deviceName + "@" + buildType + "@" + deviceIds + "@" +
                macAddress + "@" + phoneNumber + "@" + androidId + "@" +
                subscriberId + "@" + simcardId;
        String encryptInfo = "";
        try {
            encryptInfo = JniRsaBase64.getString(info);
        } catch (Exception e) {
        }
        return encryptInfo;
    }

    /**
     * Returns "" without permission or from Q onward. Null becomes "".
     */
    private static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String value = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return value;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            value = tm.getSubscriberId();
            if (value == null)
                value = "";
        }
        return value;
    }

    /**
     * Same rules as getSubscriberId.
     */
    private static String getSimSerialNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String value = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return value;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            value = tm.getSimSerialNumber();
            if (value == null)
                value = "";
        }
        return value;
    }

}
