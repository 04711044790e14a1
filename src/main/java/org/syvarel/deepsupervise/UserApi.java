/*
 * Collects device, SIM, network and location details for one request, packs them into a
 * LocalSysInfo and hands it, with the caller's listener, to native code for encryption;
 * certificate work is also done by native methods. A request (cffexit_getSystemInfo) checks the
 * location permissions, then asks GPS or else the network provider for updates and arms a 2000 ms
 * timer. The first of a location fix, the timer or the weak-GPS fallback in onGpsStatusChanged
 * calls collectInfo. collectInfo stops updates and the timer, and mIsInfoCollected lets only one
 * collection run per request. The singleton's listener, product flag and state fields are shared
 * by all these callbacks.
 */
package org.syvarel.deepsupervise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class UserApi implements GpsStatus.Listener, LocationListener {
    private static final String TAG = UserApi.class.getSimpleName();
    static {
        // Runs when the class is initialised, so the native methods below are bound before any
        // call; if the library cannot be loaded, an UnsatisfiedLinkError is thrown here.
        System.loadLibrary("deepsupervise");
    }

    /**
     * Encrypt Type RSA_PKCS1_PADDING
     */
    public static final byte ENCRYPT_TYPE_RSA_PKCS1_PADDING = (byte) '1';
    /**
     * Encrypt Type RSA_PKCS1_OAEP_PADDING
     */
    public static final byte ENCRYPT_TYPE_RSA_PKCS1_OAEP_PADDING = (byte) '2';
    /**
     * Encrypt Type RSA_SSLV23_PADDING
     */
    public static final byte ENCRYPT_TYPE_RSA_SSLV23_PADDING = (byte) '3';
    /**
     * Encrypt Type RSA_NO_PADDING
     */
    public static final byte ENCRYPT_TYPE_RSA_NO_PADDING = (byte) '4';
    /**
     * Encrypt Type SM2
     */
    public static final byte ENCRYPT_TYPE_SM2 = (byte) '5';
    /**
     * Encrypt Type MD5
     */
    public static final byte ENCRYPT_TYPE_MD5 = (byte) '6';
    /**
     * Encrypt Type SM3
     */
    public static final byte ENCRYPT_TYPE_SM3 = (byte) '7';

    /**
     * Listener for results reported by native code
     */
    public interface Listener {
        void onCompleted(int result, String trigger);

        void onPrepared(int result, String desc);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UserApi sInstance = null;
    private final Context mContext;
    private final Handler mTimerHandler;
    private final Runnable mTimerRunnable;
    /**
     * Set on every request and read by collectInfo, so a request still pending reports to the
     * listener of the latest call.
     */
    private Listener mApiListener = null;
    private boolean mIsProduct = false;
    /**
     * Reset to false when a request starts and set by the first collectInfo; any later timer, fix
     * or fallback for the same request then stops at the guard.
     */
    private boolean mIsInfoCollected = false;
    /**
     * Makes the satellite count in onGpsStatusChanged run only for the first satellite-status
     * event of a GPS request.
     */
    private boolean mIsGpsStatusChanged;

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument. A null context on that first call makes the constructor throw.
     */
    public static UserApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UserApi.class) {
                if (sInstance == null) {
                    sInstance = new UserApi(context);
                }
            }
        }
        return sInstance;
    }

    private UserApi(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter context cannot be null");
        }
        // Keeps the application context, so the singleton does not hold on to the Activity or
        // Service that passed it.
        mContext = context.getApplicationContext();
        // A Handler built without a Looper binds to the constructing thread's looper, so the timer
        // runnable runs on that thread; that thread must have a looper.
        mTimerHandler = new Handler();
        // Fallback when no fix arrives within the 2000 ms set in startTimer: collect using the
        // most accurate last-known location, which may be null.
        mTimerRunnable = () -> {
            Log.d(TAG, "Timer: Over 2000 ms, Use Last Location Instead");
            collectInfo(getLastKnownLocation());
        };
    }

    /**
     * Get System Info (static): Include Register User Certificate
     */
    public void cffexit_staticGetSystemInfo(Listener listener) {
        // Uses true as the product flag, which is passed on to native registration and encryption.
        cffexit_staticGetSystemInfo(true, listener);
    }

    /**
     * Get System Info (static): Include Register User Certificate
     */
    public void cffexit_staticGetSystemInfo(boolean isProduct, Listener listener) {
        // Registration runs before collection starts, so native code has the certificate before
        // encryptLocalSysInfo is reached.
        registerUserCertificate(isProduct);
        cffexit_getSystemInfo(isProduct, listener);
    }

    /**
     * Get System Info: collects device, SIM, network and location info
     * and passes it to native encryption.
     *
     * Exception Flag set '3' when any collected field is empty
     */
    public void cffexit_getSystemInfo(Listener listener) {
        cffexit_getSystemInfo(true, listener);
    }

    /**
     * Get System Info: collects device, SIM, network and location info
     * and passes it to native encryption.
     *
     * Location is taken from GPS, then NETWORK, then the last known location.
     *
     * Exception Flag set '3' when any collected field is empty
     */
    public void cffexit_getSystemInfo(boolean isProduct, Listener listener) {
        // Resets the per-request state. The flag and listener are read later from callbacks, not
        // passed along.
        mApiListener = listener;
        mIsProduct = isProduct;
        mIsInfoCollected = false;
        boolean isLocationPermitted = true;
        // Below Android M, permissions are granted at install, so the check is skipped and stays
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isLocationPermitted = mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Without both location permissions the request completes at once with no location:
        // gpsInfo stays empty and the exception flag becomes '3'.
        if (!isLocationPermitted) {
            collectInfo(null);
            return;
        }
        LocationManager mgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) {
            collectInfo(null);
            return;
        }
        // GPS is preferred. If it sees fewer than 4 satellites with a signal, onGpsStatusChanged
        // switches to the network provider.
        if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "cffexit_getSystemInfo: GPS Enabled");
            mIsGpsStatusChanged = false;
            // Android refuses the GpsStatus calls from S on; the timer then bounds the wait.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) mgr.addGpsStatusListener(this);
            startLocate(mgr, LocationManager.GPS_PROVIDER);
            // The timer starts after the updates are requested. Whichever fires first reaches
            // collectInfo, which cancels the other.
            startTimer();
        } else if (mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d(TAG, "cffexit_getSystemInfo: NETWORK Enabled");
            startLocate(mgr, LocationManager.NETWORK_PROVIDER);
            startTimer();
        } else {
            Log.d(TAG, "cffexit_getSystemInfo: No PROVIDER Enabled, Use Last Location");
            // No provider is enabled, so collection runs synchronously inside this call.
            collectInfo(getLastKnownLocation());
        }
    }

    /**
     * Register User Certificate with native code
     */
    private native void registerUserCertificate(boolean isProduct);

    /**
     * Register Certificate with native code
     */
    public native int cffexit_registerCertificate(String Cert);

    /**
     * Prepare Certificate with native code
     */
    public native void cffexit_prepareCertificate(String scope, String PIN, byte byEncryptType, Listener mListener);

    /**
     * Check Certificate with native code
     */
    public native String checkCertificate(String Cert1, String PIN, byte byEncryptType, String sKey_PRI, String services);

    /**
     * Encrypt Local System Info with native code
     */
    private native void encryptLocalSysInfo(LocalSysInfo localSysInfo, boolean isProduct, Listener listener);

    /**
     * Gathers every field, trims each to a fixed maximum length, turns null into "", sets the
     * exception flag and passes the record to native encryption. Only the first call after a
     * request starts gets past the guard.
     */
    @SuppressLint("HardwareIds")
    private void collectInfo(Location location) {
        // Stops updates and the timer before the guard, so even a repeated call ends any listener
        // or timer that is still pending.
        stopLocate();
        stopTimer();
        if (mIsInfoCollected) {
            Log.w(TAG, "collectInfo: Try to Re-Collect, Stop!");
            return;
        }
        mIsInfoCollected = true;
        // On Q and later, the check depends on the app's target SDK as well as the device's SDK.
        int targetVer = mContext.getApplicationInfo().targetSdkVersion;
        boolean isGpsPermitted;
        // On Q+ devices with a Q+ target, isGpsPermitted also needs READ_PRIVILEGED_PHONE_STATE on
        // top of the phone, network and Wi-Fi state permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetVer >= Build.VERSION_CODES.Q) {
            isGpsPermitted = mContext.checkSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE")
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                    == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGpsPermitted = mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            isGpsPermitted = true;
        }
        String gpsInfo = "";
        if (location != null) {
            double gpsLat = location.getLatitude();
            double gpsLon = location.getLongitude();
            // Locale.US keeps the decimal point a dot. For example, latitude 31.2304 and longitude
            // -121.47 give "N31.230,W121.470". Because the test is > 0.0, a value of exactly 0 is
            // written as "S0.000" or "W0.000".
            gpsInfo = gpsLat > 0.0 ? String.format(Locale.US, "N%.3f", gpsLat) : String.format(Locale.US, "S%.3f", Math.abs(gpsLat));
            gpsInfo += ",";
            gpsInfo += gpsLon > 0.0 ? String.format(Locale.US, "E%.3f", gpsLon) : String.format(Locale.US, "W%.3f", Math.abs(gpsLon));
        }
        String deviceIccid = "";
        String deviceImei1 = "";
        String deviceImei2 = "";
        String deviceImsi = "";
        String deviceMeid = "";
        String deviceName;
        String deviceSn = "";
        String deviceType;
        String macAddress = "";
        String mobileIp;
        String mobilePhone = "";
        String osVer;
        TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or missing permissions, all SIM and identifier fields stay
        // empty, and the exception flag becomes '3'.
        if (mgr != null && isGpsPermitted) {
            @SuppressLint("MissingPermission") String str = mgr.getSimSerialNumber();
            if (str == null) {
                str = "";
            }
            // The ICCID is kept to at most 20 characters; longer values are cut from the end.
            deviceIccid = str.length() <= 20 ? str : str.substring(0, 20);
            // From O on, IMEI is read per slot: slot 0 goes to IMEI1 and slot 1 goes to IMEI2,
            // each capped at 15 characters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @SuppressLint("MissingPermission") String imei1 = mgr.getImei(0);
                if (imei1 == null) {
                    imei1 = "";
                }
                deviceImei1 = imei1.length() > 15 ? imei1.substring(0, 15) : imei1;
                @SuppressLint("MissingPermission") String imei2 = mgr.getImei(1);
                if (imei2 == null) {
                    imei2 = "";
                }
                deviceImei2 = imei2.length() > 15 ? imei2.substring(0, 15) : imei2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                @SuppressLint("MissingPermission") String imei1 = mgr.getDeviceId(0);
                if (imei1 == null) {
                    imei1 = "";
                }
                deviceImei1 = imei1.length() > 15 ? imei1.substring(0, 15) : imei1;
                @SuppressLint("MissingPermission") String imei2 = mgr.getDeviceId(1);
                if (imei2 == null) {
                    imei2 = "";
                }
                deviceImei2 = imei2.length() > 15 ? imei2.substring(0, 15) : imei2;
            } else {
                // Below M there is no per-slot call, so IMEI1 and IMEI2 both come from
                // getDeviceId() and get the same value.
                @SuppressLint("MissingPermission") String imei = mgr.getDeviceId();
                if (imei == null) {
                    imei = "";
                }
                deviceImei1 = imei.length() > 15 ? imei.substring(0, 15) : imei;
                @SuppressLint("MissingPermission") String imei1 = mgr.getDeviceId();
                if (imei1 == null) {
                    imei1 = "";
                }
                deviceImei2 = imei1.length() > 15 ? imei1.substring(0, 15) : imei1;
            }
            @SuppressLint("MissingPermission") String imsi = mgr.getSubscriberId();
            if (imsi == null) {
                imsi = "";
            }
            // The IMSI is capped at 15 characters.
            deviceImsi = imsi.length() <= 15 ? imsi : imsi.substring(0, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @SuppressLint("MissingPermission") String meid = mgr.getMeid(0);
                if (meid == null) {
                    meid = "";
                }
                deviceMeid = meid.length() <= 14 ? meid : meid.substring(0, 14);
            } else {
                // Below O, MEID is also taken from getDeviceId(), capped at 14 characters.
                @SuppressLint("MissingPermission") String meid = mgr.getDeviceId();
                if (meid == null) {
                    meid = "";
                }
                deviceMeid = meid.length() <= 14 ? meid : meid.substring(0, 14);
            }
            @SuppressLint("MissingPermission") String phoneNumber = mgr.getLine1Number();
            if (phoneNumber == null) {
                phoneNumber = "";
            }
            // Keeps the last 11 characters, not the first. For example, a 14-character number
            // drops its first 3 characters.
            mobilePhone = phoneNumber.length() > 11 ? phoneNumber.substring(phoneNumber.length() - 11) : phoneNumber;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @SuppressLint("MissingPermission") String SN = Build.getSerial();
                if (SN == null) {
                    SN = "";
                }
                // The serial number is capped at 12 characters. Below O, Build.SERIAL is read
                // instead.
                deviceSn = SN.length() <= 12 ? SN : SN.substring(0, 12);
            } else {
                @SuppressLint("MissingPermission") String SN = Build.SERIAL;
                if (SN == null) {
                    SN = "";
                }
                deviceSn = SN.length() <= 12 ? SN : SN.substring(0, 12);
            }
        }
        // Formats the current time in the device's default time zone as a 19-character "yyyy-MM-dd
        // HH:mm:ss" string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String acquireTime = simpleDateFormat.format(new Date());
        // osVer serves as a scratch variable for Build.DEVICE and then Build.TYPE before it gets
        // the SDK version. Device name is capped at 9 characters and type at 12.
        osVer = Build.DEVICE;
        deviceName = osVer == null ? "" : osVer;
        deviceName = deviceName.length() <= 9 ? deviceName : deviceName.substring(0, 9);
        osVer = Build.TYPE;
        deviceType = osVer == null ? "" : osVer;
        deviceType = deviceType.length() <= 12 ? deviceType : deviceType.substring(0, 12);
        // SDK_INT as a decimal string, for example 33 gives "33", so the 5-character cap leaves it
        // unchanged.
        osVer = Build.VERSION.SDK_INT + "";
        osVer = osVer.length() <= 5 ? osVer : osVer.substring(0, 5);
        // The address is capped at 39 characters, the length of a full textual IPv6 address (8
        // groups of 4 hex digits plus 7 colons). The IP is read before the MAC lookup because
        // MacUtil receives it.
        mobileIp = IPUtil.getIPAddress();
        if (mobileIp == null) {
            mobileIp = "";
        }
        mobileIp = mobileIp.length() <= 39 ? mobileIp : mobileIp.substring(0, 39);
        macAddress = MacUtil.gerMacAddress(mContext, mobileIp);
        if (macAddress == null) {
            macAddress = "";
        }
        // The MAC value is capped at 12 characters.
        macAddress = macAddress.length() <= 12 ? macAddress : macAddress.substring(0, 12);
        LocalSysInfo localInfo = new LocalSysInfo();
        localInfo.setAcquireTime(acquireTime);
        localInfo.setDeviceName(deviceName);
        localInfo.setDeviceSerialNumber(deviceSn);
        localInfo.setOsVersion(osVer);
        localInfo.setDeviceType(deviceType);
        localInfo.setDeviceMacAddress(macAddress);
        localInfo.setGpsInfo(gpsInfo);
        localInfo.setICCID(deviceIccid);
        localInfo.setIMSI(deviceImsi);
        localInfo.setIMEI1(deviceImei1);
        localInfo.setIMEI2(deviceImei2);
        localInfo.setMEID(deviceMeid);
        localInfo.setMobilePhoneNumber(mobilePhone);
        localInfo.setMobileTerminalIP(mobileIp);

        Log.w("UserApi : ", localInfo.toString());

        // If any of the 14 collected strings is empty, the flag is '3', otherwise '0'. A missing
        // location alone is enough to give '3'.
        if (TextUtils.isEmpty(acquireTime) || TextUtils.isEmpty(macAddress)
            || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceSn)
            || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(gpsInfo)
            || TextUtils.isEmpty(deviceIccid) || TextUtils.isEmpty(deviceImei1)
            || TextUtils.isEmpty(deviceImei2) || TextUtils.isEmpty(deviceImsi)
            || TextUtils.isEmpty(deviceMeid) || TextUtils.isEmpty(mobilePhone)
            || TextUtils.isEmpty(mobileIp) || TextUtils.isEmpty(osVer)) {
            localInfo.setExceptionFlag((byte)'3');
        } else {
            localInfo.setExceptionFlag((byte)'0');
        }
        // Encrypt localSysInfo with native code
        encryptLocalSysInfo(localInfo, mIsProduct, mApiListener);
    }

    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        Location accu = null;
        LocationManager mgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) {
            return null;
        }
        List<String> providers = mgr.getProviders(true);
        for (String one: providers) {
            Location last = mgr.getLastKnownLocation(one);
            // A strict less-than keeps the earlier provider's fix on a tie.
            if (last != null && (accu == null || last.getAccuracy() < accu.getAccuracy())) {
                accu = last;
            }
        }
        return accu;
    }

    @SuppressLint("MissingPermission")
    private void startLocate(LocationManager mgr, String provider) {
        Log.d(TAG, "startLocate: Locate with " + provider);
        // Min interval 1000 ms; min distance 1000 m
        mgr.requestLocationUpdates(provider, 1000, 1000, this);
    }

    /**
     * Called at the start of every collectInfo, so GPS status and location callbacks stop however
     * the request ends.
     */
    private void stopLocate() {
        if (mContext == null) {
            return;
        }
        LocationManager mgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null) {
            return;
        }
        // Mirrors the version check in cffexit_getSystemInfo, since the GPS status listener is
        // only added below S.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) mgr.removeGpsStatusListener(this);
        mgr.removeUpdates(this);
    }

    private void startTimer() {
        // Bounds the wait for a fix to 2000 ms from the start of the request. The network fallback
        // in onGpsStatusChanged does not restart it.
        mTimerHandler.postDelayed(mTimerRunnable, 2000);
    }

    private void stopTimer() {
        mTimerHandler.removeCallbacks(mTimerRunnable);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGpsStatusChanged(int event) {
        if (GpsStatus.GPS_EVENT_SATELLITE_STATUS == event) {
            Log.d(TAG, "onGpsStatusChanged: GPS_EVENT_SATELLITE_STATUS");
            if (mIsGpsStatusChanged) {
                Log.w(TAG, "onGpsStatusChanged: Re-Callback GPS Status, Stop!");
                return;
            }
            mIsGpsStatusChanged = true;
            LocationManager mgr = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (mgr == null) {
                collectInfo(null);
                return;
            }
            // Unregisters after the first counted event; mIsGpsStatusChanged also covers events
            // already queued.
            mgr.removeGpsStatusListener(this);
            GpsStatus gsMgr = mgr.getGpsStatus(null);
            int count = 0, maxSats;
            if (gsMgr != null) {
                maxSats = gsMgr.getMaxSatellites();
                // The loop stops once count exceeds getMaxSatellites(). If getGpsStatus returned
                // null, count stays 0 and the weak-GPS path is taken.
                for (GpsSatellite one : gsMgr.getSatellites()) {
                    if (count > maxSats) {
                        break;
                    }
                    if (0.0f != one.getSnr()) { // SNR > 0, Fixed
                        ++count;
                    }
                }
            }
            // For example, 3 satellites with a signal switch to the network provider, while 4 keep
            // GPS running.
            if (count < 4) { // No Fixed 4+ Satellites
                // GPS updates are removed before the network request, so only the network provider
                // can deliver the fix.
                mgr.removeUpdates(this);
                if (mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Log.d(TAG, "onGpsStatusChanged: GPS Weak, Use NETWORK Instead");
                    startLocate(mgr, LocationManager.NETWORK_PROVIDER);
                } else {
                    Log.d(TAG, "onGpsStatusChanged: GPS Weak & NETWORK Disabled, Use Last Location Instead");
                    // Collects synchronously; the pending timer is cancelled by collectInfo.
                    collectInfo(getLastKnownLocation());
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location loc) {
        Log.d(TAG, "onLocationChanged: Located");
        collectInfo(loc);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d(TAG, "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d(TAG, "onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d(TAG, "onProviderDisabled");
    }
}
