/*
 * Switches between two panels, a bet-info view and a detail view, using a pair of tab labels. The
 * layout is inflated in either a portrait or a landscape form according to EsKLineData.isLand. The
 * selected tab is stored in the shared EsKLineData singleton, so it is restored when the panel is
 * rebuilt through resetView and it decides which panel receives contract updates.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;

public class EsKLinePannelView extends LinearLayout implements View.OnClickListener {

    private TextView mTvQuoteInfo;
    private TextView mTvMatchDetail;
    private EsKLineBetInfoView mBetInfoView;
    private EsKLineDetailView mDetailView;

    public EsKLinePannelView(Context context) {
        this(context, null);
    }

    public EsKLinePannelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLinePannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EsKLinePannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initWidget();
    }

    /**
     * Inflates the layout, binds the tab clicks, then applies the stored selection, in that order,
     * because the last two steps use the views found during inflation.
     */
    private void initWidget() {
        init();
        bindOnClick();
        bindViewValue();
    }

    /**
     * Removes earlier children first, so a rebuild after an orientation change does not stack a
     * second layout; the views are looked up by the ID set that matches the orientation.
     */
    private void init() {
        this.removeAllViews();
        boolean land = EsKLineData.getInstance().isLand();
        if (!land) {
            LayoutInflater.from(getContext()).inflate(R.layout.es_kline_pannel_view, this, true);
            mTvQuoteInfo = findViewById(R.id.es_kline_pannel_view_tv_quote);
            mTvMatchDetail = findViewById(R.id.es_kline_pannel_view_tv_match_detail);
            mBetInfoView = findViewById(R.id.es_kline_pannel_view_bet_info_view);
            mDetailView = findViewById(R.id.es_kline_pannel_view_detail_view);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.es_kline_pannel_landscape_view, this, true);
            mTvQuoteInfo = findViewById(R.id.es_kline_pannel_landscape_view_tv_quote);
            mTvMatchDetail = findViewById(R.id.es_kline_pannel_landscape_view_tv_match_detail);
            mBetInfoView = findViewById(R.id.es_kline_pannel_landscape_view_bet_info_view);
            mDetailView = findViewById(R.id.es_kline_pannel_landscape_view_detail_view);
        }
    }

    private void bindOnClick() {
        mTvQuoteInfo.setOnClickListener(this);
        mTvMatchDetail.setOnClickListener(this);
    }

    /**
     * A stored value of true selects the quote-info tab and shows the bet-info view; false selects
     * the match-detail tab and shows the detail view.
     */
    private void bindViewValue() {
        boolean quoteInfo = EsKLineData.getInstance().getPannelChecked();
        if (quoteInfo) {
            mTvQuoteInfo.setSelected(true);
            mTvMatchDetail.setSelected(false);
            mBetInfoView.setVisibility(VISIBLE);
            mDetailView.setVisibility(GONE);
        } else {
            mTvQuoteInfo.setSelected(false);
            mTvMatchDetail.setSelected(true);
            mBetInfoView.setVisibility(GONE);
            mDetailView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvQuoteInfo.getId()) {
            mBetInfoView.setVisibility(VISIBLE);
            mDetailView.setVisibility(GONE);

            mTvQuoteInfo.setSelected(true);
            mTvMatchDetail.setSelected(false);

            // Saves the choice so that bindViewValue and updateContract follow it after the next
            // rebuild or update.
            EsKLineData.getInstance().setPannelChecked(true);
        } else if (id == mTvMatchDetail.getId()) {
            mBetInfoView.setVisibility(GONE);
            mDetailView.setVisibility(VISIBLE);

            mTvQuoteInfo.setSelected(false);
            mTvMatchDetail.setSelected(true);

            EsKLineData.getInstance().setPannelChecked(false);
        }
    }

    /**
     * 合约发生变动时进行调用
     */
    public void updateContract() {
        boolean pannelChecked = EsKLineData.getInstance().getPannelChecked();

        // 只更新当前显示的面板
        if (mBetInfoView != null && pannelChecked) {
            mBetInfoView.updateContract();
        } else if (mDetailView != null && !pannelChecked) {
            mDetailView.updateContract();
        }
    }

    /**
     * Inflates the layout again for the current orientation and applies the stored tab selection
     * to it.
     */
    public void resetView() {
        initWidget();
    }
}
