/*
 * Shows a covered switch, a lock switch and a lock-quantity label, and lets the user toggle
 * covered mode or lock and unlock quantity for one contract. A covered switch change is posted on
 * the EventBus as event 37 from sender 4, after an optional confirmation dialog when the change
 * came from a touch and the stored tip setting is on. Lock actions read quantities from
 * TradeInstance.getLockQty, open an EsCoveredDialog and send an InsertOrder through
 * EsInsertOrderHelper.insertOrderLock. setContract must be called before a dialog opens because
 * both the dialog and the orders use the stored contractNo.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCoveredDialog;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class EsTradeCoveredView extends LinearLayout
        implements View.OnTouchListener, View.OnClickListener, SkinCompatSupportable, CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private Switch mCoveredSwitch;
    private TextView mLockNumberTextView;
    private Switch mLockSwitch;

    /**
     * Set true by a touch on the covered switch or taken from updateCoverSwitch, it decides
     * whether switching covered on first asks for confirmation.
     */
    private boolean mShowCoveredTip;
    /**
     * False only while changeSwitchStatus sets the lock switch in code, so onCheckedChanged
     * ignores those changes and opens no dialog.
     */
    private boolean isSwitchOnTouch;

    public EsTradeCoveredView(Context context) {
        super(context);
        initWidget(context);
    }

    public EsTradeCoveredView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public EsTradeCoveredView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_contract_covered, this);

        mCoveredSwitch = findViewById(R.id.es_trade_view_covered_switch);
        mLockSwitch = findViewById(R.id.es_trade_view_lock_switch);
        mLockNumberTextView = findViewById(R.id.es_trade_view_locked_number_tv);

        mLockNumberTextView.setOnClickListener(this);
        mCoveredSwitch.setOnCheckedChangeListener(this);
        mLockSwitch.setOnCheckedChangeListener(this);
        mCoveredSwitch.setOnTouchListener(this);

        // showLockDialog parses this label as a BigInteger, so it must always hold a decimal
        // integer.
        mLockNumberTextView.setText("0");
        changeSwitchStatus(BigInteger.ZERO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.es_trade_view_locked_number_tv && isAccountLogged()) {
            showLockDialog();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch arrives before the checked change, so the flag is already set when
        // onCheckedChanged runs, and returning false still lets the switch toggle.
        if (v.getId() == R.id.es_trade_view_covered_switch) {
            //first switch status change by user operation
            mShowCoveredTip = true;
        }

        return false;
    }

    @Override
    public void applySkin() {
        mCoveredSwitch.setThumbDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.es_bg_switch_thumb));
        mCoveredSwitch.setTrackDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.es_bg_switch_track));
        mLockSwitch.setThumbDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.es_bg_switch_thumb));
        mLockSwitch.setTrackDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.es_bg_switch_track));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.es_trade_view_covered_switch) {
            // Asks only when the tip setting is on, the switch is turning on and the change came
            // from a touch or from updateCoverSwitch(true); otherwise the new state is posted at
            // once.
            if (EsSPHelper.getCoverTip(mContext) && isChecked && mShowCoveredTip) {

                EsCustomDialog dialog = EsCustomDialog.create(mContext);
                String contractTip = mContext.getString(R.string.es_trade_cover_cover_tip);

                dialog.setTitle(mContext.getString(R.string.es_base_view_tips))
                        .setContent(contractTip)
                        .setCheckbox(mContext.getString(R.string.es_base_view_do_not_prompt))
                        .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // The checkbox means the user wants no more prompts, so the stored
                                // tip setting is its inverse.
                                EsSPHelper.setCoverTip(mContext, !dialog.isSelectCheckBox());

                                EventBus.getDefault().post(new EsEventMessage.Builder(37)
                                        .setSender(4)
                                        .setData(true)
                                        .buildEvent());
                            }

                            @Override
                            public void onCancel() {
                                EsSPHelper.setCoverTip(mContext, !dialog.isSelectCheckBox());
                                // Unchecking calls onCheckedChanged again with isChecked false,
                                // which takes the else branch and posts false.
                                buttonView.setChecked(false);
                            }
                        }).show();
                mShowCoveredTip = true;
            } else {
                EventBus.getDefault().post(new EsEventMessage.Builder(37)
                        .setSender(4)
                        .setData(isChecked)
                        .buildEvent());
            }
        } else if (id == R.id.es_trade_view_lock_switch) {
            // Skips changes made by changeSwitchStatus, so only a user toggle opens the lock
            // dialog.
            if (!isSwitchOnTouch) {
                return;
            }

            if (isAccountLogged()) {
                showLockDialog();
            }
        }
    }

    /**
     * Stores the contract used by the lock dialog and orders; for example a contract starting with
     * SSE|O|510300 becomes SSE|T|FUNDS|510300, and any other number is kept as it is.
     */
    public void setContract(Contract contract) {
        String realTradeNo = contract.getContractNo();
        // option contracts are mapped to their underlying fund contract
        if (realTradeNo.startsWith("SSE|O|510050")) {
            contractNo = "SSE|T|FUNDS|510050";
        } else if (realTradeNo.startsWith("SSE|O|510300")) {
            contractNo = "SSE|T|FUNDS|510300";
        } else if (realTradeNo.startsWith("SZSE|O|159919")) {
            contractNo = "SZSE|T|FUNDS|159919";
        } else {
            contractNo = realTradeNo;
        }
    }

    private String contractNo;

    /**
     * With no current account this resets the label to 0, unchecks the lock switch and shows a
     * not-logged-in toast before returning false.
     */
    private boolean isAccountLogged() {
        EsLoginAccountData.LoginAccount mLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (mLoginAccount == null) {
            mLockNumberTextView.setText(String.valueOf(0));
            changeSwitchStatus(BigInteger.ZERO);

            ToastHelper.show(mContext, R.string.es_kline_view_que_buy_sell_no_login);
            return false;
        }

        return true;
    }

    /**
     * Refreshes the label from TradeInstance first, then takes the unlockable amount as index 0
     * minus index 2 and the lockable amount as index 3: with [10, x, 4, 6] the dialog offers 6 to
     * unlock and 6 to lock.
     */
    private void showLockDialog() {
        updateLockPosition();

        String contractName = EsDataApi.getContractName(contractNo);
        BigInteger canUnLockedQty = new BigInteger(mLockNumberTextView.getText().toString());
        BigInteger[] lockQtyMap = TradeInstance.getInstance().getLockQty();
        BigInteger canLockedQty = BigInteger.ZERO;

        if (lockQtyMap != null) {
            canUnLockedQty = lockQtyMap[0].subtract(lockQtyMap[2]);
            canLockedQty = lockQtyMap[3];
        }

        EsCoveredDialog.create(mContext)
                .setContractName(contractName)
                .setCanLockedQty(canLockedQty)
                .setCanUnLockedQty(canUnLockedQty)
                .setClickListener(new EsCoveredDialog.EsDialogClickListener() {
                    @Override
                    public void onUnLock(String qty) {
                        insertLockOrder(contractNo, qty, false);
                    }

                    @Override
                    public void onLock(String qty) {
                        insertLockOrder(contractNo, qty, true);
                    }
                }).show();
    }

    /**
     * An empty quantity returns at once, and a non-numeric one makes new BigInteger throw
     * NumberFormatException.
     */
    private void insertLockOrder(String contractNo, String qty, boolean isLock) {
        if (qty.isEmpty()) {
            return;
        }

        EsLoginAccountData.LoginAccount mLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        if (mLoginAccount == null) {
            ToastHelper.show(mContext, R.string.es_kline_view_que_buy_sell_no_login);
            return;
        }

        BigInteger afterQty = new BigInteger(qty);
        int orderType;

        // Lock orders use type 76 and unlock orders type 85. An unlock also needs a four-element
        // lock array and no more than index 0 minus index 2: with 10 locked and 4 at index 2, a
        // request for 7 gets the error toast.
        if (isLock) {
            orderType = 76;
        } else {
            orderType = 85;
            BigInteger[] lockQtyArray = TradeInstance.getInstance().getLockQty();
            if (lockQtyArray == null
                    || lockQtyArray.length != 4
                    || (lockQtyArray[0].subtract(lockQtyArray[2]).compareTo(afterQty) < 0)) {
                ToastHelper.show(mContext, R.string.es_trade_cover_unlock_number_error);
                return;
            }
        }

        InsertOrder insertOrder = new InsertOrder();
        insertOrder.setCompanyNo(mLoginAccount.getCompanyNo());
        insertOrder.setUserNo(mLoginAccount.getUserNo());
        insertOrder.setAddressNo(mLoginAccount.getAddrTypeNo());
        insertOrder.setContractNo(contractNo);
        insertOrder.setOrderType((char) orderType);

        EsInsertOrderHelper.insertOrderLock(insertOrder, afterQty);
    }

    /**
     * The switch is checked for any non-zero position. The guard flag around setChecked keeps this
     * change from opening the lock dialog.
     */
    private void changeSwitchStatus(BigInteger position) {
        if (mLockSwitch == null) {
            return;
        }

        isSwitchOnTouch = false;
        mLockSwitch.setChecked(position.compareTo(BigInteger.valueOf(0)) != 0);
        isSwitchOnTouch = true;
    }

    /**
     * Reads index 0 of the lock array without a null check, so TradeInstance must already hold
     * lock quantities when this is called.
     */
    public void updateLockPosition() {
        BigInteger[] lockPosition = TradeInstance.getInstance().getLockQty();

        mLockNumberTextView.setText(String.valueOf(lockPosition[0]));
        changeSwitchStatus(lockPosition[0]);
    }

    /**
     * mShowCoveredTip is set before setChecked because CompoundButton calls onCheckedChanged only
     * when the state actually changes, and that call reads the flag.
     */
    public void updateCoverSwitch(boolean showTip) {
        mShowCoveredTip = showTip;
        mCoveredSwitch.setChecked(TradeInstance.getInstance().getIsCovered());
    }
}
