/*
 * Runs a bottom-anchored trading dialog where the user enters a trigger price and a lot count on
 * two in-dialog keyboards, then confirms or cancels. The outer class is a chaining wrapper whose
 * setters store contract, direction, offset, hedge, account and default values in the inner
 * Dialog. Those values must be set before show(), because onCreate reads them once to fill the
 * views and set up the keyboards. Touching a field opens its keyboard, and the lots keyboard also
 * shows how many lots can be opened or covered, computed from the account, quotes and entered
 * price. Confirm checks price and quantity, may rewrite the order type for special price id 5, and
 * reports the result through onClickBtn.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.EsOpenCount;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;

import java.math.BigInteger;

/**
 * Chaining front for StrategyDialog: every setter forwards to the inner dialog and returns this,
 * so a chain can run from build(context) to show().
 */
public class EsStrategyDialog {

    private final Context context;

    private final StrategyDialog mDialog;

    public static EsStrategyDialog build(Context context) {
        return new EsStrategyDialog(context);
    }

    public EsStrategyDialog(Context context) {
        this.context = context;
        this.mDialog = new StrategyDialog(context);
    }

    public EsStrategyDialog setBtnClick(onClickBtn onClickBtn) {
        if (mDialog != null) {
            mDialog.setBtnClickListener(onClickBtn);
        }
        return this;
    }

    public EsStrategyDialog setContractName(String contractName) {
        if (mDialog != null) {
            mDialog.setContractName(contractName);
        }
        return this;
    }

    public EsStrategyDialog setContract(Contract contract) {
        if (mDialog != null) {
            mDialog.setContract(contract);
        }
        return this;
    }

    /**
     * The string is only displayed in the direction view; the char drives pricing, where 'B' is
     * taken as the buy side and any other value as sell, and setAccount uses the opposite side
     * when it looks up the coverable quantity.
     */
    public EsStrategyDialog setDirect(String direct, char direct2) {
        if (mDialog != null) {
            mDialog.setDirect(direct, direct2);
        }
        return this;
    }

    public EsStrategyDialog setAddOne(String addOne) {
        if (mDialog != null) {
            mDialog.setAddOne(addOne);
        }
        return this;
    }

    public EsStrategyDialog setOffset(char offset) {
        if (mDialog != null) {
            mDialog.setOffset(offset);
        }
        return this;
    }

    public EsStrategyDialog setHedge(char hedge) {
        if (mDialog != null) {
            mDialog.setHedge(hedge);
        }
        return this;
    }

    public EsStrategyDialog setOrderDataType(char orderType) {
        if (mDialog != null) {
            mDialog.setOrderType(orderType);
        }
        return this;
    }

    /**
     * Call this after setContract, setDirect, setOffset, setHedge and setDefaultAmount: the inner
     * setter computes the coverable quantity at once from those values and skips the computation
     * while the contract is still null.
     */
    public EsStrategyDialog setAccount(TradeLogin login) {
        if (mDialog != null) {
            mDialog.setAccount(login);
        }
        return this;
    }

    /**
     * Read only when onCreate sets up the price keyboard, so changing it after the first show has
     * no effect on the keyboard.
     */
    public EsStrategyDialog setShowMarketPrice(boolean isShowMarketPrice) {
        if (mDialog != null) {
            mDialog.setShowMarketPrice(isShowMarketPrice);
        }
        return this;
    }

    /**
     * When the offset means cover, setAccount parses this text with Long.parseLong and adds it to
     * the available quantity; it is also the initial text of the quantity field.
     */
    public EsStrategyDialog setDefaultAmount(String amout) {
        if (mDialog != null) {
            mDialog.setDefaultAmout(amout);
        }
        return this;
    }

    public EsStrategyDialog setDefaultPrice(String price) {
        if (mDialog != null) {
            mDialog.setDefaultPrice(price);
        }
        return this;
    }

    /**
     * The first show runs StrategyDialog.onCreate, which copies the stored values into the views;
     * setter calls made afterwards change only the stored fields, not what is displayed.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public EsStrategyDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (mDialog != null) {
            mDialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Holds all state and UI for the wrapper; its fields are filled by the setters before onCreate
     * and read again on touch and confirm.
     */
    private class StrategyDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
        private final Context mContext;
        //依赖控件
        private onClickBtn listener;

