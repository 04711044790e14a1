package com.zenbenia.ui.common.setting.quote.kline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

/**
 * Rows of technical index names; EsIndexConfigAdapter adds the on/off state and the taps.
 */
public class EsTechnicalIndexAdapter extends RecyclerView.Adapter<EsTechnicalIndexAdapter.ViewHolder> {

    /**
     * These are protected so EsIndexConfigAdapter can read the context and names.
     */
    protected Context mContext;
    protected List<String> mDataList;

    public EsTechnicalIndexAdapter(Context context, List<String> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated from mContext, not the parent's context, so it takes the theme of
        // the context passed in.
        View view = LayoutInflater.from(mContext).inflate(R.layout.es_item_technical_index, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_technical_index_name.setText(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return mDataList == null ? 0 : mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public TextView tv_technical_index_name;
        /**
         * ll_main and mDivideLine are left as inflated here. They are public for subclasses.
         */
        public View mDivideLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.es_item_technical_index_ll_main);
            tv_technical_index_name = itemView.findViewById(R.id.es_item_technical_index_tv_name);
            mDivideLine = itemView.findViewById(R.id.es_item_technical_index_divide_line);
        }
    }
}
