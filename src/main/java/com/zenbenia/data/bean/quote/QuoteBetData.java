package com.zenbenia.data.bean.quote;

import com.zenbenia.data.api.EsDataApi;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The quote of one contract as the screens show it: the values of the contract's snapshot (0 or
 * zero quantity where the snapshot has none), the prices formatted by the contract's commodity
 * ("--" where there is no price), and the figures worked out from them (change, percentages,
 * ratios).
 *
 * The price change is taken against a base chosen by the price calculate method setting: 0 the
 * previous settle price, 1 the previous close, any other value the open price.
 */
public class QuoteBetData {

    private static final String EMPTY = "--";

    private Contract contract;
    private QuoteBetDataSnap snap;

    public QuoteBetData() {
    }

    public QuoteBetData(Contract contract) {
        setContractData(contract);
    }

    /**
     * Points this quote at a contract and takes that contract's current snapshot.
     */
    public void setContractData(Contract contract) {
        this.contract = contract;
        this.snap = contract == null ? null : EsDataApi.getBetData(contract);
    }

    /**
     * True when there is a snapshot for the contract.
     */
    public boolean isValid() {
        return snap != null;
    }

    private static double value(Double d) {
        return d == null || Double.isNaN(d) ? 0 : d;
    }

    private static BigInteger value(BigInteger b) {
        return b == null ? BigInteger.ZERO : b;
    }

    private Commodity commodity() {
        return contract == null ? null : contract.getCommodity();
    }

    public String price2String(double price) {
        return EsDataApi.formatPrice(commodity(), price);
    }

    public String price2String(Double price) {
        return price == null ? EMPTY : price2String(price.doubleValue());
    }

    /**
     * A snapshot price as text; "--" when the snapshot has no such price.
     */
    private String priceString(Double price) {
        return snap == null || price == null ? EMPTY : price2String(price.doubleValue());
    }

    public double getLastPrice() {
        return snap == null ? 0 : value(snap.getLastPrice());
    }

    public String getLastPriceString() {
        return snap == null ? EMPTY : priceString(snap.getLastPrice());
    }

    public double getBuyPrice() {
        return snap == null ? 0 : value(snap.getBuyPrice());
    }

    public String getBuyPriceString() {
        return snap == null ? EMPTY : priceString(snap.getBuyPrice());
    }

    public double getSellPrice() {
        return snap == null ? 0 : value(snap.getSellPrice());
    }

    public String getSellPriceString() {
        return snap == null ? EMPTY : priceString(snap.getSellPrice());
    }

    public double getOpenPrice() {
        return snap == null ? 0 : value(snap.getOpenPrice());
    }

    public String getOpenPriceString() {
        return snap == null ? EMPTY : priceString(snap.getOpenPrice());
    }

    public double getHighPrice() {
        return snap == null ? 0 : value(snap.getHighPrice());
    }

    public String getHighPriceString() {
        return snap == null ? EMPTY : priceString(snap.getHighPrice());
    }

    public double getLowPrice() {
        return snap == null ? 0 : value(snap.getLowPrice());
    }

    public String getLowPriceString() {
        return snap == null ? EMPTY : priceString(snap.getLowPrice());
    }

    public double getPreClosingPrice() {
        return snap == null ? 0 : value(snap.getPreClosingPrice());
    }

    public double getPreSettlePrice() {
        return snap == null ? 0 : value(snap.getPreSettlePrice());
    }

    public String getPreSettlePriceString() {
        return snap == null ? EMPTY : priceString(snap.getPreSettlePrice());
    }

    public double getLimitUpPrice() {
        return snap == null ? 0 : value(snap.getLimitUpPrice());
    }

    public String getLimitUpPriceString() {
        return snap == null ? EMPTY : priceString(snap.getLimitUpPrice());
    }

    public double getLimitDownPrice() {
        return snap == null ? 0 : value(snap.getLimitDownPrice());
    }

    public String getLimitDownPriceString() {
        return snap == null ? EMPTY : priceString(snap.getLimitDownPrice());
    }

