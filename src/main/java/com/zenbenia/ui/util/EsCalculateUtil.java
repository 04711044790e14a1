/*
 * Computes trading figures for the quote and order screens: how many lots can be opened, floating
 * profit and loss, display prices and quick-order prices. Open counts come from one of two routes.
 * getOpenQty asks the data API, passing a CalOpenCoverParam filled with the account's fee and
 * margin parameters. getCanOpenQty divides a value from the account's first money record by a
 * margin parsed from F10 text. Floating profit needs getCalculatePrice to write the position's
 * profit and deposit prices before they are read.
 */
package com.zenbenia.ui.util;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.CalOpenCoverParam;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsLoginAccountData.LoginAccount;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.regex.Pattern;

public class EsCalculateUtil {

    /**
     * Whole ticks in a price, truncated toward zero: 10.74 over a tick of 0.5 gives 21, -0.5 over
     * 0.2 gives -2. A quotient a rounding error off a whole count, as 0.6 over 0.2, counts as whole.
     */
    public static int ticksOf(double price, double tick) {
        double quotient = price / tick;
        // rint snaps the quotient to the nearest whole number. When the quotient is within 1e-6 of
        // it, that whole is returned, so 0.6 / 0.2, which evaluates just under 3, gives 3 instead
        // of truncating to 2.
        double whole = Math.rint(quotient);
        return (int) (Math.abs(quotient - whole) < 1e-6 ? whole : quotient);
    }

    /**
     * Returns 0 when either argument is null or the contract is foreign or an option. Otherwise it
     * returns the local estimate, which is -1 whenever no positive count can be derived.
     */
    public static long getCanOpenQty(Contract contract, F10Content newViewContent) {
        long qty = 0;

        if (newViewContent != null && contract != null
                && !contract.isForeignContract() && !contract.isOptionContract()) {

            qty = calculateCanOpenQty(contract, newViewContent.getNewsUnit(),
                    newViewContent.getNewsTradingMargin());
        }

        return qty;
    }

    /**
     * Both counts stay 0 when there is no current account, when the contract is foreign, or when
     * no trade contract matches the quote contract's number.
     */
    public static EsOpenCount getOpenQty(Contract contract,
                                         double buyPrice, double sellPrice, char hedge, char orderType) {
        long numBuy = 0, numSell = 0;
        LoginAccount la = EsLoginAccountData.getInstance().getCurrentAccount();
        if (contract != null && la != null && !contract.isForeignContract()) {
            // The quote contract is mapped by number to its trade-side contract, and both
            // parameters are built from that contract.
            Contract tc = EsDataApi.getTradeContract(contract.getContractNo());
            if (tc != null) {
                // Buy and sell use separate parameters because each side carries its own price and
                // its own margin lookup.
                CalOpenCoverParam param1 = getCountQtyParam(la, tc, buyPrice, hedge, 'B', orderType);
                CalOpenCoverParam param2 = getCountQtyParam(la, tc, sellPrice, hedge, 'S', orderType);
                numBuy = EsDataApi.getOpenCoverCount(la.getCompanyNo(),
                        la.getUserNo(), la.getAddrTypeNo(), param1);

                numSell = EsDataApi.getOpenCoverCount(la.getCompanyNo(),
                        la.getUserNo(), la.getAddrTypeNo(), param2);
            }
        }

        EsOpenCount o = new EsOpenCount();
        o.setBuyCount(numBuy);
        o.setSellCount(numSell);
        return o;
    }

