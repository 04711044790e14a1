/*
 * Shows a list of commodity names, one text row each, and passes the tapped name to a listener.
 * The caller supplies the list with setData and the callback with setListener. The RecyclerView
 * then calls getItemCount, onCreateViewHolder and onBindViewHolder, and each bound row's click
 * handler calls the listener with that row's name.
 */
package com.zenbenia.ui.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

public class EsCommodityChooseAdapter extends RecyclerView.Adapter<EsCommodityChooseAdapter.ViewHolder> {

    private List<String> mData;
    private ICommodityChooseListener mListener;

    /**
     * Stores the list reference as given and does not notify the RecyclerView. getItemCount reads
     * it directly, so it must be non-null before the list is laid out, and the caller must trigger
     * the refresh.
     */
    public void setData(List<String> data) {
        this.mData = data;
    }

    public void setListener(ICommodityChooseListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_commodity_choose_list, parent, false);

        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (position < 0 || position >= mData.size()) {
            return;
        }

        final String commodityName = mData.get(position);
        // A null or empty name skips the bind, so a recycled holder keeps the text and click
        // handler from its earlier row.
        if (TextUtils.isEmpty(commodityName)) {
            return;
        }

        holder.tvCommodity.setText(commodityName);
        holder.tvCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it must be set before any row is tapped.
                mListener.clickCommodity(commodityName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCommodity;

        public ViewHolder(View view, boolean isBindView) {
            super(view);

            if (isBindView) {
                tvCommodity = view.findViewById(R.id.es_item_commodity_choose_value);
            }
        }
    }

    public interface ICommodityChooseListener {

        void clickCommodity(String commodityName);
    }
}
