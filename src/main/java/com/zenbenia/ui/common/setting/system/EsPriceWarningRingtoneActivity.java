package com.zenbenia.ui.common.setting.system;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCusSwitchButton;

/**
 * Price warning sound: on or off, which of the twelve sounds (EsTradeNotification plays the chosen
 * index), and the interval between two warnings of one order (EsPriceWarningTimeActivity). The
 * sound list and the interval row are shown only while the sound is on.
 */
public class EsPriceWarningRingtoneActivity extends EsBaseActivity {

    RecyclerView mRv;
    EsBaseToolBar mToolbar;
    EsCusSwitchButton mSwitch;
    TextView mTvTime;
    LinearLayout mLlContainer;
    View mDivideLine;

    private String[] mNames;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_warning_ringtone;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_activity_price_warning_ringtone_title));
        // Set before the adapter is attached, because getItemCount and onBindViewHolder index this
        // array.
        mNames = getResources().getStringArray(R.array.es_price_warning_ringtone_names);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new RingtoneAdapter());
        boolean isUse = EsSPHelper.getIsUsePriceWarningRington(this);
        mSwitch.setChecked(isUse);
        updateVisibility(isUse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so that an interval picked in EsPriceWarningTimeActivity shows on
        // return. The saved value is followed by the seconds unit text.
        mTvTime.setText(EsSPHelper.getPriceWarningTime(this) + getString(R.string.es_strategy_time_keyboard_second));
    }

    /**
     * Saves the switch and hides or shows the sound rows to match. The chosen sound type is left
     * as it was while the sound is off.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EsSPHelper.setIsUsePriceWarningRington(this, isChecked);
        updateVisibility(isChecked);
    }

    public void chooseTime() {
        startActivity(new Intent(this, EsPriceWarningTimeActivity.class));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden rows take no space.
     */
    private void updateVisibility(boolean isUse) {
        int visibility = isUse ? View.VISIBLE : View.GONE;
        mLlContainer.setVisibility(visibility);
        mDivideLine.setVisibility(visibility);
    }

    private class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_ringtone, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            holder.mTvName.setText(mNames[position]);
            // The mark comes from the saved type on every bind and is not kept in the adapter. A
            // saved type equal to no position marks no row.
            boolean checked = EsSPHelper.getPriceWarningRingtonType(EsPriceWarningRingtoneActivity.this) == position;
            // The empty text clears a mark that a reused holder still shows from an earlier row.
            holder.mTvCheck.setText(checked ? getString(R.string.es_icon_check) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This position was captured at bind time. The names never change, so it stays
                    // the row's index.
                    EsSPHelper.setPriceWarningRingtonType(EsPriceWarningRingtoneActivity.this, position);
                    // Rebinds every row, so the old mark is cleared and the new one drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNames.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTvName;
            TextView mTvCheck;

            Holder(View itemView) {
                super(itemView);
                mTvName = itemView.findViewById(R.id.es_item_ringtone_tv_name);
                mTvCheck = itemView.findViewById(R.id.es_item_ringtone_tv_check);
            }
        }
    }
}
