/*
 * Subscribes and unsubscribes quote feeds for the rows a list shows, and helps format quote
 * values. Most methods take an inclusive index range [first, last] over a list of Contract or
 * OptionContractPair. They call EsDataApi once per non-null item and log results below zero as
 * failures. The remaining static helpers find an item's index by contract number, shorten large
 * quantities by language, turn a fraction string into a decimal string, and classify an option by
 * price. No state is kept between calls apart from the log tag.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.content.res.Configuration;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.util.EsLog;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Manage the quote subscription.
 *
 */

public class EsQuoteUtil {
    private static final String TAG = "EsQuoteUtil";

    /**
     * Subscript the contract.
     */
    public static void subShowContract(int first, int last, ArrayList<Contract> showContract) {
        // Both indices are inclusive; a range that is reversed, negative or past the end does
        // nothing. Example: first=2, last=4 on a list of 5 subscribes items 2, 3 and 4, but last=5
        // returns without subscribing any.
        if(showContract != null && first >= 0 && first <= last && last <= showContract.size() - 1) {
            for (int i = first; i <= last; i++) {
                Contract contract = showContract.get(i);
                if (contract != null) {
                    if (EsDataApi.subQuote(contract.getContractNo()) < 0) {
                        EsLog.d(TAG, "subscribe fail, contract = " + contract.getContractNo());
                    }
                }
            }
        }
    }

    /**
     * Unsubscribe the contract.
     */
    public static void unSubShowContract(int first, int last, ArrayList<Contract> showContract) {
        if(showContract == null || first < 0 || first > last || last > showContract.size() - 1 ) {
            return;
        }
        for (int i = first; i <= last; i++) {
            Contract contract = showContract.get(i);
            if (contract != null) {
                if (EsDataApi.unSubQuote(contract.getContractNo()) < 0) {
                    EsLog.d(TAG, "unsubscribe fail, contract = " + contract.getContractNo());
                }
            }
        }
    }

    /**
     * Subscript Historical quote.
     */
    public static void subHisShowContract(int first, int last, List<Contract> showContract) {
        // No return value is checked here, so historical subscription failures are not logged.
        if(showContract == null || first < 0 || first > last || last > showContract.size() - 1 ) {
            return;
        }
        for (int i = first; i <= last; i++) {
            Contract contract = showContract.get(i);
            if (contract != null) {
                EsDataApi.subHisQuote(contract.getContractNo());
            }
        }
    }

    /**
     * Subscript the contract pair.
     */
    public static void subShowPairs(int first, int last, List<OptionContractPair> optionContractPairs) {
        if(optionContractPairs == null || first < 0 || first > last || last > optionContractPairs.size() - 1 ) {
            return;
        }
        for (int i = first; i <= last; i++) {
            OptionContractPair pair = optionContractPairs.get(i);
            if (pair != null) {
                // Both sides are used without null checks, so each non-null pair is expected to
                // hold both contracts.
                if (EsDataApi.subQuote(pair.getContract1().getContractNo()) < 0 ) {
                    EsLog.d(TAG, "subscribe fail, contract = " +  pair.getContract1().getContractNo());
                }
                if (EsDataApi.subQuote(pair.getContract2().getContractNo()) < 0) {
                    EsLog.d(TAG, "subscribe fail, contract = " + pair.getContract2().getContractNo());
                }
            }
        }
    }

    /**
     * Unsubscribe by pairs.
     */
    public static void unSubShowPair(int first, int last, List<OptionContractPair> optionContractPairs) {
        // Unlike the other range methods, out-of-range indices are clamped rather than rejected.
        // Example: first=-3, last=10 on 4 pairs unsubscribes 0..3. A reversed range after clamping
        // simply runs no iterations.
        if(optionContractPairs == null || optionContractPairs.size() == 0) {
            return;
        }

        if(first < 0) {
            first = 0;
        }

        if(last >= optionContractPairs.size() ) {
            last = optionContractPairs.size() - 1;
        }

        for (int i = first; i <= last; i++) {
            OptionContractPair pair = optionContractPairs.get(i);
            if (pair != null) {
                if (EsDataApi.unSubQuote(pair.getContract1().getContractNo()) < 0) {
                    EsLog.d(TAG, "unsubscribe fail, contract = " + pair.getContract1().getContractNo());
                }
                if (EsDataApi.unSubQuote(pair.getContract2().getContractNo()) < 0) {
                    EsLog.d(TAG, "unsubscribe fail, contract = " + pair.getContract2().getContractNo());
                }
            }
        }
    }

