// Stand-in for the app's servers (quote, history, trade, price monitor, files) on 127.0.0.1.
package com.zenbenia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.component.socket.CspSessionHead;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the servers the app talks to, which can't be had here: the quote, history-quote,
 * trade and price-monitor servers, and the OSS storage that serves the package file, the
 * contract files and the F10 files. One plain server on 127.0.0.1, on one port (setting
 * {@code estar.standin.port}, default 19600; 0 takes a free one).
 *
 * <p>Each accepted connection is either
 * <ul>
 * <li>HTTP (it starts with "GET " or "HEAD"): a GET of {@code /<bucket>/<key>}, the path style the
 * OSS client stand-in uses for an IP endpoint, answered by {@link StandInFiles}, or the news
 * server's champion-ranking queries, answered by {@link ChampionService}, its trade calendar,
 * answered by {@link NewsService}, or contract searches, answered by {@link StandInSearch}; a POST
 * (it starts with "POST"): the log service's PutLogs, answered by {@link StandInLogs}, the news
 * server's news and cloud service, answered by {@link NewsService}, else the account-opening
 * address lookup, answered by {@link StandInBrokers};</li>
 * <li>or frames in the layout of the socket stand-in {@code com.zenbenia.mobile.UnixJNI}: int32
 * length (little-endian), type byte ('M' message, 'A' authentication request), cat byte, body;
 * an 'M' body is the 56-byte CspSessionHead and the payload. The connection's first request names
 * its service: an 'A' frame the trade server ({@link TradeService}), protocol code 8 the quote
 * server ({@link QuoteService}), 4 the history-quote server ({@link HisQuoteService}), 8465 the
 * price-monitor server ({@link MonitorService}).</li>
 * </ul>
 *
 * <p>{@link #start()} also points the app's settings at this server: {@code oss.endpoint} (the OSS
 * client: package file, contract files, F10 files), {@code estar.monitor.address} (the monitor servers),
 * {@code estar.beldavia.url} (the account-opening address lookup), and
 * {@code estar.news.url} (the news server), {@code estar.log.endpoint} (the log service,
 * {@link StandInLogs}), {@code opensearch.endpoint} (contract search, the address up to the
 * query), and {@code estar.crash.serverUrl}, which it refuses at once (crash reports
 * go nowhere from here). The package
 * file it serves gives 127.0.0.1 and this server's port for the quote, history and trade
 * addresses.
 *
 * <p>Also over HTTP: the account-opening pages, the photo upload ({@code POST /upload/}) and the
 * uploaded photos, answered by {@link StandInBrokers}; the update's installation package (setting
 * {@code estar.download.url}, which {@link #start()} points here too), by {@link StandInFiles}.
 */
public final class StandInServer {

    public static final String PORT_PROPERTY = "estar.standin.port";
    public static final int DEFAULT_PORT = 19600;

    static final byte FRAME_MESSAGE = 'M';
    static final byte FRAME_AUTH = 'A';
    static final int HEAD_LENGTH = CspSessionHead.HEAD_LENGTH;
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    private final ServerSocket serverSocket;
    private final StandInData data;
    private final StandInFiles files;
    private final StandInBrokers brokers;
    private final ChampionService champions;
    private final StandInLogs logs = new StandInLogs();
    private final NewsService news;
    private final Set<Link> links = new CopyOnWriteArraySet<>();
    private final QuoteService quoteService;
    private final HisQuoteService hisQuoteService;
    private final TradeService tradeService;
    private final MonitorService monitorService;
    private final StandInFunds funds;
    private final StandInSearch search;
    private volatile boolean running = true;

    /**
     * A server on the port given (0: a free one) that leaves the app's settings as they are.
     */
    StandInServer(int port) throws IOException {
        data = StandInData.load();
        search = new StandInSearch(data);
        funds = new StandInFunds(data);
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        files = new StandInFiles(data, getPort());
        brokers = new StandInBrokers(getPort());
        champions = new ChampionService();
        news = new NewsService();
        tradeService = new TradeService(data);
        monitorService = new MonitorService(data);
        quoteService = new QuoteService(data, tradeService, monitorService);
        hisQuoteService = new HisQuoteService(data);
        Thread acceptor = new Thread(this::acceptLoop, "standin-accept-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts a server on the port of the setting and points the app's settings at it.
     */
    public static StandInServer start() throws IOException {
        int port = DEFAULT_PORT;
        try {
            port = Integer.parseInt(System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)));
        } catch (NumberFormatException e) {
            port = DEFAULT_PORT;
        }
        return start(port);
    }

    /**
     * Starts a server on the port given (0: a free one) and points the app's settings at it.
     */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.pointSettings();
        return server;
    }

    /**
     * Points the app's settings at this server (again, where something else has set them since).
     */
    public void pointSettings() {
        String address = "127.0.0.1:" + getPort();
        System.setProperty("oss.endpoint", "http://" + address);
        System.setProperty("estar.monitor.address", address);
        System.setProperty("estar.beldavia.url", "http://" + address);
        System.setProperty("estar.crash.serverUrl", "http://" + address);
        System.setProperty("estar.log.endpoint", "http://" + address);
        System.setProperty("estar.news.url", "http://" + address);
        System.setProperty("estar.download.url", "http://" + address);
        System.setProperty("opensearch.endpoint", "http://" + address + StandInSearch.PATH + "?");
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public StandInData getData() {
        return data;
    }

    /** The logs the log service has kept, oldest first (see {@link StandInLogs}). */
    public java.util.List<JSONObject> getLogs() {
        return logs.kept();
    }

    public QuoteService getQuoteService() {
        return quoteService;
    }

    public TradeService getTradeService() {
        return tradeService;
    }

    public MonitorService getMonitorService() {
        return monitorService;
    }

    /**
     * Closes the listening socket and every connection, and stops the services' timers.
     */
    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Link link : links) {
            link.close();
        }
        quoteService.stop();
        tradeService.stop();
        monitorService.stop();
    }

    private void acceptLoop() {
        while (running) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread thread = new Thread(() -> serve(socket), "standin-conn-" + socket.getPort());
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void serve(Socket socket) {
        try {
            socket.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            in.mark(4);
            byte[] start = new byte[4];
            int read = 0;
            while (read < 4) {
                int n = in.read(start, read, 4 - read);
                if (n < 0) {
                    socket.close();
                    return;
                }
                read += n;
            }
            in.reset();
            String text = new String(start, StandardCharsets.ISO_8859_1);
            if ("GET ".equals(text) || "HEAD".equals(text)) {
                if (!champions.serve(in, socket.getOutputStream()) && !news.serve(in, socket.getOutputStream())
                        && !search.serve(in, socket.getOutputStream()) && !brokers.servePage(in, socket.getOutputStream())) {
                    files.serve(in, socket.getOutputStream());
                }
                // Each HTTP connection carries one request. The answers say Connection: close, so
                // the client reconnects for each request instead of keeping the connection open,
                // as HTTP/1.1 otherwise allows.
                socket.close();
                return;
            }
            // Only "GET ", "HEAD" and "POST" open HTTP here. A PUT, DELETE or OPTIONS request
            // falls to frame reading: "PUT " read as a little-endian int32 is 542434640, over
            // MAX_FRAME, so the connection closes without an answer.
            if ("POST".equals(text)) {
                if (!logs.serve(in, socket.getOutputStream()) && !news.serve(in, socket.getOutputStream())) {
                    brokers.serve(in, socket.getOutputStream());
                }
                socket.close();
                return;
            }
            Link link = new Link(socket);
            links.add(link);
            try {
                readFrames(link, new DataInputStream(in));
            } finally {
                links.remove(link);
                if (link.service != null) {
                    link.service.onClosed(link);
                }
                link.close();
            }
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    private void readFrames(Link link, DataInputStream in) throws IOException {
        byte[] lengthBytes = new byte[4];
        try {
            while (running) {
                in.readFully(lengthBytes);
                int length = ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if (length < 2 || length > MAX_FRAME) {
                    return;
                }
                byte type = in.readByte();
                char cat = (char) (in.readByte() & 0xFF);
                byte[] body = new byte[length - 2];
                in.readFully(body);
                if (type == FRAME_AUTH) {
                    if (link.service == null) {
                        link.service = tradeService;
                    }
                    int language = body.length >= 4
                            ? ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt() : 0;
                    link.service.onAuth(link, cat, language);
                } else if (type == FRAME_MESSAGE && body.length >= HEAD_LENGTH) {
                    byte[] headBytes = new byte[HEAD_LENGTH];
                    System.arraycopy(body, 0, headBytes, 0, HEAD_LENGTH);
                    byte[] payload = new byte[body.length - HEAD_LENGTH];
                    System.arraycopy(body, HEAD_LENGTH, payload, 0, payload.length);
                    CspSessionHead head = new CspSessionHead(headBytes);
                    if (link.service == null) {
                        link.service = serviceFor(head.getProtocolCode());
                    }
                    if (link.service != null) {
                        link.service.onMessage(link, cat, head, payload);
                    }
                }
            }
        } catch (EOFException | SocketException e) {
            // the app closed the connection
        }
    }

    private Service serviceFor(int protocolCode) {
        switch (protocolCode) {
            case QuoteService.LOGIN:
                return funds.over(quoteService);
            case HisQuoteService.LOGIN:
                return hisQuoteService;
            case MonitorService.LOGIN:
                return monitorService;
            default:
                return null;
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** One line of an HTTP request, without its line end. */
    static String httpLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // A bare LF ends a line and a CR anywhere is dropped, which is laxer than HTTP's CRLF. At
        // the end of the stream the line so far is returned, so header loops stop there too.
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * The body of an HTTP request whose request line has been read: its headers are read past and
     * Content-Length bytes returned, or null where the connection ends first.
     */
    static byte[] httpBody(InputStream in) throws IOException {
        int length = 0;
        String header;
        while (!(header = httpLine(in)).isEmpty()) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                // Only Content-Length sets the body size. A body sent with Transfer-Encoding:
                // chunked reads here as empty, whereas an HTTP/1.1 server must accept chunked
                // bodies.
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        for (int read = 0, n; read < length; read += n) {
            if ((n = in.read(body, read, length - read)) < 0) {
                return null;
            }
        }
        return body;
    }

    /** An HTTP answer with a JSON body; the connection closes after it. */
    static void answerJson(OutputStream out, String status, JSON answer) throws IOException {
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /**
     * What a service does with the requests of its connections.
     */
    interface Service {
        default void onAuth(Link link, char cat, int language) {
        }

        void onMessage(Link link, char cat, CspSessionHead head, byte[] payload);

        default void onClosed(Link link) {
        }
    }

    /**
     * One connection from the app; frames are written whole, one at a time.
     */
    static final class Link {
        private final Socket socket;
        private final OutputStream out;
        volatile Service service;
        /**
         * What the service keeps for this connection (the logged-in user, subscriptions).
         */
        volatile Object state;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /**
         * Sends an 'M' frame: the head, then the payload.
         */
        boolean send(char cat, CspSessionHead head, byte[] payload) {
            byte[] headBytes = head.beanToByte();
            int length = 2 + headBytes.length + (payload == null ? 0 : payload.length);
            ByteBuffer frame = ByteBuffer.allocate(4 + length).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(length);
            frame.put(FRAME_MESSAGE);
            frame.put((byte) cat);
            frame.put(headBytes);
            if (payload != null) {
                frame.put(payload);
            }
            synchronized (out) {
                try {
                    out.write(frame.array());
                    out.flush();
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        }

        /**
         * A reply head: the request's code and session id, the chain, the error, the records.
         */
        static CspSessionHead head(int protocolCode, char chain, int errorCode, int fieldSize,
                                   int fieldCount, int sessionId) {
            CspSessionHead head = CspSessionHead.getCspSessionHead(protocolCode, chain, fieldSize, sessionId);
            head.setFieldCount(fieldCount);
            head.setErrorCode(errorCode);
            return head;
        }

        int localPort() {
            return socket.getLocalPort();
        }

        boolean isOpen() {
            return !socket.isClosed();
        }

        void close() {
            closeQuietly(socket);
        }
    }
}
