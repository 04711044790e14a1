/*
 * Shows bank transfer records as rows of bank number, time, direction, amount, currency, status
 * and error message. One row, chosen by defItem, gets a highlight background. setDefSelect moves
 * the highlight by rebinding every row. A tap passes the row view, its current position and its
 * TransferData to an optional listener.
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

import com.zenbenia.data.bean.trade.TransferData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EstarFieldTransformation;

import java.util.List;

public class EsTransferRecordAdapter extends RecyclerView.Adapter<EsTransferRecordAdapter.ViewHolder> {
    Context mContext;
    List<TransferData> mDataList;
    private OnItemListener onItemListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setDefSelect changes it.
     */
    public int defItem =0;

    public EsTransferRecordAdapter(Context context ,List<TransferData> data){
        this.mDataList = data ;
        this.mContext = context ;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows so the previously highlighted row gets its normal
     * background back.
     */
    public void setDefSelect(int pos){
        defItem = pos ;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.es_item_transfer_record ,viewGroup, false);
        ViewHolder holder = new ViewHolder(view ,true);
        return holder ;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(position < getItemCount()){
            TransferData data = getItem(position);
            if(data != null){
                String bankNo = data.getBankNo() ;
                String TransTime = data.getTransTime() ;
                // The amount is boxed, and String.valueOf prints it in Double form, so 100 shows
                // as "100.0".
                Double TransFund  = data.getTransFund() ;
                String CurrencyName = data.getCurrencyNo() ;
                // The status text always gets the red notice colour, whatever the transfer state.
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.es_user_notice_red_color));
                String error_text = data.getErrorText() ;

                holder.tv_bank_name.setText(bankNo);
                holder.tv_operation_time.setText(TransTime);
                // The direction and state codes become display text through
                // EstarFieldTransformation using this adapter's context.
                holder.tv_operation_name.setText(EstarFieldTransformation.bankTransferDirectToStr(mContext ,data.getTransDirect()));
                holder.tv_value.setText(String.valueOf(TransFund));
                holder.tv_current_type.setText(CurrencyName);
                holder.tv_status.setText(EstarFieldTransformation.bankTransferStautsToStr(mContext ,data.getTransState()));

                holder.tv_message.setText(error_text);

                // The background is set in both branches because holders are recycled and may
                // still carry the highlight from another row.
                if(defItem==position){
                    holder.ll_main.setBackgroundResource(R.color.es_selectedColor);
                }else{
                    holder.ll_main.setBackgroundResource(R.color.es_viewBkColor);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size() ;
    }

    /**
     * Gives null for indexes at or past the end; a negative index reaches List.get, which throws.
     */
    public TransferData getItem(int pos){
         if(pos < mDataList.size()) {
             return mDataList.get(pos) ;
         }else{
             return null ;
         }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_bank_name ;
        public TextView tv_operation_time ;
        public TextView tv_operation_name ;
        public TextView tv_value ;
        public TextView tv_current_type ;
        public TextView tv_status ;
        public TextView tv_message ;
        public LinearLayout ll_main ;

        /**
         * Views are looked up and the click handler attached only when ze is true, which is the
         * value onCreateViewHolder passes.
         */
        public ViewHolder(View v ,boolean ze){
            super(v);
            if(ze){
                tv_bank_name = v.findViewById(R.id.es_item_transfer_record_bank_name) ;
                tv_operation_time = v.findViewById(R.id.es_item_transfer_record_operation_time) ;
                tv_operation_name = v.findViewById(R.id.es_item_transfer_record_operation_name) ;
                tv_value = v.findViewById(R.id.es_item_transfer_record_value) ;
                tv_current_type = v.findViewById(R.id.es_item_transfer_record_current_type) ;
                tv_status = v.findViewById(R.id.es_item_transfer_record_status) ;
                tv_message = v.findViewById(R.id.es_item_transfer_record_message) ;
                ll_main = v.findViewById(R.id.es_item_transfer_record_ll_main) ;

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemListener!=null){
                            // The record is read at the layout position when the tap happens, so
                            // it matches the row's current place in mDataList.
                            onItemListener.onClick(v , getLayoutPosition() ,mDataList.get(getLayoutPosition()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback for a tapped row, with the row view, its position and its transfer record.
     */
    public interface OnItemListener{
        void onClick(View v , int pos , TransferData BankDataInfo);
    }
}
