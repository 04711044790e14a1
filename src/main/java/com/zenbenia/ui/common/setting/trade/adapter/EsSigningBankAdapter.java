/*
 * Shows a list of bank names, each paired by index with a currency string, puts a check icon on
 * one selected row and reports row taps to an optional listener. The two lists run in parallel:
 * row i shows mDataList[i] and mCurrencyList[i], and only mDataList sets the row count.
 * setDefSelect moves the check by rebinding every row. A tap reads the bank name at the holder's
 * current layout position and passes it to the listener.
 */
package com.zenbenia.ui.common.setting.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.List;

public class EsSigningBankAdapter extends RecyclerView.Adapter<EsSigningBankAdapter.ViewHolder> {
    private Context mContext ;
    /**
     * Sets the row count; mCurrencyList is read at the same index, and a shorter currency list
     * gives a null currency for the rows past its end.
     */
    private List<String> mDataList ;
    private List<String> mCurrencyList ;
    private OnItemListener onItemListener ;
    /**
     * Index of the row that shows the check; it starts at 0, so the first row is checked until
     * setDefSelect changes it, and an index outside the list checks no row.
     */
    public int defItem = 0;

    public EsSigningBankAdapter(Context context , List<String> data, List<String> currencyList ){
        this.mContext = context ;
        this.mDataList = data ;
        this.mCurrencyList = currencyList ;
    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the row that held the old check hides it again.
     */
    public void setDefSelect(int pos ){
        defItem = pos ;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.es_item_sign_bank_list ,viewGroup,false);
        ViewHolder holder = new ViewHolder(view , true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < getItemCount()) {
            String exchange = getItem(position);
            String currency = getItemCurrency(position);
            // A null entry in the bank list skips all binding for that row.
            if (exchange != null) {
                holder.tv_bank_name.setText(exchange);
                holder.tv_currency.setText(currency);

                // The check is set in both branches because holders are recycled and may still
                // show a check from an earlier row.
                if(defItem == position){
                    holder.itv_check.setVisibility(View.VISIBLE);
                }else{
                    holder.itv_check.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Indexes at or past the end give null; a negative index passes the check and reaches
     * List.get, which throws.
     */
    public String getItem(int i) {
        if (i < mDataList.size()) {
            return mDataList.get(i);
        } else {
            return null;
        }
    }

    public String getItemCurrency(int i) {
        if (i < mCurrencyList.size()) {
            return mCurrencyList.get(i);
        } else {
            return null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_bank_name ;
        private EsIconTextView itv_check ;
        public TextView tv_currency ;
        public RelativeLayout rl_main ;

        /**
         * Views are looked up and the click handler attached only when ze is true, which is the
         * value onCreateViewHolder passes.
         */
        public ViewHolder(View v , boolean ze){
            super(v);

            if (ze) {
                tv_bank_name = (TextView) v.findViewById(R.id.es_item_bank_list_tv_sign_bank_name);
                tv_currency = (TextView) v.findViewById(R.id.es_item_bank_list_tv_sign_currency);
                rl_main = (RelativeLayout) v.findViewById(R.id.es_item_bank_list_rl_main);
                itv_check = (EsIconTextView) v.findViewById(R.id.es_item_bank_list_itv_check);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemListener!=null){
                            // The position is read when the tap happens, not when the row was
                            // bound, so it matches the row's current place in the list.
                            onItemListener.onClick(v ,getLayoutPosition() ,mDataList.get(getLayoutPosition()));
                        }
                    }
                });
            }
        }
    }


    /**
     * Callback for a tapped row, with the row view, its position and the bank name at that
     * position.
     */
    public interface OnItemListener{
        void onClick(View v , int pos ,String str);
    }
}
