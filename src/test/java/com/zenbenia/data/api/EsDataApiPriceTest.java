package com.zenbenia.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The price rules order entry rests on: prices shown, typed and checked by the commodity's
 * precision, denominator and tick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsDataApiPriceTest {

    /**
     * A contract whose commodity sets only denominator, precision and tick. Everything else stays
     * at its default.
     */
    private static Contract contract(int deno, int prec, double tick) {
        Commodity commodity = new Commodity();
        commodity.setCommodityNo("CME|F|ZB");
        commodity.setPriceDeno(deno);
        commodity.setPricePrec((short) prec);
        commodity.setPriceTick(tick);
        Contract contract = new Contract();
        contract.setContractNo("CME|F|ZB|2406");
        contract.setCommodity(commodity);
        return contract;
    }

    @Test
    public void decimalPricesFollowPrecisionAndTick() {
        // Denominator 1 means decimal prices, here with one decimal place and a tick of 0.5.
        Contract contract = contract(1, 1, 0.5);
        assertEquals("3745.3", EsDataApi.formatPrice(contract.getCommodity(), 3745.25));
        // A typed price is rounded to the precision, 3745.26 to 3745.3, and is not snapped to the
        // tick.
        assertEquals(3745.3, EsDataApi.formatOrderPrice(contract, "3745.26"), 1e-9);
        assertTrue(EsDataApi.isValidPrice(contract.getCommodity(), "3745.5"));
        // 3745.3 is not a whole number of 0.5 ticks, so it is refused.
        assertFalse(EsDataApi.isValidPrice(contract.getCommodity(), "3745.3"));
        // Text that is no price gives 0 rather than an exception.
        assertEquals(0, EsDataApi.formatOrderPrice(contract, "abc"), 0);
    }

    @Test
    public void fractionPricesAreWholePlusEighths() {
        // Denominator 8 with tick 0.125: 3.625 is 3 and 5 eighths.
        Contract contract = contract(8, 3, 0.125);
        assertEquals("3+5/8", EsDataApi.formatPrice(contract.getCommodity(), 3.625));
        // Passing false leaves out the "/8".
        assertEquals("3+5", EsDataApi.formatPrice(contract.getCommodity(), 3.625, false));
        assertEquals("-3+5/8", EsDataApi.formatPrice(contract.getCommodity(), -3.625));
        assertEquals("3.625", EsDataApi.getDoubleStrFromFractionStr("3+5/8", 8));
        // A typed "3+5" reads as 3 and 5 eighths, the denominator coming from the commodity.
        assertEquals(3.625, EsDataApi.formatOrderPrice(contract, "3+5"), 1e-9);
        assertTrue(EsDataApi.isValidPrice(contract.getCommodity(), "3+5"));
    }

    @Test
    public void timeStampsFormatByType() {
        // The stamp is yyyyMMddHHmmssSSS. Type 10 gives hours and minutes, 21 adds seconds, and 22
        // gives the date.
        assertEquals("09:30", EsDataApi.formatTime("20240105093015000", 10));
        assertEquals("09:30:15", EsDataApi.formatTime("20240105093015000", 21));
        assertEquals("2024-01-05", EsDataApi.formatTime("20240105093015000", 22));
        // A nine-digit stamp holds only the time, HHmmssSSS.
        assertEquals("21:05", EsDataApi.formatTime("210500000", 10));
    }
}
