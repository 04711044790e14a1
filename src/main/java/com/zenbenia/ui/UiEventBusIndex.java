/*
 * Gives EventBus a prebuilt table of the methods on each UI class that receive each event type,
 * and the thread each runs on, so the bus can find subscribers without scanning each class by
 * reflection. The static initializer builds one SimpleSubscriberInfo per subscriber class and
 * passes each one through putIndex into a shared map keyed by that class. EventBus later calls
 * getSubscriberInfo with the class of an object being registered and reads the method list from
 * the entry it gets back. The map is filled once, when this class is first initialized, and is
 * only read after that.
 */
package com.zenbenia.ui;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.api.event.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Each entry's method name and event type must match a method declared on that class with exactly
 * one parameter of that type. The library looks the method up by name and parameter type when it
 * turns an entry into a subscriber method. Renaming quoteEvent, or changing its parameter, without
 * updating this table makes that lookup fail with an exception when the class registers.
 */
public class UiEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass that is not listed gets no entry of its
     * own even when its superclass has one. It is written only inside the static initializer.
     * Java's class-initialization rules make those writes visible to any thread that later calls
     * getSubscriberInfo, and nothing here changes the map afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before any putIndex call because putIndex dereferences this field. Moving this
        // line below the first putIndex would throw a NullPointerException during class
        // initialization and leave the class unusable.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The second constructor argument, true, is the shouldCheckSuperclass flag, and every
        // entry here sets it the same way. The two MAIN entries mean an EsEventMessage and a
        // QuoteEvent both reach this class on the Android main thread, whatever thread posted
        // them.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.quote.EsOpTacticData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.EsSettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("MessageEvent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // The key is the nested class EsStrategyData inside EsStrategyData. Registering an
        // instance of the outer class therefore does not match this entry.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.condition.EsStrategyData.EsStrategyData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.view.EsPositionStopLossPanelActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.SortQuoteActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.kline.EsF10Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        // MAIN delivery runs the handler directly when the post comes from the main thread, which
        // makes that poster wait for it. From any other thread the event is queued to the main
        // thread, and the poster continues at once.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsSmsAuthenticationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.stoplp.EsStopLPOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.trade.EsBankTransferActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.quote.login.EstarLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.funds.EsFundsPlateView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        // All four methods use BACKGROUND. An event posted from the main thread goes to the bus's
        // single background thread, while one posted from any other thread runs directly on that
        // thread. So these handlers never run on the main thread, and events queued from the main
        // thread are handled one after another in posting order.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.server.NetEventService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("hisQuoteEvent", HisQuoteEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("monitorEvent", MonitorEvent.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.condition.EsHisConditionalOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        // The name Event is paired here with TradeEvent, not EsEventMessage as on other classes,
        // so the method on this class must take a TradeEvent. The same pairing appears for
        // EsPasswordActivity below.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsRestPasswordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.stopLossOpen.EsStopLossOpenActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.view.EsOpTacticProfitView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
        }));

        // ASYNC hands each QuoteEvent to a thread from the bus's executor, separate from both the
        // poster and the main thread. Several deliveries can therefore run at the same time on one
        // SearchPresenterImpl.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.search.SearchPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("searchEvent", QuoteEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsAccountDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.kline.EsKLineDrawLineWindow.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", KLineEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.calendar.EsTradeCalendarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
        }));

        // Thread modes are mixed within one class: three event types arrive through the background
        // thread while TradeEvent arrives through ASYNC. A tradeEvent call can therefore run at
        // the same time as a quoteEvent or hisQuoteEvent call on the same object, so any state
        // they share needs its own guarding.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.quote.EsKLineData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("hisQuoteEvent", HisQuoteEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.EsQuoteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.view.EsTradeMoneyInfoBar.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.BACKGROUND),
        }));

        // onEvent always runs on the main thread and onNewsEvent always on a pool thread, so this
        // fragment's two handlers run on different threads and may overlap.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.news.EsNewsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNewsEvent", NewsEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.trade.EsBillQueryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        // Both methods take EsEventMessage, so every post of that type, sticky or not, reaches
        // both. The five-argument form sets priority 0 and sticky true, which also makes the bus
        // deliver the latest sticky EsEventMessage to onStickyEvent as soon as the fragment
        // registers.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.EsTradeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStickyEvent", EsEventMessage.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.cloudservice.CloudServicePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.monitor.EsPriceWarningActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("monitorEvent", MonitorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.funds.EsFundsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.trade.EsBenefitPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.monitor.EsPriceWarningEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.news.EsNewsDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewsEvent", NewsEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsAccountSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.trade.EsPasswordActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.champion.EsChampionCompanyListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
        }));

        // With only a name and an event type, the method info takes the library defaults:
        // ThreadMode.POSTING, priority 0 and not sticky. onEvent therefore runs synchronously on
        // whichever thread posted the EsEventMessage, and the poster waits until it returns.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.TradePresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.quote.EsOptionListData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.favorite.EsFavoriteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        // Referenced without a package, so TradeModel resolves to com.zenbenia.ui, the package of
        // this index, or to an import.
        putIndex(new SimpleSubscriberInfo(TradeModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.ASYNC),
        }));

        // Both handlers are MAIN, so for one EsTradePointData a quoteEvent and a tradeEvent call
        // never overlap; the main thread runs them one at a time.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.trade.EsTradePointData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.champion.EsChampionListPresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.kline.KLineView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", KLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.condition.EsConditionalOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        // Here Event receives MonitorEvent, and both handlers are ASYNC. A trade notification and
        // a monitor notification can therefore be handled in parallel on separate pool threads.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.util.EsTradeNotification.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("Event", MonitorEvent.class, ThreadMode.ASYNC),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsMultiLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.condition.EsStrategyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.quote.EsFavoriteListData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers share MAIN delivery, so quote, trade and EsEventMessage updates for this
        // screen are serialized on the main thread in the order they reach it.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.point.EsTradeClickOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.option.EsTacticOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
        }));

        // Two methods share the name Event but differ in parameter type, KLineEvent and
        // MonitorEvent. The lookup by name and parameter type keeps them apart, so both overloads
        // must stay declared with exactly these types.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.kline.KLineActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", KLineEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("Event", MonitorEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.favorite.favoritequote.EsFavoriteQuotePresenterImpl.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("hisQuoteEvent", HisQuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.option.EsOptionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EsEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.quote.champion.EsChampionTrendActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("newsEvent", NewsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.data.quote.EsQuoteListData.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.common.setting.message.EsMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("Event", EsEventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.trade.EsTradeMoneyDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("quoteEvent", QuoteEvent.class, ThreadMode.MAIN),
        }));

        // Placement within this block does not affect lookup, because the map is keyed by class. A
        // new subscriber class can be added anywhere with its own putIndex call.
        putIndex(new SimpleSubscriberInfo(com.zenbenia.ui.login.EsAuthenticationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("tradeEvent", TradeEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the entry under the class it describes. A second entry for the same class would
     * replace the first, since HashMap.put keeps only the latest value. To add methods for a class
     * already listed, extend its existing array instead of adding another putIndex call for it.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this with the runtime class of an object being registered. For a class with
     * no entry, such as an unlisted subclass of a listed activity, the result is null, and
     * EventBus then finds that class's subscriber methods by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the map's result unchanged, so a class missing from the map yields
        // null, with no exception and no default entry.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
