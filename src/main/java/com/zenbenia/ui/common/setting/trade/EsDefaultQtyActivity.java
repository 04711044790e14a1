package com.zenbenia.ui.common.setting.trade;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.trade.adapter.EsCommodityInfoAdapter;
import com.zenbenia.ui.common.setting.trade.adapter.EsExceedPointAdapter;
import com.zenbenia.ui.common.setting.trade.adapter.EsPlateInfoAdapter;
import com.zenbenia.ui.common.setting.trade.adapter.EsStopLossPointAdapter;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-commodity numbers of the order panel, by plate: the "type" extra picks which, 0 default
 * lots, 1 exceed-price ticks, 2 stop-loss and take-profit points. Each row stores its value as it
 * is edited.
 */
public class EsDefaultQtyActivity extends EsBaseActivity {
    private EsBaseToolBar mToolBar;
    private RecyclerView mRvPlate;
    private RecyclerView mRvCommodity;
    /**
     * The screen kind, from the "type" extra. Any value other than 1 or 2 acts as 0, default lots.
     */
    private int mType;
    /**
     * Plates on the left list. Only the main plate is added, so index 0 always exists once
     * initData has run.
     */
    private final List<Plate> mPlates = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_default_qty;
    }

    @Override
    protected void initData() {
        super.initData();
        mType = getIntent().getIntExtra("type", 0);
        // The main plate sits under the parent plate "CHN". Its name comes from a resource.
        Plate mainPlate = new Plate();
        mainPlate.setParentPlateNo("CHN");
        mainPlate.setPlateNo("MAIN");
        mainPlate.setPlateName(getString(R.string.es_activity_default_qty_main_plate));
        mPlates.add(mainPlate);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar = findViewById(R.id.es_activity_default_qty_toolbar);
        mRvPlate = findViewById(R.id.es_activity_default_qty_rv_plate);
        mRvCommodity = findViewById(R.id.es_activity_default_qty_rv_commodity);

        int title;
        if (mType == 1) {
            title = R.string.es_activity_default_qty_exceed_title;
        } else if (mType == 2) {
            title = R.string.es_activity_default_qty_stop_loss_title;
        } else {
            title = R.string.es_activity_default_qty_title;
        }
        mToolBar.setSimpleBack(getString(title));

        // This needs the plate from initData already in the list, or get(0) throws.
        Plate plate = mPlates.get(0);
        // The one adapter instance is kept final so the plate listener below can feed it the
        // selected plate.
        final RecyclerView.Adapter<?> commodityAdapter;
        if (mType == 1) {
            commodityAdapter = new EsExceedPointAdapter(this, plate);
        } else if (mType == 2) {
            commodityAdapter = new EsStopLossPointAdapter(this, plate);
        } else {
            commodityAdapter = new EsCommodityInfoAdapter(this, plate);
        }
        mRvCommodity.setLayoutManager(new LinearLayoutManager(this));
        mRvCommodity.setAdapter(commodityAdapter);

        EsPlateInfoAdapter plateAdapter = new EsPlateInfoAdapter(this, mPlates);
        // Row 0 matches the plate the commodity adapter was built with.
        plateAdapter.setDefSelect(0);
        plateAdapter.setOnItemListener((v, position) -> {
            Plate selected = mPlates.get(position);
            // Each branch casts to the adapter class chosen above, so the branches must stay in
            // step with that choice.
            if (commodityAdapter instanceof EsExceedPointAdapter) {
                ((EsExceedPointAdapter) commodityAdapter).update(selected);
            } else if (commodityAdapter instanceof EsStopLossPointAdapter) {
                ((EsStopLossPointAdapter) commodityAdapter).update(selected);
            } else {
                ((EsCommodityInfoAdapter) commodityAdapter).update(selected);
            }
        });
        mRvPlate.setLayoutManager(new LinearLayoutManager(this));
        mRvPlate.setAdapter(plateAdapter);
    }
}
