package com.zenbenia.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The saved login records: what AESCrypt writes, it reads back; another app's key does not open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESCryptTest {

    private static final String RECORD = "C001#Company#A1#Site#10086#TRADE#pwd#G#CNY";

    @Test
    public void recordRoundTripsAndIsNotStoredPlain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String first = new AESCrypt(context).encrypt(RECORD);
        String second = new AESCrypt(context).encrypt(RECORD);

        // 10086 is one of the record's fields; it must not appear readable in the stored text.
        assertFalse(first.contains("10086"));
        // Equal records encrypt differently each time, yet both decrypt.
        assertNotEquals(first, second);
        assertEquals(RECORD, new AESCrypt(context).decrypt(first));
        assertEquals(RECORD, new AESCrypt(context).decrypt(second));
    }

    @Test
    public void recordOfAnotherAppDoesNotOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the package name differs, and that alone must give AESCrypt another key.
        Context other = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
        String encrypted = new AESCrypt(other).encrypt(RECORD);
        try {
            // Either outcome passes: a throw here, or text that is not the record.
            String opened = new AESCrypt(context).decrypt(encrypted);
            assertNotEquals(RECORD, opened);
        } catch (Exception expected) {
            // a wrong key normally fails the padding check
        }
    }
}
