package com.zenbenia.data.bean.trade;

import com.zenbenia.data.bean.quote.Contract;

/**
 * The inputs for working out an open or cover order. It holds a fixed amount and a ratio for both
 * the standby deposit and the standby fee; a field that is never set stays 0.
 */
public class CalOpenCoverParam {
    private String contractNo;
    private char direct;
    private char offset;
    private double orderPrice;
    private char orderType;
    private double preSettlePrice;
    private double standbyDeposit;
    private double standbyDepositRatio;
    private double standbyFee;
    private double standbyFeeRatio;
    private char hedge;

    public String getContractNo() {
        return contractNo;
    }

    public char getDirect() {
        return direct;
    }

    /**
     * The futures contract the deposit is reckoned on: an option's underlying, else the contract
     * itself.
     */
    public String getFutureContract() {
        // A new throwaway Contract is made on every call, with only the contract number filled in.
        // The result depends on that number alone.
        Contract contract = new Contract();
        contract.setContractNo(contractNo);
        return contract.optionToTarget();
    }

    public char getOffset() {
        return offset;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public char getOrderType() {
        return orderType;
    }

    public double getPreSettlePrice() {
        return preSettlePrice;
    }

    public double getStandbyDeposit() {
        return standbyDeposit;
    }

    public double getStandbyDepositRatio() {
        return standbyDepositRatio;
    }

    public double getStandbyFee() {
        return standbyFee;
    }

    public double getStandbyFeeRatio() {
        return standbyFeeRatio;
    }

    public void setDirect(char direct) {
        this.direct = direct;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setOffset(char offset) {
        this.offset = offset;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    public void setPreSettlePrice(double preSettlePrice) {
        this.preSettlePrice = preSettlePrice;
    }

    public void setStandbyDepositRatio(double standbyDepositRatio) {
        this.standbyDepositRatio = standbyDepositRatio;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setStandbyDeposit(double standbyDeposit) {
        this.standbyDeposit = standbyDeposit;
    }

    public void setStandbyFee(double standbyFee) {
        this.standbyFee = standbyFee;
    }

    public void setStandbyFeeRatio(double standbyFeeRatio) {
        this.standbyFeeRatio = standbyFeeRatio;
    }
}
