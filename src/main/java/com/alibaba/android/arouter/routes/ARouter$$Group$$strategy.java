/*
 * Fills the strategy group's table with six activity routes for conditional orders and their
 * history, position stop-loss, price warning, stopLP orders and strategy screens. The group comes
 * from the path's first segment and the group argument, not from each class's package, so screens
 * from several packages share this one group. Every entry passes no parameter types, priority -1
 * and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.common.setting.condition.EsConditionalOrderActivity;
import com.zenbenia.ui.common.setting.condition.EsHisConditionalOrderActivity;
import com.zenbenia.ui.common.setting.condition.EsStrategyActivity;
import com.zenbenia.ui.common.setting.stoplp.EsStopLPOrderActivity;
import com.zenbenia.ui.monitor.EsPriceWarningActivity;
import com.zenbenia.ui.trade.view.EsPositionStopLossPanelActivity;

import java.util.Map;

public class ARouter$$Group$$strategy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/strategy/conditionalOrderActivity", RouteMeta.build(RouteType.ACTIVITY, EsConditionalOrderActivity.class, "/strategy/conditionalorderactivity", "strategy", null, -1, Integer.MIN_VALUE));
    atlas.put("/strategy/hisConditionalOrderActivity", RouteMeta.build(RouteType.ACTIVITY, EsHisConditionalOrderActivity.class, "/strategy/hisconditionalorderactivity", "strategy", null, -1, Integer.MIN_VALUE));
    // EsPositionStopLossPanelActivity lives in a trade view package yet is routed under strategy,
    // because only the key and group argument decide where it is registered.
    atlas.put("/strategy/positionStopLossPanelActivity", RouteMeta.build(RouteType.ACTIVITY, EsPositionStopLossPanelActivity.class, "/strategy/positionstoplosspanelactivity", "strategy", null, -1, Integer.MIN_VALUE));
    atlas.put("/strategy/priceWarningActivity", RouteMeta.build(RouteType.ACTIVITY, EsPriceWarningActivity.class, "/strategy/pricewarningactivity", "strategy", null, -1, Integer.MIN_VALUE));
    atlas.put("/strategy/stopLPOrderActivity", RouteMeta.build(RouteType.ACTIVITY, EsStopLPOrderActivity.class, "/strategy/stoplporderactivity", "strategy", null, -1, Integer.MIN_VALUE));
    // Keys are matched as written; the stored path repeats the key in lower case.
    atlas.put("/strategy/strategyActivity", RouteMeta.build(RouteType.ACTIVITY, EsStrategyActivity.class, "/strategy/strategyactivity", "strategy", null, -1, Integer.MIN_VALUE));
  }
}
