/*
 * Draws commodity bars sized by total turnover. setData looks up a FundsBetData for each commodity
 * number, drops the ones not found and records the largest absolute turnover in mMax.
 * onBindViewHolder then scales each bar against that maximum within mChartHeight, colours it by
 * sign, and forwards taps with the commodity number to the registered listener. setData has to run
 * before binding, because mMax is set only there.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

public class EsFundsCommodityAdapter extends RecyclerView.Adapter<EsFundsCommodityAdapter.BaseViewHolder> {
    /**
     * Rebuilt in place by setData; getItemCount reads its size.
     */
    List<FundsBetData> DataList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private double mMax;
    private int mWidth;
    private float mChartHeight;

    public EsFundsCommodityAdapter(Context context) {
        mContext = context;
        // Each item is one sixth of the screen width in pixels, e.g. a 1080 px wide screen gives
        // 180 px items; onBindViewHolder applies the width only when it is positive.
        mWidth = mContext.getResources().getDisplayMetrics().widthPixels / 6;
        mChartHeight = mContext.getResources().getDimension(R.dimen.x270);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_funds_commodity_item, parent, false);

        BaseViewHolder holder = new BaseViewHolder(view);

        return holder;
    }


    public void setData(List<String> DataList) {
        // A null or empty list returns early and keeps the previous items and maximum.
        if (DataList == null || DataList.size() == 0) {
            return;
        }
        this.DataList.clear();
        double iMax = 0;
        for (String CommodityNo : DataList) {
            FundsBetData Data = EsDataApi.getFundsBetData(CommodityNo);
            if (Data == null) {
                continue;
            }
            // The maximum is taken over absolute values so positive and negative turnovers share
            // one scale, e.g. turnovers 120 and -300 give mMax 300.
            iMax = Math.max(Math.abs(Data.getTotalTurnOver()), iMax);
            this.DataList.add(Data);
        }
        mMax = iMax;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (mWidth > 0) {
            holder.setChartWidth(mWidth);
        }

        FundsBetData data = DataList.get(position);

        holder.NumView.setText(data.getTotalTurnOverString(mContext));
        holder.NameView.setText(data.getCommodityName());
        double turnOver = data.getTotalTurnOver();
        // Height is |turnOver| / mMax of mChartHeight, truncated; e.g. -150 with mMax 300 and a
        // 270 px chart gives 135 px. When every turnover is 0, 0/0 is NaN, which casts to 0, and
        // the minimum below keeps a 1 px bar.
        int height = (int) (Math.abs(turnOver) / mMax * mChartHeight);
        if (height == 0) {
            height = 1;
        }
        holder.setChart(mContext, turnOver, height);
        // The number from getCommodityNo('Z') is captured at bind time, and taps are ignored while
        // no listener is set.
        final String commodityNo = data.getCommodityNo('Z');

        holder.ItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickItem(view, commodityNo);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return DataList.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        View ItemView;
        TextView NumView, NameView;
        View ChartView;

        public BaseViewHolder(final View view) {
            super(view);
            ItemView = view;
            NameView = view.findViewById(R.id.es_funds_commodity_name);
            ChartView = view.findViewById(R.id.es_funds_commodity_chart);
            NumView = view.findViewById(R.id.es_funds_commodity_num);
        }

        /**
         * Negative turnover paints the bar in the down colour, and zero or positive turnover in
         * the up colour. The height is written through the view's existing layout params.
         */
        public void setChart(Context context, double turnOver, int height) {
            if (turnOver < 0) {
                ChartView.setBackgroundColor(ContextCompat.getColor(context, R.color.es_priceDownColor));
            } else {
                ChartView.setBackgroundColor(ContextCompat.getColor(context, R.color.es_priceUpColor));
            }
            ViewGroup.LayoutParams params = ChartView.getLayoutParams();
            params.height = height;
            ChartView.setLayoutParams(params);

        }

        /**
         * Rewrites only the width on the item root's existing layout params.
         */
        public void setChartWidth(int width) {
            ViewGroup.LayoutParams params = ItemView.getLayoutParams();
            params.width = width;
            ItemView.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {
        void onClickItem(View view, String Contract);
    }
}
