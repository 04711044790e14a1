/*
 * Shows a bottom-anchored dialog that attaches a stop-loss, trailing-stop or take-profit condition
 * to an open order. The outer class is a chained wrapper: it forwards the contract, order, trigger
 * price text and special price text to the inner dialog and then shows it. On creation the inner
 * dialog inflates its layout, looks up its views and fills the trigger and order price fields from
 * those stored values. It also wires two custom price keyboards that stand in for the system input
 * method. Touches on the condition, trigger-type and validity rows switch modes and cache the text
 * typed for each mode. Confirm checks both prices, writes the chosen settings into the supplied
 * OpenOrder and hands it to the listener, so the setters belong before show().
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.OpenOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsFixEditText;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;

/**
 * Each setter forwards only when mDialog exists and returns this, so calls can be chained before
 * show().
 */
public class EsStopLossOpenDialog {

    /**
     * The constructor always creates this, so the null checks below only matter if a caller clears
     * this public field.
     */
    public PriceWarnDialog mDialog;

    /**
     * Callbacks for the two footer buttons; neither the wrapper nor the inner dialog dismisses
     * itself on either, so implementations decide when to call dismiss().
     */
    public interface EsDialogClickListener {
        /**
         * Receives the same OpenOrder instance given to setOpenOrder, already filled in by
         * onClickConfirm, together with the order-price field text as it stands.
         */
        void clickConfirm(OpenOrder openOrder,String price);
        void clickCancel();
    }
    public EsStopLossOpenDialog(Context context){
        mDialog = new PriceWarnDialog(context);
    }

    public EsStopLossOpenDialog setBtnClick(EsDialogClickListener listener) {
        if (mDialog != null) {
            mDialog.setBtnClickListener(listener);
        }
        return this;
    }
    public EsStopLossOpenDialog setContract(Contract contract) {
        if (mDialog != null) {
            mDialog.setContract(contract);
        }
        return this;
    }
    public EsStopLossOpenDialog setOpenOrder(OpenOrder openOrder) {
        if (mDialog != null) {
            mDialog.setOpenOrder(openOrder);
        }
        return this;
    }
    /**
     * Supplies the initial trigger price text; it reaches the field only when onCreate runs or
     * when a mode switch restores the fixed-price text, so call it before show().
     */
    public EsStopLossOpenDialog setLastPrice(String mLastPrice) {
        if (mDialog != null) {
            mDialog.setLastPrice(mLastPrice);
        }
        return this;
    }
    /**
     * Forwarded to the order keyboard and stored for the order field; see setPriceTypeStr in the
     * inner dialog for timing.
     */
    public EsStopLossOpenDialog setPriceTypeStr(String priceTypeStr) {
        if (mDialog != null) {
            mDialog.setPriceTypeStr(priceTypeStr);
        }
        return this;
    }
    public void show(){
        if (mDialog != null) {
            mDialog.show();
        }
    }
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The dialog behind the wrapper; it acts as its own click and touch listener and dispatches on
     * view id.
     */
    private class PriceWarnDialog extends Dialog implements View.OnClickListener,View.OnTouchListener{

        private final Context mContext;
        private EsCustomRelativeLayout mCrlStopType;
        private EditText mTriggerPiceEt;
        private EsFixEditText mTypeEt;
        private LinearLayout mLongValidLl;
        private LinearLayout mShortValidLl;
        private TextView mTvCancel;
        private TextView mTvConfirm;
        private EsFixEditText mTriggerType;
        private EsCustomRelativeLayout mCrlTriggerType;
        private EsCustomRelativeLayout mCrlTriggerPrice;
        private EsCustomRelativeLayout mCrlOrderPrice;
        private EditText mOrderPriceEt;
        private EsDialogClickListener listener;
        private EsIconTextView mShortIc;
        private EsIconTextView mLongIc;
        private EsIconTextView mStrategySwitch;
        //条件单类型
        private char mStrategyType = 'O';
        /**
         * 'P' when the trigger field holds an absolute price, 'D' when it holds a trailing
         * difference; copied to the order as the stop price type on confirm.
         */
        private char mStopPriceType = 'P';
        private OpenOrder mOpenOrder;
        /**
         * Flipped by dealTriggerType while in stop-loss mode; true selects the fixed-price stop,
         * false the trailing difference.
         */
        private boolean mIsStopPrice = true;
        /**
         * '4' for the today row, '5' for the long-term row; chosen in dealValidType and copied
         * into the order on confirm.
         */
        private char mValidType = '4';
        /**
         * Trigger texts are cached per mode: dealStopCondition saves the field here before leaving
         * a mode and restores the matching cache afterwards, so each mode keeps its own value.
         */
        private String mStopPriceStr = "";
        private String mPriceTypeStr = "";
        /**
         * Starts at "0", so the trailing mode shows a zero difference until the user types one.
         */
        private String mStopDiffStr = "0";
        /**
         * Filled in bindViewVisible with the stop-loss label at index 0 and the take-profit label
         * at index 1; dealStopCondition finds the current mode by matching the field text against
         * it.
         */
        private final ArrayList<String> listConditionType= new ArrayList<>();
        private Contract mContract;
        private LinearLayout mDialogLl;
        private EsTradePriceKeyboardView mTriggerPriceView;
        private EsTradePriceKeyboardView mOrderPriceView;
        /**
         * Holds both keyboards; it starts hidden and is shown with only one keyboard visible at a
         * time.
         */
        private RelativeLayout mLinearKeyboard;

