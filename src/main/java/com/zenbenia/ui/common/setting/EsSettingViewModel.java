package com.zenbenia.ui.common.setting;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

/**
 * What the setting page shows: the current trade account and how many are logged in, the quote
 * login, the unread message count and the network state. update() reads them again and tells the
 * binding, which redraws the page.
 */
public class EsSettingViewModel extends BaseObservable {

    private boolean mIsTradeLogin;
    /**
     * Fields start as "" so the getters never hand null to the binding, and isEmpty() on
     * mAccountNum works before the first update().
     */
    private String mAccountText = "";
    private String mAccountDetail = "";
    private String mAccountNum = "";
    private String mLoginButtonText = "";
    private String mQuoteLoginText = "";
    private int mUnReadMessageCount;
    /**
     * Starts true so the no-network banner stays hidden until update() has read the real state.
     */
    private boolean mIsConnectNet = true;

    /**
     * Re-reads every value from the shared account, quote, message and network sources. Call it
     * again whenever one of them may have changed, since nothing here listens for changes.
     */
    public void update(Context context) {
        EsLoginAccountData accountData = EsLoginAccountData.getInstance();
        List<EsLoginAccountData.LoginAccount> logins = accountData.getmListLoginData();
        EsLoginAccountData.LoginAccount current = accountData.getCurrentAccount();
        mIsTradeLogin = current != null;
        if (current != null) {
            mAccountText = current.getUserNo();
            mAccountDetail = current.getCompanyName() + " " + current.getAddrTypeName();
            mLoginButtonText = context.getString(R.string.es_setting_fragment_switch_account);
        } else {
            mAccountText = context.getString(R.string.es_setting_fragment_trade_not_login);
            mAccountDetail = "";
            mLoginButtonText = context.getString(R.string.es_setting_fragment_trade_login);
        }
        // The count shows only with more than one logged-in account, so 3 logins give "3". One or
        // none gives "", which hides the badge through getAccountNumVisibility.
        mAccountNum = logins.size() > 1 ? String.valueOf(logins.size()) : "";

        // Login info is asked for only while logged in. Otherwise the row shows the login prompt
        // instead of a number.
        QuoteLoginInfo quoteLoginInfo = EsDataApi.isQuoteLogin() ? EsDataApi.quoteLoginInfo() : null;
        mQuoteLoginText = quoteLoginInfo != null ? quoteLoginInfo.getLoginNo()
                : context.getString(R.string.es_setting_fragment_quote_login);

        mUnReadMessageCount = EsMessageData.getInstance().getUnReadMessageCount(context);
        mIsConnectNet = EsSPHelper.getIsConnectNet(context);
        // notifyChange() refreshes every @Bindable getter, including the visibilities that are
        // derived and have no field of their own.
        notifyChange();
    }

    @Bindable
    public boolean isTradeLogin() {
        return mIsTradeLogin;
    }

    @Bindable
    public String getAccountText() {
        return mAccountText;
    }

    @Bindable
    public String getAccountDetail() {
        return mAccountDetail;
    }

    @Bindable
    public String getAccountNum() {
        return mAccountNum;
    }

    @Bindable
    public int getAccountNumVisibility() {
        return mAccountNum.isEmpty() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getAccountDetailVisibility() {
        return mIsTradeLogin ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getLoginButtonText() {
        return mLoginButtonText;
    }

    @Bindable
    public String getQuoteLoginText() {
        return mQuoteLoginText;
    }

    @Bindable
    public int getUnReadMessageCount() {
        return mUnReadMessageCount;
    }

    @Bindable
    public int getNetworkStateVisibility() {
        // This is inverted on purpose: the banner is visible only when there is no connection.
        return mIsConnectNet ? View.GONE : View.VISIBLE;
    }
}
