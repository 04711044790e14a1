package com.zenbenia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.popupwindow.CustomOptionPopupWindow;
import com.zenbenia.ui.quote.adapter.EsOptionListAdapter;
import com.zenbenia.ui.quote.adapter.EsPutOptionListAdapter;
import com.zenbenia.ui.quote.adapter.EsStrikePriceAdapter;
import com.zenbenia.ui.quote.option.OptionConfig;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigInteger;
import java.util.List;

public class EsTOptionList extends LinearLayout implements EsObservableHorizontalScrollView.EsScrollViewListener {

    private static final String TAG = EsTOptionList.class.getSimpleName();

    @BindView(R2.id.ll_buy_left)
    LinearLayout mLlBuyLeft;
    @BindView(R2.id.ll_call_main)
    LinearLayout mLlCallMain;
    @BindView(R2.id.ll_put_main)
    LinearLayout mLlPutMain;
    @BindView(R2.id.ll_sell_right)
    LinearLayout mLlSellRight;
    @BindView(R2.id.rl_strike_price)
    RelativeLayout mRlStrikePrice;
    @BindView(R2.id.ll_strike_main)
    LinearLayout mLlStrikeMain;
    @BindView(R2.id.rv_strike)
    RecyclerView mRvStrike;
    @BindView(R2.id.rv_put)
    RecyclerView mRvPut;
    @BindView(R2.id.tv_buy)
    TextView mTvBuy;
    @BindView(R2.id.tv_sell)
    TextView mTvSell;
    @BindView(R2.id.tv_strike_price)
    TextView mTvStrikePrice;
    @BindView(R2.id.hsv_buy)
    EsObservableHorizontalScrollView hsv_buy;
    @BindView(R2.id.hsv_sell)
    EsObservableHorizontalScrollView hsv_sell;
    @BindView(R2.id.itv_sort)
    EsIconTextView mItvSort;

    @BindView(R2.id.tv_buy_theta)
    TextView mTvBuyTheta;
    @BindView(R2.id.tv_buy_vega)
    TextView mTvBuyVega;
    @BindView(R2.id.tv_buy_rho)
    TextView mTvBuyRho;
    @BindView(R2.id.tv_buy_position)
    TextView mTvBuyPosition;
    @BindView(R2.id.tv_buy_change)
    TextView mTvBuyChange;
    @BindView(R2.id.tv_buy_change_percent)
    TextView mTvBuyChangePercent;
    @BindView(R2.id.tv_buy_pre_settle_price)
    TextView mTvBuyPreSettlePrice;
    @BindView(R2.id.tv_buy_volume)
    TextView mTvBuyVolume;
    @BindView(R2.id.tv_buy_gamma)
    TextView mTvBuyGamma;
    @BindView(R2.id.tv_buy_delta)
    TextView mTvBuyDelta;
    @BindView(R2.id.tv_buy_implied_volatility)
    TextView mTvBuyImpliedVolatility;
    @BindView(R2.id.tv_buy_sell_amount)
    TextView mTvBuySellAmount;
    @BindView(R2.id.tv_buy_sell_price)
    TextView mTvBuySellPrice;
    @BindView(R2.id.tv_buy_buy_amount)
    TextView mTvBuyBuyAmount;
    @BindView(R2.id.tv_buy_buy_price)
    TextView mTvBuyBuyPrice;
    @BindView(R2.id.tv_buy_option_newvol)
    TextView mTvBuyOptionNewvol;
    @BindView(R2.id.tv_buy_last_price)
    TextView mTvBuyLastPrice;
    @BindView(R2.id.tv_contract_no)
    TextView mTvContractNo;
    @BindView(R2.id.tv_put_last_price)
    TextView mTvPutLastPrice;
    @BindView(R2.id.tv_put_option_newvol)
    TextView mTvPutOptionNewvol;
    @BindView(R2.id.tv_put_buy_price)
    TextView mTvPutBuyPrice;
    @BindView(R2.id.tv_put_buy_amouont)
    TextView mTvPutBuyAmouont;
    @BindView(R2.id.tv_put_sell_price)
    TextView mTvPutSellPrice;
    @BindView(R2.id.tv_put_sell_amount)
    TextView mTvPutSellAmount;
    @BindView(R2.id.tv_put_implied_volatility)
    TextView mTvPutImpliedVolatility;
    @BindView(R2.id.tv_put_delta)
    TextView mTvPutDelta;
    @BindView(R2.id.tv_put_gamma)
    TextView mTvPutGamma;
    @BindView(R2.id.tv_put_turnover)
    TextView mTvPutTurnover;
    @BindView(R2.id.tv_put_pre_settle_price)
    TextView mTvPutPreSettlePrice;
    @BindView(R2.id.tv_put_change)
    TextView mTvPutChange;
    @BindView(R2.id.tv_put_change_percent)
    TextView mTvPutChangePercent;
    @BindView(R2.id.tv_put_position)
    TextView mTvPutPosition;
    @BindView(R2.id.tv_put_theta)
    TextView mTvPutTheta;
    @BindView(R2.id.tv_put_vega)
    TextView mTvPutVega;
    @BindView(R2.id.tv_put_rho)
    TextView mTvPutRho;
    @BindView(R2.id.rv_call)
    RecyclerView mRvCall;

