/*
 * Shows the user's favorite contracts in a RecyclerView under a header whose two data columns can
 * be cycled by tapping them, in either a single-row or double-row layout. EsFavoriteListData is
 * the backing store: its list is copied into mContractArrayList, and that same list object is
 * handed to EsFavoriteListAdapter, so every reload replaces its contents and redraws. onCreateView
 * loads the header fields and contracts before the view is built, and initWidget then wires the
 * toolbar, the empty-state switch and the list. onResume and onHiddenChanged(false) reload
 * settings, refresh the header after a short delay and subscribe quotes for the listed contracts;
 * onPause and hiding unsubscribe them. EventBus messages on the main thread trigger reloads,
 * single-row refreshes and badge updates.
 */
package com.zenbenia.ui.quote.favorite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BaseView;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseFragment;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.popupwindow.CustomPopupWindow;
import com.zenbenia.ui.quote.SortType;
import com.zenbenia.ui.quote.adapter.BaseListAdapter;
import com.zenbenia.ui.quote.adapter.EsFavoriteListAdapter;
import com.zenbenia.ui.quote.favorite.favoritequote.EsFavoriteQuoteActivity;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can obtain the fragment by path instead
 * of by class.
 */
@Route(path = "/quote/favoriteFragment")
public class EsFavoriteFragment extends EsBaseFragment implements BaseView {

    /**
     * Passed to startSearchActivity when search is opened from the toolbar popup; the empty-state
     * button calls the overload without it.
     */
    private final static String KEY_SEARCH_SOURCE = "EsFavoriteFragment";
    @BindView(R2.id.toolbar)
    EsBaseToolBar mToolBar;

    @BindView(R2.id.rl_turnover)
    LinearLayout rl_turnover;
    @BindView(R2.id.rl_up_and_down)
    LinearLayout rl_up_and_down;

    /**
     * Single-row header; updateHeaderUI makes exactly one of ll_title_single and ll_title_double
     * visible based on mIsSingle and sizes it from mQuoteTextSize.
     */
    @BindView(R2.id.ll_title_single)
    LinearLayout ll_title_single;
    /**
     * Left column title in single-row mode, rewritten by changeProfitAndLossShow and
     * updateHeaderUI.
     */
    @BindView(R2.id.tv_change)
    TextView tv_change;
    /**
     * Right column title in single-row mode, rewritten by changeTurnOver and updateHeaderUI.
     */
    @BindView(R2.id.tv_turnover)
    TextView tv_turnover;
    @BindView(R2.id.tv_newest_or_old_price)
    TextView tv_newest_or_old_price;
    /**
     * Cycle hint for the right column, shown only when mRightListData holds more than one field;
     * otherwise INVISIBLE so the header keeps its layout.
     */
    @BindView(R2.id.iv_match)
    ImageView mIvMatch;
    /**
     * Cycle hint for the left column, shown only when mLeftListData holds more than one field.
     */
    @BindView(R2.id.iv_rise)
    ImageView mIvRise;

    /**
     * Double-row header; its views mirror the single-row ones and are filled with the double-row
     * title formatter.
     */
    @BindView(R2.id.ll_title_double)
    LinearLayout ll_title_double;
    @BindView(R2.id.tv_chang_double)
    TextView mTvChangDouble;
    @BindView(R2.id.tv_position_double)
    TextView mTvPositionDouble;
    @BindView(R2.id.iv_double_match)
    ImageView mIvDoubleMatch;
    @BindView(R2.id.iv_double_rise)
    ImageView mIvDoubleRise;
    @BindView(R2.id.tv_contract_name_double)
    TextView mTvContractNameDouble;
    @BindView(R2.id.tv_last_double)
    TextView mTvLastDouble;
    @BindView(R2.id.tv_contract_name_single)
    TextView mTvContractNameSingle;

    /**
     * Shown when the store has favorites; showListOrButton swaps it with mAddFavoriteLayout when
     * the store is empty.
     */
    @BindView(R2.id.favorite_content_layout)
    LinearLayout mFavoriteLayout;

    // RecyclerView 列表
    @BindView(R2.id.rv_list)
    RecyclerView mFavoriteListView;
    // RecyclerView线性布局
    private LinearLayoutManager mListLinearLayoutManager;

    /**
     * Empty-state panel whose button opens search so the user can add a contract.
     */
    @BindView(R2.id.add_favorite_layout)
    RelativeLayout mAddFavoriteLayout;
    @BindView(R2.id.tv_add_favorite)
    TextView mTvAddFavorite;