    public double getAveragePrice() {
        return snap == null ? 0 : value(snap.getAveragePrice());
    }

    public String getAveragePriceString() {
        return snap == null ? EMPTY : priceString(snap.getAveragePrice());
    }

    public double getTotalTurnover() {
        return snap == null ? 0 : value(snap.getTotalTurnover());
    }

    public double getTickPrice() {
        Commodity commodity = commodity();
        return commodity == null ? 0 : commodity.getTickPrice();
    }

    public BigInteger getLastQty() {
        return snap == null ? BigInteger.ZERO : value(snap.getLastQty());
    }

    public BigInteger getTotalQty() {
        return snap == null ? BigInteger.ZERO : value(snap.getTotalQty());
    }

    public BigInteger getPosition() {
        return snap == null ? BigInteger.ZERO : value(snap.getPosition());
    }

    public BigInteger getPrePositionQty() {
        return snap == null ? BigInteger.ZERO : value(snap.getPrePositionQty());
    }

    /**
     * The best bid quantity; zero without a quote or before it has come (as the other
     * quantities).
     */
    public BigInteger getBuyQty() {
        return snap == null ? BigInteger.ZERO : value(snap.getBuyQty());
    }

    /**
     * The best ask quantity; zero without a quote or before it has come (as the other
     * quantities).
     */
    public BigInteger getSellQty() {
        return snap == null ? BigInteger.ZERO : value(snap.getSellQty());
    }

    public String getTotalBuyPriceString() {
        return snap == null || snap.getTotalBuyQty() == null ? EMPTY : snap.getTotalBuyQty().toString();
    }

    public String getTotalSellPriceString() {
        return snap == null || snap.getTotalSellQty() == null ? EMPTY : snap.getTotalSellQty().toString();
    }

    public boolean isBuyPriceImplied() {
        return snap != null && snap.isImpBuyPrice();
    }

    public boolean isSellPriceImplied() {
        return snap != null && snap.isImpSellPrice();
    }

    public boolean isBuyQtyImplied() {
        return snap != null && snap.isImpBuyQty();
    }

    public boolean isSellQtyImplied() {
        return snap != null && snap.isImpSellQty();
    }

    /**
     * The trade day stamp (yyyyMMdd followed by nine digits of time); 0 without a snapshot.
     */
    public long getTradeDay() {
        return snap == null || snap.getTradeDay() == null ? 0 : snap.getTradeDay().longValue();
    }

    /**
     * The trade day as a date (midnight); the epoch when it is not known.
     */
    public Date getTradeDate() {
        long day = getTradeDay() / 1000000000L;
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(day));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * True when the price lies within the day's limits; a limit the snapshot does not give does not
     * bound it.
     */
    public boolean isPriceValid(double price) {
        double up = getLimitUpPrice();
        double down = getLimitDownPrice();
        if (up != 0 && price > up) {
            return false;
        }
        return down == 0 || price >= down;
    }

    private double basePrice(int method) {
        switch (method) {
            case 0:
                return getPreSettlePrice();
            case 1:
                return getPreClosingPrice();
            default:
                return getOpenPrice();
        }
    }

    /**
     * The price's change against the base of the method; 0 when the price or the base is 0.
     */
    public double calculateDiffPrice(int method, double price) {
        double base = basePrice(method);
        if (price == 0 || base == 0) {
            return 0;
        }
        return price - base;
    }

    public double getDiffPrice(int method) {
        return calculateDiffPrice(method, getLastPrice());
    }

    /**
     * Above 0 when the last price is up against the base of the method, below 0 when down.
     */
    public double priceUpOrDown(int method) {
        return getDiffPrice(method);
    }

    /**
     * The limit-up price against the previous settle price.
     */
    public double limitHighUpOrDown() {
        return calculateDiffPrice(0, getLimitUpPrice());
    }

    /**
     * The limit-down price against the previous settle price.
     */
    public double limitLowUpOrDown() {
        return calculateDiffPrice(0, getLimitDownPrice());
    }

