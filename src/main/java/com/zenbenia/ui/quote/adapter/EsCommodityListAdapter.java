/*
 * Lists commodity names, one row per name, and reports taps through a listener. The list is held
 * by reference, and updateCommodityName re-binds every row. Each row stores its position as its
 * tag, since the click callback only receives the View.
 */
package com.zenbenia.ui.quote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

public class EsCommodityListAdapter extends RecyclerView.Adapter<EsCommodityListAdapter.ViewHolder> {


    private List<String> mCommodityNameList;

    private OnCommodityItemClickListener mCommodityClickListener;

    public void setOnCommodityItemClickListener(OnCommodityItemClickListener listener) {
        mCommodityClickListener = listener;
    }

    /**
     * Stores the reference without copying it or notifying the adapter, so call
     * updateCommodityName afterwards.
     */
    public void setCommodityNameList(List<String> data) {
        mCommodityNameList = data;
    }

    public void updateCommodityName(){
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_quote_item_list_quote_commodity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mCommodityName.setText(mCommodityNameList.get(position));
        // The tag is an Integer position, and click handlers read it back from the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mCommodityNameList == null ? 0 : mCommodityNameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mCommodityName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mCommodityName = itemView.findViewById(R.id.tv_commodity_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mCommodityClickListener != null) {
                mCommodityClickListener.onCommodityItemClick(view);
            }
        }
    }

    public interface OnCommodityItemClickListener {
        void onCommodityItemClick(View view);
    }
}
