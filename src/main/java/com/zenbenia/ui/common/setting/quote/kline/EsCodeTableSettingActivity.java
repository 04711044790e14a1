/*
 * Lets the user switch the code table model between 'S' and 'A', and applies the choice by saving
 * it to preferences and exiting the app. initData reads the model in effect from EsDataApi.
 * initWidget marks that model's row, sends taps on either row to showDialog, and warns when the
 * model saved in preferences differs from the one in effect. A confirmed dialog calls
 * changeCodeTableModel, which stores the opposite model, commits it and closes the app.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.util.EsAppManager;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsCodeTableSettingActivity extends EsBaseActivity {
    private static final String TAG = "EsCodeTableSettingActiv";

    /**
     * Model in effect, read once in initData. It is never updated here, because a confirmed switch
     * ends with the app exiting.
     */
    private char mCodeTableModel;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_code_table_setting;
    }

    @Override
    protected void initData() {
        super.initData();

        mCodeTableModel = EsDataApi.getCodeTableModel();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();

        EsIconTextView codeTableAll = findViewById(R.id.es_activity_etv_code_table_model_all);
        EsIconTextView codeTableSimple = findViewById(R.id.es_activity_etv_code_table_model_simple);
        // Only 'S' selects the simple marker; every other value, 'A' included, shows the all
        // marker.
        if (mCodeTableModel == 'S') {
            codeTableAll.setVisibility(View.GONE);
            codeTableSimple.setVisibility(View.VISIBLE);
        } else {
            codeTableAll.setVisibility(View.VISIBLE);
            codeTableSimple.setVisibility(View.GONE);
        }

        RelativeLayout allLayout = findViewById(R.id.es_activity_code_table_model_all);
        RelativeLayout simpleLayout = findViewById(R.id.es_activity_code_table_model_simple);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog('A');
            }
        });

        simpleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog('S');
            }
        });

        // A saved preference that differs from the model in effect gets a tips dialog each time
        // the widgets are set up.
        if (mCodeTableModel != EsSPHelper.getCodeTableModel(this)) {
            EsCustomTipsDialog.create(
                    this,
                    getString(R.string.es_base_view_tips),
                    getString(R.string.es_activity_chart_setting_code_table_model_diff_tip)
            ).show();
        }
    }

    private void initToolbar() {
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_code_table_toolbar);
        toolBar.setTitle(getString(R.string.es_activity_chart_setting_code_table));
        toolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        toolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    // The only toolbar id handled is the left back icon, which closes this screen.
                    case R.id.toolbar_left_first:
                        finish();
                        break;
                }
            }
        });
    }

    private void showDialog(char codeTableModel) {
        // Tapping the row of the current model does nothing; in 'S', for example, tapping the
        // simple row returns without a dialog.
        if (codeTableModel == mCodeTableModel) {
            return;
        }
        EsCustomDialog customDialog = EsCustomDialog
                .create(this);
        customDialog.setTitle(getString(R.string.es_base_view_tips))
                .setContent(getString(R.string.es_activity_chart_setting_code_table_model_change_tip))
                .setConfirm(getString(R.string.es_base_view_confirm))
                .setCancel(getString(R.string.es_base_view_cancel))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        changeCodeTableModel();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        customDialog.show();
    }

    @SuppressLint("ApplySharedPref")
    private void changeCodeTableModel() {

        // This writes the opposite of the current model, not the tapped value. The early return in
        // showDialog makes these the same. If the model is neither 'S' nor 'A', nothing is
        // written, but the commit and exit still run.
        if (mCodeTableModel == 'S') {
            EsSPHelper.setCodeTableModel(this, 'A');
        } else if (mCodeTableModel == 'A') {
            EsSPHelper.setCodeTableModel(this, 'S');
        }

        // The commit runs before AppExit so the new value is written out before the process
        // leaves.
        EsSPHelper.getMmkv().edit().commit();

        EsAppManager.getAppManager().AppExit(this);
    }
}
