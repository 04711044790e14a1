package com.zenbenia.ui.common.setting.condition.EsStrategyView;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

import java.math.BigInteger;

/**
 * Inputs of a price-triggered conditional order: the condition on the last price (at or above,
 * 'G', or at or below, 'L', switched by tapping it), the trigger price, the order price and the
 * lots.
 */
public class EsStrategyInputs extends LinearLayout {
    private final TextView mTvCondition;
    private final EditText mEtTriggerPrice;
    private final EditText mEtOrderPrice;
    private final EditText mEtQty;
    /**
     * Only ever 'G' or 'L', starting at 'G'.
     */
    private char mTriggerCondition = 'G';

    public EsStrategyInputs(Context context) {
        this(context, null);
    }

    public EsStrategyInputs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvCondition = new TextView(context);
        // Padding is in pixels.
        mTvCondition.setPadding(0, 16, 0, 16);
        mTvCondition.setOnClickListener(v -> setTriggerCondition(mTriggerCondition == 'G' ? 'L' : 'G'));
        addView(mTvCondition);
        // The price fields accept a sign and a decimal point, while the lots field accepts digits
        // only.
        mEtTriggerPrice = addInput(R.string.es_strategy_inputs_trigger_price, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEtOrderPrice = addInput(R.string.es_strategy_inputs_order_price, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mEtQty = addInput(R.string.es_strategy_inputs_qty, InputType.TYPE_CLASS_NUMBER);
        setTriggerCondition('G');
    }

    private EditText addInput(int hint, int inputType) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setInputType(inputType);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public void setTriggerCondition(char triggerCondition) {
        // Any value other than 'L', for example '\0', becomes 'G', so the getter only ever returns
        // these two.
        mTriggerCondition = triggerCondition == 'L' ? 'L' : 'G';
        mTvCondition.setText(mTriggerCondition == 'G' ? R.string.es_strategy_inputs_condition_greater
                : R.string.es_strategy_inputs_condition_less);
    }

    public char getTriggerCondition() {
        return mTriggerCondition;
    }

    public String getTriggerPrice() {
        // Trimmed, and may be empty, which sendCondition rejects.
        return mEtTriggerPrice.getText().toString().trim();
    }

    public void setTriggerPrice(String price) {
        mEtTriggerPrice.setText(price);
    }

    public String getOrderPrice() {
        return mEtOrderPrice.getText().toString().trim();
    }

    public void setOrderPrice(String price) {
        mEtOrderPrice.setText(price);
    }

    /**
     * The lots typed, 0 when empty or not a number.
     */
    public BigInteger getQty() {
        try {
            // new BigInteger("") throws NumberFormatException, so an empty field also gives 0.
            return new BigInteger(mEtQty.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }

    public void setQty(String qty) {
        mEtQty.setText(qty);
    }
}
