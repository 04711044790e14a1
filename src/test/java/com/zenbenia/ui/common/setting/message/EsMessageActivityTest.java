package com.zenbenia.ui.common.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.data.setting.EsMessageData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * Messages: a message the trade server pushes (trade event 111, taken in by NetEventService) is
 * listed unread on the message screen, and opening it marks it read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsMessageActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
    }

    @Test
    public void pushedMessageIsListedAndReadWhenOpened() throws InterruptedException {
        ServiceController<NetEventService> service = Robolectric.buildService(NetEventService.class).create();
        // The buffer starts all zero; the title goes in at offset 0 and the content at offset 51,
        // both as US-ASCII bytes.
        byte[] wire = new byte[MessageData.SIZE];
        byte[] title = "Margin call".getBytes(StandardCharsets.US_ASCII);
        byte[] content = "Please add funds".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(title, 0, wire, 0, title.length);
        System.arraycopy(content, 0, wire, 51, content.length);
        EventBus.getDefault().post(new TradeEvent.Builder(111).setCompanyNo("ZB").setUserNo("10001")
                .setAddressNo("ZB_SIM").setData(new MessageData(wire)).buildEvent());
        // taken in on a background thread
        for (int waited = 0; waited < 5000 && EsMessageData.getInstance().getAllData().isEmpty(); waited += 10) {
            Thread.sleep(10);
        }
        assertEquals(1, EsMessageData.getInstance().getUnReadMessageCount(app));

        Activity messages = Robolectric.buildActivity(EsMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.es_activity_message_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Margin call", ((MessageData) list.getAdapter().getItem(0)).getTitle());
        assertTrue(list.getAdapter().getView(0, null, list).performClick());
        // The click's handling is posted to the main looper; idling runs it before the unread
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, EsMessageData.getInstance().getUnReadMessageCount(app));

        service.destroy();
        // The key is user#company#address, in the order the event above carries them.
        EsMessageData.getInstance().removeData("10001#ZB#ZB_SIM");
    }
}
