/*
 * Lists position rows for a RecyclerView. Each row shows a name built from the commodity name plus
 * the digits of the row's code, the quantity, and the change colored by its sign. Type 3 rows use
 * a neutral color and hide the icon. For other types, tapping the icon reports the row's position
 * to the OnItemClick callback. setData only swaps the stored list, so the caller must notify the
 * adapter to redraw.
 */
package com.zenbenia.ui.quote.champion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class PositionStructAdapter extends RecyclerView.Adapter<PositionStructAdapter.ViewHolder> {

    /**
     * Starts empty so that getItemCount returns 0 before any setData call.
     */
    private List<ChampionPositionStruct> mData = new ArrayList<>();
    private int mType;
    private String mCommodityName;
    private Context mContext;
    private OnItemClick mItemClick;

    public PositionStructAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    /**
     * Keeps a reference to the given list rather than a copy, along with the type and the
     * commodity name used for every row.
     */
    public void setData(List<ChampionPositionStruct> positionStructs, int type, String commodityName) {
        mData = positionStructs;
        mType = type;
        mCommodityName = commodityName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_position_struct,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions outside the list leave the holder's previous contents untouched.
        if (position >= 0 && position < mData.size()) {
            ChampionPositionStruct championPositionStruct = mData.get(position);
            // A commodity name "Gold" and code "AB2405" display as "Gold2405".
            holder.tvName.setText(mCommodityName + getNum(championPositionStruct.getCode()));
            holder.tvPosition.setText(String.valueOf(championPositionStruct.getQty()));
            int chg = championPositionStruct.getChg();
            holder.tvChange.setText(String.valueOf(chg));
            // Type 3 rows ignore the sign of the change and get no click listener on the hidden
            // icon.
            if (mType == 3) {
                holder.tvChange.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_mainTextColor));
                holder.itvPic.setVisibility(View.GONE);
            } else {
                // Above zero, below zero and zero each take their own skin color resource.
                if (chg > 0) {
                    holder.tvChange.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_price_up_green));
                } else if (chg < 0) {
                    holder.tvChange.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_price_down_green));
                } else {
                    holder.tvChange.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_mainTextColor));
                }
                holder.itvPic.setVisibility(View.VISIBLE);
                // A new listener is set on each bind; it reports the position captured at bind
                // time and needs setItemClick to have been called first.
                holder.itvPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClick.clickPositionStructItem(position);
                    }
                });
            }
        }
    }

    /**
     * Keeps only the ASCII digits, in order. Null, empty or digit-free input gives an empty
     * string.
     */
    private String getNum(String contract) {
        if (TextUtils.isEmpty(contract)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char[] chars = contract.toCharArray();
        for (char c : chars) {
            if (c >= '0' && c <= '9') {
                result.append(c);
            }
        }
        return result.toString();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvPosition;
        private final TextView tvChange;
        private final EsIconTextView itvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.es_item_position_struct_contract_name);
            tvPosition = (TextView) itemView.findViewById(R.id.es_item_position_struct_qty);
            tvChange = (TextView) itemView.findViewById(R.id.es_item_position_struct_change);
            itvPic = (EsIconTextView) itemView.findViewById(R.id.es_item_position_struct_pic);
        }
    }

    /**
     * Receives the adapter position of the row whose icon was tapped.
     */
    public interface OnItemClick {
        void clickPositionStructItem(int pos);
    }
}
