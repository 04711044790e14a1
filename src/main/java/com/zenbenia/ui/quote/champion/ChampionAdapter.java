/*
 * Binds a list of ChampionPosition rows into a RecyclerView, showing each row's member name,
 * quantity and change, with the change coloured by its sign. The first three rows carry a rank
 * badge image. The last row is drawn in bold with its icon hidden, and this bind attaches no click
 * handler to it. Taps on any other row's icon go, with that row's position, to the OnItemClick
 * passed to setItemClick, which must be set before a tap because it is called without a null
 * check.
 */
package com.zenbenia.ui.quote.champion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class ChampionAdapter extends RecyclerView.Adapter<ChampionAdapter.ViewHolder> {

    private List<ChampionPosition> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClick mItemClick;

    public ChampionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged for
     * rows to redraw, and a null list would make getItemCount throw.
     */
    public void setData(List<ChampionPosition> data) {
        mData = data;
    }

    public interface OnItemClick {
        void clickChampionItem(int index);
    }

    public void setItemClick(OnItemClick itemClick) {
        mItemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.es_item_champion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against positions outside the current list, such as after the list is swapped
        // before the adapter is notified.
        if (position < 0 || position >= mData.size()) {
            return;
        }

        ChampionPosition championPosition = mData.get(position);
        // A null entry returns early, leaving the recycled row showing its previous content.
        if (championPosition == null) {
            return;
        }

        // Positions 0 to 2 get badges es_no1 to es_no3; every other row sets GONE so a badge left
        // on a recycled top row does not remain.
        if (position == 0) {
            holder.ivNo.setVisibility(View.VISIBLE);
            holder.ivNo.setImageResource(R.drawable.es_no1);
        } else if (position == 1) {
            holder.ivNo.setVisibility(View.VISIBLE);
            holder.ivNo.setImageResource(R.drawable.es_no2);
        } else if (position == 2) {
            holder.ivNo.setVisibility(View.VISIBLE);
            holder.ivNo.setImageResource(R.drawable.es_no3);
        } else {
            holder.ivNo.setVisibility(View.GONE);
        }

        holder.tvName.setText(championPosition.getMember());

        holder.tvChange.setText(String.valueOf(championPosition.getChg()));
        holder.tvPosition.setText(String.valueOf(championPosition.getQty()));

        // Only a strictly positive change uses the up colour; zero and negatives use the down
        // colour, e.g. a change of 0 is shown in the down colour.
        if (championPosition.getChg() > 0) {
            holder.tvChange.setTextColor(
                    mContext.getResources().getColor(R.color.es_priceUpColor));
        } else {
            holder.tvChange.setTextColor(
                    mContext.getResources().getColor(R.color.es_priceDownColor));
        }

        // Both branches reset visibility and bold state because holders are reused; INVISIBLE
        // keeps the icon's layout space instead of collapsing it.
        if (position == mData.size() - 1) {
            holder.etvPic.setVisibility(View.INVISIBLE);
            holder.tvName.getPaint().setFakeBoldText(true);
            holder.tvPosition.getPaint().setFakeBoldText(true);
            holder.tvChange.getPaint().setFakeBoldText(true);
        } else {
            holder.etvPic.setVisibility(View.VISIBLE);
            holder.tvName.getPaint().setFakeBoldText(false);
            holder.tvPosition.getPaint().setFakeBoldText(false);
            holder.tvChange.getPaint().setFakeBoldText(false);

            holder.etvPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    mItemClick.clickChampionItem(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvPosition;
        private final TextView tvChange;
        private final EsIconTextView etvPic;
        private final ImageView ivNo;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.es_item_champion_company_name);
            tvPosition = itemView.findViewById(R.id.es_item_champion_position);
            tvChange = itemView.findViewById(R.id.es_item_champion_change);
            etvPic = itemView.findViewById(R.id.es_item_champion_pic);
            ivNo = itemView.findViewById(R.id.es_item_champion_iv_no);
        }
    }
}
