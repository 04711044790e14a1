package com.zenbenia.data.util;

import com.zenbenia.data.bean.base.AddrInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the server address to use: on a background thread it tries a TCP connection to each
 * address and hands the callback the one that answered fastest.
 */
public class AddressHelper {

    private static final String TAG = "AddressHelper";

    /**
     * How long one address may take to accept the connection.
     */
    private static final int CONNECT_TIMEOUT_MS = 3000;

    /**
     * Given to onSelectFail when the list is empty or no address answered.
     */
    public static final int ERROR_NO_ADDRESS = -1;

    public interface SocketCallback {
        void onSelectAddr(AddrInfo addrInfo);

        void onSelectFail(int errorCode);
    }

    public void selectAddress(final List<AddrInfo> addresses, final SocketCallback callback) {
        // Works on its own copy, so later changes to the caller's list do not reach the thread. A
        // null list counts as empty.
        final List<AddrInfo> candidates = addresses == null ? new ArrayList<AddrInfo>() : new ArrayList<>(addresses);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                AddrInfo best = null;
                long bestTime = Long.MAX_VALUE;
                // Addresses are tried one after another, so each unreachable one can add up to the
                // 3 s connect timeout; three dead addresses take about 9 s.
                for (AddrInfo addr : candidates) {
                    long time = measure(addr);
                    // Strictly less, so on a tie the earlier address in the list wins. A -1 marks
                    // a failure and is skipped.
                    if (time >= 0 && time < bestTime) {
                        bestTime = time;
                        best = addr;
                    }
                }
                // Both callbacks run on this background thread, so code that touches views must
                // post back to the main thread.
                if (callback == null) {
                    return;
                }
                if (best != null) {
                    callback.onSelectAddr(best);
                } else {
                    callback.onSelectFail(ERROR_NO_ADDRESS);
                }
            }
        }, TAG);
        // Daemon, so a probe still in progress does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Milliseconds the address took to accept a connection, or -1 when it did not.
     */
    private static long measure(AddrInfo addr) {
        if (addr == null || addr.getIp() == null) {
            return -1;
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(addr.getIp(), addr.getPort()), CONNECT_TIMEOUT_MS);
            // nanoTime is monotonic, so clock changes do not skew the result. A connect under 1 ms
            // rounds down to 0 and still counts.
            return (System.nanoTime() - start) / 1000000L;
        } catch (IOException | IllegalArgumentException e) {
            EsLog.d(TAG, "address " + addr + " not reachable", e);
            return -1;
        }
    }
}
