package com.zenbenia.estar;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.estar.view.PrivacyDialog;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCusUpdateDialog;
import com.zenbenia.ui.util.EsAppUpdate;
import com.zenbenia.ui.util.EsSPHelper;

/**
 * The launcher: the welcome pages on the first start, the consent to the disclaimer and privacy
 * policy until given, the version check (to the update screen), then the main screen.
 */
@Route(path = "/estar/startActivity")
public class StartActivity extends EsBaseActivity {

    private static final String TAG = "StartActivity";

    static final int REQUEST_CODE_WELCOME = 100;

    /**
     * Code of a start asked by the update screen when its update is cancelled.
     */
    static final int CODE_UPDATE_CANCELLED = 701;

    private PrivacyDialog mPrivacyDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_es_start;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // A start from the update screen's cancel skips the welcome pages, consent and version
        // check, and goes straight to the main screen.
        if (getIntent().getIntExtra("code", 0) == CODE_UPDATE_CANCELLED) {
            EsLog.d(TAG, "update cancelled by " + getIntent().getStringExtra("source"));
            startMain();
            return;
        }

        if (!EsSPHelper.getWelcomeShown(this)) {
            EsLog.d(TAG, "welcome pages");
            // The welcome result continues the flow in onActivityResult, so consent always comes
            // after the pages.
            startActivityForResult(new Intent(this, WelComPageActivity.class), REQUEST_CODE_WELCOME);
        } else {
            checkPrivacy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_WELCOME) {
            // Any other result, back included, closes the launcher without asking for consent.
            if (resultCode == RESULT_OK) {
                checkPrivacy();
            } else {
                finish();
            }
        }
    }

    private void checkPrivacy() {
        if (EsSPHelper.getPrivacyConfirm(this)) {
            checkVersion();
            return;
        }

        EsLog.d(TAG, "privacy consent");
        mPrivacyDialog = new PrivacyDialog(this);
        // Not cancelable, so only back or agree ends the consent step.
        mPrivacyDialog.setCancelable(false);
        mPrivacyDialog.setCallback(new PrivacyDialog.PrivacyDialogCallback() {
            @Override
            public void onClickBack() {
                // No consent, no app.
                mPrivacyDialog.dismiss();
                finish();
            }

            @Override
            public void onClickAgree() {
                // Saved before checkVersion, so the dialog is not asked again on the next start.
                // It stays up until onDestroy dismisses it.
                EsSPHelper.setPrivacyConfirm(StartActivity.this, true);
                checkVersion();
            }

            @Override
            public void onClickDisclaimer() {
                // These screens open over the dialog and leave the consent unchanged.
                ARouter.getInstance().build("/login/disClaimerActivity").navigation(StartActivity.this);
            }

            @Override
            public void onClickPrivacy() {
                ARouter.getInstance().build("/login/privacyActivity").navigation(StartActivity.this);
            }
        });
        mPrivacyDialog.show();
    }

    private void checkVersion() {
        EsAppUpdate appUpdate = new EsAppUpdate(this);

        // A forced update offers no way from here to the main screen.
        if (appUpdate.isNeedForceUpdate()) {
            EsLog.d(TAG, "update needed");
            EsUIApi.startAPPUpdateActivity();
            finish();
            return;
        }

        // A newer version is told of once; the user may update now or later.
        boolean notice = appUpdate.startFirstUpdate(new EsCusUpdateDialog.UpdateDialogListener() {
            @Override
            public void update() {
                EsUIApi.startAPPUpdateActivity();
                finish();
            }

            @Override
            public void cancel() {
                startMain();
            }
        });

        // False means no dialog was shown, so no listener will call startMain and it must be
        // called here.
        if (!notice) {
            startMain();
        }
    }

    private void startMain() {
        EsLog.d(TAG, "main screen");
        startActivity(new Intent(this, MainActivity.class));
        // finish keeps the launcher out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids leaking the dialog's window when the screen ends with it still
        // up, as after agreeing.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
            mPrivacyDialog.dismiss();
        }
        super.onDestroy();
    }
}