        private EditText mEtStopLossDelegatePrice,//止损委托量
                mEtStopLossPrice;//止损触发价
        private EsCustomRelativeLayout mCrlStopLossPrice,//止损触发价
                mCrlStopLossDelegatePrice;//止损委托量

        private TextView mTvCancel,
                mTvConfirm,
                mTvType,
                mTvContractName,
                mTvDirect,
                mTvAddOne;

        /**
         * The lots keyboard writes into the quantity field and the price keyboard into the price
         * field; both sit inside mLlTradePriceKeyboard, whose visibility controls whether either
         * keyboard is seen.
         */
        private EsTradeLotsKeyboardView mTradeLotsKeyboardView;

        private LinearLayout mLlTradePriceKeyboard;
        private EsTradePriceKeyboardView mTradePriceKeyboardView;

        //布尔变量
        private boolean isShowMarketPrice = false;

        //依赖变量
        private String mContractName,
                mDirectStr,
                mDefaultAmout,
                mDefaultPrice,
                mAddone;
        /**
         * mDirect 'B' selects buy-side pricing; mOrderType starts as '2' and onClick may overwrite
         * it when special price id 5 is confirmed, and the new value stays for later confirms.
         */
        private char mDirect,
                mOffset,
                mHedge,
                mOrderType = '2';
        private Contract mContract;
        private TradeLogin mLogin;
        /**
         * Computed in setAccount and shown by showOpenCoverQty; it stays 0 if setAccount saw no
         * contract or the offset does not mean cover.
         */
        private long canCoverQty;

        private StrategyDialog(@NonNull Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires window features to be requested before content is added, so this
            // must stay ahead of setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView((ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.es_strategy_dialog, null));

            // bindView must run first because every later step dereferences the views it looks up.
            bindView();
            bindViewVisible();
            bindOnClick();
            bindOnFocus();
            initDialogLayoutParams();
            initTradePriceKeyboard();
            initTradeLotsKeyboard();
        }

