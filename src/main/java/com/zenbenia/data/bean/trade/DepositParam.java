package com.zenbenia.data.bean.trade;

public class DepositParam {
    private double amount;
    private String contractNo;
    private String direct;
    private String hedge;
    private double ratio;

    public double getAmount() {
        return amount;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getDirect() {
        return direct;
    }

    public String getHedge() {
        return hedge;
    }

    public double getRatio() {
        return ratio;
    }

    public static String toParse(byte[] arg0) {
        // TODO
        throw new UnsupportedOperationException();
    }
}
