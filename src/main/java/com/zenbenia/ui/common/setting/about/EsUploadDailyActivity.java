/*
 * Lists the files in the app's private log folder, lets the user pick one and enter a phone
 * number, then hands the chosen file to EsBaseApi for upload. initData builds the adapter from the
 * sorted file names, bindViewValue wires the toolbar and list to that adapter, and submit reads
 * the adapter's selection back and maps its name to a file under the same folder.
 */
package com.zenbenia.ui.common.setting.about;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.data.bean.base.CrashData;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EsUploadDailyActivity extends EsBaseActivity {

    private static final String TAG = EsUploadDailyActivity.class.getSimpleName();

    @BindView(R2.id.activity_estar_upload_daily_toolbar)
    EsBaseToolBar mToolBar;
    @BindView(R2.id.activity_estar_upload_daily_phone_et)
    EditText mPhoneEt;
    @BindView(R2.id.activity_estar_upload_daily_rv)
    RecyclerView mDailyRecycleView;

    @BindView(R2.id.activity_estar_upload_daily_no_file)
    TextView mNoFileTv;

    /**
     * Holds one CrashData per log file; it is created in initData and read by bindViewValue and
     * submit, so it must exist before either of them runs.
     */
    EsDailyInfoAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_upload_daily;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        bindViewValue();
    }

    private void bindViewValue() {
        mToolBar.setTitle(getString(R.string.es_activity_upload_daily_toolbar));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                // Only the first left toolbar icon, the back icon, closes the screen; clicks on
                // any other icon id are ignored.
                if (viewId == R.id.toolbar_left_first) {
                    EsUploadDailyActivity.this.finish();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mDailyRecycleView.setLayoutManager(manager);
        mDailyRecycleView.setAdapter(mAdapter);
        // The empty-list label is only ever made visible here, so it reflects the list size at
        // binding time and not later changes to the adapter.
        if(mAdapter.getItemCount() == 0){
            mNoFileTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new EsDailyInfoAdapter(this);
        // the app's daily log files, in the log folder of its files
        List<CrashData> dailyList = new ArrayList<>();
        File[] files = getLogDir().listFiles();
        if (files != null) {
            // Files compare by path, so names sort lexicographically, for example log_10 before
            // log_9.
            Arrays.sort(files);
            for (File file : files) {
                CrashData data = new CrashData();
                // Only the bare file name is stored; submit later rebuilds the full path from it
                // through getLogDir.
                data.setTitle(file.getName());
                dailyList.add(data);
            }
        }
        mAdapter.setDailyList(dailyList);
    }

    private File getLogDir() {
        return new File(getFilesDir(), "log");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.tv_daily_submit)
    public void submit() {
        CrashData data = mAdapter.getSelectItem();
        // The phone check comes first, so when both the phone number and the selection are
        // missing, the user is asked for the phone number.
        if (mPhoneEt.getText().toString().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_upload_daily_fill_phone_first);
        } else if (data == null) {
            ToastHelper.show(this, R.string.es_activity_upload_daily_select_daily_first);
        } else {
            // Uses the entry's own version when it has one, otherwise the app version from
            // EsUIApi.
            String version = data.getVersion() == null ? EsUIApi.getVersion(this) : data.getVersion();
            int ret = EsBaseApi.getInstance().sendDailyLog(mPhoneEt.getText().toString(),
                    new File(getLogDir(), data.getTitle()), version);
            // A result of 0 counts as sent; any other value shows the failure message.
            ToastHelper.show(this, ret == 0 ? R.string.es_activity_upload_daily_sent : R.string.es_activity_upload_daily_failed);
        }
    }
}
