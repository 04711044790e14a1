/*
 * Finds a device MAC address string. It tries the Wi-Fi connection info first, then scans the
 * wlan0/eth0 network interfaces, and skips either source when its permission is not granted. Each
 * lookup returns an empty string rather than throwing. getMacAddress takes the first result that
 * is non-empty and is not the 02:00:00:00:00:00 placeholder.
 */
package com.alvoto.ctp.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

class MacUtil {
  public static String getMacAddress(Context context) {
    String wifiMac = getWifiMacAddress(context);
    if (wifiMac != null && !wifiMac.isEmpty() && !"02:00:00:00:00:00".equals(wifiMac)) {
      return wifiMac;
    }

    String networkMac = getInterfaceMacAddress(context);
    if (networkMac != null && !networkMac.isEmpty() && !"02:00:00:00:00:00".equals(networkMac)) {
      return networkMac;
    }

    // Neither source gave a usable address, so the Wi-Fi result is returned even when it is empty
    // or the placeholder; networkMac is returned only when the Wi-Fi lookup produced null.
    return (wifiMac != null) ? wifiMac : networkMac;
  }

  private static boolean hasPermission(Context context, String permission) {
    // Before API 23, permissions are granted at install, so the check is skipped and true is
    // returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int res = context.checkSelfPermission(permission);
      return res == PackageManager.PERMISSION_GRANTED;
    } else {
      return true;
    }
  }

  // 通过Wifi获取Mac
  private static String getWifiMacAddress(Context context) {
    if (!hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE))
    {
      Logger.Companion.log("MacUtil", "getMacAddressByInterface->NO ACCESS_WIFI_STATE permission.");
      return "";
    }

    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null) {
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      return (wifiInfo != null) ? wifiInfo.getMacAddress() : "";
    } else {
      return "";
    }
  }

  // 通过网络接口(wlan0/eth0)获取Mac
  private static String getInterfaceMacAddress(Context context) {
    if (!hasPermission(context, android.Manifest.permission.INTERNET)) {
      return "";
    }

    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface networkInterface : interfaces) {
        // Only the first interface named wlan0 or eth0, in any case, is used. A match with no
        // hardware address ends the search with an empty string instead of trying the other name.
        if (!"wlan0".equalsIgnoreCase(networkInterface.getName()) && !"eth0".equalsIgnoreCase(networkInterface.getName())) {
          continue;
        }

        byte[] addr = networkInterface.getHardwareAddress();
        if (addr == null || addr.length == 0) {
          return "";
        }

        StringBuilder buf = new StringBuilder();
        for (byte b : addr) {
          // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A,0xFF give
          // "0A:FF:"; the trailing colon is removed below.
          buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
          buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Logger.Companion.log("MacUtil", "Error lecture property MAC Address.");
    }

    return "";
  }
}
