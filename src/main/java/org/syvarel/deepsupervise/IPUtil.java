package org.syvarel.deepsupervise;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The device's IP address for the terminal information.
 */
public class IPUtil {

    /**
     * The first non-loopback IPv4 address of an interface that is up; null when there is none.
     */
    public static String getIPAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when there are none, and the result is then
            // null.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first match in enumeration order wins. A device with only loopback or
                    // IPv6 addresses gives null.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any error while reading the interfaces also gives null, the same as finding nothing.
            return null;
        }
        return null;
    }
}
