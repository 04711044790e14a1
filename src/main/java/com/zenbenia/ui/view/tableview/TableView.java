package com.zenbenia.ui.view.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.tableview.adapter.AbstractTableAdapter;
import com.zenbenia.ui.view.tableview.layoutmanager.CellLayoutManager;
import com.zenbenia.ui.view.tableview.listener.TableViewListener;
import com.zenbenia.ui.view.tableview.sort.SortState;

/**
 * Table with fixed row headers on one side and column headers on top. The corner view and the row
 * headers stand on the corner's side (left or right); the column headers and the cells scroll
 * sideways together, the row headers and the cells up and down together.
 */
public class TableView extends LinearLayout implements ITableView {

    /**
     * The corner sits above the row headers in this one vertical column.
     */
    private final LinearLayout mSidePanel;
    private final FrameLayout mCornerContainer;
    private final RecyclerView mRowHeaderRecyclerView;
    private final HorizontalScrollView mHorizontalScrollView;
    private final RecyclerView mColumnHeaderRecyclerView;
    private final RecyclerView mCellRecyclerView;
    private final CellLayoutManager mCellLayoutManager;
    private final LinearLayoutManager mRowHeaderLayoutManager;

    private AbstractTableAdapter mAdapter;
    private TableViewListener mTableViewListener;
    private CornerViewLocation mCornerViewLocation = CornerViewLocation.TOP_LEFT;
    private SortState mRowHeaderSortState = SortState.UNSORTED;
    /**
     * Set while one list copies a scroll to the other. The copy fires the other list's listener,
     * which must not scroll back.
     */
    private boolean mSyncingScroll = false;

    private boolean mRecordScroll = false;
    private int mRecordedPosition = 0;
    private int mRecordedOffset = 0;
    private int mRecordedSideDistance = 0;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The corner and the row headers share this width.
        int rowHeaderWidth = context.getResources().getDimensionPixelSize(R.dimen.es_option_list_header_title_width);

        mSidePanel = new LinearLayout(context);
        mSidePanel.setOrientation(VERTICAL);
        mCornerContainer = new FrameLayout(context);
        mSidePanel.addView(mCornerContainer, new LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRowHeaderRecyclerView = new RecyclerView(context);
        mRowHeaderLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRowHeaderRecyclerView.setLayoutManager(mRowHeaderLayoutManager);
        // Height 0 with weight 1: the row headers fill the panel below the corner.
        mSidePanel.addView(mRowHeaderRecyclerView, new LayoutParams(rowHeaderWidth, 0, 1));

        mHorizontalScrollView = new HorizontalScrollView(context);
        // Stretches the body to at least the visible width when the columns are narrower.
        mHorizontalScrollView.setFillViewport(true);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        mColumnHeaderRecyclerView = new RecyclerView(context);
        mColumnHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // As wide as the rows of cells, so that every column's header is laid out above it (wrapped,
        // the headers filled only the scroll view's width).
        body.addView(mColumnHeaderRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCellRecyclerView = new RecyclerView(context);
        mCellLayoutManager = new CellLayoutManager(context);
        mCellRecyclerView.setLayoutManager(mCellLayoutManager);
        // The cells take the height left under the column headers.
        body.addView(mCellRecyclerView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        mHorizontalScrollView.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mSidePanel, new LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1: the scroll view gets the width the side panel leaves.
        addView(mHorizontalScrollView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The corner is as high as the column headers, so the first row header lines up with the
        // first row of cells.
        mColumnHeaderRecyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                ViewGroup.LayoutParams params = mCornerContainer.getLayoutParams();
                // Set only on a change, since setLayoutParams lays out again and would fire this
                // listener once more.
                if (height > 0 && params.height != height) {
                    params.height = height;
                    mCornerContainer.setLayoutParams(params);
                }
            }
        });
        // One listener in each direction, so either list can lead.
        syncVerticalScroll(mCellRecyclerView, mRowHeaderRecyclerView);
        syncVerticalScroll(mRowHeaderRecyclerView, mCellRecyclerView);
    }

