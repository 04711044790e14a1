package com.zenbenia.quote.session;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;

import java.math.BigInteger;
import java.util.BitSet;

/**
 * 一个合约的实时行情快照。i2s 以字段编号保存行情服务推送的字段值:
 * 0 昨收 1 昨结 2 昨持仓 3 开盘 4 最新 5 最高 6 最低 7 历史最高 8 历史最低 9 涨停 10 跌停
 * 11 总成交量 12 持仓 13 现手 14 均价 15 收盘 16 结算 17 成交额 18 买价 19 买量 20 卖价 21 卖量
 * 22 隐含买价 23 隐含买量 24 隐含卖价 25 隐含卖量 26 委买总量 27 委卖总量 28 交易日
 * 29 总市值 30 流通市值 31 比率 32 Delta 33 Gamma 34 Vega 35 Theta 36 Rho 37 理论价。
 * buyFields/sellFields 保存第二档起的深度行情 (键为档位)。
 */
public final class QuoteSnapshot extends QuoteBetDataSnap {
    public final String contractNo;
    /**
     * Prices are stored as Double and quantities as BigInteger. The typed getters return null when
     * a field is absent or has the other type.
     */
    public final SparseArray<Object> i2s = new SparseArray<>();
    /**
     * markChanged only sets bits. Nothing in this class clears them.
     */
    public final BitSet fields = new BitSet();
    /**
     * Keyed by level. Level one lives in i2s fields 18 to 21, not here.
     */
    public final SparseArray<QuoteField> buyFields = new SparseArray<>();
    public final SparseArray<QuoteField> sellFields = new SparseArray<>();
    /**
     * Null until assigned. getTimestamp returns it as is.
     */
    public BigInteger timeStamp;

    private final Contract contract;

    public QuoteSnapshot(String contractNo, Contract contract) {
        this.contractNo = contractNo;
        this.contract = contract;
    }

    public void markChanged(int fieldId) {
        fields.set(fieldId);
    }

    /**
     * 更新深度行情
     *
     * @param dir      0 买方, 其他卖方
     * @param operator 0 新增 1 修改 2 删除
     * @param level    档位
     */
    public synchronized void applyDepth(int dir, int operator, int level, double price, BigInteger qty) {
        // Any dir other than 0 updates the sell side. The method is synchronized because
        // SparseArray is not thread-safe.
        SparseArray<QuoteField> depth = dir == 0 ? buyFields : sellFields;
        // A delete ignores price and qty. Removing a level that is absent does nothing.
        if (operator == 2) {
            depth.remove(level);
            return;
        }
        // Add and modify are handled alike: a new field replaces whatever the level held, so every
        // operator except 2 inserts or overwrites.
        QuoteField field = new QuoteField();
        field.setPrice(price);
        field.setQty(qty);
        depth.put(level, field);
    }

    public double getPriceTick() {
        // Returns 0 when the contract or its commodity is unknown, so callers must treat 0 as no
        // tick size.
        if (contract == null) {
            return 0;
        }
        Commodity commodity = contract.getCommodity();
        return commodity == null ? 0 : commodity.getPriceTick();
    }

    private Double price(int id) {
        Object value = i2s.get(id);
        // instanceof is false for null, so a missing field yields null instead of throwing.
        return value instanceof Double ? (Double) value : null;
    }

    private BigInteger qty(int id) {
        Object value = i2s.get(id);
        return value instanceof BigInteger ? (BigInteger) value : null;
    }

    @Override
    public String getCode() {
        return contractNo;
    }

    @Override
    public String getName() {
        // Falls back to the contract number when no contract was supplied.
        return contract == null ? contractNo : contract.getContractName();
    }

    @Override
    public Double getPreClosingPrice() {
        return price(0);
    }

    @Override
    public Double getPreSettlePrice() {
        return price(1);
    }

    @Override
    public BigInteger getPrePositionQty() {
        return qty(2);
    }

    @Override
    public Double getOpenPrice() {
        return price(3);
    }

    @Override
    public Double getLastPrice() {
        return price(4);
    }

    @Override
    public Double getHighPrice() {
        return price(5);
    }

    @Override
    public Double getLowPrice() {
        return price(6);
    }

    @Override
    public Double getHisHighPrice() {
        return price(7);
    }

    @Override
    public Double getHisLowPrice() {
        return price(8);
    }

    @Override
    public Double getLimitUpPrice() {
        return price(9);
    }

    @Override
    public Double getLimitDownPrice() {
        return price(10);
    }

    @Override
    public BigInteger getTotalQty() {
        return qty(11);
    }

    @Override
    public BigInteger getPosition() {
        return qty(12);
    }

    @Override
    public BigInteger getLastQty() {
        return qty(13);
    }

    @Override
    public Double getAveragePrice() {
        return price(14);
    }

    @Override
    public Double getClosingPrice() {
        return price(15);
    }

    @Override
    public Double getSettlePrice() {
        return price(16);
    }

    @Override
    public Double getTotalTurnover() {
        // Turnover is stored as a Double, so it is read through price and not qty.
        return price(17);
    }

    @Override
    public Double getBuyPrice() {
        return price(18);
    }

    @Override
    public BigInteger getBuyQty() {
        return qty(19);
    }

    @Override
    public Double getSellPrice() {
        return price(20);
    }

    @Override
    public BigInteger getSellQty() {
        return qty(21);
    }

    @Override
    public Double getImpliedBuyPrice() {
        return price(22);
    }

    @Override
    public BigInteger getImpliedBuyQty() {
        return qty(23);
    }

    @Override
    public Double getImpliedSellPrice() {
        return price(24);
    }

    @Override
    public BigInteger getImpliedSellQty() {
        return qty(25);
    }

    @Override
    public BigInteger getTotalBuyQty() {
        return qty(26);
    }

    @Override
    public BigInteger getTotalSellQty() {
        return qty(27);
    }

    @Override
    public BigInteger getTradeDay() {
        // The trading day is stored as a BigInteger, so it is read through qty.
        return qty(28);
    }

    @Override
    public Double getCapitalization() {
        return price(29);
    }

    @Override
    public Double getCirculation() {
        return price(30);
    }

    @Override
    public Double getRatio() {
        return price(31);
    }

    @Override
    public Double getDelta() {
        return price(32);
    }

    @Override
    public Double getGamma() {
        return price(33);
    }

    @Override
    public Double getVega() {
        return price(34);
    }

    @Override
    public Double getTheta() {
        return price(35);
    }

    @Override
    public Double getRho() {
        return price(36);
    }

    @Override
    public Double getOreticalPrice() {
        return price(37);
    }

    @Override
    public BigInteger getTimestamp() {
        return timeStamp;
    }
}
