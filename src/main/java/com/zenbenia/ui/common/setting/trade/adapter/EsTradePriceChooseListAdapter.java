/*
 * Shows a single-choice list of price type names, with a check icon on the chosen row. A tap hides
 * the check on every holder recorded in mViewHolders, shows it on the tapped row and calls the
 * listener without arguments. Callers then read the choice through getCheckedPosition. The row
 * list is the caller's own List, which clear empties in place.
 */
package com.zenbenia.ui.common.setting.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.data.EsTradePriceTypeInfo;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsTradePriceChooseListAdapter extends RecyclerView.Adapter<EsTradePriceChooseListAdapter.ViewHolder> {
    private Context mContext ;
    private List<EsTradePriceTypeInfo> mDataList;
    /**
     * Starts from the constructor argument and afterwards changes only when a row is tapped.
     */
    private int mCheckedPosition;
    /**
     * Holds each holder that has been bound, added once, so a tap can hide the old check without a
     * full rebind.
     */
    private List<ViewHolder> mViewHolders = new ArrayList<>() ;
    private OnItemSelected mLister ;

    public EsTradePriceChooseListAdapter(Context context, List<EsTradePriceTypeInfo> data ,int position) {
        this.mContext = context;
        this.mDataList = data;
        this.mCheckedPosition = position ;
    }

    /**
     * Clears the same list object the caller passed in, so the caller sees it emptied too.
     */
    public void clear(){
        mDataList.clear() ;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.es_item_choose_defaule_price ,viewGroup ,false);
        ViewHolder holder = new ViewHolder(view ,true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (position < getItemCount()) {
            final EsTradePriceTypeInfo info = getItem(position);
            if (info != null) {
                String priceType = info.getPriceTypeName();
                // Shows the check only on the checked row and hides it on every other row.
                if (position == mCheckedPosition) {
                    viewHolder.etv_check.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.etv_check.setVisibility(View.GONE);
                }
                if (!mViewHolders.contains(viewHolder)) {
                    mViewHolders.add(viewHolder);
                }
                viewHolder.tv_price_type.setText(priceType);
                // The listener is replaced on each bind and captures the position of that bind,
                // which is the value it stores in mCheckedPosition.
                viewHolder.rl_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the check on every recorded holder because the old checked row
                        // cannot be found from the new position alone.
                        for (int i=0;i< mViewHolders.size() ;i++){
                            mViewHolders.get(i).etv_check.setVisibility(View.GONE);
                        }
                        mCheckedPosition = position ;
                        viewHolder.etv_check.setVisibility(View.VISIBLE);
                        // The listener gets no position and must call getCheckedPosition to learn
                        // the choice.
                        if(mLister != null){
                            mLister.onItemSelected();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public EsTradePriceTypeInfo getItem(int i){
        if (i < mDataList.size()) {
            return mDataList.get(i);
        } else {
            return null;
        }
    }

    /**
     * Index of the chosen row, either the constructor value or the last tapped row.
     */
    public int getCheckedPosition(){
        return mCheckedPosition ;
    }

    public void setOnItemSelected(OnItemSelected lister){
        mLister = lister ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price_type;
        RelativeLayout rl_main;
        EsIconTextView etv_check;

        /**
         * Child views are looked up only when ze is true, which is the value onCreateViewHolder
         * passes.
         */
        public ViewHolder(View v, boolean ze) {
            super(v);
            if (ze) {
                tv_price_type = (TextView) v.findViewById(R.id.es_item_choose_default_price_tv_price_type);
                rl_main = (RelativeLayout) v.findViewById(R.id.es_item_choose_default_rl_main);
                etv_check = (EsIconTextView) v.findViewById(R.id.es_item_choose_default_price_tv_check);
            }
        }
    }

    public interface OnItemSelected{
        void onItemSelected();
    }
}