    private void syncVerticalScroll(RecyclerView from, final RecyclerView to) {
        from.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mSyncingScroll || dy == 0) {
                    return;
                }
                mSyncingScroll = true;
                // scrollBy calls the other list's onScrolled at once, where the flag makes it
                // return.
                to.scrollBy(0, dy);
                mSyncingScroll = false;
            }
        });
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        mAdapter = adapter;
        // Must come before getCellRecyclerViewAdapter, which stays null until setTableView makes
        // the cell adapter.
        adapter.setTableView(this);
        mColumnHeaderRecyclerView.setAdapter(adapter.getColumnHeaderRecyclerViewAdapter());
        mRowHeaderRecyclerView.setAdapter(adapter.getRowHeaderRecyclerViewAdapter());
        mCellRecyclerView.setAdapter(adapter.getCellRecyclerViewAdapter());
        // Removed so that only the new adapter's corner view stands.
        mCornerContainer.removeAllViews();
        mCornerContainer.addView(adapter.onCreateCornerView(mCornerContainer));
    }

    @Override
    public AbstractTableAdapter getAdapter() {
        return mAdapter;
    }

    public void setTableViewListener(TableViewListener listener) {
        mTableViewListener = listener;
    }

    public TableViewListener getTableViewListener() {
        return mTableViewListener;
    }

    @Override
    public CellLayoutManager getCellLayoutManager() {
        return mCellLayoutManager;
    }

    @Override
    public RecyclerView getCellRecyclerView() {
        return mCellRecyclerView;
    }

    @Override
    public RecyclerView getColumnHeaderRecyclerView() {
        return mColumnHeaderRecyclerView;
    }

    @Override
    public RecyclerView getRowHeaderRecyclerView() {
        return mRowHeaderRecyclerView;
    }

    public int getCellRecyclerviewHeight() {
        return mCellRecyclerView.getHeight();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mCellRecyclerView.addOnScrollListener(listener);
    }

    public void setCornerViewLocation(CornerViewLocation location) {
        // The side panel does not move until updateRowHeadRecyclerviewOrientation is called.
        mCornerViewLocation = location;
    }

    @NonNull
    @Override
    public CornerViewLocation getCornerViewLocation() {
        return mCornerViewLocation;
    }

    /**
     * Puts the corner and the row headers on the side the corner location names.
     */
    public void updateRowHeadRecyclerviewOrientation() {
        boolean right = mCornerViewLocation == CornerViewLocation.TOP_RIGHT;
        // Index 1 means the panel already stands after the scroll view, on the right.
        if ((indexOfChild(mSidePanel) == 1) == right) {
            return;
        }
        removeView(mSidePanel);
        addView(mSidePanel, right ? 1 : 0);
    }

    @Override
    public void sortRowHeader(@NonNull SortState sortState) {
        // The state is kept even without an adapter.
        mRowHeaderSortState = sortState;
        if (mAdapter != null) {
            mAdapter.sortRows(sortState);
        }
    }

    @NonNull
    @Override
    public SortState getRowHeaderSortingStatus() {
        return mRowHeaderSortState;
    }

    /**
     * Binds the column headers again, so they take a changed text size.
     */
    public void updateColumnHeaderUI() {
        if (mAdapter != null) {
            mAdapter.getColumnHeaderRecyclerViewAdapter().notifyDataSetChanged();
        }
    }

    /**
     * From now on, keeps where the rows and the columns are scrolled to, so scrollToOffset can go
     * back there after the items are replaced. Sideways, the distance is counted from the row
     * headers' side, so Call and Put show the same columns next to the strike.
     */
    public void recordScroll() {
        // Listeners are added only on the first call.
        if (mRecordScroll) {
            return;
        }
        mRecordScroll = true;
        mCellRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first visible row and its top, negative while it is partly scrolled off.
                int position = mCellLayoutManager.findFirstVisibleItemPosition();
                View first = mCellLayoutManager.findViewByPosition(position);
                if (position >= 0 && first != null) {
                    mRecordedPosition = position;
                    mRecordedOffset = first.getTop();
                }
            }
        });
        mHorizontalScrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With TOP_RIGHT, range 600 and scrollX 450, the distance is 150 from the right
                // end.
                mRecordedSideDistance = mCornerViewLocation == CornerViewLocation.TOP_RIGHT
                        ? getHorizontalScrollRange() - scrollX : scrollX;
            }
        });
    }

    private int getHorizontalScrollRange() {
        View child = mHorizontalScrollView.getChildAt(0);
        // Body width minus the visible width, never below 0.
        return child == null ? 0 : Math.max(0, child.getWidth() - mHorizontalScrollView.getWidth());
    }

    /**
     * Goes back to the scroll position kept by recordScroll, once the new items are laid out.
     */
    public void scrollToOffset() {
        // Posted, so it runs after the layout of the new items.
        post(new Runnable() {
            @Override
            public void run() {
                mCellLayoutManager.scrollToPositionWithOffset(mRecordedPosition, mRecordedOffset);
                // The same position and offset keep the row headers lined up with the cells.
                mRowHeaderLayoutManager.scrollToPositionWithOffset(mRecordedPosition, mRecordedOffset);
                int x = mCornerViewLocation == CornerViewLocation.TOP_RIGHT
                        ? getHorizontalScrollRange() - mRecordedSideDistance : mRecordedSideDistance;
                // With TOP_RIGHT, range 400 and distance 150, x is 250. A range smaller than the
                // distance gives a negative x, which becomes 0.
                mHorizontalScrollView.scrollTo(Math.max(0, x), 0);
            }
        });
    }
}
