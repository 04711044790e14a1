package com.zenbenia.data.bean.quote;

/**
 * A contract of the code table. Its number reads "exchange|type|commodity|month...": the type
 * letter is F futures, O option, S or M spread, Z index or main, T stock; an option's month part
 * ends with C (call) or P (put) and the strike. Most of what callers ask of a contract is read
 * from that number and from its commodity.
 */
public class Contract {
    private String code;
    private Commodity commodity;
    private String contractName;
    private String contractNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * The field of the number at the given index, splitting on '|'. A null number or a missing
     * field gives "", so callers never get null. Example: "a|F|b|c" with index 2 gives "b".
     */
    private String part(int index) {
        if (contractNo == null) {
            return "";
        }
        String[] parts = contractNo.split("\\|");
        return index < parts.length ? parts[index] : "";
    }

    public String getExchangeNo() {
        return part(0);
    }

    /**
     * Only a one-letter type field counts. An empty or longer field gives '\0', which matches none
     * of the type checks.
     */
    private char type() {
        String type = part(1);
        return type.length() == 1 ? type.charAt(0) : '\0';
    }

    public boolean isOptionContract() {
        return type() == 'O';
    }

    public boolean isArbitrageContract() {
        return type() == 'S' || type() == 'M';
    }

    public boolean isStock() {
        return type() == 'T';
    }

    /**
     * The main (continuous) contract of a commodity: its number ends with MAIN.
     */
    public boolean isMain() {
        return contractNo != null && contractNo.endsWith("MAIN");
    }

    /**
     * Contracts of exchanges outside the mainland futures and stock exchanges.
     */
    public boolean isForeignContract() {
        return isForeignExchange(getExchangeNo());
    }

    /**
     * Package-visible so Commodity can judge by an exchange number alone. Null and empty are not
     * foreign; any number not listed is.
     */
    static boolean isForeignExchange(String exchangeNo) {
        if (exchangeNo == null) {
            return false;
        }
        switch (exchangeNo) {
            case "SHFE":
            case "INE":
            case "DCE":
            case "ZCE":
            case "CFFEX":
            case "GFEX":
            case "SSE":
            case "SZSE":
            case "SGE":
                return false;
            default:
                return !exchangeNo.isEmpty();
        }
    }

    public boolean isHongKongContract() {
        return "HKEX".equals(getExchangeNo());
    }

    public boolean isCFFEXPlate() {
        return "CFFEX".equals(getExchangeNo());
    }

    public boolean isDCEOptionContract() {
        return "DCE".equals(getExchangeNo()) && isOptionContract();
    }

    /**
     * Options on exchange-traded funds, listed on the stock exchanges.
     */
    public boolean isETFContract() {
        return ("SSE".equals(getExchangeNo()) || "SZSE".equals(getExchangeNo())) && isOptionContract();
    }

    /**
     * Gold (AU) contracts of the Shanghai Gold Exchange.
     */
    public boolean isCAUContract() {
        return "SGE".equals(getExchangeNo()) && part(2).startsWith("AU");
    }

    /**
     * An LME contract quoted by rolling month (3M) rather than a dated month.
     */
    public boolean isLMEMonth() {
        return "LME".equals(getExchangeNo()) && part(3).endsWith("3M");
    }

    /**
     * A trade-at-settlement contract: its commodity number ends with TAS.
     */
    public boolean isTAS() {
        return part(2).endsWith("TAS");
    }

    public boolean isCoverTContract() {
        return commodity != null && commodity.isCoverT();
    }

    /**
     * Exchanges that accept market orders: the mainland exchanges other than SHFE and INE, and
     * foreign exchanges.
     */
    public boolean isMarketPriceAvailable() {
        // Stock contracts never take market orders, whatever their exchange.
        String exchange = getExchangeNo();
        return !"SHFE".equals(exchange) && !"INE".equals(exchange) && !isStock();
    }

    /**
     * Prices below zero are allowed for spreads, whose price is a difference.
     */
    public boolean isPriceBelowZero() {
        return isArbitrageContract();
    }

    /**
     * The underlying of an option: "x|O|y|zC2500" gives "x|F|y|z"; any other contract gives its
     * own number.
     */
    public String optionToTarget() {
        // Only options are converted; every other contract, including one with a null number,
        // returns its number unchanged.
        if (!isOptionContract()) {
            return contractNo;
        }
        String month = part(3);
        // The later of the last C and the last P marks the right. In "2501C2500" that is index 4,
        // leaving "2501".
        int mark = Math.max(month.lastIndexOf('C'), month.lastIndexOf('P'));
        // A mark at index 0, or none at all, keeps the whole month part.
        String target = mark > 0 ? month.substring(0, mark) : month;
        return part(0) + "|F|" + part(2) + "|" + target;
    }
}