        private void bindOnFocus() {
            mEtStopLossDelegatePrice.setOnFocusChangeListener(mCrlStopLossDelegatePrice);
            mEtStopLossPrice.setOnFocusChangeListener(mCrlStopLossPrice);
            // TYPE_NULL keeps both fields from being edited through the system input method, so
            // text only comes from the in-dialog keyboards.
            mEtStopLossDelegatePrice.setInputType(InputType.TYPE_NULL);
            mEtStopLossPrice.setInputType(InputType.TYPE_NULL);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindOnClick() {
            mTvConfirm.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
            mEtStopLossDelegatePrice.setOnTouchListener(this);
            mEtStopLossPrice.setOnTouchListener(this);
        }

        private void bindView() {
            mCrlStopLossDelegatePrice = findViewById(R.id.es_strategy_crl_loss_delegate_price);
            mCrlStopLossPrice = findViewById(R.id.es_strategy_crl_stop_loss_price);
            mEtStopLossDelegatePrice = findViewById(R.id.es_strategy_et_loss_delegate_price);
            mEtStopLossPrice = findViewById(R.id.es_strategy_et_stop_loss_price);
            mTvCancel = findViewById(R.id.es_strategy_tv_cancel);
            mTvConfirm = findViewById(R.id.es_strategy_tv_confirm);
            mTvType = findViewById(R.id.es_strategy_tv_type);
            mTradePriceKeyboardView = findViewById(R.id.es_strategy_trade_price_keyboard);
            mLlTradePriceKeyboard = findViewById(R.id.es_strategy_ll_trade_price_keyboard);
            mTradeLotsKeyboardView = findViewById(R.id.es_strategy_trade_lots_keyboard);

            mTvContractName = findViewById(R.id.es_strategy_dialog_etv_contract_name);
            mTvDirect = findViewById(R.id.es_strategy_dialog_etv_direct);
            mTvAddOne = findViewById(R.id.es_strategy_dialog_etv_add_one);
        }

        private void bindViewVisible() {
            // Unset defaults are null, and TextView shows null as empty text.
            mEtStopLossDelegatePrice.setText(mDefaultAmout);
            mEtStopLossPrice.setText(mDefaultPrice);

            mTvContractName.setText(mContractName);
            mTvDirect.setText(mDirectStr);
            mTvAddOne.setText(mAddone);

            mCrlStopLossDelegatePrice.setTitle(mContext.getString(R.string.es_strategy_amount));
            mCrlStopLossPrice.setTitle(mContext.getString(R.string.es_strategy_price));
            mTvType.setText(mContext.getString(R.string.es_strategy_change_order));
            mTvType.getPaint().setFakeBoldText(true);
        }

        private void initDialogLayoutParams() {
            Window window = getWindow();
            if (window != null) {
                WindowManager windowManager = window.getWindowManager();
                WindowManager.LayoutParams lp = window.getAttributes();
                // A true theme flag gets a lighter dim of 0.2 behind the dialog, otherwise 0.6.
                if (EsSPHelper.getTheme(mContext)) {
                    lp.dimAmount = 0.2f;
                } else {
                    lp.dimAmount = 0.6f;
                }
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // Full width with WRAP_CONTENT height and bottom gravity anchors the dialog to the
                // bottom edge like a sheet.
                lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                // The transparent window background lets the layout's own background and shape
                // show instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touching outside does not cancel; dispatchTouchEvent only hides the keyboard
                // container.
                setCanceledOnTouchOutside(false);
            }
        }

        private void initTradePriceKeyboard() {
            mTradePriceKeyboardView.setEdit(mEtStopLossPrice);
            // Starts with no special price chosen, so onClick falls back to special id 1 and
            // exceed id -1 unless the user picks one on the keyboard.
            mTradePriceKeyboardView.setDidSetSpecialPrice(false);
            mTradePriceKeyboardView.enableMarketPrice(isShowMarketPrice);
            mTradePriceKeyboardView.setValidType('4');
            mTradePriceKeyboardView.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {
                @Override
                public void onChangeValidType(EsTradePriceKeyboardView view, char validType) {

                }

                @Override
                public void customOnPriceKeyDown(EsTradePriceKeyboardView view, int keyCode, boolean isFuzzyPrice) {

                }

                @Override
                public Contract onGetContract(EsTradePriceKeyboardView view) {
                    return mContract;
                }

                @Override
                public double onGetLastPrice(EsTradePriceKeyboardView view) {
                    // Asks EsCalculateUtil for the quote price tied to the keyboard's current
                    // special and exceed ids, on the buy side when mDirect is 'B', scaled by the
                    // stored commodity point.
                    QuoteBetData quoteBetData = new QuoteBetData(mContract);
                    int specialPriceId = mTradePriceKeyboardView.getSpecialPriceId();
                    double closePrice;
                    String priceStr = EsCalculateUtil.getPriceBySpecialId(specialPriceId,
                            mTradePriceKeyboardView.getExceedPriceId(), quoteBetData, EsSPHelper.getCommodityPoint(mContext, mContract), mDirect == 'B');
                    // An empty price string yields 0 rather than a parse attempt.
                    if (!priceStr.isEmpty()) {
                        closePrice = Double.parseDouble(priceStr);
                    } else {
                        closePrice = 0;
                    }
                    return closePrice;
                }
            });
            mTradePriceKeyboardView.setDoneListener(new EsTradePriceKeyboardView.TradePriceKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    // The container becomes INVISIBLE, which keeps its layout space, while the
                    // keyboard itself is GONE so the other keyboard can later take its place.
                    mLlTradePriceKeyboard.setVisibility(View.INVISIBLE);
                    mTradePriceKeyboardView.setVisibility(View.GONE);
                }
            });
        }

        private void initTradeLotsKeyboard() {
            mTradeLotsKeyboardView.setEdit(mEtStopLossDelegatePrice);
            // Caps what the lots keyboard accepts at 9999.
            mTradeLotsKeyboardView.setMaxInput(9999);
            mTradeLotsKeyboardView.setListener(new EsTradeLotsKeyboardView. TradeLotsKeyboardListener() {
                @Override
                public void customOnLotsKeyDown(EsTradeLotsKeyboardView view, int keyCode) {

                }
            });
            mTradeLotsKeyboardView.setDoneListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    mLlTradePriceKeyboard.setVisibility(View.INVISIBLE);
                    mTradeLotsKeyboardView.setVisibility(View.GONE);
                }
            });
        }

        private void setBtnClickListener(onClickBtn listener) {
            this.listener = listener;
        }

        public void setContractName(String contractName) {
            mContractName = contractName;
        }

        public void setContract(Contract contract) {
            mContract = contract;
        }

        private void setDirect(String directStr, char direct) {
            mDirectStr = directStr;
            mDirect = direct;
        }

        private void setAddOne(String addOne) {
            mAddone = addOne;
        }

        public void setOffset(char offset) {
            mOffset = offset;
        }

        public void setHedge(char hedge) {
            mHedge = hedge;
        }

        public void setOrderType(char orderType) {
            mOrderType = orderType;
        }

        public void setAccount(TradeLogin login) {
            mLogin = login;
            // Runs only when both account and contract are present, so setContract has to come
            // first for canCoverQty to be filled.
            if (mLogin != null && mContract != null) {
                if (meansCover()) {
                    // covering uses the opposite direction's available quantity
                    char direct = mDirect == 'B' ? 'S' : 'B';
                    long orderQty = 0L;
                    if (mDefaultAmout != null && !mDefaultAmout.isEmpty()) {
                        orderQty = Long.parseLong(mDefaultAmout);
                    }
                    AvailableQty availableQty = EsDataApi.getAvailableQty(mContract, direct, mHedge,
                            login.getCompanyNo(), login.getUserNo(), login.getAddrTypeNo());
                    // Example: default amount "3" and 10 available on the opposite side give
                    // canCoverQty 13; with no AvailableQty returned it is just 3.
                    canCoverQty = availableQty != null ? orderQty + availableQty.getAvailable().longValue() : orderQty;
                }
            }
        }

        private void setShowMarketPrice(boolean showMarketPrice) {
            isShowMarketPrice = showMarketPrice;
        }

        private void setDefaultAmout(String defaultAmout) {
            mDefaultAmout = defaultAmout;
        }

        private void setDefaultPrice(String defaultPrice) {
            mDefaultPrice = defaultPrice;
        }

        /**
         * Called each time the quantity field is touched, so the figure reflects the current price
         * field and keyboard choice.
         */
        private void showOpenCoverQty() {
            if (mContract == null) {
                return;
            }
            if (mContract.isStock()) {
                // Stock contracts only toggle the tips view and show no open or cover count.
                mTradeLotsKeyboardView.showTips(true);
            } else {
                mTradeLotsKeyboardView.showTips(false);
                if (meansCover()) {
                    // Negative or zero coverable quantities are shown as 0.
                    if (canCoverQty > 0) {
                        mTradeLotsKeyboardView.showCanOpenCoverQty(canCoverQty, 'C');
                    } else {
                        mTradeLotsKeyboardView.showCanOpenCoverQty(0, 'C');
                    }
                } else {
                    getCanOpenQty();
                }
            }
        }

        /**
         * Offsets 'C', 'T', '1' and '2' are treated as covering; any other value, including the
         * unset char 0, means opening.
         */
        private boolean meansCover() {
            if (mOffset == 'C' ||
                    mOffset == 'T' ||
                    mOffset == '1' ||
                    mOffset == '2') {
                return true;
            } else {
                return false;
            }
        }

        private void getCanOpenQty() {
            // Held as an int and cast back to char for getOpenQty; 'B' is used when the stored
            // hedge setting is on, otherwise 'T'.
            int hedge = 'T';
            if (EsSPHelper.getIsHedge(mContext)) {
                hedge = 'B';
            }

            String priceBuyStr = "0";
            String priceSelStr = "0";

            if (mContract != null) {
                QuoteBetData data = null;
                int specialId = mTradePriceKeyboardView.getSpecialPriceId();
                // For special id 1 both sides use the typed price converted from fraction form
                // with the commodity's price denominator; any other id takes separate buy and sell
                // prices from the current quote.
                if (specialId != 1) {
                    data = new QuoteBetData(mContract);
                    int exceededTickId = mTradePriceKeyboardView.getExceedPriceId();
                    long commidityPoint = EsSPHelper.getCommodityPoint(mContext, mContract);

                    priceBuyStr = EsCalculateUtil.getPriceBySpecialId(
                            specialId, exceededTickId, data, commidityPoint, true);
                    priceSelStr = EsCalculateUtil.getPriceBySpecialId(
                            specialId, exceededTickId, data, commidityPoint, false);
                } else {
                    priceBuyStr = EsDataApi.getDoubleStrFromFractionStr(
                            mEtStopLossPrice.getText().toString(), mContract.getCommodity().getPriceDeno());
                    priceSelStr = EsDataApi.getDoubleStrFromFractionStr(
                            mEtStopLossPrice.getText().toString(), mContract.getCommodity().getPriceDeno());
                }
            }

            double buyPrice = 0;
            double selPrice = 0;

            // If the buy string fails to parse both prices stay 0; if only the sell string fails,
            // the buy price is kept and sell stays 0.
            try {
                buyPrice = Double.parseDouble(priceBuyStr);
                selPrice = Double.parseDouble(priceSelStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Special id 5 is estimated as a market order; mOrderType is left as it was.
            char orderType = mOrderType;
            if(mTradePriceKeyboardView.getSpecialPriceId() == 5) {
                orderType = '1';
            }

            // The estimate uses the local orderType, so showing the count never changes mOrderType
            // itself.
            EsOpenCount openCounts = EsCalculateUtil.getOpenQty(mContract, buyPrice,
                    selPrice, (char) hedge, orderType);
            mTradeLotsKeyboardView.refreshCanOpenQty(openCounts.getBuyCount(),openCounts.getSellCount());
        }

        @Override
        public void onClick(View v) {
            // onClick itself never dismisses the dialog; closing is left to the listener.
            int viewId = v.getId();
            if (viewId == R.id.es_strategy_tv_confirm) {
                boolean isDidSetSpecialPrice = mTradePriceKeyboardView.didSetSpecialPrice();
                int specialPriceId;
                int exceedPriceId;
                // Without a special price chosen on the keyboard, id 1 with exceed id -1 is
                // reported, and the typed price is required.
                if (isDidSetSpecialPrice) {
                    specialPriceId = mTradePriceKeyboardView.getSpecialPriceId();
                    exceedPriceId = mTradePriceKeyboardView.getExceedPriceId();
                } else {
                    specialPriceId = 1;
                    exceedPriceId = -1;
                }

                boolean isDirectBuy =  mDirect == 'B';

                String priceStr;
                QuoteBetData betData = new QuoteBetData(mContract);
                // The typed price is converted from fraction form and normalised through Double;
                // if that text does not parse as a number, the price tied to the special id is
                // used instead.
                try {
                    priceStr = String.valueOf(Double.parseDouble(EsDataApi
                            .getDoubleStrFromFractionStr(mEtStopLossPrice.getText().toString(),
                                    mContract.getCommodity().getPriceDeno())));
                } catch (NumberFormatException e) {
                    priceStr = EsCalculateUtil.getPriceBySpecialId(specialPriceId,
                            exceedPriceId, betData,
                            EsSPHelper.getCommodityPoint(context, mContract), isDirectBuy);
                }

                // An empty quantity field or one that is not a whole number gets the same warning
                // as a missing price, and the dialog stays open.
                BigInteger qty;
                try {
                    qty = new BigInteger(String.valueOf((Long.parseLong(mEtStopLossDelegatePrice.getText().toString()))));
                } catch (NumberFormatException e) {
                    ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }

                // For special id 5 the typed price is discarded: "0" is sent when a market price
                // is allowed by the contract or the stored setting, otherwise the limit-up price
                // for buys or limit-down price for sells.
                if(specialPriceId == 5) {
                    if(mContract.isMarketPriceAvailable() || EsSPHelper.getMarketPriceSetting(context, mContract)) {
                        mOrderType = '1';
                        priceStr = "0";
                    } else {
                        // market price unavailable: use the limit price instead
                        mOrderType = '2';
                        if(isDirectBuy) {
                            priceStr = betData.getLimitUpPriceString();
                        } else {
                            priceStr = betData.getLimitDownPriceString();
                        }
                    }
                } else if(!mContract.isPriceBelowZero() && (priceStr.isEmpty() || Double.parseDouble(priceStr) == 0)) {
                    ToastHelper.show(context, R.string.es_view_trade_threekey_warning_fillpriceqty);
                    return;
                }

                // inputCheck does any further validation and returns false to stop the confirm.
                if (!EsInsertOrderHelper.inputCheck(context, priceStr, qty, mLogin, mContract, specialPriceId)) {
                    return;
                }

                // mOrderType may have been changed by the branch above, so the value reported here
                // can differ from the one set through setOrderDataType.
                listener.clickConfirm(specialPriceId, exceedPriceId, priceStr, qty, mOrderType);
            } else if (viewId == R.id.es_strategy_tv_cancel) {
                // Cancel only notifies the listener; dismissing is up to it.
                listener.clickCancel();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer index bits so only the action kind is compared.
            int interpolator = event.getAction() & MotionEvent.ACTION_MASK;
            if (interpolator == MotionEvent.ACTION_DOWN) {
                int viewId = v.getId();
                if (viewId == R.id.es_strategy_et_loss_delegate_price) {
                    mLlTradePriceKeyboard.setVisibility(View.VISIBLE);
                    if(mTradePriceKeyboardView.getVisibility() == View.VISIBLE){
                        mTradePriceKeyboardView.setVisibility(View.GONE);
                    }

                    // The count is refreshed before the lots keyboard appears, using the price
                    // field's current text and the price keyboard's selection.
                    showOpenCoverQty();
                    mTradeLotsKeyboardView.setVisibility(View.VISIBLE);
                    mTradeLotsKeyboardView.removeShadow();
                } else if (viewId == R.id.es_strategy_et_stop_loss_price){
                    mLlTradePriceKeyboard.setVisibility(View.VISIBLE);
                    if(mTradeLotsKeyboardView.getVisibility() == View.VISIBLE){
                        mTradeLotsKeyboardView.setVisibility(View.GONE);
                    }

                    if(mContract != null){
                        // The decimal point key is enabled only when the price denominator is 1 or
                        // less; other denominators mean fractional prices are entered another way.
                        mTradePriceKeyboardView.enableDecimalPoint(mContract.getCommodity().getPriceDeno() <= 1);
                    }
                    mTradePriceKeyboardView.setVisibility(View.VISIBLE);
                    mTradePriceKeyboardView.removeShadow();
                } else {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    boolean isPointInView = isTouchPointInView(mLlTradePriceKeyboard, x, y);

                    if (!isPointInView) {
                        mLlTradePriceKeyboard.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Returning false lets the EditText handle the touch as usual, so it still takes focus
            // and the focus listener on its layout runs.
            return false;
        }

        @Override
        public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
            // Runs before any child view sees the touch: a press outside the keyboard container
            // hides it.
            int interpolator = event.getAction() & MotionEvent.ACTION_MASK;
            if (interpolator == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                boolean isPointInView = isTouchPointInView(mLlTradePriceKeyboard, x, y);
                if (!isPointInView) {
                    if (mLlTradePriceKeyboard.getVisibility() == View.VISIBLE) {
                        mLlTradePriceKeyboard.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Hiding happens before dispatching, so a press on a price or quantity field first
            // hides the container and then onTouch makes it visible again with the right keyboard.
            return super.dispatchTouchEvent(event);
        }

        /**
         * 点是否在控件内
         */
        private boolean isTouchPointInView(View view, int x, int y) {
            if (view == null) {
                return false;
            }
            // Screen coordinates from getLocationOnScreen match the raw event coordinates, and the
            // measured size gives the right and bottom edges.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            // Edges are inclusive: a view at (0, 1500) measuring 1080 by 600 contains (540, 2100),
            // its bottom row.
            if (y >= top && y <= bottom && x >= left && x <= right) {
                return true;
            }
            return false;
        }
    }

    /**
     * clickConfirm receives the final price string after any special-id substitution, the
     * whole-number quantity and the possibly rewritten order type.
     */
    public interface onClickBtn {
        void clickConfirm(int specialPriceId, int exceedPriceId, String triggerPrice, BigInteger triggerQty, char orderType);

        void clickCancel();
    }
}