        /**
         * Keeps the context for inflation, string resources and preference lookups.
         */
        private PriceWarnDialog(@NonNull Context context) {
            super(context);
            mContext = context;
        }

        /**
         * bindView must run first because every later step uses the looked-up views.
         * bindViewVisible then copies mPriceTypeStr and mStopPriceStr into the fields, so values
         * set after this point no longer reach them, except that setPriceTypeStr still updates the
         * order keyboard.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must come before setContentView, because the platform rejects feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewGroup content = (ViewGroup) LayoutInflater.from(mContext).
                    inflate(R.layout.es_stop_loss_open_dialog, null);
            setContentView(content);
            bindView();
            bindViewVisible();
            bindOnClick();
            bindOnTouch();
            bindOnFocus();
            initDialogLayoutParams();
        }

        /**
         * Each custom row listens for focus changes on its own field. Every field gets TYPE_NULL,
         * so tapping it never opens the soft keyboard; prices are entered through the keyboard
         * views instead.
         */
        private void bindOnFocus() {
            mTypeEt.setOnFocusChangeListener(mCrlStopType);
            mTriggerType.setOnFocusChangeListener(mCrlTriggerType);
            mTriggerPiceEt.setOnFocusChangeListener(mCrlTriggerPrice);
            mOrderPriceEt.setOnFocusChangeListener(mCrlOrderPrice);
            //关闭输入法
            mTypeEt.setInputType(InputType.TYPE_NULL);
            mTriggerType.setInputType(InputType.TYPE_NULL);
            mTriggerPiceEt.setInputType(InputType.TYPE_NULL);
            mOrderPriceEt.setInputType(InputType.TYPE_NULL);
        }

        /**
         * Every registered view reports to onTouch, which acts on ACTION_DOWN. Views without their
         * own branch there, such as the check icons, the root layout and the price rows, hide the
         * keyboard panel, so tapping elsewhere in the dialog closes it.
         */
        @SuppressLint("ClickableViewAccessibility")
        private void bindOnTouch() {
            mCrlStopType.setOnTouchListener(this);
            mCrlTriggerPrice.setOnTouchListener(this);
            mTriggerPiceEt.setOnTouchListener(this);
            mOrderPriceEt.setOnTouchListener(this);
            mLongValidLl.setOnTouchListener(this);
            mShortValidLl.setOnTouchListener(this);
            mTypeEt.setOnTouchListener(this);
            mTriggerType.setOnTouchListener(this);
            mCrlTriggerType.setOnTouchListener(this);
            mCrlOrderPrice.setOnTouchListener(this);
            mLongIc.setOnTouchListener(this);
            mShortIc.setOnTouchListener(this);
            mDialogLl.setOnTouchListener(this);
        }