    /**
     * Builds an opening ('O') request for one side. Fee and margin parameters found for the
     * account are copied in as standby values; when a lookup returns null, those fields keep the
     * param's defaults.
     */
    private static CalOpenCoverParam getCountQtyParam(LoginAccount la, Contract contract,
                                                      double orderPrice, char hedge, char buySell, char orderType) {
        // order type '1' uses the previous settlement price as order price
        if (orderType == '1') {
            orderPrice = new QuoteBetData(contract).getPreSettlePrice();
        }

        // For options, preSettlePrice receives the previous settlement price of the underlying
        // target quote contract; for any other contract it stays 0.
        double optionlastprice = 0;
        if (contract.isOptionContract()) {
            String optionToTarget = contract.optionToTarget();
            Contract target = EsDataApi.getQuoteContract(optionToTarget);
            optionlastprice = new QuoteBetData(target).getPreSettlePrice();
        }

        CalOpenCoverParam param = new CalOpenCoverParam();
        param.setContractNo(contract.getContractNo());
        param.setOrderType(orderType);
        param.setHedge(hedge);
        param.setOffset('O');
        param.setOrderPrice(orderPrice);

        param.setDirect(buySell);
        param.setPreSettlePrice(optionlastprice);

        //Get standby fee parameter
        FeeParam feeparam = EsDataApi.getFeeParam(la.getCompanyNo(),
                la.getUserNo(), la.getAddrTypeNo(), param.getContractNo(), 'O');
        if (feeparam != null) {
            param.setStandbyFee(feeparam.getAmount());
            param.setStandbyFeeRatio(feeparam.getRatio());
        }
        // Get standby margin parameter
        DepositParam depositparam = EsDataApi.getDepositParam(la.getCompanyNo(),
                la.getUserNo(), la.getAddrTypeNo(),
                param.getFutureContract(), buySell, hedge);
        if (depositparam != null) {
            param.setStandbyDeposit(depositparam.getAmount());
            param.setStandbyDepositRatio(depositparam.getRatio());
        }

        return param;
    }

