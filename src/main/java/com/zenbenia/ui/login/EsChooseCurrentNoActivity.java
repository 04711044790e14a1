/*
 * Lets the current login account pick one currency from its money data and returns the choice to
 * the calling screen as a "group_currency" string. initData loads the list and finds the row to
 * pre-check from the incoming "currencyNo" extra. initWidget builds the toolbar and a list adapter
 * whose rows share mCurrencyNoIndex. Tapping a row moves that index and redraws the list. back(),
 * reached from the toolbar or the back key, packs the checked entry into result code 101 and
 * closes the screen.
 */
package com.zenbenia.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.EsListView;

import java.util.List;

@Route(path = "/login/chooseCurrenNoActivity")
public class EsChooseCurrentNoActivity extends EsBaseActivity {

    private EsBaseToolBar mBaseToolBar;
    private EsListView mListView;
    private BaseAdapter mListAdapter;
    /**
     * Index into mMoneyData of the checked row; it stays 0 when the extra has no match, so the
     * first entry is checked by default.
     */
    private int mCurrencyNoIndex = 0;
    private EsLoginAccountData.LoginAccount mAccount;
    /**
     * Stays null when there is no current account, so getCount reports 0 rows and back() returns
     * "_".
     */
    List<MoneyData> mMoneyData;

    @Override
    protected int getContentView() {
        return R.layout.es_login_activity_choose_currency;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // Without a current account nothing is loaded and the index keeps its default of 0.
        if (mAccount == null){
            return;
        }
        mMoneyData = EsDataApi.getMoneyData(mAccount.getCompanyNo(), mAccount.getUserNo(),
                mAccount.getAddrTypeNo());

        if (mMoneyData.size() > 0) {
            // For example, an extra of "G1_USD" selects the entry whose group is G1 and whose
            // currency is USD.
            mCurrencyNoIndex = getCurrencyNoIndex(intent.getStringExtra("currencyNo"),mMoneyData);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initWidget() {
        super.initWidget();
        mBaseToolBar = (EsBaseToolBar) findViewById(R.id.activity_choose_current_toolbar);
        mBaseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mBaseToolBar.setTitle(getString(R.string.es_activity_choose_currentno_title));
        mBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int menuId) {
                // Only the first left icon, the back arrow, reacts; back() then sets the result.
                if (menuId == R.id.toolbar_left_first) {
                    back();
                }
            }
        });

        mListView = (EsListView) findViewById(R.id.listView_choose_current);
        mListAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                if (mMoneyData != null){
                    return mMoneyData.size();
                }else{
                    return 0;
                }

            }

            @Override
            public Object getItem(int position) {
                if (position < mMoneyData.size()) {
                    return mMoneyData.get(position);
                }else{
                    return null;
                }

            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressLint("ResourceType")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call inflates a fresh row and ignores convertView, so the holder is only a
                // local grouping of views.
                ViewHolder viewHolder = new ViewHolder();
                View item_view = getLayoutInflater().inflate(R.layout.es_login_item_choose_currency,null);
                // The row's view id is set to its position so the click listener can recover the
                // position through v.getId().
                item_view.setId(position);
                viewHolder.mTvGroupNo = (TextView) item_view.findViewById(R.id.item_tv_choose_current_groupno);
                viewHolder.mTvCurrentNo =(TextView) item_view.findViewById(R.id.item_tv_choose_currentno);
                viewHolder.mIconTextView = (EsIconTextView) item_view.findViewById(R.id.item_choose_current_check);

                if(mCurrencyNoIndex==position){
                    viewHolder.mIconTextView.setText(R.string.es_icon_check);
                }else{
                    viewHolder.mIconTextView.setText("");
                }

                if(position<mMoneyData.size()){
                    MoneyData moneyData = mMoneyData.get(position);
                    MoneyData defaultValue = new MoneyData();
                    // For row 0 this stays an empty default, but the check below short-circuits on
                    // position == 0, so its group is never read.
                    MoneyData preMoneyData = defaultValue;
                    if (position>0){
                        preMoneyData= mMoneyData.get(position-1);
                    }
                    viewHolder.mTvCurrentNo.setText(moneyData.getCurrencyNo());
                    // The group label appears on the first row and wherever the group differs from
                    // the row above. With groups A, A, B, rows 0 and 2 get labels, so entries of
                    // one group must be adjacent to share a header.
                    if (position == 0 || !preMoneyData.getCurrencyGroupNo().equals(moneyData.getCurrencyGroupNo())){
                        viewHolder.mTvGroupNo.setVisibility(View.VISIBLE);
                        viewHolder.mTvGroupNo.setText(moneyData.getCurrencyGroupNo());
                    }else{
                        viewHolder.mTvGroupNo.setVisibility(View.GONE);
                    }
                }
                item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyStateChange(v.getId());
                    }
                });
                return item_view;
            }
            class ViewHolder {
                public TextView mTvGroupNo;
                public TextView mTvCurrentNo;
                public EsIconTextView mIconTextView;
            }
        };
        mListView.setAdapter(mListAdapter);
    }

    /**
     * Only the index changes; redrawing every row moves the check mark, and nothing is returned
     * until back() runs.
     */
    private void notifyStateChange(int position) {
        mCurrencyNoIndex = position;
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the same "group_currency" key that back() sends and returns the first matching index;
     * null input or no match gives 0.
     */
    private int getCurrencyNoIndex(String currencyNo, List<MoneyData> mMoneyData) {
        if (currencyNo == null||mMoneyData == null) {
            return 0;
        }
        for (int i = 0; i < mMoneyData.size(); i++) {
            if ((mMoneyData.get(i).getCurrencyGroupNo()+ "_" + mMoneyData.get(i).getCurrencyNo()).equals(currencyNo)) {
                return i;
            }
        }
        return 0;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held key act once instead of calling back() repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void back(){
        Intent data = new Intent();
        // The result uses the same "group_currency" form that getCurrencyNoIndex parses, so the
        // caller can pass it back in on the next visit.
        if(mMoneyData!= null&&mCurrencyNoIndex <mMoneyData.size()){
            data.putExtra("currencyNo",mMoneyData.get(mCurrencyNoIndex).getCurrencyGroupNo()+
                            "_"+mMoneyData.get(mCurrencyNoIndex).getCurrencyNo());
        }else{
            data.putExtra("currencyNo","_");
        }

        setResult(101, data);
        finish();
    }

}
