package com.zenbenia.manage;

import android.util.SparseArray;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.mobile.UnixJNI;

/**
 * Registered with the native socket layer by EsBaseApi.init; the native layer calls onReceive and
 * onConnectFail for each connection, and they are handed to the dispatcher of that connection.
 */
public class SocketRouter {

    /**
     * Log tag for the warnings below when an event has no dispatcher.
     */
    private static final String TAG = "SocketRouter";

    /**
     * Connection key to its dispatcher; filled by EsBaseApi.connect, emptied by disconnect.
     */
    SparseArray<SocketDispatcher> dispatchers;

    /**
     * The package channel the native layer was started with.
     */
    public static String getChannel() {
        return UnixJNI.S_GetChannel();
    }

    /**
     * Returns -1 without calling the native layer when head is null. Otherwise it returns whatever
     * S_SendMsg returns.
     */
    public static int send(int client, char codeTable, CspSessionHead head, byte[] data) {
        if (head == null) {
            return -1;
        }
        return UnixJNI.S_SendMsg(client, codeTable, head.beanToByte(), data);
    }

    /**
     * Called by the native layer: 'C' connected, 'D' closed, 'S' lost, else a received buffer
     * (session head and payload).
     */
    public int onReceive(int client, char cat, byte[] data) {
        SocketDispatcher dispatcher = getDispatcher(client);
        if (dispatcher == null) {
            EsLog.w(TAG, "no dispatcher for client " + client + ", cat " + cat);
            // Reached only after the whole wait in getDispatcher finds nothing, so the event is
            // dropped.
            return -1;
        }
        return dispatcher.dispatch(cat, data);
    }

    /**
     * Called by the native layer when a connection could not be made.
     */
    public void onConnectFail(int client, int errCode) {
        SocketDispatcher dispatcher = getDispatcher(client);
        if (dispatcher == null) {
            EsLog.w(TAG, "no dispatcher for failed client " + client + ", error " + errCode);
            return;
        }
        dispatcher.connectFail(errCode);
    }

    /**
     * The native layer may report a connection before EsBaseApi.connect has stored its dispatcher
     * (the key is stored after S_Connect returns), so a missing one is waited for a short while.
     */
    private SocketDispatcher getDispatcher(int client) {
        // Up to 50 tries, 10 ms apart, so a missing dispatcher is waited for about half a second.
        for (int i = 0; i < 50; i++) {
            // The field is read into a local on each try, and it may still be null early on.
            SparseArray<SocketDispatcher> map = dispatchers;
            if (map != null) {
                SocketDispatcher dispatcher = map.get(client);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, and the event is treated as having no
                // dispatcher.
                return null;
            }
        }
        return null;
    }
}
