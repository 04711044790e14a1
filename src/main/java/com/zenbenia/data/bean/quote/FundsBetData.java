package com.zenbenia.data.bean.quote;

import android.content.Context;

import com.zenbenia.data.R;
import com.zenbenia.data.api.EsDataApi;

import java.util.Locale;

/**
 * The funds-flow figures of a contract (a plate, commodity or main funds contract), read from its
 * quote snapshot: the turnover is the money that flowed in (above 0) or out (below 0).
 */
public class FundsBetData {

    private static final String EMPTY = "--";

    private Contract contractData;
    private QuoteBetDataSnap snap;

    /**
     * Takes the contract's snapshot; false when the contract has none.
     */
    public boolean setContractData(Contract contractData) {
        this.contractData = contractData;
        // The snapshot is fetched once here, and later getters read this copy, so fresh figures
        // need another call. A null contract clears both fields.
        this.snap = contractData == null ? null : EsDataApi.getBetData(contractData);
        return snap != null;
    }

    /**
     * Missing and NaN values read as 0, so the double getters never return NaN.
     */
    private static double value(Double d) {
        return d == null || Double.isNaN(d) ? 0 : d;
    }

    /**
     * The contract whose commodity the figures are of: the main contract, else this one.
     */
    private Contract commodityContract() {
        // The real contract is looked up on every call, not cached.
        Contract real = contractData == null ? null : EsDataApi.getRealContract(contractData.getContractNo());
        return real != null ? real : contractData;
    }

    private Commodity commodity() {
        Contract contract = commodityContract();
        return contract == null ? null : contract.getCommodity();
    }

    public String getCommodityName() {
        Commodity commodity = commodity();
        // The commodity name comes first. Without it the contract's own name is used, which may
        // itself be null.
        if (commodity != null && commodity.getCommodityName() != null) {
            return commodity.getCommodityName();
        }
        return contractData == null ? null : contractData.getContractName();
    }

    /**
     * The commodity part of the main contract's number ("exchange|type|commodity") with the type
     * letter replaced by the given one, e.g. 'Z' for the main funds form; null when the number has
     * no commodity part.
     */
    public String getCommodityNo(char type) {
        Contract contract = commodityContract();
        if (contract == null || contract.getContractNo() == null) {
            return null;
        }
        String[] parts = contract.getContractNo().split("\\|");
        if (parts.length < 3) {
            return null;
        }
        return parts[0] + "|" + type + "|" + parts[2];
    }

    /**
     * The number of the real contract behind this one (the main contract); null when there is
     * none.
     */
    public String getMainContractNo() {
        if (contractData == null) {
            return null;
        }
        Contract real = EsDataApi.getRealContract(contractData.getContractNo());
        return real == null ? null : real.getContractNo();
    }

    public double getLastPrice() {
        return snap == null ? 0 : value(snap.getLastPrice());
    }

    public String getLastPriceString() {
        // A missing price shows "--" here, while getLastPrice gives 0 for the same case.
        return snap == null || snap.getLastPrice() == null ? EMPTY
                : EsDataApi.formatPrice(commodity(), snap.getLastPrice());
    }

    public double getPreClosingPrice() {
        return snap == null ? 0 : value(snap.getPreClosingPrice());
    }

    public String getPreSettlePriceString() {
        return snap == null || snap.getPreSettlePrice() == null ? EMPTY
                : EsDataApi.formatPrice(commodity(), snap.getPreSettlePrice());
    }

    public double getTotalTurnOver() {
        return snap == null ? 0 : value(snap.getTotalTurnover());
    }

    /**
     * The turnover in the units of ten thousand or a hundred million, two decimals.
     */
    public String getTotalTurnOverString(Context context) {
        if (snap == null || snap.getTotalTurnover() == null) {
            return EMPTY;
        }
        double turnOver = getTotalTurnOver();
        double abs = Math.abs(turnOver);
        // The unit is picked by size but the sign is kept. -250000000 gives "-2.50" with the
        // hundred-million unit, and 12345 gives "1.23" with the ten-thousand unit.
        if (abs >= 100000000d) {
            // With the default locale the decimal mark may be a comma rather than a point.
            return String.format(Locale.getDefault(), "%.2f", turnOver / 100000000d)
                    + context.getString(R.string.es_util_unit_hundred_million);
        } else if (abs >= 10000d) {
            return String.format(Locale.getDefault(), "%.2f", turnOver / 10000d)
                    + context.getString(R.string.es_util_unit_ten_thousand);
        }
        return String.format(Locale.getDefault(), "%.2f", turnOver);
    }
}
