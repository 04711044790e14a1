/*
 * Implements a numeric keypad that edits an order-quantity TextView, which is supplied through the
 * constructor or through setEdit. Digit keys append to or replace the current text, back deletes
 * the last character, and plus and minus step the value. Typed and stepped results are clamped to
 * maxInput, which defaults to 9999. Holding plus or minus starts a self-reposting Handler loop
 * that steps the value until the finger lifts. The layout is chosen from mIsLand when init runs,
 * so setViewLandscape rebuilds the children and reapplies removeShadow.
 */
package com.zenbenia.ui.trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.Locale;

/**
 *
 * (Description 快速交易界面的下单数量输入框)
 */

public class EsTradeLotsKeyboardView extends LinearLayout implements View.OnClickListener  {

    /**
     * Delay in milliseconds between repeated steps while plus or minus is held, so a one-second
     * hold adds roughly ten.
     */
    private final static int LONG_PRESS_DELAY_TIME = 100;
    private final static int LONG_PRESS_KEY_PLUS = 0;
    private final static int LONG_PRESS_KEY_MINUS = 1;
    /**
     * Message code the handler accepts but does nothing with.
     */
    private final static int SMG_CAN_COVER_QTY =10;

    private Context mContext;
    private boolean mRemoveShadow;


    /**
     * When set, the next digit replaces the text instead of appending to it, and the next back
     * press first resets the text to "0"; either key clears the flag.
     */
    private boolean mDidSetSpecialPrice = false;
    /**
     * Set from outside through setReInput; the next digit key replaces the current text instead of
     * appending, and plus or minus clear it.
     */
    private boolean mbReInput = false;
    /**
     * Upper bound for typed and stepped values; a larger result is replaced by this value.
     */
    private long maxInput = 9999;

    private TextView mEdit;
    private TradeLotsKeyboardListener mListener;
    private TradeLotsKeyboardDismissListener mDoneListener;

    private EsFixTextView mTvCanOpenQty;
    private EsIconTextView mButtonPlus;
    private EsIconTextView mButtonMinus;
    private EsIconTextView mImageViewBack;
    private EsIconTextView mImageViewDone;
    /**
     * Read only inside init, so it must be set before init runs; setViewLandscape does this, while
     * the constructors always see false.
     */
    private boolean mIsLand;

    /**
     * When true, back can empty the field: "0" becomes "" and an empty field stays empty; when
     * false, the field never goes below "0".
     */
    private boolean mDeleteZero = false;

    /**
     * Binds the keypad to its target field at once; the XML constructors leave mEdit null until
     * setEdit is called, and every editing method returns early while it is null.
     */
    public EsTradeLotsKeyboardView(Context context, TextView edit) {
        super(context);
        mContext = context;
        mEdit = edit;
        init();
    }

    public EsTradeLotsKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EsTradeLotsKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setDeleteZero(boolean deleteZero) {
        mDeleteZero = deleteZero;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // The landscape layout has only the ten digit keys; portrait adds plus, minus and "00",
        // which fill slots 10 to 12.
        TextView[] keys;
        if (mIsLand){
            LayoutInflater.from(mContext).inflate(R.layout.es_view_popup_window_trade_lots_input_land, this);
            keys = new TextView[10];
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.es_view_popup_window_trade_lots_input, this);
            keys = new TextView[13];
        }

        keys[0] = findViewById(R.id.button_trade_keyboard_lots_key1);
        keys[1] = findViewById(R.id.button_trade_keyboard_lots_key2);
        keys[2] = findViewById(R.id.button_trade_keyboard_lots_key3);
        keys[3] = findViewById(R.id.button_trade_keyboard_lots_key4);
        keys[4] = findViewById(R.id.button_trade_keyboard_lots_key5);
        keys[5] = findViewById(R.id.button_trade_keyboard_lots_key6);
        keys[6] = findViewById(R.id.button_trade_keyboard_lots_key7);
        keys[7] = findViewById(R.id.button_trade_keyboard_lots_key8);
        keys[8] = findViewById(R.id.button_trade_keyboard_lots_key9);
        keys[9] = findViewById(R.id.button_trade_keyboard_lots_key0);

