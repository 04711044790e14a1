package com.zenbenia.ui.common.setting.trade;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.trade.adapter.EsTradePriceChooseListAdapter;
import com.zenbenia.ui.common.setting.trade.tradeTableTitle.EsTradeTitleSettingActivity;
import com.zenbenia.ui.trade.data.EsTradePriceTypeInfo;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCusSwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易设置: the order panel's defaults and prompts. Price rows choose among the special prices
 * (last, queue, counter, market, exceed: types 2 to 6); the other rows open their screens; each
 * switch keeps its setting.
 */
@Route(path = "/setting/tradeSettingActivity")
public class EsTradeSettingActivity extends EsBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /** The first special price type in the choice list. */
    private static final int FIRST_PRICE_TYPE = 2;
    /**
     * The last special price type. Types 2 to 6 make five choices.
     */
    private static final int LAST_PRICE_TYPE = 6;

    EsBaseToolBar tb_toolbar;
    RelativeLayout rl_default_price_type;
    RelativeLayout rl_reverse_price_type;
    RelativeLayout rl_default_hand_amount;
    RelativeLayout rl_exceed_price;
    RelativeLayout rl_trade_position;
    RelativeLayout rl_cover_all;
    RelativeLayout rl_market_price;
    RelativeLayout rl_stop_loss;
    RelativeLayout rl_trade_title;
    RelativeLayout mRlDrawlinePrice;
    TextView tv_default_price;
    TextView tv_deal_way;
    TextView mTvTradeOrderWay;
    TextView tv_reverse_price;
    TextView tv_trade_position;
    TextView mTvDrawLine;
    EsCusSwitchButton switch_deal_way;
    EsCusSwitchButton mSwitchTradeOrder;
    EsCusSwitchButton switch_shake;
    EsCusSwitchButton switch_hedge;
    EsCusSwitchButton switch_changeOrder;
    EsCusSwitchButton switch_reverse;
    EsCusSwitchButton switch_pointOrder;
    EsCusSwitchButton mSwitchSeparateOrder;
    EsCusSwitchButton mSwitchFingerPrinter;
    EsCusSwitchButton mSwitchLinkage;
    EsBadgeTextView mDefaultPriceBTV;
    EsBadgeTextView mTradeTableTitleBTV;
    EsBadgeTextView mStopLossBTV;
    EsBadgeTextView mBTVMarketPrice;
    EsBadgeTextView mBTVPositionQty;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tb_toolbar.setSimpleBack(getString(R.string.es_activity_trade_setting_title));
        rl_default_price_type.setOnClickListener(this);
        rl_reverse_price_type.setOnClickListener(this);
        mRlDrawlinePrice.setOnClickListener(this);
        rl_default_hand_amount.setOnClickListener(this);
        rl_exceed_price.setOnClickListener(this);
        rl_trade_position.setOnClickListener(this);
        rl_cover_all.setOnClickListener(this);
        rl_market_price.setOnClickListener(this);
        rl_stop_loss.setOnClickListener(this);
        rl_trade_title.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tv_default_price.setText(EstarFieldTransformation.priceTypeToStr(this, EsSPHelper.getDefaultPriceType(this)));
        tv_reverse_price.setText(EstarFieldTransformation.priceTypeToStr(this, EsSPHelper.getReversePriceType(this)));
        // Price texts are read again on each resume, so changes made in the choice dialog or
        // elsewhere show.
        mTvDrawLine.setText(EstarFieldTransformation.priceTypeToStr(this, EsSPHelper.getDrawLinePriceType(this)));

        // Checked states are restored before the listener is attached, so restoring writes nothing.
        bindSwitch(switch_deal_way, EsSPHelper.getIsCloseT(this));
        bindSwitch(mSwitchTradeOrder, EsSPHelper.getIsTradeDefaultQty(this));
        bindSwitch(switch_shake, EsSPHelper.getIsShake(this));
        bindSwitch(switch_hedge, EsSPHelper.getIsHedge(this));
        bindSwitch(switch_changeOrder, EsSPHelper.isShowChangeOrderPrompt(this));
        bindSwitch(switch_reverse, EsSPHelper.isShowReversePrompt(this));
        bindSwitch(switch_pointOrder, EsSPHelper.isShowClickPrompt(this));
        bindSwitch(mSwitchSeparateOrder, EsSPHelper.getIsSeparateOrder(this));
        bindSwitch(mSwitchFingerPrinter, EsSPHelper.getIsFingerPrinter(this));
        bindSwitch(mSwitchLinkage, EsSPHelper.getIsLinkage(this));
    }

    /**
     * Removes the listener before setting the state. Otherwise setChecked would call
     * onCheckedChanged and write the value straight back.
     */
    private void bindSwitch(EsCusSwitchButton button, boolean checked) {
        button.setOnCheckedChangeListener(null);
        button.setChecked(checked);
        button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == switch_deal_way) {
            EsSPHelper.setIsCloseT(this, isChecked);
        } else if (buttonView == mSwitchTradeOrder) {
            EsSPHelper.setIsTradeAllAvailableQty(this, isChecked);
        } else if (buttonView == switch_shake) {
            EsSPHelper.setIsShake(this, isChecked);
        } else if (buttonView == switch_hedge) {
            EsSPHelper.setIsHedge(this, isChecked);
        } else if (buttonView == switch_changeOrder) {
            EsSPHelper.setIsShowChangeOrderPrompt(this, isChecked);
        } else if (buttonView == switch_reverse) {
            EsSPHelper.setIsShowReversePrompt(this, isChecked);
        } else if (buttonView == switch_pointOrder) {
            EsSPHelper.setIsShowClickPrompt(this, isChecked);
        } else if (buttonView == mSwitchSeparateOrder) {
            EsSPHelper.setIsSeparateOrder(this, isChecked);
        } else if (buttonView == mSwitchLinkage) {
            EsSPHelper.setIsLinkage(this, isChecked);
        } else if (buttonView == mSwitchFingerPrinter) {
            // Turning it on goes through the warning screen, which stores the choice.
            if (isChecked) {
                // Nothing is stored here. The warning screen's confirm or cancel writes the
                // setting.
                startActivity(new Intent(this, EsFingerPrinterWarningActivity.class));
            } else {
                EsSPHelper.setIsFingerPrinter(this, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rl_default_price_type) {
            choosePriceType(rl_default_price_type);
        } else if (v == rl_reverse_price_type) {
            choosePriceType(rl_reverse_price_type);
        } else if (v == mRlDrawlinePrice) {
            choosePriceType(mRlDrawlinePrice);
        } else if (v == rl_default_hand_amount) {
            // The extra "type" picks the screen kind in EsDefaultQtyActivity: 0 for default lots,
            // 1 for exceed-price ticks.
            openQtySetting(0);
        } else if (v == rl_exceed_price) {
            openQtySetting(1);
        } else if (v == rl_trade_position) {
            startActivity(new Intent(this, EsTradePositionActivity.class));
        } else if (v == rl_cover_all) {
            chooseCoverAll();
        } else if (v == rl_market_price) {
            startActivity(new Intent(this, EsMarketPriceOrderSettingActivity.class));
        } else if (v == rl_stop_loss) {
            startActivity(new Intent(this, EsStopLossParamsSettingActivity.class));
        } else if (v == rl_trade_title) {
            startActivity(new Intent(this, EsTradeTitleSettingActivity.class));
        }
    }

    private void openQtySetting(int type) {
        Intent intent = new Intent(this, EsDefaultQtyActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Two choices, futures at index 0 and options at index 1. Each tap is stored at once. The
     * positive button only closes the dialog.
     */
    private void chooseCoverAll() {
        String[] items = getResources().getStringArray(R.array.es_trade_setting_cover_all_names);
        // The order must match the string array: futures first, then options.
        boolean[] checked = {EsSPHelper.getIsCoverAllFuture(this), EsSPHelper.getIsCoverAllOption(this)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.es_activity_trade_setting_cover_all)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> {
                    if (which == 0) {
                        EsSPHelper.setIsCoverAllFuture(this, isChecked);
                    } else {
                        EsSPHelper.setIsCoverAllOption(this, isChecked);
                    }
                })
                .setPositiveButton(R.string.es_activity_trade_setting_confirm, null)
                .show();
    }

    /**
     * The same five-item list serves the default, reverse and draw-line price rows. The row passed
     * in decides which setting is read and written.
     */
    private void choosePriceType(final RelativeLayout row) {
        List<EsTradePriceTypeInfo> infos = new ArrayList<>();
        for (int type = FIRST_PRICE_TYPE; type <= LAST_PRICE_TYPE; type++) {
            infos.add(new EsTradePriceTypeInfo(EstarFieldTransformation.priceTypeToStr(this, type), type));
        }
        int current;
        if (row == rl_default_price_type) {
            current = EsSPHelper.getDefaultPriceType(this);
        } else if (row == rl_reverse_price_type) {
            current = EsSPHelper.getReversePriceType(this);
        } else {
            current = EsSPHelper.getDrawLinePriceType(this);
        }

        // The checked position is the stored type minus FIRST_PRICE_TYPE. For example, type 4 is
        // position 2.
        final EsTradePriceChooseListAdapter adapter = new EsTradePriceChooseListAdapter(this, infos,
                current - FIRST_PRICE_TYPE);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Created before the listener is set, so the listener can dismiss this same dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(list).create();
        // The choice is stored and shown on its row at once. The dialog closes even when no item
        // is returned.
        adapter.setOnItemSelected(() -> {
            EsTradePriceTypeInfo info = adapter.getItem(adapter.getCheckedPosition());
            if (info != null) {
                if (row == rl_default_price_type) {
                    EsSPHelper.setDefaultPriceType(this, info.getPriceType());
                    tv_default_price.setText(info.getPriceTypeName());
                } else if (row == rl_reverse_price_type) {
                    EsSPHelper.setReversePriceType(this, info.getPriceType());
                    tv_reverse_price.setText(info.getPriceTypeName());
                } else {
                    EsSPHelper.setDrawLinePriceType(this, info.getPriceType());
                    mTvDrawLine.setText(info.getPriceTypeName());
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
