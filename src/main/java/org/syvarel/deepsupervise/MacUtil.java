package org.syvarel.deepsupervise;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * The device's MAC address for the terminal information.
 */
public class MacUtil {

    /**
     * The hardware address of the interface that holds ip, as upper-case hex digits without
     * separators (for example "1A2B3C4D5E6F"); "" when ip is empty or no interface has it.
     */
    public static String gerMacAddress(Context context, String ip) {
        // No lookup is made without an address, which covers IPUtil's null when it finds none.
        if (ip == null || ip.isEmpty()) {
            return "";
        }
        try {
            // A literal address is parsed without a DNS lookup. The result is null when no local
            // interface holds it.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
            // getHardwareAddress may also give null, for example when the interface has no
            // hardware address.
            byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // %X formats a negative byte as unsigned: (byte) 0xAB gives "AB". Six bytes give
                // 12 characters.
                text.append(String.format("%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
