package com.zenbenia.ui.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Repeated clicks and refreshes: only the same view, or the same tab, within the interval counts as fast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonUtilsTest {

    @Test
    public void secondClickOnSameViewIsFastButOnAnotherViewIsNot() {
        assertFalse(ButtonUtils.isFastDoubleClick(101));
        assertTrue(ButtonUtils.isFastDoubleClick(101));
        // The fast check is per view: another id right after 101 is not fast.
        assertFalse(ButtonUtils.isFastDoubleClick(202));
    }

    @Test
    public void refreshIsFastOnlyForTheSameTab() {
        assertFalse(ButtonUtils.isFastRefresh(7));
        assertFalse(ButtonUtils.isFastRefresh(8));
        // Tab 8's refresh in between does not reset tab 7's time.
        assertTrue(ButtonUtils.isFastRefresh(7));
    }
}
