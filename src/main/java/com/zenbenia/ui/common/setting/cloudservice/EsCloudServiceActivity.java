package com.zenbenia.ui.common.setting.cloudservice;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Cloud service of the quote account: the favourite contracts and settings kept on the server,
 * sent there or fetched back (also the PC terminal's favourites), cleared; and the account's
 * password change and logout.
 */
public class EsCloudServiceActivity extends EsBaseActivity {

    EsBaseToolBar mToolbar;
    TextView mTvContractBackUp;
    TextView mTvAccount;
    TextView mTvBackUpDays;

    private CloudServicePresenterImpl mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_cloud_service;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the presenter hears events only while
        // the screen exists.
        mPresenter = new CloudServicePresenterImpl(this);
        mPresenter.register();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_setting_fragment_cloud_service));
        QuoteLoginInfo info = EsDataApi.quoteLoginInfo();
        // With no quote login, the account line is left empty.
        mTvAccount.setText(info != null ? info.getLoginNo() : "");
        mTvContractBackUp.setText(R.string.es_activity_cloud_service_backup_days);
        mTvBackUpDays.setText(R.string.es_activity_cloud_service_backup_days);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unRegister();
    }

    /**
     * Package-private so the presenter can report results as toasts.
     */
    void showTips(int resId) {
        ToastHelper.show(this, resId);
    }

    public void modifyPassword() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(EsWebUrlData.getModifyPasswordUrl(this)));
        // Opened only if some app can handle the URL; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Clearing the cloud data needs confirmation; cancel does nothing.
     */
    public void clearData() {
        EsCustomDialog.create(this)
                .setTitle(getString(R.string.es_base_view_tips))
                .setContent(getString(R.string.es_activity_cloud_service_clear_confirm))
                .setConfirm(getString(R.string.es_base_view_confirm))
                .setCancel(getString(R.string.es_base_view_cancel))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.clearData();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * The screen closes right away instead of waiting for the presenter to see the logout event.
     */
    public void logout() {
        EsDataApi.quoteLogout();
        finish();
    }

    /**
     * The sync actions only send a request. The outcome appears later as a toast from the
     * presenter.
     */
    public void syncFavoriteContractToCloud() {
        mPresenter.syncFavoriteToCloud();
    }

    public void syncFavoriteContractFromCloud() {
        mPresenter.syncFavoriteFromCloud();
    }

    public void syncPCContractFromCloud() {
        mPresenter.syncPCFavoriteFromCloud();
    }

    public void syncSettingToCloud() {
        mPresenter.syncSettingToCloud();
    }

    public void syncSettingFromCloud() {
        mPresenter.syncSettingFromCloud();
    }
}
