/*
 * Shows four columns of trade-table field keys (position, parOrder, order, match) side by side in
 * a RecyclerView, one key per cell, and lets the user pick which keys of each column are kept.
 * setOriginalData supplies the four key lists and caches their sizes, and setSaveData supplies the
 * four selected lists that the click handlers then edit in place. On each bind the row is first
 * reset, then each column fills its cell only if the row index lies inside that column's list.
 * Clicking a cell toggles its key in that column's selected list, up to ten keys per column, and
 * "contractNo" cells are greyed and cannot be clicked.
 */
package com.zenbenia.ui.common.setting.trade.tradeTableTitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsTradeTitleAdapter extends RecyclerView.Adapter<EsTradeTitleAdapter.ViewHolder> {

    /**
     * Cap on how many keys one selected list may hold; with 10 saved, clicking an unsaved cell
     * only shows a toast, while removing a key still works.
     */
    private static final int MAXSIZE = 10;
    /**
     * Key lists per column, indexed by row; the string at a row is both the cell's key and what
     * the saved lists are matched against.
     */
    private List<String> mPositionListData = new ArrayList<>();
    private List<String> mParOrderListData = new ArrayList<>();
    private List<String> mOrderListData = new ArrayList<>();
    private List<String> mMatchListData = new ArrayList<>();
    /**
     * Selected keys per column; after setSaveData these are the caller's own list objects, so
     * every toggle changes the caller's lists directly.
     */
    private List<String> mSavePositionData = new ArrayList<>();
    private List<String> mSaveParOrderData = new ArrayList<>();
    private List<String> mSaveOrderData = new ArrayList<>();
    private List<String> mSaveMatchData = new ArrayList<>();

    private Context mContext;
    /**
     * Sizes cached by setOriginalData; binding compares rows against these, so they go stale if a
     * key list is changed without calling setOriginalData again.
     */
    private int positionSize;
    private int parOrderSize;
    private int orderSize;
    private int matchSize;

    /**
     * The context supplies skin colours, title text and toasts for every cell.
     */
    EsTradeTitleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the references without copying; until this is called the fields hold empty lists, so
     * no cell shows as selected and the first toggles go to those internal lists.
     */
    public void setSaveData(List<String> positionData, List<String> parOrderData, List<String> orderData,
                            List<String> matchData) {
        mSavePositionData = positionData;
        mSaveParOrderData = parOrderData;
        mSaveOrderData = orderData;
        mSaveMatchData = matchData;
    }

    /**
     * Replaces the key lists and recaches their sizes; it does not notify the RecyclerView, so the
     * caller must do that after calling it.
     */
    public void setOriginalData (List<String> positionListData, List<String> parOrderListData,
                                 List<String> orderListData, List<String> matchListData) {
        mPositionListData = positionListData;
        mParOrderListData = parOrderListData;
        mOrderListData = orderListData;
        mMatchListData = matchListData;

        positionSize = mPositionListData.size();
        parOrderSize = mParOrderListData.size();
        orderSize = mOrderListData.size();
        matchSize = mMatchListData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.es_item_trade_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // A negative position is ignored, so nothing is reset or filled for it.
        if (viewHolder == null || position <= -1) {
            return;
        }

        // Reset must come first because holders are recycled: if a reused holder lands on a row
        // past the end of one column's list, that column's fill step returns early and would
        // otherwise leave the previous row's text, colour and click listener in place.
        updateDefaultUI(viewHolder);
        onDealPositionViewHolder(viewHolder, position);
        onDealParOrderViewHolder(viewHolder, position);
        onDealOrderViewHolder(viewHolder, position);
        onDealMatchViewHolder(viewHolder, position);
    }

    /**
     * Clears text, click listener and background on all four cells, so a column whose list is
     * shorter than the row index ends up as a blank cell that cannot be clicked.
     */
    private void updateDefaultUI(ViewHolder viewHolder) {
        viewHolder.mTvPosition.setText(null);
        viewHolder.mTvParOrder.setText(null);
        viewHolder.mTvOrder.setText(null);
        viewHolder.mTvMatch.setText(null);

        viewHolder.mTvPosition.setOnClickListener(null);
        viewHolder.mTvParOrder.setOnClickListener(null);
        viewHolder.mTvOrder.setOnClickListener(null);
        viewHolder.mTvMatch.setOnClickListener(null);

        viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));

        viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
    }

    /**
     * Fills the position cell; the other three columns repeat these steps with their own lists: a
     * range check, text from getTradeTitleString, the contractNo special case, a highlight from
     * the saved list, then a toggle listener.
     */
    private void onDealPositionViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Example: with 6 position keys and 9 order keys there are 9 rows, so rows 6 to 8 keep the
        // blank cell left by updateDefaultUI.
        if (position >= positionSize) {
            return;
        }

        final String positionStr = mPositionListData.get(position);
        viewHolder.mTvPosition.setText(EstarFieldTransformation.getTradeTitleString(mContext, positionStr));
        // The contractNo cell is greyed and has an unselected background, and the method returns
        // before a listener is attached, so that key can never be added to or removed from the
        // saved list here.
        if (positionStr.equals("contractNo")) {
            viewHolder.mTvPosition.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_setting_fragment_trade_position_uncheck));
            viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
            return;
        } else {
            // The normal text colour is set again because a recycled holder may still carry the
            // grey colour from a contractNo row.
            viewHolder.mTvPosition.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_app_update_activity_content));
        }

        // The highlight depends only on whether the key is in the saved list, not on where it sits
        // in that list.
        if (mSavePositionData.contains(positionStr)) {
            viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
        } else {
            viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        }

        viewHolder.mTvPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the live list size, since the list may have been replaced after this
                // bind; the key toggled is still the one captured at bind time.
                if (position >= mPositionListData.size()) {
                    return;
                }

                if (mSavePositionData.contains(positionStr)) {
                    mSavePositionData.remove(positionStr);
                    viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
                } else {
                    // Example: a saved list with 9 keys accepts one more and goes to 10; the next
                    // unsaved cell clicked in this column gets the toast and stays unselected.
                    if (mSavePositionData.size() < MAXSIZE) {
                        mSavePositionData.add(positionStr);
                        viewHolder.mTvPosition.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
                    } else {
                        ToastHelper.show(mContext, R.string.es_activity_trade_table_title_setting_max_value);
                    }
                }
            }
        });
    }

    /**
     * Same steps as the position column, using mParOrderListData, parOrderSize and
     * mSaveParOrderData.
     */
    private void onDealParOrderViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (position >= parOrderSize) {
            return;
        }

        final String parOrderStr = mParOrderListData.get(position);
        viewHolder.mTvParOrder.setText(EstarFieldTransformation.getTradeTitleString(mContext, parOrderStr));
        if (parOrderStr.equals("contractNo")) {
            viewHolder.mTvParOrder.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_setting_fragment_trade_position_uncheck));
            viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
            return;
        } else {
            viewHolder.mTvParOrder.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_app_update_activity_content));
        }

        if (mSaveParOrderData.contains(parOrderStr)) {
            viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
        } else {
            viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        }

        // Toggles parOrderStr in mSaveParOrderData under the same MAXSIZE cap, and updates only
        // this cell's background.
        viewHolder.mTvParOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mParOrderListData.size()) {
                    return;
                }

                if (mSaveParOrderData.contains(parOrderStr)) {
                    mSaveParOrderData.remove(parOrderStr);
                    viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
                } else {
                    if (mSaveParOrderData.size() < MAXSIZE) {
                        mSaveParOrderData.add(parOrderStr);
                        viewHolder.mTvParOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
                    } else {
                        ToastHelper.show(mContext, R.string.es_activity_trade_table_title_setting_max_value);
                    }
                }
            }
        });
    }

    /**
     * Same steps as the position column, using mOrderListData, orderSize and mSaveOrderData.
     */
    private void onDealOrderViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (position >= orderSize) {
            return;
        }

        final String orderStr = mOrderListData.get(position);
        viewHolder.mTvOrder.setText(EstarFieldTransformation.getTradeTitleString(mContext, orderStr));
        if (orderStr.equals("contractNo")) {
            viewHolder.mTvOrder.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_setting_fragment_trade_position_uncheck));
            viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
            return;
        } else {
            viewHolder.mTvOrder.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_app_update_activity_content));
        }

        if (mSaveOrderData.contains(orderStr)) {
            viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
        } else {
            viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        }

        // Toggles orderStr in mSaveOrderData under the same MAXSIZE cap, and updates only this
        // cell's background.
        viewHolder.mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mOrderListData.size()) {
                    return;
                }

                if (mSaveOrderData.contains(orderStr)) {
                    mSaveOrderData.remove(orderStr);
                    viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
                } else {
                    if (mSaveOrderData.size() < MAXSIZE) {
                        mSaveOrderData.add(orderStr);
                        viewHolder.mTvOrder.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
                    } else {
                        ToastHelper.show(mContext, R.string.es_activity_trade_table_title_setting_max_value);
                    }
                }
            }
        });
    }

    /**
     * Same steps as the position column, using mMatchListData, matchSize and mSaveMatchData.
     */
    private void onDealMatchViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (position >= matchSize) {
            return;
        }

        final String matchStr = mMatchListData.get(position);
        viewHolder.mTvMatch.setText(EstarFieldTransformation.getTradeTitleString(mContext, matchStr));
        if (matchStr.equals("contractNo")) {
            viewHolder.mTvMatch.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_setting_fragment_trade_position_uncheck));
            viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
            return;
        } else {
            viewHolder.mTvMatch.setTextColor(SkinCompatResources.getColor(mContext, R.color.es_app_update_activity_content));
        }

        if (mSaveMatchData.contains(matchStr)) {
            viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
        } else {
            viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
        }

        // Toggles matchStr in mSaveMatchData under the same MAXSIZE cap, and updates only this
        // cell's background.
        viewHolder.mTvMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mMatchListData.size()) {
                    return;
                }

                if (mSaveMatchData.contains(matchStr)) {
                    mSaveMatchData.remove(matchStr);
                    viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_no_select));
                } else {
                    if (mSaveMatchData.size() < MAXSIZE) {
                        mSaveMatchData.add(matchStr);
                        viewHolder.mTvMatch.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.es_quote_title_adapter_activity_select));
                    } else {
                        ToastHelper.show(mContext, R.string.es_activity_trade_table_title_setting_max_value);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the order list alone; for example, with 5 order keys and 8 match
        // keys, only the first 5 match keys get a row.
        return mOrderListData.size();
    }

    /**
     * Holds one row's four column cells; each cell is looked up once here and reused for every row
     * the holder is bound to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView mTvPosition;
        TextView mTvParOrder;
        TextView mTvOrder;
        TextView mTvMatch;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            mLinearLayout = itemView.findViewById(R.id.es_item_trade_title_ll);
            mTvPosition = itemView.findViewById(R.id.es_item_trade_title_tv_position);
            mTvParOrder = itemView.findViewById(R.id.es_item_trade_title_tv_parOrder);
            mTvOrder = itemView.findViewById(R.id.es_item_trade_title_tv_order);
            mTvMatch = itemView.findViewById(R.id.es_item_trade_title_tv_match);
        }
    }
}
