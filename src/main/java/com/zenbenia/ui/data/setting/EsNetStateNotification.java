/*
 * Tracks whether quote, historical-quote and trade sessions are up as a bit mask, and keeps a
 * login flag for each trade account. It reports changes to the user through toasts, a top-window
 * banner with an optional alarm sound, and dialogs. Each event method updates the mask and the
 * account maps, then notifyTradeQuoteState stores a connected flag through EsSPHelper and posts an
 * EventBus message so listeners can refresh. A trade login answered with 10003, plus the later SMS
 * callbacks, drives a second-factor flow through EsCustomSmsDialog and EsDataApi. start must run
 * first, because it supplies the Context and inflates the banner views that the display methods
 * use.
 */
package com.zenbenia.ui.data.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.dialog.EsCustomSmsDialog;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsWindowManagerHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsIconTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EsNetStateNotification{
    // 目前仅区分是否已经登陆交易和行情
    /*仅行情*/
    public static final int C_QUOTE_CONNECTED = 0x0001;
    /**
     * Bits combine by OR: quote plus trade connected gives 0x0001 | 0x0004 = 5, and all three give
     * 7, which is C_BOTH_CONNECT.
     */
    public static final int C_HISQUOTE_CONNECTED = 0x0002;
    /*仅交易*/
    public static final int C_TRADE_CONNECTED = 0x0004;
    /**
     * C_BOTH_CONNECT is the sum 4 + 1 + 2 = 7, so this 0x0010 bit is not part of it.
     */
    public static final int C_REMOVE_ACCOUNT = 0x0010;
    /*行情+交易*/
    public static final int C_BOTH_CONNECT = C_TRADE_CONNECTED + C_QUOTE_CONNECTED + C_HISQUOTE_CONNECTED;//7

    /**
     * quoteLoginEvent, hisQuoteLoginEvent and tradeLoginEvent act on LOGIN, DISCONNECT and, for
     * trade, LOGOUT; any other value still reaches notifyTradeQuoteState and changes nothing else.
     */
    public static final int EVENT_LOGIN = 0x0000;
    public static final int EVENT_CONNECT = 0x0001;
    public static final int EVENT_DISCONNECT = 0x0002;
    public static final int EVENT_LOGOUT = 0x0003;

    /**
     * Created lazily on the first getInstance call and shared by every caller after that.
     */
    private static EsNetStateNotification instance;
    private final Handler mHandler;
    private Context mContext;

    private EsWindowManagerHelper mWindowManagerHelper;
    private EsIconTextView mTvImage;
    private EsFixTextView mTvNotification;
    private EsIconTextView mTvClose;
    private View mView;
    /**
     * True while the disconnect banner counts as shown; showDialogDisconnect only opens the window
     * while this is false.
     */
    private boolean mShowDialog = false;
    /**
     * Starts as fully connected, so no banner or disconnected flag appears until an event clears a
     * bit.
     */
    private int mTradeQuoteState = C_BOTH_CONNECT;

    // 用户登陆使用MAP保存
    private final HashMap<String,Boolean> mUserLoginMap = new HashMap<>();
    // 用来保存当前登陆成功的用户名称
    private final HashMap<String,String> mUserNoMap = new HashMap<>();

    /**
     * Login keys of accounts that passed SMS verification; on a disconnect, only keys found here
     * go through userSmsAuthDisconnect.
     */
    private final ArrayList<String> mUserSmsAuth = new ArrayList<>();

    private boolean mIsStartForgroundService = false;

    private EsNetStateNotification(){
        mTradeQuoteState = C_BOTH_CONNECT;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Not synchronized: the null check and the assignment rely on callers reaching this from a
     * single thread.
     */
    public static EsNetStateNotification getInstance() {
        if (instance == null) {
            instance = new EsNetStateNotification();
        }
        return instance;
    }

    /**
     * Each call replaces mContext, but the window helper and banner views are built only on the
     * first call and keep the Context they got then.
     */
    public void start(Context context) {
        mContext = context;

        if (mWindowManagerHelper == null) {
            // 窗口布局

            mWindowManagerHelper = EsWindowManagerHelper.getInstance(mContext,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.x1037),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.x126),
                    R.style.es_popup_window_anim);
            mView = LayoutInflater.from(mContext).inflate(R.layout.es_view_notification_orderback,null);
            mTvImage = (EsIconTextView) mView.findViewById(R.id.view_trade_notification_image);
            mTvNotification = (EsFixTextView) mView.findViewById(R.id.view_trade_notification_feedback);
            mTvClose = (EsIconTextView) mView.findViewById(R.id.view_trade_notification_close);

            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the banner window but leaves mShowDialog as it is, so a later
                    // disconnect shows no new window until notifyTradeQuoteState sees the mask
                    // back at 7.
                    mWindowManagerHelper.removeTopWindow();
                }
            });
        }
        // 初始化连接网络状态
        EsSPHelper.setIsConnectNet(mContext, true);
    }

    public int getTradeQuoteState(){
        return mTradeQuoteState;
    }

    public boolean isCanTrade(){
        return isAccountCanTrade(EsLoginAccountData.getInstance().getCurrentAccount());
    }

    /**
     * Builds its key from each part trimmed separately. A missing map entry counts as allowed, so
     * an account never seen by onTradeLogin returns true and only an explicit false blocks orders.
     */
    public boolean isAccountCanTrade(EsLoginAccountData.LoginAccount loginAccount){
        if(loginAccount == null)
            return false;
        // 获取当前账号是否登陆, 如果null，默认为登陆成功。 true为可以下单、false为不能下单
        Boolean isLogin = mUserLoginMap.get(
                (loginAccount.getCompanyNo().trim() + loginAccount.getUserNo().trim() + loginAccount.getAddrTypeNo().trim()));
        return isLogin != null?isLogin:true;
    }

    /**
     * For example, with the mask at 7 a DISCONNECT gives 7 & ~1 = 6, so the notify step marks the
     * network as down; a later LOGIN gives 6 | 1 = 7 again.
     */
    public void quoteLoginEvent(int position){
        if(position == EVENT_LOGIN) {
            mTradeQuoteState |= C_QUOTE_CONNECTED;
            if(mContext != null)
                showToast(mContext.getString(R.string.es_nethelper_quote_connected));
        } else if(position == EVENT_DISCONNECT) {
            mTradeQuoteState &= ~C_QUOTE_CONNECTED;
            // No Context check is needed here, because showDialogDisconnect returns at once when
            // mContext is null.
            showDialogDisconnect("", R.string.es_nethelper_quote_disconnect);
        }
        notifyTradeQuoteState();
    }

    public void hisQuoteLoginEvent(int position){
        if(position == EVENT_LOGIN) {
            mTradeQuoteState |= C_HISQUOTE_CONNECTED;
            if (mContext != null) {
                showToast(mContext.getString(R.string.es_nethelper_hisquote_connected));
            }
        } else if(position == EVENT_DISCONNECT) {
            mTradeQuoteState &= ~C_HISQUOTE_CONNECTED;
            if(mContext != null)
                showDialogDisconnect("", R.string.es_nethelper_hisquote_disconnect);
        }
        notifyTradeQuoteState();
    }

    /**
     * Only informs the user; the monitor connection has no bit in the mask, and no state
     * notification is posted.
     */
    public void monitorLoginEvent(int position){
        if(position == EVENT_LOGIN) {
            if(mContext != null)
                showToast(mContext.getString(R.string.es_nethelper_monitor_connected));
        } else if(position == EVENT_DISCONNECT) {
            if(mContext != null)
                showDialogDisconnect("", R.string.es_nethelper_monitor_disconnect);
        }
    }

    /**
     * Does the per-account work first and notifies afterwards, so listeners see the mask and maps
     * already updated.
     */
    public void tradeLoginEvent(int event, String companyNO, String userNO, String addressTypNo, int err){
        if (event == EVENT_LOGIN) {
            //交易登录
            onTradeLogin(companyNO,userNO,addressTypNo,err);
        } else if (event == EVENT_DISCONNECT) {
            //交易断开
            onTradeDisconnect(companyNO,userNO,addressTypNo);
        } else if (event == EVENT_LOGOUT) {
            //交易退出
            onTradeLogout(companyNO,userNO,addressTypNo);
        }
        notifyTradeQuoteState();
    }

    /**
     * Code 0 is a successful login and 10003 asks for SMS verification; other codes change
     * nothing.
     */
    private void onTradeLogin(String companyNo,String userNo, String accountType, int response){
        if(companyNo == null || userNo == null || accountType == null)
            return;
        // 登陆成功
        if (response == 0) {
            // Only the current account sets the trade bit; a background account still gets a map
            // entry below.
            if(EsLoginAccountData.getInstance().isCurrentAccount(companyNo, userNo, accountType))
                mTradeQuoteState |= C_TRADE_CONNECTED;
            // 此方式记录当前用户 true 是登录成功
            mUserLoginMap.put(getLoginKey(companyNo, userNo, accountType), true);
            // 保存用户名字
            if(!mUserNoMap.containsKey(getLoginKey(companyNo, userNo, accountType))){
                // Keeps the first stored user number for a key; later logins under the same key do
                // not overwrite it.
                mUserNoMap.put(getLoginKey(companyNo, userNo, accountType), userNo);
            }
        } else if(response == 10003) {
            // 需要短信二次认证
            onSmsAuth(companyNo, userNo, accountType);
        }
    }
    /**
     * Shows the relogin dialog, logs the account out, drops it from EsLoginAccountData and then
     * clears its local state, so it must log in again from scratch.
     */
    private void onSmsAuth(String companyNo, String userNo, String accountType) {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getLoginData(companyNo, userNo, accountType);
        if(loginAccount != null) {
            showSmsAuthDisconnect(loginAccount);
            EsDataApi.tradeLogout(loginAccount.getAddrTypeNo(),companyNo, userNo);
            EsLoginAccountData.getInstance().removeAccount(loginAccount);
            dealUserLogout(loginAccount.getCompanyNo(),loginAccount.getUserNo(),loginAccount.getAddrTypeNo());
        }
    }

    /**
     * Shows a modal confirm dialog naming the account; it cannot be cancelled with back, and its
     * button only dismisses it.
     */
    private void showSmsAuthDisconnect(EsLoginAccountData.LoginAccount loginAccount) {
        // Clearing the flag here lets the next disconnect banner be shown again.
        mShowDialog = false;
        if(null != mContext) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.es_nethelper_tips)
                    .setMessage(loginAccount.getUserNo()
                            + mContext.getString(R.string.es_nethelper_trade_auth_code_relogin))
                    .setCancelable(false)
                    .setPositiveButton(R.string.es_nethelper_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * The SMS dialog opened by onReLoginSmsAuth; it is kept so later callbacks can update or
     * dismiss it.
     */
    EsCustomSmsDialog mSmsDialog;
    /**
     * Callback for the result of an SMS code check. Any open dialog is dismissed first, whatever
     * the outcome.
     */
    public void onSmsAuthNotify(final String companyNo, final String userNo, final String addrNo, int error){
        if(mSmsDialog != null){
            mSmsDialog.dismiss();
        }
        if(error == 0){
            // On success it mirrors onTradeLogin: the trade bit only for the current account, and
            // the key is also added to the SMS-verified list.
            if(EsLoginAccountData.getInstance().isCurrentAccount(companyNo, userNo, addrNo)) {
                mTradeQuoteState |= C_TRADE_CONNECTED;
                notifyTradeQuoteState();
            }
            saveUserSmsAuth(companyNo, userNo, addrNo);
            // 此方式记录当前用户 true 是登录成功
            mUserLoginMap.put(getLoginKey(companyNo, userNo, addrNo), true);
            // 保存用户名字
            if(!mUserNoMap.containsKey(getLoginKey(companyNo, userNo, addrNo))){
                mUserNoMap.put(getLoginKey(companyNo, userNo, addrNo), userNo);
            }
        }else{
            if(null != mContext) {
                ToastHelper.show(mContext, R.string.es_activity_login_auth_code_wrong);
            }
            // A failed check shows an error and removes the account's login state through
            // dealUserLogout.
            dealUserLogout(companyNo,userNo,addrNo);
        }
    }

    /**
     * Acts only when all three identifiers match the current account; requests for any other
     * account are ignored.
     */
    public void onReLoginSmsAuth(final String companyNo, final String userNo, final String addrNo){
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null || !loginAccount.getCompanyNo().equals(companyNo)
                || !loginAccount.getUserNo().equals(userNo)
                || !loginAccount.getAddrTypeNo().equals(addrNo)){
            return;
        }
        // The send-account string comes from EsDataApi before the Context check, and it is passed
        // to the dialog as it is.
        String accountDataString = EsDataApi.getSMSAuthMethod(companyNo, userNo, addrNo).getSendAccount();

        if(null == mContext) return;
        mSmsDialog = EsCustomSmsDialog.build(mContext);
        mSmsDialog.setAccount(userNo, loginAccount.getCompanyName())
                .setAccountData(accountDataString)
                .setListener(new EsCustomSmsDialog.onClickBtn() {
                    @Override
                    public void onGetVerifiedCode(char c, String s) {
                        // Asks the server to send a code; the char and string come from the
                        // dialog's choice of target.
                        EsDataApi.qrySMSAuthCode(companyNo, userNo, addrNo, c, s);
                    }
                    @Override
                    public void onClickConfirm(String s, String s1, boolean b) {
                        // The boolean picks the char sent with the code: true gives 'N' and false
                        // gives 'T'. Only a nonzero immediate return shows the error here; the
                        // final result comes through onSmsAuthNotify or smsAuthResult.
                        int ret = EsDataApi.SMSAuthCode(companyNo, userNo, addrNo, s1, b?'N':'T');
                        if(0 != ret){
                            ToastHelper.show(mContext, R.string.es_activity_login_auth_code_wrong);
                        }
                    }
                    @Override
                    public void onClickCancel() {
                        // Cancelling abandons verification: the account is logged out, removed and
                        // its local login state cleared.
                        EsDataApi.tradeLogout(loginAccount.getAddrTypeNo(),companyNo, userNo);
                        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getLoginData(userNo, companyNo, loginAccount.getAddrTypeNo());
                        EsLoginAccountData.getInstance().removeAccount(account);
                        dealUserLogout(companyNo, userNo, loginAccount.getAddrTypeNo());
                    }
                });
        mSmsDialog.show();
    }

    /**
     * The max time is cut to a whole number, so 59.9 becomes 59.
     */
    public void updateSmsAuthDialogUITime(String bizNo, double maxTime){
        if(mSmsDialog != null){
            mSmsDialog.updateCodeValidTime(bizNo, (long) maxTime);
        }
    }

    /**
     * Shows the error toast only if a dialog existed to dismiss and the result was false.
     */
    public void smsAuthResult(boolean result){
        if(mSmsDialog != null){
            mSmsDialog.dismiss();
            if(!result && null != mContext){
                ToastHelper.show(mContext, R.string.es_activity_login_auth_code_wrong);
            }
        }
    }

    /**
     * Splits on '#'. 'S' keeps entries without '@', 'M' keeps entries with '@', and any other type
     * keeps all of them; for example "p1#u@x" with 'S' gives ["p1"].
     */
    private List<String> getAccountListBySplitStr(String allString, char smsAccountType){
        List<String> smsAccountList = new ArrayList<>();
        String[] accountString = allString.split("#");
        for (String s : accountString) {
            if(smsAccountType == 'S'){ // 手机
                if(!s.contains("@")){
                    smsAccountList.add(s);
                }
            }else if(smsAccountType == 'M') { // 邮箱
                if(s.contains("@")){
                    smsAccountList.add(s);
                }
            }else {
                smsAccountList.add(s);
            }
        }
        return smsAccountList;
    }

    private void saveUserSmsAuth(String companyNo, String userNo, String addrNo){
        String key = getLoginKey(companyNo, userNo, addrNo);
        if(!mUserSmsAuth.contains(key)){
            mUserSmsAuth.add(key);
        }
    }

    /**
     * Removes only the first matching key and returns straight away, so the loop never continues
     * over the list it just changed.
     */
    private boolean deleteUserSmsAuth(String key){
        if(mUserSmsAuth != null) {
            for (String keyString : mUserSmsAuth) {
                if(keyString.equals(key)){
                    mUserSmsAuth.remove(keyString);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the trade bit at once, then either restores it and stops, or marks this account false
     * and lists every account whose flag is false.
     */
    private void onTradeDisconnect(String companyNo, String userNo, String accountType){
        // 交易断开，去掉交易位
        mTradeQuoteState &= ~C_TRADE_CONNECTED;

        // 为null说明未登陆成功。 并且当前账号不能为空，也不能添加后台账户暂停
        if(EsLoginAccountData.getInstance().getCurrentAccount() == null || mUserLoginMap.size() <= 0
                || !EsLoginAccountData.getInstance().isSaved(companyNo, userNo, accountType)) {
            // 这里处理断线重连时，没有回调连接成功的情况，会之前没有拿到连接状态，然后手动去点确认。在没有回调的情况下，屏蔽重连时的弹出窗
            mTradeQuoteState |= C_TRADE_CONNECTED;
            // The bit is set back when there is no current account, no tracked login, or the
            // account is not saved, so these cases raise no banner.
            return;
        }
        // 把当前账号的登陆状态改为false
        mUserLoginMap.put(getLoginKey(companyNo, userNo, accountType),false);
        // 账号密码二次认证断线
        userSmsAuthDisconnect(companyNo, userNo, accountType);
        // For example, with A true, B false and C false the loop builds "B,C,", and the comma cut
        // below leaves "B,C" for the banner.
        StringBuilder sb = new StringBuilder();
        // 开始遍历账号
        for (String tKey : mUserLoginMap.keySet()) {
            Boolean isLogin = mUserLoginMap.get(tKey);
            // 如果是未登陆前的状态，直接继续循环
            if(isLogin)
                continue;
            // 添加断开的账号
            sb.append(mUserNoMap.get(tKey)).append(",");
        }
        //去掉逗号
        int lastIndex = sb.lastIndexOf(",");
        // With no false entry there is no comma, and no banner is shown.
        if (lastIndex == -1) return;
        sb.deleteCharAt(lastIndex);
        showDialogDisconnect(sb.toString(), R.string.es_nethelper_trade_disconect);
    }

    /**
     * Needs a known account and at least one tracked login; the logout result decides whether
     * local state is cleared.
     */
    private void onTradeLogout(String companyNo, String userNo, String addrNo){
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getLoginData(userNo, companyNo, addrNo);
        if (account == null || mUserLoginMap.size() <= 0) return;
        int ret = EsDataApi.tradeLogout(account.getAddrTypeNo(),account.getCompanyNo(), account.getUserNo());
        // Only a zero return clears the local state, shows the banner and posts the event; a
        // nonzero return leaves everything as it was.
        if (ret == 0) {
            dealUserLogout(companyNo,userNo,addrNo);
            showDialogDisconnect(userNo, R.string.es_login_item_list_account_logout);

            //退出成功通知支持退出
            EsEventMessage eventMessage = new EsEventMessage(12, 9000);
            // The event carries sender 12 and code 9000; its receivers are outside this class.
            EventBus.getDefault().post(eventMessage);
        }
    }
    /**
     * Does nothing unless the key was in the SMS-verified list. The current account keeps its
     * state, while a background account is shown the relogin dialog, logged out and removed.
     */
    private void userSmsAuthDisconnect(String companyNo, String userNo, String addrNo) {
        String key = getLoginKey(companyNo, userNo, addrNo);
        boolean isSuccess = deleteUserSmsAuth(key);
        if(!isSuccess)
            return;
        // 当前账号信息
        EsLoginAccountData.LoginAccount currentAccount =  EsLoginAccountData.getInstance().getCurrentAccount();
        // 判断当前账号是否是断开的账号。 true 意味着发生断开的是已经登录成功的账号。
        if(currentAccount != null &&
                currentAccount.getCompanyNo().equals(companyNo) &&
                currentAccount.getUserNo().equals(userNo) &&
                currentAccount.getAddrTypeNo().equals(addrNo)){
        }else{
            // 这里处理退出后台账号
            EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getLoginData(userNo, companyNo, addrNo);
            // The account number names the account in the dialog, and then the same logout and
            // removal steps as onSmsAuth follow.
            if(loginAccount != null){
                showSmsAuthDisconnect(loginAccount);
                EsDataApi.tradeLogout(loginAccount.getAddrTypeNo(),companyNo, userNo);
                EsLoginAccountData.getInstance().removeAccount(loginAccount);
                dealUserLogout(loginAccount.getCompanyNo(),loginAccount.getUserNo(),loginAccount.getAddrTypeNo());
            }
        }
    }

    /**
     * Expects the account to exist in EsLoginAccountData, because its fields are read before
     * anything is removed.
     */
    public void userLogout(String companyNo, String userNo, String accountType){
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getLoginData(userNo, companyNo, accountType);
        dealTradeInfo(account.getCompanyNo(),account.getCompanyName(),userNo,
                account.getAddrTypeNo(),account.getAddrTypeName(),"LoginOut",account.getTradeApi());
        mUserLoginMap.remove(companyNo + userNo + accountType);
        EsLoginAccountData.getInstance().removeAccount(companyNo, userNo, accountType);
        deleteUserSmsAuth(companyNo + userNo + accountType);
        // Posts event 48 with sender 12 after the local state is removed, so receivers see the
        // account already gone.
        EsEventMessage eventMessage = new EsEventMessage.Builder(48)
                .setSender(12)
                .buildEvent();
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Removes the account, then restores the trade bit only if every remaining flag is true; an
     * empty map also counts as all logged in, so the bit is set again.
     */
    public void dealUserLogout(String companyNo, String userNo, String accountType){
        mUserLoginMap.remove(companyNo + userNo + accountType);
        EsLoginAccountData.getInstance().removeAccount(companyNo, userNo, accountType);
        boolean allLogin = true;
        // 开始遍历账号
        for (String tKey : mUserLoginMap.keySet()) {
            Boolean isLogin = mUserLoginMap.get(tKey);
            // 只要有一个账号未登陆成功，就不恢复交易连接位
            if(!isLogin){
                allLogin = false;
                break;
            }
        }
        deleteUserSmsAuth(companyNo + userNo + accountType);
        if(allLogin){
            mTradeQuoteState |= C_TRADE_CONNECTED;
        }
        notifyTradeQuoteState();
    }

    /**
     * Trims only the ends of the joined string, so spaces inside it are kept in the key.
     */
    private String getLoginKey(String companyNo, String userNo, String addrNo){
        return (companyNo+userNo+addrNo).trim();
    }

    private void notifyTradeQuoteState(){
        if(null == mContext) return;
        //如果之前因为网络问题弹出窗口，这里统一处理，关闭弹窗，以便于恢复连接的时候自动关闭弹窗（可能是先连交易，后连行情，从网络角度显示的时交易重连成功，其他窗口都关闭了）
        if (mTradeQuoteState == C_BOTH_CONNECT) {
            // When every bit is set and a banner had been shown, the flag is reset and the network
            // is marked connected; the window itself is not removed here.
            if(mShowDialog){
                mShowDialog = false;
                EsSPHelper.setIsConnectNet(mContext, true);
            }
        }else{
            // Any missing bit marks the network as not connected, even while the network itself is
            // up.
            EsSPHelper.setIsConnectNet(mContext, false);
        }

        // Posted on every call that has a Context, with sender 12 and code 8000, so listeners
        // re-read getTradeQuoteState.
        EsEventMessage message = new EsEventMessage(12, 8000);
        EventBus.getDefault().post(message);
    }

    private void showToast(String content) {
        if(null != mContext)
            ToastHelper.show(mContext, content);
    }
    /**
     * 判断网络是否连接
     */
    private boolean isNetworkConnected() {
        // Counts as connected only when an active network exists and reports itself both available
        // and connected.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable() && ni.isConnected();
    }

    public void showDisconnect() {
        showDialogDisconnect("", R.string.es_nethelper_network_disconnected);
    }

    /**
     * The user number is put before the message. With no active network the generic network text
     * replaces resText, whatever the caller passed.
     */
    private void showDialogDisconnect(final String userNo, final @StringRes int resText) {
        if(null == mContext) return;
        mTvImage.setText(R.string.es_icon_bell);
        mTvImage.setTextColor(ContextCompat.getColor(mContext, R.color.es_imageSuccessNotificationTextColor));
        if (!isNetworkConnected()) {
            mTvNotification.setText(userNo + mContext.getString(R.string.es_nethelper_network_disconnected));
        } else {
            mTvNotification.setText(userNo + mContext.getString(resText));
        }
        // 只在提示窗口未显示的时候显示窗口
        if(!mShowDialog){
            //弹窗的时候设置为网络不好，更新交易时也会检查网络状态。
            EsSPHelper.setIsConnectNet(mContext, false);
            // The alarm plays only when the ringtone setting is on and the app is not in the
            // background.
            if (EsSPHelper.getIsUseRington(mContext) && !EsUIApi.IsBackground) {
                // 是否开启了铃声
                startAlarm(mContext);
            }

            // The window shows mView with the text set above; later calls while it is shown only
            // change that text.
            mWindowManagerHelper.showTopWindow(mContext, mView);
            mShowDialog = true;
        }
    }

    /**
     * The player is prepared whatever the ringer mode is, but it only starts when the ringer is in
     * normal mode.
     */
    private void startAlarm(Context context) {
        boolean isSilent = true;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Silent and vibrate modes, or a missing AudioManager, keep isSilent true.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            isSilent = false;
        }

        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After playback it goes back to the start; it does not loop.
                mp.seekTo(0);
            }
        });
        if(null == mContext) return;
        int ringTongId = EsSPHelper.getRingTongType(mContext);
        AssetFileDescriptor assetFileDescriptor;
        if (ringTongId == 17) {
            assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.disconnect);
        } else {
            assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.disconnect);
        }
        try {
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // The descriptor is closed after setDataSource and before prepare.
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            // On an IOException the player is set to null, so the start check below skips
            // playback.
            mediaPlayer = null;
        }

        if (!isSilent && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void dealTradeInfo(String companyNo,String companyName,String userno,String trAddNo,String trAddName,
                               String action ,String tradeApi){

    }

    /*
    * 是否启动前台服务
    * */
    public void setIsStartForgroundService(boolean flag){
        // Only stores the flag; getIsStartForgroundService returns it for callers to act on.
        mIsStartForgroundService = flag;
    }

    public boolean getIsStartForgroundService(){
        return mIsStartForgroundService;
    }
}
