/*
 * Fills the site list with cloud trade companies and, on a tap, returns the chosen company to the
 * caller as the "cloudCompany" extra with result code 1, then closes.
 */
package com.zenbenia.ui.common.activity;

import android.content.Intent;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.ui.login.EsBaseSiteActivity;
import com.zenbenia.ui.login.data.EsSiteListData;

import java.util.List;

public class EsSiteListActivity extends EsBaseSiteActivity {
    @Override
    protected void initData() {
        super.initData();
        List<CloudTradeCompany> cloudTradeCompanyData = EsDataApi.getCloudTradeCompanyData("","");
        mListData = new EsSiteListData(cloudTradeCompanyData);
    }

    @Override
    public void OnClick(View view, int position) {
        Intent intent = new Intent();
        // The position indexes the collection's iteration order through a fresh array copy, so it
        // must be below the list's size.
        intent.putExtra("cloudCompany", (CloudTradeCompany) mListData.getCloudTradeCompanies().toArray()[position]);
        setResult(1, intent);
        finish();
    }
}
