/*
 * Shows a vertical list of contract reference fields, each row pairing a title string resource
 * with a text value. setContract chooses one of two title sets by testing whether the commodity
 * number contains "|O|", and installs a new adapter. setQtyContractData then fills the values in
 * the matching order, and update asks the adapter to rebind. Rows pair titles and values purely by
 * index, and the row count follows the title list. setContract has to run before update, because
 * the adapter is created only there.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.ui.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class EsKLineF10View extends RecyclerView {
    private static final String TAG = "EsKLineF10View";
    private F10Adapter mAdapter;
    /**
     * Title string resource ids; its size is the adapter's row count.
     */
    private ArrayList<Integer> mTitleList;
    /**
     * Row values by index; they must stay in the same order as mTitleList for titles and values to
     * line up.
     */
    private ArrayList<String> mF10DataList;
    /**
     * Kept so setQtyContractData applies the same "|O|" test and picks the value order that
     * matches the titles.
     */
    private Contract mContract;

    public EsKLineF10View(Context context) {
        super(context);
        init(context);
    }

    public EsKLineF10View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsKLineF10View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both lists are created here, before any setContract, so the adapter and setQtyContractData
     * never see a null list.
     */
    private void init(Context context){
        mTitleList = new ArrayList<>();
        mF10DataList = new ArrayList<>();
    }

    public void setContract(Contract contract){
        // A commodity number containing "|O|" selects the 14 option titles. Anything else,
        // including a null contract or commodity, selects the 16 regular titles.
        boolean isOption = contract != null && contract.getCommodity() != null && contract.getCommodity().getCommodityNo().contains("|O|");
        if (isOption){
            initOptionTitle();
        }else{
            initTitle();
        }

        // Each call builds a new layout manager and adapter, replacing any earlier ones.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mAdapter = new F10Adapter();
        setLayoutManager(manager);
        setAdapter(mAdapter);

        // Stored after the titles are built; setQtyContractData reads it to choose the value
        // order.
        mContract = contract;
    }

    /**
     * Null input keeps the previous values. The list is not redrawn here, so callers follow this
     * with update.
     */
    public void setQtyContractData(F10Content f10){
        if (f10 != null){
            mF10DataList.clear();
            // Same test as setContract, giving 14 values for option contracts and 16 otherwise.
            // For example, row 0 pairs trade_commodity with getNewsTradeCommodityName in the
            // regular layout, and contract_target with getNewsDeliveryUnit in the option layout.
            if (mContract != null && mContract.getCommodity() != null && mContract.getCommodity().getCommodityNo().contains("|O|")){
                mF10DataList.add(f10.getNewsDeliveryUnit());
                mF10DataList.add(f10.getNewsDeliveryGrade());
                mF10DataList.add(f10.getNewsUnit());
                mF10DataList.add(f10.getNewsOffUnit());
                mF10DataList.add(f10.getNewsTick());
                mF10DataList.add(f10.getNewsRaisingLimit());
                mF10DataList.add(f10.getNewsContractMonth());
                mF10DataList.add(f10.getNewsTradingTime());
                mF10DataList.add(f10.getNewsLastTradingDate());
                mF10DataList.add(f10.getNewsLastDeliveryDate());
                mF10DataList.add(f10.getNewsDeliverySite());
                mF10DataList.add(f10.getNewsDeliveryMethod());
                mF10DataList.add(f10.getNewsTradeCode());
                mF10DataList.add(f10.getNewsExchange());
            }else{
                mF10DataList.add(f10.getNewsTradeCommodityName());
                mF10DataList.add(f10.getNewsUnit());
                mF10DataList.add(f10.getNewsOffUnit());
                mF10DataList.add(f10.getNewsTick());
                mF10DataList.add(f10.getNewsRaisingLimit());
                mF10DataList.add(f10.getNewsTradingMargin());
                mF10DataList.add(f10.getNewsContractMonth());
                mF10DataList.add(f10.getNewsTradingTime());
                mF10DataList.add(f10.getNewsLastTradingDate());
                mF10DataList.add(f10.getNewsLastDeliveryDate());
                mF10DataList.add(f10.getNewsDeliveryGrade());
                mF10DataList.add(f10.getNewsDeliverySite());
                mF10DataList.add(f10.getNewsDeliveryMethod());
                mF10DataList.add(f10.getNewsDeliveryUnit());
                mF10DataList.add(f10.getNewsTradeCode());
                mF10DataList.add(f10.getNewsExchange());
            }
        }
    }

    /**
     * Requires an earlier setContract, since mAdapter is assigned only there.
     */
    public void update(){
        mAdapter.notifyDataSetChanged();
    }

    private void initTitle(){
        mTitleList.clear();
        mTitleList.add(R.string.es_kline_f10_trade_commodity);
        mTitleList.add(R.string.es_kline_f10_trade_unit);
        mTitleList.add(R.string.es_kline_f10_offer_unit);
        mTitleList.add(R.string.es_kline_f10_price_tick);
        mTitleList.add(R.string.es_kline_f10_price_range);
        mTitleList.add(R.string.es_kline_f10_trade_kicker);
        mTitleList.add(R.string.es_kline_f10_delivery_month);
        mTitleList.add(R.string.es_kline_f10_delivery_time);
        mTitleList.add(R.string.es_kline_f10_last_trade_day);
        mTitleList.add(R.string.es_kline_f10_last_delivery_day);
        mTitleList.add(R.string.es_kline_f10_delivery_grade);
        mTitleList.add(R.string.es_kline_f10_delivery_position);
        mTitleList.add(R.string.es_kline_f10_delivery_method);
        mTitleList.add(R.string.es_kline_f10_delivery_unit);
        mTitleList.add(R.string.es_kline_f10_trade_code);
        mTitleList.add(R.string.es_kline_f10_listed_exchange);
    }

    private void initOptionTitle(){
        mTitleList.clear();
        mTitleList.add(R.string.es_kline_f10_contract_target);
        mTitleList.add(R.string.es_kline_f10_contract_type);
        mTitleList.add(R.string.es_kline_f10_trade_type);
        mTitleList.add(R.string.es_kline_f10_price_type);
        mTitleList.add(R.string.es_kline_f10_min_price_change);
        mTitleList.add(R.string.es_kline_f10_price_change);
        mTitleList.add(R.string.es_kline_f10_contract_month);
        mTitleList.add(R.string.es_kline_f10_trade_time);
        mTitleList.add(R.string.es_kline_f10_last_trade_day);
        mTitleList.add(R.string.es_kline_f10_expire_day);
        mTitleList.add(R.string.es_kline_f10_exercise_price);
        mTitleList.add(R.string.es_kline_f10_exercise_type);
        mTitleList.add(R.string.es_kline_f10_trade_code);
        mTitleList.add(R.string.es_kline_f10_listed_exchange);
    }

    /**
     * Reads the outer view's lists directly, so edits to them show up on the next notify.
     */
    class F10Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches the row itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_kline_f10, parent, false));
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder f10ViewHolder = (ViewHolder) holder;
            if (mTitleList != null && mTitleList.size() > 0){
                // Passes an int, so setText resolves it as a string resource id. The position is
                // always within range, because getItemCount is the title count.
                f10ViewHolder.mTitle.setText(mTitleList.get(position));
            }
            // Positions past the value list skip setText, so a recycled holder keeps whatever
            // content text it was bound with before.
            if (mF10DataList != null && position < mF10DataList.size()){
                f10ViewHolder.mContent.setText(mF10DataList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mTitleList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            TextView mContent;

            ViewHolder(View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.es_kline_f10_title);
                mContent = itemView.findViewById(R.id.es_kline_f10_content);
            }
        }
    }

}
