/*
 * Shows a list of option strategies, each row with an icon, a name and an introduction read from
 * an EsOpTactic. The list passed to the constructor is held by reference, and getItemCount reads
 * its size on each call. Binding only sets the row's image and text, with no click handling.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.EsOpTactic;

import java.util.List;

public class EsTacticListAdapter extends RecyclerView.Adapter<EsTacticListAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<EsOpTactic> mOpTacticList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public EsTacticListAdapter(Context context, List<EsOpTactic> opTacticList,
                               OnItemClickListener onItemClickListener) {
        mOpTacticList = opTacticList;
        mOnItemClickListener = onItemClickListener;
        mContext = context;
    }

    /**
     * This constructor leaves mOnItemClickListener null.
     */
    public EsTacticListAdapter(Context context, List<EsOpTactic> opTacticList) {
        mOpTacticList = opTacticList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_quote_es_item_tactic_list_option, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Positions past the end are skipped; a null entry in the list leaves the row's previous
        // content in place.
        if (position >= getItemCount()) {
            return;
        }

        EsOpTactic opTactic = mOpTacticList.get(position);
        if (opTactic == null) {
            return;
        }

        String tacticName = opTactic.getTacticName();
        // A drawable resource id, passed straight to setImageResource.
        int tacticIcon = opTactic.getTacticIcon();
        String introduction = opTactic.getIntroduction();

        viewHolder.iv_strategy_logo.setImageResource(tacticIcon);
        viewHolder.tv_strategy_name.setText(tacticName);
        viewHolder.tv_strategy_description.setText(introduction);
    }

    @Override
    public int getItemCount() {
        return mOpTacticList.size();
    }

    /**
     * Looks up the icon, name and description views once, when the row view is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_strategy_logo;
        TextView tv_strategy_name;
        TextView tv_strategy_description;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_strategy_logo = (ImageView) itemView.findViewById(R.id
                    .es_tatic_detail_dialog_iv_strategy_type);
            tv_strategy_name = (TextView) itemView.findViewById(R.id
                    .es_tatic_detail_dialog_tv_strategy_name);
            tv_strategy_description = (TextView) itemView.findViewById(R.id
                    .es_tatic_detail_dialog_tv_strategy_type_description);
        }
    }

    /**
     * Callback with the tapped view and the row position.
     */
    public interface OnItemClickListener {
        void onClickInCallContract(View view, int position);
    }
}
