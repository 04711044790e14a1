package com.zenbenia.data.util.simplethread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SerialTaskTest {

    @Test
    public void serialTasksRunOneAfterAnotherInTheOrderGiven() throws InterruptedException {
        // Synchronized because the tasks add from a worker thread and the test thread reads the
        // list.
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            final int n = i;
            TaskManager.getInstance().execute(new SimpleRunnable() {
                @Override
                public void run() {
                    order.add(n);
                    done.countDown();
                }
            }, ThreadType.SERIAL);
        }
        // The latch shows only that all five ran. The list equality is what shows their order
        // held.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
    }
}
