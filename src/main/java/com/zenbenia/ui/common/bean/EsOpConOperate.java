package com.zenbenia.ui.common.bean;

/**
 * 期权策略中的一腿: 合约、执行价、操作方式、权利金与错误提示
 */
public class EsOpConOperate {
    /**
     * No setter here checks its value, so a null or empty contract number, a zero strike or a
     * negative premium is stored as given.
     */
    private String contractNo;
    private double strikePrice;
    private int tacticOperate;
    private double money;
    /**
     * Stays null until setErrorText is called.
     */
    private String errorText;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public int getTacticOperate() {
        return tacticOperate;
    }

    public void setTacticOperate(int tacticOperate) {
        this.tacticOperate = tacticOperate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
