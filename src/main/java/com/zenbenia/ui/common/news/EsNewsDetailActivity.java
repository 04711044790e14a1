package com.zenbenia.ui.common.news;

import android.text.Html;
import android.widget.TextView;

import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.EsNewsDetail;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One news item: asks the news service for the item of the "newsId" extra and shows its title,
 * time, tag and text when NewsEvent 4098 answers.
 */
public class EsNewsDetailActivity extends EsBaseActivity {

    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvContent;
    private int mSessionId = -1;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_news_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_news_detail_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_news_detail_title));
        mTvTitle = findViewById(R.id.es_activity_news_detail_tv_title);
        mTvTime = findViewById(R.id.es_activity_news_detail_tv_time);
        mTvContent = findViewById(R.id.es_activity_news_detail_tv_content);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int newsId;
        try {
            newsId = Integer.parseInt(getIntent().getStringExtra("newsId"));
        } catch (NumberFormatException e) {
            return;
        }
        mSessionId = EsNewsApi.qryNewsDetail(newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNewsEvent(final NewsEvent event) {
        if (event.getAction() != 4098 || !(event.getData() instanceof EsNewsDetail)) {
            return;
        }
        final EsNewsDetail detail = (EsNewsDetail) event.getData();
        // delivered on a pool thread; the session id (set on the main thread, perhaps after the
        // answer came) is compared and the views are set on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getSessionId() != mSessionId) {
                    return;
                }
                mTvTitle.setText(detail.getTitle());
                mTvTime.setText(detail.getPublishTime() + "  " + (detail.getTag() == null ? "" : detail.getTag()));
                mTvContent.setText(detail.getContent() == null ? ""
                        : Html.fromHtml(detail.getContent(), Html.FROM_HTML_MODE_COMPACT));
            }
        });
    }
}