        // The done key, plus/minus auto-repeat and the can-open label are looked up only for the
        // portrait layout.
        if (!mIsLand){
            keys[10] = mButtonPlus = findViewById(R.id.button_trade_keyboard_lots_keyPlus);
            keys[11] = mButtonMinus = findViewById(R.id.button_trade_keyboard_lots_keyMinus);
            keys[12] = findViewById(R.id.button_trade_keyboard_lots_key00);

            mImageViewDone = findViewById(R.id.ImageView_trade_keyboard_lots_keyDone);
            mImageViewDone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDoneListener != null) {
                        mDoneListener.onDoneClick();
                    }
                }
            });

            mButtonPlus.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Posts the first step at once, and the handler then re-posts it. arg1 carries
                    // the pressed view id, which is what onUpDownClick uses to pick the direction.
                    // Returning false leaves the long press unconsumed, so the framework still
                    // delivers a click on release.
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(LONG_PRESS_KEY_PLUS);
                        message.arg1 = v.getId();
                        mHandler.sendMessage(message);
                    }
                    return false;
                }
            });
            mButtonPlus.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Lifting the finger, or a cancelled touch, clears every pending message, which
                    // ends the auto-repeat loop. The touch listener returns false so that click and
                    // long-click handling still run.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                            || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    return false;
                }
            });

            mButtonMinus.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Works the same way as the plus button: the direction comes from arg1, which
                    // holds the minus button id, and not from the message code.
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage(LONG_PRESS_KEY_PLUS);
                        message.arg1 = v.getId();
                        mHandler.sendMessage(message);
                    }
                    return false;
                }
            });
            mButtonMinus.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Same cleanup as for plus; since both buttons share one handler, this clears
                    // every pending message.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                            || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    return false;
                }
            });

            mTvCanOpenQty = findViewById(R.id.tv_trade_keyboard_lots_canOpenQty);
        }


        // Every key, including plus, minus and "00", routes through this view's onClick.
        for (int i = 0; i < keys.length; ++i) {
            keys[i].setOnClickListener(this);
            keys[i].setGravity(Gravity.CENTER);
        }

        mImageViewBack = findViewById(R.id.ImageView_trade_keyboard_lots_keyBack);
        mImageViewBack.setOnClickListener(this);
        // Sets the field to "0". Because false is returned, the release still delivers a normal
        // click, and onClickBack then runs on that "0", which empties it when mDeleteZero is set.
        mImageViewBack.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongPressBack();
                return false;
            }
        });

    }

    public void setEdit(TextView edit) {
        mEdit = edit;
    }

    public void setListener(TradeLotsKeyboardListener listener) {
        mListener = listener;
    }

    public void setDoneListener(TradeLotsKeyboardDismissListener doneListener) {
        this.mDoneListener = doneListener;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: plus and minus step, back deletes, and any other key is treated
        // as text, with its label passed to onTextChange. The listener is told only after the
        // field has changed.
        if (view.getId() == R.id.button_trade_keyboard_lots_keyPlus
                || view.getId() == R.id.button_trade_keyboard_lots_keyMinus) {
            onUpDownClick(view.getId());
        } else if (view.getId() == R.id.ImageView_trade_keyboard_lots_keyBack) {
            onClickBack();
        } else {
            onTextChange(((TextView) view).getText().toString());
        }

        if (mListener != null) {
            mListener.customOnLotsKeyDown(this, view.getId());
        }
    }

    /**
     * Example without mDeleteZero: "123" becomes "12", "7" becomes "0", and an empty field becomes
     * "0". With mDeleteZero: "7" becomes "0", "0" becomes "", and "" is left unchanged.
     */
    private void onClickBack() {
        if (mDidSetSpecialPrice) {
            onLongPressBack();
            mDidSetSpecialPrice = false;
        }

        if (mEdit == null) {
            return;
        }

        String price = mEdit.getText().toString();
        int len = price.length();

        if (len == 0 && mDeleteZero) {
            return;
        }

        String p;
        if (len > 1) {
            p = price.substring(0, len - 1);
        } else if (mDeleteZero && price.equals("0")) {
            p = "";
        } else {
            p = "0";
        }


        mEdit.setText(p);
    }

    /**
     * Resets to "0" without checking mDeleteZero or maxInput.
     */
    private void onLongPressBack() {
        if (mEdit == null) {
            return;
        }
        mEdit.setText("0");
    }

    /**
     * The key label is appended to the current text unless that text is "0" or "00" or a flag asks
     * for replacement; each flag is used up by one key press. Example with maxInput 9999: "12"
     * then "3" gives "123", "5" then "00" gives "500", and "9999" then "9" parses to 99999 and is
     * clamped to "9999". The label must parse as a long.
     */
    private void onTextChange(String text) {
        if (mEdit == null) {
            return;
        }

        if (mDidSetSpecialPrice) {
            mDidSetSpecialPrice = false;
        } else if (mbReInput) {
            mbReInput = false;
        } else {
            String price = mEdit.getText().toString();
            // Replacing "0" or "00" keeps leading zeros out; pressing "00" on "0" leaves "00",
            // which the next digit replaces.
            if (!price.equals("0") && !price.equals("00")) {
                text = price + text;
            }
        }

        long priceInt = Long.parseLong(text);
        if (priceInt > maxInput) {
            mEdit.setText(String.format(Locale.getDefault(), "%d", maxInput));
        } else {
            mEdit.setText(text);
        }
    }

    /**
     * Empty text counts as 0. Example: "0" minus gives -1, which is clamped to 0; with maxInput
     * 9999, "9999" plus stays at 9999. Clearing mbReInput makes a later digit append to the
     * stepped value.
     */
    private void onUpDownClick(int keyId) {
        if (mEdit == null) {
            return;
        }
        mbReInput = false;
        String text = mEdit.getText().toString();
        String temp = text.length() == 0 ? "0" : text;
        long num = Long.parseLong(temp);

        if (keyId == R.id.button_trade_keyboard_lots_keyPlus) {
            num += 1;
        }
        if (keyId == R.id.button_trade_keyboard_lots_keyMinus) {
            num -= 1;
        }

        if (num < 0) {
            num = 0;
        }

        if (num > maxInput) {
            num = maxInput;
        }

        mEdit.setText(String.format(Locale.getDefault(), "%d", num));
    }

    /**
     * Drives auto-repeat. Each long-press message steps the value once and re-posts a copy of
     * itself. The loop only stops when a touch UP or CANCEL calls removeCallbacksAndMessages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both long-press codes run the same step, so only arg1 decides the direction.
            // Message.obtain(msg) copies the message because the one being handled is recycled
            // once this callback returns.
            switch (msg.what) {
                case LONG_PRESS_KEY_PLUS:
                case LONG_PRESS_KEY_MINUS:
                    onUpDownClick(msg.arg1);
                    mHandler.sendMessageDelayed(Message.obtain(msg), LONG_PRESS_DELAY_TIME);
                    break;
                case SMG_CAN_COVER_QTY:
                    break;
            }
            return false;
        }
    });

    /**
     * Hides the label when nothing can be opened. With no cover quantity, one formatted string
     * shows the open quantity; otherwise the text is built as the can-open label, the open
     * quantity and the buy label, then the cover quantity and the ask label.
     */
    public void refreshCanOpenQty(long canOpenQty, long canCoverQty) {
        if (canOpenQty <= 0) {
            mTvCanOpenQty.setText("");
            mTvCanOpenQty.setVisibility(INVISIBLE);
        } else {
            if (canCoverQty == 0) {
                mTvCanOpenQty.setText(mContext.getString(R.string.es_lots_keyboard_can_open_cover_qty, canOpenQty));
            } else {
                String tvCanOpenQty = mContext.getString(R.string.es_lots_keyboard_can_open_qty)
                        + canOpenQty
                        + "(" + getResources().getString(R.string.es_lots_keyboard_canopen_buy) + ")"
                        + canCoverQty
                        + "(" + getResources().getString(R.string.es_lots_keyboard_canopen_ask) + ")";
                mTvCanOpenQty.setText(tvCanOpenQty);
            }
            mTvCanOpenQty.setVisibility(VISIBLE);
        }
    }

    /**
     * bsType 'O' selects the open/cover wording, and any other character selects the cover
     * wording. A zero or negative qty only hides the label and leaves its old text in place.
     */
    public void showCanOpenCoverQty(long qty, char bsType) {
        if (qty > 0) {
            if (bsType == 'O') {
                mTvCanOpenQty.setText(mContext.getString(R.string.es_lots_keyboard_can_open_cover_qty, qty));
            } else {
                mTvCanOpenQty.setText(mContext.getString(R.string.es_lots_keyboard_can_cover_qty, qty));
            }
            mTvCanOpenQty.setVisibility(VISIBLE);
        } else {
            mTvCanOpenQty.setVisibility(INVISIBLE);
        }
    }

    /**
     * Unlike refreshCanOpenQty, this shows the quantity even when it is zero or negative, as long
     * as isOpenBoard is true.
     */
    public void showCanOpenQty(boolean isOpenBoard, long canOpenQty) {
        if (isOpenBoard) {
            mTvCanOpenQty.setText(mContext.getString(R.string.es_lots_keyboard_can_open_cover_qty, canOpenQty));
            mTvCanOpenQty.setVisibility(VISIBLE);
        } else {
            mTvCanOpenQty.setVisibility(INVISIBLE);
        }
    }

    public void showTips(boolean show) {
        if (show) {
            mTvCanOpenQty.setText(R.string.es_lots_keyboard_stock_tip);
            mTvCanOpenQty.setVisibility(VISIBLE);
        } else {
            mTvCanOpenQty.setVisibility(INVISIBLE);
        }
    }

    public void setReInput(boolean reInput) {
        mbReInput = reInput;
    }

    /**
     * Applies only to later input; the current text is not checked again.
     */
    public void setMaxInput(long maxInput) {
        this.maxInput = maxInput;
    }

    /**
     * Shrinks the shadow view to a 1-pixel line coloured as a separator. The cast requires the
     * shadow's parent to be a RelativeLayout. mRemoveShadow is stored so that a layout rebuild can
     * apply this again.
     */
    public void removeShadow() {
        View trade_lots_keyboard_shadow = findViewById(R.id.trade_lots_keyboard_shadow);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) trade_lots_keyboard_shadow.getLayoutParams();
        layoutParams.height = 1;
        trade_lots_keyboard_shadow.setLayoutParams(layoutParams);
        trade_lots_keyboard_shadow.setBackgroundColor(ContextCompat.getColor(mContext, R.color.es_keyboardSeparator));
        mRemoveShadow = true;
    }

    /**
     * The flag is set before init so that init inflates the matching layout, and removeAllViews
     * runs first so the old keys are not left beside the new ones. mEdit, the listeners, maxInput
     * and the flags survive the rebuild.
     */
    public void setViewLandscape(boolean isLandspace){
        mIsLand = isLandspace;
        removeAllViews();
        init();
        if (mRemoveShadow){
            removeShadow();
        }
    }

    public interface TradeLotsKeyboardListener {
        /**
         * Receives the view id of every key that passes through onClick; the done key is reported
         * only through the dismiss listener.
         */
        void customOnLotsKeyDown(EsTradeLotsKeyboardView view, int keyId);
    }

    public interface TradeLotsKeyboardDismissListener{
        void onDoneClick();
    }
}
