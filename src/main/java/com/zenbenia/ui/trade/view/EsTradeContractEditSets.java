/*
 * Lays out three edit fields for contract, lots and price plus a plus-one toggle, and hands every
 * touch to an ITradeContractEditSetsDataListener so the caller opens its own picker or keyboard.
 * The fields take no typed input and pass focus changes to their surrounding
 * EsCustomRelativeLayout containers, which react to focus. refreshPlusOneLayout switches between a
 * compact arrangement, with the second row inline in the first row, and a stacked one, with the
 * second row under it in the main layout. setCallback has to be called before any touch arrives,
 * because onTouch calls mCallback directly.
 */
package com.zenbenia.ui.trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsFixEditText;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.Locale;

import skin.support.widget.SkinCompatSupportable;

public class EsTradeContractEditSets extends LinearLayout implements View.OnTouchListener, SkinCompatSupportable
{
    private static final String TAG = "EsTradeContractEditSets";

    private Context mContext;

    private EsFixEditText mEditTextContract;
    private EditText mEditTextLots;
    private EditText mEditTextPrice;

    private LinearLayout mllMain;
    private LinearLayout mllPlusOne;
    private LinearLayout mllFirstrow;
    private LinearLayout mllSecondRow;
    private EsIconTextView mIconPlusOne;

    private EsCustomRelativeLayout mCRLContract;
    private EsCustomRelativeLayout mCRLQty;
    private EsCustomRelativeLayout mCRLPrice;

    /**
     * Starts true so that the refreshPlusOneLayout(false) call in initWidget takes the second
     * branch and builds the compact layout with the plus-one toggle hidden.
     */
    private boolean isPlusOneShown = true;

    EsTradeLotsKeyboardView.TradeLotsKeyboardListener mListenerLots;
    EsTradePriceKeyboardView.TradePriceKeyboardListener mListenerPrice;

    /**
     * Set only through setCallback, which ignores null, so once a listener is set it can be
     * replaced but never cleared.
     */
    private ITradeContractEditSetsDataListener mCallback;

    /**
     * The three choose methods fire on ACTION_DOWN in the matching field, and setTradeBoardAddOne
     * receives the inverse of the current TradeInstance plus-one flag.
     */
    public interface ITradeContractEditSetsDataListener
    {
        void chooseContract();

        void choosePrice();

        void chooseQty();

        void setTradeBoardAddOne(boolean val);
    }

    public EsTradeContractEditSets(Context context)
    {
        super(context);
        initWidget(context);
    }

    public EsTradeContractEditSets(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initWidget(context);
    }

    public EsTradeContractEditSets(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWidget(Context context)
    {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_contract_edit_sets, this);

        mCRLContract = findViewById(R.id.crl_trade_contract);
        mCRLQty = findViewById(R.id.crl_trade_qty);
        mCRLPrice = findViewById(R.id.crl_trade_price);

        mEditTextContract = findViewById(R.id.et_trade_contract);
        mEditTextLots = findViewById(R.id.et_trade_lots);
        mEditTextPrice = findViewById(R.id.et_trade_price);

        mEditTextContract.setOnFocusChangeListener(mCRLContract);
        mEditTextContract.setOnTouchListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the only way to change the text is
        // through the callbacks and the setters below.
        mEditTextContract.setInputType(InputType.TYPE_NULL);

        mEditTextLots.setOnFocusChangeListener(mCRLQty);
        mEditTextLots.setOnTouchListener(this);
        mEditTextLots.setInputType(InputType.TYPE_NULL);

        mEditTextPrice.setOnFocusChangeListener(mCRLPrice);
        mEditTextPrice.setOnTouchListener(this);
        mEditTextPrice.setInputType(InputType.TYPE_NULL);

        // With saving turned off, instance-state restore does not write old text back into these
        // fields over the values the caller sets.
        mEditTextContract.setSaveEnabled(false);
        mEditTextLots.setSaveEnabled(false);
        mEditTextPrice.setSaveEnabled(false);

        mllPlusOne = findViewById(R.id.ll_trade_editset_plusone);
        mllPlusOne.setOnTouchListener(this);
        mIconPlusOne = findViewById(R.id.icon_trade_editset_plusone);

        // mCallback has no value yet while the constructor runs, so this branch always shows the
        // unchecked icon at first.
        if(mCallback != null && TradeInstance.getInstance().isPlusOne())
        {
            mIconPlusOne.setText(R.string.es_icon_keyboard_check);
        }
        else
        {
            mIconPlusOne.setText(R.string.es_icon_keyboard_uncheck);
        }

        mllMain = this.findViewById(R.id.ll_contract_edit_sets_vertical_main);
        mllFirstrow = this.findViewById(R.id.ll_contract_edit_sets_horizontal_first);
        mllSecondRow = this.findViewById(R.id.ll_contract_edit_sets_horizontal_second);
        mllMain.setOnTouchListener(this);

        // Because isPlusOneShown starts true, this call hides the toggle and moves the second row
        // into the first row.
        refreshPlusOneLayout(false);
    }

