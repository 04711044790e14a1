package com.zenbenia.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.login.EsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settlement bill during login: the bill the trade server sent is shown on its screen, opened
 * from the login screen, and confirming it answers the login screen with the confirm code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsBillStateConfirmActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
    }

    @Test
    public void billIsShownAndConfirmed() throws InterruptedException {
        EsLoginActivity login = Robolectric.buildActivity(EsLoginActivity.class).setup().get();
        // The bill text passed here is what the bill screen must show.
        login.billConfirmNotify("ZB", "10001", "ZB_SIM", "Settlement bill of 10001");
        // routed: started after ARouter's interceptors, through the main looper
        ShadowActivity.IntentForResult started = null;
        // The start comes after the routing interceptors rather than within the call. The main
        // looper is drained every 10 ms, for up to 5000 ms, until it appears.
        for (int waited = 0; waited < 5000 && started == null; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(login).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        assertNotNull(started);
        // The request code is how the login screen tells the bill's answer from its other results.
        assertEquals(EsLoginActivity.S_STATE_CONFIRM_REQUEST_CODE, started.requestCode);

        // Built from the intent the login screen sent, so the screen carries the bill text.
        Activity bill = Robolectric.buildActivity(EsBillStateConfirmActivity.class, started.intent).setup().get();
        assertEquals("Settlement bill of 10001",
                ((TextView) bill.findViewById(R.id.es_activity_bill_state_confirm_tv_content)).getText().toString());
        bill.findViewById(R.id.es_activity_bill_state_confirm_tv_confirm).performClick();
        // The confirm code is set as the result on the click itself.
        assertEquals(EsLoginActivity.S_STATE_CONFIRM_RESULT_CODE_CONFIRM, shadowOf(bill).getResultCode());
    }
}
