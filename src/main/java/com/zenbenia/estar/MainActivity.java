package com.zenbenia.estar;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The main screen: the quote list, favourites, options, funds flow, trade, settings and news, one
 * fragment each, switched by the tabs at the bottom. The screens ask it by EventBus messages to
 * switch (to trade with a contract, to settings, back to quotes or favourites) and to open the
 * plate menu, whose choice the quote list shows (until one is chosen, the plate of the plate
 * setting, else the first).
 */
@Route(path = "/estar/mainActivity")
public class MainActivity extends EsBaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    /**
     * A tab index indexes TAB_ROUTES, TAB_IDS, mFragments and mTabs alike, and is also the
     * fragment's tag. All these must keep the same order.
     */
    static final int TAB_QUOTE = 0;
    static final int TAB_FAVORITE = 1;
    static final int TAB_OPTION = 2;
    static final int TAB_FUNDS = 3;
    static final int TAB_TRADE = 4;
    static final int TAB_SETTING = 5;
    static final int TAB_NEWS = 6;

    /**
     * The route of each tab's screen; the settings and news screens have no route and are found by
     * their class.
     */
    private static final String[] TAB_ROUTES = {
            "/quote/quoteFragment",
            "/quote/favoriteFragment",
            "/quote/optionFragment",
            "/quote/fundsFragment",
            "/trade/tradeFragment",
            null,
            null,
    };

    /**
     * These classes are loaded by name, so renaming or moving them fails only at run time, leaving
     * their tab with the notice.
     */
    private static final String SETTING_FRAGMENT = "com.zenbenia.ui.common.setting.EsSettingFragment";
    private static final String NEWS_FRAGMENT = "com.zenbenia.ui.common.news.EsNewsFragment";

    private static final int[] TAB_IDS = {
            R.id.main_tab_quote,
            R.id.main_tab_favorite,
            R.id.main_tab_option,
            R.id.main_tab_funds,
            R.id.main_tab_trade,
            R.id.main_tab_setting,
            R.id.main_tab_news,
    };

    /**
     * Sized by TAB_IDS. TAB_ROUTES must be as long, or createFragment reads past its end.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private final View[] mTabs = new View[TAB_IDS.length];
    private View mNotAvailable;
    /**
     * -1 until the first switchTab, so the first call is never skipped as the same tab and has
     * nothing to hide.
     */
    private int mCurrentTab = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_es_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mNotAvailable = findViewById(R.id.main_tab_not_available);
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabs[i] = findViewById(TAB_IDS[i]);
            // Every TAB_IDS view must exist in the layout. A missing one throws
            // NullPointerException here.
            mTabs[i].setOnClickListener(this);
        }

        // The guard keeps a second initWidget on this instance from registering again, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The connection and trade-event service, which EsAppManager stops on exit.
        startService(new Intent(this, NetEventService.class));

        // The screens the system restores (the theme switch recreates this screen) are taken
        // again, and the one that was shown stays the tab shown.
        int tab = TAB_QUOTE;
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The tag is the tab index as text, the same tag switchTab adds fragments under.
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            // The last restored fragment that is not hidden wins. With none, the quote tab is
            // shown.
            tab = mFragments[i] != null && !mFragments[i].isHidden() ? i : tab;
        }
        switchTab(tab);
        showFirstPlate();
        showNotice();
        // Every tab adds favourites, not only the favourites tab, which loads them too.
        EsFavoriteListData.getInstance().init(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Matched by view id, so a click on any view outside TAB_IDS does nothing.
            if (TAB_IDS[i] == v.getId()) {
                switchTab(i);
                return;
            }
        }
    }

    int getCurrentTab() {
        return mCurrentTab;
    }

    Fragment getTabFragment(int tab) {
        return mFragments[tab];
    }

    /**
     * Shows the screen of a tab, made the first time it is shown. A screen that is not in the
     * build leaves the tab with a notice.
     */
    void switchTab(int tab) {
        // Tapping the tab already shown does nothing.
        if (tab == mCurrentTab) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The old screen is hidden, not removed, so it keeps its state for the next show.
        if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
            transaction.hide(mFragments[mCurrentTab]);
        }

        if (mFragments[tab] == null) {
            // A null from createFragment is not kept, so the next switch to this tab tries again.
            mFragments[tab] = createFragment(tab);
            if (mFragments[tab] != null) {
                // The index tag lets a recreated screen find this fragment again in initWidget.
                transaction.add(R.id.main_fragment_container, mFragments[tab], String.valueOf(tab));
            }
        } else {
            transaction.show(mFragments[tab]);
        }
        // commitAllowingStateLoss lets a switch caused by an event or a dialog after
        // onSaveInstanceState go through. Such a switch may be lost if the screen is restored.
        transaction.commitAllowingStateLoss();

        // The notice covers an unavailable tab, and that tab still becomes current.
        mNotAvailable.setVisibility(mFragments[tab] == null ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == tab);
        }
        mCurrentTab = tab;
        EsLog.d(TAG, "tab " + tab + (mFragments[tab] == null ? " not available" : ""));
    }

    private Fragment createFragment(int tab) {
        try {
            Class<?> destination;
            if (TAB_ROUTES[tab] != null) {
                Postcard postcard = ARouter.getInstance().build(TAB_ROUTES[tab]);
                // completion fills in the postcard's destination class. A route without one ends
                // in the catch below, either thrown here or through a null destination.
                LogisticsCenter.completion(postcard);
                destination = postcard.getDestination();
            } else {
                // Only the settings and news tabs have a null route.
                destination = Class.forName(tab == TAB_NEWS ? NEWS_FRAGMENT : SETTING_FRAGMENT);
            }
            // Needs a public no-argument constructor. A fragment without one leaves the tab
            // unavailable.
            return (Fragment) destination.getConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            EsLog.w(TAG, "screen of tab " + tab + " not found: " + e);
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage msg) {
        switch (msg.getAction()) {
            case 1:
                // The plate button of the screens' tool bars.
                showPlates();
                break;
            case 2:
                // The settings button of the screens' tool bars.
                switchTab(TAB_SETTING);
                break;
            case 3:
                // Trade the contract in the message.
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                    // Without an account only the login screen opens. The tab stays and the
                    // contract is not passed on.
                    EsUIApi.startLoginActivity();
                    return;
                }
                // Posted sticky before the switch, so a trade screen created by switchTab and
                // registering afterwards still receives the contract.
                EventBus.getDefault().postSticky(new EsEventMessage.Builder(47)
                        .setSender(msg.getSender())
                        .setContent(msg.getContent())
                        .buildEvent());
                switchTab(TAB_TRADE);
                break;
            case 8:
                // Logged in from another screen.
                switchTab(TAB_TRADE);
                break;
            case 51:
                // The trade screen without an account sends the user back.
                switchTab("Favorite".equals(msg.getContent()) ? TAB_FAVORITE : TAB_QUOTE);
                break;
            default:
                break;
        }
    }

    private void showPlates() {
        // The names and the click handler share this one list, so 'which' indexes the plate whose
        // name was tapped.
        final List<Plate> plates = EsDataApi.getPlates();
        String[] names = new String[plates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = plates.get(i).getPlateName();
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    EsQuoteListData.getInstance().setPlate(plates.get(which));
                    switchTab(TAB_QUOTE);
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuoteEvent(QuoteEvent event) {
        // Logged in to quotes: the list and the favourites are built again from the contracts now
        // known.
        if (event.getAction() == 33) {
            EsQuoteListData.getInstance().setPlate(EsQuoteListData.getInstance().getCurrentPlate());
            EsFavoriteListData.getInstance().init(getApplicationContext());
        }
    }

    /**
     * The package file's notice, once per notice id (the notice screen keeps the id it showed),
     * from its start date to its end date (yyyy-MM-dd).
     */
    private void showNotice() {
        NotifyInfo notice = EsDataApi.getNotifyInfo();
        // Locale.US keeps ASCII digits. yyyy-MM-dd texts compare as strings in date order, and
        // both end dates count as inside.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Nothing is saved here. A notice out of range or with the kept id is just skipped.
        if (notice != null && notice.getMsgNotifyID() != EsSPHelper.getNoticeId(this)
                && today.compareTo(notice.getMsgNotifyStartDate()) >= 0
                && today.compareTo(notice.getMsgNotifyEndDate()) <= 0) {
            ARouter.getInstance().build("/login/noticeActivity").navigation(this);
        }
    }

    /**
     * Until a plate is chosen, the list shows the one saved in the plate setting, else the first one.
     */
    private void showFirstPlate() {
        // Does nothing once a plate is set, so a chosen plate survives a recreated screen.
        if (EsQuoteListData.getInstance().getCurrentPlate() == null && !EsDataApi.getPlates().isEmpty()) {
            Plate first = EsDataApi.getPlates().get(0);
            for (Plate plate : EsDataApi.getPlates()) {
                // There is no break, so with duplicate plate numbers the last match wins.
                if (plate.getPlateNo() != null && plate.getPlateNo().equals(EsSPHelper.getQuoteSetting(this))) {
                    first = plate;
                }
            }
            EsQuoteListData.getInstance().setPlate(first);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
