package com.zenbenia.data.bean.quote;

public class Contract {
    private String code;
    private Commodity commodity;
    private String contractName;
    private String contractNo;
    private String exchangeNo;
    private boolean arbitrageContract;
    private boolean cAUContract;
    private boolean cFFEXPlate;
    private boolean coverTContract;
    private boolean dCEOptionContract;
    private boolean eTFContract;
    private boolean foreignContract;
    private boolean hongKongContract;
    private boolean lMEMonth;
    private boolean main;
    private boolean marketPriceAvailable;
    private boolean optionContract;
    private boolean priceBelowZero;
    private boolean stock;
    private boolean tAS;

    public String getCode() {
        return code;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public boolean isArbitrageContract() {
        return arbitrageContract;
    }

    public boolean isCAUContract() {
        return cAUContract;
    }

    public boolean isCFFEXPlate() {
        return cFFEXPlate;
    }

    public boolean isCoverTContract() {
        return coverTContract;
    }

    public boolean isDCEOptionContract() {
        return dCEOptionContract;
    }

    public boolean isETFContract() {
        return eTFContract;
    }

    public boolean isForeignContract() {
        return foreignContract;
    }

    public boolean isHongKongContract() {
        return hongKongContract;
    }

    public boolean isLMEMonth() {
        return lMEMonth;
    }

    public boolean isMain() {
        return main;
    }

    public boolean isMarketPriceAvailable() {
        return marketPriceAvailable;
    }

    public boolean isOptionContract() {
        return optionContract;
    }

    public boolean isPriceBelowZero() {
        return priceBelowZero;
    }

    public boolean isStock() {
        return stock;
    }

    public boolean isTAS() {
        return tAS;
    }

    public String optionToTarget() {
        // TODO
        throw new UnsupportedOperationException();
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }
}
