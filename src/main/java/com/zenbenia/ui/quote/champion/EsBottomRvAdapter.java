/*
 * Shows a list of string choices inside a popup. Each row displays its text and is marked selected
 * when its position equals the index from setSelectedIndex. A tap marks the row, reports its
 * position and dismisses the popup. Divider lines alternate by position parity. setItemClick must
 * be called before any tap because the click handler uses the stored popup and listener without
 * null checks, and neither setData nor setSelectedIndex notifies the adapter.
 */
package com.zenbenia.ui.quote.champion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.popupwindow.BottomRecyclerviewPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class EsBottomRvAdapter extends RecyclerView.Adapter<EsBottomRvAdapter.ViewHolder> {

    private List<String> mData = new ArrayList<>();
    public BottomRecyclerviewPopupWindow.onItemClick mOnItemClick;
    private PopupWindow mPopupWindow;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int mSelected = -1;

    public void setData(List<String> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.es_item_bottom_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }

        holder.tvValue.setText(mData.get(position));

        // Selection is set both ways because recycled holders keep their last state.
        if (position == mSelected) {
            holder.tvValue.setSelected(true);
        } else {
            holder.tvValue.setSelected(false);
        }

        holder.tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSelected is not changed here; later binds highlight whatever setSelectedIndex
                // last stored.
                holder.tvValue.setSelected(true);
                mOnItemClick.onClickItem(position);
                // The listener runs before the popup is dismissed.
                mPopupWindow.dismiss();
            }
        });

        // Even positions show only the right divider and odd ones only the left, e.g. position 0
        // shows the right line and position 1 the left.
        if (position % 2 == 0) {
            holder.dividelineLeft.setVisibility(View.INVISIBLE);
            holder.dividelineRight.setVisibility(View.VISIBLE);
        } else {
            holder.dividelineLeft.setVisibility(View.VISIBLE);
            holder.dividelineRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvValue;
        private View dividelineLeft;
        private View dividelineRight;

        public ViewHolder(View itemView) {
            super(itemView);

            tvValue = itemView.findViewById(R.id.es_item_bottom_choose);
            dividelineLeft = itemView.findViewById(R.id.es_item_bottom_divide_line_left);
            dividelineRight = itemView.findViewById(R.id.es_item_bottom_divide_line_right);
        }
    }

    public void setItemClick(PopupWindow popupWindow, BottomRecyclerviewPopupWindow.onItemClick
            itemClick) {
        mPopupWindow = popupWindow;
        this.mOnItemClick = itemClick;
    }

    public void setSelectedIndex(int index) {
        mSelected = index;
    }
}
