/*
 * Displays a vertical, paged list of news items for the commodity of the current K-line contract,
 * with a status footer after the last item. updateContract or show issues the first query through
 * EsDataApi.qryNews and keeps the returned session id, and updateNews later appends results only
 * when they carry that same id. Scrolling until the footer is fully visible, while moving toward
 * the end, requests the next page from the id of the last news loaded. Touch handling has two
 * parts: a gesture detector highlights a tapped item and opens its detail, and onTouchEvent turns
 * long horizontal swipes into K-line events posted on EventBus.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.imageuitl.ImageLoader;
import com.zenbenia.ui.util.imageuitl.ProgressLoadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class EsKLineNewsView extends RecyclerView {

    /**
     * Adapter that shares mDataList with this view, so clearing or appending to the list changes
     * what the adapter binds.
     */
    private InfoAdapter mAdapter;
    private ArrayList<EsNewsData> mDataList;
    /**
     * Item view currently highlighted by a press, or null; the gesture callbacks clear its
     * highlight whenever the press turns into a scroll, fling or long press.
     */
    private View mSelectedView;
    private GestureDetectorCompat mGestureDetector;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used on ACTION_UP to measure how far a swipe
     * moved.
     */
    private int mLastY;
    private int mLastX;
    private int mOffsetY;

    /**
     * True when the last setOffsetY moved by more than 5 pixels, and onSingleTapUp then does not
     * open the news detail.
     */
    private boolean mIsOffsetY;
    /**
     * Set while the list is being dragged or is settling, so that a touch that stops a fling does
     * not select an item.
     */
    private boolean mIsScrolling;
    /**
     * ID of the last news item received, used as the base ID for the next page.
     */
    private int mNewsId;
    /**
     * Session id returned by the latest query; updateNews drops any reply carrying a different id.
     */
    private int mNewsSessionId;

    private String mCommodityName;
    private int mNewsCount;
    /**
     * Page size of each query; a reply of exactly this size means more may follow, and a shorter
     * one marks the end.
     */
    private static final int NEWS_SIZE_ONE_TIMES = 20;

    public EsKLineNewsView(Context context) {
        super(context);
        init();
    }

    public EsKLineNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLineNewsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the list and its adapter, then adds the scroll listener that drives paging and the
     * gesture detector that drives item selection.
     */
    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                VERTICAL, false);
        mDataList = new ArrayList<>();
        mAdapter = new InfoAdapter(getContext(), mDataList);

        this.setLayoutManager(linearLayoutManager);
        this.setAdapter(mAdapter);

        this.addOnScrollListener(new OnScrollListener() {

            // Direction of the latest scroll step; true when dy was positive, meaning the content
            // moved toward its end.
            private boolean mIsUp;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case SCROLL_STATE_DRAGGING:
                    case SCROLL_STATE_SETTLING:
                        mIsScrolling = true;
                        break;
                    // The list has come to rest, and a new page is requested only when the footer,
                    // the last adapter position, is fully visible and the last movement was toward
                    // the end.
                    case SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastItemPosition = layoutManager.
                                findLastCompletelyVisibleItemPosition();
                        if (lastItemPosition == layoutManager.getItemCount() - 1) {
                            if (mIsUp) {
                                onLoadMore();
                            }
                        }
                    // IDLE falls through to here, so mIsScrolling is cleared once the list stops.
                    default:
                        mIsScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mIsUp = dy > 0;
            }
        });

        mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch that lands during a drag or fling only stops the motion, so nothing is
                // selected.
                if (mIsScrolling) {
                    mSelectedView = null;
                } else {
                    mSelectedView = findChildViewUnder(e.getX(), e.getY());
                    if (mSelectedView != null) {
                        // 只有带新闻数据的条目才能被选中
                        if (mSelectedView.getTag() == null) {
                            mSelectedView = null;
                            return false;
                        }

                        mSelectedView.setBackgroundColor(getItemColor(true));
                    }
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mSelectedView != null) {
                    EsNewsData news = (EsNewsData)mSelectedView.getTag();

                    // No detail is opened if the view was moved through setOffsetY or if the list
                    // is still scrolling; either way the highlight is removed.
                    if (!mIsOffsetY && !mIsScrolling && news != null) {
                        jumpToNewsDetail(news);
                        mIsOffsetY = false;
                    }

                    mSelectedView.setBackgroundColor(getItemColor(false));
                    mSelectedView = null;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mSelectedView != null) {
                    mSelectedView.setBackgroundColor(getItemColor(false));
                    mSelectedView = null;
                }

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mSelectedView != null) {
                    mSelectedView.setBackgroundColor(getItemColor(false));
                    mSelectedView = null;
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mSelectedView != null) {
                    mSelectedView.setBackgroundColor(getItemColor(false));
                    mSelectedView = null;
                }

                return false;
            }
        });
    }

    private void jumpToNewsDetail(EsNewsData data) {
        // The news ID is turned into a string to pass to the detail screen.
        EsUIApi.startNewsDetailActivity(getContext(), data.getNewsID() + "");
    }

    public void setListener(ItemClickListener listener) {
        mAdapter.setListener(listener);
    }

    /**
     * Reads the pressed or the normal item background through the skin library, so the colour
     * follows the active skin.
     */
    private int getItemColor(boolean isPressed) {
        return SkinCompatResources.getColor(getContext(),
                isPressed ? R.color.es_kline_info_view_item_pressed_color
                        : R.color.es_kline_info_view_default_background_color);
    }

    /**
     * Asks for the next page, starting from mNewsId; once the adapter reports LOADING_END, no
     * further query is made.
     */
    private void onLoadMore() {
        if (mAdapter.getLoadState() == InfoAdapter.LOADING_END) {
            return;
        }

        mAdapter.setLoadState(InfoAdapter.LOADING);

        mNewsCount = 0;
        loadNewsData(NEWS_SIZE_ONE_TIMES, mCommodityName, mNewsId, true);
    }

    /**
     * Rebuilds the list for the contract now held by EsKLineData. It returns without querying if
     * there is no contract or commodity, or if the commodity number has fewer than three
     * '|'-separated parts. The last part becomes the commodity name: "X|Y|Z" gives "Z", and "X|Y"
     * stops here.
     */
    public void updateContract() {
        if (EsKLineData.getInstance().getContract() == null) {
            return;
        }

        Commodity commodity =
                EsKLineData.getInstance().getContract().getCommodity();
        if (commodity == null) {
            return;
        }
        String commodityNo = commodity.getCommodityNo();
        String[] arr = commodityNo.split("\\|");
        if (arr.length < 3) {
            return;
        }
        mCommodityName = arr[arr.length - 1];
        mNewsCount = 0;
        mDataList.clear();
        mAdapter.setLoadState(InfoAdapter.LOADING);
        loadNewsData(NEWS_SIZE_ONE_TIMES, mCommodityName, 0, true);
    }

    /**
     * Receives one page of query results. Pages from an older session are ignored, so switching
     * contracts while a reply is on its way does not mix in the old commodity's news.
     */
    public void updateNews(List<EsNewsData> list, int newsSessionId) {
        if (mNewsSessionId != newsSessionId) {
            return;
        }

        // Only a non-empty page moves the paging base; an empty page leaves mNewsId as it was and
        // ends paging below.
        EsNewsData news = list.isEmpty() ? null : list.get(list.size() - 1);
        if (news != null) {
            mNewsId = news.getNewsID();
        }

        // The list append, load state and notify are posted to the main looper, so this method may
        // be called from any thread.
        mHander.post(() -> {
            mDataList.addAll(list);
            mAdapter.setData(mDataList);
            // A full page of 20 leaves paging open, while fewer than 20, including 0, sets
            // LOADING_END so that onLoadMore stops querying; a larger page leaves the state
            // unchanged.
            if (list.size() == NEWS_SIZE_ONE_TIMES) {
                mAdapter.setLoadState(InfoAdapter.LOADING_COMPLETE);
            } else if(list.size() < NEWS_SIZE_ONE_TIMES) {
                mAdapter.setLoadState(InfoAdapter.LOADING_END);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void loadNewsData(int newsCount, String commodityName, int nBaseID, boolean isFirst) {
        // The session id returned here replaces the previous one, so only replies to the newest
        // query are accepted.
        mNewsSessionId = EsDataApi.qryNews(newsCount, commodityName, nBaseID, "", isFirst);
    }

    /**
     * Passes every event to the gesture detector first, then checks for a horizontal swipe, and
     * finally hands the event to RecyclerView so normal scrolling still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mGestureDetector.onTouchEvent(e);

        // Raw coordinates are used so that the distance does not depend on where the view sits or
        // on its own scrolling.
        int curY = (int) e.getRawY();
        int curX = (int) e.getRawX();
        switch ((e.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                mLastY = curY;
                mLastX = curX;
                break;
            case MotionEvent.ACTION_UP:
                int offsetX = curX - mLastX;
                int offsetY = curY - mLastY;
                // A swipe counts only when it moves more horizontally than vertically and by more
                // than 360 pixels. For example, a down at x=100 and an up at x=500 with a vertical
                // move of 50 gives offsetX 400, so action 1902 is posted; an offsetX of -400 posts
                // 1901 instead.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    //向右滑动
                    if (offsetX > 360) {
                        KLineEvent event = new KLineEvent.Builder()
                                .setSender(2)
                                .setAction(1902)
                                .buildEvent();
                        EventBus.getDefault().post(event);
                    } else if (offsetX < -360) {
                        // 向左滑动
                        KLineEvent event = new KLineEvent.Builder()
                                .setSender(2)
                                .setAction(1901)
                                .buildEvent();
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Records a new vertical offset and notes whether it moved by more than 5 pixels since the
     * last call. For example, 100 followed by 103 does not set the flag, and 100 followed by 110
     * does.
     */
    public void setOffsetY(int offsetY) {
        mIsOffsetY = Math.abs(offsetY - mOffsetY) > 5;

        mOffsetY = offsetY;
    }

    /**
     * Reloads the first page each time the view is shown. It uses the known commodity name, or
     * works it out from the contract on first use, and then scrolls back to the top.
     */
    public void show() {
        // 每次显示的时候重置一下数据
        mDataList.clear();
        if (mCommodityName != null) {
            mAdapter.setLoadState(InfoAdapter.LOADING);
            loadNewsData(NEWS_SIZE_ONE_TIMES, mCommodityName, 0, true);
        } else {
            updateContract();
        }
        scrollToPosition(0);
    }

    /**
     * Handler on the main looper, through which updateNews changes the list and adapter on the UI
     * thread.
     */
    Handler mHander = new Handler(Looper.getMainLooper());

    /**
     * Binds news rows followed by one footer row, whose text shows the paging state: loading, more
     * available, or no more.
     */
    static class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private ArrayList<EsNewsData> mData;
        private ItemClickListener mListener;

        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;
        static final int LOADING = 1;
        static final int LOADING_COMPLETE = 2;
        static final int LOADING_END = 3;
        /**
         * Paging state shown in the footer; it starts at LOADING because every query path sets it
         * before calling qryNews.
         */
        private int mLoadState = LOADING;

        InfoAdapter(Context context, ArrayList<EsNewsData> list) {
            mContext = context;
            mData = list;
        }

        /**
         * Replaces the list reference; the outer view always passes mDataList, which is the same
         * list given to the constructor.
         */
        public void setData(ArrayList<EsNewsData> data) {
            mData = data;
        }

        public void setListener(ItemClickListener listener) {
            mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType != TYPE_FOOTER) {
                holder = new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_kline_info_item, parent, false));
            } else {
                holder = new FootViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_kline_info_refresh_footer, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RecyclerViewHolder) {
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder)holder;
                EsNewsData data = mData.get(position);
                recyclerViewHolder.mTv.setText(data.getNewsTitle());
                recyclerViewHolder.mTime.setText(data.getNewsPublishTime());
                recyclerViewHolder.mSource.setText(data.getNewsTag());
                recyclerViewHolder.mTvContent.setText(data.getNewsSummary());
                recyclerViewHolder.itemView.setTag(data);

                loadPicture(data.getNewsPic(), recyclerViewHolder);
            } else if (holder instanceof FootViewHolder) {
                FootViewHolder footViewHolder = (FootViewHolder)holder;
                switch (mLoadState) {
                    case LOADING:
                        footViewHolder.mLoadingText.setText(mContext.getString(R.string.es_kline_view_info_loading));
                        break;
                    case LOADING_COMPLETE:
                        footViewHolder.mLoadingText.setText(mContext.getString(R.string.es_kline_view_info_load_complete));
                        break;
                    case LOADING_END:
                        footViewHolder.mLoadingText.setText(mContext.getString(R.string.es_kline_view_info_load_end));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra position for the footer, so an empty list still shows the footer alone at
            // position 0.
            return mData.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooterView(position)) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        private boolean isFooterView(int position) {
            // The last position, size() of the data list, is the footer; every smaller position
            // indexes mData directly.
            return position >= getItemCount() - 1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }

        /**
         * Notifies a full data change so that the footer is bound again with the new text.
         */
        void setLoadState(int loadState) {
            mLoadState = loadState;

            notifyDataSetChanged();
        }

        int getLoadState() {
            return mLoadState;
        }

        /**
         * Fills the picture row with one ImageView per URL found in pics. A new bind token is set
         * on the container on every bind, and a bitmap that arrives after the holder has been
         * bound to another item no longer matches the token and is dropped. Each image is added to
         * the row only when its bitmap arrives, so the images appear in the order their loads
         * finish.
         */
        private void loadPicture(String pics, RecyclerViewHolder newsViewHolder) {
            final Object bindToken = new Object();
            newsViewHolder.mLlPicContainer.setTag(bindToken);
            if (pics == null || pics.isEmpty()) {
                newsViewHolder.mLlPicContainer.setVisibility(View.GONE);
            } else {
                newsViewHolder.mLlPicContainer.removeAllViews();
                // Patterns.WEB_URL pulls out every URL-like substring, so pics can hold several
                // URLs with any separator between them.
                Matcher matcher = Patterns.WEB_URL.matcher(pics);
                while (matcher.find()) {
                    String realUrl = matcher.group();

                    final ImageView ivPic = new ImageView(mContext);
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(mContext.getResources()
                                    .getDimensionPixelSize(R.dimen.x250),
                                    mContext.getResources()
                                            .getDimensionPixelSize(R.dimen.y100));
                    layoutParams.rightMargin = mContext.getResources()
                            .getDimensionPixelSize(R.dimen.x22);
                    ivPic.setLayoutParams(layoutParams);

                    ImageLoader.getInstance().loadImage(realUrl, ivPic,
                            new ProgressLoadListener() {
                                @Override
                                public void update(Bitmap bitmap) {
                                    if (newsViewHolder.mLlPicContainer.getTag() != bindToken) {
                                        return;
                                    }
                                    ivPic.setImageBitmap(bitmap);
                                    newsViewHolder.mLlPicContainer.addView(ivPic);
                                }
                            });

                    ivPic.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onPicClick(realUrl);
                        }
                    });
                }
                // The row is made visible at once, even though its images are added later as they
                // load.
                newsViewHolder.mLlPicContainer.setVisibility(View.VISIBLE);
            }
        }

        static class RecyclerViewHolder extends RecyclerView.ViewHolder {

            TextView mTv;
            TextView mTime;
            TextView mSource;
            TextView mTvContent;
            LinearLayout mLlPicContainer;

            RecyclerViewHolder(View itemView) {
                super(itemView);
                mTv = itemView.findViewById(R.id.es_kline_info_item_title);
                mTime = itemView.findViewById(R.id.es_kline_info_item_time);
                mSource = itemView.findViewById(R.id.es_kline_info_item_source);
                mTvContent = itemView.findViewById(R.id.es_kline_info_item_content);
                mLlPicContainer = itemView.findViewById(R.id.es_kline_info_item_ll_pic_container);
            }
        }

        static class FootViewHolder extends RecyclerView.ViewHolder {

            TextView mLoadingText;
            FootViewHolder(View itemView) {
                super(itemView);
                mLoadingText = itemView.findViewById(R.id.es_kline_info_footer_loading);
            }
        }
    }

    /**
     * Callback for taps on a news picture; it receives the URL of the tapped picture.
     */
    public interface ItemClickListener {
        void onPicClick(String url);
    }
}
