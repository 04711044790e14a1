package com.zenbenia.ui.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.news.EsNewsDetailActivity;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.util.List;

/**
 * Entry of the UI module: its start-up, and the screens other modules open, each found by its
 * ARouter path.
 */
public class EsUIApi {

    private static final String TAG = "EsUIApi";

    private static final String EVENT_BUS_INDEX = "com.zenbenia.ui.UiEventBusIndex";

    /**
     * True while no activity of the app is started (the app is in the background).
     */
    public static boolean IsBackground = true;

    private static int sStartedActivities = 0;

    public static void initUI(Application app) {
        // ARouter finds its tables before ARouter.init runs in the data module.
        EsRouteTables.register();

        // The subscriber index generated for the UI module, when it is in the build.
        try {
            SubscriberInfoIndex index = (SubscriberInfoIndex) Class.forName(EVENT_BUS_INDEX)
                    .getConstructor().newInstance();
            EventBus.builder().addIndex(index).installDefaultEventBus();
        } catch (ReflectiveOperationException | LinkageError e) {
            EsLog.w(TAG, "EventBus index not loaded: " + e);
        } catch (org.greenrobot.eventbus.EventBusException e) {
            EsLog.w(TAG, "EventBus already in use: " + e.getMessage());
        }

        EsSPHelper.init(app);
        EsLanguageHelper.setDefaultLanguage();
        // The code table model saved in the settings, before the data module starts the quotes.
        EsBaseApi.getInstance().setCodeTableModel(EsSPHelper.getCodeTableModel(app));
        EsLoginAccountData.getInstance().init(app);
        EsBadgeDataManger.getInstance().init(app);

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedActivities++;
                IsBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (sStartedActivities > 0) {
                    sStartedActivities--;
                }
                IsBackground = sStartedActivities == 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * @return the version name of the installed app, "" when it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return the unit of a K-line period type ('M' minute, 'D' day, ...) as shown to the user.
     */
    public static String convertKLinePeriodType(Context context, char type) {
        switch (type) {
            case 'T':
                return context.getString(R.string.es_kline_period_type_tick);
            case 'S':
                return context.getString(R.string.es_kline_period_type_second);
            case 'M':
                return context.getString(R.string.es_kline_period_type_minute);
            case 'D':
                return context.getString(R.string.es_kline_period_type_day);
            case 'W':
                return context.getString(R.string.es_kline_period_type_week);
            case 'O':
                return context.getString(R.string.es_kline_period_type_month);
            case 'Q':
                return context.getString(R.string.es_kline_period_type_quarter);
            case 'y':
                return context.getString(R.string.es_kline_period_type_half_year);
            case 'Y':
                return context.getString(R.string.es_kline_period_type_year);
            default:
                return String.valueOf(type);
        }
    }

    // ------------------------------------------------------------------ K-line

    /**
     * Opens the K-line screen on the contract at {@code position} of a list, and lets it page
     * through that list.
     *
     * @param listType 0 the quote list, 1 the favourites, 3 the call and 4 the put options of the
     *                 option series, 5 the sort list
     */
    public static void startEsKLineActivity(int listType, int position) {
        startEsKLineActivity(listType, position, 0);
    }

    /**
     * @param source the screen that opens it (the K-line screen closes it when going to trade):
     *               1 conditional orders, 2 stop-loss orders, 3 price warnings, 4 sort, 5 trade
     */
    public static void startEsKLineActivity(int listType, int position, int source) {
        startEsKLineActivity(position, source, getContractList(listType));
    }

    public static void startEsKLineActivity(int position, int source, List<Contract> contractList) {
        EsKLineData.getInstance().setContractList(contractList);
        ARouter.getInstance().build("/quote/klineActivity")
                .withInt("position", position)
                .withInt("from", source)
                .navigation();
    }

    public static void startEsKLineActivity(int position, List<Contract> contractList) {
        startEsKLineActivity(position, 0, contractList);
    }

    /**
     * Opens the K-line screen on one contract, outside of any list.
     */
    public static void startEsKLineActivity(String contractNo) {
        EsKLineData.getInstance().setContractList(null);
        ARouter.getInstance().build("/quote/klineActivity")
                .withString("contract", contractNo)
                .navigation();
    }

    private static List<Contract> getContractList(int listType) {
        switch (listType) {
            case 0:
                return EsQuoteListData.getInstance().getAllContract();
            case 1:
                return EsFavoriteListData.getInstance().getFavoriteContractArrayList();
            case 3:
                return EsOptionListData.getInstance().getCallContractOfOption();
            case 4:
                return EsOptionListData.getInstance().getPutContractOfOption();
            case 5:
                return EsQuoteListData.getInstance().getSortQuote();
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ quote

    public static void startSearchActivity() {
        ARouter.getInstance().build("/search/activity").navigation();
    }

    /**
     * @param source who asks; the search screen posts the chosen contract back with it
     */
    public static void startSearchActivity(String source) {
        ARouter.getInstance().build("/search/activity")
                .withString("Source", source)
                .navigation();
    }

    public static void startFavoriteEditActivity() {
        ARouter.getInstance().build("/quote/favoriteEditActivity").navigation();
    }

    public static void startNewsDetailActivity(Context context, String newsId) {
        Intent intent = new Intent(context, EsNewsDetailActivity.class).putExtra("newsId", newsId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ login

    public static void startLoginActivity() {
        ARouter.getInstance().build("/login/activity").navigation();
    }

    /**
     * @param location where the login is asked from (2 the K-line screen, 3 the option screen)
     */
    public static void startLoginActivity(int location) {
        ARouter.getInstance().build("/login/activity")
                .withInt("location", location)
                .navigation();
    }

    public static void startStarLoginActivity(Activity activity) {
        ARouter.getInstance().build("/login/statActivity").navigation(activity);
    }

    public static void startEstarStoreActivity() {
        ARouter.getInstance().build("/login/estarStoreActivity").navigation();
    }

    public static void startCompanyListActivity(Activity activity, int requestCode) {
        ARouter.getInstance().build("/login/companyListactivity").navigation(activity, requestCode);
    }

    /**
     * The bill itself is kept in {@link EsLoginAccountData} under "company_user_address"; the
     * login screen gets the answer as the result of request 202.
     */
    public static void startBillStateConfirmActivity(String companyNo, String userNo, String addrNo,
                                                     Activity activity) {
        ARouter.getInstance().build("/login/billStateConfirmActivity")
                .withString("companyNo", companyNo)
                .withString("userNo", userNo)
                .withString("addrNo", addrNo)
                .navigation(activity, EsLoginActivity.S_STATE_CONFIRM_REQUEST_CODE);
    }

    /**
     * The chooser returns the chosen "group_currency" with result code 101.
     */
    public static void startChooseCurrencyNoActivity(EsLoginAccountData.LoginAccount account,
                                                     Activity activity) {
        ARouter.getInstance().build("/login/chooseCurrenNoActivity")
                .withString("currencyNo", account.getCurrencyGroupNo() + "_" + account.getCurrencyNo())
                .navigation(activity, 110);
    }

    public static void startStopLossOPenActivity(String source, String contractNo) {
        ARouter.getInstance().build("/login/stopLossOpenActivity")
                .withString("source", source)
                .withString("contractNo", contractNo)
                .navigation();
    }

    // ------------------------------------------------------------------ strategy

    public static void startEsStrategyActivity(String source, String contractNo) {
        ARouter.getInstance().build("/strategy/strategyActivity")
                .withString("source", source)
                .withString("contractNo", contractNo)
                .navigation();
    }

    /**
     * Opens the stop-loss / take-profit orders attached to an order.
     */
    public static void startEsStrategyStopActivity(String parentNo, char orderType) {
        ARouter.getInstance().build("/strategy/stopLPOrderActivity")
                .withString("parentNo", parentNo)
                .withChar("orderType", orderType)
                .navigation();
    }

    public static void startPositionStopLossPanelActivity(String contractNo, char direct, char hedge,
                                                          double price, long qty) {
        ARouter.getInstance().build("/strategy/positionStopLossPanelActivity")
                .withString("contractNo", contractNo)
                .withChar("direct", direct)
                .withChar("hedge", hedge)
                .withDouble("price", price)
                .withLong("qty", qty)
                .navigation();
    }

    public static void startEsPriceWarnActivity() {
        ARouter.getInstance().build("/strategy/priceWarningActivity").navigation();
    }

    // ------------------------------------------------------------------ app

    public static void startAPPUpdateActivity() {
        ARouter.getInstance().build("/estar/updateActivity").navigation();
    }

    /**
     * Starts the app's start screen again.
     *
     * @param source the screen that asks
     * @param code   why (701: the update was cancelled)
     */
    public static void startStartLoadingActivity(String source, int code) {
        ARouter.getInstance().build("/estar/startActivity")
                .withString("source", source)
                .withInt("code", code)
                .navigation();
    }
}
