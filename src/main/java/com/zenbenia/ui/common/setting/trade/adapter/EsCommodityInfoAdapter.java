/*
 * Lists the commodities of one plate and lets the user set a lot count for each one. Each count is
 * saved through EsSPHelper, keyed by the commodity number. The list comes from
 * EsDataApi.getCommodityOfPlate, both at construction and in update. Each bind reads the saved
 * count into the row's field, and attaches a watcher that writes every edit back with a floor of
 * 1. Before the key is used, a commodity number containing |Z| or |O| is rewritten to the |F|
 * form, so those commodities share one saved count with the matching |F| number.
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

public class EsCommodityInfoAdapter extends RecyclerView.Adapter<EsCommodityInfoAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Holds the list object returned by EsDataApi as it stands. clear() and update() therefore
     * empty that list in place.
     */
    private List<Commodity> mCommodityData;

    public EsCommodityInfoAdapter(Context mContext, Plate plate){
        this.mContext = mContext;
        mCommodityData = new ArrayList<>();
        // A null plate leaves an empty list, so the adapter shows zero rows.
        if (plate != null){
            mCommodityData = EsDataApi.getCommodityOfPlate(plate);
        }
    }

    public void clear(){
        mCommodityData.clear();
        notifyDataSetChanged();
    }

    /**
     * A null plate is ignored and the current rows stay as they are.
     */
    public void update(Plate plate){
        if (plate != null){
            mCommodityData.clear();
            mCommodityData = EsDataApi.getCommodityOfPlate(plate);

            // For the plate numbered MAIN, |Z| is rewritten to |F| on the Commodity objects
            // themselves, for example X|Z|Y becomes X|F|Y. The row tag set during bind then
            // carries the |F| form too.
            if ("MAIN".equals(plate.getPlateNo())){
                for (Commodity commodity : mCommodityData){
                    if (commodity.getCommodityNo().contains("|Z|")){
                        commodity.setCommodityNo(commodity.getCommodityNo().replace("|Z|", "|F|"));
                    }
                }
            }


            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_commodity_info, parent,false);
        return new ViewHolder(mView, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < getItemCount()){
            Commodity commodityInfo = getItem(position);

            if (commodityInfo != null){
                final String name = commodityInfo.getCommodityName();
                String commodityNo = commodityInfo.getCommodityNo();
                // Only one form is rewritten: |Z| is checked first, then |O|. All occurrences of
                // the matched form are replaced.
                if (commodityNo.contains("|Z|")){
                    commodityNo = commodityNo.replace("|Z|", "|F|");
                } else if (commodityNo.contains("|O|")){
                    commodityNo = commodityNo.replace("|O|", "|F|");
                }
                // The count is read under the rewritten key, the same key the watcher and focus
                // handler write to.
                final long num = EsSPHelper.getCommodityNumByNo(mContext, commodityNo);

                holder.tv_commodity_name.setText(name);
                // The tag keeps the number before the rewrite. Watchers attached on earlier binds
                // of this recycled holder are never removed. Each one compares this tag with its
                // own commodity and returns early when they differ, so only watchers for the
                // commodity now shown can save.
                holder.et_commodity_num.setTag(commodityInfo.getCommodityNo());
                final EditText editText = holder.et_commodity_num;
                // The text is set before this bind's watcher is added, so loading the saved value
                // does not immediately write it back.
                holder.et_commodity_num.setText(String.valueOf(num));
                final String finalCommodityNo = commodityNo;
                holder.et_commodity_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // This skips watchers left over from when this holder showed another
                        // commodity.
                        if (!editText.getTag().equals(commodityInfo.getCommodityNo())){
                            return;
                        }
                        final String text = editText.getText().toString();

                        // The saved value defaults to 1. For example, "" or "abc" saves 1, "0"
                        // saves max(0, 1) = 1 while the text stays "0", and "12" saves 12.
                        long num = 1;
                        if (text.matches("-?\\d+")) {
                            if (Long.parseLong(text) < 0){
                                // The reset text re-enters afterTextChanged with "1", and that
                                // pass saves 1. This pass also saves 1, because num is still its
                                // default.
                                editText.setText(String.valueOf(1));
                            } else {
                                num = Long.parseLong(text);
                            }
                        }
                        EsSPHelper.setCommodityNum(mContext, finalCommodityNo, Math.max(num, 1));
                    }
                });
                // TYPE_NULL keeps the system soft keyboard closed, so EsTradeLotsKeyboard is the
                // only way to enter a value.
                holder.et_commodity_num.setInputType(InputType.TYPE_NULL);
                // A new keypad is created on every bind and tied to this row's EditText. The focus
                // and click listeners below share it.
                final EsTradeLotsKeyboard mKeyboardLots = new EsTradeLotsKeyboard(mContext, holder.et_commodity_num);
                mKeyboardLots.showOpenQty(false, 0);

                holder.et_commodity_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            mKeyboardLots.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
                        } else {
                            // On losing focus, a value of 0 becomes 1 in both the text and the
                            // stored setting. Empty or non-numeric text is left as it is.
                            final String text = editText.getText().toString();
                            if (text.matches("-?\\d+") && Long.parseLong(text) == 0){
                                editText.setText("1");
                                EsSPHelper.setCommodityNum(mContext, finalCommodityNo, 1L);
                            }

                            mKeyboardLots.dismiss();
                        }
                    }
                });

                // A tap toggles the keypad: it hides the keypad if showing, and opens it at the
                // bottom of the window otherwise.
                holder.et_commodity_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mKeyboardLots.isShowing()){
                            mKeyboardLots.dismiss();
                        } else {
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
     * Returns null for a position at or past the end. onBindViewHolder checks for that null.
     */
    public Commodity getItem(int position){
        if (position < mCommodityData.size()){
            return mCommodityData.get(position);
        }

        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public EsFixTextView tv_commodity_name;
        EditText et_commodity_num;

        /**
         * Only when isChild is true are the views looked up. onCreateViewHolder always passes
         * true.
         */
        public ViewHolder(View view, boolean isChild) {
            super(view);
            if (isChild) {
                tv_commodity_name = view.findViewById(R.id.es_item_commodity_info_tv_commodity_name);
                et_commodity_num = view.findViewById(R.id.es_item_commofity_info_et_commodity_num);
            }
        }
    }
}
