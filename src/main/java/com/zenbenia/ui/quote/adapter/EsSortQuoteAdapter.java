/*
 * Binds single-layout quote rows for a sortable list. The left cell shows the figure chosen by the
 * sort index from setSelected, and the right cell shows the price change. Row height follows the
 * stored text-size level. The last price is colored with a limit-up or limit-down state when it
 * sits exactly on a limit price. Replacing the list through setListContract refreshes the whole
 * list, while changing the sort index only shows up on the next bind.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigInteger;
import java.util.List;

public class EsSortQuoteAdapter extends BaseListAdapter {

    /**
     * State codes passed to holder.setTextColor to mark a last price at the upper limit, at the
     * lower limit, or at neither.
     */
    private static final int LIMIT_UP = 1;
    private static final int LIMIT_DOWN = -1;
    private static final int NOT_LIMIT_PRICE = 0;

    /**
     * Sort index read on every bind. Indices 0 and 1 both show the change columns, and an index
     * with no case leaves the left cell empty.
     */
    private int mSelected;


    public EsSortQuoteAdapter(Context context) {
        super(context);

        // Single mode is fixed here, and onBindViewHolder later reuses the same layoutParams
        // object, changing only its height.
        setShowSingle(true);
    }

    @Override
    public void onBindViewHolder(final QuoteBaseViewHolder holder, int position) {

        // 按字体大小档位设置行高
        int quoteTextSize = EsSPHelper.getQuoteTextSize(mContext);
        // Levels 0 to 3 give heights from y140 down to y90. Any other level leaves the last height
        // in place, and all rows share this one params object.
        if (quoteTextSize == 0) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y140);
        } else if (quoteTextSize == 1) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y126);
        } else if (quoteTextSize == 2) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y110);
        } else if (quoteTextSize == 3) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y90);
        }

        //隐藏判断合约类型布局
        holder.mTvPrecentSignRise.setVisibility(View.GONE);
        holder.ll_double_english_contractNo.setVisibility(View.VISIBLE);
        holder.mllContractName.setVisibility(View.GONE);
        holder.ll_price.setVisibility(View.GONE);
        holder.swipeMenuLayout.setLayoutParams(layoutParams);

        // A null contract keeps the visibility changes above but gets no text or listeners.
        Contract contract = mContractArrayList.get(position);
        if (contract == null) {
            return;
        }

        holder.setContractName(contract);
        holder.bindItemClick();

        if (EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
            holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_remove_favorite));
        } else {
            holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_add_favorite));
        }

        holder.tv_add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition is read at click time, so the listener gets the row's current
                // position even if items moved since binding.
                mOnItemClickListener.onClickDealFavorite(v, holder.getAdapterPosition());
                holder.swipeMenuLayout.smoothClose();
            }
        });

        QuoteBetData betData = new QuoteBetData(contract);
        holder.mTvLastPrice.setText(betData.getLastPriceString());
        double dLastPrice = betData.getLastPrice();
        double dValue = betData.getDiffPrice(EsSPHelper.getPriceCalculateMethod(mContext));

        //mTvLastPrice 背景着色
        double dUpEndPirce = betData.getLimitUpPrice();
        double dDownEndPirce = betData.getLimitDownPrice();
        double dUp = dLastPrice - dUpEndPirce;
        double dDown = dLastPrice - dDownEndPirce;

        // A zero last price forces dValue to 0, so both the background state and the value color
        // below come out neutral.
        if(dLastPrice == 0){
            holder.setTextColor(0, false, NOT_LIMIT_PRICE);
            dValue = 0;
        }else if(dUpEndPirce!=0 && dDownEndPirce!=0){
            if (dUp == 0)
                holder.setTextColor(dValue, true, LIMIT_UP);
            else if (dDown == 0)
                holder.setTextColor(dValue, true, LIMIT_DOWN);
            else
                holder.setTextColor(dValue, false, NOT_LIMIT_PRICE);
        }else{
            holder.setTextColor(dValue, false, NOT_LIMIT_PRICE);
        }

        //字体颜色处理
        int textColor = 0;
        // The value cell and its percent sign take the color of dValue's sign, which matches the
        // color given to the last price.
        if (dValue == 0) {
            textColor = ContextCompat.getColor(mContext, R.color.es_blueTextColor);
        } else if (dValue > 0) {
            textColor = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
        } else if (dValue < 0) {
            textColor = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
        }
        holder.mTvMatchQty.setTextColor(textColor);
        holder.mTvPrecentSignMatch.setTextColor(textColor);


        String name = "";
        int priceCalculateMethod = EsSPHelper.getPriceCalculateMethod(mContext);
        String value = betData.getPriceChangePercentageString(priceCalculateMethod);
        // value starts as the change percentage. Cases 0 and 1 move it to the left cell and put
        // the absolute price change on the right, while every other case keeps the percentage on
        // the right.
        switch (mSelected) {
            case 0:
                //默认
            case 1:
                //升跌
                String priceChange = betData.getPriceChangeString(priceCalculateMethod);
                name = value;
                value = priceChange;
                break;
            case 2:
                //成交量
                name = EsQuoteUtil.dealLargeQty(mContext, betData.getTotalQty());
                break;
            case 3:
                //持仓量
                name = EsQuoteUtil.dealLargeQty(mContext, betData.getPosition());
                break;
            case 4:
            case 6:
                //虚实度
                name = String.valueOf(betData.getMusukuraQty());
                break;
            case 5:
            case 7:
                //虚实比
                name = betData.getMusukuraRatioString();
                break;
            case 8:
                //成交额
                double valume = betData.getTotalTurnover();
                name = String.valueOf(valume);
                if(valume>10000){
                    BigInteger bigInteger = BigInteger.valueOf((long) valume);
                    name = EsQuoteUtil.dealLargeQty(mContext, bigInteger);
                }
                break;
        }

        //百分比处理
        if (value.contains("%")) {
            value = value.replace("%", "");
            holder.mTvPrecentSignMatch.setText("%");
        }else{
            holder.mTvPrecentSignMatch.setText("");
        }

        holder.mTvPriceChange.setText(name);
        holder.mTvMatchQty.setText(value);

    }

    @Override
    public int getItemCount() {
        return mContractArrayList.size();
    }

    @Override
    public void setListContract(List<Contract> contracts) {
        super.setListContract(contracts);
        // Refreshes every row, since any sort order may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    /**
     * Only stores the index; rows already on screen keep their old figure until they are bound
     * again.
     */
    public void setSelected(int selected) {
        if (mSelected != selected) {
            mSelected = selected;
        }
    }
}
