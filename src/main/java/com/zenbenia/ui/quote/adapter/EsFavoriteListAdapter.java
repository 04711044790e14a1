/*
 * Binds favourite-contract rows on top of BaseListAdapter, filling two value columns whose content
 * is picked by field keys such as "rise" or "matchQty". mLeftString and mRightString hold those
 * keys, and mSingle chooses the layout. In single mode each string is one key. In double mode each
 * is a pair like "rise-riseDiff", split on '-' to feed two text views per side. For every key,
 * getString formats the value from a QuoteBetData built on the contract, and getColor picks its
 * colour: either a fixed quantity colour or a rise/fall colour from a price difference.
 * bindOnClick wires the swipe menu's remove-favourite action to the listener registered through
 * setOnItemClickListener.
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
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

public class EsFavoriteListAdapter extends BaseListAdapter {

    /**
     * Field key, or '-'-joined key pair, for the left column; it must be non-null when rows are
     * bound, since equals is called on it directly.
     */
    private String mLeftString;
    private String mRightString;
    /**
     * True for one value per side, false for two; setShowSingle keeps it in step with the base
     * class.
     */
    private boolean mSingle;


    public EsFavoriteListAdapter(Context mContext, String LeftString, String RightString, Boolean ShowSingle) {
        super(mContext);
        mLeftString = LeftString;
        mRightString = RightString;
        mSingle = ShowSingle;
    }

    public void setLeftDataString(String LeftString) {
        mLeftString = LeftString;
    }


    public void setRightDataString(String RightString) {
        mRightString = RightString;
    }

    /**
     * Rebuilds only the row params for the mode being switched to: R.dimen.y140 rows in
     * layoutParams for single mode, R.dimen.y184 rows in layoutParams_double for double mode,
     * leaving the other mode's params untouched.
     */
    @Override
    public void setShowSingle(Boolean ShowSingle) {
        super.setShowSingle(ShowSingle);
        mSingle = ShowSingle;
        if (mSingle) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.y140));
        } else {
            layoutParams_double = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.y184));
        }

    }

    @Override
    public void onBindViewHolder(final QuoteBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Click handlers are wired before the permission check, so rows for contracts without
        // permission still get the remove-favourite action.
        bindOnClick(holder, position);
        final Contract Contract = mContractArrayList.get(position);

        // Rows without permission stop here, so their value views, percent signs and colours keep
        // whatever they held before this point.
        if (!EsDataApi.hasContractPermission(Contract)) {
            return;
        }

        // 设置各个组件显示的数据
        // 百分比字段单独显示 % 符号

        if (mSingle && (mLeftString.equals("riseDiff") || "increaseQtyRatio".equals(mLeftString))) {
            holder.mTvPrecentSignRise.setText("%");
        } else {
            holder.mTvPrecentSignRise.setText(" ");
        }
        if (!mSingle && (mLeftString.equals("rise-riseDiff") || "increaseQty-increaseQtyRatio".equals(mLeftString))) {
            holder.mTvPrecentSignDiff.setText("%");
        } else {
            holder.mTvPrecentSignDiff.setText(" ");
        }

        if (mSingle && (mRightString.equals("riseDiff") || "increaseQtyRatio".equals(mRightString))) {
            holder.mTvPrecentSignMatch.setText("%");
        } else {
            holder.mTvPrecentSignMatch.setText(" ");
        }
        if (!mSingle && (mRightString.equals("rise-riseDiff") || "increaseQty-increaseQtyRatio".equals(mRightString))) {
            holder.mTvPrecentSignPos.setText("%");
        } else {
            holder.mTvPrecentSignPos.setText(" ");
        }

        if (mSingle) {

            holder.mTvPriceChange.setText(getString(Contract, mLeftString));
            holder.mTvPriceChange.setTextColor(getColor(Contract, mLeftString));

            holder.mTvMatchQty.setText(getString(Contract, mRightString));
            holder.mTvMatchQty.setTextColor(getColor(Contract, mRightString));

        } else {

            // In double mode each key string must contain '-', because index 1 of the split is
            // read. For example, "increaseQty-increaseQtyRatio" sends "increaseQty" to
            // mTvPriceChange and "increaseQtyRatio" to mTvChangePercent.
            String[] LeftDouble = mLeftString.split("-");
            holder.mTvPriceChange.setText(getString(Contract, LeftDouble[0]));
            holder.mTvPriceChange.setTextColor(getColor(Contract, LeftDouble[0]));

            holder.mTvChangePercent.setText(getString(Contract, LeftDouble[1]));
            holder.mTvChangePercent.setTextColor(getColor(Contract, LeftDouble[1]));

            String[] RightDouble = mRightString.split("-");
            holder.mTvMatchQty.setText(getString(Contract, RightDouble[0]));
            holder.mTvMatchQty.setTextColor(getColor(Contract, RightDouble[0]));

            holder.mTvPositionQty.setText(getString(Contract, RightDouble[1]));
            holder.mTvPositionQty.setTextColor(getColor(Contract, RightDouble[1]));
        }
    }

    // 设置颜色
    private int getColor(Contract Contract, String field) {
        // The ten quantity-style keys below always get es_changeTextColor; every other key,
        // unknown ones included, goes through the price-difference path.
        boolean bTextColorRed = true;
        double dDiffPrice = 0.0;

        // 【1】数量类字段统一使用 es_changeTextColor
        switch (field) {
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
                bTextColorRed = false;
                break;
            default:
                bTextColorRed = true;
                break;
        }

        // 【2】其他字段
        if (bTextColorRed == false) {
            return ContextCompat.getColor(mContext, R.color.es_changeTextColor);

        } else {
            // calculateDiffPrice compares each price key's price against the stored
            // price-calculation method. "Trend" uses getTrend as the difference directly, and any
            // other key, e.g. "rise" or "lastPrice", falls back to getDiffPrice.
            QuoteBetData data = new QuoteBetData(Contract);

            double dLastPrice = data.getLastPrice(); // 最新价
            int nPosType = EsSPHelper.getPriceCalculateMethod(mContext);
            switch (field) {
                case "buyPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getBuyPrice());
                    break;
                case "sellPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getSellPrice());
                    break;
                case "highPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getHighPrice());
                    break;
                case "lowPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getLowPrice());
                    break;
                case "limitUpPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getLimitUpPrice());
                    break;
                case "limitDownPrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getLimitDownPrice());
                    break;
                case "averagePrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getAveragePrice());
                    break;
                case "settlePrice":
                    dDiffPrice = data.calculateDiffPrice(nPosType, data.getPreSettlePrice());
                    break;
                case "Trend":
                    dDiffPrice = data.getTrend();
                    break;
                default:
                    dDiffPrice = data.getDiffPrice(nPosType);
                    break;
            }

            // When isPriceEquals0 reports the last price as zero and the contract is null or not
            // flagged by isPriceBelowZero, the zero colour wins whatever the difference. For
            // example, last price 0 with a buy price above it still gives es_blueTextColor.
            if (isPriceEquals0(dLastPrice)
                    && (Contract == null
                    || !Contract.isPriceBelowZero())) {
                return getTextColor(0);
            }
            return getTextColor(dDiffPrice);
        }
    }

    /**
     * Maps the sign of a difference to a colour: 0 gives blue, positive the up colour, negative
     * the down colour. NaN fails all three tests and returns 0.
     */
    public int getTextColor(double dPriceDiff) {
        if (dPriceDiff == 0) {
            return ContextCompat.getColor(mContext, R.color.es_blueTextColor);
        } else if (dPriceDiff > 0) {
            return ContextCompat.getColor(mContext, R.color.es_priceUpColor);
        } else if (dPriceDiff < 0) {
            return ContextCompat.getColor(mContext, R.color.es_priceDownColor);
        } else {
            return 0;
        }
    }

    private String getString(Contract contract, String field) {
        // Keys not listed below, including a half of a double pair that matches no case, return
        // this empty string.
        String ReturnString = "";

        QuoteBetData data = new QuoteBetData(contract);

        switch (field) {
            case "rise":
                // "rise" is the price difference formatted with the commodity's price rules. The
                // price-calculation setting is re-read on every call, so a changed setting shows
                // on the next bind.
                ReturnString = EsDataApi.formatPrice(contract.getCommodity(), data.getDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext)), false);
                break;
            case "riseDiff":
                // '%' is removed because onBindViewHolder shows it in a separate view;
                // "increaseQtyRatio" below is handled the same way.
                ReturnString = data.getPriceChangePercentageString(EsSPHelper.getPriceCalculateMethod(mContext)).replace("%", "");
                break;
            case "matchQty":
                // Every quantity key passes through EsQuoteUtil.dealLargeQty with the context
                // before display.
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getTotalQty());
                break;
            case "positionQty":
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getPosition());
                break;
            case "increaseQty":
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getAddPositionQty());
                break;
            case "buyQty":
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getBuyQty());
                break;
            case "sellQty":
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getSellQty());
                break;
            case "lastQty":
                ReturnString = EsQuoteUtil.dealLargeQty(mContext, data.getLastQty());
                break;
            case "buyPrice":
                ReturnString = data.getBuyPriceString();
                break;
            case "sellPrice":
                ReturnString = data.getSellPriceString();
                break;
            case "averagePrice":
                ReturnString = data.getAveragePriceString();
                break;
            case "highPrice":
                ReturnString = data.getHighPriceString();
                break;
            case "lowPrice":
                ReturnString = data.getLowPriceString();
                break;
            case "limitUpPrice":
                ReturnString = data.getLimitUpPriceString();
                break;
            case "limitDownPrice":
                ReturnString = data.getLimitDownPriceString();
                break;
            case "lastPrice":
                ReturnString = data.getLastPriceString();
                break;
            case "settlePrice":
                ReturnString = data.getPreSettlePriceString();
                break;
            case "increaseQtyRatio":
                ReturnString = data.getAddPositionQtyPercentageString().replace("%", "");
                break;
            case "Speculate":
                ReturnString = data.getSpeculateString();
                break;
            case "Trend":
                ReturnString = data.getTrendString();
                break;
            case "DelegateRatio":
                ReturnString = data.getDelagateRatioString();
                break;
            case "Amplitude":
                ReturnString = data.getAmplitudeString();
                break;
        }
        return ReturnString;
    }

    @Override
    public int getItemCount() {
        return mContractArrayList.size();
    }

    private void bindOnClick(final QuoteBaseViewHolder holder, final int position) {
        // Nothing is wired for a null holder or a position at or past the list size.
        if (holder == null || position >= getItemCount()) {
            return;
        }

        holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_remove_favorite));

        // onClickDealFavorite receives the position captured when this row was bound, and the
        // swipe menu then closes at once via quickClose.
        holder.tv_add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClickDealFavorite(view, position);
                holder.swipeMenuLayout.quickClose();
            }
        });

        // Only the trade label is set here; this class attaches no trade click handler.
        holder.tv_go_trade.setText(mContext.getString(R.string.es_trade));
    }

    @Override
    public void setListContract(List<Contract> contractArrayList) {
        super.setListContract(contractArrayList);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

}
