package com.zenbenia.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.adapter.EsSiteListAdapter;
import com.zenbenia.ui.login.data.EsSiteListData;
import com.zenbenia.ui.login.view.EsHeaderDecoration;
import com.zenbenia.ui.login.view.EsIndexBar;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.List;

/**
 * Base of the site and company pickers: a tool bar, a list of site names grouped by their first
 * pinyin letter with a letter header, and an index bar down the side that jumps to a letter.
 * Subclasses fill mListData (in initData, or later followed by updateListData) and handle the tap
 * in OnClick.
 */
public abstract class EsBaseSiteActivity extends EsBaseActivity implements EsSiteListAdapter.OnItemClickListener {

    protected EsBaseToolBar mToolbar;
    protected RecyclerView mSiteList;
    protected EsIndexBar mEsIndexBar;
    protected TextView mTvHint;
    protected EsSiteListData mListData;
    protected EsSiteListAdapter mListAdapter;
    protected EsHeaderDecoration mHeaderDecoration;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_site_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar = findViewById(R.id.es_activity_site_list_toolbar);
        mSiteList = findViewById(R.id.es_activity_site_list_rv);
        mEsIndexBar = findViewById(R.id.es_activity_site_list_index_bar);
        mTvHint = findViewById(R.id.es_activity_site_list_tv_hint);

        mToolbar.setSimpleBack(getString(R.string.es_activity_site_list_title));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSiteList.setLayoutManager(layoutManager);
        mListAdapter = new EsSiteListAdapter();
        mListAdapter.setOnItemClickListener(this);
        mSiteList.setAdapter(mListAdapter);
        mHeaderDecoration = new EsHeaderDecoration(this);
        mSiteList.addItemDecoration(mHeaderDecoration);

        // The index bar scrolls the list through the same layout manager the list uses.
        mEsIndexBar.setLayoutManager(layoutManager);
        mEsIndexBar.setHintTextView(mTvHint);
        // mListData may still be null here; then the list is just emptied.
        updateListData();
    }

    /**
     * Shows the current mListData: names in the list, their first letters as headers and in the
     * index bar.
     */
    protected void updateListData() {
        // A call before initWidget does nothing; the call at the end of initWidget catches up.
        if (mListAdapter == null) {
            return;
        }
        // A null list empties the names, but the headers and the index map keep their previous
        // values.
        if (mListData == null) {
            mListAdapter.setSiteNameList(null);
            mListAdapter.notifyDataSetChanged();
            return;
        }
        // All three come from the same mListData, so header titles, rows and index positions line
        // up.
        mHeaderDecoration.setTitleList(mListData.getFirstCharList());
        mListAdapter.setSiteNameList(mListData.getSiteNameList());
        mEsIndexBar.setIndexMap(mListData.getEndIndexMap());
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the list to the company of the first saved account, so a returning user sees it.
     */
    protected void turnToCompany(LinearLayoutManager layoutManager) {
        // Only the first saved account is looked at. If nothing is saved or no companies are
        // loaded, the list stays where it is.
        List<EsLoginAccountData.LoginAccount> saved = EsLoginAccountData.getInstance().getmListSavedLoginData();
        if (mListData == null || mListData.getCloudTradeCompanies() == null || saved.isEmpty()) {
            return;
        }
        EsLoginAccountData.LoginAccount account = saved.get(0);
        List<CloudTradeCompany> companies = mListData.getCloudTradeCompanies();
        for (int i = 0; i < companies.size(); i++) {
            // A company matches only on both company number and address type.
            if (account.getCompanyNo().equals(companies.get(i).getCompanyNo())
                    && account.getAddrTypeNo().equals(companies.get(i).getAddrTypeNo())) {
                // The index in getCloudTradeCompanies is used as the list position, so that list
                // must be in the same order as the shown names.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public abstract void OnClick(View view, int position);
}
