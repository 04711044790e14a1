package com.zenbenia.ui.common.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.news.EsNewsTag;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The news page: the news tags as tabs (NewsEvent 4097) and the latest news of the chosen tag
 * (NewsEvent 4096, newest first); a tap opens the item in EsNewsDetailActivity.
 */
public class EsNewsFragment extends EsBaseFragment {

    private static final int NEWS_COUNT = 20;

    private LinearLayout mLlTags;
    private TextView mTvEmpty;
    private final List<EsNewsData> mNews = new ArrayList<>();
    private NewsAdapter mAdapter;
    private String mTag = "";
    private int mNewsSessionId = -1;
    private int mTagSessionId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.es_fragment_news;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mLlTags = root.findViewById(R.id.es_fragment_news_ll_tags);
        mTvEmpty = root.findViewById(R.id.es_fragment_news_tv_empty);
        RecyclerView recyclerView = root.findViewById(R.id.es_fragment_news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsAdapter();
        recyclerView.setAdapter(mAdapter);
        // registered before asking, so that no answer comes before the page listens
        register();
        mTagSessionId = EsNewsApi.qryNewsTag();
        queryNews();
    }

    private void queryNews() {
        mNewsSessionId = EsDataApi.qryNews(NEWS_COUNT, mTag, 0, "", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        // a language or theme change: the page asks again
        if (event.getAction() == 0) {
            queryNews();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressWarnings("unchecked")
    public void onNewsEvent(final NewsEvent event) {
        final Object data = event.getData();
        // The session ids are compared on the main thread, which sets them: an answer may come
        // before the query's call has returned its id.
        if (event.getAction() == 4096 && data instanceof List) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (event.getSessionId() != mNewsSessionId) {
                        return;
                    }
                    mNews.clear();
                    mNews.addAll((List<EsNewsData>) data);
                    mAdapter.notifyDataSetChanged();
                    mTvEmpty.setVisibility(mNews.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        } else if (event.getAction() == 4097 && data instanceof List) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (event.getSessionId() != mTagSessionId) {
                        return;
                    }
                    showTags((List<EsNewsTag>) data);
                }
            });
        }
    }

    private void runOnMain(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    private void showTags(List<EsNewsTag> tags) {
        mLlTags.removeAllViews();
        addTag(getString(R.string.es_fragment_news_all), "");
        for (EsNewsTag tag : tags) {
            String value = tag.getTags() != null && !tag.getTags().isEmpty() ? TextUtils.join("|", tag.getTags()) : tag.getName();
            addTag(tag.getName(), value);
        }
    }

    private void addTag(String name, final String tag) {
        TextView tv = new TextView(getContext());
        tv.setText(name);
        int padding = getResources().getDimensionPixelSize(R.dimen.es_fragment_news_tag_padding);
        tv.setPadding(padding, padding, padding, padding);
        tv.setBackgroundResource(R.drawable.es_news_fragment_select);
        tv.setSelected(tag.equals(mTag));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTag = tag;
                for (int i = 0; i < mLlTags.getChildCount(); i++) {
                    mLlTags.getChildAt(i).setSelected(mLlTags.getChildAt(i) == v);
                }
                queryNews();
            }
        });
        mLlTags.addView(tv);
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_item_news, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final EsNewsData data = mNews.get(position);
            holder.mTvTitle.setText(data.getNewsTitle());
            holder.mTvSummary.setText(data.getNewsSummary());
            holder.mTvTime.setText(data.getNewsPublishTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EsUIApi.startNewsDetailActivity(v.getContext(), data.getNewsID() + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNews.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTvTitle;
            TextView mTvSummary;
            TextView mTvTime;

            Holder(View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.es_item_news_tv_title);
                mTvSummary = itemView.findViewById(R.id.es_item_news_tv_summary);
                mTvTime = itemView.findViewById(R.id.es_item_news_tv_time);
            }
        }
    }
}
