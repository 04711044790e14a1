package com.zenbenia.ui.trade;

import static org.junit.Assert.assertEquals;

import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.util.EsCalculateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/**
 * The price the order panel sends for each special price key (2 last, 3 queue, 4 counter,
 * 5 market, 6 exceed), on a quote of last 100, bid 99, ask 101, limits 110/90, tick 0.5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsCalculateUtilOrderPriceTest {

    /**
     * Only these getters are overridden; the others keep QuoteBetData's own behaviour.
     */
    private static final QuoteBetData QUOTE = new QuoteBetData() {
        @Override
        public double getLastPrice() {
            return 100;
        }

        @Override
        public double getBuyPrice() {
            return 99;
        }

        @Override
        public double getSellPrice() {
            return 101;
        }

        @Override
        public double getLimitUpPrice() {
            return 110;
        }

        @Override
        public double getLimitDownPrice() {
            return 90;
        }

        @Override
        public double getTickPrice() {
            return 0.5;
        }
    };

    private static double price(int orderType, int btnId, long ticks, boolean isBuy) {
        // The method returns the price as text, so it is parsed for comparison.
        return Double.parseDouble(EsCalculateUtil.getPriceBySpecialId(orderType, btnId, QUOTE, ticks, isBuy));
    }

    @Test
    public void counterPriceTakesTheOtherSide() {
        // Counter price: a buy pays the ask of 101, and a sell takes the bid of 99.
        assertEquals(101, price(4, 0, 0, true), 1e-9);
        assertEquals(99, price(4, 0, 0, false), 1e-9);
    }

    @Test
    public void queuePriceJoinsOwnSide() {
        // Queue price: a buy joins the bid of 99, and a sell joins the ask of 101.
        assertEquals(99, price(3, 0, 0, true), 1e-9);
        assertEquals(101, price(3, 0, 0, false), 1e-9);
    }

    @Test
    public void marketPriceUsesTheLimits() {
        // Market price: a buy goes at the limit up of 110, and a sell at the limit down of 90.
        assertEquals(110, price(5, 0, 0, true), 1e-9);
        assertEquals(90, price(5, 0, 0, false), 1e-9);
    }

    /**
     * btnId picks the base (2 last, 4 counter) and ticks times 0.5 are added for a buy or taken
     * off for a sell: 100 ± 2 × 0.5 gives 101 and 99; 101 + 1.5 = 102.5, 99 − 1.5 = 97.5.
     */
    @Test
    public void exceedPriceMovesTicksAgainstTheTrader() {
        // exceed over the last price: buy above, sell below
        assertEquals(101, price(6, 2, 2, true), 1e-9);
        assertEquals(99, price(6, 2, 2, false), 1e-9);
        // exceed over the counter price
        assertEquals(102.5, price(6, 4, 3, true), 1e-9);
        assertEquals(97.5, price(6, 4, 3, false), 1e-9);
    }
}
