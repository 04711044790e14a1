package com.zenbenia.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** dp sizes become pixels by the screen density, rounded to the nearest pixel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class DensityUtilsTest {

    @Test
    public void dpScaleByDensityAndWidthIsTheScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi is density 3: 5 dp is 15 px, 1.5 dp is 4.5 px rounded up to 5, and 360 dp wide is
        // 1080 px.
        assertEquals(15, DensityUtils.dp2px(context, 5));
        assertEquals(5, DensityUtils.dp2px(context, 1.5f));
        assertEquals(1080, DensityUtils.getDisplayWidth(context));
    }
}
