package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.mobile.UnixJNI;
import com.zenbenia.monitor.protocol.LoginRequestStruct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The frames of the socket layer go to the stand-in server and back: a request written by
 * UnixJNI from the app's head and struct is read by the server, and its answer reaches the
 * receiver as head and payload.
 */
public class StandInFramingTest {

    /** Receives the socket layer's events as SocketRouter does. */
    public static final class Receiver {
        final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

        public int onReceive(int key, char cat, byte[] data) {
            events.add(new Object[]{key, cat, data});
            return 0;
        }

        public void onConnectFail(int key, int errCode) {
            events.add(new Object[]{key, 'F', null});
        }
    }

    private StandInServer server;
    private int key;

    @Before
    public void setUp() throws Exception {
        // Not start(0): the settings stay on the server of the apps of the sandboxes.
        server = new StandInServer(0);
    }

    @After
    public void tearDown() {
        UnixJNI.S_Disconnect(key);
        server.stop();
    }

    @Test
    public void requestFrameIsAnsweredWithHeadAndPayload() throws Exception {
        Receiver receiver = new Receiver();
        UnixJNI.S_RegEvent(receiver);
        key = UnixJNI.S_Connect("127.0.0.1", server.getPort());
        Object[] connected = receiver.events.poll(5, TimeUnit.SECONDS);
        assertNotNull(connected);
        assertEquals('C', connected[1]);

        LoginRequestStruct login = new LoginRequestStruct();
        login.userNo = "user7";
        login.password = "";
        login.loginType = 'A';
        CspSessionHead head = CspSessionHead.getCspSessionHead(8465, '\u0002', 193, 41);
        assertEquals(0, UnixJNI.S_SendMsg(key, '1', head.beanToByte(), login.beanToByte()));

        Object[] answer = receiver.events.poll(5, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals('1', answer[1]);
        byte[] data = (byte[]) answer[2];
        byte[] headBytes = new byte[CspSessionHead.HEAD_LENGTH];
        System.arraycopy(data, 0, headBytes, 0, headBytes.length);
        CspSessionHead reply = new CspSessionHead(headBytes);
        assertEquals(8466, reply.getProtocolCode());
        assertEquals(41, reply.getSessionId());
        assertEquals(1, reply.getFieldCount());
        byte[] payload = new byte[data.length - headBytes.length];
        System.arraycopy(data, headBytes.length, payload, 0, payload.length);
        assertEquals(reply.getFieldSize(), payload.length);
        ParseUtil body = ParseUtil.wrap(payload);
        assertEquals("user7", body.getString(21));
        assertEquals(0, body.getInt());
    }
}
