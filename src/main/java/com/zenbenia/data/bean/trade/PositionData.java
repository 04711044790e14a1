package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

/**
 * A position; its quantities start at zero (a new position read for its lock quantities has none).
 */
public class PositionData implements Cloneable {
    private String addressNo;
    /**
     * The four quantities start at ZERO, but the setters store whatever they get, null included,
     * which drops that default.
     */
    private BigInteger canCoverQty = BigInteger.ZERO;
    private String companyNo;
    private String contractNo;
    private double deposit;
    private double depositCalcPrice;
    private char direct;
    private double floatProfit;
    private double floatProfitTBT;
    private BigInteger frozenQty = BigInteger.ZERO;
    private char hedge;
    private double keepDeposit;
    private double marketValue;
    private String matchDateTime;
    private String matchNo;
    private double positionPrice;
    private BigInteger positionQty = BigInteger.ZERO;
    private BigInteger prePositionQty = BigInteger.ZERO;
    private double profitCalcPrice;
    /**
     * 0 until set.
     */
    private int streamId;
    private double tPositionPrice;
    private String userNo;
    private String positionNo;

    public String getAddressNo() {
        return addressNo;
    }

    public BigInteger getCanCoverQty() {
        return canCoverQty;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getDepositCalcPrice() {
        return depositCalcPrice;
    }

    public char getDirect() {
        return direct;
    }

    public double getFloatProfit() {
        return floatProfit;
    }

    public double getFloatProfitTBT() {
        return floatProfitTBT;
    }

    public BigInteger getFrozenQty() {
        return frozenQty;
    }

    public char getHedge() {
        return hedge;
    }

    public double getKeepDeposit() {
        return keepDeposit;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public double getPositionPrice() {
        return positionPrice;
    }

    public BigInteger getPositionQty() {
        return positionQty;
    }

    public BigInteger getPrePositionQty() {
        return prePositionQty;
    }

    public double getProfitCalcPrice() {
        return profitCalcPrice;
    }

    public int getStreamId() {
        return streamId;
    }

    public double getTPositionPrice() {
        return tPositionPrice;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCanCoverQty(BigInteger canCoverQty) {
        this.canCoverQty = canCoverQty;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setDepositCalcPrice(double depositCalcPrice) {
        this.depositCalcPrice = depositCalcPrice;
    }

    public void setDirect(char direct) {
        this.direct = direct;
    }

    public void setFloatProfit(double floatProfit) {
        this.floatProfit = floatProfit;
    }

    public void setFloatProfitTBT(double floatProfitTBT) {
        this.floatProfitTBT = floatProfitTBT;
    }

    public void setFrozenQty(BigInteger frozenQty) {
        this.frozenQty = frozenQty;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setKeepDeposit(double keepDeposit) {
        this.keepDeposit = keepDeposit;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public void setMatchDateTime(String matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setPositionPrice(double positionPrice) {
        this.positionPrice = positionPrice;
    }

    public void setPositionQty(BigInteger positionQty) {
        this.positionQty = positionQty;
    }

    public void setPrePositionQty(BigInteger prePositionQty) {
        this.prePositionQty = prePositionQty;
    }

    public void setProfitCalcPrice(double profitCalcPrice) {
        this.profitCalcPrice = profitCalcPrice;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setTPositionPrice(double tPositionPrice) {
        this.tPositionPrice = tPositionPrice;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Shallow copy: the clone shares the source's String and BigInteger objects. These cannot
     * change, so a setter on either copy does not reach the other. A mutable field added later
     * would be shared by both.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. It is thrown as an error rather
            // than returned as null.
            throw new AssertionError(e);
        }
    }
}
