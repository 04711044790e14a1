package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.ui.trade.EsTradeFragment;

import java.util.Map;

/**
 * Route table for the "trade" group: the trade screen, a fragment that the main screen embeds.
 */
public class ARouter$$Group$$trade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is a FRAGMENT route, so navigation hands back an EsTradeFragment instance for the
    // caller to attach. The stored path is lower-cased.
    atlas.put("/trade/tradeFragment", RouteMeta.build(RouteType.FRAGMENT, EsTradeFragment.class, "/trade/tradefragment", "trade", null, -1, Integer.MIN_VALUE));
  }
}
