/*
 * Shows the option tactics in a vertical RecyclerView under a toolbar. initData takes the tactic
 * list from the EsOpTacticData singleton, and initWidget then binds the views and builds the
 * adapter from that list. The adapter receives whatever mOpTacticList holds when initRecyclerView
 * runs.
 */
package com.zenbenia.ui.quote.option;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.bean.EsOpTactic;
import com.zenbenia.ui.data.quote.EsOpTacticData;
import com.zenbenia.ui.quote.adapter.EsTacticListAdapter;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.List;

public class EsTaticDetailActivity extends EsBaseActivity {
    EsBaseToolBar toolBar;
    RecyclerView rv_strategy_type;
    List<EsOpTactic> mOpTacticList;
    EsTacticListAdapter tacticListAdapter;

    @Override
    protected void initData() {
        super.initData();
        mOpTacticList = EsOpTacticData.getInstance(this).getOpTactics();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must come first, because initRecyclerView uses rv_strategy_type, which is null
        // until bindView finds it.
        bindView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        tacticListAdapter = new EsTacticListAdapter(this, mOpTacticList);
        rv_strategy_type.setLayoutManager(linearLayoutManager);
        rv_strategy_type.setAdapter(tacticListAdapter);
    }

    private void bindView() {
        toolBar = findViewById(R.id.activity_tactic_order_detail_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_quote_tactic_detail));
        rv_strategy_type = findViewById(R.id.activity_tactic_order_detail_rv_strategy_type);
    }

    @Override
    protected int getContentView() {
        // The layout returned here must contain both ids looked up in bindView.
        return R.layout.es_activity_tatic_detail;
    }
}
