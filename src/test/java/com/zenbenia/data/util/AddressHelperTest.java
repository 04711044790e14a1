package com.zenbenia.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbenia.data.bean.base.AddrInfo;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddressHelperTest {

    @Test
    public void theAddressThatAnswersIsChosen() throws Exception {
        // Bind and close, so nothing listens on this port and a connect there is refused.
        int deadPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            deadPort = probe.getLocalPort();
        }
        // Nobody ever accepts on the live socket. The connect completes in its backlog, which is
        // all the address needs to answer.
        try (ServerSocket live = new ServerSocket(0)) {
            final AtomicReference<AddrInfo> chosen = new AtomicReference<>();
            final CountDownLatch done = new CountDownLatch(1);
            AddrInfo liveAddr = new AddrInfo("127.0.0.1", live.getLocalPort());
            // The dead address comes first, so choosing merely the first entry would fail the
            // assert.
            new AddressHelper().selectAddress(Arrays.asList(new AddrInfo("127.0.0.1", deadPort), liveAddr),
                    new AddressHelper.SocketCallback() {
                        @Override
                        public void onSelectAddr(AddrInfo addrInfo) {
                            chosen.set(addrInfo);
                            done.countDown();
                        }

                        @Override
                        public void onSelectFail(int errorCode) {
                            // A failure also releases the latch, so the test ends at once and
                            // fails on the null choice below.
                            done.countDown();
                        }
                    });
            // The callback may come from another thread, so the wait is capped at ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(liveAddr, chosen.get());
        }
    }

    @Test
    public void noAnsweringAddressReportsAFailure() throws Exception {
        int deadPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            deadPort = probe.getLocalPort();
        }
        final AtomicInteger error = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        new AddressHelper().selectAddress(Arrays.asList(new AddrInfo("127.0.0.1", deadPort)),
                new AddressHelper.SocketCallback() {
                    @Override
                    public void onSelectAddr(AddrInfo addrInfo) {
                        done.countDown();
                    }

                    @Override
                    public void onSelectFail(int errorCode) {
                        error.set(errorCode);
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // When no address answers, the failure code is ERROR_NO_ADDRESS.
        assertEquals(AddressHelper.ERROR_NO_ADDRESS, error.get());
    }
}
