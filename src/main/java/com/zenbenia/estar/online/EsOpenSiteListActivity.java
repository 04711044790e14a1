/*
 * Lets the user choose a company for opening an account online, from the entries
 * EsDataApi.getOpenCompany returns. Entries are split into domestic (mCHNList) and foreign
 * (mFORList). With no entries a dialog explains and then closes the screen; with one, that
 * company's site opens at once; otherwise the user picks from the inherited site list, first
 * choosing domestic or foreign when both groups exist. Foreign codes are loaded as page URLs in
 * EsOpenForeSiteActivity, while domestic codes go to ManagerUtil.getBeldaviaUrl, whose returned
 * flag selects the account-opening activity. The overridden finish steps back from a company list
 * to the group choice before it closes the screen.
 */
package com.zenbenia.estar.online;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.app.cfmmckh.common.HttpCallback;
import com.beldavia.app.cfmmckh.common.ManagerUtil;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.estar.R;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.login.EsBaseSiteActivity;
import com.zenbenia.ui.login.data.EsSiteListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/estar/esTriggeredStopLossPanelActivity")
public class EsOpenSiteListActivity extends EsBaseSiteActivity{

    private static final String TAG = "EsOpenSiteListActivity";
    /**
     * Filled only when two or more entries exist, so two empty lists also mark the no-company and
     * single-company paths for finish.
     */
    private List<CloudTradeCompany> mCHNList;
    private List<CloudTradeCompany> mFORList;
    private FrameLayout mList;
    private LinearLayout mSelected;
    // A setting, so that runs and tests point the account-opening address lookup at this machine.
    private static final String BELDAVIA_URL = System.getProperty("estar.beldavia.url", "https://app5bus.beldavia.com");
    /**
     * Closes the screen from the main looper once turnToOpenSite has started the next activity;
     * handleMessage goes through the overridden finish.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.es_activity_open_company_site;
    }

    @Override
    protected void initWidget() {

        super.initWidget();
        mToolbar.setTitle(getString(R.string.es_setting_open_account_online));
        mSelected = (LinearLayout) findViewById(R.id.activity_open_company_select);
        mList = (FrameLayout) findViewById(R.id.activity_open_company_list);
        RelativeLayout inner = (RelativeLayout)findViewById(R.id.activity_open_company_select_inner);
        RelativeLayout foreign = (RelativeLayout)findViewById(R.id.activity_open_company_select_for);
        inner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A group with exactly one company skips the list and opens that company directly.
                if(mCHNList.size() == 1) {

                    CloudTradeCompany company = mCHNList.get(0);
                    turnToOpenSite(company.getCompanyNo());
                }else{

                    showInner();

                    mSelected.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);
                }

            }
        });

        foreign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(mFORList.size() == 1) {

                    CloudTradeCompany company = mFORList.get(0);
                    turnToFore(company.getCompanyNo());

                }else {

                    showFor();

                    mSelected.setVisibility(View.GONE);
                    mList.setVisibility(View.VISIBLE);

                }
            }
        });

        getOpenCompany();
    }

    /**
     * Rebuilds both lists on each call, then branches on the entry count: zero shows the dialog,
     * one opens that company, and two or more fill the groups.
     */
    private void getOpenCompany() {

        List<OpenCompanyInfo> list = EsDataApi.getOpenCompany();
        mCHNList = new ArrayList<CloudTradeCompany>();
        mFORList = new ArrayList<CloudTradeCompany>();

        if(list.size() == 0) {

            // 提示 没有开户地址
            showDialog();

        }else if(list.size() == 1) {

            OpenCompanyInfo company = list.get(0);

            if(company.isInner()) {

                // 跳转公司网站开户
                turnToOpenSite(company.getOpenCode());

            }else {

                // 跳转境外网站网址
                turnToFore(company.getOpenCode());
            }

            // Both lists are still empty here, so the overridden finish closes the screen outright
            // rather than showing the group choice.
            finish();

        }else {

            for (int i = 0; i < list.size(); i++ ) {

                OpenCompanyInfo openCompanyInfo = list.get(i);
                CloudTradeCompany company = getCompany(
                        openCompanyInfo.getOpenCompanyName(),
                        openCompanyInfo.getOpenCode());

                if(openCompanyInfo.isInner()) {

                    // 境内公司
                    mCHNList.add(company);

                }else {

                    // 境外公司
                    mFORList.add(company);

                }
            }

            // With both groups present, the domestic/foreign choice is shown first; a single group
            // goes straight to its list.
            if(!(mCHNList.size() == 0 || mFORList.size() == 0)) {

                mSelected.setVisibility(View.VISIBLE);
                mList.setVisibility(View.GONE);

            }else if(mCHNList.size() != 0) {

                showInner();

            }else if(mFORList.size() != 0) {

                showFor();

            }
        }
    }

