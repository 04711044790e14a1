/*
 * Builds a horizontally scrolling row of K-line period tabs from the period list in the
 * EsKLineData singleton, and keeps that singleton's selected index in step with the tab the user
 * taps. init inflates the layout, wires click handling and creates one EsKLinePeriodTabItem per
 * period. onClick sends tab taps to changeItem, which moves the selection, tells the listener,
 * scrolls the tab to the centre and reapplies the height. The selected index lives only in
 * EsKLineData, so this view shares it with every other reader. onLayout recentres the selected tab
 * after each layout pass, and setForbidden blocks clicks while it is set.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;

import java.util.ArrayList;

public class EsKLinePeriodTabView extends RelativeLayout implements View.OnClickListener {

    private HorizontalScrollView mView;
    private LinearLayout mLlTCContainer;
    private LinearLayout mParentContainer;
    private LinearLayout mllContainer;
    private boolean mIsLand;
    /**
     * Receives the newly selected index; it stays null until setOnKLineTabSelectListener is
     * called.
     */
    private KLineTabSelectListener mListener;
    /**
     * While true, onClick returns before any handling, so taps neither change the selection nor
     * notify the listener.
     */
    private boolean mIsForbidden;

    public EsKLinePeriodTabView(Context context) {
        super(context);
        init();
    }

    public EsKLinePeriodTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EsKLinePeriodTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mParentContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.es_kline_view_peroid, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        mParentContainer.setLayoutParams(params);
        addView(mParentContainer);

        mView = mParentContainer.findViewById(R.id.es_kline_view_period_hscrollview);
        // Looked up through this view rather than mParentContainer; that works because
        // mParentContainer was added as a child just above.
        mLlTCContainer = findViewById(R.id.ll_tc_period_container);
        mllContainer = findViewById(R.id.ll_kline_period_container);

        findViewById(R.id.es_kline_view_period_tv_today).setOnClickListener(this);
        findViewById(R.id.es_kline_view_period_tv_short_period).setOnClickListener(this);
        findViewById(R.id.es_kline_view_period_tv_long_period).setOnClickListener(this);

        setItems(EsKLineData.getInstance().getKLinePeriods());
    }

    public void setOnKLineTabSelectListener(KLineTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Tabs are appended in list order, so a tab's child index in mllContainer equals its period's
     * index in the list, which changeItem and amendPosition depend on. A null list leaves the row
     * empty.
     */
    private void setItems(ArrayList<KLinePeriod> items) {
        if (null == items)
            return;
        final int itemsSize = items.size();
        for (int i = 0; i < itemsSize; i++) {
            KLinePeriod item = items.get(i);
            EsKLinePeriodTabItem tabItem = new EsKLinePeriodTabItem(getContext());
            tabItem.setOnClickListener(this);
            tabItem.setText(getPeriodName(item));
            mllContainer.addView(tabItem);
            // Marks the tab whose index matches the stored selection, so an earlier choice is
            // shown again when the view is recreated.
            if (i == EsKLineData.getInstance().getSelectedPeriodIndex()) {
                tabItem.setSelected(true);
                if (this.mListener != null) {
                    mListener.onPeriodTabSelected(-1);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mIsForbidden) {
            //禁用状态下不允许点击
            return;
        }
        if (v instanceof EsKLinePeriodTabItem) {
            changeItem(v);
        } else if (v instanceof TextView) {

        }

    }

    /**
     * The tapped tab's position in mllContainer becomes the new period index, and tapping the tab
     * that is already selected does nothing. The old tab is cleared only if the stored index still
     * falls inside the row. The new index is saved before the listener runs, so the listener reads
     * the updated value from EsKLineData.
     */
    private void changeItem(View v) {
        int now = mllContainer.indexOfChild(v);
        int last = EsKLineData.getInstance().getSelectedPeriodIndex();
        if (now != last) {
            if (last >= 0 && last < mllContainer.getChildCount()) {
                View lastView = mllContainer.getChildAt(last);
                lastView.setSelected(false);
            }
            EsKLineData.getInstance().setSelectedPeriodIndex(now);
            v.setSelected(true);
            if (this.mListener != null) {
                mListener.onPeriodTabSelected(now);
            }
            amendPosition(now);
            setTabViewHeight(mIsLand);
        }

    }


    /**
     * Scrolls so the tab's centre sits at the centre of the scroll view. For example, with a
     * 1000px wide scroll view and a 200px tab at x=700, the tab centre is 800 and the scroll
     * target is 800 - 500 = 300; a tab near the start gives a negative target. An index with no
     * child returns early.
     */
    private void amendPosition(int currentIndex) {

        View view = mllContainer.getChildAt(currentIndex);
        if (view == null) {
            return;

        }
        //导航栏view的总长度
        int totalWidth = mView.getWidth();
        //当前tab view的坐标加上自己长度的一半
        int currentViewX = (int) view.getX() + view.getWidth() / 2;
        //计算滚动的距离
        int scrollDistance = currentViewX - totalWidth / 2;
        //调用这个方法才会平稳地滚动
        mView.smoothScrollTo(scrollDistance, 0);

    }

    public void setViewLandscape(boolean isLandscape) {
        mIsLand = isLandscape;
        setTabViewHeight(isLandscape);
        if (mllContainer == null) {
            return;
        }
        int childCount = mllContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to EsKLinePeriodTabItem, so only tab items may be added to
            // mllContainer.
            EsKLinePeriodTabItem tabItem = (EsKLinePeriodTabItem) mllContainer.getChildAt(i);
            tabItem.setViewLandscape(isLandscape);
        }
    }

    /**
     * The cast needs this view to sit inside a LinearLayout and to already have layout params, so
     * this must run only after the view is attached to such a parent.
     */
    private void setTabViewHeight(boolean isLandscape) {
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        if (isLandscape) {
            mParams.height = (int) this.getResources().getDimension(R.dimen.x72);
        } else {
            mParams.height = (int) this.getResources().getDimension(R.dimen.x80);
        }
        this.setLayoutParams(mParams);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getChildAt returns null for an index outside the row, so amendPosition ignores an
        // out-of-range stored index.
        amendPosition(EsKLineData.getInstance().getSelectedPeriodIndex());
    }

    /**
     * Period names 0 and 1 map to fixed strings, and 3 always puts the slice count in front of the
     * converted type name. Any other value adds that prefix only when the slice is not 1, so a
     * slice of 5 gives "5" followed by the type name and a slice of 1 gives the type name alone.
     */
    private String getPeriodName(KLinePeriod period) {
        if (null == period) {
            return "";
        }

        switch (period.getPeriodName()) {
            case 0:
                return getContext().getString(R.string.es_kline_period_minute_chart);
            case 1:
                return getContext().getString(R.string.es_kline_period_day_line);
            case 3:
                return period.getKLineShowSlice() + EsUIApi.convertKLinePeriodType(getContext(), period.getKLineShowType());
            default:
                if (period.getKLineShowSlice() != 1)
                    return period.getKLineShowSlice() + EsUIApi.convertKLinePeriodType(getContext(), period.getKLineShowType());
                else
                    return EsUIApi.convertKLinePeriodType(getContext(), period.getKLineShowType());
        }
    }


    public void setForbidden(boolean isForbidden) {
        this.mIsForbidden = isForbidden;
    }

    public interface KLineTabSelectListener {
        void onPeriodTabSelected(int position);
    }
}