    /**
     * Subscript either call or put quotes.
     *
     * @param isCall identifies the call or not.
     */
    public static void subShowCallOrPutContract(int first, int last, List<OptionContractPair> showContract, boolean isCall) {
        if(showContract == null || first < 0 || first > last || last > showContract.size() - 1 ) {
            return;
        }
        EsLog.d(TAG, "sub first : " + first + ", last : " + last);
        for (int i = first; i <= last; i++) {
            OptionContractPair pair = showContract.get(i);
            if (pair != null ) {
                // Contract1 is taken as the call side and Contract2 as the put side. Stops at the
                // first pair missing the wanted side, so later pairs in the range are not
                // subscribed, unlike unSubShowCallOrPutContract, which continues.
                if(isCall && pair.getContract1() == null || !isCall && pair.getContract2() == null) {
                    break;
                }
                String callOrPut = isCall ? pair.getContract1().getContractNo() : pair.getContract2().getContractNo();
                if (EsDataApi.subQuote(callOrPut) < 0) {
                    EsLog.d(TAG, "subscribe fail, contract = " + callOrPut);
                } else {
                    EsLog.d(TAG, "subscribe success, contract = " + callOrPut);
                }
            }
        }
    }


    /**
     * Unsubscribe either call or put quotes.
     *
     * @param isCall identifies the call or not.
     */
    public static void unSubShowCallOrPutContract(int first, int last, List<OptionContractPair> showContract, boolean isCall) {
        if(showContract == null || first < 0 || first > last || last > showContract.size() - 1 ) {
            return;
        }
        EsLog.d(TAG, "unsub first : " + first + ", last : " + last);
        for (int i = first; i <= last; i++) {
            OptionContractPair pair = showContract.get(i);
            if (pair != null ) {
                // A pair missing the wanted side is skipped.
                if(isCall && pair.getContract1() == null || !isCall && pair.getContract2() == null) {
                    continue;
                }
                String callOrPut = isCall ? pair.getContract1().getContractNo() : pair.getContract2().getContractNo();
                if (EsDataApi.unSubQuote(callOrPut) < 0) {
                    EsLog.d(TAG, "unsubscribe fail, contract = " + callOrPut);
                } else {
                    EsLog.d(TAG, "unsubscribe successful, contract = " + callOrPut);
                }
            }
        }
    }

