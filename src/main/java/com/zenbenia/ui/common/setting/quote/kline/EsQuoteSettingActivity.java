package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.trade.adapter.EsPlateInfoAdapter;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The plates of the package, grouped by their parent (domestic futures, stocks, foreign futures,
 * the rest). Tapping a plate makes it the one the quote page opens with, saved with
 * EsSPHelper.setQuoteSetting.
 */
public class EsQuoteSettingActivity extends EsBaseActivity {

    EsBaseToolBar mToolBar;
    RecyclerView mRlChina;
    RecyclerView mRlStock;
    RecyclerView mRlForeign;
    RecyclerView mRlOther;

    private final List<EsPlateInfoAdapter> mAdapters = new ArrayList<>();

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
            String parent = plate.getParentPlateNo();
            if ("CHN".equals(parent)) {
                china.add(plate);
            } else if ("STK".equals(parent)) {
                stock.add(plate);
            } else if ("FOR".equals(parent)) {
                foreign.add(plate);
            } else if (parent != null && !parent.isEmpty()) {
                other.add(plate);
            }
        }
        setList(mRlChina, china);
        setList(mRlStock, stock);
        setList(mRlForeign, foreign);
        setList(mRlOther, other);
    }

    private void setList(RecyclerView recyclerView, final List<Plate> plates) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final EsPlateInfoAdapter adapter = new EsPlateInfoAdapter(this, plates);
        String saved = EsSPHelper.getQuoteSetting(this);
        adapter.setDefSelect(-1);
        for (int i = 0; i < plates.size(); i++) {
            if (plates.get(i).getPlateNo().equals(saved)) {
                adapter.setDefSelect(i);
            }
        }
        adapter.setOnItemListener(new EsPlateInfoAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int position) {
                EsSPHelper.setQuoteSetting(EsQuoteSettingActivity.this, plates.get(position).getPlateNo());
                for (EsPlateInfoAdapter other : mAdapters) {
                    other.setDefSelect(-1);
                }
                adapter.setDefSelect(position);
            }
        });
        mAdapters.add(adapter);
        recyclerView.setAdapter(adapter);
    }
}
