/*
 * Runs a bottom-anchored quick-order popup for the K-line screen, with quantity and price fields
 * edited through custom keyboards, buy, sell and cover buttons, pending-order cancel controls and
 * a plus-one toggle. showAlone reads the bet data and contract from the EsKLineData singleton, and
 * initUI fills the quantity from stored per-commodity settings and picks the price mode.
 * setPriceText and setSpecialPriceText then derive mBid and mAsk, which label the buttons and
 * become the order prices in buyOrSellOperation. While the popup is showing, updateBetData repeats
 * the price derivation on each quote update. setLoginAccount must supply an account first: without
 * one, cover labels and pending-order lookup are skipped, and buyOrSellOperation reads the
 * account's numbers.
 */
package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsIconTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * K线下单。
 */

class EsKLineTradePopUpWindow extends PopupWindow implements View.OnClickListener {

    private static final String TAG = "EsKLineTradePopUpWindow";

    /**
     * Cover types record which side can be closed, as chosen by setCoverOperation. SELL means only
     * 'B' holdings exist, so covering sells; BUY is the mirror case. BOTH opens the long/short
     * chooser, and NULL makes the cover click only log.
     */
    private static final int COVER_TYPE_NULL = 0;
    private static final int COVER_TYPE_SELL = 1;
    private static final int COVER_TYPE_BUY = 2;
    private static final int COVER_TYPE_BOTH = 3;

    /**
     * Operation codes passed to buyOrSellOperation. COVER takes its direction from mDirect, which
     * must be set first.
     */
    private static final int SELL_OPERATION_ID = 1;
    private static final int BUY_OPERATION_ID = 0;
    private static final int COVER_OPERATION_ID = 2;

    /**
     * Classification of the pending orders for the current contract by direction, produced by
     * getPutOrderDirect. It drives setCancelVisible and the single-cancel click.
     */
    private static final int NO_PUT_ORDER = 10;
    private static final int SINGLE_LONG_DIRECT_PUT_ORDER = 11;
    private static final int SINGLE_SHORT_DIRECT_PUT_ORDER = 12;
    private static final int DOUBLE_DIRECT_PUT_ORDER = 13;

    private final int mTitleHigh;
    private final Context mContext;
    private View mView;
    private QuoteBetData mBetData;
    private final FrameLayout mCoverView;
    private final LinearLayout mCancelButton;
    private final FrameLayout mCancelView;
    private final SkinCompatTextView mQtyText;
    private final SkinCompatTextView mPriceText;
    private final Button mBuyButton;
    private final Button mSellButton;
    private final Button mCoverButton;
    private String mAsk, mBid;
    private char mDirect;
    private boolean isUp;
    /**
     * Keyboard heights in pixels, replaced by setViewLandscape for the current orientation and
     * written into the keyboards' layout params.
     */
    private int mLotsHigh;
    private int mPriceHigh;
    private boolean mShowMarket;
    private int mCoverType;
    private Contract mContract;
    private EsLoginAccountData.LoginAccount mAccount;
    /**
     * Validity type copied onto every order built by initInsertOrder. It starts at '4' and is
     * replaced whenever the price keyboard reports a change through onChangeValidType.
     */
    private char mValidType = '4';
    private final TextView mTvLongCancel, mTvShortCancel;
    private final TextView mSingleCancelButton;
    private final LinearLayout mPlueOneLinearLayout;
    private final EsIconTextView mPlueOneIcon;
    /**
     * Pending orders of the current contract split by direction. getPutOrderDirect appends to
     * these lists, so they are replaced with fresh lists before each classification;
     * deletePutOrder cancels from them.
     */
    private List<OrderData> mDirectBuyList;
    private List<OrderData> mDirectSellList;
    private int mPutOrderDirect;
    private boolean isPlueOne;

    private final EsTradeLotsKeyboardView mLotsView;
    private final EsTradePriceKeyboardView mPriceView;