    private void showInner() {

        // OnClick later reads positions from this same list, so it must match what is displayed.
        mListData = new EsSiteListData(mCHNList);
        updateListData();
    }

    private void showFor() {

        mListData = new EsSiteListData(mFORList);
        updateListData();
    }

    private void showDialog() {

        EsCustomTipsDialog dialog = EsCustomTipsDialog.create(this,
                getString(R.string.es_base_view_tips),
                getString(R.string.es_base_not_supported_open_account));
        dialog.setCancelListener(new EsCustomTipsDialog.EsCustomTipsDialogListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void OnClick(View v, int position) {

        // Guards against a position past the current list, e.g. position 3 when only three
        // companies (0 to 2) are shown.
        if(position >= mListData.getCloudTradeCompanies().size()) {
            return;
        }

        CloudTradeCompany company = mListData.getCloudTradeCompanies().get(position);
        if(company == null) {
            return;
        }

        String url = company.getCompanyNo();
        if(url == null) {
            return;
        }

        // getCompany stores openCode in companyNo, so a foreign entry carries a web address and a
        // domestic one a company number.
        if(url.startsWith("http")) {

            // 境外期货开户网址
            turnToFore(url);
        }else {

            // 其余公司开户网址
            turnToOpenSite(url);
        }
    }

    private void turnToOpenSite(final String companyNo) {

        if(companyNo == null){

            return;
        }

        // The callbacks run off the main thread, so each toast is shown on the main thread.
        ManagerUtil.getBeldaviaUrl(BELDAVIA_URL, companyNo, new HttpCallback() {
            @Override
            public void fail(String msg) {
                runOnUiThread(() -> Toast.makeText(EsOpenSiteListActivity.this, "获取访问地址失败", Toast.LENGTH_LONG).show());
            }

            @Override
            public void success(Map<String, Object> result) {

                if (result == null) {
                    runOnUiThread(() -> Toast.makeText(EsOpenSiteListActivity.this, "获取访问地址为空", Toast.LENGTH_LONG).show());
                    return;
                }
                // Flag "4" opens SjkhMainActivity and "5" opens BeldaviaMainActivity, each given
                // the company number, the returned url and a channel tag; any other flag shows the
                // server's error_info and stays on this screen.
                String flag = (String) result.get("flag");
                String url = (String) result.get("url");
                Intent intent = null;
                if ("4".equals(flag)) {
                    intent = new Intent(EsOpenSiteListActivity.this, SjkhMainActivity.class);
                } else if ("5".equals(flag)) {
                    intent = new Intent(EsOpenSiteListActivity.this, BeldaviaMainActivity.class);
                } else {
                    String error_info = (String) result.get("error_info");
                    runOnUiThread(() -> Toast.makeText(EsOpenSiteListActivity.this, error_info, Toast.LENGTH_LONG).show());
                    return;
                }
                EsLog.d(TAG, "flag = " + flag + ", url = " + url);

                intent.putExtra("brokerId", companyNo);
                intent.putExtra("beldaviaUrl", url);
                intent.putExtra("channel", "@$estar");
                startActivity(intent);
                // Posting to handler moves the close onto the main looper instead of running
                // finish inside this callback.
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void turnToFore(String url) {

        if(url == null) {
            return;
        }

        Intent intent = new Intent(this, EsOpenForeSiteActivity.class);
        intent.putExtra("url", url);

        startActivity(intent);
        // super.finish closes this screen directly, skipping the overridden finish that could
        // otherwise return to the group choice.
        super.finish();
    }

    /**
     * Wraps one entry as a CloudTradeCompany for the shared site list, keeping the open code in
     * companyNo and blanking the fields this screen does not use.
     */
    private CloudTradeCompany getCompany(String company, String code) {

        CloudTradeCompany cloudTradeCompany = new CloudTradeCompany();
        cloudTradeCompany.setCompanyName(company);
        cloudTradeCompany.setCompanyNo(code);
        cloudTradeCompany.setAddrTypeName("");
        cloudTradeCompany.setAddrTypeName("");
        cloudTradeCompany.setSimulateTrade(' ');
        cloudTradeCompany.setTradeApi("");

        return cloudTradeCompany;
    }

    /**
     * Closes at once when at most one group has companies. With both groups, a finish while a
     * company list is shown returns to the domestic/foreign choice, and only a finish while that
     * choice is shown closes the screen.
     */
    @Override
    public void finish() {
        if(mFORList.size() == 0 || mCHNList.size() == 0) {
            super.finish();
        }else if(mSelected.getVisibility() == View.GONE){

            mSelected.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        }else {

            super.finish();
        }
    }
}
