/*
 * Shows a list of plates by name and highlights the row whose index equals defItem. A row click
 * only passes the view and its layout position to the registered OnItemListener. The highlight
 * moves only when the owner calls setDefSelect, which rebinds all rows.
 */
package com.zenbenia.ui.common.setting.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class EsPlateInfoAdapter extends RecyclerView.Adapter<EsPlateInfoAdapter.ViewHolder> {
    private final Context mContext;
    private List<Plate> mDataList;

    /**
     * Starts at 0, so the first row is highlighted. It is not range-checked, so a value outside
     * the list highlights no row.
     */
    private int defItem = 0;

    public EsPlateInfoAdapter(Context mContext, List<Plate> mDataList) {
        this.mContext = mContext;
        // The caller's list is kept as the same object, so clear() empties the caller's list too.
        this.mDataList = mDataList;

    }

    public void setOnItemListener(OnItemListener listener) {
        this.onItemListener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, which removes the old highlight and draws the new
     * one.
     */
    public void setDefSelect(int defItem) {
        this.defItem = defItem;
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EsPlateInfoAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_exchange_info, parent,false);
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull EsPlateInfoAdapter.ViewHolder holder, final int position) {
        if (position < getItemCount()){
            Plate plate = getItem(position);
            if (plate != null){
                holder.tv_plate_name.setText(plate.getPlateName());

                // Both branches set the text style and background, because rows are recycled.
                // Without the else branch, a reused row would keep the highlight.
                if (defItem == position) {
                    holder.tv_plate_name.setTextAppearance(mContext, R.style.es_plate_info_adapter_defItem_is_position);
                    holder.ll_main.setBackgroundResource(R.color.es_viewBkColor);
                } else {
                    holder.tv_plate_name.setTextAppearance(mContext, R.style.es_plate_info_adapter_defItem_is_not_position);
                    holder.ll_main.setBackgroundResource(R.color.es_fragment_login_divide_background);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Plate getItem(int position){
        if (position < mDataList.size()){
            return mDataList.get(position);
        }

        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SkinCompatTextView tv_plate_name;
        LinearLayout ll_main;

        public ViewHolder(View view, boolean isChild) {
            super(view);
            if (isChild) {
                tv_plate_name = view.findViewById(R.id.es_item_exchange_info_tv_exchange_name);
                ll_main = view.findViewById(R.id.es_item_exchange_info_ll_main);

                // The listener is read at click time, so one set after the rows are created is
                // still used.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemListener != null) {
                            // getLayoutPosition gives the row's current position in the laid-out
                            // list. The owner can pass it back to setDefSelect.
                            onItemListener.onClick(v, getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Null until setOnItemListener is called. Until then, clicks do nothing.
     */
    private OnItemListener onItemListener;

    public interface OnItemListener {
        void onClick(View v, int position);
    }

}
