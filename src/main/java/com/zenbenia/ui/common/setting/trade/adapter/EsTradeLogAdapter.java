/*
 * Shows trade log entries, each row with a date, a time and a contract, plus an order summary and
 * a coloured state line when the entry has a contract number. The list comes from
 * setTradeLogInfos, which does not notify, so callers must refresh the view themselves. Entries
 * with a contract number turn their direction, offset, state and strategy fields into single
 * characters, falling back to defaults when a field is missing. The strategy character picks the
 * summary format, and the error code picks the state colour. A date is shown only on the first row
 * of each run of rows that share that date.
 */
package com.zenbenia.ui.common.setting.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsFixTextView;

import java.util.List;

/**
 * Description 交易日志Adapter
 */

public class EsTradeLogAdapter extends RecyclerView.Adapter<EsTradeLogAdapter.ViewHolder> {

    /**
     * Null until setTradeLogInfos is called; until then getItemCount reports 0, so no rows are
     * bound.
     */
    private List<TradeLogInfo> mTradeLogInfos;
    private Context mContext;
    private boolean mIsReserve = true;

    public EsTradeLogAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.es_item_list_trade_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onBindViewHolder reads mTradeLogInfos without a null check, so it relies on getItemCount
        // having reported rows.
        if (position >= mTradeLogInfos.size())
            return;
        TradeLogInfo pcolist = mTradeLogInfos.get(position);
        holder.mTvDate.setText(pcolist.getDate());
        holder.mTvTime.setText(pcolist.getTime());
        String contractNo = pcolist.getContractNo();
        // Without a contract number the row shows the stored contract name and hides the block
        // that holds the summary and state.
        if (contractNo == null || contractNo.isEmpty()) {
            holder.mTvContract.setText(pcolist.getContractName());
            holder.mUnderText.setVisibility(View.GONE);
        } else {
            holder.mTvContract.setText(EsDataApi.getContractName(contractNo));
            holder.mUnderText.setVisibility(View.VISIBLE);
            char direct;
            // Missing fields fall back to defaults: direct N, offset char 0, order state Z,
            // strategy N. An empty string counts as missing for each of these fields.
            if (pcolist.getDirect() == null || pcolist.getDirect().equals("")) {
                direct = 'N';
            } else {
                direct = pcolist.getDirect().charAt(0);
            }

            char offset;
            if (pcolist.getOffset() == null || pcolist.getOffset().equals(""))
                offset = 0;
            else
                offset = pcolist.getOffset().charAt(0);

            char orderstate;
            if (pcolist.getOrderState() == null || pcolist.getOrderState().equals(""))
                orderstate = 'Z';
            else
                orderstate = pcolist.getOrderState().charAt(0);

            char orderType;
            if (pcolist.getStrategyType() == null || pcolist.getStrategyType().equals("")) {
                orderType = 'N';
            } else {
                orderType = pcolist.getStrategyType().charAt(0);
            }
            // The strategy label is built for every entry but appears only in the condition-order
            // branch and the default branch.
            String order_type = EstarFieldTransformation.OrderType2String(mContext, orderType);
            String info;

            // Condition orders use the EstarFieldTransformation helpers for direction and offset,
            // while the default branch uses the EstarTransformation ones and also appends the
            // price, giving "<type> <direction><offset> <qty><lots> <price>".
            if (orderType == 'C') {//条件单
                info = order_type + " "+
                        EstarFieldTransformation.Direct2BuySellString(mContext, direct) +
                        EstarFieldTransformation.Offset2String(mContext, offset) +
                        " " + pcolist.getQty() +
                        mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
            } else if ('5' == orderType) {//行权
                // Exercise and abandon rows show only a fixed label and the quantity, with no
                // direction, offset or price.
                info = mContext.getString(R.string.es_trade_item_trade_execute_order) +" "+
                        pcolist.getQty() +
                        mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
            } else if ('6' == orderType) {//放弃
                info = mContext.getString(R.string.es_trade_item_trade_abandon_order)+" "+
                        pcolist.getQty() +
                        mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots);
            } else {
                info = order_type + " ";

                info += EstarTransformation.Direct2BuySellString(mContext, direct);
                info += EstarTransformation.Offset2String(mContext, offset);
                info += " " + pcolist.getQty() +
                        mContext.getString(R.string.es_trade_adapter_trade_parorderlist_cancelorder_message_lots)+" "+pcolist.getPrice();
            }
            holder.mTvInfo.setText(info);
            // The state label depends on both the state character and the strategy character, and
            // is followed by ":" and the error text.
            String state = EstarFieldTransformation.OrderState2String(mContext, orderstate, orderType) + ":" + pcolist.getErrorText();
            holder.mTvState.setText(state);

            // An error code of 0 gets es_priceDownColor and any other number gets es_priceUpColor;
            // a null or non-numeric code makes Integer.parseInt throw.
            if (Integer.parseInt(pcolist.getErrorCode()) == 0) {
                holder.mTvState.setTextColor(ContextCompat.getColor(mContext,R.color.es_priceDownColor));
            } else {
                holder.mTvState.setTextColor(ContextCompat.getColor(mContext,R.color.es_priceUpColor));
            }
        }
        // The date is hidden when it equals the previous entry's date; for dates A, A, B it shows
        // on rows 0 and 2 only. This runs for every row, with or without a contract number.
        if(position==0){//特殊处理第一条

            holder.mTvDate.setVisibility(View.VISIBLE);
        }else {
            TradeLogInfo info = mTradeLogInfos.get(position-1);
            if(mTradeLogInfos.get(position).getDate().equals(info.getDate())){
                holder.mTvDate.setVisibility(View.GONE);
            }else {
                holder.mTvDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mTradeLogInfos != null) {
            return mTradeLogInfos.size();
        } else {
            return 0;
        }
    }

    /**
     * Only stores the reference and does not notify, so the caller must trigger the refresh.
     */
    public void setTradeLogInfos(List<TradeLogInfo> tradeLogInfos) {
        mTradeLogInfos = tradeLogInfos;
    }


    /**
     * Rebinds all rows only when the value actually changes.
     */
    public void setIsReserve(boolean isReserve) {
        if (mIsReserve != isReserve) {
            mIsReserve = isReserve;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvDate;
        TextView mTvTime;
        TextView mTvContract;
        TextView mTvInfo;
        EsFixTextView mTvState;
        LinearLayout mUnderText;

        /**
         * Every child view is looked up once when the holder is created.
         */
        public ViewHolder(View view) {
            super(view);
            mTvDate = (TextView) view.findViewById(R.id.es_activity_trade_log_date);
            mTvTime = (TextView) view.findViewById(R.id.es_activity_trade_log_time);
            mTvContract = (TextView) view.findViewById(R.id.es_activity_trade_log_contract);
            mTvInfo = (TextView) view.findViewById(R.id.es_activity_trade_log_info);
            mTvState = (EsFixTextView) view.findViewById(R.id.es_activity_trade_log_state);
            mUnderText = (LinearLayout) view.findViewById(R.id.es_activity_trade_log_under_text);
        }

        @Override
        public void onClick(View v) {


        }
    }
}
