package com.zenbenia.trade.selector;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alvoto.ctp.info.SystemInfo;
import com.lanlalix.kcylib.KcyUtil;
import com.lanlalix.kcylib.NativePointer;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.datacollect.info.EsDataCollect;
import com.zenbenia.trade.connect.ConnectInfo;

import org.syvarel.deepsupervise.UserApi;

import java.nio.charset.StandardCharsets;

/**
 * Picks the terminal-information collector for a login's trade API and hands what it collects
 * to the login. select returns 0 when the API needs no terminal information (the caller connects
 * at once) and 1 when the callback will run (it then connects).
 */
public final class TradeApiSelector {
    private static final String DIPPER_TRADE_API = "DipperTradeApi";
    private static final String CTP_TRADE_API = "CtpTradeApi";
    private static final String LANLALIX_TRADE_API = "LanlalixTradeApi";

    public interface Callback {
        void onConnectInfo(String apiName, ConnectInfo connectInfo);
    }

    private final Context context;

    public TradeApiSelector(Context context) {
        this.context = context;
    }

    /**
     * No API name or no callback: returns 0 and the callback never runs.
     */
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
                    // A non-zero result gives an empty detail, and the result is kept as seqNo.
                    callback.onConnectInfo(tradeApi, new ConnectInfo(result == 0 ? trigger : "", "", result));
                }

                @Override
                public void onPrepared(int result, String desc) {
                }
            });
            // The callback comes later, on the library's thread.
            return 1;
        }

        if (CTP_TRADE_API.equals(tradeApi)) {
            // The CTP collector waits for a location fix, off the caller's thread.
            new Thread(() -> {
                // Runs on its own thread; the callback is called from there.
                String info = SystemInfo.getSystemInfo(context);
                // Empty text gives seqNo -1, otherwise the collector's key id.
                callback.onConnectInfo(tradeApi, new ConnectInfo(info, "", info.isEmpty() ? -1 : SystemInfo.KEY_ID));
            }, "ctp-info").start();
            return 1;
        }

        // Runs on the caller's thread, so the callback has run before 1 is returned.
        if (LANLALIX_TRADE_API.equals(tradeApi)) {
            // Lanlalix encrypts the terminal information together with the MAC address.
            System.loadLibrary("kcy");
            // kcy is loaded just above, before any KcyUtil call; loading it again from the same
            // class loader does nothing.
            String mac = EsNetHelper.getMac(context);
            byte[] src = (System.currentTimeMillis() + "@" + EsNetHelper.getIpAddress(context) + "@" + mac
                    + "@" + Build.MODEL + "@" + Build.VERSION.RELEASE).getBytes(StandardCharsets.UTF_8);
            // 800 bytes for the output; length receives how many were written, and only those are
            // Base64-encoded, on one line.
            byte[] dst = new byte[800];
            NativePointer length = KcyUtil.allocIntp();
            int result = KcyUtil.encryptEncode2Comb(mac, src, src.length, dst, length);
            String info = result == 0 ? Base64.encodeToString(dst, 0, KcyUtil.intpValue(length), Base64.NO_WRAP) : "";
            callback.onConnectInfo(tradeApi, new ConnectInfo(info, "", result));
            return 1;
        }

        // Any other name, known or not, uses the default collector, and the callback also runs
        // before returning.
        String info = EsDataCollect.zenbenia_getsysteminfo(context);
        callback.onConnectInfo(tradeApi, new ConnectInfo(info, "", EsDataCollect.zenbenia_getkeyversion()));
        return 1;
    }
}
