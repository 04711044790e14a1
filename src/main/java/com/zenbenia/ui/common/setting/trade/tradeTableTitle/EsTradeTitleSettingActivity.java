/*
 * Lets the user choose which columns appear in four trade tables (positions, parOrder, orders and
 * matches) and saves each choice as a "+"-joined key string. For each table the activity keeps two
 * lists: a fixed catalogue of every column in display order, and the selected keys, which are read
 * from EsSPHelper or filled with defaults. initData builds both kinds of list and hands all eight
 * to EsTradeTitleAdapter. onDestroy trims each catalogue down to the selected keys and writes the
 * result back, so the saved order always follows the catalogue.
 */
package com.zenbenia.ui.common.setting.trade.tradeTableTitle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsTradeTitleSettingActivity extends EsBaseActivity {
    private static final String TAG = "EsTradeTitleSettingActivity";
    private EsBaseToolBar mToolbar;

    private RecyclerView mRvTitlePosition;
    private EsTradeTitleAdapter mTitlePositionAdapter;


    /**
     * Full column catalogues, rebuilt in prepareOriginalData; their order fixes the saved column
     * order, and the save methods trim them in place with retainAll.
     */
    private List<String> mPositionData = new ArrayList<>();
    private List<String> mParOrderData = new ArrayList<>();
    private List<String> mOrderData = new ArrayList<>();
    private List<String> mMatchData = new ArrayList<>();

    /**
     * Selected column keys per table; these same list objects go to the adapter and are read again
     * in onDestroy, so whatever they hold at destroy time is what gets persisted.
     */
    private List<String> mPositionSaveData = new ArrayList<>();
    private List<String> mParOrderSaveData = new ArrayList<>();
    private List<String> mOrderSaveData = new ArrayList<>();
    private List<String> mMatchSaveData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_title_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindView();
        bindViewValue();
    }

    @Override
    protected void initData() {
        super.initData();
        // prepareData must run before initAdapter because it can replace the selected-list fields
        // with new ArrayList objects; the adapter has to receive the final objects or its changes
        // would not reach the lists that get saved.
        prepareData();
        prepareOriginalData();
        initAdapter();
    }

    /**
     * Replaces the empty field lists with freshly built catalogues, so each activity instance
     * starts from the complete set of columns.
     */
    private void prepareOriginalData() {
        mPositionData = initPositionOriginalData();
        mParOrderData = initParOrderOriginalData();
        mOrderData = initOrderOriginalData();
        mMatchData = initMatchOriginalData();
    }

    /**
     * Passes the list references themselves, so catalogue and selection are shared between the
     * activity and the adapter rather than copied.
     */
    private void initAdapter() {
        mTitlePositionAdapter = new EsTradeTitleAdapter(this);
        mTitlePositionAdapter.setOriginalData(mPositionData, mParOrderData, mOrderData, mMatchData);
        mTitlePositionAdapter.setSaveData(mPositionSaveData, mParOrderSaveData, mOrderSaveData, mMatchSaveData);
    }

    private void prepareData() {

        // Saved title columns, joined with "+"; defaults are used when nothing is stored
        String positionTitleConfig = EsSPHelper.getPositionTitleConfig(EsTradeTitleSettingActivity.this);
        String parOrderTitleConfig = EsSPHelper.getParOrderTitleConfig(EsTradeTitleSettingActivity.this);
        String orderTitleConfig = EsSPHelper.getOrderTitleConfig(EsTradeTitleSettingActivity.this);
        String matchTitleConfig = EsSPHelper.getMatchTitleConfig(EsTradeTitleSettingActivity.this);

        // On an empty config the defaults are appended to the still-empty field list; a table
        // saved with no columns comes back as the defaults on the next open.
        if (positionTitleConfig.isEmpty()) {
            initPositionTitleData();
        } else {
            // The "+" is escaped because split takes a regex, so "contractNo+hedge" gives
            // [contractNo, hedge]; the ArrayList copy makes the fixed-size Arrays.asList result
            // growable.
            mPositionSaveData = new ArrayList<>(Arrays.asList(positionTitleConfig.split("\\+")));
        }

        if (parOrderTitleConfig.isEmpty()) {
            initParOrderTitleData();
        } else {
            mParOrderSaveData = new ArrayList<>(Arrays.asList(parOrderTitleConfig.split("\\+")));
        }

        if (orderTitleConfig.isEmpty()) {
            initOrderTitleData();
        } else {
            mOrderSaveData = new ArrayList<>(Arrays.asList(orderTitleConfig.split("\\+")));
        }

        if (matchTitleConfig.isEmpty()) {
            initMatchTitleData();
        } else {
            mMatchSaveData = new ArrayList<>(Arrays.asList(matchTitleConfig.split("\\+")));
        }
    }

    /**
     * Every position column the screen offers; a stored key missing from this list is dropped at
     * the next save.
     */
    private List<String> initPositionOriginalData() {
        ArrayList<String> data = new ArrayList<>();
        data.add("contractNo");
        data.add("contractName");
        data.add("longShort");
        data.add("positionQty");
        data.add("availableQty");
        data.add("todayQty");
        data.add("coverQty");
        data.add("totalGains");
        data.add("gains");
        data.add("calculatePrice");
        data.add("settlePrice");
        data.add("positionAveragePrice");
        data.add("hedge");
        data.add("contractType");
        data.add("exchange");
        data.add("marketValue");
        data.add("virtualActual");
        data.add("optionAvailableQty");


        return data;
    }

    private List<String> initParOrderOriginalData() {
        ArrayList<String> data = new ArrayList<>();

        data.add("contractNo");
        data.add("contractName");
        data.add("directOffset");
        data.add("orderPrice");
        data.add("orderQty");
        data.add("matchQty");
        data.add("matchPrice");
        data.add("insertTime");
        data.add("validType");
        data.add("todayPlus");
        data.add("hedge");
        data.add("orderType");
        data.add("message");
        data.add("forceCover");
        data.add("orderSource");
        data.add("exchange");
        data.add("updateDate");
        data.add("updateTime");
        data.add("contractType");
        data.add("orderNo");

        return data;
    }

    private List<String> initOrderOriginalData() {

        ArrayList<String> data = new ArrayList<>();

        data.add("contractNo");
        data.add("contractName");
        data.add("orderState");
        data.add("directOffset");
        data.add("orderPrice");
        data.add("orderQty");
        data.add("matchQty");
        data.add("matchPrice");
        data.add("insertTime");
        data.add("message");
        data.add("todayPlus");
        data.add("hedge");
        data.add("orderType");
        data.add("validType");
        data.add("orderSource");
        data.add("exchange");
        data.add("orderNo");
        data.add("updateTime");
        data.add("forceCover");
        data.add("contractType");

        return data;
    }

    private List<String> initMatchOriginalData() {
        ArrayList<String> data = new ArrayList<>();

        data.add("contractNo");
        data.add("contractName");
        data.add("directOffset");
        data.add("matchPrice");
        data.add("matchQty");
        data.add("matchTime");
        data.add("matchSource");
        data.add("serviceCharge");
        data.add("royalty");
        data.add("contractType");
        data.add("exchange");

        return data;
    }

    /**
     * Default selection: contractName is listed before contractNo, but saving follows catalogue
     * order, so the stored string starts with contractNo.
     */
    private void initPositionTitleData() {
        mPositionSaveData.add("contractName");
        mPositionSaveData.add("contractNo");
        mPositionSaveData.add("longShort");
        mPositionSaveData.add("positionQty");
        mPositionSaveData.add("availableQty");
        mPositionSaveData.add("totalGains");
        mPositionSaveData.add("positionAveragePrice");
        mPositionSaveData.add("hedge");
        mPositionSaveData.add("exchange");

    }


    private void initParOrderTitleData() {
        mParOrderSaveData.add("contractName");
        mParOrderSaveData.add("contractNo");
        mParOrderSaveData.add("directOffset");
        mParOrderSaveData.add("orderPrice");
        mParOrderSaveData.add("orderQty");
        mParOrderSaveData.add("matchQty");
        mParOrderSaveData.add("hedge");
        mParOrderSaveData.add("todayPlus");
        mParOrderSaveData.add("orderType");
        mParOrderSaveData.add("validType");

    }

    private void initOrderTitleData() {
        mOrderSaveData.add("contractName");
        mOrderSaveData.add("contractNo");
        mOrderSaveData.add("orderState");
        mOrderSaveData.add("directOffset");
        mOrderSaveData.add("orderPrice");
        mOrderSaveData.add("orderQty");
        mOrderSaveData.add("message");
        mOrderSaveData.add("insertTime");
        mOrderSaveData.add("orderType");
        mOrderSaveData.add("validType");
    }

    private void initMatchTitleData() {
        mMatchSaveData.add("contractName");
        mMatchSaveData.add("contractNo");
        mMatchSaveData.add("directOffset");
        mMatchSaveData.add("matchPrice");
        mMatchSaveData.add("matchQty");
        mMatchSaveData.add("matchTime");
    }

    private void bindView() {
        mToolbar = findViewById(R.id.es_activity_trade_title_toolbar);
        mRvTitlePosition = findViewById(R.id.es_activity_trade_title_setting_position_recycler_view);
    }

    private void bindViewValue() {
        mToolbar.setSimpleBack(getString(R.string.es_activity_trade_table_title_setting));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvTitlePosition.setLayoutManager(mLayoutManager);
        mRvTitlePosition.setAdapter(mTitlePositionAdapter);
    }


    /**
     * Persists all four tables each time the activity is destroyed; there is no separate save
     * action.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        savePositionData();
        saveParOrderData();
        saveOrderData();
        saveMatchData();

    }

    /**
     * Builds the stored string from the catalogue, not from the selection. For example, selection
     * [contractName, contractNo, longShort] is saved as "contractNo+contractName+longShort", and
     * an empty selection is saved as "", which prepareData treats as the defaults.
     */
    private void savePositionData() {
        StringBuilder temp = new StringBuilder();

        // Keeps only the selected keys while preserving catalogue order; this also removes
        // selected keys the catalogue does not know.
        mPositionData.retainAll(mPositionSaveData);

        int size = mPositionData.size();
        for (int i = 0; i < size; i++) {
            temp.append(mPositionData.get(i));
            // Puts a separator only between items, so there is no trailing "+" and split in
            // prepareData yields no empty key.
            if (i < size - 1) {
                temp.append("+");
            }
        }
        EsSPHelper.setPositionTitleConfig(EsTradeTitleSettingActivity.this, temp.toString());
    }

    /**
     * Same trim-and-join as savePositionData, applied to the parOrder catalogue and selection.
     */
    private void saveParOrderData() {
        StringBuilder temp = new StringBuilder();

        mParOrderData.retainAll(mParOrderSaveData);

        int size = mParOrderData.size();
        for (int i = 0; i < size; i++) {
            temp.append(mParOrderData.get(i));
            if (i < size - 1) {
                temp.append("+");
            }
        }
        EsSPHelper.setParOrderTitleConfig(EsTradeTitleSettingActivity.this, temp.toString());
    }

    /**
     * Same trim-and-join as savePositionData, applied to the order catalogue and selection.
     */
    private void saveOrderData() {
        StringBuilder temp = new StringBuilder();

        mOrderData.retainAll(mOrderSaveData);

        int size = mOrderData.size();
        for (int i = 0; i < size; i++) {
            temp.append(mOrderData.get(i));
            if (i < size - 1) {
                temp.append("+");
            }
        }

        EsSPHelper.setOrderTitleConfig(EsTradeTitleSettingActivity.this, temp.toString());
    }

    /**
     * Same trim-and-join as savePositionData, applied to the match catalogue and selection.
     */
    private void saveMatchData() {
        StringBuilder temp = new StringBuilder();

        mMatchData.retainAll(mMatchSaveData);

        int size = mMatchData.size();
        for (int i = 0; i < size; i++) {
            temp.append(mMatchData.get(i));
            if (i < size - 1) {
                temp.append("+");
            }
        }

        EsSPHelper.setMatchTitleConfig(EsTradeTitleSettingActivity.this, temp.toString());
    }
}