    private static final boolean[] mCanScroll = {true};

    private EsOptionListAdapter mOptionListAdapter;
    private EsPutOptionListAdapter mPutOptionListAdapter;
    private EsStrikePriceAdapter mStrikePriceAdapter;
    private CustomLinearLayoutManager mOptionListLayoutMgr;
    private CustomLinearLayoutManager mOptionWeaknessListLayoutMgr;
    private Activity mActivity;
    private boolean mIsSort = true;


    public EsTOptionList(Context context) {
        this(context, null);
    }

    public EsTOptionList(Context context, AttributeSet attrs) {
        super(context, attrs);

        bind(context);
        initWidget();
    }

    private void bind(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.es_quote_es_option_tlist, this);
        ButterKnife.bind(this, rootView);
    }

    private void initWidget() {
        initOptionListView();
    }

    public void initOptionListView() {
        if (EsOptionListData.getInstance().getOptionConfig() != null) {
            mIsSort = EsOptionListData.getInstance().getOptionConfig().isSort();
            updateSortIcon(mIsSort);
        }

        mRvCall.setHasFixedSize(true);
        mRvPut.setHasFixedSize(true);
        mRvStrike.setHasFixedSize(true);
        mRvCall.setNestedScrollingEnabled(false);
        mRvPut.setNestedScrollingEnabled(false);
        mRvStrike.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mRvCall.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRvStrike.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRvPut.getItemAnimator()).setSupportsChangeAnimations(false);
        if (mOptionListLayoutMgr == null) {
            mOptionListLayoutMgr = new CustomLinearLayoutManager(getContext());
            mOptionWeaknessListLayoutMgr = new CustomLinearLayoutManager(getContext());
            CustomLinearLayoutManager strikePriceLayoutMgr = new CustomLinearLayoutManager(getContext());
            mRvCall.setLayoutManager(mOptionListLayoutMgr);
            mRvPut.setLayoutManager(mOptionWeaknessListLayoutMgr);
            mRvStrike.setLayoutManager(strikePriceLayoutMgr);
        }


        if (mOptionListAdapter == null) {
            // 同步列表
            mRvCall.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //关闭所有订阅
                        EsDataApi.unSubAllQuote();
                        onDealScroll();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRvStrike.scrollBy(dx, dy);
                        mRvPut.scrollBy(dx, dy);
                    }
                }
            });

            // 同步列表
            mRvStrike.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //关闭所有订阅
                        EsDataApi.unSubAllQuote();
                        onDealScroll();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRvCall.scrollBy(dx, dy);
                        mRvPut.scrollBy(dx, dy);
                    }
                }
            });

            // 同步列表
            mRvPut.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //关闭所有订阅
                        EsDataApi.unSubAllQuote();
                        onDealScroll();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        mRvCall.scrollBy(dx, dy);
                        mRvStrike.scrollBy(dx, dy);
                    }
                }
            });

        }

        mOptionListAdapter = new EsOptionListAdapter(getContext());
        mOptionListAdapter.setOnItemClickListener(new EsOptionListAdapter.OnItemClickListener() {
            @Override
            public void onClickInCallContract(View view, final int position) {
                if (position < EsOptionListData.getInstance().getOptionContractPairsOfSeries().size()) {
                    EsUIApi.startEsKLineActivity(3, position);
                }
            }

            @Override
            public void onLongClickCallContract(View view, final int position) {
                CustomOptionPopupWindow popupWindow = new CustomOptionPopupWindow(mActivity, new CustomOptionPopupWindow.onItemClick() {
                    @Override
                    public void onClickGetPrice() {
                        if (!EsDataApi.isContainTrade()) {
                            return;
                        }

                        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
                        if (loginAccount != null) {
                            OptionContractPair contractPair = EsOptionListData.getInstance().getOptionContractPairsOfSeries().get(position);
                            Contract contract = contractPair.getContract1();
                            InsertOrder insertOrder = EsInsertOrderHelper.defaultOrder(getContext(),
                                    loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                                    loginAccount.getAddrTypeNo(), contract.getContractNo());
                            insertOrder.setOrderPrice("0");
                            insertOrder.setOrderType('7');
                            insertOrder.setDirect('A');
                            insertOrder.setOrderQty(BigInteger.ZERO);
                            insertOrder.setOffset('\u0000');
                            insertOrder.setHedge('\u0000');
                            EsInsertOrderHelper.insertOrder(getContext(), insertOrder);
                        } else {
                            EsUIApi.startLoginActivity();
                        }
                    }
                });
                popupWindow.showAtRight(view, mTvBuy);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mCanScroll[0] = true;
                    }
                });
                mCanScroll[0] = false;
            }
        });
        mPutOptionListAdapter = new EsPutOptionListAdapter(getContext());
        mPutOptionListAdapter.setOnItemClickListener(new EsPutOptionListAdapter.OnItemClickListener() {
            @Override
            public void onClickInPutContract(View view, final int position) {
                if (position < EsOptionListData.getInstance().getOptionContractPairsOfSeries().size()) {
                    EsUIApi.startEsKLineActivity(4, position);
                }
            }

            @Override
            public void onLongClickPutContract(View view, final int position) {
                CustomOptionPopupWindow popupWindow = new CustomOptionPopupWindow(mActivity, new CustomOptionPopupWindow.onItemClick() {
                    @Override
                    public void onClickGetPrice() {
                        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
                        if (loginAccount != null) {
                            OptionContractPair contractPair = EsOptionListData.getInstance().getOptionContractPairsOfSeries().get(position);
                            Contract contract = contractPair.getContract2();
                            InsertOrder insertOrder = EsInsertOrderHelper.defaultOrder(getContext(),
                                    loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                                    loginAccount.getAddrTypeNo(), contract.getContractNo());
                            insertOrder.setOrderPrice("0");
                            insertOrder.setOrderType('7');
                            insertOrder.setDirect('A');
                            insertOrder.setOrderQty(BigInteger.ZERO);
                            insertOrder.setOffset('\u0000');
                            insertOrder.setHedge('\u0000');
                            EsInsertOrderHelper.insertOrder(getContext(), insertOrder);
                        } else {
                            EsUIApi.startLoginActivity();
                        }
                    }
                });
                popupWindow.showAtLeft(view, mTvSell);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mCanScroll[0] = true;
                    }
                });
                mCanScroll[0] = false;
            }
        });
        mStrikePriceAdapter = new EsStrikePriceAdapter(getContext());

        EsOptionListData.getInstance().sortOptionContractPairs();
        List<OptionContractPair> pairs = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        OptionSeries optionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
        mOptionListAdapter.setPairs(pairs);
        mPutOptionListAdapter.setPairs(pairs);
        mStrikePriceAdapter.setPairs(pairs);

        if(optionSeries != null){
            mOptionListAdapter.setTargetContract(optionSeries.getTargetContract());
            mPutOptionListAdapter.setTargetContract(optionSeries.getTargetContract());
        }

        mRvCall.setAdapter(mOptionListAdapter);
        mRvPut.setAdapter(mPutOptionListAdapter);
        mRvStrike.setAdapter(mStrikePriceAdapter);

        hsv_buy.setHorizontalScrollViewListener(this);
        hsv_sell.setHorizontalScrollViewListener(this);
    }

    static class CustomLinearLayoutManager extends LinearLayoutManager {
        CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return mCanScroll[0];
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private void onDealScroll() {
        OptionSeries optionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
        if(optionSeries != null && optionSeries.getTargetContract() != null) {
            //订阅标的行情
            EsDataApi.subQuote(optionSeries.getTargetContract().getContractNo());
        }

        int firstPosition;
        int lastPosition;
        List<OptionContractPair> list = EsOptionListData.getInstance().getOptionContractPairsOfSeries();

        firstPosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        lastPosition = mOptionListLayoutMgr.findLastVisibleItemPosition();
        int visibleHeight = mRvCall.getHeight();
        int itemHeight = mOptionListAdapter.getItemHeight();
        if (visibleHeight != 0 && itemHeight != 0) {
            int visibleCount = visibleHeight / itemHeight;
            int count = Math.min(list.size()-1, visibleCount);
            lastPosition = Math.max(lastPosition, firstPosition + count);
        }

        if (list == null || list.size() == 0) {
            return;
        }

        if (firstPosition < 0 && lastPosition < 0) {
            firstPosition = 0;
            lastPosition = list.size() - 1;
        } else if (firstPosition < 0 || lastPosition < 0) {
            return;
        }

        if (firstPosition >= list.size()) {
            firstPosition = list.size() - 1;
        }

        if (lastPosition >= list.size()) {
            lastPosition = list.size() - 1;
        }
        EsQuoteUtil.subShowCallOrPutContract(firstPosition, lastPosition, list, true);
        EsQuoteUtil.subShowCallOrPutContract(firstPosition, lastPosition, list, false);
    }

    @Override
    public void onTouchEvent(EsObservableHorizontalScrollView scrollView, MotionEvent ev) {

    }

    @Override
    public void onScrollChanged(EsObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 横滚 左右联动
        int childWidth = hsv_sell.getMeasuredWidth();
        int childCount = hsv_sell.getChildAt(0).getWidth();
        int maxScrollDistance = childCount - childWidth;
        if (scrollView == hsv_buy) {
            hsv_sell.scrollTo(maxScrollDistance - x, y);
        } else if (scrollView == hsv_sell) {
            hsv_buy.scrollTo(maxScrollDistance - x, y);
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void onDetachedFromWindow() {
        mActivity = null;
        super.onDetachedFromWindow();
    }

    public void removeActivity() {
        mActivity = null;
    }

    public void notifyCallAdapter(final int position) {
        int firstVisiblePosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        int lastVisiblePosition = mOptionListLayoutMgr.findLastVisibleItemPosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            if (mRvCall.isComputingLayout()) {
                mRvCall.post(new Runnable() {
                    @Override
                    public void run() {
                        mOptionListAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                mOptionListAdapter.notifyItemChanged(position);
            }
        }
    }

    public void notifyPutAdapter(final int position) {
        int firstVisiblePosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        int lastVisiblePosition = mOptionListLayoutMgr.findLastVisibleItemPosition();

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            if (mRvPut.isComputingLayout()) {
                mRvPut.post(new Runnable() {
                    @Override
                    public void run() {
                        mPutOptionListAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                mPutOptionListAdapter.notifyItemChanged(position);
            }
        }
    }

    public void notifyStrikeAdapter(final int position) {
        int firstVisiblePosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        int lastVisiblePosition = mOptionListLayoutMgr.findLastVisibleItemPosition();

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            if (mRvStrike.isComputingLayout()) {
                mRvStrike.post(new Runnable() {
                    @Override
                    public void run() {
                        mStrikePriceAdapter.notifyItemChanged(position);
                    }
                });
            } else {
                mStrikePriceAdapter.notifyItemChanged(position);
            }
        }
    }

    public void nofityAllList() {
        int firstVisiblePosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        int lastVisiblePosition = mOptionListLayoutMgr.findLastVisibleItemPosition();

        List<OptionContractPair> list = EsOptionListData.getInstance().getOptionContractPairsOfSeries();

        if (lastVisiblePosition > 0 && lastVisiblePosition < list.size()) {
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                mOptionListAdapter.notifyItemChanged(i);
                mPutOptionListAdapter.notifyItemChanged(i);
                mStrikePriceAdapter.notifyItemChanged(i);
            }
        } else {
            mOptionListAdapter.notifyDataSetChanged();
            mPutOptionListAdapter.notifyDataSetChanged();
            mStrikePriceAdapter.notifyDataSetChanged();
        }
    }

    public void unSubShowPair() {
        List<OptionContractPair> list = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        int firstPosition = mOptionListLayoutMgr.findFirstVisibleItemPosition();
        int lastPosition = mOptionListLayoutMgr.findLastVisibleItemPosition();
        if (firstPosition >= 0 && lastPosition >= 0) {
            if (firstPosition >= list.size()) {
                firstPosition = list.size() - 1;
            }
            if (lastPosition >= list.size()) {
                lastPosition = list.size() - 1;
            }
            EsQuoteUtil.unSubShowCallOrPutContract(firstPosition, lastPosition, list, true);
            EsQuoteUtil.unSubShowCallOrPutContract(firstPosition, lastPosition, list, false);
        }
    }

    public void recoverHorizonScrollView() {
        int width = hsv_sell.getChildAt(0).getWidth() - hsv_sell.getMeasuredWidth();
        if (width == 0) {
            hsv_buy.post(new Runnable() {
                @Override
                public void run() {
                    int distance = hsv_sell.getChildAt(0).getWidth() - hsv_sell.getMeasuredWidth();
                    hsv_buy.scrollTo(distance, 0);
                }
            });
        }
    }

    public void unSubCallShowPair() {
        EsDataApi.unSubAllQuote();
    }

    public void updateHeaderUI() {
        float textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x44);
        int heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.y84);

        //Settings中字体大小
        int textSettingSize = EsSPHelper.getQuoteTextSize(getContext());
        if (textSettingSize == 0) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x58);
            heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (textSettingSize == 1) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x50);
            heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (textSettingSize == 2) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x44);
            heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (textSettingSize == 3) {
            textSize = getContext().getResources().getDimensionPixelSize(R.dimen.x38);
            heightSize = getContext().getResources().getDimensionPixelSize(R.dimen.x70);
        }


        LinearLayout.LayoutParams paramsBuyLeft = (LinearLayout.LayoutParams) mLlBuyLeft.getLayoutParams();
        paramsBuyLeft.height = heightSize;
        mLlBuyLeft.setLayoutParams(paramsBuyLeft);

        RelativeLayout.LayoutParams paramsCallMain = (RelativeLayout.LayoutParams) mLlCallMain.getLayoutParams();
        paramsCallMain.height = heightSize;
        mLlCallMain.setLayoutParams(paramsCallMain);

        mTvBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyTheta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyVega.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyRho.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyChangePercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyPreSettlePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyGamma.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyDelta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyImpliedVolatility.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuySellAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuySellPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyBuyAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyBuyPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyOptionNewvol.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvBuyLastPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        LinearLayout.LayoutParams paramsRlStrikePrice = (LinearLayout.LayoutParams) mRlStrikePrice.getLayoutParams();
        paramsRlStrikePrice.height = heightSize;
        mRlStrikePrice.setLayoutParams(paramsRlStrikePrice);
        mTvStrikePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mLlStrikeMain.setLayoutParams(paramsRlStrikePrice);

        mTvContractNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        mLlPutMain.setLayoutParams(paramsCallMain);
        mTvSell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        LinearLayout.LayoutParams paramsSelRight = (LinearLayout.LayoutParams) mLlSellRight.getLayoutParams();
        paramsSelRight.height = heightSize;

        mLlSellRight.setLayoutParams(paramsSelRight);
        mTvPutLastPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutOptionNewvol.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutBuyPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutBuyAmouont.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutSellPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutSellAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutImpliedVolatility.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutDelta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutGamma.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutTurnover.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutPreSettlePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutChangePercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutTheta.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutVega.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvPutRho.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void updateSeries(OptionSeries optionSeries) {
        if (optionSeries == null) {
            return;
        }

        final EsOptionListData optionListData = EsOptionListData.getInstance();
        optionListData.sortOptionContractPairs();
        List<OptionContractPair> pairs = optionListData.getOptionContractPairsOfSeries();
        OptionSeries series = optionSeries;

        onDealScroll();
        mOptionListAdapter.setPairs(pairs);
        mOptionListAdapter.setTargetContract(series.getTargetContract());

        mPutOptionListAdapter.setPairs(pairs);
        mPutOptionListAdapter.setTargetContract(series.getTargetContract());

        mStrikePriceAdapter.setPairs(pairs);

        nofityAllList();

        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新页面
                mRvCall.scrollBy(0, 1);
                mRvCall.scrollBy(0, -1);
            }
        }, 200);
    }

    public void updateHeaderSeries(OptionSeries optionSeries){
        if(optionSeries == null){
            return;
        }
        String[] seriesNo = optionSeries.getSeriesNo().split("\\|");
        String simpleSeriesNo = seriesNo[seriesNo.length - 1];
        mTvContractNo.setText(simpleSeriesNo);
    }

    public void updateSort() {
        OptionConfig optionConfig = EsOptionListData.getInstance().getOptionConfig();
        //切换设置sort
        if (optionConfig != null && optionConfig.isSort() != mIsSort) {
            sort();
        }
    }

    public void updatePage() {
        EsDataApi.unSubAllQuote(); //取消所有订阅

        OptionSeries optionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (null == optionSeries) {
            return;
        }

        final EsOptionListData optionListMgr = EsOptionListData.getInstance();
        optionListMgr.sortOptionContractPairs();                                        // 根据设置，对合约中心中的期权关联合约重新排序
        List<OptionContractPair> pairs = optionListMgr.getOptionContractPairsOfSeries(); // 获取当前系列号对应的期权关联合约列表

        onDealScroll();  //重新订阅合约行情
        mOptionListAdapter.setPairs(pairs); // 填充合约信息
        mPutOptionListAdapter.setPairs(pairs);
        mStrikePriceAdapter.setPairs(pairs);

        mOptionListAdapter.setTargetContract(optionSeries.getTargetContract()); // 设置左侧标的合约
        mPutOptionListAdapter.setTargetContract(optionSeries.getTargetContract());

        updateSortIcon(mIsSort);
        mOptionListAdapter.setIsRefresh(true);
        mPutOptionListAdapter.setIsRefresh(true);
        mStrikePriceAdapter.setIsRefresh(true);

        nofityAllList();

        mRvCall.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOptionListAdapter.setIsRefresh(false);
                mPutOptionListAdapter.setIsRefresh(false);
                mStrikePriceAdapter.setIsRefresh(false);
            }
        }, 500);
    }

    public void updateUITextSize() {
        mOptionListAdapter.setIsRefresh(true);
        mPutOptionListAdapter.setIsRefresh(true);
        mStrikePriceAdapter.setIsRefresh(true);
        mOptionListAdapter.notifyDataSetChanged();
        mPutOptionListAdapter.notifyDataSetChanged();
        mStrikePriceAdapter.notifyDataSetChanged();

        mRvCall.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOptionListAdapter.setIsRefresh(false);
                mPutOptionListAdapter.setIsRefresh(false);
                mStrikePriceAdapter.setIsRefresh(false);
            }
        }, 500);
    }

    @OnClick({R2.id.rl_strike_price})
    public void clickSort() {
        sort();
        updatePage();
        updateSortIcon(mIsSort);
    }

    private void updateSortIcon(boolean isUpSort) {
        if (isUpSort) {
            mItvSort.setText(R.string.es_icon_sort_up);
        } else {
            mItvSort.setText(R.string.es_icon_sort_down);
        }
    }

    private void sort() {
        OptionConfig optionConfig = EsOptionListData.getInstance().getOptionConfig();
        if (optionConfig == null) {
            return;
        }
        mIsSort = !mIsSort;
        optionConfig.setSort(mIsSort);
        EsOptionListData.getInstance().saveOptionConfig(optionConfig);
    }
}
