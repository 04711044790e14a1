/*
 * Runs a two-step login check in a dialog: the caller builds it with build(), passes the account
 * label, the '#'-separated account data and a listener, then calls show(). Each public call is
 * forwarded to a private Dialog subclass, which parses the account data in onCreate, so the data
 * must be set before show(). The user picks a send type and an account from two lists that toggle
 * open and closed, then asks for a code through onGetVerifiedCode. The caller answers with
 * updateCodeValidTime, which starts a 60-second resend countdown and enables confirm, and confirm
 * then hands the shown account, the entered code and the checkbox state to onClickConfirm.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.login.adapter.EsSmsAccountAdapter;
import com.zenbenia.ui.login.adapter.EsSmsSelectTypeAdapter;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import skin.support.widget.SkinCompatTextView;

public class EsCustomSmsDialog {

    /**
     * Created in the private constructor and never reassigned, so the null checks in the
     * forwarding methods do not fail in practice.
     */
    private EsCustomSmsDialogInner mDialog;

    public static EsCustomSmsDialog build(Context context){
        return new EsCustomSmsDialog(context);
    }

    private EsCustomSmsDialog(Context context){
        mDialog = new EsCustomSmsDialogInner(context);
    }

    public EsCustomSmsDialog setAccount(String userNo, String companyNo){
        if(mDialog != null){
            mDialog.setAccount(userNo, companyNo);
        }
        return this;
    }

    public EsCustomSmsDialog setAccountData(String data){
        if(mDialog != null){
            mDialog.setAccountData(data);
        }
        return this;
    }

    public EsCustomSmsDialog setListener(EsCustomSmsDialog.onClickBtn listener){
        if(mDialog != null){
            mDialog.setListener(listener);
        }
        return this;
    }

    public void show(){
        if(mDialog != null){
            mDialog.show();
        }
    }

    public void dismiss(){
        if(mDialog != null){
            mDialog.dismiss();
        }
    }
    
    /**
     * Must come after show(): the inner method uses views that are only bound in onCreate, which
     * runs when the dialog is first shown.
     */
    public void updateCodeValidTime(String serialID, long miniSecond){
        if(mDialog != null){
            mDialog.updateCodeValidTime(serialID, miniSecond);
        }
    }

    /**
     * Holds every view and all selection state; it is the listener for its own clicks and touches
     * and for item taps in both adapters.
     */
    private final class EsCustomSmsDialogInner extends Dialog implements View.OnClickListener, View.OnTouchListener, EsSmsAccountAdapter.onClickItem, EsSmsSelectTypeAdapter.onClickItem {

        private Context mContext;
        private TextView mTvAccount;
        private EsCustomRelativeLayout mCrlSelectType;
        private EsCustomRelativeLayout mCrlSendType;
        private EsCustomRelativeLayout mCrlVerifiedCode;
        private TextView mTvGetCode;
        private SkinCompatTextView mTvConfirm;
        private TextView mTvCancel;
        private EditText mEtSendAccount;
        private EditText mEtVerifiedCode;
        private RecyclerView mRvAccount;
        private RelativeLayout mRlSendType;
        private FrameLayout mFlMain;
        private RecyclerView mRvSelect;
        private TextView mSelectTv;
        private EsIconTextView mSelectIc;
        private EsSmsAccountAdapter mAccountAdapter;
        private onClickBtn mListener;
        private String mUserNo = "";
        private String mCompanyNo = "";
        /**
         * Accounts grouped by kind during parsing; a group only gets a key in mTypeAccountMap when
         * it is non-empty.
         */
        private List<String> mPhoneData = new ArrayList<>();
        private List<String> mMailData = new ArrayList<>();
        private List<String> mWeChatData = new ArrayList<>();
        /**
         * Points at one of the grouped lists stored in the map, not a copy, and is the list handed
         * to the account adapter.
         */
        private List<String> mCurrentData = new ArrayList<>();
        /**
         * TreeMap keeps the keys sorted ('M' < 'S' < 'W'), which fixes both the default type and
         * the order of the type list.
         */
        private TreeMap<Character, List<String>> mTypeAccountMap = new TreeMap<>();
        private char mCurrentType;
        /**
         * Set once a code has been requested and never cleared; confirm refuses to proceed until
         * it is true.
         */
        private boolean isClickGetVerifiedCode = false;
        private String mCurrentAccount = "";
        private LinearLayout mCheckbox;
        private EsIconTextView mCkBox;
        private boolean mIsSelectedCk = false;
        private CountDownTimer downTimer;
        private String mAccountData = "";
        /**
         * True while the resend countdown runs; it blocks a new code request and a second timer.
         */
        boolean isRunning = false;

        EsCustomSmsDialogInner(@NonNull Context context) {
            super(context);
            mContext = context;
        }

        /**
         * The order matters: dealAccountData must fill the map and the current type and account
         * before bindViewValue shows them and bindRecyclerView hands the lists to the adapters.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.es_login_sms_dialog);
            bindView();
            dealAccountData();
            bindViewValue();
            bindClick();
            bindFocus();
            bindRecyclerView();
            initDialogLayoutParams();
        }

        private void bindRecyclerView() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRvAccount.setLayoutManager(layoutManager);
            mAccountAdapter = new EsSmsAccountAdapter(mContext);
            mAccountAdapter.setDataList(mCurrentData);
            mAccountAdapter.setListener(this);
            mRvAccount.setAdapter(mAccountAdapter);

            // 二次确认、短信等验证配置
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            mRvSelect.setLayoutManager(layoutManager2);
            // The type adapter receives the map's key set, which lists only the types that have
            // accounts.
            EsSmsSelectTypeAdapter adapter = new EsSmsSelectTypeAdapter(mContext, mTypeAccountMap.keySet());
            adapter.setListener(this);
            mRvSelect.setAdapter(adapter);
        }

        private void bindView() {
            mTvAccount = findViewById(R.id.es_login_sms_tv_account);
            mCrlSelectType = findViewById(R.id.es_login_sms_crl_select_type);
            mCrlSendType = findViewById(R.id.es_login_sms_crl_send_type);
            mCrlVerifiedCode = findViewById(R.id.es_login_sms_crl_verified_code);
            mTvGetCode = findViewById(R.id.es_login_sms_tv_verified_code);
            mTvConfirm = findViewById(R.id.es_login_sms_tv_confirm);
            mTvCancel = findViewById(R.id.es_login_sms_tv_cancel);
            mEtSendAccount = findViewById(R.id.es_login_sms_et_send_type);
            mEtVerifiedCode = findViewById(R.id.es_login_sms_et_verified_code);
            mRvAccount = findViewById(R.id.es_login_sms_rv_account);
            mRlSendType = findViewById(R.id.es_login_sms_rl_send_type);
            mFlMain = findViewById(R.id.es_login_sms_dialog_fl_main);
            mRvSelect = findViewById(R.id.es_login_sms_rv_select_type);
            mSelectTv = findViewById(R.id.es_login_sms_send_type_tv);
            mSelectIc = findViewById(R.id.es_login_sms_ic);
            mCheckbox = findViewById(R.id.es_login_sms_dialog_checkbox);
            mCkBox = findViewById(R.id.es_login_sms_dialog_box);
        }

        /**
         * Only stored here; it is shown as "userNo companyNo" when the dialog is created.
         */
        void setAccount(String userNo, String companyNo) {
            mUserNo = userNo;
            mCompanyNo = companyNo;
        }

        void setAccountData(String data){
            mAccountData = data;
        }

        /**
         * Classifies each '#'-separated entry: it is mail if it contains '@', WeChat if it equals
         * "wechat" in any case, and a phone number otherwise.
         */
        private void dealAccountData(){
            // 账号以 # 分隔：邮箱(M)、微信(W)、手机号(S)
            String[] splits = mAccountData.split("#");
            for(String each : splits){
                if(each.contains("@")){
                    mMailData.add(each);
                } else if(each.equalsIgnoreCase("wechat")){
                    mWeChatData.add(each);
                } else {
                    mPhoneData.add(each);
                }
            }
            // Only non-empty groups are registered, so every key maps to a list with at least one
            // entry. Because the keys are sorted, the firstKey call below picks mail when there is
            // any, then phone, then WeChat.
            if(mMailData.size() > 0){
                mTypeAccountMap.put('M', mMailData);
            }
            if(mPhoneData.size() > 0){
                mTypeAccountMap.put('S', mPhoneData);
            }
            if(mWeChatData.size() > 0){
                mTypeAccountMap.put('W', mWeChatData);
            }
            // 取出当前选项的默认数据
            mCurrentType = mTypeAccountMap.firstKey();
            mCurrentData = mTypeAccountMap.get(mCurrentType);
            if(mCurrentData.size() > 0){
                mCurrentAccount = mCurrentData.get(0);
            }
        }

        private void bindViewValue() {
            mTvAccount.setText(mUserNo + " " + mCompanyNo);
            String title = EstarFieldTransformation.secondaryConfirmTypeToStr(mContext, mCurrentType);
            mCrlSendType.setTitle(title);
            mSelectTv.setText(title);
            // TYPE_NULL stops typing into the account field; its text changes only through list
            // selection.
            mEtSendAccount.setInputType(InputType.TYPE_NULL);
            // 页面显示脱敏账号
            String accountFake = getAccountName(mCurrentAccount);
            mEtSendAccount.setText(accountFake);
            // The dropdown icon appears only when there is more than one type to switch between.
            if(mTypeAccountMap.size() >= 2){
                mSelectIc.setVisibility(View.VISIBLE);
            }
            // 确认按钮初始为普通样式
            mTvConfirm.setTextAppearance(mContext,R.style.es_custom_sms_dialog_confirm_normal);
        }

        private void bindClick() {
            mTvGetCode.setOnClickListener(this);
            mTvConfirm.setOnClickListener(this);
            mRlSendType.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
            mSelectTv.setOnClickListener(this);
            // 未获取验证码前，确认按钮不可点击
            mTvConfirm.setClickable(false);
            // Confirm's clickable flag is cleared after setOnClickListener, because setting a
            // listener makes a view clickable again. The checkbox row flips the consent state on
            // each tap.
            mCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBox(!mIsSelectedCk);
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindFocus() {
            mEtSendAccount.setOnTouchListener(this);

            // Each field's wrapping EsCustomRelativeLayout receives the field's focus changes.
            mEtVerifiedCode.setOnFocusChangeListener(mCrlVerifiedCode);
            mEtSendAccount.setOnFocusChangeListener(mCrlSendType);
            mSelectTv.setOnFocusChangeListener(mCrlSelectType);

            // Touches on the main frame close any open list, through the else branch of onTouch.
            mFlMain.setOnTouchListener(this);
        }

        private void initDialogLayoutParams() {
            Window window = getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.2f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            // A color of 0 is fully transparent, so only the layout's own background is visible;
            // touching outside the dialog does not dismiss it.
            window.setBackgroundDrawable(new ColorDrawable(0));
            setCanceledOnTouchOutside(false);
        }

        void setListener(EsCustomSmsDialog.onClickBtn listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            // A code request needs a non-empty shown account, no running countdown and a listener.
            // The flag is set before the request, whether or not a code is actually sent.
            if (v.getId() == R.id.es_login_sms_tv_verified_code) {// 点击获取验证码文字
                if (mEtSendAccount.getText().toString().trim().isEmpty()) {
                    // 点击的时候输入框中无内容
                    ToastHelper.show(mContext, R.string.es_login_sms_dialog_choose_account);
                    return;
                }
                if (isRunning) { // 倒数没结束
                    return;
                }
                if (mListener != null) {
                    isClickGetVerifiedCode = true;
                    // 获取验证码接口
                    mListener.onGetVerifiedCode(mCurrentType, mCurrentAccount);
                }
            } else if (v.getId() == R.id.es_login_sms_tv_confirm) {
                // 确定
                if(!isClickGetVerifiedCode){
                    ToastHelper.show(mContext, R.string.es_login_sms_dialog_click_input_code);
                    return;
                }

                if(mEtVerifiedCode.getText().toString().trim().isEmpty()){
                    ToastHelper.show(mContext, R.string.es_login_sms_dialog_input_code);
                    return;
                }

                // Passes the account text as shown in the field, which is the masked form produced
                // by getAccountName, not mCurrentAccount.
                if(mListener != null){
                    mListener.onClickConfirm(mEtSendAccount.getText().toString(),
                            mEtVerifiedCode.getText().toString(),
                            mIsSelectedCk);
                }

            } else if (v.getId() == R.id.es_login_sms_rl_send_type) {
                // 打开账号列表
                hideInput(mContext, mEtVerifiedCode);
                // The keyboard for the code field is hidden and focus moves to the account field
                // before the account list is toggled.
                mEtSendAccount.requestFocus();
                showAccountList();

            } else if (v.getId() == R.id.es_login_sms_tv_cancel) {
                // 取消
                if(mListener != null){
                    // Dismissal sits inside the listener check, so with no listener set a cancel
                    // tap leaves the dialog open.
                    mListener.onClickCancel();
                    dismiss();
                }
            } else if(v.getId() == mSelectTv.getId()){
                // 打开选择方式列表
                showSelectTypeList();
            }
        }

        private void showSelectTypeList(){
            // At most one list is open at a time: opening the type list first hides the account
            // list.
            if(mRvAccount.getVisibility() == View.VISIBLE){
                mRvAccount.setVisibility(View.GONE);
            }

            // The type list toggles, but it only opens when there are at least two types;
            // otherwise each tap just keeps it hidden.
            if(mRvSelect.getVisibility() !=View.VISIBLE && mTypeAccountMap.size() > 1){
                mRvSelect.setVisibility(View.VISIBLE);
            } else {
                mRvSelect.setVisibility(View.GONE);
            }
        }

        private void showAccountList(){
            if(mRvSelect.getVisibility() == View.VISIBLE){
                mRvSelect.setVisibility(View.GONE);
            }

            // Toggles the account list: a second tap, or a selection, hides it again.
            if(mRvAccount.getVisibility() !=View.VISIBLE){
                mRvAccount.setVisibility(View.VISIBLE);
            } else {
                mRvAccount.setVisibility(View.GONE);
            }
        }

        private void closeSelectAccountList(){
            if(mRvAccount.getVisibility() == View.VISIBLE){
                mRvAccount.setVisibility(View.GONE);
            }
            if(mRvSelect.getVisibility() == View.VISIBLE){
                mRvSelect.setVisibility(View.GONE);
            }
        }

        private String getAccountName(String accountTrue){
            // 对于邮箱 处理末尾前的****
            String accountFake = accountTrue;
            // Mail addresses are masked in the part before '@', phone-like entries in the middle,
            // and "wechat" in any case is shown unchanged.
            if(accountTrue.contains("@")){
                accountFake = dealMailName(accountTrue);
            } else if(!accountTrue.equalsIgnoreCase("wechat")){
                // 对于手机号 处理中间的****
                accountFake = dealPhoneNum(accountTrue);
            }

            return accountFake;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // ACTION_MASK removes the pointer index bits, so multi-touch down events also match
            // ACTION_DOWN.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    if(view.getId() == R.id.es_login_sms_et_send_type){
                        hideInput(mContext, mEtVerifiedCode);
                        showAccountList();
                    } else {
                        closeSelectAccountList();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the touched view still handles focus
            // and clicks as usual.
            return false;
        }

        void hideInput(Context context, View view) {
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏虚拟键盘
            if (imm != null) {
                // Uses the code field's window token, which is the dialog window, to hide any open
                // soft keyboard.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        void updateCodeValidTime(String serialId, long miniSecond){
            // The entered code is cleared and the hint shows the serial-number label followed by
            // the serial id. This happens even when a countdown is already running.
            mEtVerifiedCode.setText("");
            mEtVerifiedCode.setHint(mContext.getString(R.string.es_login_sms_dialog_serialid) + serialId);

            // Only one timer runs at a time: a second call during a countdown neither restarts nor
            // extends it.
            if (!isRunning) {
                // 60 秒内不可重发
                downTimer = new CountDownTimer(60000L, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Runs every second; the state is set on each tick, so the first tick
                        // enables confirm and locks the resend button.
                        isRunning = true;
                        // Shows whole seconds left; for example, 59999 ms left shows as 59.
                        mTvGetCode.setText(l / 1000 + mContext.getString(R.string.es_login_sms_dialog_can_send_again));
                        mTvGetCode.setClickable(false);
                        // 验证码发送成功后确认按钮可点击
                        mTvConfirm.setClickable(true);
                        mTvConfirm.setTextAppearance(mContext,R.style.es_custom_sms_dialog_confirm_selector_color);

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, a new code can be requested and the text
                        // changes to the resend label.
                        isRunning = false;
                        mTvGetCode.setText(mContext.getString(R.string.es_login_sms_dialog_send_again));
                        mTvGetCode.setClickable(true);
                    }
                };

                downTimer.start();
            }
        }

        private String dealPhoneNum(String phoneNum){
            // 除以三取整 多一位 就比4多一个
            int replaceLength = phoneNum.length() / 3;
            // Masks about a third of the string. replaceLength = length / 3 characters are kept at
            // the front and countMod stars follow; countMod is one more than replaceLength when
            // the length is not a multiple of 3.
            int countMod = 0;
            // For example, 11 characters give replaceLength 3 and countMod 4, so "12345678901"
            // becomes "123****8901". Nine characters give 3 and 3, so "123456789" becomes
            // "123***789".
            if((replaceLength * 3 - phoneNum.length()) == 0){
                // 不需要补位
                countMod = replaceLength;
            } else {
                countMod = replaceLength + 1;
            }

            StringBuilder builder = new StringBuilder();
            // The front part and the tail never overlap: replaceLength + countMod is at most the
            // length for every length, so substring below never goes out of range.
            builder.append(phoneNum, 0, replaceLength);
            for(int i=0;i<countMod;i++){
                builder.append("*");
            }

            // 后面走完
            builder.append(phoneNum.substring(replaceLength + countMod));

            return builder.toString();
        }

        private String dealMailName(String mailAccount){
            // The prefix is the text before the first '@'; the suffix is the text between the
            // first and second '@'.
            String prefix = mailAccount.split("@")[0];
            String postfix = mailAccount.split("@")[1];

            int wholeLength = prefix.length();
            StringBuilder builder = new StringBuilder();

            // Prefixes of one character stay as they are, and two characters become the first
            // character plus '*'. Longer ones use the one-third rule: "abcdef" becomes "ab**ef"
            // and "abcd" becomes "a**d".
            if(wholeLength < 2){
                // 小于两位 显示全部
                builder.append(prefix);
            } else if(wholeLength ==2){
                // 小于三位 显示第一位
                builder.append(prefix, 0,1);
                builder.append("*");
            } else {
                int replaceLength = wholeLength / 3;
                int countMod = 0;
                if((replaceLength * 3 - wholeLength) == 0){
                    // 不需要补位
                    countMod = replaceLength;
                } else {
                    countMod = replaceLength + 1;
                }

                builder.append(prefix, 0, replaceLength);
                for(int i=0;i<countMod;i++){
                    builder.append("*");
                }

                // 后面走完
                builder.append(prefix.substring(replaceLength + countMod));
            }
            builder.append("@").append(postfix);
            return builder.toString();
        }

        void selectBox(boolean isSelected) {
            if (mCkBox != null) {
                // The state changes only when the check icon exists. The box is drawn as icon-font
                // text switched between check and uncheck glyphs.
                mIsSelectedCk = isSelected;
                mCkBox.setText(isSelected ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck);
            }
        }

        @Override
        public void onClickRecyclerViewItem(String account) {
            // A new account cancels any running countdown and resets the get-code button, so a
            // code can be requested at once for the newly chosen account.
            mCurrentAccount = account;

            // 页面显示账号 脱敏
            String accountFake = getAccountName(mCurrentAccount);
            mEtSendAccount.setText(accountFake);

            showAccountList();

            if (downTimer != null) {
                downTimer.cancel();
            }
            isRunning = false;
            mEtVerifiedCode.setHint("");
            mTvGetCode.setText(mContext.getString(R.string.es_login_sms_dialog_get_code));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onClickViewItem(char type) {
            mCurrentType = type;
            // Each key maps to a non-empty list, so get(0) always finds the first account of the
            // chosen type to show by default.
            mCurrentData = mTypeAccountMap.get(mCurrentType);
            mCurrentAccount = mCurrentData.get(0);
            // 页面显示账号
            String accountFake = getAccountName(mCurrentAccount);
            mEtSendAccount.setText(accountFake);
            String title = EstarFieldTransformation.secondaryConfirmTypeToStr(mContext, mCurrentType);
            mCrlSendType.setTitle(title);
            mSelectTv.setText(title);

            showSelectTypeList();

            // 重置数据
            mAccountAdapter.setDataList(mCurrentData);
            // The account adapter is pointed at the new type's list and redrawn, so the account
            // list shows only that type's accounts.
            mAccountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks through which the caller sends the code request, checks the code on confirm and
     * handles cancel; the dialog does no network work itself.
     */
    public interface onClickBtn {
        /**
         * 获取验证码
         */
        void onGetVerifiedCode(char type, String account);

        /**
         * 确认点击
         */
        void onClickConfirm(String account, String code, boolean selected);

        /**
         * 取消
         */
        void onClickCancel();
    }

}
