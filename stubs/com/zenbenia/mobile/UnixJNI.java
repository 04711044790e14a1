// Stand-in for the native socket library (libUnixJNI): plain TCP sockets.
package com.zenbenia.mobile;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native socket library (libUnixJNI) that the data layer talks to through
 * {@code UnixJNI.S_*}: a Java replacement over plain TCP sockets, with only the members the code
 * calls.
 *
 * <h3>Connections</h3>
 * {@link #S_Connect} returns a key (&gt; 0) at once and connects on a thread of its own. The events
 * of a connection go to the object registered with {@link #S_RegEvent} (the data layer's
 * SocketRouter), called as the native library calls Java, by method name:
 * <ul>
 * <li>{@code onReceive(int key, char cat, byte[] data)}: cat 'C' connected (data null); 'D' the
 * server closed the connection (data null); 'S' the connection was lost to a network error (data
 * null; the key stays: {@link #S_ChangeIp} points it at another address, else it is tried again
 * on the same address after {@code estar.socket.retryMs} ms, default 3000); any other cat: a
 * message frame from the server, data = 56-byte session head + payload.</li>
 * <li>{@code onConnectFail(int key, int errCode)}: the connection could not be made: -1 refused or
 * unreachable, -2 timed out ({@code estar.socket.connectTimeoutMs}, default 5000), -3 unknown
 * host.</li>
 * </ul>
 * {@link #S_Close} closes a connection and keeps its key (S_ChangeIp opens it again);
 * {@link #S_Disconnect} closes it and forgets the key. Neither reports an event.
 *
 * <h3>Frame layout (both directions, all integers little-endian)</h3>
 * <pre>
 * offset 0  int32   n: number of bytes that follow this field (n &gt;= 2)
 * offset 4  byte    frame type: 'M' message, 'A' authentication request
 * offset 5  byte    cat: the category (code table) char of the message, low byte
 * offset 6  n-2     body
 * </pre>
 * <ul>
 * <li>'M' (client to server from {@link #S_SendMsg}, server to client for every reply or push):
 * body = the 56-byte CspSessionHead, then the payload (may be empty). The server's 'M' frames are
 * handed to the connection's dispatcher as {@code dispatch(cat, body)}; a server must not use the
 * cats 'C', 'D' or 'S' for messages.</li>
 * <li>'A' (client to server only, from {@link #S_SendAuthReq}, sent right after a connect by
 * dispatchers that authenticate): cat = the category asked for, body = int32 language type
 * (0 simplified Chinese, 1 traditional Chinese, 2 English).</li>
 * </ul>
 * The connection key, the first argument of the send calls, never goes on the wire: each key is
 * its own TCP connection.
 *
 * <h3>Settings (system properties)</h3>
 * {@code estar.socket.connectTimeoutMs}, {@code estar.socket.retryMs}; {@code estar.ak.<type>} and
 * {@code estar.sk.<type>}: the access key pair {@link #S_GetAK}/{@link #S_GetSK} give for a type
 * char (empty when not set; the library's built-in keys are not held here).
 */
public class UnixJNI {

    private static final byte FRAME_MESSAGE = 'M';
    private static final byte FRAME_AUTH = 'A';
    private static final int HEAD_LENGTH = 56;
    private static final int MAX_FRAME = 64 * 1024 * 1024;

    private static volatile String productInfo;
    private static volatile Object eventTarget;
    private static volatile Method onReceive;
    private static volatile Method onConnectFail;

    private static final AtomicInteger nextKey = new AtomicInteger(1);
    private static final Map<Integer, Connection> connections = new ConcurrentHashMap<>();

    private UnixJNI() {
    }

    /**
     * Starts the library for a product (the package number). Returns 0, or -1 for an empty one.
     */
    public static int S_Init(String product) {
        if (product == null || product.isEmpty()) {
            return -1;
        }
        productInfo = product;
        return 0;
    }

    /**
     * The channel the library was started for: the package number given to S_Init.
     */
    public static String S_GetChannel() {
        String product = productInfo;
        return product == null ? "" : product;
    }

    /**
     * Registers the object that receives connection events (see the class comment).
     */
    public static void S_RegEvent(Object target) {
        Method receive = null;
        Method fail = null;
        if (target != null) {
            try {
                receive = target.getClass().getMethod("onReceive", int.class, char.class, byte[].class);
            } catch (NoSuchMethodException e) {
                receive = null;
            }
            try {
                fail = target.getClass().getMethod("onConnectFail", int.class, int.class);
            } catch (NoSuchMethodException e) {
                fail = null;
            }
        }
        onReceive = receive;
        onConnectFail = fail;
        eventTarget = target;
    }

    /**
     * Returns the new connection's key (&gt; 0), or -1 for a missing address or a bad port.
     */
    public static int S_Connect(String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0 || port > 65535) {
            return -1;
        }
        int key = nextKey.getAndIncrement();
        Connection connection = new Connection(key, ip, port);
        connections.put(key, connection);
        connection.open();
        return key;
    }

    /**
     * Closes the connection and forgets its key; no event follows. -1 for an unknown key.
     */
    public static int S_Disconnect(int key) {
        Connection connection = connections.remove(key);
        if (connection == null) {
            return -1;
        }
        connection.shutDown();
        return 0;
    }

    /**
     * Closes the connection without an event. The key stays until S_Disconnect, and S_ChangeIp
     * opens it again. -1 for an unknown key.
     */
    public static int S_Close(int key) {
        Connection connection = connections.get(key);
        if (connection == null) {
            return -1;
        }
        connection.shutDown();
        return 0;
    }

    /**
     * Points the connection at another address and connects to it. -1 for an unknown key or a bad
     * address.
     */
    public static int S_ChangeIp(int key, String ip, int port) {
        Connection connection = connections.get(key);
        if (connection == null || ip == null || ip.isEmpty() || port <= 0 || port > 65535) {
            return -1;
        }
        connection.changeAddress(ip, port);
        return 0;
    }

    /**
     * Sends an 'A' frame. 0 when written, -1 for an unknown key, -2 when not connected or the
     * write fails.
     */
    public static int S_SendAuthReq(int key, int languageType, char cat) {
        ByteBuffer body = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        body.putInt(languageType);
        return send(key, FRAME_AUTH, cat, body.array(), null);
    }

    /**
     * Sends an 'M' frame: the 56-byte session head, then the payload. 0 when written, -1 for an
     * unknown key, -2 when not connected or the write fails, -3 for a head that is not 56 bytes.
     */
    public static int S_SendMsg(int key, char cat, byte[] head, byte[] data) {
        if (head == null || head.length != HEAD_LENGTH) {
            return -3;
        }
        return send(key, FRAME_MESSAGE, cat, head, data);
    }

    /**
     * The connected address: the ip text followed by the port as 2 bytes (little-endian); null
     * when the key is unknown or not connected.
     */
    public static SByteObject S_GetAddress(int key) {
        Connection connection = connections.get(key);
        if (connection == null || connection.socket == null) {
            return null;
        }
        byte[] ip = connection.ip.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(ip.length + 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(ip);
        buffer.putShort((short) connection.port);
        return new SByteObject(buffer.array(), buffer.capacity());
    }

    public static String S_GetAK(char type) {
        return System.getProperty("estar.ak." + type, "");
    }

    public static String S_GetSK(char type) {
        return System.getProperty("estar.sk." + type, "");
    }

    private static int send(int key, byte type, char cat, byte[] first, byte[] second) {
        Connection connection = connections.get(key);
        if (connection == null) {
            return -1;
        }
        int length = 2 + (first == null ? 0 : first.length) + (second == null ? 0 : second.length);
        ByteBuffer frame = ByteBuffer.allocate(4 + length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(length);
        frame.put(type);
        frame.put((byte) cat);
        if (first != null) {
            frame.put(first);
        }
        if (second != null) {
            frame.put(second);
        }
        return connection.write(frame.array()) ? 0 : -2;
    }

    private static void deliver(int key, char cat, byte[] data) {
        Object target = eventTarget;
        Method method = onReceive;
        if (target == null || method == null) {
            return;
        }
        try {
            method.invoke(target, key, cat, data);
        } catch (Exception e) {
            System.err.println("UnixJNI: onReceive " + key + " '" + cat + "' failed: " + e.getCause());
        }
    }

    private static void deliverFail(int key, int errCode) {
        Object target = eventTarget;
        Method method = onConnectFail;
        if (target == null || method == null) {
            return;
        }
        try {
            method.invoke(target, key, errCode);
        } catch (Exception e) {
            System.err.println("UnixJNI: onConnectFail " + key + " failed: " + e.getCause());
        }
    }

    private static int intSetting(String name, int value) {
        try {
            return Integer.parseInt(System.getProperty(name, String.valueOf(value)));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * One key: its address, the current socket and the thread that connects and reads it. Each
     * connect attempt has a generation; a thread whose generation is no longer current stays
     * silent.
     */
    private static final class Connection {
        final int key;
        volatile String ip;
        volatile int port;
        volatile Socket socket;
        volatile OutputStream out;
        private int generation;
        private boolean gone;

        Connection(int key, String ip, int port) {
            this.key = key;
            this.ip = ip;
            this.port = port;
        }

        synchronized void open() {
            final int gen = ++generation;
            Thread thread = new Thread(() -> run(gen), "UnixJNI-" + key + "-" + gen);
            thread.setDaemon(true);
            thread.start();
        }

        synchronized boolean current(int gen) {
            return !gone && gen == generation;
        }

        synchronized void changeAddress(String newIp, int newPort) {
            ip = newIp;
            port = newPort;
            gone = false;
            closeSocket();
            open();
        }

        /**
         * S_Close and S_Disconnect: the current socket closes and no thread of it reports again.
         */
        synchronized void shutDown() {
            gone = true;
            generation++;
            closeSocket();
        }

        private void closeSocket() {
            Socket s = socket;
            socket = null;
            out = null;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }

        boolean write(byte[] frame) {
            OutputStream stream = out;
            if (stream == null) {
                return false;
            }
            synchronized (stream) {
                try {
                    stream.write(frame);
                    stream.flush();
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        }

        private void run(int gen) {
            Socket s = new Socket();
            try {
                s.setTcpNoDelay(true);
                s.connect(new InetSocketAddress(ip, port), intSetting("estar.socket.connectTimeoutMs", 5000));
            } catch (IOException e) {
                closeQuietly(s);
                if (current(gen)) {
                    deliverFail(key, errorCode(e));
                }
                return;
            }
            InputStream in;
            synchronized (this) {
                if (!current(gen)) {
                    closeQuietly(s);
                    return;
                }
                try {
                    in = s.getInputStream();
                    out = s.getOutputStream();
                } catch (IOException e) {
                    closeQuietly(s);
                    deliverFail(key, -1);
                    return;
                }
                socket = s;
            }
            deliver(key, 'C', null);
            read(gen, new DataInputStream(in));
        }

        private void read(int gen, DataInputStream in) {
            byte[] lengthBytes = new byte[4];
            try {
                while (current(gen)) {
                    in.readFully(lengthBytes);
                    int length = ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    if (length < 2 || length > MAX_FRAME) {
                        throw new IOException("bad frame length " + length);
                    }
                    byte type = in.readByte();
                    char cat = (char) (in.readByte() & 0xFF);
                    byte[] body = new byte[length - 2];
                    in.readFully(body);
                    if (type == FRAME_MESSAGE && current(gen)) {
                        deliver(key, cat, body);
                    }
                }
            } catch (EOFException e) {
                closed(gen);
            } catch (IOException e) {
                lost(gen);
            }
        }

        private void closed(int gen) {
            synchronized (this) {
                if (!current(gen)) {
                    return;
                }
                closeSocket();
            }
            deliver(key, 'D', null);
        }

        private void lost(int gen) {
            synchronized (this) {
                if (!current(gen)) {
                    return;
                }
                closeSocket();
            }
            deliver(key, 'S', null);
            try {
                Thread.sleep(intSetting("estar.socket.retryMs", 3000));
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                if (current(gen)) {
                    open();
                }
            }
        }

        private static void closeQuietly(Socket s) {
            try {
                s.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }

        private static int errorCode(IOException e) {
            if (e instanceof SocketTimeoutException) {
                return -2;
            }
            if (e instanceof UnknownHostException) {
                return -3;
            }
            return -1;
        }
    }
}
