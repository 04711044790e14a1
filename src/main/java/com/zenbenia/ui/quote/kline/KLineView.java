/*
 * Builds a chart screen that holds four pages in a pager that cannot be swiped, a pulsing red dot
 * placed at points reported by EsKLineMinView, and a floating button that posts a screen-toggle
 * event. Which page, bar and button show depends on the shared EsKLineData singleton, which
 * switchView and resetScreen read and write. Between startView and stopView it receives KLineEvent
 * and NewsEvent on the main thread through EventBus. Each action is forwarded to the current
 * chart: the EsKLineMinView when isMinTick is true, else the EsKLineDayView. Touches come in from
 * the caller through onKLineTouchEvent and are shifted into the chart's own frame.
 */
package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.view.EsCustomViewPager;
import com.zenbenia.ui.quote.kline.view.EsKLineBetView;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;
import com.zenbenia.ui.quote.kline.view.EsKLineMinView;
import com.zenbenia.ui.quote.kline.view.EsKLineNewsView;
import com.zenbenia.ui.quote.kline.view.EsKLinePannelView;
import com.zenbenia.ui.quote.kline.view.EsKLinePeriodTabView;
import com.zenbenia.ui.quote.kline.view.EsKLineViewPagerAdapter;
import com.zenbenia.ui.util.ButtonUtils;
import com.zenbenia.ui.util.imageuitl.ImageLoader;
import com.zenbenia.ui.util.imageuitl.ProgressLoadListener;
import com.zenbenia.ui.view.EsIconTextView;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends RelativeLayout so that the red dot and the floating button can be placed over the pages
 * with margins and parent-alignment rules.
 */
public class KLineView extends RelativeLayout {

    private static final String TAG = "KlineView";

    /**
     * Built in code rather than inflated, and placed at pager page 3.
     */
    EsKLineDayView mKLineDayView;
    /**
     * Built in initMinView and placed at pager page 2; its point callback drives the red dot.
     */
    EsKLineMinView mKLineMinView;
    /**
     * Inflated from the layout; its height is added to the red dot's top margin and taken off
     * touch y, because it sits above the chart.
     */
    EsKLinePeriodTabView mPeriodTabView;
    /**
     * Shown only in portrait on the two chart pages; in portrait its height is added to the
     * button's bottom margin.
     */
    EsKLineBetView mKLineBetView;

    private EsKLinePannelView mPannelView;
    private EsKLineNewsView mNewsView;
    /**
     * Swiping is turned off in initViewPager, so pages change only through switchView.
     */
    private EsCustomViewPager mKLineViewPage;
    private EsKLineViewPagerAdapter mBottomAdapter;

    //右下角的切换屏幕按钮
    private EsIconTextView mIconTextViewFull;

    //画面放大或缩小
    private PhotoView mPvNewsPic;
    /**
     * Overlay that holds the enlarged news picture; it is shown when a bitmap arrives and hidden
     * by a tap or by any page switch.
     */
    private RelativeLayout mRlNewsPicContainer;
    private ProgressBar mProgressBar;

    private Context mContext;

    private View mRedPointView;

    /**
     * One animation is shared by every show of the dot; hideRedPoint clears it and showRedPoint
     * starts it again.
     */
    private ScaleAnimation mAnim;

    public KLineView(Context context) {
        this(context, null);
        mContext = context;
    }

    public KLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Both shorter constructors chain here, so init runs once for each instance, and every child
     * and listener exists before the view is attached.
     */
    public KLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The order matters: the min and day views must exist before initViewPager puts them in the
     * page list, and the button must exist before initViewPager calls switchView, which sets the
     * button's visibility.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.es_kline_view, this);
        mPeriodTabView = (EsKLinePeriodTabView) findViewById(R.id.es_kline_tab_view);
        mKLineBetView = (EsKLineBetView) findViewById(R.id.es_kline_bet_view);

