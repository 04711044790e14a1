/*
 * Shows the cloud platform's trading companies and returns the tapped one to the caller in the
 * "cloudCompany" extra with result code 1. When the config string es_config_custom_company_list
 * parses as true, companies are sorted into four lists by trade API and simulate flag. Two pairs
 * of toggles, local/foreign and formal/informal, then choose which list mListData wraps. Otherwise
 * the full list is shown and both toggle rows are hidden. The selected flags on the toggle views
 * hold the current choice, and updateCompanyList reads them back. initData must run before
 * initWidget, because it fills enableDifferCompany and the four lists.
 */
package com.zenbenia.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.data.EsSiteListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/login/companyListactivity")
public class EsCompanyListActivity extends EsBaseSiteActivity {

    // 区分公司列表的PackageNo值
    private static final String DIFFER_COMPANY_PACKAGENO = "000735";


    @BindView(R2.id.es_activity_company_ll_future)
    LinearLayout mLlFuture;
    @BindView(R2.id.es_activity_company_ll_trade)
    LinearLayout mLlTrade;
    @BindView(R2.id.es_activity_password_tv_formal_trade)
    TextView mTvFormalTrade;
    @BindView(R2.id.es_activity_password_tv_informal_trade)
    TextView mTvInFormalTrade;
    @BindView(R2.id.es_activity_company_rl_foreign_future)
    RelativeLayout mRlForeign;
    @BindView(R2.id.es_activity_company_tv_foreign_future)
    TextView mTvForeign;
    @BindView(R2.id.es_activity_company_tv_local_future)
    TextView mTvLocal;
    @BindView(R2.id.es_activity_company_rl_local_future)
    RelativeLayout mRlLocal;
    @BindView(R2.id.es_activity_company_rl_formal_trade)
    RelativeLayout mRlFormal;
    @BindView(R2.id.es_activity_company_rl_informal_trade)
    RelativeLayout mRlInFormal;
    @BindView(6268)
    View mFormalUnder;
    @BindView(6269)
    View mInFormalUnder;

    /**
     * 云平台公司列表<br>
     * 选择国内正式交易公司列表
     */
    private final List<CloudTradeCompany> mLocalFormalCompanyList = new ArrayList<>();

    /**
     * 云平台公司列表<br>
     * 选择国内非正式交易公司列表
     */
    private final List<CloudTradeCompany> mLocalInformalCompanyList = new ArrayList<>();

    /**
     * 云平台公司列表<br>
     * 选择国外正式交易公司列表
     */
    private final List<CloudTradeCompany> mForeignFormalCompanyList = new ArrayList<>();

    /**
     * 云平台公司列表<br>
     * 选择国外非正式交易公司列表
     */
    private final List<CloudTradeCompany> mForeignInformalCompanyList = new ArrayList<>();