    EsKLineTradePopUpWindow(Context context) {
        // The window spans the full width and takes only the height its content needs.
        super(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mTitleHigh = (int) context.getResources().getDimension(R.dimen.x138);
        mLotsHigh = (int) context.getResources().getDimension(R.dimen.x754);
        mPriceHigh = (int) context.getResources().getDimension(R.dimen.x754);

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.es_kline_quick_trade_popup_window, null);
        // The root view is inflated without a parent because the PopupWindow supplies its own
        // container once setContentView runs below.
        contentView.setFocusableInTouchMode(true);

        mContext = context;
        mCoverView = contentView
                .findViewById(R.id.es_kline_cover_long_short_view);
        mCancelButton = contentView.findViewById(R.id.es_kline_cancel_button);
        mCancelView = contentView.findViewById(R.id.es_kline_cancel_view);
        mQtyText = contentView.findViewById(R.id.es_kline_qty_text);
        mPriceText = contentView.findViewById(R.id.es_kline_price_text);
        mBuyButton = contentView.findViewById(R.id.es_kline_buy_button);
        mSellButton = contentView.findViewById(R.id.es_kline_sell_button);
        mCoverButton = contentView.findViewById(R.id.es_kline_cover_button);
        mTvLongCancel = contentView.findViewById(R.id.es_kline_cancel_all_long_button);
        mTvShortCancel = contentView.findViewById(R.id.es_kline_cancel_all_short_button);
        mSingleCancelButton = contentView.findViewById(R.id.es_kline_cancel_single_button);
        mPlueOneLinearLayout = contentView.findViewById(R.id.es_kline_plusOne);
        mPlueOneIcon = contentView.findViewById(R.id.es_kline_plusOne_icon);

        mLotsView = contentView.findViewById(R.id.es_kline_quick_lots_keyboard);
        mPriceView = contentView.findViewById(R.id.es_kline_quick_price_keyboard);


        contentView.findViewById(R.id.es_kline_quick_bg_view);

        TextView mLongButton = contentView.findViewById(R.id.es_kline_cover_long_button);
        TextView mShortButton = contentView.findViewById(R.id.es_kline_cover_short_button);
        mLongButton.setOnClickListener(this);
        mShortButton.setOnClickListener(this);

        mQtyText.setOnClickListener(this);
        mPriceText.setOnClickListener(this);
        mBuyButton.setOnClickListener(this);
        mSellButton.setOnClickListener(this);
        mCoverButton.setOnClickListener(this);
        mSingleCancelButton.setOnClickListener(this);
        mTvLongCancel.setOnClickListener(this);
        mTvShortCancel.setOnClickListener(this);
        mPlueOneLinearLayout.setOnClickListener(this);

        // With TYPE_NULL the system input method is not brought up for these fields; the keyboard
        // views bound through setEdit write into them instead.
        mQtyText.setInputType(InputType.TYPE_NULL);
        mPriceText.setInputType(InputType.TYPE_NULL);

        mLotsView.setEdit(mQtyText);
        mPriceView.setEdit(mPriceText);

        mLotsView.removeShadow();
        mPriceView.removeShadow();

        // Either keyboard's done key hides the open keyboard but leaves the popup showing.
        mLotsView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
            @Override
            public void onDoneClick() {
                dismissKeyboard();
            }
        });

        mPriceView.setDoneListener(new EsTradePriceKeyboardView.TradePriceKeyboardDismissListener() {
            @Override
            public void onDoneClick() {
                dismissKeyboard();
            }
        });

        // Each key press on the price keyboard re-derives mBid and mAsk, so the button labels
        // follow the price as it is typed.
        mPriceView.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {

            @Override
            public void customOnPriceKeyDown(EsTradePriceKeyboardView view,
                                             int key, boolean right) {
                setPriceText();
            }

            @Override
            public Contract onGetContract(EsTradePriceKeyboardView view) {
                return EsKLineData.getInstance().getContract();
            }

            @Override
            public double onGetLastPrice(EsTradePriceKeyboardView view) {
                // Without bet data the keyboard is given 0 as the last price.
                double lastPrice = 0;
                if (mBetData != null) {
                    lastPrice = mBetData.getLastPrice();
                }
                return lastPrice;
            }

            @Override
            public void onChangeValidType(EsTradePriceKeyboardView view,
                                          char type) {
                mValidType = type;
            }

        });

        setContentView(contentView);

        // The popup does not take focus, and touches outside it do not dismiss it; it only goes
        // away through code that calls dismiss.
        setFocusable(false);
        setOutsideTouchable(false);
        setClippingEnabled(true);

        // setAttachedInDecor only exists from API level 23, so older devices keep the default
        // attachment.
        if (Build.VERSION.SDK_INT >= 23) {
            setAttachedInDecor(true);
        }

        setTextColor();
    }

    /**
     * Stores the toggle and swaps the icon glyph. buyOrSellOperation reads the flag only for Hong
     * Kong contracts.
     */
    private void setPlusOneChecked(boolean plus) {
        isPlueOne = plus;
        if (isPlueOne) {
            mPlueOneIcon.setText(R.string.es_icon_keyboard_check);
        } else {
            mPlueOneIcon.setText(R.string.es_icon_keyboard_uncheck);
        }
    }

    /**
     * Any state with pending orders shows only the single cancel button, with the long/short pair
     * hidden until onClick toggles it. For stocks the pair is relabelled with buy and sell
     * wording.
     */
    private void setCancelVisible(int cancelDirect) {
        if (cancelDirect == NO_PUT_ORDER) {
            mCancelView.setVisibility(View.GONE);
        } else {
            mCancelView.setVisibility(View.VISIBLE);
            mSingleCancelButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.GONE);
            final Contract contract = EsKLineData.getInstance().getContract();
            if (contract != null && contract.isStock()) {
                mTvLongCancel.setText(R.string.es_kline_view_cancel_buy);
                mTvShortCancel.setText(R.string.es_kline_view_cancel_sell);
            }
        }
    }

    /**
     * Sets both the cover label and mCoverType. Nothing changes when there is no account or
     * contract, so the previous type stays in force.
     */
    private void setCoverOperation() {

        if (mAccount == null) {
            return;
        }

        Contract contract = EsKLineData.getInstance().getContract();

        if (contract == null) {
            return;
        }
        if (contract.isForeignContract() || contract.isStock()) {
            mCoverButton.setVisibility(View.GONE);
        } else {
            mCoverButton.setVisibility(View.VISIBLE);
            //是否套保
            char truTradeFlag = EsSPHelper.getIsHedge(mContext) ? 'B' : 'T';
            // Example: a 'B' count of 2 and an 'S' count of 0 select COVER_TYPE_SELL, so the
            // button shows mAsk, or the market label in market mode, and a click sells. Counts of
            // 2 and 1 select BOTH and show the lock text instead.
            int bidOrderVal = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), contract, 'B', truTradeFlag);
            int askOrderVal = EsDataApi.getOrderNum(mAccount.getCompanyNo(), mAccount.getUserNo(),
                    mAccount.getAddrTypeNo(), contract, 'S', truTradeFlag);
            String buttonText;
            if (bidOrderVal > 0 && askOrderVal > 0) {
                buttonText = mContext.getResources().getString(R.string.es_trade_view_trade_threekey_lock);
                mCoverType = COVER_TYPE_BOTH;
            } else if (bidOrderVal > 0) {
                buttonText = mShowMarket ?
                        mContext.getString(R.string.es_price_keyboard_market) : mAsk;
                mCoverType = COVER_TYPE_SELL;
            } else if (askOrderVal > 0) {
                buttonText = mShowMarket ?
                        mContext.getString(R.string.es_price_keyboard_market) : mBid;
                mCoverType = COVER_TYPE_BUY;
            } else {
                buttonText = getCoverPrice();
                mCoverType = COVER_TYPE_NULL;
            }
            String text = mContext.getResources().getString(R.string.es_kline_quite_cover_title, buttonText);
            mCoverButton.setText(text);
        }
    }

    /**
     * With nothing to cover, the label shows the close-today text only when the close-today
     * setting is on and the contract supports it; otherwise it shows the other close label.
     */
    private String getCoverPrice() {
        Contract contract = EsKLineData.getInstance().getContract();
        boolean closeT = EsSPHelper.getIsCloseT(mContext);
        boolean isCoverTContract = false;
        if (contract != null) {
            isCoverTContract = contract.isCoverTContract();
        }
        if (closeT && isCoverTContract) {
            return mContext.getString(R.string.es_trade_view_trade_threekey_COVERT);
        } else {
            return mContext.getString(R.string.es_trade_view_trade_threekey_FOFC);
        }
    }

    private void setPlusOneOperation() {
        Contract contract = EsKLineData.getInstance().getContract();

        if (contract == null) {
            return;
        }
        // The plus-one toggle is offered only for Hong Kong contracts that are not stocks.
        if (contract.isHongKongContract() && !contract.isStock()) {
            mPlueOneLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mPlueOneLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the popup for the current contract. Keyboard heights are set before initUI, and the
     * price and cover labels are built before the window appears.
     */
    void showAlone(View view) {
        setViewLandscape();
        mView = view;
        mBetData = EsKLineData.getInstance().getBetData();
        initUI(EsKLineData.getInstance().getContract());
        mCoverView.setVisibility(View.GONE);
        mLotsView.setReInput(true);
        mPriceView.setReInput(true);

        // A view that is not attached has no window token, and showing a popup against it fails,
        // so in that case the state below is prepared but nothing is displayed.
        if (mView.getWindowToken() != null) {
            showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }
        isUp = false;

        // Fresh lists are created because getPutOrderDirect appends to them; reusing the lists
        // filled by initUI would count each pending order twice.
        mDirectBuyList = new ArrayList<>();
        mDirectSellList = new ArrayList<>();
        mPutOrderDirect = getPutOrderDirect();
        setCancelVisible(mPutOrderDirect);
        setPlusOneChecked(false);
    }

    /**
     * Does nothing for a null contract, which also leaves mContract unchanged. Otherwise it sets
     * the quantity, the price mode and all button states, and records the contract last so
     * updateBetData sees it as current.
     */
    private void initUI(Contract contract) {

        if (null != contract) {
            Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
            if (tradeContract != null) {
                // The quantity key is normalised to the F segment. For example, "A|O|B" becomes
                // "A|F|B", so this contract shares the quantity saved for that key. Only one of
                // the two segments is replaced, and Z is checked first.
                String commodityNo = tradeContract.getCommodity().getCommodityNo();
                if (commodityNo.contains("|Z|")) {
                    commodityNo = commodityNo.replace("|Z|", "|F|");
                } else if (commodityNo.contains("|O|")) {
                    commodityNo = commodityNo.replace("|O|", "|F|");
                }
                mQtyText.setText(String.valueOf(EsSPHelper.getCommodityNumByNo(mContext,
                        commodityNo)));
            } else {
                mQtyText.setText(String.valueOf(EsSPHelper.getCommodityNumByNo(mContext,
                        contract.getCommodity().getCommodityNo())));
            }

            // The price field starts in a named price mode rather than as a typed price. A decimal
            // point is allowed only when the price denominator is 1 or less, which means a
            // non-fractional price.
            mPriceView.setDidSetSpecialPrice(true);
            mPriceView.setPriceLinkage(EsSPHelper.getIsLinkage(mContext));
            mPriceView.enableMarketPrice(contract.isMarketPriceAvailable());
            mPriceView.enableDecimalPoint(contract.getCommodity().getPriceDeno() <= 1);
            int priceType = EsSPHelper.getDefaultPriceType(mContext);
            // Mode 5 is the market price. When the contract cannot take market orders but its
            // market setting is on, the default falls back to mode 4 and the user is told.
            if (priceType == 5 &&
                    !contract.isMarketPriceAvailable()) {

                // 合约设置不支持市价
                boolean contractPriceType = EsSPHelper.getMarketPriceSetting(mContext, contract);
                if (contractPriceType) {
                    priceType = 4;

                    ToastHelper.showLong(mContext,
                            R.string.es_trade_notify_message_trade_contractset_market_price_available);
                }
            }
            mPriceView.setSpecialPriceId(priceType);
            mCoverView.setVisibility(View.GONE);

            setPriceText();
            setPlusOneOperation();
            setCoverOperation();
            setCancelOperation();
            mContract = contract;
        }
    }

    /**
     * Shows one keyboard at a time and hides the other. It needs mView, so it does nothing before
     * the first showAlone.
     */
    private void showWithKeyboard(boolean isPrice) {

        if (mView == null) {
            return;
        }

        if (isPrice) {
            if (mLotsView.getVisibility() == View.VISIBLE) {
                mLotsView.setVisibility(View.GONE);
            }

            if (mPriceView.getVisibility() == View.GONE) {
                Contract contract = EsKLineData.getInstance().getContract();
                if (contract != null) {
                    // Market and decimal-point support are refreshed on each opening, because the
                    // contract may have changed since initUI.
                    mPriceView.enableMarketPrice(contract.isMarketPriceAvailable());
                    mPriceView.enableDecimalPoint(contract.getCommodity().getPriceDeno() <= 1);
                }
                mPriceView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPriceView.getVisibility() == View.VISIBLE) {
                mPriceView.setVisibility(View.GONE);
            }

            if (mLotsView.getVisibility() == View.GONE) {
                // Stocks show tips on the lots keyboard; other contracts show the openable
                // quantity instead.
                if (EsKLineData.getInstance().getContract() != null &&
                        EsKLineData.getInstance().getContract().isStock()) {
                    mLotsView.showTips(true);
                } else {
                    mLotsView.showTips(false);
                    showOpenLots();
                }
                mLotsView.setVisibility(View.VISIBLE);
            }
        }

        if (!isUp) {
            isUp = true;
        }
    }

    /**
     * Passes the current mBid and mAsk to EsCalculateUtil.getOpenQty, after converting them from
     * fraction strings with the contract's price denominator.
     */
    private void showOpenLots() {

        Contract contract = EsKLineData.getInstance().getContract();
        char truTradeFlag = EsSPHelper.getIsHedge(mContext) ? 'B' : 'T';

        String mBidPrice = "0";//买价
        String mAskPrice = "0";//卖价
        if (null != contract) {
            mBidPrice = EsDataApi.getDoubleStrFromFractionStr
                    (mBid, contract.getCommodity().getPriceDeno());
            mAskPrice = EsDataApi.getDoubleStrFromFractionStr
                    (mAsk, contract.getCommodity().getPriceDeno());
        }
        double askPrice = 0;//卖价
        double bidPrice = 0;//买价
        // A price that cannot be parsed stays 0 and the calculation still runs. The order-type
        // argument is '1' in mode 5 and '2' otherwise, as buyOrSellOperation also chooses.
        try {
            if (mBidPrice != null) {
                bidPrice = Double.parseDouble(mBidPrice);
            }
            if (mAskPrice != null) {
                askPrice = Double.parseDouble(mAskPrice);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        EsOpenCount openCount = EsCalculateUtil.getOpenQty(contract, bidPrice, askPrice, truTradeFlag,
                (mPriceView.getSpecialPriceId() == 5) ? '1' : '2');
        mLotsView.refreshCanOpenQty(openCount.getBuyCount(), openCount.getSellCount());
    }

    /**
     * Acts only while the popup is showing and a keyboard is raised, and clears isUp so the next
     * showWithKeyboard sets it again.
     */
    private void dismissKeyboard() {
        if (isShowing() && isUp) {
            hideKeyboard();
            isUp = false;
        }
    }

    private void hideKeyboard() {
        if (mPriceView.getVisibility() == View.VISIBLE) {
            mPriceView.setVisibility(View.GONE);
        }
        if (mLotsView.getVisibility() == View.VISIBLE) {
            mLotsView.setVisibility(View.GONE);
        }
    }

    /**
     * The branch order matters. Buy, sell, cover and the chooser's long/short buttons are handled
     * first. After them, while the cover chooser is open, any other click only closes it, so the
     * cancel and plus-one buttons take effect only once it is hidden.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.es_kline_quick_bg_view) {
            if (mPriceView.getVisibility() == View.VISIBLE
                    || mLotsView.getVisibility() == View.VISIBLE) {
                mPriceView.setVisibility(View.GONE);
                mLotsView.setVisibility(View.GONE);
            }
        } else if (id == R.id.es_kline_qty_text) {
            showWithKeyboard(false);
        } else if (id == R.id.es_kline_price_text) {
            showWithKeyboard(true);
        } else if (id == R.id.es_kline_buy_button) {
            buyOrSellOperation(BUY_OPERATION_ID);
        } else if (id == R.id.es_kline_sell_button) {
            buyOrSellOperation(SELL_OPERATION_ID);
        } else if (id == R.id.es_kline_cover_button) {
            switch (mCoverType) {
                case COVER_TYPE_SELL:
                    mDirect = 'S';
                    buyOrSellOperation(COVER_OPERATION_ID);
                    break;
                case COVER_TYPE_BUY:
                    mDirect = 'B';
                    buyOrSellOperation(COVER_OPERATION_ID);
                    break;
                case COVER_TYPE_BOTH:
                    // The BOTH type toggles the chooser. Opening it hides the cancel area, and
                    // closing it recounts pending orders to restore that area.
                    if (mCoverView.getVisibility() == View.GONE) {
                        mCancelView.setVisibility(View.GONE);
                        mCoverView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        mPutOrderDirect = getPutOrderDirect();
                        setCancelVisible(mPutOrderDirect);
                        mCoverView.setVisibility(View.GONE);
                        return;
                    }
                case COVER_TYPE_NULL:
                default:
                    Log.d(TAG, "can not cover, mCoverType = " + mCoverType);
                    break;
            }
        } else if (id == R.id.es_kline_cover_long_button) {
            // Closing a long position sells, and closing a short position buys. The cancel state
            // is then refreshed, since the cover may change the pending orders.
            mDirect = 'S';
            buyOrSellOperation(COVER_OPERATION_ID);
            mCoverView.setVisibility(View.GONE);
            setCancelOperation();
        } else if (id == R.id.es_kline_cover_short_button) {
            mDirect = 'B';
            buyOrSellOperation(COVER_OPERATION_ID);
            mCoverView.setVisibility(View.GONE);
            setCancelOperation();
        } else if (mCoverView.getVisibility() == View.VISIBLE) {
            mCoverView.setVisibility(View.GONE);
        } else if (id == R.id.es_kline_cancel_single_button) {
            // With pending orders on one side only, the single button cancels that side straight
            // away through the dialog. With both sides, it slides the long/short pair in or out.
            if (mPutOrderDirect == SINGLE_LONG_DIRECT_PUT_ORDER) {
                deletePutOrder(true, false);
            } else if (mPutOrderDirect == SINGLE_SHORT_DIRECT_PUT_ORDER) {
                deletePutOrder(false, true);
            } else if (mPutOrderDirect == DOUBLE_DIRECT_PUT_ORDER) {
                if (mCancelButton.getVisibility() == View.VISIBLE) {
                    hideLongAndShortCancel();
                    mCancelButton.setVisibility(View.GONE);
                } else {
                    mCancelButton.setVisibility(View.VISIBLE);
                    showLongAndShortCancel();
                }
            }
        } else if (id == R.id.es_kline_cancel_all_long_button) {
            deletePutOrder(true, false);
        } else if (id == R.id.es_kline_cancel_all_short_button) {
            deletePutOrder(false, true);
        } else if (id == R.id.es_kline_plusOne) {
            setPlusOneChecked(!isPlueOne);
        } else {
            mCancelView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the classification without storing it; callers assign it to mPutOrderDirect
     * themselves. Example: two pending buys and no sells for this trade contract give
     * SINGLE_LONG_DIRECT_PUT_ORDER. Directions other than 'B' and 'S' are ignored.
     */
    private int getPutOrderDirect() {
        int mPutOrderDirect;
        if (mAccount == null) {
            return NO_PUT_ORDER;
        }

        final List<OrderData> putOrderData = EsDataApi.getPutOrderData(
                mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());
        Contract contract = EsKLineData.getInstance().getContract();
        Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());

        if (tradeContract == null) {
            return NO_PUT_ORDER;
        }

        // Orders are matched by the trade contract's number, not the quote contract's, since
        // pending orders carry trade contract numbers.
        for (OrderData putOrder : putOrderData) {
            if (putOrder.getContractNo().equals(tradeContract.getContractNo())) {
                if (putOrder.getDirect() == 'B') {
                    mDirectBuyList.add(putOrder);
                } else if (putOrder.getDirect() == 'S') {
                    mDirectSellList.add(putOrder);
                }
            }
        }

        if (mDirectBuyList.size() == 0 && mDirectSellList.size() == 0) {
            mPutOrderDirect = NO_PUT_ORDER;
        } else if (mDirectBuyList.size() == 0) {
            mPutOrderDirect = SINGLE_SHORT_DIRECT_PUT_ORDER;
        } else if (mDirectSellList.size() == 0) {
            mPutOrderDirect = SINGLE_LONG_DIRECT_PUT_ORDER;
        } else {
            mPutOrderDirect = DOUBLE_DIRECT_PUT_ORDER;
        }
        return mPutOrderDirect;
    }

    /**
     * Applies the shared text style and the hint colour to both input fields.
     */
    private void setTextColor() {
        mQtyText.setTextAppearance(mContext, R.style.es_kline_trade_popup_window_qty_and_price_color);
        mPriceText.setTextAppearance(mContext, R.style.es_kline_trade_popup_window_qty_and_price_color);
        mQtyText.setHintTextColor(ContextCompat.getColor(mContext, R.color.es_kline_quick_cover_pressed_color));
        mPriceText.setHintTextColor(ContextCompat.getColor(mContext, R.color.es_kline_quick_cover_pressed_color));
    }

    /**
     * Sizes the keyboards for the orientation reported by EsKLineData: in landscape, x138 for lots
     * and x276 for price; in portrait, x754 for both. The casts need both keyboards to sit in a
     * LinearLayout.
     */
    void setViewLandscape() {
        boolean isLandscape = EsKLineData.getInstance().isLand();
        mLotsView.setViewLandscape(isLandscape);
        mPriceView.setViewLandscape(isLandscape);

        if (isLandscape) {
            mLotsHigh = (int) mContext.getResources().getDimension(R.dimen.x138);
            mPriceHigh = (int) mContext.getResources().getDimension(R.dimen.x276);
        } else {
            mLotsHigh = (int) mContext.getResources().getDimension(R.dimen.x754);
            mPriceHigh = (int) mContext.getResources().getDimension(R.dimen.x754);
        }

        LinearLayout.LayoutParams
                lotsParams = (LinearLayout.LayoutParams) mLotsView.getLayoutParams();
        lotsParams.height = mLotsHigh;
        mLotsView.setLayoutParams(lotsParams);
        LinearLayout.LayoutParams
                priceParams = (LinearLayout.LayoutParams) mPriceView.getLayoutParams();
        priceParams.height = mPriceHigh;
        mPriceView.setLayoutParams(priceParams);

    }

    /**
     * The account supplies the company, user and address numbers used for holdings, pending orders
     * and new orders. Until it is set, cover and cancel states are skipped.
     */
    public void setLoginAccount(EsLoginAccountData.LoginAccount account) {
        mAccount = account;
    }

    /**
     * Called on quote updates and ignored while hidden. A contract change rebuilds the UI. Prices
     * are re-derived only in a named price mode, so a price the user typed is kept.
     */
    void updateBetData() {
        if (!isShowing()) {
            return;
        }
        mBetData = EsKLineData.getInstance().getBetData();
        Contract contract = EsKLineData.getInstance().getContract();
        if (!contract.equals(mContract)) {
            initUI(contract);
            updateLots();
        }
        mShowMarket = false;

        if (mPriceView.didSetSpecialPrice()) {
            setSpecialPriceText(mPriceView.getSpecialPriceId(), mPriceView.getExtraPrice());
            if (mShowMarket) {
                mBuyButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_buy_title),
                        mContext.getString(R.string.es_price_keyboard_market)));
                mSellButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_sell_title),
                        mContext.getString(R.string.es_price_keyboard_market)));
            } else {
                mBuyButton.setText(mContext.getResources().getString(R.string.es_kline_quite_buy_title, mBid));
                mSellButton.setText(mContext.getResources().getString(R.string.es_kline_quite_sell_title, mAsk));
            }
        }
        setCoverOperation();
    }

    /**
     * Repeats the quantity lookup of initUI, including the Z and O to F normalisation, so the
     * quantity follows a contract change.
     */
    private void updateLots() {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
        if (tradeContract != null) {
            String commodityNo = tradeContract.getCommodity().getCommodityNo();
            if (commodityNo.contains("|Z|")) {
                commodityNo = commodityNo.replace("|Z|", "|F|");
            } else if (commodityNo.contains("|O|")) {
                commodityNo = commodityNo.replace("|O|", "|F|");
            }
            mQtyText.setText(String.valueOf(EsSPHelper.getCommodityNumByNo(mContext,
                    commodityNo)));
        } else {
            mQtyText.setText(String.valueOf(EsSPHelper.getCommodityNumByNo(mContext,
                    contract.getCommodity().getCommodityNo())));
        }
    }

    /**
     * Rebuilds the pending-order lists and the cancel area. It needs bet data, an account and a
     * contract, and otherwise returns leaving the previous state.
     */
    void setCancelOperation() {

        if (mBetData == null) {
            return;
        }

        if (mAccount == null) {
            return;
        }

        Contract contract = EsKLineData.getInstance().getContract();

        if (contract == null) {
            return;
        }

        if (mDirectBuyList != null) {
            mDirectBuyList.clear();
        }
        if (mDirectSellList != null) {
            mDirectSellList.clear();
        }

        mDirectBuyList = new ArrayList<>();
        mDirectSellList = new ArrayList<>();

        mPutOrderDirect = getPutOrderDirect();

        setCancelVisible(mPutOrderDirect);
    }

    /**
     * In a named mode both prices come from setSpecialPriceText. Otherwise the typed price is used
     * for both sides; for example, "12/3" becomes "12", the text before the first slash.
     */
    private void setPriceText() {

        mShowMarket = false;
        if (mPriceView.didSetSpecialPrice()) {
            setSpecialPriceText(mPriceView.getSpecialPriceId(), mPriceView.getExtraPrice());
        } else {
            String s = mPriceView.getPrice();
            if (s.contains("/")) {
                s = s.split("/")[0];
            }
            mAsk = mBid = s;
        }
        if (mShowMarket) {
            mBuyButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_buy_title),
                    mContext.getString(R.string.es_price_keyboard_market)));
            mSellButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_sell_title),
                    mContext.getString(R.string.es_price_keyboard_market)));
        } else {
            mBuyButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_buy_title), mBid));
            mSellButton.setText(String.format(mContext.getResources().getString(R.string.es_kline_quite_sell_title), mAsk));
        }
        // The cover label shows mAsk or mBid, so it is rebuilt after the prices change.
        setCoverOperation();
    }

    /**
     * Derives mBid, the buy price, and mAsk, the sell price, from the quote for a price mode.
     * Unknown modes, or an unknown exceed mode, return without touching either price; without bet
     * data it does nothing.
     */
    private void setSpecialPriceText(int priceId, double extraPrice) {

        if (null == mBetData) {
            return;
        }

        double lastPrice = mBetData.getLastPrice();
        double buyPrice = mBetData.getBuyPrice();
        double sellPrice = mBetData.getSellPrice();
        // 买入委托价与卖出委托价
        double bidPrice = buyPrice;
        double askPrice = lastPrice;
        Contract contract = EsKLineData.getInstance().getContract();

        // Mode 2 uses the last price on both sides. Mode 3 uses each side's own queue price: bid
        // from the buy price and ask from the sell price. Mode 4 uses the opposing price, so a buy
        // takes the sell price.
        switch (priceId) {
            case 2:
                bidPrice = lastPrice;
                askPrice = lastPrice;
                break;
            case 3:
                bidPrice = buyPrice;
                askPrice = sellPrice;
                break;
            case 4:
                bidPrice = sellPrice;
                askPrice = buyPrice;
                break;
            case 5:
                // When the contract cannot take market orders and its market setting is off, buys
                // use the limit-up price and sells the limit-down price. In every other case
                // mShowMarket is set and both prices become 0.
                if (!contract.isMarketPriceAvailable()) {
                    // 合约设置不支持市价
                    boolean contractPriceType = EsSPHelper
                            .getMarketPriceSetting(mContext, contract);
                    if (!contractPriceType) {
                        bidPrice = mBetData.getLimitUpPrice();
                        askPrice = mBetData.getLimitDownPrice();
                        break;
                    }
                }
                mShowMarket = true;
                bidPrice = askPrice = 0;
                break;
            case 6:
                double tickPrice = 1;
                long commodityPoint = 1;
                if (mBetData != null) {
                    tickPrice = EsKLineData.getInstance().getTickPrice();
                    commodityPoint = EsSPHelper.getCommodityPoint(mContext, contract);
                }
                // The exceed offset is ticks times tick size. Example: point 3 and tick 0.5 give
                // 1.5; in exceed mode 2 with last price 100, bid becomes 101.5 and ask 98.5.
                double tmp = commodityPoint * tickPrice;
                switch (mPriceView.getExceedPriceId()) {
                    case 2:
                        bidPrice = lastPrice + tmp;
                        askPrice = lastPrice - tmp;
                        break;
                    case 3:
                        bidPrice = buyPrice + tmp;
                        askPrice = sellPrice - tmp;
                        break;
                    case 4:
                        askPrice = buyPrice - tmp;
                        bidPrice = sellPrice + tmp;
                        break;
                    default:
                        return;
                }
                // A negative sell price is clamped to 0 unless the contract allows prices below
                // zero.
                if (askPrice < 0 && !contract.isPriceBelowZero()) {
                    askPrice = 0;
                }
                break;
            default:
                //不应该发生的情况
                return;
        }

        // In exceed mode the extra price widens both sides: with extra 0.2, 101.5 and 98.5 become
        // 101.7 and 98.3. Other modes shift both sides up by the extra amount.
        if (priceId == 6) {
            mBid = mBetData.price2String(bidPrice + extraPrice);
            mAsk = mBetData.price2String(askPrice - extraPrice);
        } else {
            mBid = mBetData.price2String(bidPrice + extraPrice);
            mAsk = mBetData.price2String(askPrice + extraPrice);
        }
    }

    /**
     * Builds the defaults through EsInsertOrderHelper, then adds the price, quantity and the
     * current validity type. Direction and order type are set by the caller.
     */
    private InsertOrder initInsertOrder(String price, BigInteger qty,
                                        String companyNo, String userNo,
                                        String accountNo, Contract contract) {
        InsertOrder order = EsInsertOrderHelper.defaultOrder(mContext,
                companyNo, userNo, accountNo, contract.getContractNo());
        order.setOrderPrice(price);
        order.setOrderQty(qty);
        order.setValidType(mValidType);
        return order;
    }

    /**
     * Places an order from the current popup state. The quantity text must be a plain integer, or
     * no order is placed, and an account must already be set. Buy orders use mBid,
     * sell orders use mAsk, and cover orders pick one of them from mDirect.
     */
    private void buyOrSellOperation(int operation) {
        Contract contract = EsKLineData.getInstance().getContract();
        BigInteger qty;
        try {
            qty = new BigInteger(mQtyText.getText().toString());
        } catch (NumberFormatException e) {
            EsLog.d(TAG, "invalid qty = " + mQtyText.getText());
            return;
        }
        // The price starts as mBid; each branch below sets the real price and direction before
        // sending.
        String price = mBid;
        InsertOrder order = initInsertOrder(price, qty,
                mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo(), contract);

        // Plus-one is sent only for Hong Kong contracts. Order type '1' is used only in mode 5 on
        // a contract that supports market orders; a mode-5 limit fallback goes out as type '2'.
        order.setAddOne(contract.isHongKongContract() && isPlueOne);
        if (mPriceView.getSpecialPriceId() == 5
                && contract.isMarketPriceAvailable()) {
            order.setOrderType('1');
        } else {
            order.setOrderType('2');
        }
        switch (operation) {
            case BUY_OPERATION_ID:
                if (EsInsertOrderHelper.inputCheck(mContext, price, qty, mAccount, contract,
                        mPriceView.getSpecialPriceId())) {
                    order.setOrderPrice(price);
                    order.setDirect('B');
                    EsInsertOrderHelper.insertOrderOpen(mContext, order);
                } else {
                    EsLog.d(TAG, "buy operation is check fail, price = "
                            + price + ", qty = " + qty + ", contract = " + contract.getContractNo());
                }
                break;
            case SELL_OPERATION_ID:
                if (EsInsertOrderHelper.inputCheck(mContext, mAsk, qty, mAccount, contract,
                        mPriceView.getSpecialPriceId())) {
                    order.setOrderPrice(mAsk);
                    order.setDirect('S');
                    EsInsertOrderHelper.insertOrderOpen(mContext, order);
                } else {
                    EsLog.d(TAG, "sell operation is check fail, price = "
                            + mAsk + ", qty = " + qty + ", contract = " + contract.getContractNo());
                }
                break;
            case COVER_OPERATION_ID:
                String coverPrice;
                switch (mDirect) {
                    case 'B':
                        coverPrice = mBid;
                        break;
                    case 'S':
                        coverPrice = mAsk;
                        break;
                    default:
                        Log.d(TAG, "can not cover, mDirect = " + mDirect);
                        return;
                }

                // Covers use the same input check as opening orders but go through
                // insertOrderCover. The price is taken from the side that mDirect trades on.
                if (EsInsertOrderHelper.inputCheck(mContext, coverPrice, qty,
                        mAccount, contract, mPriceView.getSpecialPriceId())) {
                    order.setOrderPrice(coverPrice);
                    order.setDirect(mDirect);
                    EsInsertOrderHelper.insertOrderCover(mContext, order);
                } else {
                    EsLog.d(TAG, "sell operation is check fail, price = "
                            + coverPrice + ", qty = " + qty + ", contract = " + contract.getContractNo());
                }
                break;
        }

    }

    /**
     * Cancels all pending buys or all pending sells, chosen by the flags and checked in that
     * order. With neither flag, the list and the dialog content are empty.
     */
    private void deletePutOrder(boolean isBuy, boolean isSell) {
        final List<OrderData> orderData;

        String content = "";

        final EsCustomDialog dialog = EsCustomDialog.create(mContext);

        if (isBuy) {
            content = mContext.getString(R.string.es_trade_click_order_cancel_all_buy_order);
            orderData = mDirectBuyList;
        } else if (isSell) {
            content = mContext.getString(R.string.es_trade_click_order_cancel_all_sell_order);
            orderData = mDirectSellList;
        } else {
            orderData = new ArrayList<>();
        }

        dialog.setTitle(mContext.getString(R.string.es_trade_option_dialog_reverse))
                .setContent(content)
                .setCheckbox(mContext.getString(R.string.es_base_view_do_not_prompt))
                .setShowDialog(EsSPHelper.isShowReversePrompt(mContext))
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // Each cancel request carries only the identifying fields copied from the
                        // pending order, with strategy type 0.
                        for (OrderData order : orderData) {
                            OrderData delete = new OrderData();
                            delete.setCompanyNo(order.getCompanyNo());
                            delete.setContractNo(order.getContractNo());
                            delete.setOrderNo(order.getOrderNo());
                            delete.setStrategyType((char) 0);
                            delete.setUserNo(order.getUserNo());
                            delete.setAddressNo(order.getAddressNo());
                            EsDataApi.deleteTradeOrder(delete);
                        }

                        // The prompt stays enabled only if it was on and the "do not prompt" box
                        // is unchecked, so once turned off it stays off.
                        EsSPHelper.setIsShowReversePrompt(mContext,
                                EsSPHelper.isShowReversePrompt(mContext) && !dialog.isSelectCheckBox());
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * Slides the cancel pair in from 1.5 times its own width to the right over 200 ms. fillAfter
     * is false, so the view ends at its layout position.
     */
    private void showLongAndShortCancel() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        mCancelButton.startAnimation(animationSet);
    }

    /**
     * Slides the pair out to 1.5 times its width on the right over 200 ms; the click handler hides
     * the view separately.
     */
    private void hideLongAndShortCancel() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        mCancelButton.startAnimation(animationSet);
    }
}
