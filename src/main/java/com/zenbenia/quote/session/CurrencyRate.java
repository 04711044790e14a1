package com.zenbenia.quote.session;

import com.zenbenia.data.util.ParseUtil;

/**
 * 币种汇率应答记录: 币种(11) 汇率(double) 利率(double), length = 27
 */
public final class CurrencyRate {
    public String currencyNo;
    public double exchangeRate;
    public double interestRate;

    public static CurrencyRate parse(byte[] data) {
        // Anything shorter than 11 + 8 + 8 = 27 bytes is rejected.
        if (data == null || data.length < 27) {
            return null;
        }
        ParseUtil util = ParseUtil.wrap(data);
        CurrencyRate rate = new CurrencyRate();
        rate.currencyNo = util.getString(11);
        rate.exchangeRate = util.getDouble();
        rate.interestRate = util.getDouble();
        // A record with an empty currency number is treated as absent.
        if (rate.currencyNo == null || rate.currencyNo.isEmpty()) {
            return null;
        }
        return rate;
    }
}
