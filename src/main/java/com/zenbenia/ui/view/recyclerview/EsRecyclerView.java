/*
 * Builds a table whose first column stays fixed while the other columns scroll sideways together.
 * A header row holds one fixed left title and a FlingLinearLayout of right titles, and it sits
 * above a vertical RecyclerView. Every view in the adapter's move-view list scrolls in step with
 * that header. Callers set the sizes, then call setHeaderListData, then setAdapter, which builds
 * the views from them at once. A horizontal drag past a small threshold is taken from the children
 * and applied as clamped scroll calls to every linked view, and on release it becomes a fling on
 * each of them. The header's scrollX is handed to the adapter through setFixX after each drag step
 * and from computeScroll.
 */
package com.zenbenia.ui.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsRecyclerView extends RelativeLayout implements FlingLinearLayout.LinearLayoutFlingListener {

    private final Context context;
    /**
     * Holds the X of the last applied drag step, not only of the down event, because onTouchEvent
     * moves it forward after each scroll step.
     */
    private float mStartX = 0;    // 按下的X坐标

    /**
     * 横向移动偏移量.
     */
    private final int mMoveOffsetX = 0;

    /**
     * 需要保存的滚动条值.
     */
    private int mFixX = 0;

    /**
     * 表格主要内容的RecyclerView.
     */
    private RecyclerView mRecyclerView;

    /**
     * FalingLinearLayout类型，构建右侧RV上方标题可移动fling.
     */
    private FlingLinearLayout mRightTitleLayout;

    /**
     * ADAPTER.
     */
    private EsFormCommonAdapter mAdapter;

    /**
     * 左侧标题是否可排序.
     */
    private boolean mLeftSort = true;

    /**
     * 右侧列表多列标题的具体text内容.
     */
    private List<ListTitle> mRightTitleList = new ArrayList<>();


    /**
     * 左侧标题文字text内容.
     */
    private String[] mLeftTextList;

    /**
     * 右侧列表多列标题的width.
     */
    private int[] mRightTitleWidthList = null;

    /**
     * 左侧标题列表的width.
     */
    private int[] mLeftTextWidthList;

    /**
     * 可联动的View集合（内部为可滚动的列表）.
     */
    private List<View> mMoveViewList = new ArrayList<>();

    /**
     * 右侧多项标题的总长度.
     */
    private int mRightTotalWidth = 0;

    /**
     * 右侧ListItem列表格式. {80,80}...
     */
    private int[] mRightItemWidth = null;

    /**
     * 左侧标题列格式.
     */
    private int mLeftViewWidth = 80;

    /**
     * 包括标题的模块高度，默认为40.
     */
    private int mViewHeight = 40;

    /**
     * 快速滑动的时候计算速率.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * These are fling speed bounds in pixels per second, scaled for the screen by
     * ViewConfiguration. ACTION_UP caps the tracked velocity at the maximum and starts a fling
     * only above the minimum.
     */
    private final int mMaximumVelocity;
    private final int mMinimumVelocity;

    /**
     * 触发滑动的X轴最小值。防止手指误触.
     */
    private final int mTriggerMoveDis = 30;


    public EsRecyclerView(Context context) {
        this(context, null);
    }

    public EsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    private void initView() {
        // Stacks the header row over the table body. It needs the arrays filled by
        // setHeaderListData, otherwise createHeadLayout indexes null arrays.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(createHeadLayout());
        linearLayout.addView(createMoveRecyclerView());
        this.addView(linearLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置每个item的高度数值，默认为40.
     *
     * @param height 高度值
     */
    public void setViewHeight(int height) {
        // Used as the header row height in pixels, passed straight into LayoutParams with no dp
        // conversion. It is only read when setAdapter builds the header, so set it beforehand.
        mViewHeight = height;
    }

    /**
     * 设置左侧侧边栏的宽度数值，默认为80.
     *
     * @param width 宽度值
     */
    public void setLeftViewWidth(int width) {
        // Pixels. It is read by setHeaderListData as the left title width and later by
        // createHeadLayout as the left cell width, so call it before both.
        mLeftViewWidth = width;
    }

    /**
     * 设置右侧各列的宽度数值.
     *
     * @param rightItemWidth 宽度值
     */
    public void setRightItemWidth(int[] rightItemWidth) {
        // Only the reference is kept. setHeaderListData later copies one entry per right title, so
        // the array needs at least that many entries or the copy throws
        // ArrayIndexOutOfBoundsException.
        mRightItemWidth = rightItemWidth;
    }

    /**
     * 功能: 创建表格头布局.
     *
     * @return view
     */
    private View createHeadLayout() {
        LinearLayout headLayout = new LinearLayout(getContext());
        headLayout.setGravity(Gravity.CENTER);
        headLayout.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.es_bg_condition_order_top_line));

        LinearLayout itemLeftLayout = new LinearLayout(getContext());

        //左侧标题只有一列
        addListHeaderTextView(mLeftTextList[0], mLeftTextWidthList[0], itemLeftLayout, mLeftSort);

        itemLeftLayout.setGravity(Gravity.CENTER);
        // The left cell's size comes from mLeftViewWidth and mViewHeight at build time. The title
        // inside it uses the width captured earlier by setHeaderListData, so the two differ if
        // setLeftViewWidth is called between them.
        headLayout.addView(itemLeftLayout, 0, new ViewGroup.LayoutParams(mLeftViewWidth, mViewHeight));

        mRightTitleLayout = new FlingLinearLayout(getContext());
        // Adds one title per ListTitle, with its width taken from the same index in
        // mRightTitleWidthList. Sortable titles become EsSortView instances registered with the
        // adapter.
        for (int i = 0; i < mRightTitleList.size(); i++) {
            ListTitle titleList = mRightTitleList.get(i);
            addListHeaderTextView(titleList.getTitle(), mRightTitleWidthList[i], mRightTitleLayout, titleList.isSort);
        }

        // Lets the end of each header fling call computeScroll here, which then syncs the offset
        // to the adapter.
        mRightTitleLayout.setListener(this);

        // Added with default wrap-content params, so the title row can be wider than the space it
        // is shown in. Its scrollX is the shared horizontal offset for the whole table.
        headLayout.addView(mRightTitleLayout);

        return headLayout;
    }


    /**
     * Java 代码将 dp 转换为 px.
     */
    private int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: at density 2.0, 15.3 dp gives 30.6 + 0.5 = 31.1, truncated
        // to 31 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 创建可滑动的表格.
     *
     * @return view
     */
    private View createMoveRecyclerView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        mRecyclerView = new RecyclerView(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter's list of row views to scroll along is adopted only when an adapter is
        // present. Without one, mMoveViewList stays the empty list from its field.
        if (mAdapter != null && mAdapter instanceof EsFormCommonAdapter) {
            mRecyclerView.setAdapter(mAdapter);
            mMoveViewList = mAdapter.getMoveViewList();
        }
        relativeLayout.addView(mRecyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }

    /**
     * 设置Adapter.
     *
     * @param adapter EsFormCommonAdapter
     */
    public void setAdapter(EsFormCommonAdapter adapter) {
        mAdapter = adapter;
        // Builds everything immediately, so setHeaderListData, setLeftSort and the size setters
        // must already have been called.
        initView();
    }

    /**
     * 设置左侧标题是否可排序.
     *
     * @param leftSort boolean
     */
    public void setLeftSort(boolean leftSort) {
        mLeftSort = leftSort;
    }

    /**
     * 传入标题头具体数值.
     *
     * @param title      title
     * @param width      宽度
     * @param layout     布局.
     * @param isCanClick 是否选择变色.
     */
    private void addListHeaderTextView(String title, int width, LinearLayout layout, boolean isCanClick) {
        // A sortable title becomes an EsSortView whose clicks go to the adapter, and the adapter
        // also receives the view via addSortView. This needs mAdapter non-null, which holds when
        // reached through setAdapter.
        if (isCanClick) {
            EsSortView sortView = new EsSortView(getContext());
            sortView.setName(title);
            sortView.setListener(mAdapter);
            mAdapter.addSortView(sortView);
            layout.addView(sortView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getContext().getResources().getColor(R.color.es_subTextColor));
            layout.addView(textView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    /**
     * 拦截水平滑动.
     *
     * @param ev MotionEvent
     * @return boolean
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Down is never intercepted, so the touch still reaches rows and sort views. It only
            // records the start X and halts any running fling on the header and on every linked
            // view, each of which must be a FlingLinearLayout for the cast to succeed.
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mRightTitleLayout.stop();
                if (mMoveViewList != null) {
                    for (int i = 0; i < mMoveViewList.size(); i++) {
                        FlingLinearLayout view = (FlingLinearLayout) mMoveViewList.get(i);
                        view.stop();
                    }
                }
                break;
            // Move is intercepted only once the finger has gone more than mTriggerMoveDis (30 px)
            // sideways from mStartX. At 20 px it returns false and leaves the gesture to the
            // child; at 31 px it returns true and onTouchEvent takes over.
            case MotionEvent.ACTION_MOVE:
                //过滤单击事件，避免点击排序键时出现联动横向滚动
                return (int) Math.abs(ev.getX() - mStartX) > mTriggerMoveDis;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 右侧标题header全部的长度.
     *
     * @return int
     */
    private int rightTitleTotalWidth() {
        // The sum is cached in mRightTotalWidth after the first call; widths {80, 100, 120} give
        // 300. A sum of 0 counts as not cached and is recomputed on each call.
        if (mRightTotalWidth != 0) {
            return mRightTotalWidth;
        }
        for (int i = 0; i < mRightTitleWidthList.length; i++) {
            mRightTotalWidth += mRightTitleWidthList[i];
        }
        return mRightTotalWidth;
    }

    /**
     * 联动滑动的进一步实现方法.
     *
     * @param ev MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The tracker is created lazily for a gesture and released on ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down means the rest of the gesture is delivered here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Because mStartX is reset after every applied step, each step needs more than 30
                // px of movement since the previous one. Smaller movements pile up until they pass
                // the threshold, so the table moves in steps of at least 31 px.
                if ((int) Math.abs(ev.getX() - mStartX) > mTriggerMoveDis) {
                    float mMoveX = ev.getX() - mStartX;
                    // mMoveX > 0 means the finger moved right, which lowers scrollX. mNextX is
                    // where the header would land.
                    float mNextX = mRightTitleLayout.getScrollX() - mMoveX;
                    /*
                     * 滑动到边缘时直接定位到边界，其余情况按偏移量联动滑动
                     */
                    if (mMoveX > 0) {
                        // Example: scrollX 10 and a 40 px move right give mNextX -30, so
                        // everything snaps to 0 instead of scrolling past the start.
                        if (mNextX <= 0) {
                            rvScrollTo(0, 0);
                        } else {
                            rvScrollBy(-(int) mMoveX, 0);
                        }
                    } else if (mMoveX < 0) {
                        // The right limit is the total title width minus the visible header width:
                        // 300 total and 200 shown allow scrollX up to 100. From scrollX 90, a 40
                        // px move left would reach 130, so it snaps to 100.
                        if (mNextX >= rightTitleTotalWidth() - mRightTitleLayout.getWidth()) {
                            rvScrollTo(rightTitleTotalWidth() - mRightTitleLayout.getWidth(), 0);
                        } else {
                            rvScrollBy(-(int) mMoveX, 0);
                        }
                    }
                    mStartX = ev.getX();
                    // Read back after the scroll so the adapter receives the clamped offset
                    // actually reached.
                    mFixX = mRightTitleLayout.getScrollX();
                    mAdapter.setFixX(mFixX);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at mMaximumVelocity, and positive when
                // the finger moved right.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();

                if (Math.abs(velocityX) > mMinimumVelocity) {
                    int initX = mRightTitleLayout.getScrollX();
                    int maxX = rightTitleTotalWidth() - mRightTitleLayout.getWidth();
                    // maxX above 0 means the titles are wider than the visible header; otherwise
                    // nothing is flung. FlingLinearLayout itself keeps the resulting scrollX
                    // within 0..maxX.
                    if (maxX > 0) {
                        mRightTitleLayout.start(initX, velocityX, initX, maxX);
                        if (mMoveViewList != null) {
                            for (int i = 0; i < mMoveViewList.size(); i++) {
                                FlingLinearLayout view = (FlingLinearLayout) mMoveViewList.get(i);
                                view.start(initX, velocityX, initX, maxX);
                            }
                        }
                    }
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 联动scroll到指定位置，用于边缘定位.
     *
     * @param x x
     * @param y y
     */
    private void rvScrollTo(int x, int y) {
        // Applies one absolute offset to the header and to each linked row so all columns line up;
        // used for snapping at the edges.
        mRightTitleLayout.scrollTo(x, y);
        if (mMoveViewList != null) {
            for (int i = 0; i < mMoveViewList.size(); i++) {
                View view = mMoveViewList.get(i);
                view.scrollTo(x, y);
            }
        }
    }

    /**
     * 列表联动 scrollBy.
     *
     * @param x x
     * @param y y
     */
    private void rvScrollBy(int x, int y) {
        // Applies the same relative step to the header and every linked row, so they stay aligned
        // only if they all start from the same scrollX.
        mRightTitleLayout.scrollBy(x, y);
        if (mMoveViewList != null) {
            for (int i = 0; i < mMoveViewList.size(); i++) {
                View view = mMoveViewList.get(i);
                view.scrollBy(x, y);
            }
        }
    }

    /**
     * 设置Header title的数值.
     *
     * @param leftTitleList  左侧
     * @param rightTitleList 右侧
     */
    public void setHeaderListData(String leftTitleList, List<ListTitle> rightTitleList) {
        // The ListTitle list reference is kept as given. The width for title i is
        // mRightItemWidth[i], so setRightItemWidth must come first. The left title and the current
        // mLeftViewWidth are wrapped as one-element arrays that createHeadLayout reads at index 0.
        mRightTitleList = rightTitleList;
        mRightTitleWidthList = new int[rightTitleList.size()];
        for (int i = 0; i < rightTitleList.size(); i++) {
            mRightTitleWidthList[i] = mRightItemWidth[i];
        }
        mLeftTextWidthList = new int[]{mLeftViewWidth};
        mLeftTextList = new String[]{leftTitleList};
    }

    /**
     * Serves both as View.computeScroll, which the framework calls while drawing, and as the
     * FlingLinearLayout listener callback when a fling ends. Both paths push the header's current
     * scrollX to the adapter, so they need setAdapter to have run.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        mFixX = mRightTitleLayout.getScrollX();
        mAdapter.setFixX(mFixX);
    }

}
