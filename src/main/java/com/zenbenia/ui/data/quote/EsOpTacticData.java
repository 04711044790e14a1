/*
 * Keeps one shared option-strategy workspace: a chosen underlying series, one of twelve predefined
 * tactics, and up to two option legs that the tactic picks around the underlying's last price.
 * Choosing a series or tactic subscribes the needed quotes and builds the legs. It then runs
 * updateDataInfo, which refreshes each leg's premium, finds break-even prices and sets the payoff
 * chart's range and bounds, and then posts an event that listeners follow by reading the getters.
 * EventBus quote events repeat the recalculation, and the first underlying quote builds the legs
 * if none exist yet. All state lives in the singleton's fields, so callers see whatever the last
 * update left there.
 */
package com.zenbenia.ui.data.quote;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.bean.EsOpConOperate;
import com.zenbenia.ui.common.bean.EsOpKeyPrice;
import com.zenbenia.ui.common.bean.EsOpPLDrawData;
import com.zenbenia.ui.common.bean.EsOpProfitLoassData;
import com.zenbenia.ui.common.bean.EsOpTactic;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsOpTacticData {
    /**
     * Used only to read string resources for error texts, tactic names, introductions and the
     * unlimited profit/loss label.
     */
    private Context mContext;
    private static EsOpTacticData instance;
    /**
     * Starts as an empty OptionSeries; its target contract is checked for null before
     * unsubscribing it or matching quote events against it.
     */
    private OptionSeries mOpSeries;
    /**
     * A blank EsOpTactic until initOpTacticSeries or setOpTactic replaces it; setOpTactic compares
     * tactic IDs against this one.
     */
    private EsOpTactic mOpTactic;
    /**
     * Filled once by initTactic in a fixed order, so a position in this list differs from the
     * tactic's own ID.
     */
    private ArrayList<EsOpTactic> mOpTactics;
    /**
     * Current legs, ordered by strike when there are two; each leg's contract stays subscribed
     * while it is in this list, and setOpConOperates is the only place that replaces the whole
     * list.
     */
    private ArrayList<EsOpConOperate> mOpConOperates;
    /**
     * Break-even prices from getKeyPrices, cleared and refilled on every update with legs.
     */
    private EsOpKeyPrice mOpKeyPrice;

    /**
     * Chart range and profit/loss bounds written by getMaxMinLossProfit; its valid flag is cleared
     * when the series changes and set again once legs exist.
     */
    private EsOpPLDrawData mEsOpPLDrawData;

    /**
     * Fills the tactic list before any caller can index into it.
     */
    private EsOpTacticData(Context context){
        mContext = context;
        mOpSeries = new OptionSeries();
        mOpTactics = new ArrayList<>(12);
        mOpConOperates = new ArrayList<>(2);

        mOpTactic = new EsOpTactic();
        mOpKeyPrice = new EsOpKeyPrice();
        mEsOpPLDrawData = new EsOpPLDrawData();
        initTactic();
    }

    /**
     * synchronized so concurrent first calls create one instance; the context passed on the first
     * call is kept for the object's whole life and later arguments are ignored.
     */
    public static synchronized EsOpTacticData getInstance(Context context) {
        if (instance == null) {
            instance = new EsOpTacticData(context);
        }
        return instance;
    }

    /**
     * Guarded because greenrobot EventBus throws if the same subscriber registers twice;
     * quoteEvent only runs while registered.
     */
    public void registerListener(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterListener(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Selects a tactic by list position, not by its ID, together with a series; setOpSeries then
     * rebuilds the legs with the new tactic. A null series leaves everything unchanged.
     */
    public void initOpTacticSeries(int tacticIndex, OptionSeries series){
        EsOpTactic tactic = mOpTactics.get(tacticIndex);
        if(tactic != null && series != null ){
            mOpTactic = tactic;
            setOpSeries(series);
        }
    }

    /**
     * Moves the quote subscription from the old underlying to the new one and clears the draw
     * data's valid flag. It then installs an empty leg list before building legs for the new
     * series. If getLevelOptionPair finds no strike below the last price, no legs are built and
     * the list stays empty. quoteEvent then builds the legs on a later quote for the underlying.
     */
    public void setOpSeries(@Nullable OptionSeries series){
        if(mOpSeries.getTargetContract() != null){
            EsDataApi.unSubQuote(mOpSeries.getTargetContract().getContractNo());
        }
        EsDataApi.subQuote(series.getTargetContract().getContractNo());
        this.mOpSeries = series;
        mEsOpPLDrawData.setValid(false);
        // The first call only releases the old legs' subscriptions and publishes an empty state;
        // the second installs the legs for the new series and tactic.
        setOpConOperates(new ArrayList<EsOpConOperate>());
        setOpConOperates(getOpConOperatesByTactic(mOpSeries, mOpTactic));
    }

    /**
     * The argument is a position in mOpTactics, not EsOpTactic's ID: position 1 holds the tactic
     * whose ID is 4. Positions at or past the list size are ignored.
     */
    public void setOpTactic(int tacticID){
        if(tacticID < mOpTactics.size()){
            setOpTactic(mOpTactics.get(tacticID));
        }
    }

    public void setOpTactic(@Nullable EsOpTactic tactic){
        // Reselecting a tactic with the same ID does nothing, so the legs and their subscriptions
        // stay as they are.
        if(tactic.getTacticID() != mOpTactic.getTacticID()){
            mOpTactic = tactic;
            setOpConOperates(getOpConOperatesByTactic(mOpSeries, mOpTactic));
        }
    }

    /**
     * Replaces one leg's contract and strike in place and moves its quote subscription.
     * Recalculation and notification happen only when subQuote returns 0. Otherwise the leg keeps
     * the new contract and strike, while its premium and the chart data stay as before until the
     * next update. Double.valueOf throws NumberFormatException for a strike text that is not a
     * number.
     */
    public void changeStrikePrice(int index, String newContractNo, String newStrikePrice){
        if(index < mOpConOperates.size()){
            EsOpConOperate operate = mOpConOperates.get(index);
            // Unsubscribed before the contract number is overwritten, because afterwards the old
            // number is gone.
            EsDataApi.unSubQuote(operate.getContractNo());
            operate.setContractNo(newContractNo);
            operate.setStrikePrice(Double.valueOf(newStrikePrice));
            int subscribeErrorId = EsDataApi.subQuote(operate.getContractNo());
            if (subscribeErrorId == 0) {
                updateDataInfo();
                notifyListener();
            }
        }
    }

    /**
     * Builds display strings from the last computed draw data, so it reads whatever updateDataInfo
     * stored. Per-unit values are scaled by the trade dot of the first leg's commodity. PL type 2
     * shows both bounds. Type 0 shows the loss and labels profit unlimited, and type 1 shows the
     * profit and puts the same unlimited label on loss. Other types leave both unset. With no legs
     * an empty object is returned. Example: max loss -0.1 with trade dot 10000 gives -1000.00
     * before formatting.
     */
    public EsOpProfitLoassData getOpProfitLossData(){
        EsOpProfitLoassData data = new EsOpProfitLoassData();
        if(mOpConOperates.size() > 0) {
            double tradeDot = EsDataApi.getQuoteContract(mOpConOperates.get(0).getContractNo())
                    .getCommodity().getTradeDot();
            Commodity mOpCommodity = mOpSeries.getCommodity();
            if (mOpTactic.getPLType() == 2) {
                BigDecimal maxProfit = BigDecimal.valueOf(mEsOpPLDrawData.getMaxProfit())
                        .multiply(BigDecimal.valueOf(tradeDot));
                BigDecimal maxLoss = BigDecimal.valueOf(mEsOpPLDrawData.getMaxLoss())
                        .multiply(BigDecimal.valueOf(tradeDot));
                // HALF_UP to two places, so 12.345 becomes 12.35 before commodity formatting.
                BigDecimal maxProfitFormat = maxProfit.setScale(2, RoundingMode.HALF_UP);
                BigDecimal maxLossFormat = maxLoss.setScale(2, RoundingMode.HALF_UP);
                // Without a series commodity the plain decimal text is used instead of
                // EsDataApi.formatPrice.
                if (mOpCommodity != null) {
                    data.setMaxProfit(EsDataApi.formatPrice(mOpCommodity, maxProfitFormat.doubleValue()));
                    data.setMaxLoss(EsDataApi.formatPrice(mOpCommodity, maxLossFormat.doubleValue()));
                } else {
                    data.setMaxProfit(maxProfitFormat.toString());
                    data.setMaxLoss(maxLossFormat.toString());
                }
            } else if (mOpTactic.getPLType() == 0) {
                BigDecimal maxLoss = BigDecimal.valueOf(mEsOpPLDrawData.getMaxLoss())
                        .multiply(BigDecimal.valueOf(tradeDot));
                BigDecimal maxLossFormat = maxLoss.setScale(2, RoundingMode.HALF_UP);
                if (mOpCommodity != null) {
                    data.setMaxLoss(EsDataApi.formatPrice(mOpCommodity, maxLossFormat.doubleValue()));
                } else {
                    data.setMaxLoss(maxLossFormat.toString());
                }
                data.setMaxProfit(mContext.getString(R.string.es_option_tactic_profit_unlimit));
            } else if (mOpTactic.getPLType() == 1) {
                BigDecimal maxProfit = BigDecimal.valueOf(mEsOpPLDrawData.getMaxProfit())
                        .multiply(BigDecimal.valueOf(tradeDot));
                if (mOpCommodity != null) {
                    data.setMaxProfit(EsDataApi.formatPrice(mOpCommodity, maxProfit.doubleValue()));
                } else {
                    data.setMaxProfit(maxProfit.toString());
                }
                data.setMaxLoss(mContext.getString(R.string.es_option_tactic_profit_unlimit));
            }

            // Each break-even price from getKeyPrices becomes a balance price, formatted with the
            // series commodity when there is one.
            for (int i = 0; i < mOpKeyPrice.getZeroPrices().size(); i++) {
                if (mOpCommodity == null) {
                    data.addBalancePrice(String.valueOf(mOpKeyPrice.getZeroPrices().get(i)));
                } else {
                    data.addBalancePrice(EsDataApi.formatPrice(mOpCommodity,
                            mOpKeyPrice.getZeroPrices().get(i).doubleValue()));
                }
            }
        }
        return data;
    }

    public EsOpTactic getOpTactic(){
        return mOpTactic;
    }

    public ArrayList<EsOpTactic> getOpTactics(){
        return mOpTactics;
    }

    /**
     * Order matters: premiums must be refreshed before getKeyPrices evaluates payoffs, and
     * getMaxMinLossProfit reads the zero prices getKeyPrices has just stored.
     */
    public void updateDataInfo(){
        updateOpConMoney();
        getKeyPrices();
        getMaxMinLossProfit();
    }

    /**
     * A missing or zero premium sets the localized no-price error and keeps the leg's previous
     * money, so payoff math goes on using the last known premium; a usable premium clears the
     * error.
     */
    private void updateOpConMoney(){
        for(EsOpConOperate operate : mOpConOperates){
            Double money = (getOpContractMoney(operate.getContractNo(), operate.getTacticOperate()));
            if (money == null || money == 0.0) {
                operate.setErrorText(mContext.getString(R.string.es_option_tactic_no_price));
            } else {
                operate.setMoney(money);
                operate.setErrorText("");
            }
        }
    }

    public OptionSeries getOpSeries() {
        return mOpSeries;
    }

    public EsOpKeyPrice getOpKeyPrice() {
        return mOpKeyPrice;
    }

    public EsOpPLDrawData getOpPLDrawData() {
        return mEsOpPLDrawData;
    }

    /**
     * Finds break-even prices by sampling the total payoff at each strike plus one point below and
     * one above, then interpolating linearly across each neighbouring pair. Example: one bought
     * call (code 3), strike 3.0, premium 0.1, price precision 2. Samples 2.0, 3.0 and 4.0 give
     * -0.1, -0.1 and 0.9. The first span has slope 0 and is skipped. The second has slope 1.0,
     * giving 4.0 - 0.9/1.0 = 3.1.
     */
    private void getKeyPrices(){
        if(mOpConOperates.size() <= 0){
            return;
        }

        int i;
        int j;
        // Slots 0 and j+1 hold the outer samples, so strikes go in from slot 1; ten slots leave
        // room for at most eight legs.
        double[] priceList = new double[10];
        for (i = 0, j = 1; i < mOpConOperates.size(); i++, j++) {
            priceList[j] = mOpConOperates.get(i).getStrikePrice();
        }

        // After the loop j is one past the last strike; stepping back makes it the last strike's
        // slot, which sort and the bounds below rely on.
        j--;
        sort(priceList, 1, j);

        double min_change_price;
        // One price tick from the commodity precision: precision 2 gives 0.01, precision -1 gives
        // 10.
        short decimal = mOpSeries.getTargetContract().getCommodity().getPricePrec();

        if (decimal < 0) {
            min_change_price = Math.pow(10, -decimal);
        } else {
            min_change_price = Math.pow(0.1, decimal);
        }

        // Outer samples sit 100 ticks outside the lowest and highest strike, e.g. 1.0 away with
        // precision 2.
        priceList[0] = priceList[1] - min_change_price * 100;
        priceList[j + 1] = priceList[j] + min_change_price * 100;

        BigDecimal[] keyLossMoney = new BigDecimal[10];
        for (i = 0; i < j + 2; i++) {
            keyLossMoney[i] = getLossAndProfit(priceList[i]);
        }

        mOpKeyPrice.clearZeroPrice();
        for (i = 0; i < j + 1; i++) {
            // A span whose two ends are both exactly zero has no single crossing and is skipped.
            if (!keyLossMoney[i].equals(BigDecimal.ZERO) || !keyLossMoney[i + 1].equals(BigDecimal.ZERO)) {
                // Equal neighbouring strikes give a zero width and are skipped, which also keeps
                // the slope division below from dividing by zero.
                if (!BigDecimal.valueOf(priceList[i + 1]).subtract(BigDecimal.valueOf(priceList[i])).equals(BigDecimal.ZERO)
                        && BigDecimal.valueOf(priceList[i + 1]).doubleValue() - BigDecimal.valueOf(priceList[i]).doubleValue() != 0) {
                    BigDecimal rate = keyLossMoney[i + 1].subtract(keyLossMoney[i])
                            .divide(BigDecimal.valueOf(priceList[i + 1]).subtract(BigDecimal.valueOf(priceList[i])));
                    if (!rate.equals(BigDecimal.ZERO) && rate.doubleValue() != 0) {
                        // Where the straight line through the span's right end meets zero: right
                        // price minus right payoff over slope.
                        BigDecimal zeroPrice = (BigDecimal.valueOf(priceList[i + 1])).subtract(keyLossMoney[i + 1].divide(rate));
                        BigDecimal multiply = (keyLossMoney[i]).multiply(keyLossMoney[i + 1]);
                        // compareTo below 1 means the product is zero or negative, so the payoff
                        // changes sign or touches zero within this span and the crossing is kept.
                        if (multiply.compareTo(BigDecimal.ZERO) < 1) {
                            mOpKeyPrice.addZeroPrice(zeroPrice);
                            mOpKeyPrice.addZeroCount();
                        } else if (!multiply.equals(BigDecimal.ZERO)) {
                            if (((i == 0) && (zeroPrice.compareTo(BigDecimal.valueOf(priceList[i + 1])) < 0))
                                    || ((i == j) && (zeroPrice.compareTo(BigDecimal.valueOf(priceList[i])) > 0))) {
                                mOpKeyPrice.addZeroPrice(zeroPrice);
                                mOpKeyPrice.addZeroCount();
                            }
                        }
                        // A negative first zero price is dropped: alone it empties the list, and
                        // with a second one the second moves to the front.
                        if (mOpKeyPrice.getZeroCount() == 1
                                && mOpKeyPrice.getZeroPrices().get(0).compareTo(BigDecimal.ZERO) < 0) {
                            mOpKeyPrice.setZeroCount(0);
                            mOpKeyPrice.getZeroPrices().clear();
                        } else if (mOpKeyPrice.getZeroCount() == 2
                                && mOpKeyPrice.getZeroPrices().get(0).compareTo(BigDecimal.ZERO) < 0) {
                            mOpKeyPrice.getZeroPrices().set(0, mOpKeyPrice.getZeroPrices().get(1));
                            mOpKeyPrice.getZeroPrices().remove(1);
                            mOpKeyPrice.setZeroCount(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the chart's price range and its profit/loss bounds. One leg spans its strike and
     * break-even, padded on each side by their distance. Two legs span the lowest to highest of
     * strikes and zero prices, padded by 300 ticks of the underlying. Stored max profit and loss
     * are the extreme payoffs at the strikes alone, while the draw bounds also cover the range
     * ends. For one leg it reads the first zero price, so getKeyPrices must have recorded one.
     */
    private void getMaxMinLossProfit(){
        if(mOpConOperates.size() <= 0){
            return;
        }
        mEsOpPLDrawData.setValid(true);
        double maxMoney = 0;
        double maxStrikePrice = 0;
        double minStrikePrice = Double.MAX_VALUE;
        double zeroRangeEnd;                                           // 盈亏平衡点右侧坐标
        double zeroRangeStart;                                         // 盈亏平衡点左侧坐标
        double singleZeroRange;                                        // 显示范围
        // These start values are replaced by the first payoff, since the !(a > b) comparisons also
        // replace on ties.
        double maxProfit = -1022;
        double maxLoss = Double.MAX_VALUE;

        // Example: strike 3.0 and zero price 3.1 are 0.1 apart, and the strike lies below the
        // zero, so the range runs from 2.9 to 3.2.
        if (mOpConOperates.size() == 1) {//如果是单腿
            double strikePrice = mOpConOperates.get(0).getStrikePrice();
            double zeroPrice = mOpKeyPrice.getZeroPrices().get(0).doubleValue();
            singleZeroRange = Math.abs(mOpConOperates.get(0).getStrikePrice() -
                    mOpKeyPrice.getZeroPrices().get(0).doubleValue());

            if (strikePrice > zeroPrice) {
                zeroRangeStart = zeroPrice - singleZeroRange;
                zeroRangeEnd = strikePrice + singleZeroRange;
            } else {
                zeroRangeEnd = zeroPrice + singleZeroRange;
                zeroRangeStart = strikePrice - singleZeroRange;
            }

            mEsOpPLDrawData.setStartPrice(zeroRangeStart);
            mEsOpPLDrawData.setEndPrice(zeroRangeEnd);
        } else {        // 双腿
            for (int i = 0; i < mOpConOperates.size(); i++) {
                if (!(maxStrikePrice > mOpConOperates.get(i).getStrikePrice())) {            // 只保留最大执行价
                    maxStrikePrice = mOpConOperates.get(i).getStrikePrice();
                }
                if (!(minStrikePrice < mOpConOperates.get(i).getStrikePrice())) {            // 只保留最小执行价
                    minStrikePrice = mOpConOperates.get(i).getStrikePrice();
                }
                if (!(maxMoney > mOpConOperates.get(i).getMoney())) {                        // 只保留最大权利金
                    maxMoney = mOpConOperates.get(i).getMoney();
                }
            }
            // Zero prices widen the strike minimum and maximum so every break-even falls inside
            // the drawn range.
            for (int i = 0; i < mOpKeyPrice.getZeroCount(); i++) {                           // 取最大零点
                if (!(maxStrikePrice > mOpKeyPrice.getZeroPrices().get(i).doubleValue())) {
                    maxStrikePrice = mOpKeyPrice.getZeroPrices().get(i).doubleValue();
                }
                // 取最小零点
                if (!(minStrikePrice < mOpKeyPrice.getZeroPrices().get(i).doubleValue())) {
                    minStrikePrice = mOpKeyPrice.getZeroPrices().get(i).doubleValue();
                }
            }

            QuoteBetData quoteData = new QuoteBetData(mOpSeries.getTargetContract());

            // With a tick of 0.001, each side is padded by 0.3.
            zeroRangeStart = minStrikePrice - quoteData.getTickPrice() * 300;
            zeroRangeEnd = maxStrikePrice + quoteData.getTickPrice() * 300;

            mEsOpPLDrawData.setStartPrice(zeroRangeStart);
            mEsOpPLDrawData.setEndPrice(zeroRangeEnd);
        }

        // 采集曲线坐标数据，计算最大最小盈亏值
        ArrayList<Double> profitData = new ArrayList<>(16);
        for(int i = 0; i < mOpConOperates.size(); i++){
            profitData.add((getLossAndProfit(mOpConOperates.get(i).getStrikePrice())).doubleValue());
        }

        // These extremes use payoffs at the strikes only, and they are what getOpProfitLossData
        // reports.
        for (int i = 0; i < profitData.size(); i++) {
            if (!(maxProfit > profitData.get(i))) {
                maxProfit = profitData.get(i);
            }
            if (!(maxLoss < profitData.get(i))) {
                maxLoss = profitData.get(i);
            }
        }

        mEsOpPLDrawData.setMaxProfit(maxProfit);
        mEsOpPLDrawData.setMaxLoss(maxLoss);

        // Adding the range ends lets the draw bounds cover the whole visible curve; from here
        // maxProfit tracks the largest absolute payoff and maxLoss the smallest payoff.
        profitData.add(getLossAndProfit(mEsOpPLDrawData.getStartPrice()).doubleValue());
        profitData.add(getLossAndProfit(mEsOpPLDrawData.getEndPrice()).doubleValue());
        for (int i = 0; i < profitData.size(); i++) {
            if (!(maxProfit > Math.abs(profitData.get(i)))) {
                maxProfit = Math.abs(profitData.get(i));
            }
            if (!(maxLoss < profitData.get(i))) {
                maxLoss = profitData.get(i);
            }
        }
        // Example with the single bought call: strike payoff -0.1, start 2.9 gives -0.1 and end
        // 3.2 gives 0.1. maxProfit 0.1 and maxLoss -0.1 then sum to zero, so the else branch sets
        // bounds 0.15 and -0.15. Otherwise the bounds are plus and minus 1.5 times maxProfit.
        if (Math.abs(maxProfit + maxLoss) > 0) {
            mEsOpPLDrawData.setMaxDrawProfit(maxProfit * 1.5);
            mEsOpPLDrawData.setMaxDrawLoss(-maxProfit * 1.5);
        } else {
            mEsOpPLDrawData.setMaxDrawProfit(-maxLoss * 1.5);
            mEsOpPLDrawData.setMaxDrawLoss(maxLoss * 1.5);
        }

        //最小值不能小于0
        if(mEsOpPLDrawData.getStartPrice() < 0){
            // The payoff at the start was already sampled at the unclamped price above; only the
            // stored start price changes here.
            mEsOpPLDrawData.setStartPrice(0);
        }
    }

    /**
     * Total per-unit payoff at a settlement price, summed over all legs in BigDecimal; a leg with
     * any other operate code adds zero. Example: a bought call (code 3) with strike 3.0 and
     * premium 0.1 gives 3.3 - 3.0 - 0.1 = 0.2 at 3.3, and -0.1 at 2.5.
     */
    public BigDecimal getLossAndProfit(double modifiedSettlePrice) {
        BigDecimal profitData = BigDecimal.ZERO;
        BigDecimal total_data = BigDecimal.ZERO;

        for (int i = 0; i < mOpConOperates.size(); i++) {
            EsOpConOperate conOp = mOpConOperates.get(i);
            // Reset for each leg so an unmatched code adds zero rather than the previous leg's
            // value.
            profitData = BigDecimal.ZERO;
            switch (conOp.getTacticOperate()) {
                // Codes 1 and 2 are linear in price with the premium as the reference: payoff
                // rises with price for 1 and falls for 2.
                case 1:
                    // 盈亏坐标=结算价－权利金
                    profitData = (BigDecimal.valueOf(modifiedSettlePrice)).subtract(
                            BigDecimal.valueOf(conOp.getMoney()));
                    break;
                case 2:
                    // 盈亏坐标=权利金－结算价
                    profitData = (BigDecimal.valueOf(conOp.getMoney())).subtract(
                            BigDecimal.valueOf(modifiedSettlePrice));
                    break;
                case 3:
                    // 买入认购：结算价低于执行价亏损权利金，否则盈亏=结算价－执行价－权利金
                    if (modifiedSettlePrice < conOp.getStrikePrice()) {
                        profitData = (BigDecimal.valueOf(conOp.getMoney())).multiply(
                                BigDecimal.valueOf(-1));
                    } else {
                        profitData = (BigDecimal.valueOf(modifiedSettlePrice)).subtract(
                                BigDecimal.valueOf(conOp.getStrikePrice())).subtract(
                                BigDecimal.valueOf(conOp.getMoney()));
                    }
                    break;
                case 4:
                    // 卖出认购：结算价低于执行价获得权利金，否则盈亏=执行价＋权利金－结算价
                    if (modifiedSettlePrice < conOp.getStrikePrice()) {
                        profitData = BigDecimal.valueOf(conOp.getMoney());
                    } else {
                        profitData = (BigDecimal.valueOf(conOp.getStrikePrice())).add(
                                BigDecimal.valueOf(conOp.getMoney())).subtract(
                                BigDecimal.valueOf(modifiedSettlePrice));
                    }
                    break;
                case 5:
                    // 买入认沽：结算价低于执行价时盈亏=执行价－权利金－结算价，否则亏损权利金
                    if (modifiedSettlePrice < conOp.getStrikePrice()) {
                        profitData = (BigDecimal.valueOf(conOp.getStrikePrice())).subtract(
                                BigDecimal.valueOf(conOp.getMoney())).subtract(
                                BigDecimal.valueOf(modifiedSettlePrice));
                    } else {
                        profitData = (BigDecimal.valueOf(conOp.getMoney())).multiply(
                                BigDecimal.valueOf(-1));
                    }
                    break;
                case 6:
                    // 卖出认沽：结算价低于执行价时盈亏=结算价＋权利金－执行价，否则获得权利金
                    if (modifiedSettlePrice < conOp.getStrikePrice()) {
                        profitData = (BigDecimal.valueOf(modifiedSettlePrice)).add(
                                BigDecimal.valueOf(conOp.getMoney())).subtract(
                                BigDecimal.valueOf(conOp.getStrikePrice()));
                    } else {
                        profitData = BigDecimal.valueOf(conOp.getMoney());
                    }
                    break;
                default:
                    break;
            }
            total_data = total_data.add(profitData);
        }
        return total_data;
    }

    /**
     * A null list is ignored. Old legs are unsubscribed before new ones are subscribed, so a
     * contract present in both lists ends up subscribed. Every replacement then recomputes and
     * notifies, so listeners always see data matching the new legs.
     */
    private void setOpConOperates(ArrayList<EsOpConOperate> opConOperates) {
        if (opConOperates != null) {
            if(mOpConOperates != null){
                for(EsOpConOperate operate : mOpConOperates){
                    EsDataApi.unSubQuote(operate.getContractNo());
                }
            }
            mOpConOperates = opConOperates;
            for(EsOpConOperate operate : mOpConOperates){
                EsDataApi.subQuote(operate.getContractNo());
            }
            updateDataInfo();
            notifyListener();
        }
    }

    public ArrayList<EsOpConOperate> getOpConOperates() {
        return mOpConOperates;
    }

    /**
     * Lets quoteEvent decide whether an update belongs to one of the current legs, by exact
     * contract-number match.
     */
    private boolean isOpConOperate(String contractNo) {
        for(int i = 0; i < mOpConOperates.size(); i++){
            if(contractNo.equals(mOpConOperates.get(i).getContractNo())){
                return true;
            }
        }
        return false;
    }

    /**
     * The parameters shadow the fields of the same names, so only the arguments are read. Index 0
     * of the level list is the first pair not below the underlying price, and index 1 is the last
     * pair below it. Condition 0 gives one leg on the lower level and 2 gives two legs on the
     * lower level. Condition 3 puts operate1 high and operate2 low, and 1 puts operate1 low and
     * operate2 high. Other conditions, or fewer than two levels, give no legs.
     */
    private ArrayList<EsOpConOperate> getOpConOperatesByTactic(OptionSeries mOpSeries, EsOpTactic mOpTactic){
        ArrayList<EsOpConOperate> mOpConOperates = new ArrayList<EsOpConOperate>(2);
        ArrayList<OptionContractPair> optionContractPairs = getLevelOptionPair(mOpSeries);
        if (optionContractPairs != null && optionContractPairs.size() == 2) {
            OptionContractPair levelHigh = optionContractPairs.get(0);
            OptionContractPair levelLow = optionContractPairs.get(1);
            if (mOpTactic.getCondition() == 0) {
                mOpConOperates.add(getOpConOperateByTactic(levelLow, mOpTactic.getOperate1()));
            } else  if (mOpTactic.getCondition() == 2) {
                mOpConOperates.add(getOpConOperateByTactic(levelLow, mOpTactic.getOperate1()));
                mOpConOperates.add(getOpConOperateByTactic(levelLow, mOpTactic.getOperate2()));
            } else if (mOpTactic.getCondition() == 3) {
                mOpConOperates.add(getOpConOperateByTactic(levelHigh, mOpTactic.getOperate1()));
                mOpConOperates.add(getOpConOperateByTactic(levelLow, mOpTactic.getOperate2()));
            } else if (mOpTactic.getCondition() == 1) {
                mOpConOperates.add(getOpConOperateByTactic(levelLow, mOpTactic.getOperate1()));
                mOpConOperates.add(getOpConOperateByTactic(levelHigh, mOpTactic.getOperate2()));
            }
            // Two legs are stored in ascending strike order; equal strikes put the second leg
            // first.
            if(mOpConOperates.size() == 2){
                EsOpConOperate con1 = mOpConOperates.get(0);
                EsOpConOperate con2 = mOpConOperates.get(1);
                mOpConOperates.clear();
                if(con1.getStrikePrice() < con2.getStrikePrice()){
                    mOpConOperates.add(con1);
                    mOpConOperates.add(con2);
                } else {
                    mOpConOperates.add(con2);
                    mOpConOperates.add(con1);
                }
            }
        }
        return mOpConOperates;
    }

    /**
     * A null pair yields an empty leg. Codes 3 and 4 (the call formulas in getLossAndProfit) take
     * contract1, and 5 and 6 (the put formulas) take contract2. Other codes set no contract
     * number. A null premium sets a fixed error text here, while updateOpConMoney later uses the
     * localized no-price string.
     */
    private EsOpConOperate getOpConOperateByTactic(OptionContractPair optionContractPair, int operate){
        EsOpConOperate conOperate = new EsOpConOperate();
        if (optionContractPair == null) {
            return conOperate;
        }
        conOperate.setTacticOperate(operate);
        conOperate.setStrikePrice(Double.valueOf(optionContractPair.getStrikePrice()));
        if (operate == 3 || operate == 4) {
            conOperate.setContractNo(optionContractPair.getContract1().getContractNo());
        } else if (operate == 5 || operate == 6) {
            conOperate.setContractNo(optionContractPair.getContract2().getContractNo());
        }

        Double money = (getOpContractMoney(conOperate.getContractNo(), conOperate.getTacticOperate()));
        if (money == null) {
            conOperate.setErrorText("\u5408\u7ea6\u65e0\u4e70\u5356\u4ef7");
        } else {
            conOperate.setMoney(money);
            conOperate.setErrorText("");
        }
        return conOperate;
    }

    /**
     * 按策略和操作合约获取对应合约金额
     *
     * @param contractNo    操作合约号
     * @param tacticOperate 策略对应的操作
     * @return 合约对应价格
     */
    private Double getOpContractMoney(String contractNo, int tacticOperate) {
        Double contractMoney = 0.0;
        Contract opOpConOperate = EsDataApi.getQuoteContract(contractNo);
        //如果是卖期权，使用buy1价格;如果是买期权,使用sale1
        QuoteBetData opPriceData = new QuoteBetData(opOpConOperate);
        if (tacticOperate == 3 || tacticOperate == 5 || tacticOperate == 1) {
            contractMoney = opPriceData.getSellPrice();//卖一价
        } else if (tacticOperate == 4 || tacticOperate == 6 || tacticOperate == 2) {
            contractMoney = opPriceData.getBuyPrice();//买一价
        }
        // Other operate codes leave 0.0. When the chosen side is zero and the last price is zero
        // too, the previous settlement price is used; a zero side with a nonzero last price still
        // returns 0, which updateOpConMoney reports as no price.
        if (contractMoney == 0.0 && opPriceData.getLastPrice() == 0.0) {
            contractMoney = opPriceData.getPreSettlePrice();
        }
        return contractMoney;

    }

    /**
     * itemSelected is the last index, walking from the start, whose strike times the price
     * multiple is below the underlying's last price; the walk stops at the first pair that is not.
     * Example: last price 3.05, multiple 1, strikes 2.9, 3.0 and 3.1 select index 1 and return the
     * pairs at 3.1 and 3.0. If no pair is below, itemSelected stays 65535 and the list is empty.
     * If every pair is below, only the last one is returned.
     */
    private ArrayList<OptionContractPair> getLevelOptionPair(@Nullable OptionSeries series) {
        if (series == null) {
            return null;
        }
        ArrayList<OptionContractPair> levelContractPairs = new ArrayList<OptionContractPair>(2);
        if(series.getTargetContract() == null){
            return null;
        }
        QuoteBetData targetQuoteData = new QuoteBetData(series.getTargetContract());
        double targetPrice = targetQuoteData.getLastPrice();
        List<OptionContractPair> pairList = EsDataApi.getOptionContractPair(series);
        int itemSelected = 65535;
        for (int i = 0; i < pairList.size(); i++) {
            double lastPrice = targetPrice - Double.valueOf(pairList.get(i).getStrikePrice()) *
                    series.getTargetContract().getCommodity().getPriceMultiple();
            if (!(lastPrice > 0)) {
                break;
            }
            itemSelected = i;
        }
        if((itemSelected + 1) < pairList.size()){
            levelContractPairs.add(pairList.get(itemSelected + 1));
        }
        if(itemSelected < pairList.size()){
            levelContractPairs.add(pairList.get(itemSelected));
        }
        return levelContractPairs;
    }

    /**
     * Carries only two codes, so receivers read the results through the getters after it arrives.
     */
    private void notifyListener(){
        EventBus.getDefault().post(new EsEventMessage(3, 28));
    }

    /**
     * 行权价的快速排序
     **/
    private void sort(double[] data, int left, int right) {
        // Ascending in-place quicksort of the inclusive range left..right; getKeyPrices sorts
        // slots 1..j so the two outer slots stay untouched. A range of zero or one element returns
        // at once.
        if (left >= right) {
            return;
        }
        // left是基准的值，i和j分别是从左右两边开始扫描的指针
        double key = data[left];
        int i = left;
        int j = right;
        // Hole-filling partition: the pivot's slot is the first hole, and each move fills the
        // current hole and opens one on the other side until i meets j; values equal to the pivot
        // are passed over by both scans.
        while (i < j) {
            // 当j向左遍历，找到第一个比基准值小的值停下，或者i==j停下
            while (i < j && key <= data[j]) {
                j--;
            }
            /**将此情况下的j指向的值，设为i的值，等待i向右寻找比key大的值***/
            data[i] = data[j];
            // 当i向右遍历，找到第一个比基准值大的值停下，或者i==j停下
            while (i < j && key >= data[i]) {
                i++;
            }
            /**将此情况下的i指向的值，设为j的值，等待j向左寻找比key小的值***/
            data[j] = data[i];
        }
        /****此时i==j，已经找到了key的位置***/
        data[i] = key;
        // 递归：排序基准值左半部分数据
        sort(data, left, i - 1);
        // 排序基准值右半部分数据
        sort(data, i + 1, right);
    }

    /**
     * Defines the twelve tactics in display order. Operate codes pick the getLossAndProfit formula
     * and the contract side in getOpConOperateByTactic. The condition picks strike levels in
     * getOpConOperatesByTactic, and the PL type picks which bounds getOpProfitLossData shows. IDs
     * are unique but do not follow list order.
     */
    private void initTactic() {
        EsOpTactic tactic;

        {// ================单边看涨================
            tactic = new EsOpTactic();
            // 策略组别,单腿策略或多腿策略
            tactic.setTacticType(0);
            // 策略ID,用于标记策略
            tactic.setTacticID(0);
            tactic.setOperate1(3);                       // 策略操作1
            tactic.setOperate2(0);                       // 策略操作2
            // Condition 0: one leg on the lower strike level.
            tactic.setCondition(0);  // 相对行权价位的选取条件
            // PL type 0: loss is shown as a bounded value, profit as unlimited.
            tactic.setPLType(0);         // 盈亏计算类型
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_bullish));          // 策略名称
            tactic.setTacticIcon(R.drawable.es_option_tactic_bullish);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_bullish_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_bullish));  // 策略介绍
            mOpTactics.add(tactic);

            // ================单边看跌================
            tactic = new EsOpTactic();
            tactic.setTacticType(0);
            tactic.setTacticID(4);
            tactic.setOperate1(5);
            tactic.setOperate2(0);
            tactic.setCondition(0);               // 平价
            tactic.setPLType(0);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_bearish));
            tactic.setTacticIcon(R.drawable.es_option_tactic_bearish);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_bearish_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_bearish));
            mOpTactics.add(tactic);

            // ================振荡上行================
            tactic = new EsOpTactic();
            tactic.setTacticType(0);
            tactic.setTacticID(5);
            tactic.setOperate1(4);
            tactic.setOperate2(0);
            tactic.setCondition(0);               // 平价
            // PL type 1: profit is shown as a bounded value, loss with the unlimited label.
            tactic.setPLType(1);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_not_rise));
            tactic.setTacticIcon(R.drawable.es_option_tactic_not_rise);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_not_rise_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_not_rise));
            mOpTactics.add(tactic);

            // ================振荡下行================
            tactic = new EsOpTactic();
            tactic.setTacticType(0);
            tactic.setTacticID(1);
            tactic.setOperate1(6);
            tactic.setOperate2(0);
            tactic.setCondition(0);       // 平价
            tactic.setPLType(1);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_not_fall));
            tactic.setTacticIcon(R.drawable.es_option_tactic_not_fall);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_not_fall_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_not_fall));
            mOpTactics.add(tactic);
        }

        {// ================突破行情================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(10);
            tactic.setOperate1(3);
            tactic.setOperate2(5);
            // Both legs, a code-3 call and a code-5 put, come from the same lower-level pair and
            // so share one strike.
            tactic.setCondition(2);     // 同值
            tactic.setPLType(0);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_break));
            tactic.setTacticIcon(R.drawable.es_option_tactic_break);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_break_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_break));
            mOpTactics.add(tactic);

            // ================盘整行情================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(8);
            tactic.setOperate1(4);
            tactic.setOperate2(6);
            tactic.setCondition(2); // 同值
            tactic.setPLType(1);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull));
            mOpTactics.add(tactic);

            // ================大涨大跌================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(11);
            tactic.setOperate1(3);
            tactic.setOperate2(5);
            // Condition 3: operate1 on the higher level, operate2 on the lower.
            tactic.setCondition(3);
            tactic.setPLType(0);// 宽跨式
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_break_strangle));
            tactic.setTacticIcon(R.drawable.es_option_tactic_break_strangle);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_break_strangle_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_break_strangle));
            mOpTactics.add(tactic);

            // ================窄幅振荡================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(9);
            tactic.setOperate1(4);
            tactic.setOperate2(6);
            tactic.setCondition(3);
            tactic.setPLType(1);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull_strangle));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull_strangle);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_strangle_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull_strangle));
            mOpTactics.add(tactic);
        }

        {// ================双边横盘行情，上涨时获益================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(2);
            tactic.setOperate1(3);
            tactic.setOperate2(4);
            // Condition 1: operate1 on the lower level, operate2 on the higher.
            tactic.setCondition(1);
            // PL type 2: both maximum profit and maximum loss are shown as bounded values.
            tactic.setPLType(2);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull_rise_call));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull_rise_call);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_rise_call_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull_rise_call));
            mOpTactics.add(tactic);

            // ================双边横盘行情，上涨时获益================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(3);
            tactic.setOperate1(5);
            tactic.setOperate2(6);
            tactic.setCondition(1);
            tactic.setPLType(2);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull_rise_put));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull_rise_put);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_rise_put_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull_rise_put));
            mOpTactics.add(tactic);


            // ================双边横盘行情，下跌时获益================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(7);
            tactic.setOperate1(5);
            tactic.setOperate2(6);
            tactic.setCondition(3);
            tactic.setPLType(2);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull_fall_put));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull_fall_put);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_fall_put_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull_fall_put));
            mOpTactics.add(tactic);

            // ================双边横盘行情，下跌时获益================
            tactic = new EsOpTactic();
            tactic.setTacticType(1);
            tactic.setTacticID(6);
            tactic.setOperate1(3);
            tactic.setOperate2(4);
            tactic.setCondition(3);
            tactic.setPLType(2);
            tactic.setTacticName(mContext.getString(R.string.es_option_tactic_name_dull_fall_call));
            tactic.setTacticIcon(R.drawable.es_option_tactic_dull_fall_call);    // 策略示意图
            tactic.setTacticNightIcon(R.drawable.es_option_tactic_dull_fall_call_night);
            tactic.setIntroduction(mContext.getString(R.string.es_option_tactic_introduction_dull_fall_call));
            mOpTactics.add(tactic);
        }
    }


    /**
     * Runs on the main thread and reacts only to action 32 quote updates. An update for the
     * underlying builds legs if none exist yet and posts a second message; otherwise it
     * recomputes. An update for a leg contract recomputes, and other contracts are ignored.
     * Nothing happens until a series with a target contract is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        if(event.getAction() == 32){
            String update_id = event.getContractNo();
            if(mOpSeries.getTargetContract() != null) {
                if (mOpSeries.getTargetContract().getContractNo().equals(update_id)) {//行情更新
                    //标的更新
                    if(mOpConOperates.size() == 0){//第一次拿标底行情，初始化
                        // Building legs needs the underlying's last price, so after a series is
                        // set before prices arrive, the first underlying quote is where the legs
                        // are created.
                        setOpConOperates(getOpConOperatesByTactic(mOpSeries, mOpTactic));
                        EventBus.getDefault().post(new EsEventMessage(3, 55));
                    } else {
                        updateDataInfo();
                        notifyListener();
                    }
                } else if (isOpConOperate(update_id)) {//操作合约行情更新
                    updateDataInfo();
                    notifyListener();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
    }
}
