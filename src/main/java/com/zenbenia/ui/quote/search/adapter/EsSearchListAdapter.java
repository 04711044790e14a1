/*
 * Shows a list of contracts, one row each, with the contract name, the exchange name, a marker for
 * main contracts and an icon to add or remove the contract from favorites. The caller supplies the
 * list with setContractArrayList; until a non-null list is set the adapter reports zero items. On
 * each bind the row writes its position into the tags of its two clickable areas. A click on the
 * row body sends that position to the registered listener. A click on the favorite area toggles
 * the contract in the shared EsFavoriteListData instance and swaps the icon at once.
 */
package com.zenbenia.ui.quote.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;

public class EsSearchListAdapter
        extends RecyclerView.Adapter<EsSearchListAdapter.SearchViewHolder> {

    private ISearchListItemListener mISearchListItemListener;

    private ArrayList<Contract> mContractArrayList;

    /**
     * A null argument is ignored, so an earlier listener stays registered.
     */
    public void setISearchListItemListener(ISearchListItemListener ISearchListItemListener) {
        if (ISearchListItemListener != null) {
            this.mISearchListItemListener = ISearchListItemListener;
        }
    }

    /**
     * A null list is ignored; a non-null list is kept by reference, so the adapter reads later
     * changes made to it through the same object.
     */
    public void setContractArrayList(ArrayList<Contract> arrayList) {
        if (arrayList != null) {
            mContractArrayList = arrayList;
        }
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_search_item_list_search,
                parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final Contract currContract = mContractArrayList.get(position);
        // The holder reads the contract itself from the adapter's list at this position.
        holder.setContractInfo(position);
    }

    @Override
    public int getItemCount() {
        return mContractArrayList == null ? 0 : mContractArrayList.size();
    }

    /**
     * Non-static so the holder can read the adapter's list and listener directly.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mContractNo;
        private TextView mMainNotice;
        private TextView mExchangeName;
        private EsIconTextView mImageView;
        private LinearLayout mLlAdd;
        private RelativeLayout mRlMain;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            init();
        }

        /**
         * For a contract at position 3, both tags become 3, and the icon shows the add glyph
         * unless the favorites store already holds the contract.
         */
        private void setContractInfo(int position) {
            Contract contract = mContractArrayList.get(position);
            String contractNo = contract.getContractName();
            String exchangeNo = contract.getCommodity().getExchange().getExchangeName();
            mContractNo.setText(contractNo);
            mExchangeName.setText(exchangeNo);

            // Holders are recycled, so the tags must be rewritten on every bind, or a click would
            // act on the row the holder showed before.
            mLlAdd.setTag(position); // 设置Tag
            mRlMain.setTag(position); // 设置Tag

            if (contract.isMain()) {
                mMainNotice.setVisibility(View.VISIBLE);
            } else {
                mMainNotice.setVisibility(View.GONE);
            }

            if (!EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
                mImageView.setText(R.string.es_icon_search_favorite_add);
            } else {
                mImageView.setText(R.string.es_icon_search_favorite_delete);
            }
        }

        /**
         * Runs once per holder from the constructor, so listeners are attached once and find the
         * current row through the tag at click time.
         */
        private void init() {
            mContractNo = itemView.findViewById(R.id.tv_search_contractNo);
            mMainNotice = itemView.findViewById(R.id.tv_quote_main_notice);
            mExchangeName = itemView.findViewById(R.id.tv_search_exchangeName);
            mImageView = itemView.findViewById(R.id.ib_search_favorite);

            mLlAdd = itemView.findViewById(R.id.es_search_activity_search_ll_add);
            mRlMain = itemView.findViewById(R.id.rl_search_main);

            mRlMain.setOnClickListener(this); // 使用 ViewHolder 实现的接口 View.OnClickListener()

            mLlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set during binding, which comes before the row is shown and can
                    // be clicked.
                    int position = (Integer)v.getTag(); // 获取当前被点击的ItemView的position

                    // If the list was replaced by a shorter one after binding, a stale position
                    // fails this check and the click does nothing.
                    if (position < mContractArrayList.size()) {
                        Contract contract = mContractArrayList.get(position);
                        if (EsFavoriteListData
                                .getInstance()
                                .isFavoriteContract(contract)) {
                            EsFavoriteListData
                                    .getInstance()
                                    .removeFavoriteContract(contract);

                            // Only this row's icon is updated; the adapter is not notified.
                            mImageView.setText(R.string.es_icon_search_favorite_add);
                        } else {
                            EsFavoriteListData
                                    .getInstance()
                                    .addFavoriteContract(contract);

                            mImageView.setText(R.string.es_icon_search_favorite_delete);
                        }
                    }
                }
            });
        }

        /**
         * Clicks on the row body are dropped when no listener is registered.
         */
        @Override
        public void onClick(View v) {
            if (mISearchListItemListener != null) {
                mISearchListItemListener.onClick(v, (Integer)v.getTag());
            }
        }
    }

    /**
     * item click listener
     */
    public interface ISearchListItemListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
