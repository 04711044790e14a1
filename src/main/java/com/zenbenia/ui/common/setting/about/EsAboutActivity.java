package com.zenbenia.ui.common.setting.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.activity.EsPrivacyActivity;
import com.zenbenia.ui.util.EsAppUpdate;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * About the app: version (a tap checks for an update), package number, the company's web site,
 * the support contacts (a tap copies them), the privacy policy, the daily-log upload and feedback.
 */
@Route(path = "/setting/aboutActivity")
public class EsAboutActivity extends EsBaseActivity {

    EsBaseToolBar tb_toolbar;
    ImageView iv_logo;
    TextView ftv_app_name;
    TextView tv_package_no;
    TextView tv_quote_address;
    TextView tv_his_quote_address;
    TextView tv_trade_address;
    RelativeLayout rl_trade_address;
    TextView mTvCloudAddr;
    RelativeLayout mRlCloudAddr;
    TextView mTvVersionName;
    TextView mTvVersion;
    TextView tv_company_name;
    TextView mTvIdentifier;
    TextView mTvWeinXin;
    EsBadgeTextView mBTVFeedback;
    TextView tv_website;
    EsIconTextView itv_website_next;
    RelativeLayout rl_website;
    TextView tv_qq;
    EsIconTextView itv_qq_next;
    RelativeLayout rl_qq;
    RelativeLayout mRlVersion;
    RelativeLayout mRlPrivacy;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_about;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tb_toolbar.setSimpleBack(getString(R.string.es_setting_fragment_about));
        ftv_app_name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        mTvVersionName.setText(R.string.es_activity_about_version);
        mTvVersion.setText(getVersionName());
        tv_package_no.setText(EsBaseApi.getInstance().getPackageNo());
        String url = EsBaseApi.getInstance().getCompanyUrl();
        tv_website.setText(url);
        // With no company URL, the website row is hidden instead of showing an empty line.
        rl_website.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        mTvWeinXin.setText(R.string.es_activity_about_weixin_value);
        tv_qq.setText(R.string.es_activity_about_qq_value);
        tv_company_name.setText(R.string.es_activity_about_company_name);
        mTvIdentifier.setText(getPackageName());
        // the server addresses come from the package data and are not shown here
        tv_quote_address.setText("");
        tv_his_quote_address.setText("");
        rl_trade_address.setVisibility(View.GONE);
        mRlCloudAddr.setVisibility(View.GONE);
        // The daily-log row gets its click listener here; it goes through the same onClick as the
        // other rows.
        findViewById(R.id.activity_es_about_rl_daily).setOnClickListener(this::onClick);
    }

    /**
     * This yields "" when the package cannot be found, so the version line stays blank instead of
     * failing the screen.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no "copied" toast
        // appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("about", text));
            ToastHelper.show(this, R.string.es_activity_about_copied);
        }
    }

    /**
     * An empty URL is ignored. The intent is started only if some app can handle it, because
     * startActivity with no handler throws ActivityNotFoundException.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Each contact row maps several ids (the row, its label, its value), so a tap anywhere on the
     * row does the same thing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_es_about_rl_version) {
            new EsAppUpdate(this).startUpdate();
        } else if (id == R.id.activity_es_about_rl_privacy) {
            startActivity(new Intent(this, EsPrivacyActivity.class));
        } else if (id == R.id.activity_es_about_rl_daily) {
            startActivity(new Intent(this, EsUploadDailyActivity.class));
        } else if (id == R.id.activity_es_about_rl_weixin || id == R.id.activity_es_about_tv_weixin
                || id == R.id.activity_es_about_weixin_ntext) {
            // This copies the text on screen, so the user gets exactly what is shown.
            copy(mTvWeinXin.getText().toString());
        } else if (id == R.id.activity_es_about_rl_qq || id == R.id.activity_es_about_tv_qq_value
                || id == R.id.activity_es_about_qq_ntext) {
            copy(tv_qq.getText().toString());
        } else if (id == R.id.activity_es_about_rl_feedback) {
            openUrl(EsWebUrlData.getFeedbackUrl(this));
        } else if (id == R.id.activity_es_about_rl_website || id == R.id.activity_es_about_tv_website
                || id == R.id.activity_es_about_website_ntext) {
            // The URL is read back from tv_website, which holds the company URL set in initWidget.
            openUrl(tv_website.getText().toString());
        }
    }
}