    /**
     * Parses a margin string into the param. A percentage sets the standby deposit ratio; a plain
     * number sets the standby deposit amount after fraction conversion with the commodity's price
     * denominator. An empty string returns the param unchanged.
     */
    private static CalOpenCoverParam obtainMargin(Contract tradeContract,
                                                  String fourStr,
                                                  CalOpenCoverParam param) {
        if (TextUtils.isEmpty(fourStr)) {
            return param;
        }

        fourStr = fourStr.trim();
        String d = "";
        double number = 0;
        boolean isStrTKModel = false;
        boolean isEngStrTKModel = true;

        StringBuilder sb = new StringBuilder();
        // Skips leading characters until the first digit, '.', '%' or '+', then stops at the next
        // character outside that set. The full-width '％' is not kept but marks the value as a
        // percentage, so "abc 10% per lot" keeps "10%".
        for (int i = 0; i < fourStr.length(); i++) {
            if (fourStr.charAt(i) >= '0' && fourStr.charAt(i) <= '9') {
                sb.append(fourStr.charAt(i));
            } else if (fourStr.charAt(i) == '.') {
                sb.append(fourStr.charAt(i));
            } else if (fourStr.charAt(i) == '%') {
                sb.append(fourStr.charAt(i));
                isStrTKModel = true;
            } else if (fourStr.charAt(i) == '+') {
                sb.append(fourStr.charAt(i));
            } else if (fourStr.charAt(i) == '％') {
                isEngStrTKModel = false;
                isStrTKModel = true;
            }else if(sb.length()>0){
                break;
            }
        }
        if (sb.length() > 0) {
            d = sb.toString();

            // An ASCII '%' is parsed by the locale percent format, so "10%" gives 0.1. With the
            // full-width sign the kept digits "10" are divided by 100, which also gives 0.1.
            if (isStrTKModel) {
                if (isEngStrTKModel) {
                    try {
                        number = (Double) NumberFormat.getPercentInstance().parse(d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    number = Double.parseDouble(d);
                    number = number / 100.00;
                }

                param.setStandbyDepositRatio(number);
            } else {
                param.setStandbyDeposit(Double.parseDouble(EsDataApi
                        .getDoubleStrFromFractionStr(d, tradeContract
                                .getCommodity().getPriceDeno())));
            }
        }
        return param;
    }

    /**
     * Estimates openable lots from F10 text: the lot unit, taken as 1 when empty, and a trading
     * margin parsed the same way as in obtainMargin. It returns -1 when the margin text is empty
     * or yields no digits, when no account is current, when there is no money record, when the
     * margin is 0, or when the quotient is not positive.
     */
    private static long calculateCanOpenQty(Contract tradeContract, String newsUnitStr,
                                            String newsTradingMargin) {
        // The pattern removes everything except digits, '.' and '|', so a unit text of "10 t/lot"
        // becomes "10".
        String regEx = "[^0-9|.]";
        Pattern p = Pattern.compile(regEx);

        String d = "";
        double newsUnit = 0;
        if (TextUtils.isEmpty(newsTradingMargin)) {
            return -1;
        } else if (TextUtils.isEmpty(newsUnitStr)) {
            newsUnit = 1;
        } else {
            newsUnit = Double.parseDouble(p.matcher(newsUnitStr).replaceAll("")
                    .trim());
        }

        double number = 0;
        boolean isStrTKModel = false;
        boolean isEngStrTKModel = true;

        StringBuilder sb = new StringBuilder();

        String fourStr = newsTradingMargin.trim();
        for (int i = 0;i < fourStr.length() ; i++) {
            if(fourStr.charAt(i) >= '0' && fourStr.charAt(i) <= '9'){

                sb.append(fourStr.charAt(i));
            }else if(fourStr.charAt(i) == '.'){
                sb.append(fourStr.charAt(i));
            }else if(fourStr.charAt(i) == '%'){
                sb.append(fourStr.charAt(i));
                isStrTKModel =true;
            } else if (fourStr.charAt(i) == '+') {
                sb.append(fourStr.charAt(i));
            } else if (fourStr.charAt(i) == '％') {
                isEngStrTKModel = false;
                isStrTKModel = true;
            }else if(sb.length()>0){
                break;
            }
        }
        if (sb.length() > 0) {
            d = sb.toString();

            double margin = 0;
            if (isStrTKModel) {
                if (isEngStrTKModel) {
                    try {
                        number = (Double) NumberFormat.getPercentInstance().parse(d);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    number = Double.parseDouble(d);
                    number = number / 100.00;
                }
                // A percentage margin is computed per lot as ratio × limit-up price × unit; for
                // example 0.1 × 4000 × 10 = 4000.
                margin = number * new QuoteBetData(tradeContract).getLimitUpPrice() * newsUnit;
            } else {


                // A plain number is used directly as the per-lot margin after fraction conversion.
                margin = Double.parseDouble(EsDataApi
                        .getDoubleStrFromFractionStr(d, tradeContract
                                .getCommodity().getPriceDeno()));
            }

            LoginAccount la = EsLoginAccountData.getInstance().getCurrentAccount();

            if (la == null) {
                return -1;
            }

            List<MoneyData> listMoney = EsDataApi.getMoneyData(la.getCompanyNo(), la.getUserNo(), la.getAddrTypeNo());
            int type = 34;  //净资产
            long canQty;

            if (listMoney.size() > 0
                    && margin != 0) {
                // Truncating division of the money value at that index by the per-lot margin:
                // 100000 / 4000 gives 25 lots, and anything below one lot falls through to -1.
                canQty = (long) (listMoney.get(0).getDataEx()[type] / margin);
                if (canQty > 0) {
                    return canQty;
                }
            }
        }
        return -1;
    }

    /**
     * 计算浮动盈亏
     **/
    public static double calculateFloatTB(PositionData pd, LoginAccount la) {
        // Returns 0 when there is no account, when no trade contract is found, or when the profit
        // price is still 0. Otherwise both prices pass through distinguishPrice and then getFloat.
        if (la == null) {
            return 0;
        }
        Contract contract = EsDataApi.getTradeContract(pd.getContractNo());
        if (contract != null) {
            // 获取盘口价和结算价
            EsCalculateUtil.getCalculatePrice(pd, contract);
            Commodity commodity = contract.getCommodity();

            // Read after getCalculatePrice, which overwrites the profit price only for a valid
            // quote with some nonzero price; in other cases the value already stored in pd is
            // used.
            double p1 = pd.getProfitCalcPrice();
            if (p1 != 0) {
                BigDecimal lastPrice = distinguishPrice(la, commodity.getCommodityNo(), p1);
                BigDecimal positionPrice = distinguishPrice(la, commodity.getCommodityNo(), pd.getPositionPrice());
                return getFloat(pd.getDirect(), pd.getPositionQty(),
                        commodity.getTradeDot(),
                        lastPrice, positionPrice);
            }
        }

        return 0;
    }

    /**
     * The price is returned unchanged unless the account has an SASX parameter for the commodity,
     * in which case getSASXContractValue transforms it.
     */
    private static BigDecimal distinguishPrice(LoginAccount la, String commodityNO, double sasxTicks) {
        // new BigDecimal(double) carries the double's exact binary value rather than its printed
        // decimal.
        BigDecimal lastPrice = new BigDecimal(sasxTicks);
        //判断是否是三顺序列
        SASXParam sasxParam = EsDataApi.getSASXParam(la.getCompanyNo(),
                la.getUserNo(), la.getAddrTypeNo(), commodityNO);

        if (sasxParam != null) {
            lastPrice = getSASXContractValue(lastPrice, sasxParam.getItemValue(),
                    sasxParam.getItemNum(), sasxParam.getItemValueDouble());
        }
        return lastPrice;
    }

    //浮动盈亏
    private static double getFloat(char direct, BigInteger price, double tradeDot,
                                   BigDecimal lastPrice, BigDecimal positionPrice) {
        BigDecimal big = new BigDecimal(price);
        // Going through String.valueOf makes a tradeDot of 0.1 enter as exactly 0.1.
        BigDecimal big2 = new BigDecimal(String.valueOf(tradeDot));
        double ff = 1;
        if ((direct != 'B')) {
            ff = -1;
        }
        return lastPrice.subtract(positionPrice).multiply(big2).multiply(big).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue()
                * ff;
    }

    /**
     * 获取盘口价和结算价
     **/
    private static void getCalculatePrice(PositionData pd, Contract contract) {
        // Writes the profit and deposit calculation prices into pd. It leaves pd unchanged when
        // the quote is invalid or all three prices are 0.
        QuoteBetData quoteBet = new QuoteBetData(contract);
        double lastPrice = quoteBet.getLastPrice();
        double closingPrice = quoteBet.getPreClosingPrice();
        double preSettlePrice = quoteBet.getPreSettlePrice();

        if (!quoteBet.isValid()) {
            return;
        }

        if (lastPrice == 0 && preSettlePrice == 0 && closingPrice == 0) {
            return;
        }

        // With the last price at 0, a domestic contract takes the previous settlement price if
        // nonzero, else the previous close. A foreign contract takes the previous close if
        // nonzero, else the previous settlement price. For example, domestic with last 0,
        // settlement 3500 and close 3490 uses 3500.
        boolean isForeignContract = contract.isForeignContract();
        // 最新价为0时，外盘优先使用昨收，内盘优先使用前结
        if (lastPrice == 0
                && (isForeignContract ? closingPrice == 0 : preSettlePrice != 0)) {
            lastPrice = preSettlePrice;
        } else if (lastPrice == 0
                && (isForeignContract ? closingPrice != 0 : preSettlePrice == 0)) {
            lastPrice = closingPrice;
        }

        pd.setProfitCalcPrice(lastPrice);
        // The deposit price is the raw previous settlement price, even when it is 0.
        pd.setDepositCalcPrice(preSettlePrice);
    }

    /**
     * 获得计算价格
     **/
    public static String getCalculateString(PositionData pd, Contract contract) {
        double lastPrice;
        boolean isForeignContract = contract.isForeignContract();
        QuoteBetData quoteBet = new QuoteBetData(contract);
        lastPrice = quoteBet.getLastPrice();
        double closingPrice = quoteBet.getPreClosingPrice();
        double preSettlePrice = quoteBet.getPreSettlePrice();
        // Uses the same fallback as getCalculatePrice but never writes to pd. For an unusable
        // quote it returns pd's stored profit price, or its deposit price when the profit price is
        // 0.
        if (!quoteBet.isValid() || (lastPrice == 0 && preSettlePrice == 0 && closingPrice == 0)) {
            double priceCompute = pd.getProfitCalcPrice();
            lastPrice = pd.getDepositCalcPrice();
            if (priceCompute != 0) {
                lastPrice = priceCompute;
            }
        } else {
            // 最新价为0时，外盘优先使用昨收，内盘优先使用前结
            if (lastPrice == 0
                    && (isForeignContract ? closingPrice == 0 : preSettlePrice != 0)) {
                lastPrice = preSettlePrice;
            } else if (lastPrice == 0
                    && (isForeignContract ? closingPrice != 0 : preSettlePrice == 0)) {
                lastPrice = closingPrice;
            }
        }

        int isDeno = contract.getCommodity().getPriceDeno();
        // The double is rendered with the commodity's price denominator into its display string.
        String lastPriceString = EsDataApi.getDoubleStrFromFractionStr(String.valueOf(lastPrice), isDeno);

        return lastPriceString;
    }

    /**
     * With P = lastPrice, m = itemNum, n = itemValue and c = contractValue: z = 100m / (100m + 100
     * − P), and the result is c·z·(1 − zⁿ)/(1 − z) + zⁿ. For example, m = 1, P = 98, n = 2 and c =
     * 0.5 give z ≈ 0.9804 and a result of about 1.932. n must be 0 or more, since BigDecimal.pow
     * rejects negative exponents.
     */
    private static BigDecimal getSASXContractValue(BigDecimal lastPrice,
                                                   int itemValue, int itemNum,double contractValue) {

        BigDecimal big2 = new BigDecimal(itemNum);
        BigDecimal big3 = new BigDecimal(String.valueOf(contractValue));
        BigDecimal big4 = new BigDecimal(1);
        BigDecimal big5 = new BigDecimal(100);
        BigDecimal lastprice = null;

        // At P = 100, the denominator 100m + 100 − P equals 100m, so z = 1 and 1 − z would be
        // zero. This branch returns the limit c·n + 1 instead.
        if (lastPrice.doubleValue() == 100.000) {
            lastprice = (big3.multiply(new BigDecimal(itemValue)))
                    .add(new BigDecimal(1));
        } else {
            BigDecimal t = big5.multiply(big2).add(big5).subtract(lastPrice);
            BigDecimal z = big5.multiply(big2).divide(t, 20,
                    BigDecimal.ROUND_HALF_UP);
            BigDecimal zz = z.pow(itemValue);

            lastprice = big3.multiply(z).multiply(big4.subtract(zz))
                    .divide(big4.subtract(z), 20, BigDecimal.ROUND_HALF_UP)
                    .add(zz);
        }
        return lastprice;
    }


    /**
     * Picks a price string by orderType: 2 is last; 3 is the buy price for buys and the sell price
     * for sells; 4 is the reverse of 3; 5 is limit-up for buys and limit-down for sells. Type 6
     * takes the price btnId selects, with 2 to 4 mapped as above, and moves it by tickNumber
     * ticks, up for buys and down for sells. Any other type gives "".
     */
    public static String getPriceBySpecialId(int orderType,
                                             int btnId,
                                             QuoteBetData quoteBetData,
                                             long tickNumber,
                                             boolean isBuy) {

        String priceValue = "";

            switch (orderType) {
                case 2:
                    priceValue = String.valueOf(quoteBetData.getLastPrice());
                    break;
                case 3:
                    priceValue = isBuy ? String.valueOf(quoteBetData.getBuyPrice()) : String.valueOf(quoteBetData.getSellPrice());
                    break;
                case 4:
                    priceValue = isBuy ? String.valueOf(quoteBetData.getSellPrice()) : String.valueOf(quoteBetData.getBuyPrice());
                    break;
                case 5:
                    priceValue = isBuy ? String.valueOf(quoteBetData.getLimitUpPrice()) : String.valueOf(quoteBetData.getLimitDownPrice());
                    break;
                case 6:
                    priceValue = "";
                    // A price distance rather than a count: tick size × tickNumber. With last
                    // 4000, tick 1 and tickNumber 3, a buy on btnId 2 gives "4003.0".
                    double tick = quoteBetData.getTickPrice() * tickNumber;
                    switch (btnId) {
                        case 2:
                            priceValue = isBuy ? String.valueOf(quoteBetData.getLastPrice() + tick) : String.valueOf(quoteBetData.getLastPrice() - tick);
                            break;
                        case 3:
                            priceValue = isBuy ? String.valueOf(quoteBetData.getBuyPrice() + tick) : String.valueOf(quoteBetData.getSellPrice() - tick);
                            break;
                        case 4:
                            priceValue = isBuy ? String.valueOf(quoteBetData.getSellPrice() + tick) : String.valueOf(quoteBetData.getBuyPrice() - tick);
                            break;
                    }
                    break;
            }

        return priceValue;
    }
}
