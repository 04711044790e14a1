package com.zenbenia.ui.common.setting.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A setting changed on its screen is kept: the price warning interval chosen is the one checked
 * when the screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsPriceWarningTimeActivityTest {

    @Before
    public void startBehindTheCheck() {
        Application app = BehindTheCheck.start();
    }

    @Test
    public void chosenIntervalIsCheckedWhenTheScreenOpensAgain() {
        ActivityController<EsPriceWarningTimeActivity> first =
                Robolectric.buildActivity(EsPriceWarningTimeActivity.class).setup().visible();
        // 15 s is the default; 180 s is chosen
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.es_activity_price_warning_etv_first).getVisibility());
        View third = first.get().findViewById(R.id.es_activity_price_warning_rl_third);
        assertTrue(third.isShown() && third.getHeight() > 0);
        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.take(first.get(), "price-warning-time");
        assertTrue(first.get().findViewById(R.id.es_activity_price_warning_etv_third).getWidth() > 0);
        // The screen is destroyed before it is opened again, so the second screen reads only the
        // saved choice.
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(EsPriceWarningTimeActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.es_activity_price_warning_etv_third).getVisibility());
        // The first check must be hidden now, so only one interval shows as chosen.
        assertEquals(View.GONE, again.findViewById(R.id.es_activity_price_warning_etv_first).getVisibility());
    }
}
