package com.zenbenia.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.manage.EsBaseApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * EsDataApi.init behind the licence check (a plain Application), through EsBaseApi.init and the
 * socket stand-in; then the router it registers hands each connection's events to its dispatcher.
 * instrumentedPackages gives this class a sandbox of its own, so the data module is not inited
 * yet by another test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.manage"})
public class EsDataApiInitTest {

    // Only the settings this class set, for restoreSettings to clear.
    private static List<String> endpoints;

    @BeforeClass
    public static void pointDownloadsAtThisMachine() {
        endpoints = LocalEndpoints.set();
    }

    @AfterClass
    public static void restoreSettings() {
        LocalEndpoints.clear(endpoints);
    }

    /** What the first init of this sandbox returned; every test inits, in any order. */
    private static Integer firstInit;

    @Before
    public void initDataModule() {
        // init runs before every test, and the tests run in any order, so only the first call of
        // this sandbox can show a fresh start.
        int ret = EsDataApi.init(RuntimeEnvironment.getApplication(), "1000");
        if (firstInit == null) {
            firstInit = ret;
        }
    }

    @Test
    public void initStartsTheDataModuleAndRoutesSocketEvents() throws Exception {
        // The first init returns 0. The repeat below returns 1 and leaves the module as it was.
        assertEquals(Integer.valueOf(0), firstInit);
        assertEquals("1000", EsDataApi.getPackageNo());
        assertEquals(1, EsDataApi.init(RuntimeEnvironment.getApplication(), "1000"));

        // Port 0 lets the system pick a free port, so no other listener on this machine gets in
        // the way.
        try (ServerSocket server = new ServerSocket(0)) {
            RecordingDispatcher dispatcher = new RecordingDispatcher();
            int key = EsBaseApi.getInstance().connect("127.0.0.1", server.getLocalPort(), dispatcher);
            assertTrue(key > 0);

            try (Socket peer = server.accept()) {
                // A dispatch with a null buffer marks connect ("C") or disconnect ("D"), and the
                // recorder keeps only the category.
                assertEquals("C", dispatcher.events.poll(5, TimeUnit.SECONDS));

                // The body is 56 bytes and 3 more, so byte 56, the one the recorder reads, carries
                // the 7 that shows the body arrived whole.
                byte[] body = new byte[56 + 3];
                body[56] = 7;
                // The frame is a little-endian int length counting the two letters and the body (2
                // + 59 = 61), then 'M' and '1', then the body.
                ByteBuffer frame = ByteBuffer.allocate(4 + 2 + body.length).order(ByteOrder.LITTLE_ENDIAN);
                frame.putInt(2 + body.length).put((byte) 'M').put((byte) '1').put(body);
                OutputStream out = peer.getOutputStream();
                out.write(frame.array());
                out.flush();
                // The dispatcher gets '1' as the category and all 59 body bytes, hence "1:59:7".
                assertEquals("1:59:7", dispatcher.events.poll(5, TimeUnit.SECONDS));

                // Closing the peer's end is what makes the router report "D".
                peer.close();
                assertEquals("D", dispatcher.events.poll(5, TimeUnit.SECONDS));
            }
            assertEquals(0, EsBaseApi.getInstance().disconnect(key));
        }
    }

    @Test
    public void aConnectionNobodyAcceptsIsReportedAsFailed() throws Exception {
        // Bind and close at once, so nothing listens on the port and a connect there is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        RecordingDispatcher dispatcher = new RecordingDispatcher();
        // connect hands out a key before the outcome is known. The refusal arrives later through
        // connectFail, with -1.
        assertTrue(dispatcher.connect("127.0.0.1", port) > 0);
        assertEquals("fail:-1", dispatcher.events.poll(5, TimeUnit.SECONDS));
    }

    // Queues each callback as a short string, so a test can wait for it with a timeout instead of
    // sleeping.
    private static final class RecordingDispatcher extends SocketDispatcher {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        @Override
        public void connectFail(int errCode) {
            events.add("fail:" + errCode);
        }

        @Override
        public int dispatch(char cat, byte[] buf) {
            // buf[56] is read only for a non-null buffer, which then needs at least 57 bytes.
            events.add(buf == null ? String.valueOf(cat) : cat + ":" + buf.length + ":" + buf[56]);
            return 0;
        }

    }
}
