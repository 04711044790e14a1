/*
 * Provides a numeric price keypad for trade order entry. It writes into an attached TextView and
 * keeps a parallel price string in mPrice. Every key press goes through onClick, which dispatches
 * to digit entry, backspace, decimal point, the latest, queue, counter and market buttons, the
 * exceed button or the tick plus/minus keys. It then reports the key to the
 * TradePriceKeyboardListener and refreshes the tick and fraction rows. The listener supplies the
 * contract and last price on demand, so fraction, market price and negative price decisions are
 * remade from the current contract on each press. Shared state (mDidSetSpecialPrice,
 * mSpecialPriceId, mExceedPriceId and the step counters) records whether the field holds a named
 * price or a number and how far it has been stepped, and a Handler repeats the step while a
 * plus/minus key is held.
 */
package com.zenbenia.ui.trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsFOKFAKHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsIconTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import skin.support.widget.SkinCompatTextView;

public class EsTradePriceKeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * Log tag passed to EsLog when a price string fails to parse in getPrice or getDPriceNum.
     */
    private final static String TAG = "EsTradePriceKeyboardVie";
    /**
     * Cap on characters kept for a typed numeric price; onTextChange and getPrice cut anything
     * longer, so "1234567890" becomes "123456789".
     */
    private static final int MAX_PRICE_STRING_LENGTH = 9;
    /**
     * Message code the handler loops on while a plus/minus key is held; arg1 carries the pressed
     * key's view id.
     */
    private static final int LONG_PRESS_KEY_PLUS_MINUS = 0;
    /**
     * Delay in milliseconds between repeated steps during a long press, so holding a key for one
     * second applies about ten steps.
     */
    private static final int LONG_PRESS_DELAY_TIME = 100;
    /**
     * Step used instead of the contract tick when the keyboard edits a quote default price range
     * (mIsPriceRange).
     */
    private static final String PRICE_MONITOR_STEP_TICK = "0.01";
    /**
     * Step used for decimal index parameters when neither range mode applies; it is added with
     * BigDecimal so 1.2 plus 0.1 lands on 1.3.
     */
    private static final String INDEX_PARAMTER_DECIMAL_STEP_TICK = "0.1";
    private SkinCompatTextView mButtonLatest;
    private SkinCompatTextView mButtonQueue;
    private SkinCompatTextView mButtonMarket;
    private SkinCompatTextView mButtonCounter;
    private SkinCompatTextView mButtonPoint;
    private SkinCompatTextView mButtonExceed;
    private SkinCompatTextView mTvDecimalPlus;
    private SkinCompatTextView mTvDecimalMinus;
    private EsIconTextView mCheckFAK;
    private EsIconTextView mCheckFOK;
    private EsIconTextView mCheckGTC;
    //编辑框
    private TextView mEdit;
    //当前价
    private String mPrice;
    /**
     * Running sum of ticks or whole units added by plus/minus since the last other key; every
     * non-step key resets it to 0, and setSpecialPriceText uses its sign.
     */
    private double mExtraPrice = 0.0d;
    /**
     * Net count of tick presses, +1 per plus and -1 per minus, reset by every other key and
     * exposed through getExtraExceedPoint.
     */
    private int mExtraExceedPoint = 0;
    //标记当前选中的价格是不是特殊价格(最新、排队、对手、市价)
    private boolean mDidSetSpecialPrice = true;
    /**
     * Whether the exceed key responds; digits and market price clear it, while latest, queue and
     * counter set it again through changeExceed.
     */
    private boolean mExceedAvailable = true;
    /**
     * Outer gate set by setExceedClickable; while false, changeExceed can still disable the exceed
     * key but never re-enables it.
     */
    private boolean mExceedClickable = true;
    /**
     * Decided in enableMarketPrice from the caller's flag and the contract; onClick ignores the
     * market key while it is false.
     */
    private boolean mMarketPriceAvailable = true;
    private boolean mContractSupportMarketPrice = false;
    /**
     * When false, onClick ignores the decimal point key and the key is drawn greyed out.
     */
    private boolean mDecimalPointAvailable = true;
    private boolean mGTCAvailable = true;
    /**
     * False exactly while market price (id 5) is selected; updateKeyboardUI keeps it in step, and
     * onClick drops plus/minus presses while it is false.
     */
    private boolean mPlusMinusAvailable = true;
    /**
     * Chooses the landscape layout in init; it is still false while the constructors run, so only
     * setViewLandscape can produce the landscape keys.
     */
    private boolean mIsLand;
    /**
     * Remembered so setViewLandscape can reapply removeShadow after it rebuilds the views.
     */
    private boolean mRemoveShadow;

    private TextView mTextFOK;
    private TextView mTextFAK;
    private TextView mTextGTC;
    private TradePriceKeyboardListener mListener;
    /**
     * Order validity code: '1' when FOK is checked, '2' for FAK, '5' for GTC, and '4' after the
     * checked option is toggled off again.
     */
    private char mValidType;
    /**
     * Current price mode: 1 typed number, 2 latest, 3 queue, 4 counter, 5 market, 6 exceed, with
     * the base of an exceed price kept in mExceedPriceId.
     */
    private int mSpecialPriceId;
    /**
     * Base special price (2, 3 or 4) that the exceed price is built on; setSpecialPriceText and
     * onClickExceedPrice read it for the short label.
     */
    private int mExceedPriceId = 0;
    /**
     * When set, the next digit or point starts a new value instead of appending, and a point is
     * accepted even if mPrice already has one.
     */
    private boolean mbReInput = false;
    /**
     * When true, onUpDownClick lets the price fall below zero for contracts that would otherwise
     * be clamped at zero.
     */
    private boolean mPriceWarn = false;
    /**
     * Read in onVisibilityChanged; when false, FAK and FOK are not offered whatever EsFOKFAKHelper
     * reports.
     */
    private boolean mShowFAKFOK = true;
    private TradePriceKeyboardDismissListener mDoneListener;

    // 是否行情默认价
    private boolean mIsPriceRange = false;

    /**
     * Index parameter mode: minus stops once the price is zero or below, negative results clamp to
     * 0, and non-decimal results are truncated to a whole number.
     */
    private boolean mIsIndexParme = false;
    /**
     * Decimal index parameter: steps are 0.1, only one digit may follow the point, and typed
     * values are redisplayed through Double.parseDouble.
     */
    private boolean mIsDecimalIndexParme = false;

    // 联动:最新价,排队价,对手价
    private boolean mPriceLinkage = false;
    private final Context mContext;
    // 分数合约整数部分加减的次数
    private int mIntegerCount = 0;
    //加减的时,要加的点数
    private int mDecimalCount = 0;
    // 分数的布局
    private LinearLayout mDenoLayout;
    private LinearLayout mTradeOptionsLayout;

    // 删除到0时是否清空输入框
    private boolean mDeleteZero = false;
    // 价格范围时，是否保留两位小数
    private boolean mKeepRangeTwoDecimals = false;

    public void setDeleteZero(boolean deleteZero) {
        mDeleteZero = deleteZero;
    }

    public void setKeepRangeTwoDecimals(boolean keepRangeTwoDecimals) {
        mKeepRangeTwoDecimals = keepRangeTwoDecimals;
    }

    public boolean didSetSpecialPrice() {
        return mDidSetSpecialPrice;
    }

    /**
     * Selects a special price by id by replaying the matching button click, so listener callbacks
     * and UI refreshes run as for a tap. Id 5 falls back to counter (4) when the contract has no
     * native market price and is either foreign or covered by the saved market price setting. Ids
     * 16, 17 and 18 pick exceed on latest, queue and counter. Any other id is only stored.
     */
    public void setSpecialPriceId(int specialPriceId) {
        mSpecialPriceId = specialPriceId;
        if (specialPriceId == 5) {
            if (mListener != null) {
                Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
                if (contract != null) {
                    boolean isForeignContract = contract.isForeignContract();
                    // A market request degrades to counter price here, and the return skips the
                    // market click below.
                    if (!contract.isMarketPriceAvailable() && (isForeignContract
                            || EsSPHelper.getMarketPriceSetting(mContext, contract))) {
                        mSpecialPriceId = 4;
                        onClick(mButtonCounter);
                        return;
                    }
                }
            }
            // Reached when there is no listener or contract, or when market price is allowed for
            // this contract.
            onClick(mButtonMarket);
        } else if (specialPriceId == 16) {
            // Both ids are set before onClickExceedPrice because that method returns early unless
            // mSpecialPriceId is 6.
            mExceedPriceId = 2;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 17) {
            mExceedPriceId = 3;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 18) {
            mExceedPriceId = 4;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (specialPriceId == 2) {
            onClick(mButtonLatest);
        } else if (specialPriceId == 3) {
            onClick(mButtonQueue);
        } else if (specialPriceId == 4) {
            onClick(mButtonCounter);
        }
    }

    public int getSpecialPriceId() {
        return mSpecialPriceId;
    }

    public int getExceedPriceId() {
        return mExceedPriceId;
    }

    /**
     * Maps a displayed label back to a price mode by comparing it with the buttons' current text
     * and the three exceed label strings; text that matches none changes nothing. The exceed cases
     * bypass onClick, so neither the listener nor updateKeyboardUI is called for them.
     */
    public void setSpecialPrice(String text) {
        if (text.equals(mButtonLatest.getText().toString())) {
            onClick(mButtonLatest);
        } else if (text.equals(mButtonQueue.getText().toString())) {
            onClick(mButtonQueue);
        } else if (text.equals(mButtonMarket.getText().toString())) {
            onClick(mButtonMarket);
        } else if (text.equals(mButtonCounter.getText().toString())) {
            onClick(mButtonCounter);
        } else if (text.equals(mContext.getString(R.string.es_price_keyboard_latest_exceed))) {
            mExceedPriceId = 2;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (text.equals(mContext.getString(R.string.es_price_keyboard_queue_exceed))) {
            mExceedPriceId = 3;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        } else if (text.equals(mContext.getString(R.string.es_price_keyboard_counter_exceed))) {
            mExceedPriceId = 4;
            mSpecialPriceId = 6;
            onClickExceedPrice();
        }
    }

    public void setDidSetSpecialPrice(boolean didSetSpecialPrice) {
        mDidSetSpecialPrice = didSetSpecialPrice;
    }

    /**
     * Constructors used from layouts leave mEdit unset and mValidType at its default char until
     * setEdit and setValidType are called.
     */
    public EsTradePriceKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public EsTradePriceKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Programmatic constructor that binds the target field and validity type before init runs, so
     * init can tick the matching option box.
     */
    public EsTradePriceKeyboardView(Context context, TextView edit, char validType) {
        super(context);
        mValidType = validType;
        mContext = context;
        mEdit = edit;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        View view;
        SkinCompatTextView[] views;
        if (mIsLand) {
            LayoutInflater.from(mContext).inflate(R.layout.es_view_popup_window_trade_price_input_land, this);
            views = new SkinCompatTextView[17];
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.es_view_popup_window_trade_price_input, this);
            views = new SkinCompatTextView[20];
        }

        // Indices 0 to 9 are the digit keys; onClick's fallback branch appends their label text.
        views[0] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key1);
        views[1] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key2);
        views[2] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key3);
        views[3] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key4);
        views[4] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key5);
        views[5] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key6);
        views[6] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key7);
        views[7] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key8);
        views[8] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key9);
        views[9] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_key0);
        views[10] = mButtonPoint = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyPoint);
        views[11] = mButtonLatest = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyLatest);
        views[12] = mButtonQueue = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyQueue);
        views[13] = mButtonMarket = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyMarket);
        views[14] = mButtonCounter = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyCounter);
        views[15] = mButtonExceed = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyExceed);
        // 长按加减点
        if (!mIsLand) {
            views[16] = mTvDecimalPlus = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyPlus);
            views[17] = mTvDecimalMinus = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyMinus);
            views[18] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyPlus_deno);
            views[19] = (SkinCompatTextView) findViewById(R.id.button_trade_keyboard_keyMinus_deno);
            // A long press starts the repeat loop in mHandle, and touch up or cancel removes all
            // pending messages, which ends the loop.
            for (int i = 16; i < 20; i++) {
                view = views[i];
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mHandle != null) {
                            Message message = mHandle.obtainMessage(LONG_PRESS_KEY_PLUS_MINUS);
                            message.arg1 = v.getId();
                            mHandle.sendMessage(message);
                        }
                        // Returning false leaves the long press unconsumed, so the normal click
                        // also fires on release and adds one more step.
                        return false;
                    }
                });

                view.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction() & MotionEvent.ACTION_MASK;
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            if (mHandle != null) {
                                mHandle.removeCallbacksAndMessages(null);
                            }
                        }
                        // Not consuming the touch keeps the view's own click and long-click
                        // detection working.
                        return false;
                    }
                });
            }

            mDenoLayout = (LinearLayout) findViewById(R.id.es_base_trade_keyboard_deno);
            mTradeOptionsLayout = (LinearLayout) findViewById(R.id.ll_trade_keyboard_tradeOptions);
            mCheckFOK = findViewById(R.id.check_trade_keyboard_FOK);
            mCheckFAK = findViewById(R.id.check_trade_keyboard_FAK);
            mCheckGTC = findViewById(R.id.check_trade_keyboard_gtc);
            // Ticks the box that matches the constructor's validity type; any other code leaves
            // all three boxes as the layout set them.
            if (mValidType == '1') {
                mCheckFOK.setText(mContext.getString(R.string.es_icon_keyboard_check));
            } else if (mValidType == '2') {
                mCheckFAK.setText(mContext.getString(R.string.es_icon_keyboard_check));
            } else if (mValidType == '5') {
                mCheckGTC.setText(mContext.getString(R.string.es_icon_keyboard_check));
            }

            mTextFOK = findViewById(R.id.textView_trade_keyboard_FOK);
            mTextFAK = findViewById(R.id.textView_trade_keyboard_FAK);
            mTextGTC = findViewById(R.id.textView_trade_keyboard_gtc);
            // The box and the label of each option both toggle it through OnCheck.
            mCheckFOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '1');
                }
            });
            mTextFOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '1');
                }
            });
            mCheckFAK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '2');
                }
            });
            mTextFAK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '2');
                }
            });
            mCheckGTC.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '5');
                }
            });
            mTextGTC.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCheck(mContext, '5');
                }
            });
        } else {
            // Landscape has one minus key, which onUpDownClick steps down by one tick without
            // touching the extra counters.
            views[16] = (SkinCompatTextView) findViewById(R.id.ImageView_trade_keyboard_keyMinus);
        }

        // Every collected key routes its clicks to onClick and centers its label.
        for (SkinCompatTextView v : views) {
            v.setOnClickListener(this);
            v.setGravity(Gravity.CENTER);
        }

        view = findViewById(R.id.ImageView_trade_keyboard_keyBack);
        view.setOnClickListener(this);
        // A long press sets the price to zero; the unconsumed long press lets the click run on
        // release as well, which then goes through onClickBack.
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongPressBack();
                return false;
            }
        });

        view = findViewById(R.id.ImageView_trade_keyboard_keyDone);
        // The done key only notifies the dismiss listener; the keyboard does not hide itself.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDoneListener != null) {
                    mDoneListener.onDoneClick();
                }
            }
        });
    }

    /**
     * 简单的软键盘，无特殊价格，无市价等
     * @param edit 输入框
     */
    public static EsTradePriceKeyboardView EsTradePriceKeyboardViewSimple(Context context, TextView edit) {
        // Starts with FAK ('2') ticked internally before setSimpleVer hides the option boxes.
        EsTradePriceKeyboardView ret = new EsTradePriceKeyboardView(context, edit, '2');
        ret.setSimpleVer();
        return ret;
    }

    /**
     * Strips the special price keys and the validity options, then forces typed-number mode (id 1)
     * so digits and plus/minus act on a plain number.
     */
    public void setSimpleVer() {
        // 隐藏特殊价格相关和分数条件相关，只有普通的价格键盘
        findViewById(R.id.ll_trade_keyboard_specialPrices).setVisibility(GONE);
        mButtonMarket.setVisibility(GONE);
        mCheckFAK.setVisibility(INVISIBLE);
        mCheckFOK.setVisibility(INVISIBLE);
        mCheckGTC.setVisibility(INVISIBLE);
        mTextFAK.setVisibility(INVISIBLE);
        mTextFOK.setVisibility(INVISIBLE);
        mTextGTC.setVisibility(INVISIBLE);
        mDidSetSpecialPrice = false;
        mSpecialPriceId = 1;
        updateKeyboardUI();
    }

    /**
     * Attaches the target field, seeds mPrice from its text, and watches later edits so any text
     * not starting with a digit or '-' marks the field as a special price. Each call adds one more
     * watcher to the given field.
     */
    public void setEdit(TextView mEdit) {
        this.mEdit = mEdit;
        initPrice();
        if (mEdit != null) {
            mEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mDidSetSpecialPrice = !hasNum(s.toString());
                }
            });
        }
    }

    /**
     * Behaves like a tap on the option, so passing the code that is already checked unchecks it
     * and stores '4'.
     */
    public void setValidType(char validType) {
        OnCheck(mContext, validType);
    }

    /**
     * Toggles one validity option by reading its box's icon text. An unchecked box becomes
     * checked, clears the other two and stores its code; a checked box is unchecked and the code
     * becomes '4'. The listener is told the resulting code every time, including for codes other
     * than '1', '2' and '5', which change nothing.
     */
    private void OnCheck(Context context, char vaildType) {
        if (vaildType == '1') {
            if (mCheckFOK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_uncheck))) {
                mCheckFOK.setText(context.getString(R.string.es_icon_keyboard_check));
                if (mCheckFAK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckFAK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                if (mCheckGTC.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckGTC.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                mValidType = '1';
            } else {
                mCheckFOK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                mValidType = '4';
            }
        } else if (vaildType == '2') {
            if (mCheckFAK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_uncheck))) {
                mCheckFAK.setText(context.getString(R.string.es_icon_keyboard_check));
                if (mCheckFOK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckFOK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                if (mCheckGTC.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckGTC.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                mValidType = '2';
            } else {
                mCheckFAK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                mValidType = '4';
            }
        } else if (vaildType == '5') {
            if (mCheckGTC.getText().toString().equals(context.getString(R.string.es_icon_keyboard_uncheck))) {
                mCheckGTC.setText(context.getString(R.string.es_icon_keyboard_check));
                if (mCheckFOK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckFOK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                if (mCheckFAK.getText().toString().equals(context.getString(R.string.es_icon_keyboard_check))) {
                    mCheckFAK.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                }
                mValidType = '5';
            } else {
                mCheckGTC.setText(context.getString(R.string.es_icon_keyboard_uncheck));
                mValidType = '4';
            }
        }
        if (mListener != null) {
            mListener.onChangeValidType(EsTradePriceKeyboardView.this, mValidType);
        }
    }

    public void setListener(TradePriceKeyboardListener listener) {
        mListener = listener;
    }

    /**
     * 要不要显示fok fak
     * @param showFAKFOK 是否显示
     */
    public void setShowFAKFOK(boolean showFAKFOK) {
        mShowFAKFOK = showFAKFOK;
    }

    public void setDoneListener(TradePriceKeyboardDismissListener listener) {
        mDoneListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The default of true covers the special price and exceed keys; the numeric branches set
        // it false.
        boolean didSetSpecialPrice = true;
        if (v.getId() == R.id.button_trade_keyboard_keyPlus || v.getId() == R.id.button_trade_keyboard_keyMinus ||
                v.getId() == R.id.button_trade_keyboard_keyPlus_deno || v.getId() == R.id.button_trade_keyboard_keyMinus_deno ||
                v.getId() == R.id.ImageView_trade_keyboard_keyMinus) {
            if (!mPlusMinusAvailable) {
                return;
            }
            onUpDownClick(v.getId());
            // With linkage a stepped special price stays special, so the flag follows
            // mDidSetSpecialPrice; without it stepping turns the field into a typed number (id 1).
            if (mPriceLinkage) {
                didSetSpecialPrice = mDidSetSpecialPrice;
            } else {
                mSpecialPriceId = 1;
                didSetSpecialPrice = false;
            }
        } else if (v.getId() == R.id.ImageView_trade_keyboard_keyBack) {
            onClickBack();
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            didSetSpecialPrice = false;
        } else if (v.getId() == R.id.button_trade_keyboard_keyPoint) {
            if (!mDecimalPointAvailable) {
                return;
            }
            onClickPoint();
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            didSetSpecialPrice = false;
        } else if (v.getId() == R.id.button_trade_keyboard_keyLatest) {
            mSpecialPriceId = 2;
            onClickSpecialPrice((TextView) v);
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
        } else if (v.getId() == R.id.button_trade_keyboard_keyQueue) {
            mSpecialPriceId = 3;
            onClickSpecialPrice((TextView) v);
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
        } else if (v.getId() == R.id.button_trade_keyboard_keyMarket) {
            if (!mMarketPriceAvailable) {
                return;
            }
            mSpecialPriceId = 5;
            onClickSpecialPrice((TextView) v);
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;

            if (mListener != null) {
                Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
                if (contract != null && !contract.isForeignContract()) {
                    if (!contract.isMarketPriceAvailable()) {
                        ToastHelper.show(mContext, R.string.es_market_price_limit_up_and_down);
                    }
                }
            }
        } else if (v.getId() == R.id.button_trade_keyboard_keyCounter) {
            mSpecialPriceId = 4;
            onClickSpecialPrice((TextView) v);
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
        } else if (v.getId() == R.id.button_trade_keyboard_keyExceed) {
            // Exceed needs a special price already selected, and its base becomes the current id,
            // so latest (2) turns into exceed on latest.
            if (!mExceedAvailable || !mDidSetSpecialPrice) {
                return;
            }
            // Market price has no exceed form, so the key is ignored while id 5 is selected.
            if (mSpecialPriceId == 5) {
                return;
            }
            mExceedPriceId = mSpecialPriceId;
            mSpecialPriceId = 6;

            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            onClickExceedPrice();
        } else {
            // Remaining keys are digits; their label text is appended to the current entry.
            String text = ((TextView) v).getText().toString();
            mSpecialPriceId = 1;
            onTextChange(text);
            mIntegerCount = 0;
            mDecimalCount = 0;
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            didSetSpecialPrice = false;
        }
        if (mListener != null) {
            mListener.customOnPriceKeyDown(EsTradePriceKeyboardView.this, v.getId(), didSetSpecialPrice);
        }
        updateKeyboardUI();
    }

    private void updateKeyboardUI() {
        if (isFraction() && mSpecialPriceId == 1) {
            mDenoLayout.setVisibility(VISIBLE);
        } else {
            mDenoLayout.setVisibility(GONE);
        }

        mPlusMinusAvailable = !(mSpecialPriceId == 5);
        if (mTvDecimalMinus != null && mTvDecimalPlus != null) {
            if (!mPlusMinusAvailable) {
                mTvDecimalPlus.setBackgroundResource(R.color.es_keyboardForbidBgColorPrices);
                mTvDecimalMinus.setBackgroundResource(R.color.es_keyboardForbidBgColorPrices);
            } else {
                mTvDecimalPlus.setBackgroundResource(R.drawable.es_keyboard_price_bg);
                mTvDecimalMinus.setBackgroundResource(R.drawable.es_keyboard_price_bg);
            }
        }
    }

    private void onClickBack() {
        // A special price is removed with one press: the flag clears and, unless mDeleteZero is
        // on, the field is set to 0. Otherwise the last character is dropped, an emptied field
        // becomes 0, and fraction text is converted back to a decimal for mPrice.
        if (mDidSetSpecialPrice) {
            mDidSetSpecialPrice = false;
            if (!mDeleteZero) {
                //删去自身特殊价格
                onLongPressBack();
            }
            return;
        }

        if (mPrice == null || mPrice.isEmpty()) {
            return;
        }

        if (mEdit == null) {
            return;
        }

        // At 0 there is nothing left to delete; with mDeleteZero the field is emptied instead.
        if (mPrice.equals("0")) {
            if (mDeleteZero) {
                mEdit.setText("");
            }

            return;
        }

        String text = mEdit.getText().toString();
        text = text.substring(0, text.length() - 1);

        // 删空时置为0
        if (text.isEmpty()) {
            text = "0";
        }

        // "85+5" trimmed to "85+" has a fraction part of 0, so mPrice becomes "85"; "85+12"
        // trimmed to "85+1" is converted with the contract's denominator.
        if (isFraction()) {
            if (getNumOfFraction(text) == 0) {// 删除后，直接变成整数了
                mPrice = String.valueOf(getIntegerOfFraction(text));
            } else {
                mPrice = EsDataApi.getDoubleStrFromFractionStr(text, mListener.onGetContract(this).getCommodity().getPriceDeno());
            }
        } else {
            mPrice = text;
        }
        mEdit.setText(text);
    }


    /**
     * A contract counts as fractional when its commodity's price denominator is above 1; with no
     * listener or contract the answer is false.
     */
    private boolean isFraction() {
        boolean ret = false;
        if (mListener != null) {
            Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
            if (contract != null && contract.getCommodity().getPriceDeno() > 1) {
                ret = true;
            }
        }
        return ret;
    }

    // 长按退格键时删除当前特殊位置价格
    private void onLongPressBack() {
        mPrice = "0";
        setPriceText();
    }

    /**
     * True when the text has a '+' followed by nothing or by "0": "85+" and "85+0" give true,
     * while "85+3" and "85" give false.
     */
    private boolean isContainPlus(String string) {
        if (string.contains("+")) {
            String[] strings = string.split("\\+");
            return (strings.length == 1 || strings[1].equals("0"));
        }
        return false;
    }

    // * 按数字键 直接输入数字
    private void onTextChange(String integer) {
        // Builds the new text by appending the key to the current field text, unless a special
        // price or re-input is pending, in which case the key starts a fresh value. A fraction
        // field ending in "+" or "+0" keeps only "int+", so "85+0" followed by 3 gives "85+3". A
        // field of "0" is replaced, so "0" followed by 7 gives "7".
        if (mEdit == null) {
            return;
        }

        // Typing a digit disables exceed, since exceed needs a special price as its base.
        changeExceed(false);

        String text = mEdit.getText().toString();

        //带小数点的解释
        if (!canExpandDecimal(text)) {
            return;
        }

        if (!mDidSetSpecialPrice && !mbReInput) {
            if (!text.equals("0")) {
                String price = text;
                if (isContainPlus(text)) {
                    String[] values = text.split("\\+");
                    price = values[0] + "+";
                }
                integer = price + integer;
            }
        } else {
            mDidSetSpecialPrice = false;
            mbReInput = false;
        }
        // A point pressed on a fresh value becomes "0.".
        if (integer.equals(".")) {
            integer = "0.";
        }

        // 非特殊价格最多保留9位
        if (!didSetSpecialPrice()) {
            if (integer.length() > MAX_PRICE_STRING_LENGTH) {
                integer = integer.substring(0, MAX_PRICE_STRING_LENGTH);
            }
        }

        // For fraction contracts mPrice holds the decimal value while the field keeps the
        // "int+num" text the user typed.
        if (isFraction()) {
            if (getNumOfFraction(integer) == 0) {
                mPrice = String.valueOf(getIntegerOfFraction(integer));
            } else {
                mPrice = EsDataApi.getDoubleStrFromFractionStr(integer, mListener.onGetContract(this).getCommodity().getPriceDeno());
            }
        } else {
            mPrice = integer;
        }

        // In decimal index mode "1.50" is shown as "1.5", but a trailing point stays so entry can
        // continue.
        if (mIsDecimalIndexParme && integer.contains(".") && !integer.endsWith(".")) {
            // 当做double再显示一次，，
            mEdit.setText(String.valueOf(Double.parseDouble(integer)));
        } else {
            mEdit.setText(integer);
        }
    }

    /**
     * Greys out a key with the not-available text style and forbidden background, or restores the
     * normal look; a null view is ignored.
     */
    private void setTextViewBackground(TextView textView, boolean available) {
        if (textView == null) {
            return;
        }
        if (!available) {
            textView.setTextAppearance(mContext, R.style.es_trade_price_keyboard_view_color_not_available);
            textView.setBackgroundResource(R.color.es_keyboardForbidBgColorPrices);
        } else {
            textView.setTextAppearance(mContext, R.style.es_trade_price_keyboard_view_color_available);
            textView.setBackgroundResource(R.drawable.es_keyboard_price_bg);
        }
    }

    /**
     * A point is added only if mPrice has none, or when re-input is pending and the point starts a
     * new "0." value.
     */
    private void onClickPoint() {
        if (!mPrice.contains(".") || mbReInput) {
            onTextChange(".");
        }
    }

    /**
     * Stores the button's label as mPrice and shows it; exceed becomes available for every special
     * price except market.
     */
    private void onClickSpecialPrice(TextView textView) {
        changeExceed(textView.getId() != mButtonMarket.getId());
        mDidSetSpecialPrice = true;
        mPrice = textView.getText().toString();
        setPriceText();
    }

    /**
     * Enables or disables the exceed key and redraws it; enabling is skipped while
     * setExceedClickable(false) is in force.
     */
    private void changeExceed(boolean newState) {
        if (!mExceedClickable && newState) {
            return;
        }
        mExceedAvailable = newState;
        setTextViewBackground(mButtonExceed, newState);
    }

    /**
     * Setting false keeps exceed disabled until this is called with true, and setting true
     * re-enables it at once.
     */
    public void setExceedClickable(boolean newState) {
        mExceedClickable = newState;
        changeExceed(newState);
    }

    /**
     * Builds the exceed label from the base price's short name, the exceed suffix and the
     * commodity point count from EsSPHelper, which is 1 without a listener or contract. With base
     * latest and 3 points the field shows latest-short, exceed-short and "3". mDecimalCount starts
     * at that count so later plus/minus move from it.
     */
    private void onClickExceedPrice() {
        if (mSpecialPriceId != 6) {
            return;
        }
        mDecimalCount = 1;
        if (mListener != null) {
            Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
            mDecimalCount = Integer.parseInt(String.valueOf(contract == null ? 1L : EsSPHelper.getCommodityPoint(mContext, contract)));
        }
        if (mExceedPriceId == 2) {
            mPrice = mContext.getString(R.string.es_trade_tab_lastPrice_simply);
        } else if (mExceedPriceId == 3) {
            mPrice = mContext.getString(R.string.es_trade_tab_queuePrice_simply);
        } else if (mExceedPriceId == 4) {
            mPrice = mContext.getString(R.string.es_trade_tab_matchPrice_simply);
        }
        mPrice += (mContext.getString(R.string.es_price_keyboard_exceed_short) + mDecimalCount);
        changeExceed(false);
        if (mEdit != null) {
            mEdit.setText(mPrice);
        }
    }

    /**
     * Applies one step from a plus or minus key. It starts from the typed number, or for a special
     * price from the last price, or from 0 under linkage where only the offset in mExtraPrice
     * matters. Normal contracts step by the commodity tick (1 without a contract) and fraction-row
     * keys by a whole unit, while range and decimal index modes step by 0.01 or 0.1. Negatives are
     * clamped, then the value is formatted and shown or rendered as a special price offset.
     */
    private void onUpDownClick(int viewID) {
        mbReInput = false;
        if (mListener == null) {
            return;
        }

        if (mPrice == null) {
            return;
        }

        // Under linkage with exceed selected, minus is refused once the point count is 1 or less,
        // so exceed stays at least one point.
        if (mPriceLinkage && (mSpecialPriceId == 6)) {// 不再向下减
            if (mDecimalCount <= 1) {//只剩一个点以内的,最新价向下不行
                if (viewID == R.id.button_trade_keyboard_keyMinus) {
                    return;
                }
            }
        }

        //不想到负价格的下面也就直接返回了
        if (mIsIndexParme && hasNum(mPrice) && Double.parseDouble(mPrice) <= 0 && viewID == R.id.button_trade_keyboard_keyMinus) {
            return;
        }

        //删0下面不能
        if (hasNum(mPrice) && mDeleteZero && Double.parseDouble(mPrice) <= 0 && viewID == R.id.button_trade_keyboard_keyMinus) {
            if (!mEdit.getText().toString().isEmpty()) {
                mEdit.setText("");
            }
            return;
        }

        Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
        double price;
        double tick = contract != null ? contract.getCommodity().getPriceTick() : 1;
        // Without linkage a special price turns into a typed number based on the last price, so
        // last 100.0 with tick 0.5 and plus gives 100.5.
        if (mDidSetSpecialPrice) {
            price = mPriceLinkage ? 0 : mListener.onGetLastPrice(this);
            // 按价格联动，不清特殊价格，但是要按最新价来，又不清特殊价格，所以价格为0
            mExtraPrice = mPriceLinkage ? mExtraPrice : 0;
            mExtraExceedPoint = mPriceLinkage ? mExtraExceedPoint : 0;
            if (!mPriceLinkage) {
                mDidSetSpecialPrice = false;
            }
        } else {
            mExtraPrice = 0;
            mExtraExceedPoint = 0;
            // Text that will not parse, such as a fraction or a label, falls back to the last
            // price.
            try {
                price = Double.parseDouble(mPrice);
            } catch (NumberFormatException e) {
                price = mListener.onGetLastPrice(this);
            }
        }
        if (!mIsPriceRange && !mIsDecimalIndexParme) {// 分数合约加减都加1，当然还有指数合约
            // Tick keys move mExtraPrice, mExtraExceedPoint and mDecimalCount together, while
            // fraction-row keys move mExtraPrice and mIntegerCount only.
            if (viewID == R.id.button_trade_keyboard_keyPlus_deno) {
                price += 1.0f;
                mExtraPrice += 1.0f;
                mIntegerCount += 1;//分数型加的是整数部分
            } else if (viewID == R.id.button_trade_keyboard_keyMinus_deno) {
                price -= 1.0f;
                mExtraPrice -= 1.0f;
                mIntegerCount -= 1;//分数型减的是整数部分
            } else if (viewID == R.id.button_trade_keyboard_keyPlus) {
                price += tick;
                mExtraPrice += tick;
                mExtraExceedPoint++;
                mDecimalCount++;//加到哪一口了
            } else if (viewID == R.id.button_trade_keyboard_keyMinus) {
                price -= tick;
                mExtraPrice -= tick;
                mExtraExceedPoint--;
                mDecimalCount--;//减到哪一口了
            } else if (viewID == R.id.ImageView_trade_keyboard_keyMinus) {
                price -= tick;
            }
        } else {
            // Building from the string form keeps binary noise out of the sum, so 1.2 minus 0.1
            // gives 1.1; fraction-row keys and the landscape minus key leave the price unchanged
            // in this branch.
            BigDecimal priceDcm = new BigDecimal(String.valueOf(price));
            // 行情默认价加减按0.01，指数参数按0.1
            BigDecimal step = new BigDecimal(INDEX_PARAMTER_DECIMAL_STEP_TICK);
            if (mIsPriceRange) {
                step = new BigDecimal(PRICE_MONITOR_STEP_TICK);
            }
            if (viewID == R.id.button_trade_keyboard_keyPlus) {
                price = priceDcm.add(step).doubleValue();
            } else if (viewID == R.id.button_trade_keyboard_keyMinus) {
                price = priceDcm.subtract(step).doubleValue();
            }
        }

        // Domestic contracts, or any contract under a stock account, clamp negatives to zero
        // unless the contract allows negative prices or price warning is on; index parameters
        // always clamp.
        if (contract != null && !contract.isArbitrageContract()) {
            if (!contract.isForeignContract() || EsLoginAccountData.getInstance().isStockAccount()) {
                if (!contract.isPriceBelowZero() && price < 0f && !mPriceWarn) {
                    price = 0;
                }

                if (price < 0 && mIsIndexParme) {// 指数价格不可为负
                    price = 0;
                }
            }
        }
        // A typed-number result is formatted by EsDataApi.formatPrice for normal contracts, while
        // fraction and range modes keep the raw double string, e.g. 100.25 stays "100.25".
        // Non-decimal index parameters drop the fraction, so 12.0 becomes "12".
        if (!didSetSpecialPrice()) {
            if (contract != null && !isFraction() && !mIsPriceRange) {
                mPrice = EsDataApi.formatPrice(contract.getCommodity(), price, true);
            } else {
                mPrice = String.valueOf(price);
                if (mIsIndexParme && !mIsDecimalIndexParme) {// 指数参数，加减点之后取整
                    mPrice = String.valueOf((int) price);
                }
            }
            setPriceText();
        } else {
            // Under linkage the special price is kept and shown with its offset.
            setSpecialPriceText(mExtraPrice);
        }
    }

    /**
     * Renders a special price with its offset. Latest, queue or counter with zero offset show the
     * full label; otherwise the short name, sign, point count and tick unit are shown, so latest
     * stepped up twice shows the short name, "+", "2" and the unit. Exceed always shows the short
     * name, the exceed suffix and the point count. The sign comes from extraPrice but the count
     * comes from mDecimalCount.
     */
    private void setSpecialPriceText(double extraPrice) {
        if (mEdit == null) {
            return;
        }
        String symbol;
        if (extraPrice > 0) {
            symbol = "+";
        } else if (extraPrice == 0) {
            symbol = "";
        } else {
            symbol = "-";
            extraPrice *= -1;
        }
        String text;
        if (mSpecialPriceId != 6) {
            if (extraPrice == 0) {
                text = getSpecialPriceStr(mSpecialPriceId);
                mPrice = text;
            } else {
                text = String.format("%s%s%s%s", getPriceSimplyStr(mSpecialPriceId),
                        symbol, Math.abs(mDecimalCount), mContext.getString(R.string.es_strategy_condition_list_tick));
                mPrice = getPriceSimplyStr(mSpecialPriceId);
            }
        } else {//一加减就变为+1
            text = String.format("%s%s%s", getPriceSimplyStr(mExceedPriceId),
                    mContext.getString(R.string.es_price_keyboard_exceed_short), Math.abs(mDecimalCount));
            mPrice = getPriceSimplyStr(mExceedPriceId);
        }

        mEdit.setText(text);
    }

    /**
     * Short name for ids 2, 3 and 4; any other id gives an empty string.
     */
    private String getPriceSimplyStr(int specialPriceID) {
        String priceStr = "";
        if (specialPriceID == 2) {
            priceStr = mContext.getString(R.string.es_trade_tab_lastPrice_simply);
        } else if (specialPriceID == 3) {
            priceStr = mContext.getString(R.string.es_trade_tab_queuePrice_simply);
        } else if (specialPriceID == 4) {
            priceStr = mContext.getString(R.string.es_trade_tab_matchPrice_simply);
        }
        return priceStr;
    }

    // 设置价格到输入框
    private void setPriceText() {
        // Text from '/' onward is dropped before display, and in range mode with the two-decimal
        // option 12.5 is shown as "12.50".
        if (mEdit != null) {
            String text = getPrice();
            if (text.contains("/")) {
                text = text.split("/")[0];
            }

            if (mIsPriceRange && mKeepRangeTwoDecimals) {// 加减行情默认价时，补0
                text = new DecimalFormat("#0.00").format(Double.parseDouble(text));
            }

            mEdit.setText(text);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void enableMarketPrice(boolean available) {
        mContractSupportMarketPrice = available;
        if (mListener != null) {
            Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
            if (contract != null && !contract.isForeignContract()) {
                if (!contract.isMarketPriceAvailable()) {
                    available = available || !EsSPHelper.getMarketPriceSetting(mContext, contract);
                }
            }
        }
        mMarketPriceAvailable = available;
        setTextViewBackground(mButtonMarket, available);
    }

    /**
     * Turns the decimal point key on or off and redraws it to match.
     */
    public void enableDecimalPoint(boolean enable) {
        mDecimalPointAvailable = enable;
        setTextViewBackground(mButtonPoint, enable);
    }

    /**
     * Only read in onVisibilityChanged, where GTC is shown for foreign contracts while this is
     * true.
     */
    public void enableGTC(boolean enable) {
        mGTCAvailable = enable;
    }

    public void enablePriceWarn(boolean enable) {
        mPriceWarn = enable;
    }

    /**
     * A pending re-input makes the next digit or point replace the field; onTextChange and
     * onUpDownClick clear it.
     */
    public void setReInput(boolean reInput) {
        mbReInput = reInput;
    }

    // 按价格联动,最新价带的那个标识
    public void setPriceLinkage(boolean mPriceLinkage) {
        this.mPriceLinkage = mPriceLinkage;
    }

    /**
     * Range mode steps by 0.01, skips fraction formatting in getPrice, and with
     * setKeepRangeTwoDecimals pads the display to two decimals.
     */
    public void setReturnRange(boolean isRange) {// 行情页默认价返回范围
        mIsPriceRange = isRange;
    }

    /**
     * isDecimal only matters together with isParam; see the two fields for the rules each flag
     * adds.
     */
    public void setIsParam(boolean isParam, boolean isDecimal) {// 指数参数
        mIsIndexParme = isParam;
        mIsDecimalIndexParme = isDecimal;
    }

    /**
     * Turns the shadow strip into a 1 px separator line; the cast assumes the strip sits inside a
     * RelativeLayout.
     */
    public void removeShadow() {
        View separator = findViewById(R.id.trade_price_keyboard_shadow);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) separator.getLayoutParams();
        layoutParams.height = 1;
        separator.setLayoutParams(layoutParams);
        separator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.es_keyboardSeparator));
        mRemoveShadow = true;
    }

    /**
     * Rebuilds the keys with the chosen layout; the key fields are rebound to new views, while
     * listener, price and mode fields keep their values.
     */
    public void setViewLandscape(boolean isLand) {
        mIsLand = isLand;
        // 清除旧视图，避免重复添加
        removeAllViews();
        init();
        if (mRemoveShadow) {
            removeShadow();
        }
    }

    /**
     * In decimal index mode refuses further keys once the text splits into two parts around a
     * point: "1." still accepts one digit, "1.5" accepts no more.
     */
    private boolean canExpandDecimal(String number) {
        if (mIsDecimalIndexParme) {
            return !(number.split("\\.").length == 2);
        }
        return true;
    }

    // 分数合约的分母
    private int getDenOfFraction(String price) {
        int ret = 1;
        if (mListener != null) {
            Contract contract = mListener.onGetContract(this);
            if (contract != null) {
                ret = contract.getCommodity().getPriceDeno();
            }
        }
        return ret;
    }

    // 分数合约的价格，类似"10+2"时，取2，没有，返回0
    private int getNumOfFraction(String price) {
        // Only the part before any '/' is examined, so "10+2/8" yields 2; a non-numeric numerator
        // or a non-fraction contract yields 0.
        int num = 0;
        if (isFraction()) {
            if (price.contains("/")) {
                price = price.split("/")[0];
            }
            if (price.contains("+")) {
                String[] strings = price.split("\\+");
                if (strings.length == 2) {
                    String numString = strings[1];
                    try {
                        num = Integer.parseInt(numString);
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                }
            }

        }
        return num;
    }

    // 获取分数合约价格"+"前的整数部分，如"8+2" 返回8，非分数合约返回0
    private int getIntegerOfFraction(String price) {
        // Text whose integer part is not numeric, such as a label, gives 0.
        int integer = 0;
        if (isFraction()) {
            String[] strings = price.contains("+") ? price.split("\\+") : new String[]{price};
            String intString = strings[0];
            try {
                integer = Integer.parseInt(intString);
            } catch (NumberFormatException e) {
                integer = 0;
            }
        }
        return integer;
    }

    // 分数价格转小数，如 "85+5" 转为 85 + 5/分母
    private String switchDeno(String price) {
        int deno = getDenOfFraction(price);
        int num = getNumOfFraction(price);
        int intPart = getIntegerOfFraction(price);
        double result = (double) intPart + ((double) num / (double) deno);
        return String.valueOf(result);
    }

    /**
     * Reseeds mPrice from the field: text not starting with a digit or '-' counts as a special
     * price and keeps the current id, otherwise the id returns to 1. Fraction text is converted to
     * decimal, so "85+4" with denominator 8 becomes "85.5". Without a field the price is "0". It
     * runs from setEdit and each time the view becomes visible.
     */
    public void initPrice() {
        if (mEdit != null) {
            String text = mEdit.getText().toString();
            mDidSetSpecialPrice = !hasNum(text);
            mSpecialPriceId = mDidSetSpecialPrice ? mSpecialPriceId : 1;
            if (isFraction()) {
                mPrice = switchDeno(text);
            } else {
                mPrice = text;
            }
        } else {
            mPrice = "0";
        }
    }

    /**
     * Only the first character is checked, so "-3" and "12abc" count as numeric while ".5", an
     * empty string and null do not.
     */
    private boolean hasNum(String price) {
        if (price == null) {
            return false;
        }
        if (price.isEmpty()) {
            return false;
        }

        char ch = price.charAt(0);
        return Character.isDigit(ch) || ch == '-';
    }

    /**
     * Returns mPrice unchanged for a special price. Otherwise it is cut to nine characters and,
     * for fraction contracts outside range mode, reformatted by EsDataApi.formatPrice from its
     * decimal value. A parse failure is logged and the cut text is returned.
     */
    public String getPrice() {
        String ret = mPrice;
        if (!didSetSpecialPrice()) {
            if (ret.length() > MAX_PRICE_STRING_LENGTH) {
                ret = ret.substring(0, MAX_PRICE_STRING_LENGTH);
            }
            if (isFraction() && !mIsPriceRange) {
                Contract contract = mListener.onGetContract(this);
                try {
                    ret = EsDataApi.formatPrice(contract.getCommodity(), Double.parseDouble(ret), true);
                } catch (NumberFormatException e) {
                    EsLog.e(TAG, "getPrice", e);
                }
            }
        }
        return ret;
    }

    public double getExtraPrice() {
        return mExtraPrice;
    }

    public int getExtraExceedPoint() {
        return mExtraExceedPoint;
    }

    /**
     * Parses mPrice; a null price falls back to the listener's last price, and a non-numeric one
     * such as a label is logged and yields 0.
     */
    public double getDPriceNum() {
        try {
            return Double.parseDouble(mPrice);
        } catch (NullPointerException e) {
            if (mListener != null) {
                return mListener.onGetLastPrice(this);
            }
        } catch (NumberFormatException e) {
            EsLog.e(TAG, "getPrice", e);
        }
        return 0f;
    }


    /**
     * Re-syncs on every visibility change: reseeds the price when shown, sets the fraction row,
     * and decides which validity options appear. FAK/FOK come from EsFOKFAKHelper only for
     * non-foreign, non-stock contracts when mShowFAKFOK is set. GTC shows only for foreign
     * contracts with GTC enabled, and then unavailable FAK/FOK collapse with GONE instead of
     * leaving gaps.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == VISIBLE) {
            initPrice();
        }
        if (mDenoLayout != null) {
            if (isFraction() && mSpecialPriceId == 1) {
                mDenoLayout.setVisibility(VISIBLE);
            } else {
                mDenoLayout.setVisibility(GONE);
            }
        }
        if (mListener != null) {
            Contract contract = mListener.onGetContract(EsTradePriceKeyboardView.this);
            if (contract != null) {
                boolean isSHSZ = contract.isForeignContract();
                boolean isShowFOK = false;
                boolean isShowFAK = false;
                String strContractNo;
                String strPriceType;
                String strLongOrderType;
                EsFOKFAKHelper esFokFakHelper = EsFOKFAKHelper.getInstance();
                if (mShowFAKFOK && !contract.isForeignContract() && !contract.isStock()) {
                    // The helper is keyed on the contract number's first '|' segment, market or
                    // limit, and the order kind: "F", "FF" for arbitrage (looked up through its
                    // trade contract) or "O" when the second segment is "O".
                    strPriceType = mSpecialPriceId == 5 ? "market" : "limit";
                    strLongOrderType = "F";
                    Contract realContract = contract;
                    if (contract.isArbitrageContract()) {
                        strLongOrderType = "F" + "F";
                        realContract = EsDataApi.getTradeContract(contract.getContractNo());
                    } else if ("O".equals(
                            contract.getContractNo().split("\\|")[1]
                    )) {
                        strLongOrderType = "O";
                    }
                    if (realContract != null) {
                        strContractNo = realContract.getContractNo().split("\\|")[0];
                        isShowFAK = esFokFakHelper.isShowFAK(strContractNo, strPriceType, strLongOrderType);
                        isShowFOK = esFokFakHelper.isShowFOK(strContractNo, strPriceType, strLongOrderType);
                    }
                }
                if (isShowFAK) {
                    mCheckFAK.setVisibility(View.VISIBLE);
                    mTextFAK.setVisibility(View.VISIBLE);
                } else {
                    mCheckFAK.setVisibility(View.INVISIBLE);
                    mTextFAK.setVisibility(View.INVISIBLE);
                }
                if (isShowFOK) {
                    mCheckFOK.setVisibility(View.VISIBLE);
                    mTextFOK.setVisibility(View.VISIBLE);
                } else {
                    mCheckFOK.setVisibility(View.INVISIBLE);
                    mTextFOK.setVisibility(View.INVISIBLE);
                }
                if (isSHSZ && mGTCAvailable) {
                    mCheckGTC.setVisibility(View.VISIBLE);
                    mTextGTC.setVisibility(View.VISIBLE);
                    if (!isShowFAK && !isShowFOK) {
                        mCheckFAK.setVisibility(View.GONE);
                        mTextFAK.setVisibility(View.GONE);
                        mCheckFOK.setVisibility(View.GONE);
                        mTextFOK.setVisibility(View.GONE);
                    }
                } else {
                    mCheckGTC.setVisibility(View.GONE);
                    mTextGTC.setVisibility(View.GONE);
                }
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Drives the long-press repeat: each message applies one step, tells the listener, and reposts
     * a copy after 100 ms, so it runs until the touch listener removes all messages on release. A
     * copy is posted because the handled message is recycled once handling returns.
     */
    private final Handler mHandle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == LONG_PRESS_KEY_PLUS_MINUS) {
                onUpDownClick(msg.arg1);
                if (mListener != null) {
                    mListener.customOnPriceKeyDown(
                            EsTradePriceKeyboardView.this, msg.arg1, mDidSetSpecialPrice);
                }
                mHandle.sendMessageDelayed(Message.obtain(msg), LONG_PRESS_DELAY_TIME);
            }
            return false;
        }
    });

    /**
     * Full label for ids 2 to 6; any other id gives an empty string.
     */
    private String getSpecialPriceStr(int priceId) {
        String str = "";
        switch (priceId) {
            case 2:
                str = mContext.getString(R.string.es_price_keyboard_latest);
                break;
            case 3:
                str = mContext.getString(R.string.es_price_keyboard_queue);
                break;
            case 4:
                str = mContext.getString(R.string.es_price_keyboard_counter);
                break;
            case 5:
                str = mContext.getString(R.string.es_price_keyboard_market);
                break;
            case 6:
                str = mContext.getString(R.string.es_price_keyboard_exceed);
                break;
        }
        return str;
    }

    /**
     * Callbacks through which the keyboard pulls the contract and last price and pushes validity
     * and key events; a null contract is treated as non-fraction with tick 1 wherever it is
     * checked.
     */
    public interface TradePriceKeyboardListener {

        /**
         * Called after every OnCheck with the resulting code, including '4' when an option is
         * unticked.
         */
        void onChangeValidType(EsTradePriceKeyboardView tradePriceKeyboardView, char validType);

        /**
         * Supplies the base for stepping a special price without linkage and the fallback when
         * mPrice is null or will not parse.
         */
        double onGetLastPrice(EsTradePriceKeyboardView tradePriceKeyboardView);

        /**
         * Reported after each handled key press and each long-press repeat, with the key's view id
         * and whether a named price is now shown.
         */
        void customOnPriceKeyDown(EsTradePriceKeyboardView tradePriceKeyboardView, int id, boolean currentIsSpecialPrice);

        Contract onGetContract(EsTradePriceKeyboardView tradePriceKeyboardView);
    }

    /**
     * Notified when the done key is pressed; the keyboard does nothing else on that key.
     */
    public interface TradePriceKeyboardDismissListener {
        void onDoneClick();
    }

}