        mRlNewsPicContainer = (RelativeLayout) findViewById(R.id.es_kline_view_news_rl_pic);
        mPvNewsPic = (PhotoView) findViewById(R.id.es_kline_view_news_iv_pic);

        initMinView();
        mKLineDayView = new EsKLineDayView(getContext());
        initImageView();
        initViewPager();
        initPhotoView();
        switchMinOrDayView();
        // Lets children draw outside their own bounds, as the red dot does when it scales up to
        // 1.4 times its size.
        setClipChildren(false);
    }

    private void initMinView() {
        mKLineMinView = new EsKLineMinView(getContext());
        initRedPoint();

        // The point is in the min view's coordinates. The dot is centred on it, and y is pushed
        // down by the tab bar's height when the bar is visible. For example, point (200, 150), a
        // 20 px dot and a visible 60 px tab give leftMargin 190 and topMargin 200.
        mKLineMinView.setOnMinViewRedPointCallback(new EsKLineMinView.OnRedPointCallback() {
            @Override
            public void onRedPointChange(Point point) {
                // A hidden dot is not moved here; only isPointShow brings it back. A null point,
                // or one outside the chart, hides it.
                if (mRedPointView != null && mRedPointView.getVisibility() != View.GONE) {
                    if (point != null && mKLineMinView.isTouchPointInChartView(point.x, point.y)) {
                        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRedPointView.getLayoutParams();
                        layoutParams.leftMargin = point.x - mRedPointView.getWidth() / 2;
                        if (mPeriodTabView.getVisibility() == View.VISIBLE) {
                            layoutParams.topMargin = point.y + mPeriodTabView.getHeight() - mRedPointView.getHeight() / 2;
                        } else {
                            layoutParams.topMargin = point.y - mRedPointView.getHeight() / 2;
                        }
                        mRedPointView.setLayoutParams(layoutParams);
                    } else {
                        hideRedPoint();
                    }
                }
            }

            @Override
            public void isPointShow(boolean isShow) {
                if(isShow) {
                    showRedPoint();
                } else {
                    hideRedPoint();
                }
            }
        });
    }

    /**
     * 编辑红色闪动圆点
     */
    private void initRedPoint() {

        Context context = getContext();

        mRedPointView = new View(context);
        mRedPointView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.es_kline_red_point));

        // The same size is used for width, height and the scale pivot (half of it), so the dot
        // grows around its centre.
        int radius = (int) getResources().getDimension(R.dimen.x10);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(radius, radius);

        addView(mRedPointView, layoutParams);

        //1.set Animation
        mAnim = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, radius / 2, radius/2);
        // Scales from 1 to 1.4 over 1000 ms, then reverses, and repeats until it is cleared.
        mAnim.setDuration(1000);
        mAnim.setRepeatCount(ScaleAnimation.INFINITE);
        mAnim.setRepeatMode(ScaleAnimation.REVERSE);
        // A new View starts out VISIBLE, so this sets it to GONE and leaves it hidden until
        // showRedPoint runs.
        hideRedPoint();
    }

    /**
     * 竖屏/横屏的按钮
     */
    private void initImageView() {
        //右下角的切换屏幕按钮

        mIconTextViewFull = new EsIconTextView(getContext());
        mIconTextViewFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This view also subscribes to sender-2 events, but Event has no case for action
                // 2100, so its own handler ignores this post.
                KLineEvent event = new KLineEvent.Builder()
                        .setSender(2)
                        .setAction(2100)
                        .buildEvent();

                EventBus.getDefault().post(event);
            }
        });

        RelativeLayout.LayoutParams layoutParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These rules only anchor the button; the real margins are set later by
        // setImageViewPosition.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIconTextViewFull.setLayoutParams(layoutParams);
        mIconTextViewFull.setTextColor(ContextCompat.getColor(getContext(), R.color.es_kline_full_screen));
        // Text size is given in pixels from a dimension resource. The glyph text itself is chosen
        // per orientation in setImageViewPosition.
        mIconTextViewFull.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x90));
        addView(mIconTextViewFull);
    }

    private void initViewPager() {
        mKLineViewPage = findViewById(R.id.es_kline_bottom_pager_view);
        mKLineViewPage.setScroll(false);
        mPannelView = new EsKLinePannelView(getContext());
        mNewsView = new EsKLineNewsView(getContext());
        mNewsView.setListener(new EsKLineNewsView.ItemClickListener() {
            @Override
            public void onPicClick(String picUrl) {

                // The overlay is made visible only once the loader hands back a bitmap, so a
                // failed load leaves it hidden.
                ImageLoader.getInstance().loadImage(picUrl, mPvNewsPic, new ProgressLoadListener() {
                    @Override
                    public void update(Bitmap bm) {
                        mPvNewsPic.setImageBitmap(bm);
                        mRlNewsPicContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // The insert order fixes the page indices: 0 news, 1 panel, 2 min chart, 3 day chart.
        // switchView and onPageSelected test 0, 2 and 3 literally against this order.
        ArrayList<View> list = new ArrayList<>();
        list.add(0, mNewsView);
        list.add(1, mPannelView);
        list.add(2, mKLineMinView);
        list.add(3, mKLineDayView);

        // The panel's contract data is loaded before the adapter is attached.
        mPannelView.updateContract();

        mBottomAdapter = new EsKLineViewPagerAdapter(list);
        mKLineViewPage.setAdapter(mBottomAdapter);

        // Restores the tab saved in the singleton. This needs mIconTextViewFull, mKLineBetView and
        // mPeriodTabView to be set already.
        switchView(EsKLineData.getInstance().getTabCurrentIndex());
    }

    private void initPhotoView() {
        mPvNewsPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap closes the enlarged picture unless ButtonUtils reports a fast repeat click
                // for this view's id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    mRlNewsPicContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so the button's margins follow changes in orientation and in
        // quote width.
        setImageViewPosition();
    }

    private void setImageViewPosition() {
        if (mIconTextViewFull == null) {
            return;
        }
        // Posted so that it runs after the current pass, when mKLineBetView has a height to read.
        mIconTextViewFull.post(new Runnable() {
            @Override
            public void run() {
                // For example, if x60 is 60 px and x15 is 15 px, portrait with a 120 px bet bar
                // gives bottom 180. A 150 px quote column shown on the min chart gives right 165.
                int marginBottom = (int) getResources().getDimension(R.dimen.x60);
                int marginRight = (int) getResources().getDimension(R.dimen.x15);
                if (EsKLineData.getInstance().isLand()) {
                    //全屏
                    mIconTextViewFull.setText(getResources().getString(R.string.es_icon_portrait));
                } else {
                    mIconTextViewFull.setText(getResources().getString(R.string.es_icon_landscape));

                    //半屏时加上BetView的高度
                    marginBottom += mKLineBetView.getHeight();
                }

                //分时图显示五档行情时，右边距加上行情宽度
                if (EsKLineData.getInstance().isMinTick() && EsKLineData.getInstance().isShowQuotes()) {
                    marginRight += (int) mKLineMinView.getQuoteWidth();
                }

                RelativeLayout.LayoutParams relativeLayoutParams =
                        (LayoutParams) mIconTextViewFull.getLayoutParams();
                relativeLayoutParams.rightMargin = marginRight;
                relativeLayoutParams.bottomMargin = marginBottom;
                mIconTextViewFull.setLayoutParams(relativeLayoutParams);
            }
        });
    }

    public void switchView(int index) {
        if (mKLineViewPage != null) {
            boolean isLand = EsKLineData.getInstance().isLand();

            // The pager moves first and the singleton is updated next, so later reads of
            // getTabCurrentIndex see the new page.
            mKLineViewPage.setCurrentItem(index);

            EsKLineData.getInstance().setTabCurrentIndex(index);

            // On both chart pages the button shows in either orientation, but the bet bar shows
            // only in portrait. On every other page both are hidden.
            if (index == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION || index == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION) {
                if (!isLand) {
                    mKLineBetView.setVisibility(View.VISIBLE);
                } else {
                    mKLineBetView.setVisibility(View.GONE);
                }
                mIconTextViewFull.setVisibility(View.VISIBLE);
            } else {
                mKLineBetView.setVisibility(View.GONE);
                mIconTextViewFull.setVisibility(View.GONE);
            }

            //K线页显示周期栏
            if (index == 3) {
                mPeriodTabView.setVisibility(View.VISIBLE);
                hideRedPoint();
            } else {
                mPeriodTabView.setVisibility(View.GONE);
            }

            // The min page reloads its data but does not show the dot itself; the min view's
            // callback decides that. Any other page hides the dot.
            if (index == 2) {
                mKLineMinView.setAdapterData();
            } else {
                hideRedPoint();
            }

            // Any page switch closes an open enlarged picture.
            if (mRlNewsPicContainer != null && mRlNewsPicContainer.getVisibility() == View.VISIBLE) {
                mRlNewsPicContainer.setVisibility(View.GONE);
            }

            if (index == 0 && mNewsView != null) {
                mNewsView.show();
            }
        }
    }

    private void switchMinOrDayView() {
        // Sets the dot's first state at construction: shown for minute-tick mode, hidden
        // otherwise.
        if (EsKLineData.getInstance().isMinTick()) {
            showRedPoint();
        } else {
            hideRedPoint();
        }
    }

    public void startView() {
        // The isRegistered check keeps a second startView call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Applies orientation to every child and installs the period-tab listener on each start.
        resetScreen();
    }

    public void stopView() {
        // Checked first, because EventBus throws when unregistering a subscriber it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mKLineDayView != null) {
            mKLineDayView.resetView();
        }
    }

    /**
     * The panel is always reset; after that only the chart matching isMinTick is reset.
     */
    public void resetView() {
        if (mPannelView != null) {
            mPannelView.resetView();
        }

        if (EsKLineData.getInstance().isMinTick() && mKLineMinView != null) {
            mKLineMinView.resetView();
        } else if (mKLineDayView != null) {
            mKLineDayView.resetView();
        }
    }

    /**
     * setLocation changes the caller's MotionEvent in place, so the caller sees the shifted y
     * afterwards.
     */
    public void onKLineTouchEvent(MotionEvent motionEvent, boolean isCrossMove, int moveType) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // The K-line page check comes first, so isMinTick is only consulted when that page is not
        // showing.
        if (EsKLineData.getInstance().isKLinePage()) {
            if (mKLineDayView != null) {
                // The day chart sits below the period tab, so the tab's height is taken off y. For
                // example, with a 60 px tab a touch at y 300 reaches the chart as 240.
                y = y - mPeriodTabView.getHeight();
                motionEvent.setLocation(x, y);
                // The event is forwarded only if it lies within the chart's height and inside its
                // chart area; other touches are dropped.
                if (y <= mKLineDayView.getViewHigh()) {
                    if (mKLineDayView.isTouchPointInChartView(x, y)) {
                        mKLineDayView.onKLineTouchEvent(motionEvent, isCrossMove);
                    }
                }
            }

        } else if (EsKLineData.getInstance().isMinTick()) {
            if (mKLineMinView != null) {
                // No y offset is applied here, because the period tab is hidden on the min page.
                if (y <= mKLineMinView.getViewHigh()) {
                    if (mKLineMinView.isTouchPointInChartView(x, y)) {
                        mKLineMinView.onKLineTouchEvent(motionEvent, isCrossMove);
                    }
                }
            }
        }
    }

    /**
     * 长按 绘制十字线
     *
     * @param status
     */
    public void setLongPress(boolean status) {
        // There is no null check, so this relies on both charts having been built in init.
        if (EsKLineData.getInstance().isMinTick()) {
            mKLineMinView.setLongPress(status);
        } else {
            mKLineDayView.setLongPress(status);
        }
    }

    public boolean isCrossDraw() {
        // Reports only the min chart's cross state, whatever page is showing.
        if (mKLineMinView != null) {
            return mKLineMinView.getCrossDraw();
        }

        return false;
    }

    /**
     * True only on the K-line tab and for a point strictly inside this view's bounds. Edge values
     * such as x 0 or x equal to the width return false.
     */
    public boolean isTouchKLineChart(int x, int y) {
        if (mKLineMinView != null) {
            int height = getHeight();
            int width = getWidth();

            if (EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION) {
                if (x > 0 && x < width && y > 0 && y < height) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 当实际数据发生合约变动的情况更新图表数据
     */
    private void setContract() {
        // 需要先设置合约的信息，更新行情快照等数据
        updateBetData();

        if (EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_NEWS_POSITION && mNewsView != null) {
            mNewsView.updateContract();
        }
    }

    /**
     * The bet bar is always refreshed. Then the panel tab refreshes the panel, the K-line page
     * refreshes the day chart, and any other tab, including news, refreshes the min chart.
     */
    private void updateBetData() {
        if (mKLineBetView != null) {
            mKLineBetView.updateContract();
        }

        //盘口页刷新合约数据
        if (EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_BET_PANNEL_POSITION) {
            mPannelView.updateContract();
        } else if (EsKLineData.getInstance().isKLinePage()) {
            if (mKLineDayView != null) {
                mKLineDayView.setBetData();
            }
        } else {
            if (mKLineMinView != null) {
                mKLineMinView.setBetData();
            }
        }
    }

    /**
     * The panel tab comes first. In minute-tick mode a 'D' index is ignored; otherwise the day
     * chart ignores 'T'.
     */
    private void updateHisData(char data_index) {
        if (EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_BET_PANNEL_POSITION) {
            mPannelView.updateContract();
        } else if (EsKLineData.getInstance().isMinTick()) {
            if (mKLineMinView != null && data_index != 'D') {
                mKLineMinView.setAdapterData();
            }
        } else if (mKLineDayView != null && data_index != 'T') {
            mKLineDayView.updateHisData(data_index);
        }
    }

    private void updateHisMin() {
        if (EsKLineData.getInstance().isKLinePage()) {
            if (mKLineDayView != null) {
                mKLineDayView.updateHisView();
            }
        } else if (EsKLineData.getInstance().isMinTick()) {
            if (mKLineMinView != null) {
                mKLineMinView.setAdapterData();
            }
        }
    }

    private void resetScreen() {
        boolean isLandscape = EsKLineData.getInstance().isLand();
        int tabCurrentIndex = EsKLineData.getInstance().getTabCurrentIndex();
        boolean showBet = false;
        // The bet bar is wanted only on the min and K-line tabs, and is then hidden again in
        // landscape.
        if (tabCurrentIndex == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION || tabCurrentIndex == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION) {
            //分时，K线
            showBet = true;
        }

        if (mKLineBetView != null) {
            //横屏不显示QT
            mKLineBetView.setVisibility(showBet && !isLandscape ? View.VISIBLE : View.GONE);
        }

        if (mPeriodTabView != null) {
            mPeriodTabView.setViewLandscape(isLandscape);
        }

        if (mKLineMinView != null) {
            mKLineMinView.setKLineMinViewConfiguration(isLandscape);
        }

        if (mKLineDayView != null) {
            mKLineDayView.setKLineViewConfiguration(isLandscape);
        }

        if (mPeriodTabView != null) {
            // The listener is replaced on each resetScreen call, so only the last one installed
            // receives tab selections.
            mPeriodTabView.setOnKLineTabSelectListener(new EsKLinePeriodTabView.KLineTabSelectListener() {
                @Override
                public void onPeriodTabSelected(int preIndex) {

                    // The charts are reset before the period changes. A negative index only resets
                    // them and leaves the period and the new-contract flag untouched.
                    KLineView.this.resetView();

                    if (preIndex >= 0) {
                        EsKLineData.getInstance().changeCurrentPeriod(preIndex);
                        EsKLineData.getInstance().setIsNewContract(false);
                    }
                }
            });
        }
    }

    private void showRedPoint() {
        // The visibility check stops repeated calls from restarting the pulse on a dot that is
        // already showing.
        if (mRedPointView != null && mRedPointView.getVisibility() != View.VISIBLE) {
            mRedPointView.startAnimation(mAnim);
            mRedPointView.setVisibility(View.VISIBLE);
        }
    }

    private void hideRedPoint() {
        // Clearing the animation before GONE stops a pulse that would otherwise keep running on
        // the hidden view.
        if (mRedPointView != null && mRedPointView.getVisibility() != View.GONE) {
            mRedPointView.clearAnimation();
            mRedPointView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(KLineEvent event) {
        // Only events whose sender is 2 are handled; all others return at once.
        if (event.getSender() != 2) {
            return;
        }

        int action = event.getAction();

        switch (action) {
            case 2000:
                setContract();
                break;
            case 2001:
                updateBetData();
                break;
            case 2002:
                // The payload is unboxed as a Character, so a null payload or one of another type
                // throws here.
                updateHisData((Character) event.getData());
                break;
            case 2003:
                updateHisMin();
                break;
            // Actions 2107, 2109 and 2112 all redraw the current chart's main area.
            case 2107:
            case 2109:
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.invalidateMainRect();
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.invalidateMainRect();
                    }
                }
                break;
            case 2108:
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.invalidateLineTagRect();
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.invalidateLineTagRect();
                    }
                }
                break;
            case 2112:
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.invalidateMainRect();
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.invalidateMainRect();
                    }
                }
                break;
            case 2111:
                // Only the day chart takes a time count; the payload must be a non-null Short.
                short count = (Short) event.getData();
                if (mKLineDayView != null) {
                    mKLineDayView.updateTimeCount(count);
                }
                break;
            case 2106:
                resetView();
                break;
            case 2103:
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.setAdapterData();
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.updateAdapter();
                    }
                }
                break;
            case 2101:
                resetScreen();
                break;
            // In 2113 and 2114 the Boolean payload goes to whichever chart matches isMinTick.
            case 2113: {
                boolean isTop = (Boolean) event.getData();
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.updateDrawlinePriceByVolume(isTop);
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.updateDrawlinePriceByVolume(isTop);
                    }
                }
                break;
            }
            case 2114: {
                boolean isClosed = (Boolean) event.getData();
                if (EsKLineData.getInstance().isMinTick()) {
                    if (mKLineMinView != null) {
                        mKLineMinView.updateChartSelectorLine(isClosed);
                    }
                } else {
                    if (mKLineDayView != null) {
                        mKLineDayView.updateChartSelectorLine(isClosed);
                    }
                }
                break;
            }
            // Any other action, including 2100 from this view's own button, is ignored.
            default:
                break;
        }
    }

    /**
     * 新闻快讯相关事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent newsEvent) {

        int currentIndex = EsKLineData.getInstance().getTabCurrentIndex();

        // News updates are dropped unless the news tab is current, so that page refreshes only
        // while it is showing.
        if (mNewsView == null || currentIndex != EsKLineData.VIEW_PAGE_ITEM_NEWS_POSITION) {
            return;
        }

        switch (newsEvent.getAction()) {
            //更新之后的数据信息
            case 4096:
                // Action 4096 passes the raw list and its session id on to the news view
                // unchanged.
                List mNewsList = (List) newsEvent.getData();
                mNewsView.updateNews(mNewsList, newsEvent.getSessionId());
                break;
            default:
                break;
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mNewsView.show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
