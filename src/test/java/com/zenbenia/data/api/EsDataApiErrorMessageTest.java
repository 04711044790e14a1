package com.zenbenia.data.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * An error code gives the message of its API's table through EsDataApi.getErrorMessage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiErrorMessageTest {

    /**
     * The settings this class set itself, so that only those are cleared once the class is done.
     */
    private static List<String> endpoints;

    @BeforeClass
    public static void pointDownloadsAtThisMachine() {
        endpoints = LocalEndpoints.set();
    }

    @AfterClass
    public static void restoreSettings() {
        LocalEndpoints.clear(endpoints);
    }

    @Before
    public void initDataModule() {
        // Every test inits first, because the message tables are read through the inited data
        // module.
        EsDataApi.init(RuntimeEnvironment.getApplication(), "1000");
    }

    @Test
    public void eachApiReadsItsOwnTable() {
        // Each API name selects a table of its own, and a negative code is looked up like a
        // positive one.
        assertEquals("Estar error 10001", EsDataApi.getErrorMessage("QuoteApi", 10001, ""));
        assertEquals("Estar error -1", EsDataApi.getErrorMessage("QuoteApi", -1, ""));
        assertEquals("Dipper trade error -7", EsDataApi.getErrorMessage("DipperTradeApi", -7, ""));
        assertEquals("HS trade error 1001", EsDataApi.getErrorMessage("HsTradeApi", 1001, ""));
    }

    @Test
    public void aCodeWithNoMessageKeepsTheGivenText() {
        // Unlisted Dipper codes are looked up by resource name; 10030 has none.
        assertEquals("login refused", EsDataApi.getErrorMessage("DipperTradeApi", 10030, "login refused"));
        // When the code has no message, a null given text comes back as the empty string.
        assertEquals("", EsDataApi.getErrorMessage("QuoteApi", 424242, null));
    }
}
