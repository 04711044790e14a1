/*
 * A RecyclerView adapter shows the titles of a list of CrashData items and lets the user select
 * one by tapping its row. Each tap stores the row's position and redraws all rows, so only that
 * row gets the selected colour from the skin resources. getSelectItem reads the stored position
 * back. refreshDailyList sets it back to no selection without redrawing. setDailyList replaces the
 * list and redraws, and clear empties that same list.
 */
package com.zenbenia.ui.common.setting.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsDailyInfoAdapter extends RecyclerView.Adapter<EsDailyInfoAdapter.ViewHolder> {

    /**
     * The log files offered for upload (setDailyList); empty until a list is supplied, so the screen
     * shows its no-file label.
     */
    private List<CrashData> mDailyList = new ArrayList<>();

    private final Context mContext;

    /**
     * -1 means no row is selected, and getSelectItem returns null in that case.
     */
    private int mSelectPosition = -1;

    public EsDailyInfoAdapter(Context context) {
        mContext = context;
    }

    private CrashData getItem(int position) {
        // Positions past the end give null rather than throwing.
        return position < mDailyList.size() ? mDailyList.get(position) : null;
    }

    public void setDailyList(List<CrashData> dailyList) {
        // The list is stored by reference, not copied, so a later clear() empties the caller's
        // list object.
        mDailyList = dailyList;
        notifyDataSetChanged();
    }

    public void refreshDailyList() {
        // Only the index is reset. Rows keep their selected colour until something triggers a
        // redraw.
        mSelectPosition = -1;
    }

    public CrashData getSelectItem() {
        return mSelectPosition == -1 ? null : mDailyList.get(mSelectPosition);
    }

    public void clear() {
        mDailyList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EsDailyInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_daily_info, parent, false);
        return new EsDailyInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EsDailyInfoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // This guard and the null check below leave the row untouched when no item exists at this
        // position.
        if (position < getItemCount()) {
            final CrashData crashData = getItem(position);
            if (crashData != null) {
                holder.tv_content.setText(crashData.getTitle());
                holder.tv_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is bound and used as the index
                        // into mDailyList.
                        mSelectPosition = position;
                        // A full redraw is needed so the previously selected row also goes back to
                        // the normal colour.
                        notifyDataSetChanged();
                    }
                });

                if (position == mSelectPosition) {
                    // Colours come through SkinCompatResources so they follow the active skin.
                    // With mSelectPosition at 2, row 2 gets the selected colour and every other
                    // row gets the normal one.
                    holder.tv_content.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_upload_daily_selected_file));
                } else {
                    holder.tv_content.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_upload_daily_select_file));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDailyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout tv_ll;
        public TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The tap target is the row's main LinearLayout, so the whole row is clickable and not
            // just the text.
            tv_ll = itemView.findViewById(R.id.es_item_daily_info_ll_main);
            tv_content = itemView.findViewById(R.id.es_item_daily_info_tv_content);
        }
    }
}