    public String getPriceChangeString(int method) {
        if (!isValid() || getLastPrice() == 0 || basePrice(method) == 0) {
            return EMPTY;
        }
        return price2String(getDiffPrice(method));
    }

    public String getPriceChangePercentageString(int method) {
        double base = basePrice(method);
        if (!isValid() || getLastPrice() == 0 || base == 0) {
            return EMPTY;
        }
        return percent(getDiffPrice(method) / Math.abs(base));
    }

    private static String percent(double ratio) {
        return String.format(Locale.getDefault(), "%.2f%%", ratio * 100);
    }

    private static String ratio(double ratio) {
        return String.format(Locale.getDefault(), "%.2f", ratio);
    }

    /**
     * The day's change of open interest: position less the previous position.
     */
    public BigInteger getAddPositionQty() {
        return getPosition().subtract(getPrePositionQty());
    }

    public String getAddPositionQtyPercentageString() {
        BigInteger pre = getPrePositionQty();
        if (!isValid() || pre.signum() == 0) {
            return EMPTY;
        }
        return percent(getAddPositionQty().doubleValue() / pre.doubleValue());
    }

    /**
     * Speculation: volume over open interest.
     */
    public String getSpeculateString() {
        BigInteger position = getPosition();
        if (!isValid() || position.signum() == 0) {
            return EMPTY;
        }
        return ratio(getTotalQty().doubleValue() / position.doubleValue());
    }

    /**
     * Trend: the change of open interest over volume, signed as the change.
     */
    public double getTrend() {
        BigInteger total = getTotalQty();
        if (total.signum() == 0) {
            return 0;
        }
        return getAddPositionQty().doubleValue() / total.doubleValue();
    }

    public String getTrendString() {
        if (!isValid() || getTotalQty().signum() == 0) {
            return EMPTY;
        }
        return ratio(getTrend());
    }

    /**
     * Order imbalance: (bid qty - ask qty) / (bid qty + ask qty).
     */
    public String getDelagateRatioString() {
        BigInteger buy = value(getBuyQty());
        BigInteger sell = value(getSellQty());
        BigInteger sum = buy.add(sell);
        if (!isValid() || sum.signum() == 0) {
            return EMPTY;
        }
        return percent(buy.subtract(sell).doubleValue() / sum.doubleValue());
    }

    /**
     * The day's range (high - low) over the previous settle price.
     */
    public String getAmplitudeString() {
        double base = getPreSettlePrice();
        if (!isValid() || base == 0 || getHighPrice() == 0 || getLowPrice() == 0) {
            return EMPTY;
        }
        return percent((getHighPrice() - getLowPrice()) / Math.abs(base));
    }

    /**
     * Volume less open interest.
     */
    public BigInteger getMusukuraQty() {
        return getTotalQty().subtract(getPosition());
    }

    /**
     * Open interest over volume.
     */
    public String getMusukuraRatioString() {
        BigInteger total = getTotalQty();
        if (!isValid() || total.signum() == 0) {
            return EMPTY;
        }
        return ratio(getPosition().doubleValue() / total.doubleValue());
    }

    private static String greek(Double value) {
        if (value == null || Double.isNaN(value)) {
            return EMPTY;
        }
        return new BigDecimal(Double.toString(value)).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    public String getDeltaString() {
        return snap == null ? EMPTY : greek(snap.getDelta());
    }

    public String getGammaString() {
        return snap == null ? EMPTY : greek(snap.getGamma());
    }

    public String getThetaString() {
        return snap == null ? EMPTY : greek(snap.getTheta());
    }

    public String getVegaString() {
        return snap == null ? EMPTY : greek(snap.getVega());
    }

    public String getRhoString() {
        return snap == null ? EMPTY : greek(snap.getRho());
    }

    /**
     * The snapshot carries no implied volatility, so there is none to show.
     */
    public String getVolatilityString() {
        return EMPTY;
    }
}
