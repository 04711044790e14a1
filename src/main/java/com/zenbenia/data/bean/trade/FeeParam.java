package com.zenbenia.data.bean.trade;

public class FeeParam {
    private double amount;
    private String commodityNo;
    private String offset;
    private double ratio;

    public double getAmount() {
        return amount;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getOffset() {
        return offset;
    }

    public double getRatio() {
        return ratio;
    }

    public static String toParse(byte[] arg0) {
        // TODO
        throw new UnsupportedOperationException();
    }
}
