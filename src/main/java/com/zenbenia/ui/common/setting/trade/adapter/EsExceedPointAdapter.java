/*
 * Lists the commodities of one plate. Each row shows the commodity's price tick formatted through
 * EsDataApi and a point count the user edits through a custom keypad. Each count is saved through
 * EsSPHelper, keyed by the commodity number. Each bind reads the saved point into the row, and
 * attaches a watcher that writes every edit back with a floor of 1. Numbers containing |Z| or |O|
 * are saved under their |F| form. Unlike the lot-count list, rows are copied into a list the
 * adapter owns, and no per-plate rewrite of commodity numbers happens.
 */
package com.zenbenia.ui.common.setting.trade.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dialog.EsTradeLotsKeyboard;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;

import java.util.ArrayList;
import java.util.List;

public class EsExceedPointAdapter extends RecyclerView.Adapter<EsExceedPointAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Final and filled by addAll, so update clears only the adapter's own copy and leaves the list
     * returned by EsDataApi untouched.
     */
    private final List<Commodity> mCommodityData;

    public EsExceedPointAdapter(Context mContext, Plate plate){
        this.mContext = mContext;
        mCommodityData = new ArrayList<>();
        // A null plate leaves zero rows.
        if (plate != null){
            mCommodityData.addAll(EsDataApi.getCommodityOfPlate(plate));
        }
    }

    /**
     * A null plate is ignored and the current rows stay as they are.
     */
    public void update(Plate plate){
        if (plate != null){
            mCommodityData.clear();
            mCommodityData.addAll(EsDataApi.getCommodityOfPlate(plate));

            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_exceed_point_info, parent,false);
        return new ViewHolder(mView, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < getItemCount()){
            final Commodity commodity = getItem(position);
            if (commodity != null){
                String name = commodity.getCommodityName();
                // The text shown is the commodity's price tick, formatted for that commodity by
                // EsDataApi.formatPrice.
                String exceed = EsDataApi.formatPrice(commodity, commodity.getPriceTick());
                String commodityNo = commodity.getCommodityNo();
                // |Z| is checked before |O|. For example, X|O|Y becomes X|F|Y, and the point is
                // read and saved under that key.
                if (commodityNo.contains("|Z|")){
                    commodityNo = commodityNo.replace("|Z|", "|F|");
                } else if (commodityNo.contains("|O|")){
                    commodityNo = commodityNo.replace("|O|", "|F|");
                }

                final long point = EsSPHelper.getCommodityPoint(mContext, commodityNo);
                holder.tv_commodity_name.setText(name);
                holder.tv_exceed_price.setText(exceed);
                // The tag keeps the unrewritten number. Watchers left on this recycled holder from
                // earlier binds compare against it and return early unless they belong to the
                // commodity now shown.
                holder.et_point.setTag(commodity.getCommodityNo());
                final EditText editText = holder.et_point;
                // The text is set before this bind's watcher is added, so showing the saved point
                // does not write it back.
                holder.et_point.setText(String.valueOf(point));
                final String finalCommodityNo = commodityNo;
                holder.et_point.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!editText.getTag().equals(commodity.getCommodityNo())){
                            return;
                        }
                        final String text = editText.getText().toString();

                        // Defaults to 1. Empty or non-numeric text saves 1, "0" saves 1 while the
                        // text stays "0", and "7" saves 7.
                        long point = 1;
                        if (text.matches("-?\\d+")) {
                            if (Long.parseLong(text) < 0){
                                // The reset re-enters afterTextChanged with "1", which saves 1.
                                editText.setText(String.valueOf(1));
                            } else {
                                point = Long.parseLong(text);
                            }
                        }
                        EsSPHelper.setCommodityPoint(mContext, finalCommodityNo, Math.max(point, 1));
                    }
                });

                // TYPE_NULL stops the system soft keyboard from opening, so input comes only from
                // EsTradeLotsKeyboard.
                holder.et_point.setInputType(InputType.TYPE_NULL);
                // A keypad is created on every bind and tied to this row's EditText. The focus and
                // click listeners below share it.
                final EsTradeLotsKeyboard mKeyboardLots = new EsTradeLotsKeyboard(mContext, holder.et_point);
                mKeyboardLots.showOpenQty(false, 0);
                // Set here when the keypad is created, and set again in the click listener before
                // each tap opens it. Focus-driven opening relies on this first call.
                mKeyboardLots.setReInput(true);
                holder.et_point.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            mKeyboardLots.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
                        } else {
                            // A value of 0 on losing focus becomes 1. Empty or non-numeric text
                            // is left as it is.
                            final String text = editText.getText().toString();
                            if (text.matches("-?\\d+") && Long.parseLong(text) == 0){
                                editText.setText("1");
                                EsSPHelper.setCommodityPoint(mContext, finalCommodityNo, 1);
                            }

                            mKeyboardLots.dismiss();
                        }
                    }
                });

                // A tap hides the keypad if it is showing. Otherwise it sets re-input again and
                // opens the keypad at the bottom of the window.
                holder.et_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mKeyboardLots.isShowing()){
                            mKeyboardLots.dismiss();
                        } else {
                            mKeyboardLots.setReInput(true);
                            mKeyboardLots.showAtLocation(v.getRootView(),Gravity.BOTTOM,0,0);
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return mCommodityData.size();
    }

    /**
     * Returns null for a position at or past the end. onBindViewHolder skips that case.
     */
    public Commodity getItem(int position){
        if (position < mCommodityData.size()){
            return mCommodityData.get(position);
        }

        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EsFixTextView tv_commodity_name;
        TextView tv_exceed_price;
        EditText et_point;

        /**
         * Only when isChild is true are the three views looked up. onCreateViewHolder always
         * passes true.
         */
        public ViewHolder(View view, boolean isChild) {
            super(view);
            if (isChild) {
                tv_commodity_name = view.findViewById(R.id.es_item_exceed_point_tv_commodity_name);
                tv_exceed_price = view.findViewById(R.id.es_item_exceed_point_tv_exceed_price);
                et_point = view.findViewById(R.id.es_item_exceed_point_et_commodity_num);
            }
        }
    }
}
