package com.zenbenia.ui.common.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.util.EsTradeNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Background service that watches the connection events of the quote, history-quote, trade and
 * price-monitor links and hands them to EsNetStateNotification (banner, toasts, relogin), and
 * keeps the trade messages the server pushes in EsMessageData. The handlers run on EventBus's
 * background thread; EsNetStateNotification touches views, so it is called on the main thread.
 */
public class NetEventService extends Service {

    /**
     * Built on the main looper, because the handlers run on a background thread and
     * EsNetStateNotification must be called on the main thread.
     */
    private Handler mMainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before registering on the bus, so that any handler can post to it as soon as
        // events arrive.
        mMainHandler = new Handler(Looper.getMainLooper());
        EsNetStateNotification.getInstance().start(getApplicationContext());
        // The push part: no push SDK here, so the client registered is this app on this device
        // (no push keys); the price monitor logs in once push info is registered.
        EsBaseApi.getInstance().regPushInfo(new PushClientInfo(getPackageName(), "", "",
                EsNetHelper.getDeviceId(this), "Android"));
        // Order, strategy and price warning notices (a reached warning opens its alarm screen).
        EsTradeNotification.getInstance(getApplicationContext()).startNotify();
        // Registered last, so events are handled only once the notifications are started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so that no handler runs on a service that is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void runOnMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void tradeEvent(final TradeEvent event) {
        // Copied into finals because the Runnables read them later, on the main thread.
        final String companyNo = event.getCompanyNo();
        final String userNo = event.getUserNo();
        final String addrNo = event.getAddressNo();
        switch (event.getAction()) {
            case 97: {
                // login response: 0 is logged in, 10003 asks for SMS certification
                Object data = event.getData();
                // A TradeLoginRsp carries its own error code; any other answer falls back to the
                // server error code.
                final int code = data instanceof TradeLoginRsp ? ((TradeLoginRsp) data).getErrorCode()
                        : event.getSrvErrorCode();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EsNetStateNotification.getInstance().tradeLoginEvent(EsNetStateNotification.EVENT_LOGIN,
                                companyNo, userNo, addrNo, code);
                    }
                });
                break;
            }
            // A disconnect is passed on with code 0.
            case 2:
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EsNetStateNotification.getInstance().tradeLoginEvent(EsNetStateNotification.EVENT_DISCONNECT,
                                companyNo, userNo, addrNo, 0);
                    }
                });
                break;
            // This case runs on the background thread itself, with no hop to the main thread.
            case 98:
                // all of the account's trade data is in: the trade screen drops its loading view
                // (keyed as the trade screen reads it: company, address type, user)
                EsLoginAccountData.getInstance().setTradeDataCompleted(companyNo, addrNo, userNo, true);
                EventBus.getDefault().post(new EsEventMessage.Builder(35).buildEvent());
                break;
            case 81:
                // logged out by the server
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EsNetStateNotification.getInstance().tradeLoginEvent(EsNetStateNotification.EVENT_LOGOUT,
                                companyNo, userNo, addrNo, event.getSrvErrorCode());
                    }
                });
                break;
            case 116:
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        EsNetStateNotification.getInstance().onSmsAuthNotify(companyNo, userNo, addrNo,
                                event.getSrvErrorCode());
                    }
                });
                break;
            case 111:
                // trade message pushed by the server
                if (event.getData() instanceof MessageData) {
                    // Messages are keyed as user#company#address, for example "U1#C1#A1".
                    EsMessageData.getInstance().addData(userNo + "#" + companyNo + "#" + addrNo,
                            (MessageData) event.getData());
                    // Posted only after the message is stored, so listeners that react to it find
                    // the message already there.
                    EventBus.getDefault().post(new EsEventMessage(12, 35));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void quoteEvent(QuoteEvent event) {
        final int action = event.getAction();
        // 1 is a login and 2 a disconnect; every other action is ignored.
        if (action == 1 || action == 2) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    EsNetStateNotification.getInstance().quoteLoginEvent(action == 1
                            ? EsNetStateNotification.EVENT_LOGIN : EsNetStateNotification.EVENT_DISCONNECT);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void hisQuoteEvent(HisQuoteEvent event) {
        final int action = event.getAction();
        if (action == 1 || action == 2) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    EsNetStateNotification.getInstance().hisQuoteLoginEvent(action == 1
                            ? EsNetStateNotification.EVENT_LOGIN : EsNetStateNotification.EVENT_DISCONNECT);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void monitorEvent(MonitorEvent event) {
        final int action = event.getAction();
        if (action == 1 || action == 2) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    EsNetStateNotification.getInstance().monitorLoginEvent(action == 1
                            ? EsNetStateNotification.EVENT_LOGIN : EsNetStateNotification.EVENT_DISCONNECT);
                }
            });
        }
    }
}
