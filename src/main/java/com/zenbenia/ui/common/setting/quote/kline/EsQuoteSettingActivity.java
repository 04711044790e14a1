package com.zenbenia.ui.common.setting.quote.kline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The plates of the package, grouped by their parent, a top plate by its own number (domestic
 * futures, stocks, foreign futures, the rest). Tapping a plate makes it the one the quote page
 * opens with, saved with EsSPHelper.setQuoteSetting.
 */
public class EsQuoteSettingActivity extends EsBaseActivity {

    EsBaseToolBar mToolBar;
    RecyclerView mRlChina;
    RecyclerView mRlStock;
    RecyclerView mRlForeign;
    RecyclerView mRlOther;

    /**
     * Every group's adapter is kept, so one tap can redraw the mark in all four grids.
     */
    private final List<PlateAdapter> mAdapters = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_quote_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setSimpleBack(getString(R.string.es_activity_quote_setting_title));
        List<Plate> china = new ArrayList<>();
        List<Plate> stock = new ArrayList<>();
        List<Plate> foreign = new ArrayList<>();
        List<Plate> other = new ArrayList<>();
        for (Plate plate : EsDataApi.getPlates()) {
            // a top plate is grouped by its own number
            String parent = plate.getParentPlateNo() == null || plate.getParentPlateNo().isEmpty()
                    ? plate.getPlateNo() : plate.getParentPlateNo();
            // Any other parent, including a top plate with another number, goes to the last group.
            if ("CHN".equals(parent)) {
                china.add(plate);
            } else if ("STK".equals(parent)) {
                stock.add(plate);
            } else if ("FOR".equals(parent)) {
                foreign.add(plate);
            } else {
                other.add(plate);
            }
        }
        setList(mRlChina, china);
        setList(mRlStock, stock);
        setList(mRlForeign, foreign);
        setList(mRlOther, other);
    }

    private void setList(RecyclerView recyclerView, final List<Plate> plates) {
        // a group with no plates shows neither its heading nor its list
        ViewGroup group = (ViewGroup) recyclerView.getParent();
        // The heading must be the view just before the list in the same parent. A list at index 0
        // makes this getChildAt(-1), which returns null.
        group.getChildAt(group.indexOfChild(recyclerView) - 1).setVisibility(plates.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(plates.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // An empty group still gets an adapter, kept in mAdapters like the others.
        PlateAdapter adapter = new PlateAdapter(plates);
        mAdapters.add(adapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Plate names of one group; the plate saved as the quote page's is marked.
     */
    private class PlateAdapter extends RecyclerView.Adapter<PlateAdapter.Holder> {
        private final List<Plate> mPlates;

        PlateAdapter(List<Plate> plates) {
            // This keeps the list passed in, not a copy.
            mPlates = plates;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_quote_setting_plate, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Plate plate = mPlates.get(position);
            holder.mTvName.setText(plate.getPlateName());
            // A plate with no number is never marked. The saved number is read on every bind, so a
            // notify is enough to move the mark.
            holder.mTvName.setSelected(plate.getPlateNo() != null
                    && plate.getPlateNo().equals(EsSPHelper.getQuoteSetting(EsQuoteSettingActivity.this)));
            holder.mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the plate number is saved. Every group is redrawn because the old mark
                    // can be in another grid.
                    EsSPHelper.setQuoteSetting(EsQuoteSettingActivity.this, plate.getPlateNo());
                    for (PlateAdapter adapter : mAdapters) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPlates.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTvName;

            Holder(View itemView) {
                super(itemView);
                mTvName = itemView.findViewById(R.id.es_item_quote_setting_plate_tv_name);
            }
        }
    }
}
