package com.zenbenia.data.bean.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeLoginTest {

    @Test
    public void aLoginPassedBetweenScreensKeepsItsAccountAndTradeDates() {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("C1");
        login.setUserNo("U1");
        login.setAddrTypeNo("A1");
        login.setTradeApi("DipperTradeApi");
        login.setTradeDate(new String[]{"20240506", "20240507"});

        // setDataPosition(0) rewinds the parcel. Without it, createFromParcel would start reading
        // after the written data.
        Parcel parcel = Parcel.obtain();
        login.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TradeLogin read = TradeLogin.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("C1", read.getCompanyNo());
        assertEquals("U1", read.getUserNo());
        assertEquals("A1", read.getAddrTypeNo());
        assertArrayEquals(new String[]{"20240506", "20240507"}, read.getTradeDate());
        // isDipperTrade follows the trade API name, "DipperTradeApi", which went through the
        // parcel as well.
        assertTrue(read.isDipperTrade());
    }
}
