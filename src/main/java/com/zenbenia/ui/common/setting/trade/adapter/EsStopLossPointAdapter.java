/*
 * Lists the commodities of a plate, and each row holds two editable numbers, a stop-loss point and
 * a take-profit point, that are read from and written back to EsSPHelper under the commodity
 * number. The constructor and update load the rows through EsDataApi.getCommodityOfPlate. On each
 * bind the commodity number is normalised, then dealEditText fills each field and attaches a
 * watcher that saves every edit. It also swaps the system keyboard for an EsTradeLotsKeyboard that
 * opens on focus or tap.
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

public class EsStopLossPointAdapter extends RecyclerView.Adapter<EsStopLossPointAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter owns this list and copies the plate's commodities into it, so update can refill
     * it in place.
     */
    private final List<Commodity> mCommodityData;

    public EsStopLossPointAdapter(Context context, Plate plate) {
        mContext = context;
        mCommodityData = new ArrayList<>();

        if (plate != null) {
            mCommodityData.addAll(EsDataApi.getCommodityOfPlate(plate));
        }
    }

    /**
     * A null plate is ignored and the current rows stay, with no refresh.
     */
    public void update(Plate plate) {

        if (plate != null) {
            mCommodityData.clear();
            mCommodityData.addAll(EsDataApi.getCommodityOfPlate(plate));
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.es_item_stop_loss_point_info, viewGroup, false);
        ViewHolder holder = new ViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position < getItemCount()) {
            Commodity item = getItem(position);
            if (item != null) {
                String commodityName = item.getCommodityName();
                String commodityNo = item.getCommodityNo();
                viewHolder.tv_commodity_name.setText(commodityName);

                // Numbers containing "|Z|" or "|O|" are saved under the "|F|" form, so such rows
                // share saved points with the "|F|" row; for example "A|Z|B" becomes "A|F|B". Only
                // the first matching branch runs.
                if (commodityNo.contains("|Z|")) {
                    commodityNo = commodityNo.replace("|Z|", "|F|");
                } else if (commodityNo.contains("|O|")) {
                    commodityNo = commodityNo.replace("|O|", "|F|");
                }

                dealEditText(commodityNo, viewHolder.et_loss_point, true);
                dealEditText(commodityNo, viewHolder.et_profit_point, false);

            }
        }
    }

    /**
     * Runs on every bind, so a recycled EditText collects one more watcher, keyboard and pair of
     * listeners each time it is bound.
     */
    private void dealEditText(String commodityNo, EditText et_point, final boolean isStopLoss) {
        long point = isStopLoss ? EsSPHelper.getStopLossPoint(mContext, commodityNo) :
                EsSPHelper.getStopProfitPoint(mContext, commodityNo);

        // The tag is set before setText so that watchers from earlier binds see a different
        // commodity number and return early instead of saving this row's value under their old
        // key.
        et_point.setTag(commodityNo);
        et_point.setText(String.valueOf(point));

        et_point.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards against the watchers left on a recycled field by earlier binds.
                if (!et_point.getTag().equals(commodityNo)) {
                    return;
                }

                // Any text that is not an optional minus sign followed by digits saves 0; for
                // example, clearing the field or typing "1.5" stores 0.
                long point = 0;

                final String inputMoney = et_point.getText().toString();
                if (inputMoney.matches("-?\\d+")) {
                    // A negative number resets the field to "0", which re-enters this watcher and
                    // stores 0. Input that matches the digit pattern but overflows long makes
                    // Long.parseLong throw.
                    if (Long.parseLong(inputMoney) > -1) {
                        point = Long.parseLong(inputMoney);
                    } else {
                        et_point.setText(String.valueOf(0));
                    }
                }

                // isStopLoss, fixed when the watcher is created, chooses which preference the
                // value goes to.
                if (isStopLoss) {
                    EsSPHelper.setStopLossPoint(mContext, commodityNo, point);
                } else {
                    EsSPHelper.setStopProfitPoint(mContext, commodityNo, point);
                }
            }
        });
        // TYPE_NULL keeps the system soft keyboard closed, so input comes only from the
        // EsTradeLotsKeyboard tied to this field.
        et_point.setInputType(InputType.TYPE_NULL);
        final EsTradeLotsKeyboard mKeyboardLots = new EsTradeLotsKeyboard(mContext, et_point);
        mKeyboardLots.showOpenQty(false, 0);

        // Losing focus closes the custom keyboard and gaining focus opens it at the bottom of the
        // window's root view.
        et_point.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    mKeyboardLots.dismiss();
                } else {
                    mKeyboardLots.showAtLocation(view.getRootView(),
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // A tap toggles the keyboard, so it can be reopened on a field that already has focus.
        et_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKeyboardLots.isShowing())
                    mKeyboardLots.dismiss();
                else
                    mKeyboardLots.showAtLocation(view.getRootView(),
                            Gravity.BOTTOM, 0, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCommodityData.size();
    }

    /**
     * Gives null for indexes at or past the end of the list.
     */
    public Commodity getItem(int i) {
        if (i < mCommodityData.size()) {
            return mCommodityData.get(i);
        } else {
            return null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private EsFixTextView tv_commodity_name;

        EditText et_loss_point;
        EditText et_profit_point;

        /**
         * Child views are looked up only when ze is true, which is the value onCreateViewHolder
         * passes.
         */
        public ViewHolder(View v, boolean ze) {
            super(v);

            if (ze) {
                tv_commodity_name = (EsFixTextView) v.findViewById(R.id.es_item_stop_loss_point_tv_commodity_name);
                et_loss_point = (EditText) v.findViewById(R.id.es_item_stop_loss_point_et_commodity_num);
                et_profit_point = (EditText) v.findViewById(R.id.es_item_stop_profit_point_et_commodity_num);
            }
        }
    }

}
