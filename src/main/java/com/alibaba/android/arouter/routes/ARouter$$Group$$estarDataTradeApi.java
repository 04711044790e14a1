/*
 * Registers one provider route, /estarDataTradeApi/api, in its own group so the router can look up
 * TradeApiImpl as a service under that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenbenia.trade.TradeApiImpl;

import java.util.Map;

public class ARouter$$Group$$estarDataTradeApi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks the target as a service object to create rather than a screen to
    // start.
    atlas.put("/estarDataTradeApi/api", RouteMeta.build(RouteType.PROVIDER, TradeApiImpl.class, "/estardatatradeapi/api", "estardatatradeapi", null, -1, Integer.MIN_VALUE));
  }
}