    // 数据列表
    private EsFavoriteListAdapter mFavoriteListAdapter;

    // 刷新定位最后可见 Item 位置
    private boolean isFirstScroll = true;
    private int mFirstVisibleItem = 0;
    private int mLastVisibleItem = 0;

    // 自选合约列表
    private ArrayList<Contract> mContractArrayList = new ArrayList<>();

    // 定位滚动 Item 位置
    private Handler mHandler = new Handler();

    private SortType mSortType = SortType.DEFAULT;

    // 表头切换字段
    private List<String> mLeftListData = new ArrayList<>();
    /**
     * Field keys that the left and right columns cycle through; dealNoSpreadTitleData may replace
     * these list objects, so the adapter receives only the selected key strings, never the lists.
     */
    private List<String> mRightListData = new ArrayList<>();

    /**
     * Current position in mLeftListData and mRightListData; dealQuoteTitleData keeps each within
     * 0..size-1 and resets both to 0 when the single/double mode changes.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;
    /**
     * Mirrors the stored single/double preference and starts false, so a stored true counts as a
     * mode change on the first load.
     */
    private boolean mIsSingle;
    /**
     * Stored text-size choice; updateHeaderUI maps 0 to 3 onto header text sizes and heights, and
     * any other value keeps the defaults x40 and y85.
     */
    private int mQuoteTextSize;

    /**
     * Layout that the base fragment inflates.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.es_quote_fragment_favorite;
    }

    /**
     * initData runs before the base class builds the view so the title lists and the contract list
     * are already filled; initRecyclerView reads the first entry of each title list and needs them
     * non-empty.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Header fields load first, then the store is initialised with the context and its favorites
     * are copied into the fragment's own list.
     */
    private void initData() {
        dealQuoteTitleData();

        EsFavoriteListData.getInstance().init(getContext());
        mContractArrayList.clear();
        mContractArrayList.addAll(EsFavoriteListData.getInstance().getFavoriteContractArrayList());
    }

    /**
     * Order: toolbar, then the list-or-empty switch, then the list; each step returns early if its
     * views were not bound.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        initToolbar();
        showListOrButton();
        initRecyclerView();
    }

    /**
     * Builds the adapter from the first field key of each column and the current mode, and gives
     * it mContractArrayList, the same list every later reload refills.
     */
    private void initRecyclerView() {
        if (mFavoriteListView == null) {
            return;
        }

        mListLinearLayoutManager = new LinearLayoutManager(mContext);
        mFavoriteListAdapter = new EsFavoriteListAdapter(mContext, mLeftListData.get(0), mRightListData.get(0), mIsSingle);
        mFavoriteListAdapter.setListContract(mContractArrayList);
        mFavoriteListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                // Ignores a click with no adapter position.
                if (position == -1) {
                    return;
                }

                // Bounds and null check stop a stale position from opening the K-line screen after
                // the list has shrunk.
                if (position >= mContractArrayList.size() || mContractArrayList.get(position) == null) {
                    return;
                }

                // 打开 k 线
                EsUIApi.startEsKLineActivity(1, position);

            }

            // Removes the contract from the store, then reloads the local list from the store so
            // both agree; when the last one goes, showListOrButton switches to the empty panel.
            // Example: three favorites, remove index 1, the store and list then hold two.
            @Override
            public void onClickDealFavorite(View v, int position) {
                EsFavoriteListData.getInstance().removeFavoriteContract(mContractArrayList.get(position));
                mContractArrayList.remove(position);
                sortListByOrder();
                showListOrButton();
            }

