/*
 * Binds each contract row of a quote list and fills its two value columns from column keys held in
 * leftString and rightString. In single mode each key names one field, and in double mode a key
 * holds two field names joined by "-" that fill two cells. After the base binding runs,
 * onBindViewHolder wires the favorite button through bindOnClick, sets the percent-sign cells, and
 * fills text through getString and colors through getColor. getColor works out a signed change for
 * the key and maps it through getTextColor to a blue, up or down color. The spread flag switches
 * the price cells from last and settle prices to buy and sell prices in double mode.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

public class EsQuoteListAdapter extends BaseListAdapter{

    /**
     * True when each side shows one value and the keys are plain field names; false when each key
     * must hold two names split by "-".
     */
    private boolean single;
    private String leftString;
    private String rightString;
    /**
     * Read on every bind; when true, the double layout shows buy and sell prices in the two price
     * cells.
     */
    private boolean mIsSpread;

    /**
     * isSingle is unboxed into a boolean here, so passing null throws a NullPointerException.
     */
    public EsQuoteListAdapter(Context context, String leftString, String rightString, Boolean isSingle) {
        super(context);
        this.leftString = leftString;
        this.rightString = rightString;
        this.single = isSingle;
    }

    @Override
    public void setShowSingle(Boolean showSingle) {
        super.setShowSingle(showSingle);
        single = showSingle;
        if (showSingle) {
            // Only the params for the chosen mode are rebuilt: y140 high for single rows and y184
            // high for double rows, both full width.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.y140));
        } else {
            layoutParams_double = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.y184));
        }
    }

    public void setIsSpread(Boolean isSpread) {
        mIsSpread = isSpread;
    }

    public void setLeftDataString(String leftString) {
        this.leftString = leftString;
    }

    public void setRightDataString(String rightString) {
        this.rightString = rightString;
    }

    @Override
    public void onBindViewHolder(final QuoteBaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // This runs before the null and permission checks, so the favorite button is labelled and
        // wired even on rows whose values stay blank.
        bindOnClick(holder, position);

        Contract contract = mContractArrayList.get(position);
        if (contract == null) {
            return;
        }
        // Without permission the value cells keep the "--" that the base binding wrote.
        if (!EsDataApi.hasContractPermission(contract)) {
            return;
        }

        // In single mode the percent values from getString have "%" stripped, and the sign is
        // shown in its own view instead; for example, leftString "riseDiff" puts "%" into
        // mTvPrecentSignRise, and any other key writes a space.
        if (single && (leftString.equals("riseDiff") || "increaseQtyRatio".equals(leftString))) {
            holder.mTvPrecentSignRise.setText("%");
        } else {
            holder.mTvPrecentSignRise.setText(" ");
        }
        // In double mode the sign belongs to the second part of the pair, e.g. "rise-riseDiff"
        // shows a price change followed by a percentage.
        if (!single && (leftString.equals("rise-riseDiff") || "increaseQty-increaseQtyRatio".equals(leftString))) {
            holder.mTvPrecentSignDiff.setText("%");
        } else {
            holder.mTvPrecentSignDiff.setText(" ");
        }
        if (single && (rightString.equals("riseDiff") || "increaseQtyRatio".equals(rightString))) {
            holder.mTvPrecentSignMatch.setText("%");
        } else {
            holder.mTvPrecentSignMatch.setText(" ");
        }
        if (!single && (rightString.equals("rise-riseDiff") || "increaseQty-increaseQtyRatio".equals(rightString))) {
            holder.mTvPrecentSignPos.setText("%");
        } else {
            holder.mTvPrecentSignPos.setText(" ");
        }

        if (single) {
            holder.mTvPriceChange.setText(getString(contract, leftString));
            holder.mTvPriceChange.setTextColor(getColor(contract, leftString));
            holder.mTvMatchQty.setText(getString(contract, rightString));
            holder.mTvMatchQty.setTextColor(getColor(contract, rightString));
        } else {
            // In double mode each key must contain a "-". "rise-riseDiff" splits into ["rise",
            // "riseDiff"], and a key with no "-" gives a one-element array, so index 1 throws.
            String[] leftStrings = leftString.split("-");
            holder.mTvPriceChange.setText(getString(contract, leftStrings[0]));
            holder.mTvPriceChange.setTextColor(getColor(contract, leftStrings[0]));
            holder.mTvChangePercent.setText(getString(contract, leftStrings[1]));
            holder.mTvChangePercent.setTextColor(getColor(contract, leftStrings[1]));
            String[] rightStrings = rightString.split("-");
            holder.mTvMatchQty.setText(getString(contract, rightStrings[0]));
            holder.mTvMatchQty.setTextColor(getColor(contract, rightStrings[0]));
            holder.mTvPositionQty.setText(getString(contract, rightStrings[1]));
            holder.mTvPositionQty.setTextColor(getColor(contract, rightStrings[1]));
        }

        // In single mode the spread flag still shows the last price, and mTvPreSettlePrice is not
        // written on that branch.
        if (mIsSpread) {
            if (!single) {
                holder.mTvLastPrice.setText(getString(contract, "buyPrice"));
                holder.mTvPreSettlePrice.setText(getString(contract, "sellPrice"));
            } else {
                holder.mTvLastPrice.setText(getString(contract, "lastPrice"));
            }
        } else {
            holder.mTvLastPrice.setText(getString(contract, "lastPrice"));
            holder.mTvPreSettlePrice.setText(getString(contract, "settlePrice"));
        }
    }

    /**
     * 获取色值
     */
    private int getColor(Contract contract, String type) {
        // Volume, position and ratio keys have no direction, so they return the neutral change
        // color before any price is read.
        int textColor = ContextCompat.getColor(mContext, R.color.es_changeTextColor);
        switch (type) {
            case "matchQty":
            case "positionQty":
            case "increaseQty":
            case "increaseQtyRatio":
            case "buyQty":
            case "sellQty":
            case "lastQty":
            case "Speculate":
            case "DelegateRatio":
            case "Amplitude":
                return textColor;
        }

        // The default is the contract's price change under the stored calculation method. Price
        // keys replace it with the difference of that price from the same reference, and "Trend"
        // uses the trend value as is.
        QuoteBetData quoteBetData = new QuoteBetData(contract);
        double dLastPrice = quoteBetData.getLastPrice();
        double dValue = quoteBetData.getDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext));
        switch (type) {
            case "buyPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getBuyPrice());
                break;
            case "sellPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getSellPrice());
                break;
            case "settlePrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getPreSettlePrice());
                break;
            case "averagePrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getAveragePrice());
                break;
            case "highPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getHighPrice());
                break;
            case "lowPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getLowPrice());
                break;
            case "limitUpPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getLimitUpPrice());
                break;
            case "limitDownPrice":
                dValue = quoteBetData.calculateDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext), quoteBetData.getLimitDownPrice());
                break;
            case "Trend":
                dValue = quoteBetData.getTrend();
                break;
        }

        // A zero last price shows blue unless the contract allows prices below zero. In that case
        // the sign of dValue still decides, so a real price of 0 is not treated as missing.
        if (isPriceEquals0(dLastPrice) && (contract == null || !contract.isPriceBelowZero())) {
            //最新价为0时 设置正常显示
            return getTextColor(0);
        }
        return getTextColor(dValue);
    }

    /**
     * 根据值获取相关颜色，等于0为蓝色，大于0为上涨色，小于0为下跌色
     *
     * @param value
     * @return
     */
    public int getTextColor(double value) {
        int result = 0;
        if (value == 0) {
            result = ContextCompat.getColor(mContext, R.color.es_blueTextColor);
        } else if (value > 0) {
            result = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
        } else if (value < 0) {
            result = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
        }

        return result;
    }

    private String getDepositFund(Contract contract) {
        return "";
    }

    /**
     * 获取内容
     */
    private String getString(Contract contract, String type) {
        // Any key not listed returns "". Keys that read the contract directly, such as "rise",
        // need a non-null contract.
        QuoteBetData quoteBetData = new QuoteBetData(contract);
        String name = "";

        switch (type) {
            case "rise":
                name = EsDataApi.formatPrice(contract.getCommodity(),quoteBetData.getDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext)),false);
                break;
            case "riseDiff":
                // The "%" is removed because onBindViewHolder shows the sign in a separate view.
                name = quoteBetData.getPriceChangePercentageString(EsSPHelper.getPriceCalculateMethod(mContext)).replace("%","");
                break;
            case "matchQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getTotalQty());
                break;
            case "positionQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getPosition());
                break;
            case "increaseQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getAddPositionQty());
                break;
            case "buyQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getBuyQty());
                break;
            case "sellQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getSellQty());
                break;
            case "lastQty":
                name = EsQuoteUtil.dealLargeQty(mContext, quoteBetData.getLastQty());
                break;
            case "buyPrice":
                name = quoteBetData.getBuyPriceString();
                break;
            case "sellPrice":
                name = quoteBetData.getSellPriceString();
                break;
            case "averagePrice":
                name = quoteBetData.getAveragePriceString();
                break;
            case "highPrice":
                name = quoteBetData.getHighPriceString();
                break;
            case "lowPrice":
                name = quoteBetData.getLowPriceString();
                break;
            case "limitUpPrice":
                name = quoteBetData.getLimitUpPriceString();
                break;
            case "limitDownPrice":
                name = quoteBetData.getLimitDownPriceString();
                break;
            case "lastPrice":
                name = quoteBetData.getLastPriceString();
                break;
            case "settlePrice":
                name = quoteBetData.getPreSettlePriceString();
                break;
            case "increaseQtyRatio":
                // The "%" is stripped here for the same reason as "riseDiff".
                name = quoteBetData.getAddPositionQtyPercentageString().replace("%","");
                break;
            case "Speculate":
                name = quoteBetData.getSpeculateString();
                break;
            case "Trend":
                name = quoteBetData.getTrendString();
                break;
            case "DelegateRatio":
                name = quoteBetData.getDelagateRatioString();
                break;
            case "Amplitude":
                name = quoteBetData.getAmplitudeString();
                break;
        }
        return name;
    }

    /**
     * The click handler keeps the position passed at bind time, not the holder's current position.
     * It calls mOnItemClickListener directly, so a listener must be set before the button is
     * tapped.
     */
    private void bindOnClick(final QuoteBaseViewHolder holder, final int position) {
        // position indexes mContractArrayList, the list this adapter shows.
        if (holder != null && position < getItemCount()) {
            //判断是否已经是自选合约

            List<Contract> list = mContractArrayList;
            Contract contract = list.get(position);

            // The label toggles between remove and add depending on whether the shared favorites
            // list already holds this contract.
            if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
                holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_remove_favorite));
            } else {
                holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_add_favorite));
            }

            holder.tv_add_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClickDealFavorite(view, position);
                    // Closes the swipe menu after the favorite action so the row returns to its
                    // normal state.
                    holder.swipeMenuLayout.smoothClose();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mContractArrayList must be non-null before the list is laid out.
        return mContractArrayList.size();
    }

    @Override
    public void setListContract(List<Contract> contracts) {
        super.setListContract(contracts);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
