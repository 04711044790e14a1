/*
 * Displays price warning messages in a RecyclerView, filling each row's name, type and value text
 * views from one PriceWarningMessage. The caller replaces the list with setData, and binding only
 * reads it.
 */
package com.zenbenia.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.PriceWarningMessage;

import java.util.ArrayList;
import java.util.List;

public class EsPriceWarningNoticeAdapter extends RecyclerView.Adapter<EsPriceWarningNoticeAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<PriceWarningMessage> mData = new ArrayList<>();

    /**
     * Keeps the reference as given without notifying the RecyclerView. A null list would make
     * getItemCount throw, and the caller must request a redraw.
     */
    public void setData(List<PriceWarningMessage> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_price_warning_list, parent, false);

        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (position < 0 || position >= mData.size()) {
            return;
        }

        final PriceWarningMessage message = mData.get(position);
        // A null entry skips the bind, so a recycled holder keeps the previous message's text.
        if (message == null) {
            return;
        }

        holder.tvName.setText(message.getName());
        holder.tvType.setText(message.getType());
        holder.tvPrice.setText(message.getValue());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvType;
        TextView tvPrice;

        public ViewHolder(View view, boolean isBindView) {
            super(view);

            // Views are looked up only when isBindView is true; onCreateViewHolder always passes
            // true.
            if (isBindView) {
                tvName = view.findViewById(R.id.es_item_price_warning_tv_name);
                tvPrice = view.findViewById(R.id.es_item_price_warning_tv_price);
                tvType = view.findViewById(R.id.es_item_price_warning_tv_type);

            }
        }
    }
}