            // Posts an EsEventMessage built with action 3, sender 1 and the tapped contract's
            // number as content; whatever subscribes to it handles the trade request.
            @Override
            public void onClickTrade(View v, int position) {
                EsEventMessage eventMessage = new EsEventMessage.Builder(3)
                        .setSender(1)
                        .setContent(mContractArrayList.get(position).getContractNo())
                        .buildEvent();
                EventBus.getDefault().post(eventMessage);
            }
        });
        // The layout manager is set before the adapter so the list can lay out as soon as it has
        // data.
        mFavoriteListView.setLayoutManager(mListLinearLayoutManager);
        // The scroll listener only passes the event to the base class.
        mFavoriteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int absX, int absY) {
                super.onScrolled(recyclerView, absX, absY);
            }
        });

        mFavoriteListView.setAdapter(mFavoriteListAdapter);

        // 解决界面闪烁
        ((SimpleItemAnimator) mFavoriteListView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Left icons open the favorite quote screen and the favorite edit screen; right icons post a
     * settings message and open a popup anchored on the second right button.
     */
    private void initToolbar() {
        if (mToolBar == null) {
            return;
        }
        mToolBar.setTitle(getString(R.string.es_fragment_favorite_title));

        mToolBar.setLeftIcons(new int[]{R.string.es_icon_toolbar_multi_kline_double, R.string.es_icon_toolbar_edit});
        mToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_setting, R.string.es_icon_import_favorite_contract});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.toolbar_left_first) {
                    startActivity(new Intent(getActivity(), EsFavoriteQuoteActivity.class));
                } else if (viewId == R.id.toolbar_left_second) { //自选编辑
                    EsUIApi.startFavoriteEditActivity();
                } else if (viewId == R.id.toolbar_right_first) {

                    // Sends EsEventMessage(1, 2) through EventBus for another subscriber to
                    // handle.
                    EventBus.getDefault().post(new EsEventMessage(1, 2));

                } else if (viewId == R.id.toolbar_right_second) {
                    // Popup item 0 opens search tagged with KEY_SEARCH_SOURCE; item 1 imports
                    // positions as favorites and needs a logged-in account, otherwise opens login.
                    CustomPopupWindow.create(getActivity())
                            .setItems(getString(R.string.es_view_popup_window_search_add), getString(R.string.es_view_popup_window_import_position))
                            .setCallback(new CustomPopupWindow.onItemClick() {
                                @Override
                                public void onClickItem(int position) {
                                    if (position == 0) {
                                        EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
                                    } else if (position == 1) {
                                        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                                            EsUIApi.startLoginActivity();
                                        } else {
                                            // Unsubscribe runs before the reload because it walks
                                            // the current list; reloading first would unsubscribe
                                            // the new contracts and leave the old ones subscribed.
                                            unRegistFavoriteContract();

                                            EsFavoriteListData.getInstance().updateFavoriteEsContract();
                                            mContractArrayList.clear();
                                            mContractArrayList.addAll(EsFavoriteListData.getInstance().getFavoriteContractArrayList());
                                            registFavoriteContract();
                                            sortListByOrder();
                                            showListOrButton();
                                            ToastHelper.show(mContext, R.string.es_position_contract_has_been_added_favorite);
                                        }
                                    }
                                }
                            })
                            .show(mToolBar.findViewById(R.id.toolbar_right_second));
                }
            }
        });
    }

    /**
     * Decides from the store's emptiness, not the local list, which panel to show; returns if the
     * views are not bound.
     */
    private void showListOrButton() {
        if (mFavoriteLayout == null) {
            return;
        }

        if (!EsFavoriteListData.getInstance().isFavoriteEmpty()) {
            mFavoriteLayout.setVisibility(View.VISIBLE);
            mAddFavoriteLayout.setVisibility(View.GONE);
        } else {
            mFavoriteLayout.setVisibility(View.GONE);
            mAddFavoriteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Advances the left column to its next field, wrapping to 0. Example: keys rise and riseDiff
     * with leftIndex 1 gives 2, which wraps to 0, so the title and every row switch back to rise.
     */
    @OnClick({R2.id.rl_up_and_down, R2.id.rl_up_and_down_double})
    public void changeProfitAndLossShow() {
        leftIndex += 1;
        if (leftIndex >= mLeftListData.size()) {
            leftIndex = 0;
        }
        String titleData = mLeftListData.get(leftIndex);
        // The title text comes from the formatter matching the current layout, and the adapter is
        // told the new key and redrawn in full.
        if (mIsSingle) {
            String tilteStr = EstarFieldTransformation.getSingleQuoteTitle(mContext, titleData);
            tv_change.setText(tilteStr);
        } else {
            String doubleTitleStr = EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, titleData);
            mTvChangDouble.setText(doubleTitleStr);
        }

        mFavoriteListAdapter.setLeftDataString(titleData);
        mFavoriteListAdapter.notifyDataSetChanged();
    }

    /**
     * Same cycling as the left column, applied to mRightListData, rightIndex and the right title.
     */
    @OnClick({R2.id.rl_turnover, R2.id.rl_turnover_double})
    public void changeTurnOver() {
        rightIndex += 1;
        if (rightIndex >= mRightListData.size()) {
            rightIndex = 0;
        }
        String titleData = mRightListData.get(rightIndex);
        if (mIsSingle) {
            String tilteStr = EstarFieldTransformation.getSingleQuoteTitle(mContext, titleData);
            tv_turnover.setText(tilteStr);
        } else {
            String doubleTitleStr = EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, titleData);
            mTvPositionDouble.setText(doubleTitleStr);
        }

        mFavoriteListAdapter.setRightDataString(titleData);
        mFavoriteListAdapter.notifyDataSetChanged();
    }

    /**
     * Empty-state button: opens search without a source key.
     */
    @OnClick(R2.id.tv_add_favorite)
    public void setAddFavorite() {

        // 跳转 查询界面
        EsUIApi.startSearchActivity();
    }

    /**
     * Reloads settings and the header on every resume, but subscribes quotes only while visible,
     * since hiding and showing are handled by onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRestoreFragmentStatus();

        if (!isHidden()) {
            registFavoriteContract();
        }
    }

    /**
     * Subscribes quotes for the whole list as the range 0 to size-1; for an empty list the end
     * index is -1.
     */
    private void registFavoriteContract() {
        EsQuoteUtil.subShowContract(0, mContractArrayList.size() - 1, mContractArrayList);
    }

    /**
     * Mirror of registFavoriteContract over the same range, so it must run while the list still
     * holds the contracts that were subscribed.
     */
    private void unRegistFavoriteContract() {
        EsQuoteUtil.unSubShowContract(0, mContractArrayList.size() - 1, mContractArrayList);
    }

    /**
     * Pairs with onResume: state is saved and quote subscriptions are dropped while the fragment
     * is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveFragmentState();

        unRegistFavoriteContract();
    }

    /**
     * Only resets isFirstScroll to true.
     */
    private void saveFragmentState() {
        // 存储是否滚动
        isFirstScroll = true;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Show and hide repeat the onResume and onPause work for fragments switched by show/hide
     * rather than by lifecycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            onRestoreFragmentStatus();
            registFavoriteContract();
        } else {
            saveFragmentState();
            unRegistFavoriteContract();
        }
    }

    /**
     * Registers EsQuoteListData for events, reloads header fields and favorites, refreshes badges
     * and reads the text-size preference before the delayed header update that depends on it.
     */
    private void onRestoreFragmentStatus() {

        EsQuoteListData.getInstance().registerEvent();

        dealQuoteTitleData();

        sortListByOrder();

        updateBadgeView();

        mQuoteTextSize = EsSPHelper.getQuoteTextSize(mContext);

        // 定位刷新历史位置
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFavoriteListView != null) {
                    mFavoriteListView.scrollBy(0, 1);
                    updateHeaderUI();
                }
            }
        }, 100);
        showListOrButton();
    }

    /**
     * Returns if views are not bound. Example: mQuoteTextSize 1 gives text size x50 and header
     * height y126 in single mode or y180 in double mode.
     */
    private void updateHeaderUI() {
        if (mTvPositionDouble == null) {
            return;
        }
        // 首次加载处理 显示单双、行情表头字段显示以及头部高度
        float textsize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
        int llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y85);

        if (mQuoteTextSize == 0) {
            textsize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
        } else if (mQuoteTextSize == 1) {
            textsize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
        } else if (mQuoteTextSize == 2) {
            textsize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
        } else if (mQuoteTextSize == 3) {
            textsize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
        }

        if (mIsSingle) {
            if (mQuoteTextSize == 0) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y140);
            } else if (mQuoteTextSize == 1) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y126);
            } else if (mQuoteTextSize == 2) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y110);
            } else if (mQuoteTextSize == 3) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y90);
            }
        } else {
            if (mQuoteTextSize == 0) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y200);
            } else if (mQuoteTextSize == 1) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y180);
            } else if (mQuoteTextSize == 2) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y160);
            } else if (mQuoteTextSize == 3) {
                llheight = mContext.getResources().getDimensionPixelSize(R.dimen.y150);
            }
        }

        // Double mode fills the double header with its own formatter and text sizes, then hides
        // the single header; single mode does the reverse.
        if (!mIsSingle) {
            ((LinearLayout.LayoutParams) ll_title_double.getLayoutParams()).height = llheight;

            mTvChangDouble.setText(EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, mLeftListData.get(leftIndex)));
            mTvPositionDouble.setText(EstarFieldTransformation.getActivityDoubleQuoteTitle(mContext, mRightListData.get(rightIndex)));

            mTvPositionDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mTvChangDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mTvLastDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mTvContractNameDouble.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            // Language type 1033 uses the shorter contract-name title; any other type uses the
            // name-and-number title.
            if (EsDataApi.getLanguageType() == 1033) {
                mTvContractNameDouble.setText(R.string.es_activity_price_warn_contract_name);
            } else {
                mTvContractNameDouble.setText(R.string.es_quote_title_activity_double_contract_name_and_no);
            }

            ll_title_double.setVisibility(View.VISIBLE);
            ll_title_single.setVisibility(View.GONE);
        } else {

            LinearLayout.LayoutParams singleParams = (LinearLayout.LayoutParams) ll_title_single.getLayoutParams();
            singleParams.height = llheight;
            ll_title_single.setLayoutParams(singleParams);
            tv_change.setText(EstarFieldTransformation.getSingleQuoteTitle(mContext, mLeftListData.get(leftIndex)));
            tv_turnover.setText(EstarFieldTransformation.getSingleQuoteTitle(mContext, mRightListData.get(rightIndex)));

            tv_turnover.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            tv_change.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            tv_newest_or_old_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mTvContractNameSingle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            mTvContractNameSingle.setText(R.string.es_activity_price_warn_contract_name);
            ll_title_double.setVisibility(View.GONE);
            ll_title_single.setVisibility(View.VISIBLE);
        }

        // Cycle hints appear only when there is more than one field to switch to.
        if (mLeftListData.size() > 1) {
            mIvRise.setVisibility(View.VISIBLE);
            mIvDoubleRise.setVisibility(View.VISIBLE);
        } else {
            mIvRise.setVisibility(View.INVISIBLE);
            mIvDoubleRise.setVisibility(View.INVISIBLE);
        }
        if (mRightListData.size() > 1) {
            mIvMatch.setVisibility(View.VISIBLE);
            mIvDoubleMatch.setVisibility(View.VISIBLE);
        } else {
            mIvMatch.setVisibility(View.INVISIBLE);
            mIvDoubleMatch.setVisibility(View.INVISIBLE);
        }


        // The adapter gets the mode and both selected keys, then redraws every row so rows match
        // the header.
        mFavoriteListAdapter.setShowSingle(mIsSingle);
        mFavoriteListAdapter.setLeftDataString(mLeftListData.get(leftIndex));
        mFavoriteListAdapter.setRightDataString(mRightListData.get(rightIndex));
        mFavoriteListAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the single-row refresh to the list's message queue so it runs after the work already
     * queued on the main thread.
     */
    private void initItemInfo(final int position) {
        if (mFavoriteListView != null) {
            mFavoriteListView.post(new Runnable() {
                @Override
                public void run() {
                    mFavoriteListAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * The right badge shows if there are unread messages, no network, the version-lower flag is
     * set or the badge manager asks for it; the strategy badge shows only while connected.
     */
    private void updateBadgeView() {
        if (mToolBar == null) {
            return;
        }

        int badgeRightVisible = View.GONE;

        if (EsMessageData.getInstance().getUnReadMessageCount(mContext) > 0
                || !EsSPHelper.getIsConnectNet(mContext)
                || EsSPHelper.getIsVersionLower(mContext)
                || EsBadgeDataManger.getInstance().isRightShow()) {
            badgeRightVisible = View.VISIBLE;
        }
        mToolBar.setMessageBadgeView(badgeRightVisible);

        if (EsSPHelper.getIsConnectNet(mContext)) {
            mToolBar.updateBadgeViewStrategyNum(View.VISIBLE, badgeRightVisible);
        } else {
            mToolBar.updateBadgeViewStrategyNum(View.GONE, badgeRightVisible);
        }
    }

    /**
     * Runs on the main thread. Action 20 reloads the list only when the sender is 0; action 21
     * refreshes the row whose contract number is the content; the listed actions only refresh
     * badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        switch (event.getAction()) {
            case 20:
                // 按照 order 重新排列自选合约列表
                if (event.getSender() == 0) {
                    sortListByOrder();
                }
                break;

            case 21: // 刷新当前 item
                refreshItem(event.getContent());
                break;
            case 25:
            case 27:
            case 33:
            case 0:
            case 8000:
            case 35:
                updateBadgeView();
                break;

            default:
                break;
        }

    }

    /**
     * Row order is whatever EsFavoriteListData returns; the local list is refilled in place,
     * handed to the adapter again and fully redrawn.
     */
    private void sortListByOrder() {
        mContractArrayList.clear();

        mContractArrayList.addAll(EsFavoriteListData.getInstance().getFavoriteContractArrayList());

        mFavoriteListAdapter.setListContract(mContractArrayList);
        mFavoriteListAdapter.notifyDataSetChanged();
    }

    /**
     * Quote action 32 refreshes only the row for the contract number it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        switch (quoteEvent.getAction()) {
            case 32:
                refreshItem(quoteEvent.getContractNo());
                break;

            default:
                break;
        }
    }

    /**
     * Finds the first contract whose number matches by linear scan; if none matches, position
     * stays -1 and that value goes to notifyItemChanged.
     */
    private void refreshItem(String contractNo) {
        int position = -1;
        for (Contract contract : mContractArrayList) {
            if (contract.getContractNo().equals(contractNo)) {
                position = mContractArrayList.indexOf(contract);
                break;
            }
        }
        mFavoriteListAdapter.notifyItemChanged(position);
    }

    /**
     * 根据单/双行设置重新加载表头字段
     */

    private void dealQuoteTitleData() {
        // A changed single/double preference resets both indices, since positions in one layout's
        // field lists do not carry over to the other.
        boolean currentLs = EsSPHelper.getIsShowSingle(mContext);
        if (mIsSingle != currentLs) {
            leftIndex = 0;
            rightIndex = 0;
            mIsSingle = currentLs;
        }
        // The lists must be cleared because the default initialisers append; without it the
        // defaults would repeat on every resume.
        mLeftListData.clear();
        mRightListData.clear();

        dealNoSpreadTitleData();

        // Clamps indices after the reload. Example: leftIndex 2 from a three-field config, new
        // config has two fields, so leftIndex becomes 0.
        if (leftIndex >= mLeftListData.size()) {
            leftIndex = 0;
        }
        if (rightIndex >= mRightListData.size()) {
            rightIndex = 0;
        }

    }

    /**
     * A stored config has the form left=right, each side a plus-separated key list. Example:
     * rise+riseDiff=matchQty+positionQty gives left [rise, riseDiff] and right [matchQty,
     * positionQty]. An empty config falls back to defaults.
     */
    private void dealNoSpreadTitleData() {
        if (mIsSingle) {
            String config = EsSPHelper.getQuoteSingleTitleConfig(mContext);
            if (config.isEmpty()) {
                initSingleTitleData();
            } else {
                String[] configStrings = config.split("=");

                mLeftListData = new ArrayList<>(Arrays.asList(configStrings[0].split("\\+")));
                mRightListData = new ArrayList<>(Arrays.asList(configStrings[1].split("\\+")));
            }
        } else {
            String config = EsSPHelper.getQuoteDoubleTitleConfig(mContext);
            if (config.isEmpty()) {
                initDoubleTitleData();
            } else {
                String[] configStrings = config.split("=");
                mLeftListData = new ArrayList<>(Arrays.asList(configStrings[0].split("\\+")));
                mRightListData = new ArrayList<>(Arrays.asList(configStrings[1].split("\\+")));
            }
        }
    }

    /**
     * 内容：上方字段为：涨跌 涨幅
     *       下方字段为：成交 持仓
     * 说明：单行显示的默认字段
     */
    private void initSingleTitleData() {
        // Single-row defaults: left cycles rise and riseDiff, right cycles matchQty and
        // positionQty.
        mLeftListData.add("rise");
        mLeftListData.add("riseDiff");

        mRightListData.add("matchQty");
        mRightListData.add("positionQty");
    }

    /**
     * 内容：上方字段为：涨跌-涨幅 买价-卖价
     *       下方字段为：成交-持仓 买量-卖量
     * 说明：双行显示的默认字段
     */
    private void initDoubleTitleData() {
        // Double-row keys pair two fields with a hyphen, one per row, and are passed whole to the
        // double-row title formatter and to the adapter.
        mLeftListData.add("rise-riseDiff");
        mLeftListData.add("buyPrice-sellPrice");

        mRightListData.add("matchQty-positionQty");
        mRightListData.add("buyQty-sellQty");
    }
}