    public void setContractOnEdit(String contractNo)
    {
        mEditTextContract.setText(contractNo);
    }

    public void setPriceLotsChangeListener(EsTradeLotsKeyboardView.TradeLotsKeyboardListener lotsKeyboardListener, EsTradePriceKeyboardView.TradePriceKeyboardListener priceKeyboardListener)
    {
        mListenerLots = lotsKeyboardListener;
        mListenerPrice = priceKeyboardListener;
    }

    public String getPriceStr()
    {
        return mEditTextPrice.getText().toString();
    }

    public String getLotsStr()
    {
        return mEditTextLots.getText().toString();
    }
    /**
     * Writes the quantity as a plain decimal in the default locale, so 5 becomes "5".
     */
    public void setLots(long qty)
    {
        mEditTextLots.setText(String.format(Locale.getDefault(), "%d", qty));
    }

    public void setCallback(ITradeContractEditSetsDataListener callback)
    {
        if(callback != null)
        {
            mCallback = callback;
        }
    }

    @Override
    public void applySkin()
    {

    }

    /**
     * Returning false lets the EditText still take the touch and gain focus, which drives the
     * container focus listeners.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (v.getId() == R.id.et_trade_contract)
            {
                mCallback.chooseContract();
            }
            else if (v.getId() == R.id.et_trade_lots)
            {
                mCallback.chooseQty();
            }
            else if (v.getId() == R.id.et_trade_price)
            {
                mCallback.choosePrice();
            }
            else if(v.getId() == R.id.ll_trade_editset_plusone)
            {
                // The icon is set from the flag read back out of TradeInstance after the callback,
                // so it shows whatever value the listener actually stored.
                mCallback.setTradeBoardAddOne(!TradeInstance.getInstance().isPlusOne());

                if(TradeInstance.getInstance().isPlusOne())
                {
                    mIconPlusOne.setText(R.string.es_icon_keyboard_check);
                }
                else
                {
                    mIconPlusOne.setText(R.string.es_icon_keyboard_uncheck);
                }
            }
        }

        return false;
    }

    /**
     * Changes the layout only when the requested style differs from isPlusOneShown, so calling it
     * again with the same argument does nothing.
     */
    public void refreshPlusOneLayout(boolean enableNewStyle)
    {
        if (!isPlusOneShown && enableNewStyle)
        {
            isPlusOneShown = true;

            mllPlusOne.setVisibility(VISIBLE);

            // A view can have only one parent, so the second row must leave the first row before
            // mllMain.addView, or addView throws IllegalStateException.
            mllFirstrow.removeView(mllSecondRow);

            // Both possible parents are LinearLayouts, so the cast holds in either arrangement.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mllSecondRow.getLayoutParams();
            // In the stacked style the second row fills the width under the first with a y28 gap,
            // and each of the three containers becomes x512 wide.
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = (int)getResources().getDimension(R.dimen.y28);
            mllSecondRow.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = mCRLContract.getLayoutParams();
            layoutParams1.width = (int)getResources().getDimension(R.dimen.x512);
            mCRLContract.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = mCRLQty.getLayoutParams();
            layoutParams2.width = (int)getResources().getDimension(R.dimen.x512);
            mCRLQty.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = mCRLPrice.getLayoutParams();
            layoutParams3.width = (int)getResources().getDimension(R.dimen.x512);
            mCRLPrice.setLayoutParams(layoutParams3);

            mllMain.addView(mllSecondRow);
        }
        else if (isPlusOneShown && !enableNewStyle)
        {
            isPlusOneShown = false;

            mllPlusOne.setVisibility(GONE);

            // first remove, then add
            mllMain.removeView(mllSecondRow);

            // In the compact style the second row is x752 wide with no top margin, and the
            // containers shrink to x374, x249 and x389 so that everything fits on one row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mllSecondRow.getLayoutParams();
            layoutParams.width = (int)getResources().getDimension(R.dimen.x752);
            layoutParams.topMargin = 0;
            mllSecondRow.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = mCRLContract.getLayoutParams();
            layoutParams1.width = (int)getResources().getDimension(R.dimen.x374);
            mCRLContract.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = mCRLQty.getLayoutParams();
            layoutParams2.width = (int)getResources().getDimension(R.dimen.x249);
            mCRLQty.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = mCRLPrice.getLayoutParams();
            layoutParams3.width = (int)getResources().getDimension(R.dimen.x389);
            mCRLPrice.setLayoutParams(layoutParams3);

            mllFirstrow.addView(mllSecondRow);
        }
    }
}
