/*
 * Shows the user's favourite contracts as a grid of chart cells, with a horizontal row of K-line
 * periods above it, and keeps live and historical quote subscriptions to roughly the cells on
 * screen. The presenter builds and owns the contract list, and the activity keeps the same list
 * reference, so a grid position and a presenter index name the same contract. While the grid
 * scrolls, only the positions that entered or left the visible range are subscribed or
 * unsubscribed; quote events then come back through refreshQuoteItemUI to redraw one cell. Pausing
 * drops every quote subscription. Resuming reloads the contracts and sets isFirstScroll again, so
 * the next scroll pass subscribes the whole visible range.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsMVPActivity;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsFavoriteQuoteActivity extends EsMVPActivity<EsFavoriteQuotePresenterImpl>
    implements EsFavoriteQuoteView, EsQuoteTypeAdapter.OnItemClick {

  private static final String TAG = "EsFavoriteQuoteActivity";

  @BindView(R2.id.activity_favorite_quote_toolbar)
  EsBaseToolBar mToolbar;

  @BindView(R2.id.es_favorite_quote_rv_type)
  RecyclerView mRvType;

  @BindView(R2.id.es_favorite_quote_rv_chart)
  RecyclerView mRvChart;

  /**
   * The presenter rebuilds its list first; the activity then takes the presenter's list object, so
   * later reloads must go through this method to keep both pointing at the same list.
   */
  private void initContractData() {
    mPresenter.initContractData();
    mContractData = mPresenter.getContractData();
  }

  private List<Contract> mContractData;
  private EsQuoteTypeAdapter mTypeAdapter;
  private EsQuoteChartAdapter mChartAdapter;
  /**
   * When true, the next scroll pass subscribes the full visible range and records it instead of
   * working out edge changes; it is set again on resume and on a column toggle.
   */
  private boolean isFirstScroll = true;
  private GridLayoutManager mGridLayoutManager;
  /**
   * The visible range from the last scroll pass, or -1 before the first one; dealEdgeChange
   * compares each new range against it.
   */
  private int mFirstVisibleItem = -1;
  private int mLastVisibleItem = -1;
  private List<KLinePeriod> mTypeData;
  private KLinePeriod mCurrentPeriod;

  @Override
  protected int getContentView() {
    return R.layout.es_activity_favorite_quote;
  }

  @Override
  protected void initData() {
    super.initData();

    mPresenter.register();

    // Every opening starts in two-column mode, whatever the shared singleton held before.
    FavoriteQuoteData.getInstance().setIsDoubleColumn(true);

    initQuoteTypeData();

    initContractData();
  }

  private void initQuoteTypeData() {
    mTypeData = new ArrayList<>();
    mTypeData.add(new KLinePeriod('T', 1));
    mTypeData.add(new KLinePeriod('D', 1));
    mTypeData.add(new KLinePeriod('M', 1));
    mTypeData.add(new KLinePeriod('M', 5));
    mTypeData.add(new KLinePeriod('M', 15));
    // The first period in the list is the default selection passed to the chart adapter.
    mCurrentPeriod = mTypeData.get(0);
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    initToolbar();
    initRecyclerView();
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    // Posted, so it runs after the list has laid out.
    updateQuoteList();
  }

  @Override
  protected EsFavoriteQuotePresenterImpl createPresenter() {
    return new EsFavoriteQuotePresenterImpl(this);
  }

  private void initRecyclerView() {
    boolean isDayMode = EsSPHelper.getTheme(this);

    if (isDayMode) {
      mRvChart.setBackgroundColor(SkinCompatResources.getColor(this, R.color.es_viewBkColor));
    } else {
      mRvChart.setBackgroundColor(Color.parseColor("#101410"));
    }

    // Adapters are created once and reused if this runs again; only their data and listener are
    // reset.
    if (mTypeAdapter == null) {
      mTypeAdapter = new EsQuoteTypeAdapter(getApplicationContext());
    }
    mTypeAdapter.setDatas(mTypeData);
    mTypeAdapter.setListener(this);
    LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getApplicationContext());
    typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvType.setLayoutManager(typeLayoutManager);
    mRvType.setAdapter(mTypeAdapter);

    if (mChartAdapter == null) {
      mChartAdapter = new EsQuoteChartAdapter(getApplicationContext());
    }
    mChartAdapter.setData(mPresenter.getContractData());
    mGridLayoutManager = new EsGridLayoutManager(getApplicationContext(), 2);
    mRvChart.setHasFixedSize(true);
    mChartAdapter.setHasStableIds(false);
    mChartAdapter.setKlinePeriod(mCurrentPeriod);
    mRvChart.setLayoutManager(mGridLayoutManager);
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRvChart.getItemAnimator();
    // With change animations off, the frequent notifyItemChanged calls from quote updates redraw a
    // cell in place without a cross-fade.
    itemAnimator.setSupportsChangeAnimations(false);
    mRvChart.setAdapter(mChartAdapter);

    // onScrolled updates subscriptions while the list moves; once it settles, the idle check also
    // retries visible cells whose quote data is still not valid.
    mRvChart.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          onDealScroll();
          checkIdleRecyclerview();
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onDealScroll();
      }
    });

    // Halves the default fling speed through the reflective setter below.
    setMaxFlingVelocity(mRvChart, mRvChart.getMaxFlingVelocity() / 2);
  }

  /**
   * A single scratch object reused to test each contract's quote data, so the idle check creates
   * no objects per cell.
   */
  private final QuoteBetData mBeta = new QuoteBetData();
  private void checkIdleRecyclerview() {
    if (mGridLayoutManager == null) {
      return;
    }
    int first = mGridLayoutManager.findFirstVisibleItemPosition();
    int last = mGridLayoutManager.findLastVisibleItemPosition();
    int size = mContractData.size();
    // The loop is bounded by both the visible range and the list size, and the i >= 0 check skips
    // the -1 position returned when nothing is visible.
    for (int i = first; i <= last && i < size; ++i) {
      if (i >= 0) {
        Contract data = mContractData.get(i);
        mBeta.setContractData(data);
        if (!mBeta.isValid()) {
          mPresenter.subscribeSingleShowingQuote(i);
          mChartAdapter.notifyItemChanged(i);
        }
      }
    }
  }


  /**
   * A layout pass that throws IndexOutOfBoundsException is logged and dropped instead of crashing
   * the activity.
   */
  public static class EsGridLayoutManager extends GridLayoutManager {

    public EsGridLayoutManager(
        Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EsGridLayoutManager(Context context, int spanCount) {
      super(context, spanCount);
    }

    public EsGridLayoutManager(
        Context context, int spanCount, int orientation, boolean reverseLayout) {
      super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
        super.onLayoutChildren(recycler, state);
      } catch (IndexOutOfBoundsException e) {
        EsLog.e(TAG, "onLayoutChildren: error", e);
      }
    }
  }

  /**
   * Posting waits until layout has run, so the visible positions read in onDealScroll are real.
   */
  public void updateQuoteList() {
    mRvChart.post(new Runnable() {
      @Override
      public void run() {
        onDealScroll();
      }
    });
  }

  /**
   * Picks a branch from the shared column flag; both branches currently take the same steps.
   */
  private void onDealScroll() {
    if (FavoriteQuoteData.getInstance().isIsDoubleColumn()) {
      onDealDoubleScroll();
    } else {
      onDealSingleScroll();
    }
  }

  private void onDealSingleScroll() {
    if (mGridLayoutManager == null) {
      return;
    }
    int first = mGridLayoutManager.findFirstVisibleItemPosition();
    int last = mGridLayoutManager.findLastVisibleItemPosition();
    // Negative positions mean nothing is laid out yet, so no subscription changes are made.
    if (first < 0 || last < 0) {
      return;
    }
    if (isFirstScroll) {
      mPresenter.subscribeQuoteInList(first, last);
      isFirstScroll = false;
      mFirstVisibleItem = first;
      mLastVisibleItem = last;
      return;
    }

    // Only the cells at the two edges change while scrolling: newly shown edge cells are
    // subscribed and redrawn, and the edge cells that scrolled away are unsubscribed, even when
    // one scroll event moves several cells.
    dealEdgeChange(first, last);
  }

  /**
   * Example: old range 4..9 and new range 6..11 unsubscribes 4 and 5, then subscribes and redraws
   * 10 and 11. Old range 6..11 and new range 4..9 subscribes 4 and 5, then unsubscribes 10 and 11.
   * The min and max clamps keep a jump with no overlap, such as 0..5 to 20..25, from touching
   * cells outside the old or new range.
   */
  private void dealEdgeChange(int first, int last) {
    // Saved because mFirstVisibleItem is overwritten before the bottom-edge pass, which still
    // needs the old top to bound its unsubscribe loop.
    int oldFirst = mFirstVisibleItem;
    if (mFirstVisibleItem != first) {
      if (mFirstVisibleItem > first) {
        for (int i = first; i <= Math.min(mFirstVisibleItem - 1, last) && i < mContractData.size(); i++) {
          mPresenter.subscribeSingleShowingQuote(i);
          initItemInfo(i);
        }
      } else {
        for (int i = mFirstVisibleItem; i <= Math.min(first - 1, mLastVisibleItem) && i < mContractData.size(); i++) {
          mPresenter.unSubscribeSingleShowingQuote(i);
        }
      }
      mFirstVisibleItem = first;
    }

    if (mLastVisibleItem != last) {
      if (mLastVisibleItem < last) {
        for (int i = Math.max(mLastVisibleItem + 1, first); i <= last && i < mContractData.size(); i++) {
          mPresenter.subscribeSingleShowingQuote(i);
          initItemInfo(i);
        }
      } else {
        for (int i = Math.max(last + 1, oldFirst); i <= mLastVisibleItem && i < mContractData.size(); i++) {
          mPresenter.unSubscribeSingleShowingQuote(i);
        }
      }
      mLastVisibleItem = last;
    }
  }

  private void onDealDoubleScroll() {
    if (mGridLayoutManager == null) {
      return;
    }
    int first = mGridLayoutManager.findFirstVisibleItemPosition();
    int last = mGridLayoutManager.findLastVisibleItemPosition();
    if (first < 0 || last < 0) {
      return;
    }
    if (isFirstScroll) {
      mPresenter.subscribeQuoteInList(first, last);
      isFirstScroll = false;
      mFirstVisibleItem = first;
      mLastVisibleItem = last;
      return;
    }

    // With two columns the rows move in pairs; the cell ranges that came into view or left it
    // cover each cell and its row partner.
    dealEdgeChange(first, last);
  }

  /**
   * Posted so the redraw runs outside the current scroll callback.
   */
  private void initItemInfo(int last) {
    mRvChart.post(new Runnable() {
      @Override
      public void run() {
        mChartAdapter.notifyItemChanged(last);
      }
    });
  }

  /**
   * Writes the private fling-speed field by reflection; any failure is printed and ignored,
   * leaving the speed unchanged.
   */
  public static void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
    try {
      Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");

      // 允许修改私有字段
      field.setAccessible(true);
      field.set(recyclerView, velocity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The right icon shows the mode the button will switch to, not the current one.
   */
  private void initToolbar() {
    mToolbar.setTitle("自选");
    mToolbar.setLeftIcons(R.string.es_icon_toolbar_back);

    if (FavoriteQuoteData.getInstance().isIsDoubleColumn()) {
      mToolbar.setRightIcons(new int[]{R.string.es_icon_toolbar_multi_kline_single});
    } else {
      mToolbar.setRightIcons(new int[]{R.string.es_icon_toolbar_multi_kline_double});
    }

    mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
      @Override
      public void onClick(int id) {
        if (id == R.id.toolbar_left_first) {
          finish();
        } else if (id == R.id.toolbar_right_first) {
          // All subscriptions are dropped before the span count changes, because the set of
          // visible positions changes with the column count.
          EsDataApi.unSubAllQuote();
          FavoriteQuoteData.getInstance().setIsDoubleColumn(
              !FavoriteQuoteData.getInstance().isIsDoubleColumn());
          if (FavoriteQuoteData.getInstance().isIsDoubleColumn()) {
            mGridLayoutManager.setSpanCount(2);
            mToolbar.setRightIcons(new int[]{R.string.es_icon_toolbar_multi_kline_single});
          } else {
            mGridLayoutManager.setSpanCount(1);
            mToolbar.setRightIcons(new int[]{R.string.es_icon_toolbar_multi_kline_double});
          }
          mChartAdapter.notifyDataSetChanged();
          isFirstScroll = true;
          // The tiny scroll makes onScrolled fire, and with isFirstScroll set that pass subscribes
          // the new visible range.
          mRvChart.smoothScrollBy(2, 2);
        }
      }
    });
  }

  @Override
  public void clickItem(KLinePeriod period) {
    // Choosing the period already shown does nothing, which avoids a full redraw.
    if (period.equals(mCurrentPeriod)) {
      return;
    }
    // set Adapter
    mChartAdapter.setKlinePeriod(period);
    mCurrentPeriod = period;
    mChartAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onStart() {
    super.onStart();

  }

  /**
   * Subscriptions were dropped in onPause, so the contract list is reloaded, pushed to the adapter
   * and resubscribed on the next scroll pass.
   */
  @Override
  protected void onResume() {
    super.onResume();
    isFirstScroll = true;
    initContractData();
    mChartAdapter.setData(mContractData);
    mChartAdapter.notifyDataSetChanged();

    updateQuoteList();

    mRvChart.scrollTo(1, 1);
  }

  @Override
  protected void onPause() {
    super.onPause();
    EsDataApi.unSubAllQuote();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops presenter event delivery so no quote event reaches this activity after it is
    // destroyed.
    mPresenter.unRegister();
  }

  /**
   * Called by the presenter for each quote event; the position is the presenter's index, which
   * matches the adapter's because both share one list.
   */
  @Override
  public void refreshQuoteItemUI(int position) {
    mChartAdapter.notifyItemChanged(position);
  }
}