    /**
     * Get the position in the pair.
     *
     * @return the index of the pair, or -1 if not found.
     */
    public static int getPositionPair(String contractNo, List<OptionContractPair> list) {
        // Returns the first pair whose either side matches; a null side is compared as "". A null
        // list throws.
        for(int i = 0; i < list.size(); ++i) {
            OptionContractPair pair = list.get(i);
            if(pair != null) {
                String contract1 = pair.getContract1() == null ? "" : pair.getContract1().getContractNo();
                String contract2 = pair.getContract2() == null ? "" : pair.getContract2().getContractNo();
                if(contract1.equals(contractNo) || contract2.equals(contractNo)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Process large numbers.
     *
     * @param qty the quantity.
     */
    public static String dealLargeQty(Context context, BigInteger qty) {
        // Scale 0 rounds every shortened value to a whole number.
        return dealLargeQty(context, qty, 0);
    }

    /**
     * Process large numbers.
     *
     * @param qty the quantity.
     */
    public static String dealLargeQty(Context context, BigInteger qty, int scale) {
        // Uses the resources' configured locale, not the system default, so the output follows any
        // language set through resources.
        BigDecimal temp = new BigDecimal(qty);

        String qtyStr;

        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        String language = locale.getLanguage();

        if (language.endsWith("zh")) {
            BigDecimal value10000 = new BigDecimal("10000");
            BigDecimal value1000000 = new BigDecimal("1000000");
            BigDecimal value100000000 = new BigDecimal("100000000");
            // Values up to and including 1,000,000 are returned unchanged. Larger values below
            // 100,000,000 are divided by 10,000. The rest are divided by 100,000,000. CN picks the
            // first escape suffix, and other Chinese locales the second. Example: 2,345,678 at
            // scale 0 gives 234.5678, which rounds half-up to "235" plus the suffix.
            if (temp.compareTo(value1000000) < 0 || temp.compareTo(value1000000) == 0) {
                qtyStr = qty.toString();
            } else if (temp.compareTo(value100000000) < 0) {
                if(locale.getCountry().equals("CN")) {
                    qtyStr = temp.divide(value10000, scale, BigDecimal.ROUND_HALF_UP).toString() + "\u4e07";
                } else {
                    qtyStr = temp.divide(value10000, scale, BigDecimal.ROUND_HALF_UP).toString() + "\u842c";
                }

            } else {
                if(locale.getCountry().equals("CN")) {
                    qtyStr = temp.divide(value100000000, scale, BigDecimal.ROUND_HALF_UP).toString() + "\u4ebf";
                } else {
                    qtyStr = temp.divide(value100000000, scale, BigDecimal.ROUND_HALF_UP).toString() + "\u5104";
                }

            }
        } else {

            // Example for non-Chinese languages: 2,345,678 at scale 1 becomes 2.345678, which
            // rounds to "2.3M"; 1,000,000 itself stays "1000000".
            BigDecimal value1000000 = new BigDecimal("1000000.0");
            BigDecimal value1000000000 = new BigDecimal("1000000000.0");

            if (temp.compareTo(value1000000) < 0 || temp.compareTo(value1000000) == 0) {
                qtyStr = temp.toString();
            } else if (temp.compareTo(value1000000000) < 0) {
                qtyStr = temp.divide(value1000000, scale, BigDecimal.ROUND_HALF_UP).toString() + "M";
            } else {
                qtyStr = temp.divide(value1000000000, scale, BigDecimal.ROUND_HALF_UP).toString() + "B";
            }
        }

        return qtyStr;
    }
    /**
     * Get the position in the contracts.
     *
     * @return the index of the contract, or -1 if not found.
     */
    public static int getPosition(String contractNo, ArrayList<Contract> list) {
        for(int i = 0; i < list.size(); ++i) {
            Contract contract = list.get(i);
            if(contract != null) {
                if(contract.getContractNo().equals(contractNo)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Converts strings like "12+3/8" to a decimal. The "/8" is dropped, and whole plus
     * numerator/denominator gives 12 + 3/8 = "12.375". Input without "+" is treated as numerator
     * only, so "5" with denominator 4 gives "1.25". Inputs that are empty, start with a non-digit,
     * already contain "." or come with a denominator of 1 or less are returned as they are.
     */
    public static String getDoubleStrFromFractionStr(String fractionStr, int denominator) {
        if (denominator <= 1
                || fractionStr == null
                || fractionStr.length() <= 0
                || !Character.isDigit(fractionStr.charAt(0))
                || fractionStr.contains(".")) {
            return fractionStr;
        }

        if (fractionStr.contains("/")) {
            fractionStr = fractionStr.split("/")[0];
        }

        String first = "0";
        String second = fractionStr;

        if (fractionStr.contains("+")) {
            first = fractionStr.split("\\+", -1)[0];
            second = fractionStr.split("\\+", -1)[1];
        }

        return String.valueOf(Double.parseDouble(first) + Double.valueOf(second) / denominator);
    }

    /**
     * To determine whether the exercise right
     */
    public static int judgeOption(double strikePrice, double latestPrice, float contractSize, boolean isCall){
        // Compares latestPrice times contractSize with the strike. Below the strike gives 2 for a
        // call and 0 for a put; above it gives 0 for a call and 2 for a put; equal gives 1.
        // Example: latest 10, size 1, strike 12 and a call gives 2.
        int flag = 0;
        if(latestPrice*contractSize < strikePrice){
            flag = isCall ? 2 : 0;
        }else if(latestPrice*contractSize > strikePrice){
            flag = isCall ? 0 : 2;
        }else {
            flag = 1;
        }
        return flag;
    }
}
