package com.zenbenia.trade.selector;

import android.content.Context;
import android.text.TextUtils;

import com.zenbenia.datacollect.info.EsDataCollect;
import com.zenbenia.trade.connect.ConnectInfo;

import org.syvarel.deepsupervise.UserApi;

/**
 * Picks the terminal-information collector for a login's trade API and hands what it collects
 * to the login. select returns 0 when the API needs no terminal information (the caller connects
 * at once) and 1 when the callback will run (it then connects).
 */
public final class TradeApiSelector {
    private static final String DIPPER_TRADE_API = "DipperTradeApi";

    public interface Callback {
        void onConnectInfo(String apiName, ConnectInfo connectInfo);
    }

    private final Context context;

    public TradeApiSelector(Context context) {
        this.context = context;
    }

    public int select(final String tradeApi, final Callback callback) {
        if (TextUtils.isEmpty(tradeApi) || callback == null) {
            return 0;
        }

        if (DIPPER_TRADE_API.equals(tradeApi)) {
            // The supervision library collects device, network and location info asynchronously
            // and reports the encrypted text once.
            UserApi.getInstance(context).cffexit_getSystemInfo(new UserApi.Listener() {
                @Override
                public void onCompleted(int result, String trigger) {
                    callback.onConnectInfo(tradeApi, new ConnectInfo(result == 0 ? trigger : "", "", result));
                }

                @Override
                public void onPrepared(int result, String desc) {
                }
            });
            return 1;
        }

        String info = EsDataCollect.zenbenia_getsysteminfo(context);
        callback.onConnectInfo(tradeApi, new ConnectInfo(info, "", EsDataCollect.zenbenia_getkeyversion()));
        return 1;
    }
}
