package com.zenbenia.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsTradeNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A reached price warning: the message screen lists it, and closing the list clears the reached
 * warnings and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPriceWarningMessageActivityTest {

    @Test
    public void reachedWarningIsListedAndClearedOnClose() {
        // The price warning is added directly to the shared notification's list, in the same shape
        // as a reached warning.
        Application app = BehindTheCheck.start();
        // the alarm's sound: a second of it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a last price at or above 3700, reached
        MonitorOrder order = new MonitorOrder();
        order.setContractNo("DCE|F|M|2409");
        order.setOrderType('A');
        order.setTriggerMode('A');
        order.setTriggerCondition('G');
        order.setTriggerValue(3700);
        order.setOrderState('H');
        EsTradeNotification notification = EsTradeNotification.getInstance(app);
        notification.getPriceWarningData().add(order);

        Activity message = Robolectric.buildActivity(EsPriceWarningMessageActivity.class).setup().get();
        // The warnings are listed in a dialog that opens with the screen, the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.es_price_warning_notice_rv);
        assertEquals(1, list.getAdapter().getItemCount());

        dialog.findViewById(R.id.es_price_warning_notice_close).performClick();
        // Closing is posted, so the looper is drained before the list and the screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notification.getPriceWarningData().isEmpty());
        assertTrue(message.isFinishing());
    }
}
