/*
 * Declares the routed provider contract for quote data: code-table lookups for contracts,
 * commodities, exchanges, currencies and option series, history and minute bars, and the login,
 * subscribe and unsubscribe calls of the quote link. Lookups return beans, arrays or lists, while
 * link operations return an int. Each subscribe call has an unsubscribe counterpart that takes the
 * same contract, and getAK and getSK again default to the native UnixJNI lookups.
 */
package com.zenbenia.data.component.server;

import android.util.SparseArray;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.mobile.UnixJNI;

import java.util.List;

public interface EsQuoteApiServer extends IProvider {

    default String getAK(char type) {
        return UnixJNI.S_GetAK(type);
    }

    default String getSK(char type) {
        return UnixJNI.S_GetSK(type);
    }

    QuoteLoginInfo quoteLoginInfo();

    char getCodeTableModel();

    Contract getContract(String contractNo);

    String getContractCode(String contractNo);

    String getContractName(String contractNo);

    double getContractDot(String contractNo);

    String getRealContractNo(String contractNo);

    Commodity getCommodity(String commodityNo);

    Exchange getExchange(String exchangeNo);

    Currency getCurrency(String currencyNo);

    List<String> getCommodityByExchange(String exchangeNo);

    List<HisQuoteTimeBucket> getCalTimeBucketData(String contractNo, long startTime);

    List<HisQuoteTimeBucket> getBaseTimeBucketData(String contractNo, long startTime);

    QuoteBetDataSnap getBetData(String contractNo);

    /**
     * klineType, klineSlice and klineQty together select the bar series and how many bars to
     * return, while contractTime is a long time value of the same kind that subMinQuote and
     * getHisMinData take.
     */
    List<HisQuoteData> getKLineData(String contractNo, int klineType, char klineSlice, int klineQty, long contractTime);

    AddrInfo getQuoteAddrInfo();

    AddrInfo getHisQuoteAddrInfo();

    boolean isQuoteLogin();

    /**
     * The port is passed as a String here, but AddrInfo holds its port as an int, so a caller
     * taking the values from getQuoteAddrInfo must convert the port first.
     */
    int quoteLogin(String addr, String port);

    int searchContract(String prefixStr, int searchId);

    int subMinQuote(String contractNo, long contractTime);

    List<HisQuoteData> getHisMinData(String contractNo, long contractTime);

    /**
     * unSubHisQuote needs the same contract and klineSlice to drop this subscription.
     */
    int subHisQuote(String contractNo, char klineSlice);

    int unSubHisQuote(String contractNo, char klineSlice);

    /**
     * unSubQuote takes the same contract number to undo this call.
     */
    int subQuote(String contractNo);

    int unSubQuote(String contractNo);

    /**
     * Drops the one-day minute history that subMinQuote subscribed.
     */
    int unSubMinQuote(String contractNo, long date);

    /**
     * Drops every one-day minute history that subMinQuote subscribed.
     */
    int unSubHisMinuteAll();

    int quoteLogout();

    boolean checkChargeCommodity(Contract contract);

    boolean hasExchangePermission(String exchangeNo);

    List<Contract> getContractByCommodity(String commodityNo);

    /**
     * Returns a plain array, not a list; type and count are passed through from the caller.
     */
    QuoteField[] getQuoteField(String contractNo, char type, int count);

    int startUpQuote(char type);

    int unSubAllQuote();

    int startUpHisQuote();

    int queryF10(String contractNo, int F10Type);

    int qryContractSort(char sortType, List<String> contractList);

    List<String> getOptionCommodity();

    List<Commodity> getOptionCommodityByExchange(String exchangeNo);

    Commodity getOptionCommodityByCommodityNo(String commodityNo);

    OptionSeries getOptionSeriesBySeriesNo(String seriesNo);

    List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo);

    List<OptionContractPair> getOptionContractPair(OptionSeries optionSeries);

    List<Exchange> getOptionExchange();

    List<HisDetailData> getDetailData(String contractNo, int klineQty);

    /**
     * Groups bars in a SparseArray keyed by int, unlike getHisMinData, which returns one flat
     * list.
     */
    SparseArray<List<HisQuoteData>> getMinData(String contractNo, int klineQty);

}
