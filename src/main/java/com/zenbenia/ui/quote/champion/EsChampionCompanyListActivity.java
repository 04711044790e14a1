/*
 * Fills a site-style list screen with company names fetched over EventBus and returns the tapped
 * name to the caller. initData registers for events and requests the list. A 4609 event carries a
 * JSONArray of names that rebuilds the list data, adapter, header titles and index bar, while a
 * 4610 event shows a failure toast. Picking a row sets result code 1 with the name under the extra
 * "cloudCompany" and finishes the activity.
 */
package com.zenbenia.ui.quote.champion;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.login.EsBaseSiteActivity;
import com.zenbenia.ui.login.data.EsSiteListData;
import com.zenbenia.ui.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsChampionCompanyListActivity extends EsBaseSiteActivity {

    private Handler mHandler;
    /**
     * Never cleared, so a repeated success event appends the same names again.
     */
    private List<String> mCompanyNameList = new ArrayList<>();


    public EsChampionCompanyListActivity() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initData() {
        super.initData();
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EsDataApi.getChampionCompany();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void OnClick(View v, int position) {
        // position indexes the site name list held by mListData, which getCompanyNameList replaces
        // once names arrive.
        Intent intent = new Intent();
        intent.putExtra("cloudCompany", mListData.getSiteNameList()
                .get(position));
        setResult(1, intent);
        finish();
    }

    private void getCompanyNameList(JSONArray companyList) {
        for (Object company : companyList) {
            // Each element must be a String, or the cast throws ClassCastException.
            mCompanyNameList.add((String)company);
        }

        // The cast holds because the field is created as an ArrayList.
        mListData = new EsSiteListData((ArrayList<String>)mCompanyNameList);
        mListAdapter.setSiteNameList(mListData.getSiteNameList());
        mHeaderDecoration.setTitleList(mListData.getFirstCharList());
        mEsIndexBar.setIndexMap(mListData.getEndIndexMap());
        // The redraw is posted to the main looper so it runs after the data fields above have been
        // replaced.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateListData();
                mEsIndexBar.invalidate();
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters on pause, so a response arriving while paused is not delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        switch (event.getAction()) {

            // 获取公司名称，回调成功
            case 4609:
                getCompanyNameList((JSONArray) event.getData());
                break;

            // 获取公司名称，回调失败
            case 4610:
                ToastHelper.show(getApplicationContext(),
                        getString(R.string.es_champion_get_company_data_fail));
                break;
        }
    }
}
