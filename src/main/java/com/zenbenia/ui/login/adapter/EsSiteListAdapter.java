/*
 * Shows a plain list of site names, one text row each, and passes a tap on a row's text to an
 * optional listener along with the row's position.
 */
package com.zenbenia.ui.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.List;

public class EsSiteListAdapter extends RecyclerView.Adapter<EsSiteListAdapter.ViewHolder> {
    private List<String> mSiteNameList;
    private OnItemClickListener mItemListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_login_item_list_site
                , parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTextView.setText(mSiteNameList.get(position));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setSiteNameList is called.
        return mSiteNameList == null ? 0 : mSiteNameList.size();
    }

    /**
     * Stores the reference only; the caller has to notify the adapter for the new names to appear.
     */
    public void setSiteNameList(List<String> siteNameList) {
        mSiteNameList = siteNameList;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        mItemListener = itemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_site_name);
            // Only the text view takes clicks, so a tap elsewhere in the item does nothing.
            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemListener != null) {
                // getLayoutPosition gives the row's index as laid out now, which the caller uses
                // to look up the name in its own list.
                mItemListener.OnClick(view, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void OnClick(View view, int position);
    }
}