        /**
         * Only confirm and cancel get click listeners; the rest of this method configures the two
         * keyboards.
         */
        private void bindOnClick() {
            mTvConfirm.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
            // The trigger keyboard has no FAK/FOK choices, uses the reduced layout and closes the
            // panel on done.
            mTriggerPriceView.setShowFAKFOK(false);
            mTriggerPriceView.setSimpleVer();
            mTriggerPriceView.setDoneListener(new EsTradePriceKeyboardView.TradePriceKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    mLinearKeyboard.setVisibility(View.INVISIBLE);
                }
            });
            mTriggerPriceView.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {
                @Override
                public Contract onGetContract(EsTradePriceKeyboardView keyboardView) {
                    return mContract;
                }
                @Override
                public double onGetLastPrice(EsTradePriceKeyboardView keyboardView) {
                    // The trigger keyboard is given no last price, unlike the order keyboard
                    // below.
                    return 0;
                }
                @Override
                public void customOnPriceKeyDown(EsTradePriceKeyboardView keyboardView, int keyCode, boolean isCurLongPress) {

                }

                @Override
                public void onChangeValidType(EsTradePriceKeyboardView keyboardView, char validType) {
                }
            });
            mOrderPriceView.setShowFAKFOK(false);
            // The order keyboard reads the saved linkage preference, and each time it asks for a
            // last price it builds a new QuoteBetData from the current contract.
            mOrderPriceView.setPriceLinkage(EsSPHelper.getIsLinkage(mContext));
            mOrderPriceView.setDoneListener(new EsTradePriceKeyboardView.TradePriceKeyboardDismissListener() {
                @Override
                public void onDoneClick() {
                    mLinearKeyboard.setVisibility(View.INVISIBLE);
                }
            });
            mOrderPriceView.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {
                @Override
                public Contract onGetContract(EsTradePriceKeyboardView keyboardView) {
                    return mContract;
                }
                @Override
                public double onGetLastPrice(EsTradePriceKeyboardView keyboardView) {
                    QuoteBetData betData = new QuoteBetData(mContract);
                    return betData.getLastPrice();
                }
                @Override
                public void customOnPriceKeyDown(EsTradePriceKeyboardView keyboardView, int keyCode, boolean isCurLongPress) {

                }
                @Override
                public void onChangeValidType(EsTradePriceKeyboardView keyboardView, char validType) {

                }
            });
            // Applies the special price known at creation; later changes arrive through
            // setPriceTypeStr.
            mOrderPriceView.setSpecialPrice(mPriceTypeStr);
        }

        /**
         * In the mapping below, mShortValidLl and mShortIc are the today row and mLongValidLl and
         * mLongIc the long-term row.
         */
        private void bindView() {
            mCrlStopType = findViewById(R.id.es_stop_loss_open_dialog_contract);
            mTypeEt = findViewById(R.id.et_stop_loss_open_dialog_contract);
            mLongValidLl = findViewById(R.id.ll_stop_loss_open_valid_type_long);
            mShortValidLl = findViewById(R.id.ll_stop_loss_open_valid_type_today);
            mCrlTriggerType = findViewById(R.id.es_stop_loss_open_dialog_strategy_type);
            mCrlTriggerPrice = findViewById(R.id.crl_es_stop_loss_open_trigger_price);
            mCrlOrderPrice = findViewById(R.id.crl_es_stop_loss_open_order_price);
            mTriggerType = findViewById(R.id.et_stop_loss_open_dialog_strategy_type);
            mTriggerPiceEt = findViewById(R.id.es_stop_loss_open_trigger_price);
            mOrderPriceEt = findViewById(R.id.es_stop_loss_open_order_price);
            mTvCancel = (TextView) findViewById(R.id.es_stop_loss_open_dialog_cancel);
            mTvConfirm = (TextView) findViewById(R.id.es_stop_loss_open_dialog_confirm);
            mLinearKeyboard = findViewById(R.id.es_stop_loss_open_dialog_setting_price_keyboard_Ll);
            mTriggerPriceView = (EsTradePriceKeyboardView) findViewById(R.id.es_stop_loss_open_dialog_strigger_price_keyboard);
            mOrderPriceView = (EsTradePriceKeyboardView) findViewById(R.id.es_stop_loss_open_dialog_order_price_keyboard);
            mShortIc = findViewById(R.id.icon_stop_loss_open_today);
            mStrategySwitch = findViewById(R.id.et_stop_loss_open_dialog_strategy_type_switch);
            mLongIc = findViewById(R.id.icon_stop_loss_open_long);
            mDialogLl = findViewById(R.id.es_stop_loss_open_dialog);
        }

        /**
         * Runs before bindOnClick, so the order field already shows any special price text set
         * before show().
         */
        private void bindViewVisible() {
            listConditionType.add(mContext.getResources().getString(R.string.es_stop_loss_open_dialog_condition_stop_loss));
            listConditionType.add(mContext.getResources().getString(R.string.es_stop_loss_open_dialog_condition_stop_profit));
            mOrderPriceEt.setText(mPriceTypeStr);
            mTriggerPiceEt.setText(mStopPriceStr);
            mLinearKeyboard.setVisibility(View.INVISIBLE);
        }

        /**
         * The background dims less when the theme preference returns true (0.2 against 0.6). The
         * window is pinned to the bottom at full width and content height, with a transparent
         * window background.
         */
        private void initDialogLayoutParams() {
            Window window = getWindow();
            if (window != null) {
                WindowManager wm = window.getWindowManager();
                WindowManager.LayoutParams lps = window.getAttributes();

                if (EsSPHelper.getTheme(mContext)) {
                    lps.dimAmount =0.2f;
                } else {
                    lps.dimAmount = 0.6f;
                }
                wm.getDefaultDisplay().getSize(new Point());
                lps.gravity = Gravity.BOTTOM;
                lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lps);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Outside taps no longer cancel the dialog; back-key cancelling is a separate
                // setting and is left as is.
                setCanceledOnTouchOutside(false);
            }
        }


        public void setBtnClickListener(EsDialogClickListener listener) {
            this.listener = listener;
        }

        /**
         * Null is ignored, so an earlier contract stays in place. A contract must be set before
         * the order keyboard opens or confirm runs, because both dereference mContract.
         */
        public void setContract(Contract contract) {
            if (contract != null){
                mContract = contract;
            }
        }
        /**
         * Null is ignored here as well. The stored order is changed in place on confirm, so the
         * caller's own object receives the settings.
         */
        public void setOpenOrder(OpenOrder openOrder){
            if (openOrder != null){
                mOpenOrder = openOrder;
            }
        }

        /**
         * Only stores the text; the trigger field picks it up in onCreate or on a later mode
         * switch.
         */
        public void setLastPrice(String mLastPrice) {
            this.mStopPriceStr = mLastPrice;
        }
        /**
         * Before onCreate the keyboard is still null, so only the string is kept and bindOnClick
         * applies it. Afterwards the keyboard is updated at once, but the order field text is not.
         */
        public void setPriceTypeStr(String priceTypeStr) {
            this.mPriceTypeStr = priceTypeStr;
            if (mOrderPriceView != null) {
                mOrderPriceView.setSpecialPrice(priceTypeStr);
            }
        }

        /**
         * Acts only on ACTION_DOWN and always returns false, so the touched view still handles the
         * event normally, for example by taking focus. The condition row cycles stop-loss and
         * take-profit, the trigger-type row toggles fixed or trailing stop, the validity rows pick
         * '4' or '5', and the price fields open their keyboard.
         */
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                if ((v.getId() == mTypeEt.getId()) || (v.getId() == mCrlStopType.getId())) {
                    dealStopCondition();
                } else if ((v.getId() == mTriggerType.getId()) || (v.getId() == mCrlTriggerType.getId())) {
                    dealTriggerType();
                } else if (v.getId() == mShortValidLl.getId() ){
                    dealValidType('4');
                } else if (v.getId() == mLongValidLl.getId() ){
                    dealValidType('5');
                } else if  (v.getId() == mTriggerPiceEt.getId() ){
                    showTriggerPriceKeyboard(mTriggerPiceEt);
                }else if (v.getId() == mOrderPriceEt.getId()) {
                    showOrderPriceKeyboard(mOrderPriceEt);
                } else {
                    mLinearKeyboard.setVisibility(View.INVISIBLE);
                }
            }
            return false;
        }

        /**
         * Cancel calls the listener directly, so setBtnClick must have been called before the user
         * can press it.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == mTvConfirm.getId()){
                onClickConfirm();
            } else if (v.getId() == mTvCancel.getId()) {
                listener.clickCancel();
            }else{
                mLinearKeyboard.setVisibility(View.INVISIBLE);
            }
        }
        /**
         * The trigger price must parse above zero, and so must the order price unless the keyboard
         * has a special price set. Otherwise only the error toast appears and the order is not
         * touched. On success the order is filled in place and passed to the listener.
         */
        private void onClickConfirm() {
            String trigerPrice = mTriggerPiceEt.getText().toString();
            // Parsing goes through the contract, so mContract must already be set.
            double stopPrice = EsInsertOrderHelper.turnPriceStrToDouble(mContract, trigerPrice);
            if (stopPrice > 0 && dealOrderConfirm()) {
                String orderPrice = mOrderPriceEt.getText().toString();
                // exceedPoint is a count of ticks; with exceedPoint 2 and a tick of 0.5, ids 2 to
                // 4 set a price over of 2 × 0.5 = 1.0.
                int exceedPoint = mOrderPriceView.getExtraExceedPoint();
                double mTickPrice = mContract.getCommodity().getTickPrice();
                mOpenOrder.setValidType(mValidType);
                if (mOrderPriceView.didSetSpecialPrice()) {
                    int specialId = mOrderPriceView.getSpecialPriceId();
                    boolean isExceedPrice = false;
                    // Id 6 marks an exceed price: the real type comes from getExceedPriceId, and
                    // the over amount is recomputed further down.
                    if (specialId == 6) {
                        specialId = mOrderPriceView.getExceedPriceId();
                        isExceedPrice = true;
                    }
                    if (specialId == 2) {
                        mOpenOrder.setOrderPriceType('L');
                        mOpenOrder.setOrderPriceOver(exceedPoint * mTickPrice);
                    } else if (specialId == 3) {
                        mOpenOrder.setOrderPriceType('Q');
                        mOpenOrder.setOrderPriceOver(exceedPoint * mTickPrice);
                    } else if (specialId == 4) {
                        mOpenOrder.setOrderPriceType('M');
                        mOpenOrder.setOrderPriceOver(exceedPoint * mTickPrice);
                    } else if (specialId == 5) {
                        mOpenOrder.setOrderPriceType('m');
                        mOpenOrder.setOrderPriceOver(0);
                        mOpenOrder.setOrderType('1');
                    }
                    // Example: a stored commodity point of 3, a tick of 0.2 and an extra price of
                    // 0.1 give 3 × 0.2 + 0.1 = 0.7, which replaces the tick-based over amount.
                    if (isExceedPrice && specialId != 5) {
                        double commbidPriceDiff = EsSPHelper.getCommodityPoint(mContext, mContract) * mTickPrice;
                        double exceedPrice = commbidPriceDiff + mOrderPriceView.getExtraPrice();
                        mOpenOrder.setOrderPriceOver(exceedPrice);
                    }

                } else {
                    // Without a special price, the typed order price is sent with type 'A'.
                    mOpenOrder.setOrderPriceType('A');
                    double newordPrice = EsInsertOrderHelper.turnPriceStrToDouble(mContract, orderPrice);
                    mOpenOrder.setOrderPrice(newordPrice);
                }
                mOpenOrder.setStrategyType(mStrategyType);
                mOpenOrder.setStopPriceType(mStopPriceType);
                // In trailing mode the parsed value is the difference typed by the user, which
                // matches stop price type 'D'.
                mOpenOrder.setStopPrice(stopPrice);
                //期货赋值开平字段
                if (mContract.isForeignContract()){
                    mOpenOrder.setOffset('\0');
                }else {
                    mOpenOrder.setOffset('C');
                }
                //期货赋值状态
                mOpenOrder.setStatus(0);
                // The dialog stays open after this; the listener decides whether to dismiss it.
                listener.clickConfirm(mOpenOrder, mOrderPriceEt.getText().toString());
            } else {
                ToastHelper.show(mContext, R.string.es_stop_loss_open_dialog_order_error_price);
            }
        }

        /**
         * True when a special price is chosen or when the typed order price parses above zero;
         * false otherwise.
         */
        private boolean dealOrderConfirm() {
            if (mOrderPriceView.didSetSpecialPrice()){
                return true;
            }else if (EsInsertOrderHelper.turnPriceStrToDouble(mContract,
                    mOrderPriceEt.getText().toString()) > 0){
                return true;
            }
            return false;
        }


        /**
         * Points the trigger keyboard at the field with re-input on, shows the panel and hides the
         * order keyboard, so only one keyboard fills the panel.
         */
        private void showTriggerPriceKeyboard(TextView editText) {
            mTriggerPriceView.setEdit(editText);
            mTriggerPriceView.setReInput(true);
            mLinearKeyboard.setVisibility(View.VISIBLE);
            mTriggerPriceView.setVisibility(View.VISIBLE);
            mOrderPriceView.setVisibility(View.GONE);
        }
        /**
         * Market-price keys follow the contract's availability, and the exceed option is made
         * unclickable for this keyboard.
         */
        private void showOrderPriceKeyboard(TextView editText) {
            mOrderPriceView.enableMarketPrice(mContract.isMarketPriceAvailable());
            mOrderPriceView.setEdit(editText);
            mOrderPriceView.setReInput(true);
            mLinearKeyboard.setVisibility(View.VISIBLE);
            mOrderPriceView.setVisibility(View.VISIBLE);
            mTriggerPriceView.setVisibility(View.GONE);
            mOrderPriceView.setExceedClickable(false);
        }
        /**
         * Any value other than '4' selects '5'; the two check icons are swapped so only one is
         * marked.
         */
        private void dealValidType(char validType) {
            if (validType == '4') {
                mValidType = '4';
                mShortIc.setText(R.string.es_icon_keyboard_check);
                mLongIc.setText(R.string.es_icon_keyboard_uncheck);
            } else {
                mValidType = '5';
                mLongIc.setText(R.string.es_icon_keyboard_check);
                mShortIc.setText(R.string.es_icon_keyboard_uncheck);
            }
        }
        /**
         * Acts only in stop-loss mode (strategy 'O' or 'U'). Each call flips between the fixed
         * stop ('O', 'P', text from mStopPriceStr) and the trailing stop ('U', 'D', text from
         * mStopDiffStr); in take-profit mode it does nothing.
         */
        private void dealTriggerType() {
            if (mStrategyType == 'O' || mStrategyType == 'U') {
                mIsStopPrice = !mIsStopPrice;

                if (mIsStopPrice) {
                    mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss);
                    mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss));
                    mTriggerPiceEt.setText(mStopPriceStr);
                    // Lets the row re-measure after its title text changes.
                    mCrlTriggerPrice.requestLayout();
                    mStopPriceType = 'P';
                    mStrategyType = 'O';
                } else {
                    mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_dynamic_trace);
                    mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss_diff));
                    mTriggerPiceEt.setText(mStopDiffStr);
                    mCrlTriggerPrice.requestLayout();
                    mStopPriceType = 'D';
                    mStrategyType = 'U';
                }
            }
        }

        /**
         * Saves the current trigger text into the cache of the mode being left, moves to the next
         * label in listConditionType, then restores that mode's strategy, titles and cached text.
         */
        private void dealStopCondition() {
            // indexOf gives -1 when the field text matches no label.
            int index = listConditionType.indexOf(mTypeEt.getText().toString() );

            if (index == 1) {//止盈
                mStopPriceStr = mTriggerPiceEt.getText().toString();
            } else if (index == 2) {//止盈差差
                mStopDiffStr = mTriggerPiceEt.getText().toString();
            } else if (index == 0) {//止损
                if (mStopPriceType == 'P') {
                    mStopPriceStr = mTriggerPiceEt.getText().toString();
                } else {
                    mStopDiffStr = mTriggerPiceEt.getText().toString();
                }
            }

            // Wraps to 0 after the last entry and also turns -1 into 0: with two labels, 0 goes to
            // 1 and 1 goes back to 0.
            int nIndex = index== listConditionType.size()-1 ?0:index+1;
            mTypeEt.setText(listConditionType.get(nIndex));
            // Returning to stop-loss shows the fixed/trailing switch again and restores fixed or
            // trailing mode from mStopPriceType.
            if (nIndex == 0) {
                mStrategySwitch.setVisibility(View.VISIBLE);
                if (mStopPriceType == 'P') {
                    mStrategyType = 'O';
                    mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss);
                    mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss));
                    mTriggerPiceEt.setText(mStopPriceStr);
                    mCrlTriggerPrice.requestLayout();
                } else {
                    mStrategyType = 'U';
                    mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_dynamic_trace);
                    mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_loss_diff));
                    mTriggerPiceEt.setText(mStopDiffStr);
                    mCrlTriggerPrice.requestLayout();
                }
            } else if (nIndex == 1) {
                //止盈
                mStrategySwitch.setVisibility(View.GONE);
                // Take-profit always uses a fixed price (strategy 'S', stop type 'P') and hides
                // the fixed/trailing switch.
                mStrategyType = 'S';
                mStopPriceType = 'P';
                mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_stop_profit);
                mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_profit));
                mTriggerPiceEt.setText(mStopPriceStr);
                mCrlTriggerPrice.requestLayout();
            } else {
                //止盈差差
                mStrategySwitch.setVisibility(View.GONE);
                mStrategyType = 'T';
                mStopPriceType = 'P';
                mTriggerType.setText(R.string.es_stop_loss_open_dialog_strategy_type_stop_profit_diff);
                mCrlTriggerPrice.setTitle(mContext.getString(R.string.es_stop_loss_open_dialog_strategy_type_stop_profit_diff));
                mTriggerPiceEt.setText(mStopDiffStr);
                mCrlTriggerPrice.requestLayout();
            }
        }

    }
}
