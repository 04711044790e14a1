/*
 * Turns trade and price-monitor events into short on-screen notices, with optional vibration and
 * sound. tradeEvent and Event receive EventBus events on background threads once startNotify has
 * registered the singleton. They format a message string and post it to a handler on the main
 * looper. That handler keeps at most five pending notices, drops the oldest when full, and shows
 * them one at a time in a single reused top window, 500 ms apart. Vibration is rate-limited by a
 * flag that a delayed handler message sets again, and a single MediaPlayer is shared by the
 * price-warning ringtone and the trade alert.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderNotify;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.activity.EsPriceWarningMessageActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsIconTextView;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsTradeNotification {

    private static final String TAG = "EsTradeNotification";

    /**
     * Handler message codes. MSG_ADD_NOTIFY carries the text in obj and the kind in arg1 (0
     * success, 1 failure). MSG_SHOW_NOTIFY pops and displays one queued notice, and
     * WINDOW_VIBRATE_GRANTED allows vibration again.
     */
    private static final int MSG_ADD_NOTIFY = 1000;
    private static final int MSG_SHOW_NOTIFY = 1001;
    /**
     * Pause in milliseconds between two queued notices, so each stays visible before the shared
     * view is overwritten.
     */
    private static final int DELAY_TIME_SHOW = 500;
    /**
     * Capacity of mMessageQueue; the add handler compares the current size against it to decide
     * when to discard the oldest notice.
     */
    private static final int NOTIFY_LISE_SIZE = 5;
    private Context mContext;
    private View mView;
    private EsWindowManagerHelper mWindowManagerHelper;
    private EsIconTextView mTvImage;
    private EsFixTextView mTvNotification;
    /**
     * Pending notices. Only the main-looper handler reads and writes it, so its size check, poll
     * and add run in sequence.
     */
    private BlockingQueue<TradeNotify> mMessageQueue;
    private Handler mOrderHandler;
    private static EsTradeNotification mInstance;
    private static final int WINDOW_VIBRATE_GRANTED = 2001;
    /**
     * Starts true so the first vibration goes through. vibrate clears it, and a
     * WINDOW_VIBRATE_GRANTED message sets it again after M_MIN_INTERVAL_OF_VIBRATION.
     */
    private boolean mbVibratingGranted = true;
    /**
     * Minimum gap in milliseconds between vibrations. With a vibration at t=0, a request at t=2000
     * is dropped and one at t=3600 runs.
     */
    private static final int M_MIN_INTERVAL_OF_VIBRATION = 3500;
    private Vibrator mVibrator;
    /**
     * One player serves both setups. initMediaPlayer loads the price-warning ringtone at
     * construction, and initTradeMediaPlayer resets it to the trade sound whenever a trade alarm
     * fires, so whichever ran last decides what plays.
     */
    private final MediaPlayer m_MediaPlayer = new MediaPlayer();

    private EsTradeNotification(Context context) {

        mContext = context;

        // The window helper is sized from two dimension resources and an animation style; every
        // notice goes through its showTopWindow.
        mWindowManagerHelper = EsWindowManagerHelper.getInstance(mContext,
                mContext.getResources().getDimensionPixelOffset(R.dimen.x1037),
                mContext.getResources().getDimensionPixelOffset(R.dimen.x126),
                R.style.es_popup_window_anim);

        // One view is inflated once and reused for every notice, so each show replaces the icon
        // and text of the one before.
        mView = LayoutInflater.from(mContext).inflate(R.layout.es_view_notification_orderback, null);
        mTvImage = mView.findViewById(R.id.view_trade_notification_image);
        mTvNotification = mView.findViewById(R.id.view_trade_notification_feedback);
        EsIconTextView close = mView.findViewById(R.id.view_trade_notification_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing removes only the window. Queued notices stay, and the next
                // MSG_SHOW_NOTIFY shows the window again.
                mWindowManagerHelper.removeTopWindow();
            }
        });
        mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);

        mMessageQueue = new LinkedBlockingQueue<>(NOTIFY_LISE_SIZE);
        // Built on the main looper so the view updates run on the UI thread, even though the
        // messages are posted from EventBus background threads.
        mOrderHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                switch (message.what) {
                    case MSG_ADD_NOTIFY: {
                        int queueSize = mMessageQueue.size();

                        EsLog.d(TAG, "msg queue size = " + queueSize);
                        // Keeps the newest notices when events arrive faster than they are shown.
                        // With five already waiting, the oldest is dropped before the sixth is
                        // added.
                        if (queueSize >= NOTIFY_LISE_SIZE) {

                            mMessageQueue.poll();
                        }

                        TradeNotify notify = new TradeNotify();

                        notify.type = message.arg1;
                        notify.content = (String) message.obj;

                        // add throws IllegalStateException on a full bounded queue. After the poll
                        // above this should not happen, and the exception is only logged.
                        try {
                            mMessageQueue.add(notify);

                        } catch (IllegalStateException e) {
                            EsLog.d(TAG, "MSG_ADD_NOTIFY", e);
                        }


                        // Asks for an immediate show only when none is pending. If a delayed show
                        // is already scheduled, the new notice waits its turn behind it.
                        if (! mOrderHandler.hasMessages(MSG_SHOW_NOTIFY)) {

                            mOrderHandler.sendEmptyMessage(MSG_SHOW_NOTIFY);
                        }
                        break;
                    }

                    case MSG_SHOW_NOTIFY: {

                        TradeNotify notify = mMessageQueue.poll();

                        // An empty queue ends the chain. Any leftover show requests are cleared so
                        // the handler goes idle.
                        if (notify == null) {

                            mOrderHandler.removeMessages(MSG_SHOW_NOTIFY);
                            return false;
                        }

                        // Type 0 gets the success icon and color; any other value is shown as a
                        // failure.
                        if (notify.type == 0) {

                            showOrderSuccess(notify.content);

                        } else {

                            showOrderFail(notify.content);
                        }

                        // Chains the next notice 500 ms later. For example, three notices added
                        // together appear at 0, 500 and 1000 ms.
                        if (mMessageQueue.size() > 0) {
                            if (! mOrderHandler.hasMessages(MSG_SHOW_NOTIFY)) {

                                mOrderHandler.sendEmptyMessageDelayed(MSG_SHOW_NOTIFY, DELAY_TIME_SHOW);
                            }
                        }
                        break;
                    }

                    case WINDOW_VIBRATE_GRANTED: {
                        // Sent with a delay by either vibrate overload; it reopens the vibration
                        // window.
                        mbVibratingGranted = true;
                        break;
                    }
                }

                return false;
            }
        });

        initMediaPlayer(mContext);
    }

    /**
     * Lazy singleton. The first caller's context is kept, and later context arguments are ignored
     * once the instance exists.
     */
    public static EsTradeNotification getInstance(Context context) {

        if (mInstance == null) {

            mInstance = new EsTradeNotification(context);
        }

        return mInstance;
    }

    /**
     * One queued notice: the display kind and the ready-formatted text that the show handler puts
     * in the view.
     */
    private class TradeNotify {

        // 0 : Success, 1: failed
        int type;
        String content;
    }


    /**
     * Routes a strategy order to one of three text builders. A non-empty time condition is checked
     * first, so a time order is reported that way whatever its strategy type.
     */
    private void onDealStrategy(OrderData strategyOrder) {

        if (strategyOrder == null) {

            return;
        }

        boolean isTimeOrder = ! TextUtils.isEmpty(strategyOrder.getTimeCondition());

        if (isTimeOrder) {

            showTimeStrategyOrder(
                    strategyOrder.getOrderState(),
                    strategyOrder.getContractNo(),
                    strategyOrder.getDirect(),
                    strategyOrder.getOffset(),
                    strategyOrder.getOrderQty().longValue(),
                    strategyOrder.getTimeCondition());

        } else {

            char strategyType = strategyOrder.getStrategyType();

            // Types C, E and D are reported with trigger mode, compare type and trigger price. The
            // second group is reported with stop-price type and stop price, and any other type
            // produces no notice.
            if (strategyType == 'C'
                    || strategyType == 'E'
                    || strategyType == 'D') {

                showStrategyOrder(
                        strategyOrder.getOrderState(),
                        strategyOrder.getContractNo(),
                        strategyOrder.getDirect(),
                        strategyOrder.getOffset(),
                        strategyOrder.getOrderQty().longValue(),
                        strategyOrder.getTriggerMode(),
                        strategyOrder.getTriggerCondition(),
                        strategyOrder.getTriggerPrice());

            } else if (strategyType == 'P'
                    || strategyType == 'L'
                    || strategyType == 'B'
                    || strategyType == 'F'
                    || strategyType == 'O'
                    || strategyType == 'S'
                    || strategyType == 'T'
                    || strategyType == 'U'
                    || strategyType == 'A') {

                showStopOrder(
                        strategyOrder.getOrderState(),
                        strategyOrder.getContractNo(),
                        strategyOrder.getDirect(),
                        strategyOrder.getOffset(),
                        strategyOrder.getOrderQty().longValue(),
                        strategyOrder.getStopPriceType(),
                        strategyOrder.getTriggerCondition(),
                        strategyOrder.getStopPrice());
            }
        }
    }

    /**
     * Reached only from tradeMatchUpdate, after it has checked for null and decided the match is
     * newer than the stored one.
     */
    private void onDealMatch(MatchData matchData) {

        showOrderMatch(
                matchData.getContractNo(),
                matchData.getMatchPrice(),
                matchData.getDirect(),
                matchData.getOffset(),
                matchData.getMatchQty().longValue());
    }

    /**
     * 根据委托状态推送委托、撤单或失败提示，并在部分状态下播放交易提示音
     */
    private void onDealOrder(OrderData orderData) {

        if (orderData == null) {

            return;
        }

        // States in the first group are reported as a placed order with a state label, '9' is
        // reported as a cancellation, and 'B' and 'F' as failures. Other states queue no text.
        switch (orderData.getOrderState()) {

            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '6':
            case '7':
            case '8':
            case 'A':
            case 'C':
            case 'D':
            case 'E':
            case 'G':
            case 'H':
            case 'I':
            case 'J':
            case 'K':
            case 'L': {

                // The leading 0 selects the order-success wording; the label from
                // OrderState2String is appended at the end of the message.
                showOrderSuccess(
                        0,
                        orderData.getContractNo(),
                        orderData.getOrderPrice(),
                        orderData.getDirect(),
                        orderData.getOffset(),
                        orderData.getOrderQty().longValue(),
                        orderData.getOrderType(),
                        EstarFieldTransformation.OrderState2String(
                                mContext,
                                orderData.getOrderState(),
                                orderData.getOrderType()));
                break;
            }

            case '9': {

                // The 1 makes showOrderSuccess use the cancel-success wording instead of the
                // order-success one.
                showOrderSuccess(
                        1,
                        orderData.getContractNo(),
                        orderData.getOrderPrice(),
                        orderData.getDirect(),
                        orderData.getOffset(),
                        orderData.getOrderQty().longValue(),
                        orderData.getOrderType(),
                        EstarFieldTransformation.OrderState2String(
                                mContext,
                                orderData.getOrderState(),
                                orderData.getOrderType()));
                break;
            }

            case 'B':
            case 'F': {

                // The order's own error text is appended after the failure prefix and the contract
                // name.
                showOrderFail(orderData.getContractNo(), orderData.getErrorText());
                break;
            }
        }

        // The sound check runs after the switch and is separate from it. State '5' appears only
        // here, so it sounds the alarm without queuing any text.
        if (orderData.getOrderState() == '4'
                || orderData.getOrderState() == '5'
                || orderData.getOrderState() == '6'
                || orderData.getOrderState() == '9'
                || orderData.getOrderState() == 'B') {

            tradeAlarm(orderData.getCompanyNo(), orderData.getUserNo());
        }
    }

    /**
     * Plays the trade alert only for orders of the account currently logged in; it matches both
     * user number and company number.
     */
    private void tradeAlarm(String companyNo, String userNo) {

        EsLoginAccountData.LoginAccount currentAccount =
                EsLoginAccountData.getInstance().getCurrentAccount();

        if (currentAccount != null
                && currentAccount.getUserNo().equals(userNo)
                && currentAccount.getCompanyNo().equals(companyNo)) {

            // Also requires the trade-ringtone setting to be on and EsUIApi.IsBackground to be
            // false.
            if (EsSPHelper.getIsUseTradeRington(mContext)  &&
                    ! EsUIApi.IsBackground) {
                // Holds the player's lock across reset, prepare and start, so two callers that
                // both lock here cannot interleave these steps.
                synchronized (m_MediaPlayer) {
                    initTradeMediaPlayer(mContext);
                    startAlarm(mContext);
                }
            }
        }
    }

    /**
     * Price-monitor hits already announced, used to avoid opening the warning activity twice for
     * the same monitor. The getter returns this same list, not a copy, so callers share and can
     * clear it.
     */
    private final List<MonitorOrder> mPriceWarningData = new ArrayList<>();
    public List<MonitorOrder> getPriceWarningData() {
        return mPriceWarningData;
    }
    public void clearPriceWarningData () {mPriceWarningData.clear();}

    /**
     * Loads the user's price-warning ringtone into the shared player and prepares it
     * synchronously.
     */
    private void initMediaPlayer(final Context context) {
        m_MediaPlayer.reset();
        AssetFileDescriptor file;
        m_MediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Ringtone indexes 0 to 11 each select one raw resource. Any other index falls back to the
        // same sound as 11.
        switch (EsSPHelper.getPriceWarningRingtonType(mContext)) {
            case 0 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ding);
                break;
            case 1 :
                file = context.getResources().openRawResourceFd(
                        R.raw.mildlyalarming);
                break;
            case 2 :
                file = context.getResources().openRawResourceFd(
                        R.raw.nassau);
                break;
            case 3 :
                file = context.getResources().openRawResourceFd(
                        R.raw.pixiedust);
                break;
            case 4 :
                file = context.getResources().openRawResourceFd(
                        R.raw.pizzicato);
                break;
            case 5 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ring_classic_02);
                break;
            case 6 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ring_digital_02);
                break;
            case 7 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ring_synth_02);
                break;
            case 8 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ring_synth_04);
                break;
            case 9 :
                file = context.getResources().openRawResourceFd(
                        R.raw.tada);
                break;
            case 10 :
                file = context.getResources().openRawResourceFd(
                        R.raw.tinkerbell);
                break;
            case 11 :
                file = context.getResources().openRawResourceFd(
                        R.raw.ready);
                break;
            default:
                file = context.getResources().openRawResourceFd(
                        R.raw.ready);
                break;
        }
        final AssetFileDescriptor finalFile = file;
        // Repeat logic driven by the shared times counter. The descriptor is closed only once the
        // repeats run out.
        m_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                try {
                    // Trace with times[0] set to 2 by startAlarm: startAlarm plays once, the first
                    // completion replays and leaves 1, the second replays and leaves 0, and the
                    // third closes the file and leaves -1. That makes three plays and up to three
                    // vibration requests, which the 3500 ms gate may drop.
                    if (times[0] > 0) {
                        mediaPlayer.start();
                        vibrate(800);
                    } else {
                        finalFile.close();
                    }
                    times[0]--;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        // An I/O error while loading or preparing is only logged, so a constructor failure here
        // does not stop notices from working.
        try {
            m_MediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            m_MediaPlayer.prepare();
        } catch (IOException e) {
            EsLog.d(TAG, e.toString());
        }
    }

    /**
     * Switches the shared player to the fixed trade sound, replacing both the data source and the
     * completion listener set by initMediaPlayer.
     */
    private void initTradeMediaPlayer(final Context context) {
        m_MediaPlayer.reset();
        AssetFileDescriptor file;
        m_MediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        file = context.getResources().openRawResourceFd(
                R.raw.ready);
        m_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinds after each play so the next start begins from the beginning. This
                // listener does not replay or touch times.
                mediaPlayer.seekTo(0);
            }
        });
        try {
            m_MediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            m_MediaPlayer.prepare();
        } catch (IOException | IllegalStateException e) {

        }
    }

    /**
     * Repeat counter read and decremented by initMediaPlayer's completion listener and reset to 2
     * by startAlarm.
     */
    final int[] times = {2};
    /**
     * Plays the loaded clip and asks for an 800 ms vibration. Both are skipped unless the ringer
     * mode is RINGER_MODE_NORMAL, so silent and vibrate modes give neither sound nor vibration
     * from here.
     */
    public void startAlarm(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean openAudio = audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

        if (openAudio && m_MediaPlayer != null) {
            // Resets the repeat budget before each start, so the earlier alarm's countdown does
            // not carry over.
            times[0] = 2;
            m_MediaPlayer.start();
            vibrate(800);
        }
    }

    /**
     * Must be called before any notices appear, since both subscriber methods receive events only
     * after registration. The isRegistered check lets repeated calls do nothing instead of
     * registering twice.
     */
    public void startNotify() {

        if (! EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }


    /**
     * Vibrates only when the shake setting is on and the gate is open, then closes the gate and
     * schedules its reopening.
     */
    private void vibrate(long milliseconds) {
        if (EsSPHelper.getIsShake(mContext) && mbVibratingGranted) {
            mVibrator.vibrate(milliseconds);
            mbVibratingGranted = false;

            if (null != mOrderHandler) {
                mOrderHandler.sendEmptyMessageDelayed(WINDOW_VIBRATE_GRANTED, M_MIN_INTERVAL_OF_VIBRATION);
            }
        }
    }

    /**
     * Same gating as the duration overload. The repeat index -1 plays the pattern once without
     * looping.
     */
    private void vibrate(long [] pattern) {
        if (EsSPHelper.getIsShake(mContext) && mbVibratingGranted) {
            mVibrator.vibrate(pattern, -1);
            mbVibratingGranted = false;

            if (null != mOrderHandler) {
                mOrderHandler.sendEmptyMessageDelayed(WINDOW_VIBRATE_GRANTED, M_MIN_INTERVAL_OF_VIBRATION);
            }
        }
    }

    /**
     * Runs on the main looper from MSG_SHOW_NOTIFY. It sets the close icon and error color, then
     * shows the shared view with a 50 ms vibration request.
     */
    private void showOrderFail(String notification) {

        vibrate(50);
        mTvImage.setText(R.string.es_icon_close);
        mTvImage.setTextColor(ContextCompat.getColor(mContext,
                R.color.es_imageErrorNotificationTextColor));
        mTvNotification.setText(notification);

        mWindowManagerHelper.showTopWindow(mContext, mView);
    }

    /**
     * Success counterpart of showOrderFail(String): a bell icon, the success color and a 100 ms
     * vibration request.
     */
    private void showOrderSuccess(String notification) {

        vibrate(100);
        mTvImage.setText(R.string.es_icon_bell);
        mTvImage.setTextColor(ContextCompat.getColor(mContext,
                R.color.es_imageSuccessNotificationTextColor));
        mTvNotification.setText(notification);

        mWindowManagerHelper.showTopWindow(mContext, mView);
    }

    /**
     * Posts rather than showing directly so the queue, rate limit and UI thread rules apply to
     * text built on background threads.
     */
    private void addFailMessage(String notification) {

        if (mOrderHandler != null) {

            Message message = new Message();
            message.what = MSG_ADD_NOTIFY;
            message.arg1 = 1;    // fail
            message.obj = notification;
            mOrderHandler.sendMessage(message);
        }
    }

    private void addSuccessMessage(String notification) {

        if (mOrderHandler != null) {

            Message message = new Message();
            message.what = MSG_ADD_NOTIFY;
            message.arg1 = 0;   // success
            message.obj = notification;
            mOrderHandler.sendMessage(message);
        }
    }

    /**
     * 委托失败
     *
     * @param contractNo 合约编号
     * @param errorText  描述
     */
    private void showOrderFail(String contractNo, String errorText) {

        // A null contract number gives just the failure prefix plus the error text. Otherwise the
        // contract name and an error-text label are inserted between them.
        String format;

        if (contractNo == null) {

            format = mContext.getString(R.string.es_tradeNotify_order_failed);
            format = String.format(Locale.getDefault(), "%s%s", format, errorText);

        } else {

            String contractName = EsDataApi.getContractName(contractNo);
            String message = mContext.getString(R.string.es_tradeNotify_order_failed);
            String errorMessage = mContext.getString(R.string.es_tradeNotify_error_text);
            format = String.format(Locale.getDefault(), "%s%s %s%s",
                    message, contractName, errorMessage, errorText);
        }

        addFailMessage(format);
    }

    /**
     * 委托成功或者撤单成功
     *
     * @param isCancel   是否为撤单
     * @param contractNo 合约编号
     * @param price      委托价格
     * @param direct     买卖方向
     * @param offset     开平方向
     * @param qty        委托手数
     * @param orderType  委托类型
     * @param orderState 委托状态
     */
    private void showOrderSuccess(int isCancel,
                                  String contractNo,
                                  double price,
                                  char direct,
                                  char offset,
                                  long qty,
                                  char orderType,
                                  String orderState) {

        // Any isCancel value other than 1 keeps the order-success wording.
        String cancel = mContext.getString(R.string.es_tradeNotify_order_success);
        if (isCancel == 1) {
            cancel = mContext.getString(R.string.es_tradeNotify_cancel_order_success);
        }
        // Looks in quote contracts first, then in trade contracts. If neither knows the number,
        // nothing is queued and only a warning is logged.
        Contract contract = EsDataApi.getQuoteContract(contractNo);

        if (contract == null) {

            contract = EsDataApi.getTradeContract(contractNo);
        }

        if (contract == null) {

            EsLog.w(TAG, "showOrderSuccess, contract is null, contractNo is " + contractNo);

            return;
        }
        String offsetString = EstarFieldTransformation.Offset2String(mContext, offset);
        // For stock contracts, except order types 'L' and 'U', the quantity is divided by 100 in
        // integer arithmetic and the offset text is blanked. For example, 500 becomes 5 and 250
        // becomes 2.
        if (contract.isStock() && orderType != 'L'
                                && orderType != 'U') {

            qty = qty / 100;
            offsetString = "";
        }

        String format;
        // 'L' and 'U' use the locked and unlocked resources with the share unit and no price. '5'
        // and '6' use the exercise and cancel-exercise resources. Every other type shows price,
        // side, offset and quantity.
        if (orderType == 'L') {
            format = String.format(Locale.getDefault(), "%s %s %s %d %s, %s",
                    cancel, contract.getContractName(),
                    mContext.getString(R.string.es_covered_view_locked),
                    qty, mContext.getString(R.string.es_tradeNotify_share),
                    orderState);

        } else if (orderType == 'U') {
            format = String.format(Locale.getDefault(), "%s %s %s %d %s, %s",
                    cancel, contract.getContractName(),
                    mContext.getString(R.string.es_covered_view_unLocked),
                    qty, mContext.getString(R.string.es_tradeNotify_share),
                    orderState);

        } else if (orderType == '5') {
            format = String.format(Locale.getDefault(), "%s%s, %s, %s %d %s, %s",
                    cancel, contract.getContractName(),
                    EsDataApi.formatPrice(contract.getCommodity(), price),
                    mContext.getString(R.string.es_trade_option_dialog_exercise), qty,
                    mContext.getString(R.string.es_tradeNotify_qty), orderState);

        } else if (orderType == '6') {
            format = String.format(Locale.getDefault(), "%s%s, %s, %s %d %s, %s",
                    cancel, contract.getContractName(),
                    EsDataApi.formatPrice(contract.getCommodity(), price),
                    mContext.getString(R.string.es_trade_option_dialog_cancel_exercise), qty,
                    mContext.getString(R.string.es_tradeNotify_qty), orderState);

        } else {

            format = String.format(Locale.getDefault(), "%s%s, %s, %s%s %d %s, %s",
                    cancel, contract.getContractName(),
                    EsDataApi.formatPrice(contract.getCommodity(), price),
                    EstarFieldTransformation.Direct2BuySellString(mContext, direct),
                    offsetString, qty, mContext.getString(R.string.es_tradeNotify_qty), orderState);
        }

        addSuccessMessage(format);
    }

    /**
     * 成交
     *
     * @param contractNo 合约编号
     * @param price      价格
     * @param direct     买卖方向
     * @param offset     开平方向
     * @param qty        手数
     */
    private void showOrderMatch(String contractNo,
                                double price,
                                char direct,
                                char offset,
                                long qty) {

        // Only quote contracts are searched here, unlike showOrderSuccess. An unknown contract
        // logs and queues nothing.
        Contract contract = EsDataApi.getQuoteContract(contractNo);

        if (contract == null) {

            EsLog.w(TAG, "showStrategyOrder, contract is null, contractNo is " + contractNo);

            return;
        }
        String offsetString = EstarFieldTransformation.Offset2String(mContext, offset);
        // Same stock rule as for orders, without the order-type exceptions. For example, a
        // 300-share fill shows as 3 and drops the offset text.
        if (contract.isStock()) {
            qty = qty / 100;
            offsetString = "";
        }
        String format = mContext.getString(R.string.es_tradeNotify_match);
        format = String.format(Locale.getDefault(), "%s%s, %s, %s%s %d %s",
                format, EsDataApi.getContractName(contractNo),
                EsDataApi.formatPrice(contract.getCommodity(), price),
                EstarFieldTransformation.Direct2BuySellString(mContext, direct),
                offsetString, qty,
                mContext.getString(R.string.es_tradeNotify_qty));

        addSuccessMessage(format);
    }

    /**
     * 条件单委托成功
     *
     * @param orderState   委托状态
     * @param contractNo   合约编号
     * @param direct       买卖方向
     * @param offset       开平方向
     * @param qty          委托手数
     * @param triggerMode  触发方式
     * @param compareType  比较类型
     * @param triggerPrice 触发价
     */
    private void showStrategyOrder(char orderState,
                                   String contractNo,
                                   char direct,
                                   char offset,
                                   long qty,
                                   char triggerMode,
                                   char compareType,
                                   double triggerPrice) {
        // Needs the quote contract only to format the trigger price for its commodity. Without it,
        // nothing is queued.
        Contract contract = EsDataApi.getQuoteContract(contractNo);

        if (contract == null) {

            EsLog.w(TAG, "showStrategyOrder, contract is null, contractNo is " + contractNo);

            return;
        }
        // The '\0' order type makes OrderState2String label the state without an order type. The
        // text is built from state, contract name, trigger mode, comparison, price, side, offset
        // and quantity.
        String format = String.format(Locale.getDefault(), "%s:%s, %s%s%s, %s%s %d %s",
                EstarFieldTransformation.OrderState2String(mContext, orderState, '\0'),
                EsDataApi.getContractName(contractNo),
                EstarFieldTransformation.triggerModeType2Str(mContext, triggerMode),
                EstarFieldTransformation.conditionCompareType2Str(compareType),
                EsDataApi.formatPrice(contract.getCommodity(), triggerPrice),
                EstarFieldTransformation.Direct2BuySellString(mContext, direct),
                EstarFieldTransformation.Offset2String(mContext, offset),
                qty,
                mContext.getString(R.string.es_tradeNotify_qty));

        addSuccessMessage(format);
    }

    /**
     * 停止委托成功
     *
     * @param orderState    委托状态
     * @param contractNo    合约编号
     * @param direct        买卖方向
     * @param offset        开平方向
     * @param qty           委托手数
     * @param stopPriceType 止损价类型
     * @param compareType   比较类型
     * @param stopPrice     止损价
     */
    private void showStopOrder(char orderState,
                               String contractNo,
                               char direct,
                               char offset,
                               long qty,
                               char stopPriceType,
                               char compareType,
                               double stopPrice) {

        Contract contract = EsDataApi.getQuoteContract(contractNo);

        if (contract == null) {

            EsLog.w(TAG, "showStopOrder, contract is null, contractNo is " + contractNo);

            return;
        }
        // Same layout as showStrategyOrder, with the stop-price type and stop price taking the
        // place of the trigger mode and trigger price.
        String format = String.format(Locale.getDefault(), "%s:%s, %s%s%s, %s%s %d %s",
                EstarFieldTransformation.OrderState2String(mContext, orderState, '\0'),
                EsDataApi.getContractName(contractNo),
                EstarFieldTransformation.stopPriceType2Str(mContext, stopPriceType),
                EstarFieldTransformation.conditionCompareType2Str(compareType),
                EsDataApi.formatPrice(contract.getCommodity(), stopPrice),
                EstarFieldTransformation.Direct2BuySellString(mContext, direct),
                EstarFieldTransformation.Offset2String(mContext, offset),
                qty,
                mContext.getString(R.string.es_tradeNotify_qty));

        addSuccessMessage(format);
    }

    /**
     * 时间条件单委托成功
     *
     * @param orderState    委托状态
     * @param contractNo    合约编号
     * @param direct        买卖方向
     * @param offset        开平方向
     * @param qty           委托手数
     * @param timeCondition 时间
     */
    private void showTimeStrategyOrder(char orderState,
                                       String contractNo,
                                       char direct,
                                       char offset,
                                       long qty,
                                       String timeCondition) {

        // Needs no contract lookup, so it queues text even for contracts the quote side does not
        // know. The time condition string is shown as given.
        String format = String.format(Locale.getDefault(), "%s:%s, %s %s, %s%s %d %s",
                EstarFieldTransformation.OrderState2String(mContext, orderState, '\0'),
                EsDataApi.getContractName(contractNo),
                mContext.getString(R.string.es_tradeNotify_arrive),
                timeCondition,
                EstarFieldTransformation.Direct2BuySellString(mContext, direct),
                EstarFieldTransformation.Offset2String(mContext, offset),
                qty,
                mContext.getString(R.string.es_tradeNotify_qty));

        addSuccessMessage(format);
    }

    /**
     * 监价到位通知
     */
    private void showPriceMonitorReach(MonitorOrder priceMonitor) {

        if (priceMonitor == null) {

            return;
        }
        // The contract may be null. The name then falls back to the raw contract number, and
        // convertMonitorReachToStr receives null.
        Contract contract = EsDataApi.getQuoteContract(priceMonitor.getContractNo());

        String format = mContext.getString(R.string.es_setting_fragment_price_warn) + ":" +
                EstarFieldTransformation.OrderState2String(mContext, priceMonitor.getOrderState(),
                        '\0');

        if (contract == null) {

            format += " " + priceMonitor.getContractNo();
        } else {

            format += " " + contract.getContractName();
        }

        format += " " + EstarFieldTransformation.convertMonitorReachToStr(mContext,
                contract, priceMonitor);

        // The notice is queued before the popup check, so a repeated hit still shows its notice
        // even when the activity is not opened again.
        addSuccessMessage(format);
        // The activity opens only for state 'H' with the price-warning ringtone setting on.
        // contains relies on MonitorOrder equality, so an equal monitor already in the list stops
        // a second launch.
        if (priceMonitor.getOrderState() == 'H'
                && EsSPHelper.getIsUsePriceWarningRington(mContext)) {
            if (mPriceWarningData.contains(priceMonitor)) return;
            mPriceWarningData.add(priceMonitor);
            Intent intent = new Intent(mContext, EsPriceWarningMessageActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 监价失败通知
     */
    private void showPriceMonitorNotify(MonitorOrderNotify priceMonitorNotify) {

        if (priceMonitorNotify == null) {

            return;
        }

        // Error code 0 is treated as no failure and produces no notice.
        if (priceMonitorNotify.getErrorCode() == 0) {

            return;
        }

        Contract contract = EsDataApi.getQuoteContract(priceMonitorNotify.getContractNo());

        // Passes the contract name, or the raw number when no quote contract is found, as the
        // first argument of showOrderFail, which then runs it through getContractName.
        if (contract == null) {

            showOrderFail(
                    priceMonitorNotify.getContractNo(),
                    priceMonitorNotify.getErrorText());
        } else {

            showOrderFail(
                    contract.getContractName(),
                    priceMonitorNotify.getErrorText());
        }
    }

    /**
     * Keeps only the digits and reads them as a long. For example, "M00123A45" becomes 12345.
     * Input with no digits, or more digits than a long holds, makes Long.valueOf throw, and 0 is
     * returned.
     */
    private long getNumberForString(String matchNo) {

        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(matchNo);
        String number = matcher.replaceAll("").trim();
        try {
            return Long.valueOf(number);
        } catch (NumberFormatException ignored){
            return 0;
        }

    }

    /**
     * 仅当成交编号比上次记录的更新时才推送成交提示，按用户、公司和地址区分记录
     */
    private void tradeMatchUpdate(
            String userNo,
            String companyNo,
            String loginSource,
            MatchData match
    ) {
        if (match == null) return;
        // One stored last-match number per user, company and address. For example, U1, C1 and A1
        // give "U1_C1_A1_last_match_no" in MMKV, which keeps it across restarts.
        String key = userNo + "_" + companyNo + "_" + loginSource + "_last_match_no";
        MMKV spHelper  =  EsSPHelper.getMmkv();
        String lastMatchNo = spHelper.decodeString(key, "");
        boolean update = true;

        // With nothing stored yet, the first match is always reported and saved.
        if(!TextUtils.isEmpty(lastMatchNo)) {
            long matchNo = getNumberForString(match.getMatchNo());
            long lastNo = getNumberForString(lastMatchNo);

            // Suppresses matches not newer than the stored one. If the stored number is "120",
            // match "118" is skipped and "121" is shown and stored. A match whose number reads as
            // 0 is never suppressed.
            if (matchNo != 0 && lastNo >= matchNo) {
                update = false;
            }
        }

        if (update) {
            spHelper.encode(key, match.getMatchNo());
            onDealMatch(match);
        }
    }

    /**
     * Builds the same failure text as showOrderFail(String, String). It takes the message from
     * obtainMessage, which reuses pooled Message objects.
     */
    private void dealErrorOrder(String contractNo, String errorText) {

        if (mOrderHandler != null) {

            String result;

            if (contractNo == null) {

                result = String.format(Locale.getDefault(), "%s%s",
                        mContext.getString(R.string.es_tradeNotify_order_failed),
                        errorText);
            } else {

                String contractName = EsDataApi.getContractName(contractNo);
                result = String.format(Locale.getDefault(), "%s%s %s%s",
                        mContext.getString(R.string.es_tradeNotify_order_failed),
                        contractName,
                        mContext.getString(R.string.es_tradeNotify_error_text),
                        errorText);
            }

            Message message = mOrderHandler.obtainMessage(MSG_ADD_NOTIFY);
            message.arg1 = 1;    // fail
            message.obj = result;
            mOrderHandler.sendMessage(message);
        }
    }

    /**
     * The user, company and address arguments are not used by this method.
     */
    private void tradeOrder(String userNo, String companyNo, String loginSource, OrderData order) {

        if (order == null) {

            return;
        }

        onDealOrder(order);
    }

    /**
     * Argument order differs from tradeOrder: the order comes first and the company number before
     * the user number.
     */
    private void tradeStrategyOrder(OrderData order,
                                    String companyNo,
                                    String userNo,
                                    String loginSource) {

        if (order == null) {

            return;
        }

        onDealStrategy(order);
    }

    /**
     * ASYNC mode runs this on an EventBus background thread, so formatting happens off the UI
     * thread and display waits for the handler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent event) {

        int action = event.getAction();
        Object data = event.getData();
        int error = event.getSrvErrorCode();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String loginSource = event.getAddressNo();

        switch (action) {

            // order response
            case 99: {

                // The instanceof test also rejects null data, so mismatched events are ignored.
                if (data instanceof OrderData) {

                    OrderData orderData = (OrderData)data;

                    if (error == 0) {

                        tradeOrder(userNo, companyNo, loginSource, orderData);
                    } else if (error == 999997) {
                        // For this code the server's event-level error text is shown, not the
                        // order's.
                        dealErrorOrder(orderData.getContractNo(), event.getSrvErrorText());
                    } else if (error == 999998) {
                        // This code wraps the order's error text in the
                        // no_enough_locked_qty_message resource before reporting it as a failure.
                        dealErrorOrder(orderData.getContractNo(), mContext.getString(R.string.no_enough_locked_qty_message, orderData.getErrorText()));
                    } else {

                        dealErrorOrder(orderData.getContractNo(), orderData.getErrorText());
                    }
                }
                break;
            }

            // match response
            case 100: {

                if (data instanceof MatchData) {

                    MatchData matchData = (MatchData)data;

                    // A successful match goes through the last-match-number check before any
                    // notice. A failed one reports the server's error text.
                    if (error == 0) {

                        tradeMatchUpdate(userNo, companyNo, loginSource, matchData);
                    } else {

                        dealErrorOrder(matchData.getContractNo(), event.getSrvErrorText());
                    }
                }

                break;
            }

            // strategy order response
            case 115: {

                if (data instanceof OrderData) {

                    OrderData orderData = (OrderData)data;

                    // Successful strategy orders are routed by type in onDealStrategy; failures
                    // show the order's own error text.
                    if (error == 0) {

                        tradeStrategyOrder(orderData, companyNo, userNo, loginSource);
                    } else {

                        dealErrorOrder(orderData.getContractNo(), orderData.getErrorText());
                    }
                }

                break;
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void Event(MonitorEvent event) {
        // Action 257 reports a monitor hit and 258 a monitor notification. For either, null data
        // is skipped.
        switch (event.getAction()) {
            // price monitor reached
            case 257 : {

                MonitorOrder monitorOrder = (MonitorOrder) event.getData();

                if (monitorOrder != null) {

                    showPriceMonitorReach(monitorOrder);
                }

                break;
            }

            // price monitor notification
            case 258 : {

                MonitorOrderNotify orderNotify = (MonitorOrderNotify) event.getData();

                if (orderNotify != null) {

                    showPriceMonitorNotify(orderNotify);
                }

                break;
            }
        }

    }
}
