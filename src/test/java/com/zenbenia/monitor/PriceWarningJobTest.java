package com.zenbenia.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.component.socket.CspSessionHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A price warning the monitor server reports is kept by the dispatcher under its order number,
 * with its contract and trigger, and a removal notice ('D') takes it out again. The records are
 * the ones the server sends: a 544-byte order record (8530) and a 325-byte action notice (8535).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceWarningJobTest {

    private static void str(ByteBuffer buffer, String text, int length) {
        byte[] field = new byte[length];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, length - 1));
        buffer.put(field);
    }

    private static byte[] message(int protocolCode, byte[] record) {
        CspSessionHead head = CspSessionHead.getCspSessionHead(protocolCode, '0', record.length, 1);
        byte[] headBytes = head.beanToByte();
        byte[] message = new byte[headBytes.length + record.length];
        System.arraycopy(headBytes, 0, message, 0, headBytes.length);
        System.arraycopy(record, 0, message, headBytes.length, record.length);
        return message;
    }

    private static byte[] orderRecord(String userNo, String orderNo, String contractNo, double triggerValue) {
        ByteBuffer buffer = ByteBuffer.allocate(544).order(ByteOrder.LITTLE_ENDIAN);
        str(buffer, userNo, 21);
        str(buffer, contractNo, 51);
        buffer.putInt(7);            // request id
        buffer.put((byte) 'A');      // a price trigger
        buffer.put((byte) 1);        // monitor number
        str(buffer, "", 101);        // remark
        buffer.put((byte) 'L');      // trigger on the last price
        buffer.put((byte) 'G');      // at or above
        buffer.putDouble(triggerValue);
        buffer.put((byte) 0);        // calculation type
        buffer.position(267);
        str(buffer, orderNo, 21);
        str(buffer, "2026-12-14 09:00:00", 21);
        str(buffer, "2026-12-14 09:00:00", 21);
        buffer.putLong(0L);
        buffer.put((byte) '2');      // watching
        buffer.putInt(0);
        str(buffer, "", 201);
        return buffer.array();
    }

    private static byte[] actionNotice(String userNo, String orderNo, String contractNo, char state) {
        ByteBuffer buffer = ByteBuffer.allocate(325).order(ByteOrder.LITTLE_ENDIAN);
        str(buffer, userNo, 21);
        str(buffer, orderNo, 21);
        str(buffer, contractNo, 51);
        buffer.putInt(7);
        buffer.put((byte) 'D');      // delete
        str(buffer, "2026-12-14 09:05:00", 21);
        buffer.put((byte) state);
        buffer.putInt(0);
        str(buffer, "", 201);
        return buffer.array();
    }

    @Test
    public void reportedWarningIsKeptThenRemoved() {
        MonitorDispatcher dispatcher = new MonitorDispatcher();
        dispatcher.userNo = "guest";

        dispatcher.dispatch('1', message(8530, orderRecord("guest", "PW1", "DCE|F|M|2409", 3500)));
        // a record for another user is not kept
        dispatcher.dispatch('1', message(8530, orderRecord("other", "PW2", "DCE|F|M|2409", 3600)));

        assertEquals(1, dispatcher.orders.size());
        MonitorOrder order = dispatcher.orders.get("PW1");
        assertEquals("DCE|F|M|2409", order.getContractNo());
        assertEquals(3500, order.getTriggerValue(), 1e-9);
        assertEquals('G', order.getTriggerCondition());
        assertEquals('2', order.getOrderState());

        dispatcher.dispatch('1', message(8535, actionNotice("guest", "PW1", "DCE|F|M|2409", 'D')));
        assertFalse(dispatcher.orders.containsKey("PW1"));
        assertTrue(dispatcher.orders.isEmpty());
    }

    @Test
    public void removalAfterAnUnknownOrderInOneBatchIsApplied() {
        MonitorDispatcher dispatcher = new MonitorDispatcher();
        dispatcher.userNo = "guest";
        dispatcher.dispatch('1', message(8530, orderRecord("guest", "PW1", "DCE|F|M|2409", 3500)));

        // one batch: a notice for an order not held, then the removal of the held one
        CspSessionHead head = CspSessionHead.getCspSessionHead(8535, '0', 325, 1);
        head.setFieldCount(2);
        ByteBuffer notices = ByteBuffer.allocate(head.beanToByte().length + 2 * 325).put(head.beanToByte())
                .put(actionNotice("guest", "PW9", "DCE|F|M|2409", 'D'))
                .put(actionNotice("guest", "PW1", "DCE|F|M|2409", 'D'));
        dispatcher.dispatch('1', notices.array());

        assertTrue(dispatcher.orders.isEmpty());
    }
}
