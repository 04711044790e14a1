/*
 * Renders a list of strings as dialog rows, styling one row as selected and optionally marking it
 * with a check icon. defItem holds the selected index; setDefSelect changes it and redraws every
 * row, while setDataList and the three flag setters only change state that is read on the next
 * bind. onBindViewHolder sets each row's text, style, check area and last-row layout. It then
 * wires the row and its check area to OnItemListener.onClick and onDeleteItem with the bound
 * position.
 */
package com.zenbenia.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsAutoMarqueeTextView;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.List;

public class EsNewCustomListDialogAdapter extends RecyclerView.Adapter<EsNewCustomListDialogAdapter.ViewHolder> {

    /**
     * Index of the selected row. It starts at 0, so the first row is styled as selected until
     * setDefSelect changes it.
     */
    public int defItem = 0;
    private OnItemListener onItemListener;
    private Context mContext;
    private List<String> mDataList;
    /**
     * The three flags act only together: if any is true, onBindViewHolder shows the check area on
     * the selected row and hides it on the others.
     */
    private boolean mIsNeedConfirm = false;
    private boolean mIsShowPrice = false;
    private boolean mIsSwitchAccount = false;

    public EsNewCustomListDialogAdapter(Context context, List<String> listName) {

        this.mContext = context;
        this.mDataList = listName;
    }

    /**
     * A null list is ignored and the previous list stays; no refresh is posted here.
     */
    public void setDataList(List<String> dataList) {

        if (dataList != null) {
            this.mDataList = dataList;
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDefSelect(int defItem) {

        this.defItem = defItem;
        notifyDataSetChanged();
    }

    public void setIsNeedConfirm(boolean isNeedConfirm) {

        mIsNeedConfirm = isNeedConfirm;
    }

    public void setIsShowprice(boolean isShowPrice) {

        mIsShowPrice = isShowPrice;
    }

    public void setIsSwitchAccount(boolean isSwitchAccount) {

        mIsSwitchAccount = isSwitchAccount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View items = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_item_new_custom_list, parent, false);

        return new ViewHolder(items, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (position < getItemCount()) {

            // The last row drops its divider, gets a fixed height from R.dimen.y100 and shows the
            // fill view. Other rows get back the divider, layout params and fill view state the
            // holder was inflated with.
            if (position == getItemCount() - 1) {
                holder.mDivideLine.setVisibility(View.GONE);
                RelativeLayout.LayoutParams itemRL =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                mContext.getResources().getDimensionPixelSize(R.dimen.y100));

                holder.itemView.setLayoutParams(itemRL);
                holder.mFillView.setVisibility(View.VISIBLE);
            } else {
                holder.mDivideLine.setVisibility(holder.mDefaultDivideVisibility);
                // The saved params are copied rather than reused, so a holder that was once last
                // loses the fixed y100 height. For example, with 3 items, a holder bound at
                // position 2 and later at position 0 gets its inflated params back.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(holder.mDefaultParams));
                holder.mFillView.setVisibility(holder.mDefaultFillVisibility);
            }

            final String item = getItem(position);
            if (item != null) {
                holder.tv_content.setText(item);

                // A row uses the login style when it is the selected index or its text contains
                // the logged-in string, so several rows can share that style. For example, with
                // defItem 1, row 1 uses it, and row 0 does too only if its text holds that string.
                if (defItem == position || item.contains(mContext.getString(R.string.es_view_account_has_logged_in))) {

                    holder.tv_content.setTextAppearance(mContext, R.style.es_newCustom_listDialog_adapter_text_view_login);
                } else {

                    holder.tv_content.setTextAppearance(mContext, R.style.es_newCustom_listDialog_adapter_text_view_logout);
                }

                // When all three flags are false, rl_check visibility is not touched here and
                // stays as inflated or as set by this holder's earlier bind.
                if (mIsNeedConfirm || mIsShowPrice || mIsSwitchAccount) {
                    if (defItem == position) {
                        holder.mItvCheck.setText(R.string.es_icon_check);
                        holder.mItvCheck.setTextColor(mContext.getResources().getColor(R.color.es_text_dialog_content_choosed));
                        holder.rl_check.setVisibility(View.VISIBLE);

                    } else {
                        holder.rl_check.setVisibility(View.GONE);
                    }
                }
            }

            // Both handlers capture the position and item from this bind and call onItemListener
            // at click time, so the listener must be set before any tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onClick(v, position, item);
                }
            });

            holder.rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemListener.onDeleteItem(v, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Returns null for an index at or past the end instead of throwing. mDataList must be non-null
     * here, and a negative index still throws from List.get.
     */
    public String getItem(int position) {
        if (position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mFillView;
        View mDivideLine;
        EsAutoMarqueeTextView tv_content;
        EsIconTextView mItvCheck;
        RelativeLayout rl_check;
        /**
         * Snapshot of the inflated state, which onBindViewHolder restores on non-last rows after a
         * holder was bound as the last row.
         */
        private RecyclerView.LayoutParams mDefaultParams;
        private int mDefaultDivideVisibility;
        private int mDefaultFillVisibility;

        public ViewHolder(View itemView, boolean isBindView) {
            super(itemView);
            if (isBindView) {
                tv_content = (EsAutoMarqueeTextView) itemView.findViewById(R.id.item_new_custom_list_tv_content);
                rl_check = (RelativeLayout) itemView.findViewById(R.id.es_item_bank_list_rl_check);
                mDivideLine = itemView.findViewById(R.id.item_new_custom_list_divide_line);
                mFillView = itemView.findViewById(R.id.item_new_custom_list_fill);
                mItvCheck = (EsIconTextView) itemView.findViewById(R.id.es_item_bank_list_etv_check);
                // The cast relies on inflate with the RecyclerView as parent giving the item
                // RecyclerView.LayoutParams. The copy keeps this snapshot apart from the params
                // later set on itemView.
                mDefaultParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) itemView.getLayoutParams());
                mDefaultDivideVisibility = mDivideLine.getVisibility();
                mDefaultFillVisibility = mFillView.getVisibility();
            }
        }
    }

    public interface OnItemListener {

        void onClick(View view, int position, String item);

        void onDeleteItem(View view, int position);
    }

}
