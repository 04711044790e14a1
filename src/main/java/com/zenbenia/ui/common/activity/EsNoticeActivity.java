package com.zenbenia.ui.common.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Shows the notice that came with the package data (its text and validity dates) and records its
 * id as seen, so the start page does not announce it again.
 */
@Route(path = "/login/noticeActivity")
public class EsNoticeActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_notice;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_notice_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_notice_title));
        TextView tvContent = findViewById(R.id.es_activity_notice_tv_content);
        TextView tvDate = findViewById(R.id.es_activity_notice_tv_date);

        NotifyInfo info = EsBaseApi.getInstance().getNotifyInfo();
        // Without a notice, an empty message is shown and no id is recorded as seen.
        if (info == null) {
            tvContent.setText(R.string.es_activity_notice_empty);
            tvDate.setText("");
            return;
        }
        tvContent.setText(info.getMsgNotifyData());
        // Shown as "start - end" from the notice's own date strings.
        tvDate.setText(info.getMsgNotifyStartDate() + " - " + info.getMsgNotifyEndDate());
        // The id is recorded only once the notice has been shown, so the start page stops
        // announcing this one.
        EsSPHelper.setNoticeId(this, info.getMsgNotifyID());
    }
}