    /**
     * Always 0, so initCompanyUI only looks at the first saved login account.
     */
    private final int initCompanyListIndex = 0;
    /**
     * Set in initData and read in initWidget to decide between toggles and the flat list.
     */
    private boolean enableDifferCompany = true;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_company_list;
    }

    @Override
    protected void initData() {
        super.initData();

        // 获取包号
        EsDataApi.getPackageNo();
        // Boolean.parseBoolean yields false for any string other than "true" (ignoring case), so
        // the toggles appear only when the config is "true".
        enableDifferCompany = isEnableDifferCompany();
        List<CloudTradeCompany> cloudTradeCompanies = EsDataApi.getCloudTradeCompanyData("", "");    // 获取交易公司列表
        if(enableDifferCompany){
            differFutureCompany(cloudTradeCompanies);
        }else{
            // With the toggles off, every company from the API is listed in its returned order.
            mListData = new EsSiteListData(cloudTradeCompanies);
        }
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        if(enableDifferCompany){
            initCompanyUI();
            // Relies on initCompanyUI having already set mListData for the preselected list.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mSiteList.getLayoutManager();
            turnToCompany(layoutManager);
        }else{
            mLlFuture.setVisibility(View.GONE);
            mLlTrade.setVisibility(View.GONE);
        }
    }

    public boolean isEnableDifferCompany(){
        boolean enable = Boolean.parseBoolean(getString(R.string.es_config_custom_company_list));
        return enable;
    }

    /**初始化UI**/
    private void initCompanyUI() {
        // 根据已保存的登录账户信息，设置内/外盘，正式/非正式
        EsLoginAccountData loginAccountData = EsLoginAccountData.getInstance();    // 获取已保存的登录账户列表
        // The first saved account's companyNo and addrTypeNo are searched in a fixed order: local
        // formal, local informal, foreign formal, then foreign informal. The first list that holds
        // the account becomes mListData, and the toggles are set to match. If no list holds it, no
        // toggle is selected here.
        if (loginAccountData.getmListSavedLoginData().size() > 0) {
            EsLoginAccountData.LoginAccount curLoginAccount =
                    loginAccountData.getmListSavedLoginData().get(initCompanyListIndex);

            if (setAccountCompanyList(curLoginAccount.getCompanyNo(), curLoginAccount.getAddrTypeNo(),
                    mLocalFormalCompanyList)) {
                setTradeType(mTvFormalTrade);
                setFutureType(mTvLocal);

            } else if (setAccountCompanyList(curLoginAccount.getCompanyNo(), curLoginAccount.getAddrTypeNo(),
                    mLocalInformalCompanyList)) {
                setTradeType(mTvInFormalTrade);
                setFutureType(mTvLocal);

            } else if (setAccountCompanyList(curLoginAccount.getCompanyNo(), curLoginAccount.getAddrTypeNo(),
                    mForeignFormalCompanyList)) {
                setTradeType(mTvFormalTrade);
                setFutureType(mTvForeign);

            } else if (setAccountCompanyList(curLoginAccount.getCompanyNo(), curLoginAccount.getAddrTypeNo(),
                    mForeignInformalCompanyList)) {
                setTradeType(mTvInFormalTrade);
                setFutureType(mTvForeign);
            }
        } else {
            // 默认选中国内正式交易
            mListData = new EsSiteListData(mLocalFormalCompanyList);
            setTradeType(mTvFormalTrade);
            setFutureType(mTvLocal);
        }
        // If no toggle pair is selected, which happens when the saved account was found in no
        // list, updateCompanyList leaves mListData as it was before refreshing.
        updateCompanyList();
    }

    // 返回所选的公司
    @Override
    public void OnClick(View v, int position) {
        Intent intent = new Intent();
        List<CloudTradeCompany> cloudCompanies;
        cloudCompanies = mListData.getCloudTradeCompanies();
        // A null list or an out-of-range position leaves the screen open with no result set.
        if (null == cloudCompanies || position >= cloudCompanies.size()) {
            return;
        }

        CloudTradeCompany company = cloudCompanies.get(position);
        intent.putExtra("cloudCompany", company);
        setResult(1, intent);
        finish();
    }

    /**选择正式交易**/
    @OnClick(R2.id.es_activity_company_rl_formal_trade)
    public void chooseFormal(){
        // Only the trade pair changes; the local/foreign choice stays, so the list shown is the
        // new combination.
        setTradeType(mTvFormalTrade);
        updateCompanyList();
    }
    /**选择非正式交易**/
    @OnClick(R2.id.es_activity_company_rl_informal_trade)
    public void chooseInFormal(){
        setTradeType(mTvInFormalTrade);
        updateCompanyList();
    }
    /**选择国外期货**/
    @OnClick(R2.id.es_activity_company_rl_foreign_future)
    public void foreignFuture(){
        setFutureType(mTvForeign);
        updateCompanyList();
    }
    /**选择国内期货**/
    @OnClick(R2.id.es_activity_company_rl_local_future)
    public void localFuture(){
        setFutureType(mTvLocal);
        updateCompanyList();
    }
    /**设置期货类型**/
    private void setFutureType(View view){
        // Matching is by view id, so a view with neither id changes no selection.
        if(view.getId()==R.id.es_activity_company_tv_foreign_future){
            mTvForeign.setSelected(true);
            mRlForeign.setSelected(true);
            mTvLocal.setSelected(false);
            mRlLocal.setSelected(false);
        }else if(view.getId()==R.id.es_activity_company_tv_local_future){
            mTvForeign.setSelected(false);
            mRlForeign.setSelected(false);
            mTvLocal.setSelected(true);
            mRlLocal.setSelected(true);
        }
    }
    /**设置交易类型**/
    private void setTradeType(View view){
        // Each trade tab has an underline view that is shown only while that tab is selected.
        if(view.getId()==R.id.es_activity_password_tv_formal_trade){
            mTvFormalTrade.setSelected(true);
            mTvInFormalTrade.setSelected(false);
            mFormalUnder.setVisibility(View.VISIBLE);
            mInFormalUnder.setVisibility(View.GONE);
        }else if(view.getId()==R.id.es_activity_password_tv_informal_trade){
            mTvFormalTrade.setSelected(false);
            mTvInFormalTrade.setSelected(true);
            mFormalUnder.setVisibility(View.GONE);
            mInFormalUnder.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 根据交易接口和是否模拟交易进行分类
     **/
    private void differFutureCompany(List<CloudTradeCompany> cloudList) {
        // Clearing first keeps repeated calls from adding duplicate entries.
        mLocalFormalCompanyList.clear();
        mLocalInformalCompanyList.clear();
        mForeignFormalCompanyList.clear();
        mForeignInformalCompanyList.clear();
        for (CloudTradeCompany cloud : cloudList) {
            char simulate = cloud.getSimulateTrade();
            // Putting the literal first makes a null tradeApi count as non-Dipper, so such a
            // company goes to the local lists. For example, tradeApi "DipperTradeApi" with
            // simulate 'S' lands in mForeignInformalCompanyList.
            if (!"DipperTradeApi".equals(cloud.getTradeApi())) {
                // Only 'R' counts as formal; any other character is sorted as informal.
                if (simulate == 'R') {
                    mLocalFormalCompanyList.add(cloud);
                } else {
                    mLocalInformalCompanyList.add(cloud);
                }
            } else {
                if (simulate == 'R') {
                    mForeignFormalCompanyList.add(cloud);
                } else {
                    mForeignInformalCompanyList.add(cloud);
                }
            }
        }
    }

    /**
     * 展示公司列表
     */
    private void updateCompanyList() {
        // Exactly one local/foreign flag and one trade flag are expected to be selected. The four
        // pairs are checked in order, and the first match picks the list.
        if (mTvLocal.isSelected() && mTvFormalTrade.isSelected()) {
            mListData = new EsSiteListData(mLocalFormalCompanyList);
        } else if (mTvLocal.isSelected() && mTvInFormalTrade.isSelected()) {
            mListData = new EsSiteListData(mLocalInformalCompanyList);
        } else if (mTvForeign.isSelected() && mTvFormalTrade.isSelected()) {
            mListData = new EsSiteListData(mForeignFormalCompanyList);
        } else if (mTvForeign.isSelected() && mTvInFormalTrade.isSelected()) {
            mListData = new EsSiteListData(mForeignInformalCompanyList);
        }
        updateListData();
    }

    /**若账号所属公司在列表中，则使用该公司列表**/
    private boolean setAccountCompanyList(String companyNo, String addrNo, List<CloudTradeCompany> companyList){
        // A list matches only when both the company number and the address type equal the
        // account's. On a match it also sets mListData, so the first list in initCompanyUI's chain
        // that returns true is the one shown.
        boolean result = false;
        for (CloudTradeCompany cloudCompany : companyList) {
            if (companyNo.equals(cloudCompany.getCompanyNo()) && addrNo.equals(cloudCompany.getAddrTypeNo())) {
                result = true;
                mListData = new EsSiteListData(companyList);
                break;
            }
        }
        return result;
    }

}
