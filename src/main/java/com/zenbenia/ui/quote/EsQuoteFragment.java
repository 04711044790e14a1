/*
 * Shows a scrolling list of quote contracts under a header whose column titles the user can cycle,
 * and keeps live quote subscriptions matched to the rows on screen. initWidget builds the title
 * key lists from saved settings, then the toolbar and both lists, and only then asks the presenter
 * to start, which fills data back through the QuoteView callbacks. Every scroll goes through
 * onDealScroll, which compares the new visible range with the stored one and subscribes rows
 * coming into view while unsubscribing rows going out. Pause, hide and contract switches drop all
 * subscriptions and set isFirstScroll, so the next scroll subscribes the whole visible range in
 * one batch. EventBus messages arrive on the main thread and are routed to the presenter or to
 * local refreshes.
 */
package com.zenbenia.ui.quote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsMvpFragment;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.dialog.EsCommoditySelectDialog;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.quote.adapter.BaseListAdapter;
import com.zenbenia.ui.quote.adapter.EsCommodityListAdapter;
import com.zenbenia.ui.quote.adapter.EsQuoteListAdapter;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/quote/quoteFragment")
public class EsQuoteFragment extends EsMvpFragment<QuotePresenterImpl> implements
        BaseListAdapter.OnItemClickListener,
        QuoteView {

    /**
     * Compared with the current plate's number in dealQuoteTitleData to decide mIsSpreadPlate.
     */
    private static final String SPREAD_PLATE_NO = "SPREAD";
    @BindView(R2.id.ll_turn_over)
    LinearLayout mRlTurnOver;
    @BindView(R2.id.ll_up_and_down)
    LinearLayout mRlUpAndDown;
    @BindView(R2.id.iv_right)
    ImageView mIvMatch;
    @BindView(R2.id.iv_left)
    ImageView mIvRise;
    @BindView(R2.id.recyclerview_matchunit)
    RecyclerView mChooseCommodityView;
    @BindView(R2.id.iv_left_double)
    ImageView mIvDoubleRise;
    @BindView(R2.id.iv_double_match)
    ImageView mIvDoubleMatch;
    @BindView(R2.id.tv_title_position_double)
    TextView mTvPositionDouble;
    @BindView(R2.id.tv_title_last_double)
    TextView mTvLastDouble;
    @BindView(R2.id.tv_contract_name_double)
    TextView mTvContractNameDouble;
    @BindView(R2.id.tv_contract_name_single)
    TextView mTvContractNameSingle;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.toolbar)
    EsBaseToolBar mToolBar;
    private TextView mTvChangDouble;
    // 是否是买卖价差的板块
    private boolean mIsSpreadPlate = false;
    private LinearLayoutManager mRecyclerLinearLayoutMgr;
    /**
     * While true, the next onDealScroll subscribes the whole visible range at once instead of
     * diffing against the stored range.
     */
    private boolean isFirstScroll = true;
    /**
     * Single-column versus double-column layout, copied from the saved setting in
     * dealQuoteTitleData and read by both header layout and adapter.
     */
    private boolean mIsSingle;
    /**
     * Last visible range seen by onDealScroll, -1 until the first batch subscribe; also reused by
     * events 22 and 33 to resubscribe.
     */
    private int mFirstVisibleItem = -1;
    private int mLastVisibleItem = -1;
    private EsQuoteListAdapter mQuoteListAdapter;
    /**
     * Text size setting in effect when rows were last created; onRestoreFragmentStatus compares it
     * with the saved setting.
     */
    private int mRowTextSize;
    private EsCommodityListAdapter mEsCommodityListAdapter;
    private LinearLayout ll_title_double;

    /**
     * The same list object is handed to the adapter, so configQuoteRecyclerView clears and refills
     * it instead of replacing it; its size also bounds the subscribe loops.
     */
    private final ArrayList<Contract> mSContractArrayList = new ArrayList<>();
    /**
     * Shared by reference with the commodity strip adapter and given to the selection dialog, so
     * it is refilled in place.
     */
    private final List<String> mCommodityNameList = new ArrayList<>();
    /**
     * Title keys for the left and right header columns, passed to EstarFieldTransformation for
     * display text; dealNoSpreadTitleData may replace these list objects outright.
     */
    private List<String> mLeftListData = new ArrayList<>();
    private List<String> mRightListData = new ArrayList<>();
    /**
     * Current positions in mLeftListData and mRightListData; click handlers wrap them to 0 and
     * dealQuoteTitleData clamps them after a rebuild.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;

    /**
     * Runs the 100 ms delayed scroll tasks from onRestoreFragmentStatus and scrollToUpdateListUI.
     */
    private final Handler mHandler = new Handler();
    private LinearLayout mLlTitleSingle;
    private TextView tv_turnover;
    private TextView tv_change;
    private TextView tv_newest_or_old_price;

    @Override
    protected int getLayoutId() {
        return R.layout.es_quote_fragment_quote;
    }

    @Override
    protected QuotePresenterImpl createPresenter() {
        return new QuotePresenterImpl(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        saveFragmentState();
    }

    /**
     * Does nothing before the views are bound; otherwise stops any fling and drops every quote
     * subscription, and the set flag makes the next scroll subscribe the visible rows again in one
     * batch.
     */
    private void saveFragmentState() {
        if (mRecyclerView == null) return;
        isFirstScroll = true;
        mRecyclerView.stopScroll();
        EsDataApi.unSubAllQuote();
    }

    /**
     * The order is required: dealQuoteTitleData must fill the title lists and mIsSingle before
     * initQuoteRecyclerView reads element 0 of each, and the presenter starts last because
     * configQuoteRecyclerView ignores data until the adapter exists.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        bindIncludeView(root);
        dealQuoteTitleData();
        initToolbar();
        initQuoteRecyclerView();
        initCommodityChooseRecyclerView();
        mPresenter.initView();
    }

    /**
     * Header views inside included layouts are looked up by id from the root view rather than
     * bound by annotation.
     */
    private void bindIncludeView(View root) {
        mLlTitleSingle = root.findViewById(R.id.es_quote_fragment_header_single_ll_title);
        ll_title_double = root.findViewById(R.id.es_quote_fragment_header_double);
        mTvChangDouble = root.findViewById(R.id.es_quote_fragment_header_tv_change_double);
        tv_turnover = root.findViewById(R.id.es_quote_fragment_header_single_tv_turnover);
        tv_change = root.findViewById(R.id.es_quote_fragment_header_single_tv_change);
        tv_newest_or_old_price = root.findViewById(R.id.es_quote_fragment_header_single_tv_newest);
    }

    /**
     * Builds the horizontal strip of commodity names; tapping a name jumps the quote list to that
     * commodity's first row.
     */
    private void initCommodityChooseRecyclerView() {
        mEsCommodityListAdapter = new EsCommodityListAdapter();
        LinearLayoutManager horiLinearLayoutMgr = new LinearLayoutManager(mContext);
        horiLinearLayoutMgr.setOrientation(RecyclerView.HORIZONTAL);

        mChooseCommodityView.setLayoutManager(horiLinearLayoutMgr);
        mChooseCommodityView.setHasFixedSize(true);
        mChooseCommodityView.setAdapter(mEsCommodityListAdapter);
        mEsCommodityListAdapter.setCommodityNameList(mCommodityNameList);
        mEsCommodityListAdapter
                .setOnCommodityItemClickListener(new EsCommodityListAdapter.OnCommodityItemClickListener() {
                    @Override
                    public void onCommodityItemClick(View v) {
                        // 此时做切换合约的动作
                        TextView ev = v.findViewById(R.id.tv_commodity_name);
                        // The presenter maps the tapped name to a row index in the quote list.
                        int position = mPresenter.getIndexOfSwitchCommodity(ev.getText().toString());
                        mRecyclerLinearLayoutMgr.setSmoothScrollbarEnabled(true);
                        // Puts that row at the top of the list with no offset.
                        mRecyclerLinearLayoutMgr.scrollToPositionWithOffset(position, 0);
                        mRecyclerLinearLayoutMgr.setStackFromEnd(true);
                        // Clears old subscriptions and sets isFirstScroll, so the scroll callback
                        // after the jump subscribes the new visible range as a batch.
                        initChangeData();
                    }
                });
    }

    /**
     * Left toolbar button opens the left drawer and the first right button opens the right drawer,
     * both through the presenter; other button ids are ignored.
     */
    private void initToolbar() {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_plate_option_new);
        mToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_setting});

        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int buttonId) {
                if (R.id.toolbar_left_first == buttonId) {
                    mPresenter.openLeftDrawer();
                } else if (R.id.toolbar_right_first == buttonId) {
                    mPresenter.openRightDrawer();
                }
            }
        });
    }

    private void initQuoteRecyclerView() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerLinearLayoutMgr = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mRecyclerLinearLayoutMgr);
        mRecyclerView.setHasFixedSize(true);

        // Uses element 0 of both title lists as the adapter's starting columns, so both lists must
        // be non-empty here.
        mQuoteListAdapter = new EsQuoteListAdapter(mContext, mLeftListData.get(0), mRightListData.get(0), mIsSingle);
        mQuoteListAdapter.setOnItemClickListener(this);
        mQuoteListAdapter.setListContract(mSContractArrayList);
        mRecyclerView.setAdapter(mQuoteListAdapter);
        // Records the text size the rows are built with, for the later change check on restore.
        mRowTextSize = EsSPHelper.getQuoteTextSize(mContext);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Every scroll, including the callback RecyclerView sends after a layout, drives
        // subscription updates.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onDealScroll();
            }
        });
    }

    /**
     * Same reset as saveFragmentState: stop scrolling, drop all subscriptions and arm the batch
     * subscribe for the next scroll.
     */
    private void initChangeData() {
        if (mRecyclerView == null) return;

        mRecyclerView.stopScroll();
        EsDataApi.unSubAllQuote();
        isFirstScroll = true;
    }

    @Override
    public void onClickItem(View v, int position) {
        // Position -1 is RecyclerView's no-position value and is ignored.
        if (position != -1) {
            mPresenter.jumpToKLine(position);
        }
    }

    @Override
    public void onClickDealFavorite(View v, int position) {
        mPresenter.addFavorite(position);
    }

    /**
     * Posts an EsEventMessage with action 3 and sender 0 carrying the row's contract number for
     * other EventBus subscribers.
     */
    @Override
    public void onClickTrade(View v, int position) {
        EsEventMessage event = new EsEventMessage.Builder(3)
                .setSender(0)
                .setContent(mPresenter.getContractNoByIndex(position))
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the refresh instead of calling it directly, because RecyclerView rejects adapter
     * notifications while it is scrolling or laying out, and this runs from onScrolled.
     */
    private void initItemInfo(final int currentItem) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mQuoteListAdapter.notifyItemChanged(currentItem);
            }
        });
    }

    /**
     * Example scrolling down from 5..12 to 8..15: the top step unsubscribes 5..min(7,12)=7 and the
     * bottom step subscribes max(13,8)=13..15. Scrolling up from 8..15 to 5..12 subscribes 5..7
     * and unsubscribes max(13,8)=13..15. A jump from 0..7 to 20..27 unsubscribes 0..7 and
     * subscribes 20..27, with no row handled twice.
     */
    private void onDealScroll() {
        if (mRecyclerLinearLayoutMgr == null) {
            return;
        }
        int first = mRecyclerLinearLayoutMgr.findFirstVisibleItemPosition();
        int last = mRecyclerLinearLayoutMgr.findLastVisibleItemPosition();
        // Negative positions mean nothing is laid out yet; returning keeps isFirstScroll set so
        // the batch subscribe waits for a real range.
        if (first < 0 || last < 0) {
            return;
        }

        // 此时列表是第一次显示,此时需要批量订阅报价
        if (isFirstScroll) {
            mPresenter.subscribeQuoteInList(first, last);
            isFirstScroll = false;
            mFirstVisibleItem = first;
            mLastVisibleItem = last;
            return;
        }

        // Kept because the top step overwrites mFirstVisibleItem; on a jump up from 20..27 to 0..7
        // the bottom step unsubscribes max(8,20)=20..27, whereas the new first of 0 would reach
        // down into rows never subscribed.
        int oldFirst = mFirstVisibleItem;
        // 先处理顶部第一个可见项的变化
        if (mFirstVisibleItem != first) {
            if (mFirstVisibleItem > first) {
                // 此时是向上滚动，此时需要订阅
                for (int i = first; i <= Math.min(mFirstVisibleItem - 1, last) && i < mSContractArrayList.size(); i++) {
                    mPresenter.subscribeSingleShowingQuote(i);
                    // Newly subscribed rows are redrawn so they show the current quote rather than
                    // stale content.
                    initItemInfo(i);
                }
            } else if (mFirstVisibleItem < first) {
                // 此时是向下滚动，此时需要取消订阅
                for (int i = mFirstVisibleItem; i <= Math.min(first - 1, mLastVisibleItem) && i < mSContractArrayList.size(); i++) {
                    mPresenter.unSubscribeSingleShowingQuote(i);
                }
            }
            mFirstVisibleItem = first;
        }

        // 再处理底部最后一个可见项的变化
        if (mLastVisibleItem != last) {
            if (mLastVisibleItem < last) {
                // 此时是向下滚动，此时需要订阅
                for (int i = Math.max(mLastVisibleItem + 1, first); i <= last && i < mSContractArrayList.size(); i++) {
                    mPresenter.subscribeSingleShowingQuote(i);
                    initItemInfo(i);
                }
            } else if (mLastVisibleItem > last) {
                // 此时是向上滚动，此时需要取消订阅
                for (int i = Math.max(last + 1, oldFirst); i <= mLastVisibleItem && i < mSContractArrayList.size(); i++) {
                    mPresenter.unSubscribeSingleShowingQuote(i);
                }
            }
            mLastVisibleItem = last;
        }
    }

    /**
     * Actions 25, 27, 8000, 33 and 35 refresh the badges; 20 reloads the list and scrolls to the
     * top; 21 refreshes the row for the contract in the content; 22 resubscribes the stored range;
     * 23 switches to the option title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage esEventMessage) {
        int action = esEventMessage.getAction();
        if (action == 25
                || action == 27
                || action == 8000
                || action == 33
                || action == 35) {
            mPresenter.updateBadgeViewUI();
        } else if (action == 20) { // 切换交易所
            switchExchangeRefresh(esEventMessage);
        } else if (action == 21) {
            mPresenter.updateQuoteItem(esEventMessage.getContent());
        } else if (action == 22) {
            mPresenter.subscribeQuoteInList(mFirstVisibleItem, mLastVisibleItem);
        } else if (action == 23) {
            switchToOption();
        }
    }

    /**
     * Reloads only when the sender is 0, but the list always returns to the first row.
     */
    private void switchExchangeRefresh(EsEventMessage esEventMessage) {
        updateQuoteList(esEventMessage);
        mRecyclerLinearLayoutMgr.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Drops current subscriptions before changing the title, so the next scroll subscribes afresh.
     */
    private void switchToOption() {
        if (mToolBar == null) {
            return;
        }
        initChangeData();
        mToolBar.setTitle(getString(R.string.es_main_tab_name_option));
    }

    private void updateQuoteList(EsEventMessage esEventMessage) {
        if (esEventMessage.getSender() == 0) {
            mPresenter.updateQuoteList();
        }
    }

    /**
     * Action 32 refreshes the named contract's row and closes the permission dialog once the first
     * listed contract has permission; action 33 resubscribes the stored visible range; other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        switch (quoteEvent.getAction()) {
            case 32:
                mPresenter.updateQuoteItem(quoteEvent.getContractNo());
                if (mSContractArrayList.size() > 0) {
                    Contract contract = mSContractArrayList.get(0);
                    if (mDialog != null && mDialog.isShowing() && EsDataApi.hasContractPermission(contract)) {
                        mDialog.dismiss();
                    }
                }
                break;
            case 33:
                mPresenter.subscribeQuoteInList(mFirstVisibleItem, mLastVisibleItem);
                break;
            default:
        }
    }

    /**
     * Called by the presenter with a row index when one contract's quote changes.
     */
    @Override
    public void refreshQuoteItemUI(int index) {
        mQuoteListAdapter.notifyItemChanged(index);
    }

    /**
     * Sets the message badge and the strategy badge, which also takes the message count.
     */
    @Override
    public void updateBadgeViewUI(int num, int strategyNum) {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setMessageBadgeView(num);
        mToolBar.updateBadgeViewStrategyNum(strategyNum, num);
    }

    /**
     * Restores state first, then re-enables smooth scrollbar sizing on the list's layout manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRestoreFragmentStatus();
        mRecyclerLinearLayoutMgr.setSmoothScrollbarEnabled(true);
    }

    // 界面恢复或重新显示时调用
    private void onRestoreFragmentStatus() {
        // rows take the text size when they are made: a new size makes them again
        if (mRecyclerView != null && mRowTextSize != EsSPHelper.getQuoteTextSize(mContext)) {
            mRowTextSize = EsSPHelper.getQuoteTextSize(mContext);
            mRecyclerView.setAdapter(mQuoteListAdapter);
        }
        // Reloads the list and badges, then rebuilds the title lists because the layout or title
        // settings may have changed while the fragment was away.
        mPresenter.updateQuoteList();
        mPresenter.updateBadgeViewUI();
        dealQuoteTitleData();
        // After 100 ms a one-pixel scroll fires onScrolled, which with isFirstScroll set by
        // saveFragmentState subscribes the visible rows, then the header is redrawn with the
        // rebuilt titles.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollBy(0, 1);
                    updateHeaderUI();
                }
            }
        }, 100);
        showToolBarTitle();
    }

    /**
     * Shows the current plate's name, or an empty title when no plate is selected.
     */
    private void showToolBarTitle() {
        if (EsQuoteListData.getInstance().getCurrentPlate() != null) {
            updateToolbarTitle(
                    EsQuoteListData.getInstance().getCurrentPlate().getPlateName()
            );
        } else {
            updateToolbarTitle("");
        }
    }


    /**
     * Size settings 0 to 3 choose the header font and height; any other value keeps the x40 font
     * and y85 height. For example, size 1 gives an x50 font with height y126 in single mode or
     * y180 in double mode.
     */
    private void updateHeaderUI() {
        if (mTvPositionDouble == null) return;
        int size = EsSPHelper.getQuoteTextSize(mContext);
        float newFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
        int newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y85);
        // Font size depends only on the size setting; the height below also depends on single or
        // double mode.
        if (size == 0) {
            newFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
        } else if (size == 1) {
            newFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
        } else if (size == 2) {
            newFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
        } else if (size == 3) {
            newFontSize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
        }
        if (mIsSingle) {
            if (size == 0) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y140);
            } else if (size == 1) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y126);
            } else if (size == 2) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y110);
            } else if (size == 3) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y90);
            }
        } else {
            if (size == 0) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y200);
            } else if (size == 1) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y180);
            } else if (size == 2) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y160);
            } else if (size == 3) {
                newHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y150);
            }
        }
        // 显示双列
        if (!mIsSingle) {
            // Double mode resizes and fills the double header and hides the single one; the else
            // branch does the reverse, so only one header is visible.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) ll_title_double.getLayoutParams();
            ll.height = newHeight;
            ll_title_double.setLayoutParams(ll);
            mTvChangDouble.setText(EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, mLeftListData.get(leftIndex)));
            mTvPositionDouble.setText(EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, mRightListData.get(rightIndex)));
            mTvPositionDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            mTvChangDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            mTvLastDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            mTvContractNameDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            // When getLanguageType returns 1033 the double header shows the shorter contract name
            // string.
            if (EsDataApi.getLanguageType() == 1033) {
                mTvContractNameDouble.setText(R.string.es_activity_price_warn_contract_name);
            } else {
                mTvContractNameDouble.setText(R.string.es_quote_title_activity_double_contract_name_and_no);
            }

            ll_title_double.setVisibility(View.VISIBLE);
            mLlTitleSingle.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mLlTitleSingle.getLayoutParams();
            ll.height = newHeight;
            mLlTitleSingle.setLayoutParams(ll);
            tv_change.setText(EstarFieldTransformation.getSingleQuoteTitle(mContext, mLeftListData.get(leftIndex)));
            tv_turnover.setText(EstarFieldTransformation.getSingleQuoteTitle(mContext, mRightListData.get(rightIndex)));
            tv_turnover.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            tv_change.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            tv_newest_or_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            mTvContractNameSingle.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            mTvContractNameSingle.setText(R.string.es_activity_price_warn_contract_name);
            ll_title_double.setVisibility(View.GONE);
            mLlTitleSingle.setVisibility(View.VISIBLE);
        }
        // 非价差板块且有多个可选标题时，显示切换图标
        if (!mIsSpreadPlate && mLeftListData.size() > 1) {
            mIvRise.setVisibility(View.VISIBLE);
            mIvDoubleRise.setVisibility(View.VISIBLE);
        } else {
            mIvRise.setVisibility(View.INVISIBLE);
            mIvDoubleRise.setVisibility(View.INVISIBLE);
        }

        if (!mIsSpreadPlate && mRightListData.size() > 1) {
            mIvMatch.setVisibility(View.VISIBLE);
            mIvDoubleMatch.setVisibility(View.VISIBLE);
        } else {
            mIvMatch.setVisibility(View.INVISIBLE);
            mIvDoubleMatch.setVisibility(View.INVISIBLE);
        }
        // In single mode mTvLastDouble is hidden with its header and its text is left as it is.
        if (!mIsSingle && mIsSpreadPlate) {
            mTvLastDouble.setText(R.string.es_quote_title_activity_double_buy_sell_price);
        } else if (!mIsSingle) {
            mTvLastDouble.setText(R.string.es_quote_title_activity_double_last_and_settle);
        }

        // Pushes mode, spread flag and current title keys into the adapter, then redraws every row
        // so cells match the header.
        mQuoteListAdapter.setShowSingle(mIsSingle);
        mQuoteListAdapter.setIsSpread(mIsSpreadPlate);
        mQuoteListAdapter.setLeftDataString(mLeftListData.get(leftIndex));
        mQuoteListAdapter.setRightDataString(mRightListData.get(rightIndex));
        mQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏或显示当前Fragment时会触发的回调
     *
     * @param hidden hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRestoreFragmentStatus();
        } else {
            saveFragmentState();
        }
    }

    @Override
    public void updateToolbarTitle(String title) {
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    /**
     * Data arriving before the adapter exists is dropped; otherwise the shared list is refilled in
     * place and all rows redrawn.
     */
    @Override
    public void configQuoteRecyclerView(ArrayList<Contract> esContractList) {
        if (mQuoteListAdapter == null) {
            return;
        }
        mSContractArrayList.clear();
        mSContractArrayList.addAll(esContractList);
        mQuoteListAdapter.setListContract(mSContractArrayList);
        mQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by noticeChargeExchange, which creates it, and quoteEvent action 32, which may
     * dismiss it.
     */
    EsCustomDialog mDialog;

    /**
     * Shows nothing while the fragment is hidden, and at most one dialog at a time. Prompt and
     * confirm text depend on quote login: logged-in users are sent to the store activity, others
     * to login.
     */
    @Override
    public void noticeChargeExchange() {
        if (isHidden()) {
            return;
        }
        if (mDialog == null || !mDialog.isShowing()) {
            String hint;
            if (EsDataApi.isQuoteLogin()) {
                hint = getString(R.string.es_quote_unauthorized_contract_tips);
            } else {
                hint = getString(R.string.es_quote_unauthorized_contract_tips_login);
            }
            String btnTips;
            if (EsDataApi.isQuoteLogin()) {
                btnTips = getString(R.string.es_quote_unauthorized_contract_purchase);
            } else {
                btnTips = getString(R.string.es_quote_unauthorized_contract_login);
            }
            mDialog = EsCustomDialog.create(getActivity());
            mDialog.setTitle(getString(R.string.es_base_view_tips))
                    .setContent(hint)
                    .setConfirm(btnTips)
                    .setCancel(getString(R.string.es_base_view_cancel))
                    .setCancelable(false)
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            if (EsDataApi.isQuoteLogin()) {
                                EsUIApi.startEstarStoreActivity();
                            } else {
                                EsUIApi.startStarLoginActivity(getActivity());
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        }
    }

    /**
     * Refills the shared name list even before the strip adapter exists; the adapter is given the
     * same list object once it is created.
     */
    @Override
    public void configCommodityChooseRecyclerView(List<String> commodityList) {
        mCommodityNameList.clear();
        mCommodityNameList.addAll(commodityList);
        if (mEsCommodityListAdapter != null) {
            mEsCommodityListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getFragmentContext() {
        return mContext;
    }

    /**
     * Sets the reset flag, then posts a one-pixel scroll so that onScrolled fires after the new
     * data is laid out and resubscribes what is visible. The posted onDealScroll call covers the
     * case where the layout does not change; it runs once the new rows are laid out, not on the
     * positions of the list before.
     */
    @Override
    public void scrollToUpdateListUI() {
        // Arms the batch subscribe before the delayed callback below runs onDealScroll.
        isFirstScroll = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDealScroll();
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollBy(0, 1);
                }
            }
        }, 100);
    }

    /**
     * Cycles to the next left title, wrapping to 0; with two titles, index 1 becomes 2 and wraps
     * to 0. Only the header label of the current mode and the adapter's left column change.
     */
    @OnClick({R2.id.ll_up_and_down, 7242})
    public void changeProfitAndLossShow() {
        leftIndex++;
        if (leftIndex >= mLeftListData.size()) {
            leftIndex = 0;
        }
        String leftTitle = mLeftListData.get(leftIndex);

        if (mIsSingle) {
            String newRise = EstarFieldTransformation.getSingleQuoteTitle(mContext, leftTitle);
            tv_change.setText(newRise);
        } else {
            String getActivityDoubleQuoteTitle = EstarFieldTransformation.getActivityDoubleQuoteTitle(
                    mContext,
                    leftTitle
            );

            mTvChangDouble.setText(getActivityDoubleQuoteTitle);

        }
        mQuoteListAdapter.setLeftDataString(leftTitle);
        mQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * Same wrap-around cycling for the right column: with titles [matchQty, positionQty], index 1
     * becomes 2 and wraps back to matchQty.
     */
    @OnClick({R2.id.ll_turn_over, 7241})
    public void changeTurnOver() {
        rightIndex++;
        if (rightIndex >= mRightListData.size()) {
            rightIndex = 0;
        }

        String rightTitle = mRightListData.get(rightIndex);

        if (mIsSingle) {
            String newTurnOver = EstarFieldTransformation.getSingleQuoteTitle(mContext, rightTitle);
            tv_turnover.setText(newTurnOver);
        } else {
            String getActivityDoubleQuoteTitle = EstarFieldTransformation.getActivityDoubleQuoteTitle(
                    mContext,
                    rightTitle);
            mTvPositionDouble.setText(getActivityDoubleQuoteTitle);
        }

        mQuoteListAdapter.setRightDataString(rightTitle);
        mQuoteListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens SortQuoteActivity.
     */
    @OnClick(R2.id.tv_action_sort)
    public void turnToSort() {
        startActivity(new Intent(getContext(), SortQuoteActivity.class));
    }

    /**
     * Offers the same names as the strip in a dialog; an empty choice is ignored, and a chosen
     * name makes the same jump and subscription reset as a strip tap.
     */
    @OnClick(R2.id.ll_choose_right_second_sortming)
    public void chooseCommodity() {
        EsCommoditySelectDialog.create(getActivity())
                .setData(mCommodityNameList)
                .setCancelListener(content -> {
                    if (TextUtils.isEmpty(content)) return;

                    int position = mPresenter.getIndexOfSwitchCommodity(content);

                    mRecyclerLinearLayoutMgr.setSmoothScrollbarEnabled(true);
                    mRecyclerLinearLayoutMgr.scrollToPositionWithOffset(position, 0);
                    mRecyclerLinearLayoutMgr.setStackFromEnd(true);

                    initChangeData();
                }).show();
    }

    /**
     * Rebuilds the title key lists from the saved settings and the current plate, keeping
     * leftIndex and rightIndex valid for the new lists.
     */
    private void dealQuoteTitleData() {
        boolean isUiShowSettingSingle = EsSPHelper.getIsShowSingle(mContext);

        Plate plate = EsQuoteListData.getInstance().getCurrentPlate();
        // A null current plate counts as not the spread plate.
        mIsSpreadPlate = plate != null && plate.getPlateNo().equals(SPREAD_PLATE_NO);

        // Indices reset only when the single or double setting actually changed; otherwise the
        // user's chosen titles survive a rebuild.
        if (mIsSingle != isUiShowSettingSingle) {
            // 此时说明已经改变了显示的布局，标题索引需要重置
            leftIndex = 0;
            rightIndex = 0;
            mIsSingle = isUiShowSettingSingle;
        }

        mLeftListData.clear();
        mRightListData.clear();

        // 表明当前两个标题
        if (mIsSpreadPlate) {
            leftIndex = 0;
            rightIndex = 0;
            initSpreadTitleData();
        } else {
            // 非买卖价差的板块
            dealNoSpreadTitleData();
        }

        // Clamp after the rebuild: a saved index of 3 with a new configuration of two titles
        // becomes 0.
        if (leftIndex >= mLeftListData.size()) {
            leftIndex = 0;
        }

        if (rightIndex >= mRightListData.size()) {
            rightIndex = 0;
        }
    }

    /**
     * A saved configuration has the form left=right, each side a list joined by +, so
     * "rise+riseDiff=matchQty+positionQty" gives left [rise, riseDiff] and right [matchQty,
     * positionQty]. These replace the list objects instead of filling the cleared ones; an empty
     * configuration falls back to the defaults.
     */
    private void dealNoSpreadTitleData() {
        if (mIsSingle) {
            String singleQuote = EsSPHelper.getQuoteSingleTitleConfig(mContext);
            if (singleQuote.isEmpty()) {
                initSingleTitleData();
            } else {
                String[] split = singleQuote.split("=");
                mLeftListData = new ArrayList<>(Arrays.asList(split[0].split("\\+")));
                mRightListData = new ArrayList<>(Arrays.asList(split[1].split("\\+")));
            }
        } else {
            String doubleQuote = EsSPHelper.getQuoteDoubleTitleConfig(mContext);
            if (doubleQuote.isEmpty()) {
                initDoubleTitleData();
            } else {
                String[] split = doubleQuote.split("=");
                mLeftListData = new ArrayList<>(Arrays.asList(split[0].split("\\+")));
                mRightListData = new ArrayList<>(Arrays.asList(split[1].split("\\+")));
            }
        }
    }

    /**
     * One title per side, so the switch arrows stay hidden and cycling always stays at index 0.
     */
    private void initSpreadTitleData() {
        if (mIsSingle) {
            mLeftListData.add("buyPrice");
            mRightListData.add("sellPrice");
        } else {
            mLeftListData.add("buyQty-sellQty");
            mRightListData.add("matchQty-positionQty");
        }
    }

    /**
     * Default single-mode titles: two left and two right keys, so both columns can be cycled.
     */
    private void initSingleTitleData() {
        mLeftListData.add("rise");
        mLeftListData.add("riseDiff");
        mRightListData.add("matchQty");
        mRightListData.add("positionQty");
    }

    /**
     * Default double-mode titles; each key joins two fields with -, one per line of the double
     * header.
     */
    private void initDoubleTitleData() {
        mLeftListData.add("rise-riseDiff");
        mLeftListData.add("buyPrice-sellPrice");
        mRightListData.add("matchQty-positionQty");
        mRightListData.add("buyQty-sellQty");
    }
}
